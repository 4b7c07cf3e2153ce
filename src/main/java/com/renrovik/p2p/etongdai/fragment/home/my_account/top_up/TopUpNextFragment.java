/*
 * Lets the user enter a top-up amount, shows the fee and the net amount as they type, and then
 * takes one of two paths chosen by the FENGFU argument. The first path sends the amount, user id
 * and Wi-Fi MAC address through RequestCommand. RequestHandler then opens TopUpWebViewFragment on
 * the returned payment URL. The second path skips the server and passes the amount straight to
 * Ffu_TopUpnexteFragment. The POUNDAGE, FENGFU and topname arguments come from
 * TopUpOptionsFragment's fee-request handlers.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brateria.android.toolkit.widget.editText.SWMoneyEditText;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.RechargeYeePayMdlVo;
import com.renrovik.p2p.etongdai.data.vo.TopUpInfoBodyVo;
import com.renrovik.p2p.etongdai.data.vo.TopUpInfoVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class TopUpNextFragment extends BaseFragment  {
	private TextView topUpOptionTv;
	private SWMoneyEditText topUpAmountEt;
	private TextView topUpPoundageTv;
	private TextView topUpActualTv;
	private Button submitBt;
	/**
	 * Fee rate from the POUNDAGE argument; the watcher multiplies it directly by the amount, so it
	 * is a fraction rather than a percent.
	 */
	private String feeString;
	
	private TextView feeTextView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_top_up_next_view,null);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first, because the watcher added in fillView reads feeString and the
		// views that initView sets up.
		initView();
		fillView();
	}
	private void initView(){
		topUpOptionTv = (TextView) getView().findViewById(R.id.top_up_option_tv);
		topUpAmountEt = (SWMoneyEditText) getView().findViewById(R.id.top_up_amount_tv);
		topUpPoundageTv = (TextView) getView().findViewById(R.id.top_up_poundage_tv);
		topUpActualTv = (TextView) getView().findViewById(R.id.top_up_actual_tv);
		submitBt = (Button) getView().findViewById(R.id.submit_bt);
		feeTextView = (TextView)getView().findViewById(R.id.feeTextView);
		
		ffusubmit = (Button) getView().findViewById(R.id.ff_submit_bt);
		
		// Without arguments, the fee text and option name stay as the layout defines them, and
		// only the first submit button shows.
		if(getArguments() != null){
			Bundle bundle = getArguments();
			feeString = bundle.getString("POUNDAGE");
			feeTextView.setText("平台收取充值金额的"+Util.formatRate(feeString)+"作为充值手续费。");
			fengfustr=bundle.getString("FENGFU");
			topUpOptionTv.setText(bundle.getString("topname"));
			// The code calls equals on FENGFU, so it must be present. Any non-empty value hides
			// the server-request button and shows the button that forwards the amount to
			// Ffu_TopUpnexteFragment.
			if(!fengfustr.equals("")){
				ffusubmit.setVisibility(View.VISIBLE);
				submitBt.setVisibility(View.GONE);
			}
		}
		addClick();
	}
	
	/**
	 * Raw text of the amount box, captured at click time and sent unchanged as recSum or topmoney.
	 */
	private String amountTv;//充值的金额
	private void fillView(){
		topUpPoundageTv.setText(Util.formAmt("0"));
		topUpActualTv.setText(Util.formAmt("0"));
		topUpAmountEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Example with a fee rate of 0.005: typing 200 gives a fee of 200 × 0.005 = 1.0
				// and a net of 200 − 1.0 = 199.0, each passed to Util.formAmt as a string.
				if(s.toString().length() > 0){
					double topUpPoundage = Double.parseDouble(s.toString())*Double.parseDouble(feeString);
					topUpPoundageTv.setText(Util.formAmt(topUpPoundage + ""));
					double topUpActual = Double.parseDouble(s.toString()) - topUpPoundage;
					topUpActualTv.setText(Util.formAmt(topUpActual + ""));
				}else{
					topUpPoundageTv.setText(Util.formAmt("0"));
					topUpActualTv.setText(Util.formAmt("0"));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	private void addClick(){
		ClickUtil.setClickListener(listener, submitBt,ffusubmit);
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_bt:
				amountTv = topUpAmountEt.getText().toString();
				if (amountTv.length() == 0) {
					ErrorDialogUtil.showErrorDialog(getActivity(), "请输入充值金额");
				} else {
					// The request goes out only when the application and a logged-in user both
					// exist; otherwise the click does nothing after the amount check.
					HashMap<String, String> paramHashMap = new HashMap<String, String>();
					mApplication = (YiTongDaiApplication) getActivity()
							.getApplication();
					if (mApplication != null) {
						UserLoginVo userLoginVo = mApplication
								.getUserLoginInfo();
						if (userLoginVo != null) {
							paramHashMap.put("recSum", amountTv);
							paramHashMap.put("useId", userLoginVo.getUserId());
							// The device's Wi-Fi MAC address travels under the key other.
							paramHashMap.put("other",getLocalMacAddress());
							new RequestCommand().requestTopUp(
									new RequestHandler(TopUpNextFragment.this),
									getActivity(), paramHashMap);
						}
					}
				}
				break;
				
			case R.id.ff_submit_bt:
				 amountTv = topUpAmountEt.getText().toString();
				if (amountTv.length() == 0) {
					ErrorDialogUtil.showErrorDialog(getActivity(), "请输入充值金额");
				} else {
			
				 //跳转到丰付
				Ffu_TopUpnexteFragment fftopfragment=new Ffu_TopUpnexteFragment();
				mFragmentTransaction=mFragmentManager.beginTransaction();
				Bundle bundle=new Bundle();
				bundle.putString("topmoney", amountTv);
				fftopfragment.setArguments(bundle);
				mFragmentTransaction.replace(R.id.content_layout, fftopfragment, "Ffu_TopUpnexteFragment");
				mFragmentTransaction.addToBackStack("Ffu_TopUpnexteFragment");
				mFragmentTransaction.commit();
			
				}
				break;
				
			default:
				break;
			}
		}
	};

	/**
	 * 请求充值回调
	 * 
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.TOP_UP) {
				// Only TOP_UP replies are acted on. On success, a missing info object or a missing
				// full URL leaves the user on this screen.
				if (command.isSuccess) {
					// 如果成功
					TopUpInfoBodyVo bodyVo = (TopUpInfoBodyVo)command.resData;
					TopUpInfoVo infoVo=bodyVo.getBodyInfoVo();
					RechargeYeePayMdlVo rypVo=infoVo!=null?infoVo.getRechargeYeePayMdl():null;
					if(infoVo!=null&&infoVo.getFullURL()!=null){
						TopUpWebViewFragment topUpWebViewFragment = new TopUpWebViewFragment();
						mFragmentTransaction = mFragmentManager.beginTransaction();
						Bundle bundle = new Bundle();
						Logger.LogE("fullUrl ============================ "+infoVo.getFullURL());
						// FULLURL is the page to load, and RETURNURL is the prefix that
						// TopUpWebViewFragment treats as a finished payment.
						bundle.putString("FULLURL", infoVo.getFullURL());
						bundle.putString("RETURNURL", rypVo.getReturnUrl());
						topUpWebViewFragment.setArguments(bundle);
						mFragmentTransaction .replace(R.id.content_layout,topUpWebViewFragment,"TopUpWebViewFragment");
						mFragmentTransaction.addToBackStack("TopUpWebViewFragment");
						mFragmentTransaction.commit();
					}
				} else {
					// 如果失败
					showError((String)command.resData);
				}
			}
		}
	}

	/**
	 * 获取手机的MacAddress地址
	 */
	 public String getLocalMacAddress(){
		 WifiManager wifi=(WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		 WifiInfo info=wifi.getConnectionInfo();
		 return info.getMacAddress();
	}
	 /**
	  * Holds the FENGFU argument; a non-empty value selects ffusubmit over submitBt.
	  */
	 private String fengfustr;
	 private Button ffusubmit;
	 
	 private void sendTop(){
	 }
}
