/*
 * Shows the confirmation screen for one bid and submits it together with an optional red packet.
 * fillView reads the bid details, the red-packet amount and id, and the amount actually paid from
 * the launching intent, then fills the text views. Tapping submit greys out and disables the
 * button, and confirm() sends the bid request. The raw red-packet value and paid amount are read
 * back from acuntredpage and shifu, so fillView must run first. RequestHandler turns the reply
 * into a success screen or an error dialog and then re-enables the button. onActivityResult passes
 * the success screen's result codes back to the caller.
 */
package com.renrovik.p2p.etongdai.activity.invest.invest_bid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.TimeCount;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class InvestBidNextActivity extends BaseFragmentActivity implements ETongDaiDialog.ETongDaiDialogListener,ETongDaiDialogs.ETongDaiDialogListeners {

	/**
	 * 投标成功结果的传值key
	 */
	public final static String BID_SUCCESS = "bid_success";
	/**
	 * 项目的标题图片
	 */
	private ImageView projectTitleImg;
	/**
	 * 项目的名字
	 */
	private TextView projectNameTv;
	/**
	 * 借贷总额
	 */
	private TextView amountTv;
	/**
	 * 年化利率
	 */
	private TextView annualTv;
	/**
	 * 借款期限
	 */
	private TextView dateLimitTv;
	/**
	 * 还款方式
	 */
	private TextView repaymentTypeTv;
	/**
	 * 投资金额
	 */
	private TextView investAmountTv;
	/**
	 * 标的id
	 */
	private String iteId;
	
	/**
	 * 交易密码
	 */
	private SWPINPadEdit tradingPasswEt;
	/**
	 * 所传的对象
	 */
	private InvestmentDetailVo vo;
	/**
	 * 获取验证码
	 */
	private TextView authBt;
	/**
	 * 确认投资
	 */
	private Button submitBt;
	/**
	 * 验证码倒计时
	 */
	private TimeCount timeCount;
	/**
	 * Holds the unformatted red-packet value from the intent; confirm() sends this text as
	 * "ticValue", so changing its display format changes the request.
	 */
	private TextView acuntredpage;
	/**
	 * Shows the paid amount formatted with Util.format2RMB; the raw string sent to the server
	 * lives in shifu.
	 */
	private TextView actual_mount;
	/**
	 * Shows the red-packet amount as a deduction, prefixed with "-".
	 */
	private TextView redpagepledge;
	/**
	 * Bid amount in yuan taken from the detail object; sent as "money" by confirm().
	 */
	private String bidMoneyString;
	/**
	 * Holds the unformatted paid amount; confirm() sends its text as "payAmt".
	 */
	private TextView shifu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initView, because every findViewById there looks up views
		// in it.
		setContentView(R.layout.activity_bid_next_view);

		initView();
		fillView();
	}

	private void initView() {
		navigationView =  (NavigationView)findViewById(R.id.navigationView);
		projectTitleImg = (ImageView) findViewById(R.id.project_type_img);
		projectNameTv = (TextView) findViewById(R.id.project_name_tv);
		amountTv = (TextView) findViewById(R.id.amount_tv);
		annualTv = (TextView) findViewById(R.id.annual_tv);
		dateLimitTv = (TextView) findViewById(R.id.date_limit_tv);
		repaymentTypeTv = (TextView) findViewById(R.id.repayment_type_tv);
		investAmountTv = (TextView) findViewById(R.id.invest_amount_tv);
		tradingPasswEt = (SWPINPadEdit) findViewById(R.id.trading_passw_et);
		authBt = (TextView) findViewById(R.id.auth_bt);
		submitBt = (Button) findViewById(R.id.submit_bt);
		// Configures the PIN pad and gives it Constants.publicKey; confirm() later reads the value
		// to send through getPassword(), not through getText().
		tradingPasswEt.setShowHighlighted(true);
		tradingPasswEt.setKeyboardType(0);
		tradingPasswEt.setCipherKey(Constants.publicKey);
		acuntredpage = (TextView)findViewById(R.id.acuntredpage);
		actual_mount = (TextView)findViewById(R.id.invest_actual_amount_tv);
		redpagepledge = (TextView)findViewById(R.id.invest_redamount_tv);
		timeCount = new TimeCount(120000, 1000);
		shifu = (TextView)findViewById(R.id.shifu);
		// Runs last because the listeners are attached to navigationView, authBt and submitBt,
		// which are found above.
		addClick();
	}

	/**
	 * 填充数据
	 */
	private void fillView() {
		if (getIntent() != null) {
			vo = (InvestmentDetailVo) getIntent().getSerializableExtra("bid_info");
			String redmoney = getIntent().getStringExtra("redmony");
			String actual_money = getIntent().getStringExtra("actualmoney");
			String redid = getIntent().getStringExtra("redpageid");
			// "1".equals also copes with a null type: "1" picks the xin icon, and any other value,
			// null included, picks the zhi icon.
			if ("1".equals(vo.getTypeImage())) {
				projectTitleImg.setImageResource(R.drawable.investment_xin_icon);
			} else {
				projectTitleImg.setImageResource(R.drawable.investment_zhi_icon);
			}
			iteId = vo.getIteId();
			projectNameTv.setText(vo.getNameString());
			amountTv.setText(Util.format2RMB(vo.getBorrowingAmount()));
			annualTv.setText(Util.formatRate(vo.getAnnualInterestRate()));
			String borrowDateLimit = "";
			// For the unit 月 a 个 is inserted, so a limit of 3 reads "3个月"; any other unit is
			// appended directly, so 30 with 天 reads "30天".
			if ("月".equals(vo.getBorrowDateLimitName())){
				borrowDateLimit = new StringBuilder(String.valueOf(vo.getBorrowDateLimit())).append("个").append(vo.getBorrowDateLimitName()).toString();
			}else {
				borrowDateLimit = new StringBuilder(String.valueOf(vo.getBorrowDateLimit())).append(vo.getBorrowDateLimitName()).toString();
			}
			dateLimitTv.setText(borrowDateLimit);
			repaymentTypeTv.setText(vo.getRepaymentType());
			investAmountTv.setText(Util.format2RMB(vo.getIteBidSumYuan()));
			// Each amount is set twice: a formatted copy for display and a raw copy (shifu,
			// acuntredpage) that confirm() reads back as request parameters.
			actual_mount.setText(Util.format2RMB(actual_money));
			shifu.setText(actual_money);
			redpagepledge.setText("-"+Util.format2RMB(redmoney));
			acuntredpage.setText(redmoney);
			bidMoneyString = vo.getIteBidSumYuan();
		}
	}

	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		ClickUtil.setClickListener(listener, authBt, submitBt);
	}

	
	
	/**
	 * 发送短信验证码
	 */
	private String phoneNumberString;
	/**
	 * Sends nothing when there is no login info. The phone number is kept in phoneNumberString so
	 * that the handler can mask it in the confirmation dialog.
	 */
	private void sendSMSCode() {

		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				HashMap<String, String> paramHashMap = new HashMap<String, String>();
				paramHashMap.put("messageType", "2");
				phoneNumberString = vo.getUseMobilePhones();
				paramHashMap.put("useMobile", vo.getUseMobilePhones());
				paramHashMap.put("useLoginName", vo.getUseName());
				new RequestCommand().requestSendSMSCode(new RequestHandler(this), this, paramHashMap);
			}
		}
	}

	/**
	 * 投资确认
	 */
	private void confirm() {
		// getText() only decides whether anything was typed; the value sent is the pad's
		// getPassword().
		String passw = tradingPasswEt.getText().toString();
		int passWlength = passw.length();
		// onClick has already disabled the button, so each early exit here restores its colour and
		// clickability, or it would stay locked.
		if (passWlength == 0) {
			ErrorDialogUtil.showErrorDialog(this, "请输入您的交易密码");
			submitBt.setBackgroundColor(getResources().getColor(R.color.my_handbg));
			submitBt.setClickable(true);
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();

			mApplication = (YiTongDaiApplication) getApplication();
			if (mApplication != null) {
				UserLoginVo vo = mApplication.getUserLoginInfo();

				if (vo != null) {
					// The red-packet id comes straight from the "redpageid" extra; if the extra is
					// absent, a null value goes into the map.
					String redidd = getIntent().getStringExtra("redpageid");
					paramHashMap.put("useId", vo.getUserId());
					paramHashMap.put("iteId", iteId);
					paramHashMap.put("useType", "0");
					paramHashMap.put("money", bidMoneyString);
					paramHashMap.put("password", tradingPasswEt.getPassword());
					paramHashMap.put("ticValue", acuntredpage.getText().toString());
					paramHashMap.put("payAmt", shifu.getText().toString());
					paramHashMap.put("ticId", redidd);
					new RequestCommand().requestBid(new RequestHandler(this), this, paramHashMap);
				} else {
					submitBt.setBackgroundColor(getResources().getColor(R.color.my_handbg));
					submitBt.setClickable(true);
				}
			}
		}
	}
	
	/**
	 * onClick事件的监听
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			// The button is disabled before confirm() runs to block double submission; it is
			// re-enabled by confirm() on an early exit, or by the handler once the BID reply
			// arrives.
			case R.id.submit_bt:
				submitBt.setBackgroundColor(Color.GRAY);
				submitBt.setClickable(false);
				confirm();
				break;
			case R.id.auth_bt:
				sendSMSCode();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Reads the command fields inherited from BaseHandler, after super.handleMessage has run, and
	 * dispatches on msg.what to the SMS or bid branch.
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final InvestBidNextActivity activity = (InvestBidNextActivity) mActivity.get();
			if (msg.what == Constants.SEND_SMS_CODE) {
				if (command.isSuccess) {
					// Masks the number to its first three and last four digits with "****" between
					// them; a number shorter than six characters gets no dialog at all.
					if (phoneNumberString.length() >= 6) {
						String startString = phoneNumberString.substring(0, 3);
						String endString = phoneNumberString.substring(phoneNumberString.length() - 4, phoneNumberString.length());
						String errString = "短信验证码已发送至"+startString+"****"+endString+"号码的手机上，请注意查收。";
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
						Intent intent = new Intent(InvestBidNextActivity.this, BidSuccesActivity.class);
						intent.putExtra(BID_SUCCESS, vo);
						// Request code 37120 is matched in onActivityResult, which passes the
						// success screen's outcome on.
						InvestBidNextActivity.this.startActivityForResult(intent, 37120);
					}
				} else {
					// A session-timeout or crowd-out state code shows a dialog whose previous
					// button clears the stored login. It then either clicks the home button, when
					// running in HomeActivity, or returns SESSION_TIMEOUT_RESULT_CODE and
					// finishes; any other failure shows the server message.
					if (command.stateCode != null && (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(LOGIN_CROWD_OUT_CODE))) {
						ErrorDialogUtil.showErrorDialog(mActivity.get(), command.resData.toString(), new ETongDaiDialog.ETongDaiDialogListener() {
							
							@Override
							public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
								dialog.dismiss();
								
								((YiTongDaiApplication)mActivity.get().getApplication()).setUserLoginInfo(null);
								if (mActivity.get() instanceof HomeActivity) {
									HomeActivity.mHomeBt.performClick();
									return;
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
					}else {
						showError((String) command.resData);
					}
				}
				
				// Runs after both success and failure of a bid reply; the SMS branch leaves the
				// submit button untouched.
				submitBt.setBackgroundColor(getResources().getColor(R.color.my_handbg));
				submitBt.setClickable(true);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only the three listed result codes from the success screen are relayed; each one
		// finishes this screen with the same code, and any other result keeps it open.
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
		}
	}

	/**
	 * Dismisses the dialog only if it is still showing; the SMS success dialog is given this
	 * activity as its listener.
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

	/**
	 * Reports page resume and pause to the TalkingData TCAgent, paired with onPause.
	 */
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

	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	
}
