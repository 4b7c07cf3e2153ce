/*
 * Drives the second step of a bank-card top-up: it shows the order details from the "indentbody"
 * extra and the amount from "topmoney", then collects the card number, phone number and SMS code.
 * The code button sends either a first rongbaoRequest or, on resend, a getRongbaoMessageCode call.
 * Its handler stores the returned FfuBodyVo, sets authCodeSent, starts the countdown on the button
 * and fills the randomValidateId and tradeId views. Submit is accepted only after ffuBody is set,
 * and sends rongbaoQuikComplete with that trade id and the typed code; its handler opens a
 * success, waiting or failure screen. Both handlers read the outcome from RequestTask's static
 * success and result fields.
 */
package com.renrovik.p2p.etongdai.activity.top_up;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.net.ActivityHandler;
import com.renrovik.p2p.etongdai.net.ApiClient;
import com.renrovik.p2p.etongdai.net.RequestTask;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.data.vo.FengfuTopBody;
import com.renrovik.p2p.etongdai.data.vo.FfuBodyVo;
import com.renrovik.p2p.etongdai.data.vo.IndentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.home.my_account.top_up.Fengfu_top_nosucces;
import com.renrovik.p2p.etongdai.fragment.home.my_account.top_up.Fengfu_top_wait;
import com.renrovik.p2p.etongdai.fragment.home.my_account.top_up.FfuTopSuccesActivity;
import com.renrovik.p2p.etongdai.util.AuthCodeTimer;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint warning for the non-static Handler subclasses declared inside this activity.
 */
@SuppressLint("HandlerLeak")
public class Rbao_TopUpnexteActivity extends BaseActivity {
	private TextView authCodeButton;
	private EditText authCodeInput;
	/**
	 * Null until a code request succeeds; the submit branch treats a non-null value as proof that
	 * a code was requested.
	 */
	private FfuBodyVo ffuBody = null;
	/**
	 * Set only when a code response arrives, and used to build the masked phone number in the
	 * confirmation toast.
	 */
	private String phoneNumber;
	private TextView bankCodeView;
	private TextView randomCodeView;
	private TextView tradeIdView;
	private TextView actualMoneyView;
	private TextView moneyView;
	private EditText phoneInput;
	private Button submitButton;
	/**
	 * Each successful code response points this timer at authCodeButton and starts it; onDestroy
	 * cancels it.
	 */
	private AuthCodeTimer countDownTimer;
	/** 验证码是否已经发送 */
	private boolean authCodeSent = false;
	/** 银行卡号 */
	private EditText bankCardInput;
	/**
	 * Kept as the raw string from the Intent; it is shown unchanged in moneyView and passed
	 * through MoneyFormatUtil for the received-amount view.
	 */
	private String topMoney;
	/** 渠道值 */
	private TextView channelView;
	/** 订单号 */
	private TextView requestIdView;
	/** 姓名 */
	private  TextView nameView;
	/** 身份证 */
	private  TextView idNumberView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_rb_top_up_next_view);
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		authCodeButton = (TextView) findViewById(R.id.gain_authcode);
		actualMoneyView = (TextView) findViewById(R.id.actual_money); // 到账金额
		requestIdView = (TextView) findViewById(R.id.indent_tv); // 订单号
		
		bankCardInput = (EditText) findViewById(R.id.bankcard_et); // 银行卡卡号
		nameView =  (TextView) findViewById(R.id.realname); // 姓名
		idNumberView = (TextView) findViewById(R.id.idcard); // 身份证号
		phoneInput = (EditText) findViewById(R.id.phone_et); // 手机号
		authCodeInput = (EditText) findViewById(R.id.bank_authcode_et); // 验证码
		submitButton = (Button) findViewById(R.id.rb_submit); // 充值
		bankCodeView = (TextView) findViewById(R.id.bankcode); // 银行编码
		
		randomCodeView = (TextView) findViewById(R.id.randomValidateId);
		tradeIdView = (TextView) findViewById(R.id.tradeId);
		
		moneyView = (TextView) findViewById(R.id.abcd); // 充值金额
		channelView = (TextView) findViewById(R.id.abc); // 渠道值
		
		countDownTimer = new AuthCodeTimer();
		
		Intent intent = getIntent();
		// The activity requires the "indentbody" extra with a non-null body; without it the
		// setText calls below throw a NullPointerException.
		IndentBodyVo body = (IndentBodyVo) intent.getSerializableExtra("indentbody");
		/** 处理用户和参数--消息 **/
		requestIdView.setText(body.getBody().getRequestId());
		nameView.setText(body.getBody().getName());
		idNumberView.setText(body.getBody().getIdNumber());
		channelView.setText(body.getBody().getChannelval());
		
		/* 返回键事件 */
		navigationView.getGoBackBtn().setOnClickListener(goBackListener);
		
		/* 注册各个按钮的点击事件（需要小心 为null的控件） */
		ViewClickUtil.setClickListeners(clickListener, submitButton, authCodeButton);
		/* 获取充值金额 */
	    topMoney = (String)getIntent().getStringExtra("topmoney");
	    // The raw amount in moneyView is what the quick-complete handler later forwards as "money"
	    // to the result screens.
	    moneyView.setText(topMoney);
	    actualMoneyView.setText(MoneyFormatUtil.format(topMoney));
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep running against authCodeButton after the
		// activity is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}

	/** 各个按钮点击事件 **/
	public OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.gain_authcode: // 获取短信验证码
				String phone = phoneInput.getText().toString();
				String bankCard = bankCardInput.getText().toString();
				int cardLength = bankCard.length();
				int phoneLength = phone.length();
				// Only a minimum length is checked here, so an 11-digit card is rejected and a
				// 20-digit one passes.
				if(cardLength < 12) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入12-19位数的银行卡");
					return;
				}
				// An empty phone gets its own prompt; a phone of 1 to 10 characters gets the
				// "incorrect number" prompt, and 11 or more characters still has to pass
				// isMobileNumber.
				if(phoneLength == 0) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入银行预留手机号码");
					return;
				}
				if (phoneLength < 11) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入正确的手机号码");
					return;
				}
				if(!MoneyFormatUtil.isMobileNumber(phone)) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入正确的手机号码");
					return;
				}
				// The order id comes from the "indentbody" extra; without it the server calls
				// below would have no requestId.
				if(requestIdView.getText().toString().length() == 0) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "获取订单号失败");
					return;
				}
				System.out.println(bankCodeView.getText());
				Map<String, String> params = new HashMap<String, String>();
				application = (YiTongDaiApplication) getApplication();
				if (application != null) {
					UserLoginVo userLoginVo = application.userLoginVo;
					if (userLoginVo != null) {
						String authCodeButtonText = authCodeButton.getText()
								.toString();
						
						// After a code has been sent, the button text decides what happens. While
						// it shows anything other than the initial or resend label, such as a
						// running countdown, the click does nothing. When it shows the resend
						// label, only user id, channel and order id go to getRongbaoMessageCode.
						if (authCodeSent
								&& !authCodeButtonText.equals("获取验证码")) {

							if (authCodeSent
									&& authCodeButtonText.equals("重新发送")) {
								
								params.put("useId", userLoginVo.getUserId());
								params.put("channelVal", channelView.getText().toString());
								params.put("requestId", requestIdView.getText().toString());
								
								ApiClient client = new ApiClient();
								RongbaoCodeHandler handler = new RongbaoCodeHandler(
										Rbao_TopUpnexteActivity.this);
								RequestParams requestParams = new RequestParams(
										MessageCodes.RONGBAO_MESSAGE_CODE,
										handler);
								requestParams.params = params;
								requestParams.path = "service/payment/getRongbaoMessageCode";
								requestParams.loadingMessage = "加载中...";
								requestParams.showLoading = true;
								requestParams.activity = Rbao_TopUpnexteActivity.this;
								RequestTask task = new RequestTask(Rbao_TopUpnexteActivity.this,
										requestParams);
								task.execute();
							}
							break;
						}
						
						// Reached when no code has been sent yet, or when the button shows the
						// initial label again. This sends the full bank details. Identity number
						// and name come from the logged-in user here, while submit reads them from
						// the views.
						params.put("useId", userLoginVo.getUserId());
						params.put("channelVal", channelView.getText()
								.toString());
						params.put("requestId", requestIdView.getText()
								.toString());
						params.put("bankCode", bankCodeView.getText()
								.toString());
						params.put("bankAccount", bankCard);
						params.put("idNumber", userLoginVo.getUseIdentityNum());
						params.put("name", userLoginVo.getUseName());
						params.put("mobilePhone", phone);
						
						ApiClient client = new ApiClient();
						RongbaoCodeHandler handler = new RongbaoCodeHandler(
								Rbao_TopUpnexteActivity.this);
						RequestParams requestParams = new RequestParams(
								MessageCodes.RONGBAO_REQUEST, handler);
						requestParams.params = params;
						requestParams.path = "service/payment/rongbaoRequest";
						requestParams.loadingMessage = "加载中...";
						requestParams.showLoading = true;
						requestParams.activity = Rbao_TopUpnexteActivity.this;
						RequestTask task = new RequestTask(Rbao_TopUpnexteActivity.this, requestParams);
						task.execute();
					}
				}
			break;
			case R.id.rb_submit: // 提交
				
				application = (YiTongDaiApplication) getApplication();
				Map<String, String> params0 = new HashMap<String, String>();
				String name = nameView.getText().toString();
				String phone0 = phoneInput.getText().toString();
				String bankCard1 = bankCardInput.getText().toString();
				String idNumber = idNumberView.getText().toString();
				int phoneLength0 = phone0.length();

				// Submit repeats the length checks. isMobileNumber runs later, only after the code
				// and network checks have passed.
				if(bankCard1.length() < 12) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入12-19位的银行卡");
					return;
				}
				if(phoneLength0 == 0) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入银行预留手机号码");
					return;
				}
				if(phoneLength0 < 11) {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入正确的手机号码");
					return;
				}
				
				String authCode = authCodeInput.getText().toString();
				int lenght = authCode.length();
				// Requires a successful code response (ffuBody set) and a button not showing the
				// initial label. Otherwise the user is told no code has been sent yet.
				if (ffuBody != null && !ffuBody.equals("")
						&& !authCodeButton.getText().toString()
								.equals("获取验证码")) {

					if (lenght == 0) {
						ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入验证码");
						return;
					}
					// The code must be exactly 6 characters: "12345" and "1234567" are both
					// rejected before any network check.
					if (lenght != 6) {
						ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入正确的验证码");
						return;
					} else {
						// Checked before the request so an offline device gets a plain prompt
						// instead of a failed call.
						boolean isNetworkAvailable = Rbao_TopUpnexteActivity.isNetworkAvailable(Rbao_TopUpnexteActivity.this);
						if (!isNetworkAvailable) {
							ToastUtil.show(Rbao_TopUpnexteActivity.this, "请检查网络");
							return;
						}
						
						if(!MoneyFormatUtil.isMobileNumber(phone0)) {
							ToastUtil.show(Rbao_TopUpnexteActivity.this, "请输入正确的手机号码");
							return;
						}
						
						if (application != null) {
							UserLoginVo userLoginVo = application.userLoginVo;
							if (userLoginVo != null) {
								params0.put("useId", userLoginVo.getUserId());
								params0.put("channelVal", channelView.getText().toString());
								params0.put("requestId", requestIdView.getText().toString());
								params0.put("bankCode", bankCodeView.getText().toString());
								params0.put("bankAccount", bankCard1);
								params0.put("idNumber", idNumber);
								params0.put("name", name);
								params0.put("mobilePhone", phone0);
								// tradeId was filled from the code response by RongbaoCodeHandler;
								// randomCode is the SMS code the user typed.
								params0.put("tradeId", tradeIdView.getText().toString());
								params0.put("randomCode", authCode);
								ApiClient client = new ApiClient();
								QuickCompleteHandler handler = new QuickCompleteHandler(
										Rbao_TopUpnexteActivity.this);
								RequestParams requestParams = new RequestParams(
										MessageCodes.RONGBAO_QUICK_COMPLETE, handler);
								requestParams.params = params0;
								requestParams.path = "service/payment/rongbaoQuikComplete";
								requestParams.loadingMessage = "加载中...";
								requestParams.showLoading = true;
								requestParams.activity = Rbao_TopUpnexteActivity.this;
								RequestTask task = new RequestTask(Rbao_TopUpnexteActivity.this, requestParams);
								task.execute();
							}
						}
						break;
					}
				} else {
					ToastUtil.show(Rbao_TopUpnexteActivity.this, "您还未发验证码");
					break;
				}
			} // switch (view.getId()) { end
		} // public void onClick(View view) { end

		

	}; // public OnClickListener clickListener = new OnClickListener() { end

	/** 充值处理类 */
	private final class QuickCompleteHandler extends ActivityHandler {

		public QuickCompleteHandler(Activity activity) {
			super(activity);
		}

		/**
		 * Acts only on RONGBAO_QUICK_COMPLETE and reads the shared static outcome in RequestTask.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MessageCodes.RONGBAO_QUICK_COMPLETE) {
				if (RequestTask.success) {
					if (RequestTask.result != null) {
						FengfuTopBody body = (FengfuTopBody) RequestTask.result;
						Intent intent = null;

						intent = new Intent(Rbao_TopUpnexteActivity.this, FfuTopSuccesActivity.class);
						intent.putExtra("bid_success", body);
						intent.putExtra("no", body.getBody().getRecId());
						intent.putExtra("money", moneyView.getText()
								.toString());

						// All three result screens are started with the same request code, and
						// this activity then finishes, so going back from them does not return
						// here.
						startActivityForResult(intent, 37129);
						finish();
					}
				} else {
					// On failure the result is still cast to FengfuTopBody. Its code picks the
					// branch: "errorCode" only shows the info text and keeps this screen,
					// "processing" opens the waiting screen, and any other code opens the failure
					// screen.
					FengfuTopBody body = (FengfuTopBody) RequestTask.result;
					Intent intent = null;
					// When YiTongDaiApplication.isActive is set, the failure is ignored here: no
					// toast and no screen change.
					if (!YiTongDaiApplication.isActive) {
						if ("errorCode".equals(body.getCode())) {
							ToastUtil.show(Rbao_TopUpnexteActivity.this,
									body.getInfo());
						} else if ("processing".equals(body.getCode())) {
							intent = new Intent(Rbao_TopUpnexteActivity.this,
									Fengfu_top_wait.class);
							intent.putExtra("no", body.getBody().getRecId());
							intent.putExtra("money", moneyView.getText()
									.toString());

							startActivityForResult(intent, 37129);
							finish();
						} else {
							intent = new Intent(Rbao_TopUpnexteActivity.this,
									Fengfu_top_nosucces.class);
							intent.putExtra("no", body.getBody().getRecId());
							intent.putExtra("info", body.getInfo());

							startActivityForResult(intent, 37129);
							finish();
						}
					}
				}
			}
		}
	}

	/** 获取验证码处理类 */
	private final class RongbaoCodeHandler extends ActivityHandler {

		public RongbaoCodeHandler(Activity activity) {
			super(activity);
		}

		/**
		 * Serves both the first request and the resend. Success and failure are handled the same
		 * way for either message code.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MessageCodes.RONGBAO_REQUEST || msg.what == MessageCodes.RONGBAO_MESSAGE_CODE) {
				if (RequestTask.success) {
					if (RequestTask.result != null) {
						ffuBody = (FfuBodyVo) RequestTask.result;
						// Setting authCodeSent makes the next button click depend on the button
						// text. The timer takes over authCodeButton from here.
						authCodeSent = true;
						countDownTimer.textView = authCodeButton;
						countDownTimer.start();
						authCodeInput.requestFocus();
						
						randomCodeView.setText(ffuBody.getRandomValidateId());
						tradeIdView.setText(ffuBody.getTradeId());
						
						
						phoneNumber = phoneInput.getText().toString();

						// Masks the middle of the number, e.g. 13800001234 becomes 138*****234.
						// Numbers shorter than 6 characters get no toast.
						if (phoneNumber.length() >= 6) {
							String msgAlertKey1 = "短信验证码已发送至";
							String num1 = phoneNumber.substring(0, 3);
							String num2 = "*****";
							String num3 = phoneNumber.substring(phoneNumber.length() - 3, phoneNumber.length());
							String msgAlertKey = msgAlertKey1 + num1 + num2 + num3;
							ToastUtil.show(Rbao_TopUpnexteActivity.this, msgAlertKey);
						}
					}
				} else {
					// Clearing the flag makes the next click send the full rongbaoRequest again.
					// On this path the result is treated as a String message.
					authCodeSent = false;
					if (!YiTongDaiApplication.isActive) {
						ToastUtil.show(Rbao_TopUpnexteActivity.this,
								(String) RequestTask.result);
					}
				}
			}
		}
	}

	/**
	 * Returns false for a null context or when there is no active network; otherwise it returns
	 * that network's isAvailable value.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager connMgr;
		if (context != null) {
			connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (info != null) {
				result = info.isAvailable();
			}
		}
		return result;
	}

}
