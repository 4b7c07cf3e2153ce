/*
 * Shows the available top-up channels and launches TopUpNextActivity configured for the one
 * tapped. The fengfu and yibao string extras decide which options appear. One option launches at
 * once with a zero fee rate. The other first asks the server for the fee rate through
 * requestPoundage and launches from RequestHandler when the reply arrives. Both launches use
 * request code 37127, and onActivityResult copies a closing child result onto this activity so the
 * whole flow finishes together.
 */
package com.renrovik.p2p.etongdai.activity.top_up;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.PoundageBodyVo;
import com.renrovik.p2p.etongdai.data.vo.PoundageVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class TopUpOptionsActivity extends BaseFragmentActivity {

	/**
	 * topUpOptionLayout is the fee-fetching option and fengfuTopUp the fee-free one. Either may be
	 * hidden in onCreate.
	 */
	private RelativeLayout topUpOptionLayout, fengfuTopUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_top_up_options_view);
		initView();

		Intent intent = this.getIntent();
		String fengfu = intent.getStringExtra("fengfu");
		String yibao = intent.getStringExtra("yibao");
		// Options are hidden only when at least one extra is empty. With fengfu="fengfu" and
		// yibao="", topUpOptionLayout is hidden. A fengfu value of "yibao" hides fengfuTopUp, and
		// two empty extras hide both. When both extras are non-empty, both options stay visible.
		if (fengfu.equals("") || yibao.equals("")) {
			if (fengfu.equals("fengfu")) {
				topUpOptionLayout.setVisibility(View.GONE);
			} else if (fengfu.equals("yibao")) {
				fengfuTopUp.setVisibility(View.GONE);
			} else if (fengfu.equals("") && yibao.equals("")) {
				topUpOptionLayout.setVisibility(View.GONE);
				fengfuTopUp.setVisibility(View.GONE);
			}
		}
	}

	private void initView() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		topUpOptionLayout = (RelativeLayout) findViewById(R.id.top_up_option_layout);
		fengfuTopUp = (RelativeLayout) findViewById(R.id.fengfu_top_up_layout);
		// Called after both layouts are found, because ClickUtil attaches the listener to them.
		addClick();

	}

	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		ClickUtil.setClickListener(listener, topUpOptionLayout, fengfuTopUp);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		Intent intent;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.top_up_option_layout:
				/* 易宝支付 */
				requestPoundage();
				break;
			case R.id.fengfu_top_up_layout:
				/* 丰付支付 */
				intent = new Intent(TopUpOptionsActivity.this,
						TopUpNextActivity.class);
				// A non-empty FENGFU and a POUNDAGE of "0" make TopUpNextActivity show its
				// alternative button and zero fee labels.
				intent.putExtra("FENGFU", "FENG");
				intent.putExtra("topname", "丰付");
				intent.putExtra("POUNDAGE", "0");
				startActivityForResult(intent, 37127);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Acts only on Constants.POUNDAGE replies; other message codes do nothing here after
	 * super.handleMessage.
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.POUNDAGE) {
				Logger.LogE("TopUpOptionsActivity 手续费请求返回=================");
				if (command.isSuccess) {
					PoundageBodyVo bodyVo = (PoundageBodyVo) command.resData;
					PoundageVo vo = bodyVo.getBody();
					Logger.LogE("TopUpOptionsActivity 手续费=================" + vo.getFeeString());
					Intent intent = new Intent(TopUpOptionsActivity.this,
							TopUpNextActivity.class);
					// FENGFU is left empty, so TopUpNextActivity keeps its default submit button
					// and uses the server's fee string as its rate.
					intent.putExtra("POUNDAGE", vo.getFeeString());
					intent.putExtra("FENGFU", "");
					intent.putExtra("topname", "易宝支付");
					startActivityForResult(intent, 37127);
				} else {
					// On a session-timeout or crowd-out code, the stored login is cleared. The
					// screen then finishes with SESSION_TIMEOUT_RESULT_CODE unless it is the home
					// screen.
					if (command.stateCode != null
							&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode
									.equals(LOGIN_CROWD_OUT_CODE)))
						ErrorDialogUtil.showErrorDialog(mActivity.get(),
								command.resData.toString(),
								new ETongDaiDialog.ETongDaiDialogListener() {

									@Override
									public void OnPreviousButtonClicked(
											ETongDaiDialog dialog) {
										dialog.dismiss();
										((YiTongDaiApplication) mActivity.get()
												.getApplication())
												.setUserLoginInfo(null);
										if (mActivity.get() instanceof HomeActivity) {
											HomeActivity.mHomeBt
													.performClick();
										} else {
											mActivity.get()
													.setResult(SESSION_TIMEOUT_RESULT_CODE);
											mActivity.get().finish();
										}
									}

									@Override
									public void OnMiddleButtonClicked(
											ETongDaiDialog dialog) {
									}

									@Override
									public void OnNextButtonClicked(
											ETongDaiDialog dialog) {
									}
								});
					else
						TopUpOptionsActivity.this.showError((String) command.resData);
				}
			}
		}

	}

	/*
	 * 获取平台手续费比率
	 */
	private void requestPoundage() {
		// Sends only the user id. With no application or login info, no request is made and the
		// tap has no visible effect.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				new RequestCommand().requestPoundage(new RequestHandler(this),
						this, paramHashMap);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only 37121, 37124, 37128 and the session-timeout code close this screen; any other
		// result leaves the options showing.
		if (requestCode == 37120) {
			if (resultCode == 37121) {
				setResult(37121);
				finish();
			} else if (resultCode == 37124) {
				setResult(37124);
				finish();
			} else if (resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE) {
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				finish();
			}
		} else if (requestCode == 37127) {
			if (resultCode == 37128) {
				setResult(37128);
				finish();
			} else if (resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE) {
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Reports 37128, the same code the child screens set on back.
		setResult(37128);
		finish();
	}

	// TalkingData
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
