/*
 * Collects a top-up amount and starts one of two payment channels, chosen by the extras from the
 * launching screen. While the user types, a text watcher multiplies the amount by the POUNDAGE
 * rate to show the fee and the net amount. The default button sends the amount, user id and Wi-Fi
 * MAC through requestTopUp and opens the returned page in TopUpWebViewActivity. The other button
 * sends a fee-free order through requestIndentNo and passes the returned bank list to
 * Ffu_TopUpnexteActivity. Both replies arrive on one RequestHandler keyed by msg.what, and child
 * result codes are copied upward before this screen finishes.
 */
package com.renrovik.p2p.etongdai.activity.top_up;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brateria.android.toolkit.widget.editText.SWMoneyEditText;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.IndentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.RechargeYeePayMdlVo;
import com.renrovik.p2p.etongdai.data.vo.TopUpInfoBodyVo;
import com.renrovik.p2p.etongdai.data.vo.TopUpInfoVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TopUpNextActivity extends BaseFragmentActivity {

	/**
	 * Only one of these buttons is shown: submitBt by default, or ffusubmit when the FENGFU extra
	 * is non-empty.
	 */
	private Button submitBt, ffusubmit;
	private TextView topUpOptionTv, topUpActualTv, topUpPoundageTv, feeTextView;
	/**
	 * 充值金额键入框
	 */
	private SWMoneyEditText topUpAmountEt;

	/**
	 * Holds the raw amount text captured when a button is clicked. The indent-number reply
	 * forwards it as "topmoney", so it must be set before getindentno runs.
	 */
	private String amountTv;

	// 手续费比率,1表示100%,0.1表示10%
	private String feeString;

	/**
	 * A non-empty value switches the screen to the ffusubmit path. TopUpOptionsActivity passes
	 * "FENG" for one option and "" for the other.
	 */
	private String fengfustr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_top_up_next_view);
		// Runs after setContentView so the views exist, and before fillView, which attaches its
		// watcher to topUpAmountEt found here.
		initView();
		fillView();

	}

	private void initView() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(backListener);

		topUpOptionTv = (TextView) findViewById(R.id.top_up_option_tv);
		topUpAmountEt = (SWMoneyEditText) findViewById(R.id.top_up_amount_tv);
		topUpPoundageTv = (TextView) findViewById(R.id.top_up_poundage_tv);
		topUpActualTv = (TextView) findViewById(R.id.top_up_actual_tv);

		submitBt = (Button) findViewById(R.id.submit_bt);
		feeTextView = (TextView) findViewById(R.id.feeTextView);
		ffusubmit = (Button) findViewById(R.id.ff_submit_bt);

		if (getIntent() != null) {
			// A decimal rate string: "0" from the fee-free option, or the server value fetched by
			// TopUpOptionsActivity. It is parsed again on every keystroke below.
			feeString = getIntent().getStringExtra("POUNDAGE");
			feeTextView.setText("平台收取充值金额的" + Util.formatRate(feeString)
					+ "作为充值手续费。");
			fengfustr = getIntent().getStringExtra("FENGFU");
			topUpOptionTv.setText(getIntent().getStringExtra("topname"));
			// Swapping the buttons routes the click listener to the indent-number request instead
			// of the top-up request.
			if (!fengfustr.equals("")) {
				ffusubmit.setVisibility(View.VISIBLE);
				submitBt.setVisibility(View.GONE);
			}

		}

		addClick();
	}

	private void fillView() {
		// Both labels start at zero so they read sensibly before any input.
		topUpPoundageTv.setText(Util.format2RMBbs("0"));
		topUpActualTv.setText(Util.format2RMB("0"));
		topUpAmountEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The fee is amount times rate, and the net is amount minus fee. Typing 100 with a
				// rate of 0.005 shows a fee of 0.5 and a net of 99.5. With the rate "0", the net
				// equals the amount.
				if (s.toString().length() > 0) {
					double topUpPoundage = Double
							.parseDouble(s.toString())
							* Double.parseDouble(feeString);
					topUpPoundageTv.setText(Util.format2RMBbs(topUpPoundage
							+ ""));
					double topUpActual = Double.parseDouble(s.toString())
							- topUpPoundage;
					topUpActualTv.setText(Util.format2RMB(topUpActual + ""));
				} else {
					// Clearing the box resets both labels instead of parsing an empty string.
					topUpPoundageTv.setText(Util.format2RMBbs("0"));
					topUpActualTv.setText(Util.format2RMB("0"));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void addClick() {
		ClickUtil.setClickListener(listener, submitBt, ffusubmit);
	}

	/**
	 * Shared by both buttons through ClickUtil and dispatched by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_bt:
				// 易宝充值
				yibaotop();
				break;
			case R.id.ff_submit_bt:
				// 丰付充值
				amountTv = topUpAmountEt.getText().toString();
				// Empty input and the literal strings 0, 0.0 and 0.00 all show the same prompt.
				// Any other text goes on to getindentno, which parses it as a double.
				if (amountTv.length() == 0) {
					ErrorDialogUtil.showErrorDialog(TopUpNextActivity.this,
							"请输入充值金额");
				} else if (topUpAmountEt.getText().toString().equals("0")) {
					ErrorDialogUtil.showErrorDialog(TopUpNextActivity.this,
							"请输入充值金额");
				} else if (topUpAmountEt.getText().toString().equals("0.0")) {
					ErrorDialogUtil.showErrorDialog(TopUpNextActivity.this,
							"请输入充值金额");
				} else if (topUpAmountEt.getText().toString().equals("0.00")) {
					ErrorDialogUtil.showErrorDialog(TopUpNextActivity.this,
							"请输入充值金额");
				} else {
					getindentno();
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 获取Mac 地址
	 */
	public String getLocalMacAddress() {
		// Reads the MAC string of the current Wi-Fi connection. yibaotop sends it as the "other"
		// parameter.
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();

	}

	/*
	 * 丰付充值接口
	 */
	private void getindentno() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getApplication();
		String money = topUpAmountEt.getText().toString();
		Double payamt = Double.parseDouble(money);
		// No request is sent when the application or its login info is null, so the tap then has
		// no visible effect.
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				paramHashMap.put("channel", "fengfu");
				// The fee is fixed at 0.0 on this path, so payAmt and realAmt carry the same
				// Double string. For example, input 100 becomes "100.0" for both.
				paramHashMap.put("payAmt", payamt + "");
				paramHashMap.put("charge", "0.0");
				paramHashMap.put("realAmt", payamt + "");

				// The reply comes back to RequestHandler as Constants.INDENTNO.
				new RequestCommand().requestIndentNo(new RequestHandler(this),
						this, paramHashMap);
			}
		}
	}

	/**
	 * Receives the replies to both requests and branches on msg.what, reading the command only
	 * after super.handleMessage has run.
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.TOP_UP) {
				if (command.isSuccess) {
					TopUpInfoBodyVo bodyVo = (TopUpInfoBodyVo) command.resData;
					TopUpInfoVo infoVo = bodyVo.getBodyInfoVo();
					RechargeYeePayMdlVo rypVo = infoVo != null ? infoVo.getRechargeYeePayMdl() : null;
					// Nothing is launched without a full URL. The return URL lets the web view
					// recognise the redirect back from the gateway. 37127 is the request code that
					// onActivityResult matches.
					if (infoVo != null && infoVo.getFullURL() != null) {
						Intent intent = new Intent(TopUpNextActivity.this,
								TopUpWebViewActivity.class);
						intent.putExtra("FULLURL", infoVo.getFullURL());
						intent.putExtra("RETURNURL", rypVo != null ? rypVo.getReturnUrl() : null);
						startActivityForResult(intent, 37127);
					}
				} else {
					// Session-timeout and crowd-out codes clear the stored login. The screen then
					// either clicks the home tab or finishes with SESSION_TIMEOUT_RESULT_CODE so
					// the parent screens unwind. Any other failure shows resData as a message.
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
						TopUpNextActivity.this.showError((String) command.resData);
				}
			} else if (msg.what == Constants.INDENTNO) {// 丰付充值
				if (command.isSuccess) {
					IndentBodyVo vo = (IndentBodyVo) command.resData;
					Intent intent = new Intent(TopUpNextActivity.this,
							Ffu_TopUpnexteActivity.class);
					List<String> list = new ArrayList<String>();
					List<String> lists = new ArrayList<String>();
					System.out.println(vo.getBody().getBanklist().get(0)
							.getBankName());
					// Names and codes are added at the same index, so codename[i] and code[i]
					// describe the same bank on the next screen.
					for (int i = 0; i < vo.getBody().getBanklist().size(); i++) {
						list.add(vo.getBody().getBanklist().get(i).getBankName());
						lists.add(vo.getBody().getBanklist().get(i)
								.getBankCode());
					}
					String arr[] = list.toArray(new String[list
							.size()]);
					String arrs[] = lists.toArray(new String[lists
							.size()]);
					intent.putExtra("topmoney", amountTv);
					intent.putExtra("indentbody", vo);
					intent.putExtra("code", arrs);
					intent.putExtra("codename", arr);
					// Started without a request code, so the outcome of that screen does not come
					// back through onActivityResult here.
					startActivity(intent);
				} else {
					TopUpNextActivity.this.showError((String) command.resData);
				}
			}
		}

	}

	/*
	 * 易宝充值接口
	 */
	private void yibaotop() {
		// Only emptiness is checked on this path. The text is sent unchanged as recSum.
		amountTv = topUpAmountEt.getText().toString();

		if (amountTv.length() == 0) {
			ErrorDialogUtil
					.showErrorDialog(TopUpNextActivity.this, "请输入充值金额");
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			mApplication = (YiTongDaiApplication) getApplication();
			if (mApplication != null) {
				UserLoginVo vo = mApplication.getUserLoginInfo();
				if (vo != null) {
					paramHashMap.put("recSum", amountTv);
					paramHashMap.put("useId", vo.getUserId());
					paramHashMap.put("other", getLocalMacAddress());
					new RequestCommand().requestTopUp(new RequestHandler(this),
							this, paramHashMap);
				}
			}
		}

	}

	@Override
	public void onBackPressed() {
		// 37128 makes TopUpOptionsActivity finish as well when it receives it.
		setResult(37128);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Child results are copied to this activity's own result before finishing. A 37128 from
		// the web view, under request 37127, therefore unwinds through here and then through
		// TopUpOptionsActivity.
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

	// TalkingData
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with TCAgent.onPause below, so the analytics library sees each period the screen
		// is visible.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
