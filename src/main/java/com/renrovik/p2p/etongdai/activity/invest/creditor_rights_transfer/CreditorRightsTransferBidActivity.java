/*
 * Shows a creditor-rights transfer bid screen and submits the bid. onCreate fills the labels from
 * the InvestmentDetailVo and CreditorRightsVo passed in the intent, and each onResume asks the
 * server for the available balance, which requestHandlerr writes into balanceString and the
 * balance label. The submit button runs confirm, which checks the transfer sum against that
 * balance and that a trading password was entered, then sends the bid request. The top-up buttons
 * request the channel list instead. RequestHandler turns a bid reply into BidSuccesActivity and a
 * channel reply into TopUpOptionsActivity, and onActivityResult passes selected result codes from
 * those screens on to this activity's caller and finishes.
 */
package com.renrovik.p2p.etongdai.activity.invest.creditor_rights_transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.android.toolkit.widget.editText.SWMoneyEditText;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.invest.BidSuccesActivity;
import com.renrovik.p2p.etongdai.activity.top_up.TopUpOptionsActivity;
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
import com.renrovik.p2p.etongdai.data.vo.MyAccountBodyVO;
import com.renrovik.p2p.etongdai.data.vo.MyAccountVo;
import com.renrovik.p2p.etongdai.data.vo.TopBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 债权转让投标页
 */
public class CreditorRightsTransferBidActivity extends BaseFragmentActivity implements
		ETongDaiDialog.ETongDaiDialogListener, ETongDaiDialogs.ETongDaiDialogListeners {

	public static final String BID_INFO = "bid_info";
	public static final String BID_C_INFO = "bid_c_info";
	/**
	 * Intent extra key under which the BidItemVo from a successful bid is handed to
	 * BidSuccesActivity.
	 */
	public static final String BID_SUCCESS = "bid_success";

	private NavigationView mNavigationView;
	private InvestmentDetailVo vo;
	private CreditorRightsVo cVo;

	private TextView projectNameTv;
	private TextView amountTv;
	private TextView annualTv;
	private TextView dateLimitTv;
	private TextView repaymentTypeTv;
	private TextView investAmountTv;
	private TextView revenueProjectionsTv;
	private TextView acountBalanceTv;

	private SWMoneyEditText transferAmountTv;
	private SWPINPadEdit tradingPasswEt;
	private ETongDaiDialog dialog;
	private FrameLayout content_layout;

	private ImageView topUpBt;
	private Button submitBt;
	private Button TopBut;
	/**
	 * Set once in fillView from the two value objects and sent unchanged as iteId and claId in the
	 * bid request.
	 */
	private String iteId;
	private String cId;
	/**
	 * Raw transfer sum string from cVo; confirm both compares it with balanceString through
	 * BigDecimal and sends it as money, so it must parse as a decimal or confirm throws
	 * NumberFormatException.
	 */
	private String transferAmount;

	/**
	 * Because it starts at "0", any positive transfer sum fails the balance check in confirm until
	 * the first balance reply arrives, e.g. 100.00 against 0.
	 */
	private String balanceString = "0";// 当前可用余额
	/**
	 * Static, so every instance shares it; onResume hides content_layout when it equals
	 * "TopUpOptionsFragment_Back".
	 */
	private static String flag;

	private ImageView image_view6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor_rights_transfer_view);
		// initView must run first, because fillView writes into the views it looks up.
		initView();

		fillView();
	}

	private void initView() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		projectNameTv = (TextView) findViewById(R.id.project_name_tv);
		amountTv = (TextView) findViewById(R.id.amount_tv);
		annualTv = (TextView) findViewById(R.id.annual_tv);
		dateLimitTv = (TextView) findViewById(R.id.date_limit_tv);
		repaymentTypeTv = (TextView) findViewById(R.id.repayment_type_tv);
		investAmountTv = (TextView) findViewById(R.id.invest_amount_tv);
		revenueProjectionsTv = (TextView) findViewById(R.id.revenue_projections_tv);
		acountBalanceTv = (TextView) findViewById(R.id.my_acount_balance_tv);
		transferAmountTv = (SWMoneyEditText) findViewById(R.id.transfer_amount_tv);
		tradingPasswEt = (SWPINPadEdit) findViewById(R.id.trading_passw_et);
		TopBut = (Button) findViewById(R.id.to_top);
		topUpBt = (ImageView) findViewById(R.id.top_up_btn);
		submitBt = (Button) findViewById(R.id.submit_bt);
		mNavigationView = (NavigationView) findViewById(R.id.navigationView);

		content_layout = (FrameLayout) findViewById(R.id.content_layout);

		// addClick, called at the end of initView, later installs backListener on this same button
		// through navigationView, and that listener replaces this one.
		mNavigationView.getGoBackBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mFragmentManager.popBackStack();
			}
		});

		tradingPasswEt.setShowHighlighted(true);
		tradingPasswEt.setKeyboardType(0);
		// confirm sends getPassword() from this pad, while getText() is used only to check that
		// something was entered.
		tradingPasswEt
				.setCipherKey(
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB");
		addClick();
	}

	private void fillView() {
		if (getIntent() != null) {
			vo = (InvestmentDetailVo) getIntent().getSerializableExtra("InvestmentDetailVoToBid");
			// Both extras are dereferenced right away, so the intent must carry both objects or
			// fillView throws.
			cVo = (CreditorRightsVo) getIntent().getSerializableExtra("creditorVoToBid");

			iteId = vo.getIteId();
			cId = cVo.getClaId();

			amountTv.setText(Util.format2RMB(vo.getBorrowingAmount()));

			String borrowDateLimit;
			// With the unit "月" and 6 remaining periods the label reads "6个月"; any other unit is
			// appended directly, e.g. "30天".
			if("月".equals(vo.getBorrowDateLimitName())) {
				borrowDateLimit = cVo.getSurplusTotalNo() + "个" + vo.getBorrowDateLimitName();
			}else{
				borrowDateLimit = cVo.getSurplusTotalNo() + vo.getBorrowDateLimitName();
			}
			
			
			dateLimitTv.setText(borrowDateLimit);
			annualTv.setText(Util.formatRate(vo.getAnnualInterestRate()));
			repaymentTypeTv.setText(vo.getRepaymentType());
			investAmountTv.setText(Util.format2RMB(cVo.getSurplusPrincipal()));
			acountBalanceTv.setText(Util.format2RMB(balanceString));
			revenueProjectionsTv.setText(Util.format2RMB(cVo.getClaTransClaimSumYuan()));
			// The field shows the formatted sum, while transferAmount keeps the unformatted string
			// used for the check and the request.
			transferAmountTv.setText(Util.format2RMB(cVo.getClaTransSumYuan()));
			transferAmount = cVo.getClaTransSumYuan();

			String name = getIntent().getStringExtra("name");
			projectNameTv.setText(name);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// Runs on every resume, so the balance is fetched again after returning from the top-up
		// screen.
		requestBalance();
		if ("TopUpOptionsFragment_Back".equals(flag)) {
			content_layout.setVisibility(View.GONE);
		}
	}

	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		ClickUtil.setClickListener(listener, topUpBt, submitBt,TopBut);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View view) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
			switch (view.getId()) {
			case R.id.submit_bt:
				confirm();
				break;
			// The to_top button and the top_up_btn image both start the same channel-list request.
			case R.id.to_top:
				topUp();
				break;
			case R.id.top_up_btn:
				topUp();
				break;
			}

		}
	};

	/** 请求充值渠道列表 */
	private void Toplist() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				new RequestCommand().requestBanklist(new RequestHandler(this), this, paramHashMap);
			}
		}
	}

	private void confirm() {
		// Strips the currency sign and grouping commas; the result is only logged.
		String transferAmountString = transferAmountTv.getText().toString().replace("￥", "").replace(",", "");
		Logger.LogE("转让金额 ===========" + transferAmountString);
		// compareTo returns 1 only when the transfer sum is larger, so a sum equal to the balance
		// passes; a sum of 500.00 against a balance of 300.00 shows the insufficient-balance
		// dialog.
		if (new BigDecimal(transferAmount).compareTo(new BigDecimal(balanceString)) == 1) {
			ErrorDialogUtil.showErrorDialog(CreditorRightsTransferBidActivity.this, "您的余额不足，请重新输入。");
		} else {
			String passw = tradingPasswEt.getText().toString();
			int passWlength = passw.length();
			if (passWlength == 0) {
				ErrorDialogUtil.showErrorDialog(this, "请输入您的交易密码");
				return;
			}
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			mApplication = (YiTongDaiApplication) getApplication();
			// When there is no application or login info, no request is sent and no message is
			// shown.
			if (mApplication != null) {
				UserLoginVo vo = mApplication.getUserLoginInfo();
				if (vo != null) {
					paramHashMap.put("useId", vo.getUserId());
					paramHashMap.put("iteId", iteId);
					paramHashMap.put("claId", cId);
					paramHashMap.put("useType", "1");
					// The amount sent is the transfer sum read from the intent in fillView and
					// checked above, not the text of the amount field.
					paramHashMap.put("money", transferAmount);
					paramHashMap.put("password", tradingPasswEt.getPassword());
					paramHashMap.put("identify", "123456");
					// The reply arrives in RequestHandler under Constants.BID.
					new RequestCommand().requestBid(new RequestHandler(this), this, paramHashMap);
				}
			}
		}
	}

	/** 请求账户可用余额 */
	private void requestBalance() {
		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null && mApplication.getUserLoginInfo() != null) {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
			// The reply is handled by requestHandlerr, which refreshes balanceString.
			new RequestCommand().requestMyAccount(new requestHandlerr(this), this, paramHashMap);
		}
	}

	/**
	 * Serves both the bid reply and the top-up channel-list reply, telling them apart by msg.what;
	 * command is read only after super.handleMessage has run.
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			@SuppressWarnings("unused")
			CreditorRightsTransferBidActivity activity = (CreditorRightsTransferBidActivity) mActivity.get();
			if (msg.what == Constants.BID) {
				if (command.isSuccess) {
					if (command.resData != null) {
						BidItemBodyVo bodyVo = (BidItemBodyVo) command.resData;
						BidItemVo vo = bodyVo.getBody();

						Intent intent = new Intent(CreditorRightsTransferBidActivity.this, BidSuccesActivity.class);
						intent.putExtra(CreditorRightsTransferBidActivity.BID_SUCCESS, vo);
						intent.putExtra("bid_type", 1);
						// Request code 37120 is what onActivityResult matches to handle the result
						// codes returned by the success screen.
						startActivityForResult(intent, 37120);
					}
				} else {
					// For the session-timeout and crowd-out codes this branch takes no action; any
					// other failure shows resData, cast to String, through showError.
					if (command.stateCode != null
							&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE))) {

					} else {
						CreditorRightsTransferBidActivity.this.showError((String) command.resData);
					}
				}
			} else if (msg.what == Constants.TOPLIST) {
				if (command.isSuccess) {
					TopBodyVo vo = (TopBodyVo) command.resData;
					// One channel fills only fengfu, two channels fill fengfu and yibao in list
					// order, and any other count, including zero, sends both as empty strings.
					if (vo.getBody().getChannelist().size()==1) {
						Intent intent = new Intent(CreditorRightsTransferBidActivity.this, TopUpOptionsActivity.class);
						intent.putExtra("fengfu", vo.getBody().getChannelist().get(0).getSypTitle());
						intent.putExtra("yibao","");
						startActivityForResult(intent, 37127);
					}else if (vo.getBody().getChannelist().size()==2) {
						Intent intent = new Intent(CreditorRightsTransferBidActivity.this, TopUpOptionsActivity.class);
						intent.putExtra("fengfu", vo.getBody().getChannelist().get(0).getSypTitle());
						intent.putExtra("yibao", vo.getBody().getChannelist().get(1).getSypTitle());
						startActivityForResult(intent, 37127);
					}else {
						Intent intent = new Intent(CreditorRightsTransferBidActivity.this, TopUpOptionsActivity.class);
						intent.putExtra("fengfu", "");
						intent.putExtra("yibao", "");
						startActivityForResult(intent, 37127);
					}
				} else {
					if (command.stateCode != null
							&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE))) {

					} else {
						CreditorRightsTransferBidActivity.this.showError((String) command.resData);
					}
				}
			}
		}
	}

	/**
	 * Handles only the account reply requested by requestBalance.
	 */
	private class requestHandlerr extends BaseHandler {

		public requestHandlerr(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.MYACCOUNT) {
				if (command.isSuccess) {
					if (command.resData != null) {
						MyAccountBodyVO vo = (MyAccountBodyVO) command.resData;
						MyAccountVo acountVo = vo.getBodyString();
						// The raw string is kept for the comparison in confirm, while the label
						// gets the formatted amount.
						balanceString = acountVo.getVaildMoney();
						acountBalanceTv.setText(Util.format2RMB(balanceString));
						System.out.println(balanceString + "zgzgzgzgzgzgzgzgzgz");
					}
				} else {
					if (command.stateCode != null
							&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE))) {
						// On session timeout or crowd-out, the dialog's previous button clears the
						// stored login, then clicks the home button if the screen is HomeActivity,
						// or otherwise returns SESSION_TIMEOUT_RESULT_CODE and finishes.
						ErrorDialogUtil.showErrorDialog(mActivity.get(), command.resData.toString(),
								new ETongDaiDialog.ETongDaiDialogListener() {

									@Override
									public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
										dialog.dismiss();
										((YiTongDaiApplication) mActivity.get().getApplication()).setUserLoginInfo(null);

										if (mActivity.get() instanceof HomeActivity) {
											HomeActivity.mHomeBt.performClick();
										} else {
											mActivity.get().setResult(SESSION_TIMEOUT_RESULT_CODE);
											mActivity.get().finish();
										}
									}

									@Override
									public void OnNextButtonClicked(ETongDaiDialog dialog) {

									}

									@Override
									public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

									}
								});
					} else {
						CreditorRightsTransferBidActivity.this.showError((String) command.resData);
					}
				}
			}
		}
	}

	/** 跳转到充值页面请求 */
	private void topUp() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				new RequestCommand().requestBanklist(new RequestHandler(this), this, paramHashMap);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For both request codes, the listed result codes are handed on unchanged to this
		// activity's caller before finishing; any other result code leaves the screen open.
		if (requestCode == 37120) {
			if (resultCode == 37121) {
				setResult(37121);
				CreditorRightsTransferBidActivity.this.finish();
			} else if (resultCode == 37124) {
				setResult(37124);
				CreditorRightsTransferBidActivity.this.finish();
			}else if(resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE){
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				CreditorRightsTransferBidActivity.this.finish();
			}
		} else if (requestCode == 37127) {
			if (resultCode == 37128) {
				setResult(37128);
				CreditorRightsTransferBidActivity.this.finish();
			} else if (resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE) {
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				CreditorRightsTransferBidActivity.this.finish();
			}
		}
	}

	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
		// A dialog tagged "OK" opens RealName before it is dismissed; any other dialog is only
		// dismissed.
		if ("OK".equals(dialog.getTag())) {
			if (dialog != null && dialog.isShowing()) {
				Intent intent = new Intent(CreditorRightsTransferBidActivity.this, RealName.class);
				startActivity(intent);
				dialog.dismiss();
			}
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			Logger.LogE("验证成功---");
		}

	}

	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

	}

	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog) {

	}

	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the TCAgent.onResume call in onResume.
		TCAgent.onPause(this);
	}

}
