/*
 * Offers two top-up options; the fengfu and yibao arguments decide which ones are shown. A tap on
 * either option requests the user's fee rate from the server. Each option has its own handler,
 * which opens TopUpNextFragment with the rate as POUNDAGE plus a FENGFU flag and a display name.
 * An empty FENGFU makes the next screen use its server top-up path, while FENG sends it down the
 * forwarding path. The back button pops this screen and then tells an optional listener.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavView;
import com.renrovik.p2p.etongdai.data.vo.PoundageBodyVo;
import com.renrovik.p2p.etongdai.data.vo.PoundageVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.Logger;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class TopUpOptionsFragment extends BaseFragment {
	
	
	/**
	 * Optional callback. It is told the fixed code TopUpOptionsFragment_Back after the back button
	 * asks for a pop.
	 */
	private onBackListener onBackListener;
	
	public interface onBackListener{
		void onBackListener(String requestCode);
	}
	
	public onBackListener getOnBackListener() {
		return onBackListener;
	}

	public void setOnBackListener(onBackListener onBackListener) {
		this.onBackListener = onBackListener;
	}
	
	    private RelativeLayout fengfuTopUp;
		private RelativeLayout topUpOptionLayout;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_top_up_options_view,null);
			return view;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			initView();
			fillView();
			
			 // Both arguments must be present, since equals is called on each.
			 String fengfu=getArguments().getString("fengfu");
			 String yibao=getArguments().getString("yibao");
			// Example: fengfu="fengfu" and yibao="" hides top_up_option_layout, and fengfu="" with
			// yibao="" hides both options. When both values are non-empty, nothing is hidden.
			if(fengfu.equals("")||yibao.equals(""))
			 {
				   if(fengfu.equals("fengfu"))
			        {
				   topUpOptionLayout.setVisibility(View.GONE);
			        }
			       else if(fengfu.equals("yibao"))
				    {
				   fengfuTopUp.setVisibility(View.GONE);
			        }
			      else if(fengfu.equals("")&&yibao.equals(""))
			        {
				   topUpOptionLayout.setVisibility(View.GONE);
				   fengfuTopUp.setVisibility(View.GONE);
				
			         }
			}
		}

		private void initView() {
			nAvView = (NavView) getView().findViewById(R.id.navview);
			topUpOptionLayout = (RelativeLayout) getView().findViewById(R.id.top_up_option_layout);
			fengfuTopUp = (RelativeLayout) getView().findViewById(R.id.fengfu_top_up_layout);
			nAvView.getGoBackBtn().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// popBackStack only queues the pop, so the listener runs before this fragment
					// is actually removed.
					getActivity().getSupportFragmentManager().popBackStack();
					if(onBackListener != null){
						onBackListener.onBackListener("TopUpOptionsFragment_Back");
					}
				}
			});
			addClick();
		}

		private void fillView() {
			
		}

		private void addClick() {
			ClickUtil.setClickListener(listener, topUpOptionLayout,fengfuTopUp);
		}
		
		private View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.top_up_option_layout:
					
					// Both options ask the server for the same fee; only the handler class
					// differs, and so do the arguments it passes on.
					requestPoundage();
					
					break;
					
				case R.id.fengfu_top_up_layout:
					ffrequestPoundage();
					
					
					
					break;

				default:
					break;
				}
			}
		};
		
		/**
		 * Same request as requestPoundage but answered by ffrequestHandler. Nothing is sent when
		 * there is no application or no logged-in user.
		 */
		private void ffrequestPoundage() {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			mApplication = (YiTongDaiApplication) getActivity().getApplication();
			if (mApplication != null) {
				UserLoginVo userLoginVo = mApplication.getUserLoginInfo();
				if (userLoginVo != null) {
					paramHashMap.put("useId", userLoginVo.getUserId());
					new RequestCommand().requestPoundage(new ffrequestHandler(TopUpOptionsFragment.this),
							getActivity(), paramHashMap);
				}
			}
			
		}
		
		
		
		/**
		 * 请求手续费
		 */
		private void requestPoundage() {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			mApplication = (YiTongDaiApplication) getActivity().getApplication();
			if (mApplication != null) {
				UserLoginVo userLoginVo = mApplication.getUserLoginInfo();
				if (userLoginVo != null) {
					paramHashMap.put("useId", userLoginVo.getUserId());
					new RequestCommand().requestPoundage(new RequestHandler(TopUpOptionsFragment.this),
							getActivity(), paramHashMap);
				}
			}
		}

		/**
		 * 请求手续费回调
		 * 
		 */
		private class RequestHandler extends BaseHandler {

			public RequestHandler(Fragment fragment) {
				super(fragment);
			}

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only POUNDAGE replies are handled. On failure, resData holds the error text
				// shown to the user.
				if (msg.what == Constants.POUNDAGE) {
					if (command.isSuccess) {
						// 如果成功
						PoundageBodyVo bodyVo = (PoundageBodyVo)command.resData;
						PoundageVo vo=bodyVo.getBody();
						//显示选择充值金额界面
						TopUpNextFragment topUpNextFragment = new TopUpNextFragment();
						mFragmentTransaction = mFragmentManager.beginTransaction();
						Bundle bundle = new Bundle();
						Logger.LogE("手续费================="+vo.getFeeString());
						// An empty FENGFU makes TopUpNextFragment keep its normal submit button,
						// which requests a payment URL from the server.
						bundle.putString("FENGFU", "");
					    bundle.putString("topname", "易宝支付");

						bundle.putString("POUNDAGE", vo.getFeeString());
						topUpNextFragment.setArguments(bundle);
						// Replacing content_layout with a back-stack entry lets Back return to
						// this option list.
						mFragmentTransaction .replace(R.id.content_layout,topUpNextFragment,"TopUpNextFragment");
						mFragmentTransaction.addToBackStack("TopUpNextFragment");
						mFragmentTransaction.commit();
					} else {
						// 如果失败
						showError((String)command.resData);
					}
				}
			}
		}
	
		
		/**
		 * 丰付请求手续费回调
		 * 
		 */
				private class ffrequestHandler extends BaseHandler {

					public ffrequestHandler(Fragment fragment) {
						super(fragment);
					}

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == Constants.POUNDAGE) {
							if (command.isSuccess) {
								// 如果成功
								PoundageBodyVo bodyVo = (PoundageBodyVo)command.resData;
								PoundageVo vo=bodyVo.getBody();
								//显示选择充值金额界面
								TopUpNextFragment topUpNextFragment = new TopUpNextFragment();
								mFragmentTransaction = mFragmentManager.beginTransaction();
								Bundle bundle = new Bundle();
								Logger.LogE("手续费================="+vo.getFeeString());
								//丰付标记
								bundle.putString("FENGFU", "FENG");
								bundle.putString("topname", "丰付");

								bundle.putString("POUNDAGE", vo.getFeeString());
								topUpNextFragment.setArguments(bundle);
								mFragmentTransaction .replace(R.id.content_layout,topUpNextFragment,"TopUpNextFragment");
								mFragmentTransaction.addToBackStack("TopUpNextFragment");
								mFragmentTransaction.commit();
							} else {
								// 如果失败
								showError((String)command.resData);
							}
						}
					}
				}
}
