/*
 * Shows a confirmation screen for buying a transferred creditor's right. onCreate binds the views
 * and fills them from two serialized objects in the launching Intent, keeping the item id, claim
 * id and transfer price in fields. The auth button asks the server for an SMS code for the
 * logged-in user, and the submit button posts a bid with the PIN pad's password. Both requests
 * report back through RequestHandler, which branches on the message's what code. A successful bid
 * opens BidSuccesActivity, and onActivityResult passes selected result codes on to this screen's
 * caller and closes it.
 */
package com.renrovik.p2p.etongdai.activity.invest.creditor_rights_transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.invest.BidSuccesActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.data.vo.BidItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.BidItemVo;
import com.renrovik.p2p.etongdai.data.vo.CreditorRightsVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

/**
 * 债权转让确认页
 */

@SuppressLint("HandlerLeak")
public class CreditorRightsTransferBidNextActivity extends BaseFragmentActivity implements ETongDaiDialog.ETongDaiDialogListener,ETongDaiDialogs.ETongDaiDialogListeners {

	/**
	 * Intent extra key under which the bid result object is handed to BidSuccesActivity.
	 */
	public final static String BID_SUCCESS = "bid_success";

	private ImageView projectImage;
	private TextView projectNameTv, amountTv, annualTv, dateLimitTv,
			repaymentTypeTv, investAmountTv, revenueProjectionsTv,
			transferAmountTv;

	private Button submitBt;
	private TextView authBt;
	private SWPINPadEdit tradingPasswEt;

	// 标的ID
	private String iteId;
	
	// 债权ID
	private String cId;

	// 数据
	private InvestmentDetailVo vo;
	
	// 数据
	private CreditorRightsVo cVo;
	
	// 转债认购价格
	private String transferAmount;

	// 用于验证码发送成功显示电话
	private String phoneNumberString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before fillView, because fillView writes into the TextViews that
		// initView looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor_rights_transfer_next_view);
		initView();
		fillView();
	}

	private void initView() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		projectImage = (ImageView) findViewById(R.id.project_type_img);
		projectNameTv = (TextView) findViewById(R.id.project_name_tv);
		amountTv = (TextView) findViewById(R.id.amount_tv);
		annualTv = (TextView) findViewById(R.id.annual_tv);
		dateLimitTv = (TextView) findViewById(R.id.date_limit_tv);

		repaymentTypeTv = (TextView) findViewById(R.id.repayment_type_tv);
		investAmountTv = (TextView) findViewById(R.id.invest_amount_tv);
		revenueProjectionsTv = (TextView) findViewById(R.id.revenue_projections_tv);
		transferAmountTv = (TextView) findViewById(R.id.transfer_amount_tv);
		tradingPasswEt = (SWPINPadEdit) findViewById(R.id.trading_passw_et);
		authBt = (TextView) findViewById(R.id.auth_bt);
		submitBt = (Button) findViewById(R.id.submit_bt);
		// Sets up the PIN pad field with highlighting, keyboard type 0 and a fixed key passed to
		// setCipherKey; confirm later reads the password from this field through getPassword.
		tradingPasswEt.setShowHighlighted(true);
		tradingPasswEt.setKeyboardType(0);
		tradingPasswEt
				.setCipherKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		// Listeners are attached only after every lookup, since addClick uses navigationView and
		// both buttons.
		addClick();
	}

	private void fillView() {
		// Only the Intent itself is null-checked; vo and cVo are used directly, so both extras
		// "bid_info" and "bid_c_info" must be present.
		if (getIntent() != null) {
			vo = (InvestmentDetailVo) getIntent().getSerializableExtra(
					"bid_info");
			cVo = (CreditorRightsVo) getIntent().getSerializableExtra("bid_c_info");
			iteId = vo.getIteId();
			cId = cVo.getClaId();
			projectNameTv.setText(vo.getNameString());
			amountTv.setText(Util.formAmt(vo.getBorrowingAmount()));
			annualTv.setText(Util.formatRate(vo.getAnnualInterestRate()));
			String borrowDateLimit;
			// A month unit gets the measure word 个 inserted, so a limit of 6 with name 月 shows as
			// 6个月; any other unit name is appended directly after the number.
			if ("月".equals(vo.getBorrowDateLimitName())) {
				borrowDateLimit = vo.getBorrowDateLimit() + "个"
						+ vo.getBorrowDateLimitName();
			} else {
				borrowDateLimit = vo.getBorrowDateLimit()
						+ vo.getBorrowDateLimitName();
			}
			dateLimitTv.setText(borrowDateLimit);
			repaymentTypeTv.setText(vo.getRepaymentType());
			investAmountTv.setText(Util.formAmt(cVo.getClaInitSumYuan()));
			// The expected return is principal plus expected interest, both parsed from strings on
			// cVo. For example, "1000" and "50.5" give 1050.5, which is turned back into text for
			// Util.formAmt. A non-numeric string makes parseDouble throw NumberFormatException.
			Double revenueProjections = Double
					.parseDouble(cVo.getClaExpectInterestYuan())
					+ Double.parseDouble(cVo.getClaInitSumYuan());
			Logger.LogE("转让价格 = " + cVo.getClaTransSumYuan() + ";收益预计 = "
					+ revenueProjections.toString());
			revenueProjectionsTv.setText(Util.formAmt(revenueProjections
					+ ""));
			transferAmountTv.setText(Util.formAmt(cVo.getClaTransSumYuan()));
			// The raw string from cVo, not the formatted text, is kept and later sent as the bid's
			// money parameter.
			transferAmount = cVo.getClaTransSumYuan();
		}
	}

	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		// One shared listener serves both buttons and tells them apart by view id.
		ClickUtil.setClickListener(listener, authBt, submitBt);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_bt:
				confirm();
			break;
			case R.id.auth_bt:
				sendSMSCode();
			break;
			}
		}
	};

	/**
	 * Does nothing unless the application holds a logged-in user. The phone number is saved before
	 * the request so the handler can mask it in the success message.
	 */
	private void sendSMSCode() {
		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				final HashMap<String, String> paramHashMap = new HashMap<String, String>();
				// 2：发送短信验证码
				paramHashMap.put("messageType", "2");
				phoneNumberString = vo.getUseMobilePhones();
				paramHashMap.put("useMobile", vo.getUseMobilePhones());
				paramHashMap.put("useLoginName", vo.getUseName());
				new RequestCommand().requestSendSMSCode(new RequestHandler(
						this), this, paramHashMap);
			}
		}
	}

	/**
	 * An empty password stops here with an error dialog and no request. Otherwise, the bid is sent
	 * only when a logged-in user exists; if there is none, nothing happens.
	 */
	private void confirm() {
		String passw = tradingPasswEt.getText().toString();
		int passWlength = passw.length();
		if (passWlength == 0) {
			ErrorDialogUtil.showErrorDialog(this, "请输入您的交易密码");
			return;
		}
		final HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				paramHashMap.put("iteId", iteId);
				paramHashMap.put("claId", cId);
				// 1：债权转让
				paramHashMap.put("useType", "1");
				paramHashMap.put("money", transferAmount);
				// The password parameter comes from getPassword; the text read above is used only
				// for the emptiness check.
				paramHashMap.put("password", tradingPasswEt.getPassword());
				new RequestCommand().requestBid(new RequestHandler(this), this,
						paramHashMap);
			}
		}
	}

	/**
	 * Handles replies for both requests; mActivity, command and the timeout codes come from
	 * BaseHandler. A new instance is made for each request.
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CreditorRightsTransferBidNextActivity activity = (CreditorRightsTransferBidNextActivity) mActivity
					.get();
			if (msg.what == Constants.SEND_SMS_CODE) {
				if (command.isSuccess) {
					// Masks the number as its first three characters, four asterisks and its last
					// four, so 12345678901 becomes 123****8901. Numbers shorter than six
					// characters get no dialog at all.
					if (phoneNumberString.length() >= 6) {
						final String startString = phoneNumberString.substring(
								0, 3);
						final String endString = phoneNumberString.substring(
								phoneNumberString.length() - 4,
								phoneNumberString.length());
						String errString = "短信验证码已发送至" + startString
								+ "****" + endString + "号码的手机上，请注意查收。";
						ErrorDialogUtil.showSuccesDialog(activity, errString,activity);
					}
				} else {
					showError((String) command.resData);
				}
			} else if (msg.what == Constants.BID) {
				if (command.isSuccess) {
					if (command.resData != null) {
						BidItemBodyVo bodyVo = (BidItemBodyVo) command.resData;
						BidItemVo vo = bodyVo.getBody();
						Intent intent = new Intent(
								CreditorRightsTransferBidNextActivity.this,
								BidSuccesActivity.class);
						intent.putExtra(BID_SUCCESS, vo);
						// 37120 is the request code that onActivityResult checks for.
						startActivityForResult(intent, 37120);
					}
				} else {
					// For the session-timeout or crowded-out codes, the dialog's first button
					// clears the stored login. It then taps the home tab if the activity is a
					// HomeActivity; otherwise it returns SESSION_TIMEOUT_RESULT_CODE to the caller
					// and finishes. Any other failure shows resData as an error.
					if (command.stateCode != null
							&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode
									.equals(LOGIN_CROWD_OUT_CODE))) {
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
											mActivity.get().setResult(SESSION_TIMEOUT_RESULT_CODE);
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
					} else {
						showError((String) command.resData);
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// Only results for request 37120 are handled. Codes 37121, 37124 and the session-timeout
		// code are forwarded unchanged to this screen's caller, and the screen closes. Any other
		// code leaves it open.
		if (requestCode == 37120) {
			if (resultCode == 37121) {
				setResult(37121);
				finish();
			}else if (resultCode==37124) {
				setResult(37124);
				finish();
			}else if (resultCode==BaseHandler.SESSION_TIMEOUT_RESULT_CODE) {
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				finish();
			}
		}
	}

	/**
	 * Runs when this activity is the dialog listener, as with the SMS success dialog; the first
	 * button only dismisses the dialog if it is still showing.
	 */
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

	}

	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog) {	
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume and pause is reported to TCAgent, paired with the activity's own lifecycle
		// calls.
		TCAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	/**
	 * The confirm button of an ETongDaiDialogs hint dialog likewise only dismisses it while it is
	 * showing.
	 */
	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
