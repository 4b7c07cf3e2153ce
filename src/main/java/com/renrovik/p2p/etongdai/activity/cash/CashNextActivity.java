package com.renrovik.p2p.etongdai.activity.cash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.network.ActivityHandler;
import com.renrovik.p2p.etongdai.network.ApiClient;
import com.renrovik.p2p.etongdai.network.RequestTask;
import com.renrovik.p2p.etongdai.data.vo.CashCompleteBody;
import com.renrovik.p2p.etongdai.util.AuthCodeTimer;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;

import java.util.HashMap;

/**
 * 体现下一步  短信验证，输入交易密码
 */
@SuppressLint("HandlerLeak")
public class CashNextActivity extends BaseActivity {

	private TextView smsInfoText;
	private Button resendButton, submitButton,operationButton;
	private EditText smsCodeEdit;
	private String cashMoney,actualMoney;
	private SWPINPadEdit passwordEdit;
	
	private YiTongDaiApplication app;
	private String mobile;
	/**
	 * Set only by startSmsCountdown; submit refuses to send until it is true.
	 */
	public boolean smsCodeSent;
    /**
     * Replaced by a new timer on each countdown start; onDestroy cancels whichever one is current.
     */
    private AuthCodeTimer smsTimer;
    
    private String userId;

	/**
	 * 返回上一页图标
	 */
	private Button backButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_next);

		smsInfoText = (TextView) findViewById(R.id.tv_sms_info);
		smsCodeEdit = (EditText) findViewById(R.id.et_password_sms);
		resendButton = (Button) findViewById(R.id.bt_again);
		passwordEdit = (SWPINPadEdit) findViewById(R.id.met_password);
		submitButton = (Button) findViewById(R.id.bt_submit_nextt);
		backButton = (Button) findViewById(R.id.goBackBtn);
		operationButton = (Button) findViewById(R.id.operationBtn);
		
		passwordEdit.setShowHighlighted(true);
		passwordEdit.setKeyboardType(0);
		passwordEdit.setCipherKey("MIGfMA0GCSnCDIy0MWWNWVPJS1YFSEAQvCDPzQTh17X29JbpFrswO6aIO2iktmTikQaNZbm8+2/JjWak850bbMC+COWdStekCjt2tB5QydsCrGle1FdTr9WS9Ozz/MgMieLum6x5BUmuy9PkYr0UHUMRDl9nnAmdHbtmbQ0X5DCXc4BeqsJ8TE72W3BinlrMwx7d3ysyBzvqSEfcSdWPDWGZ");		
		
        // Starting the countdown here also sets smsCodeSent, so submit is allowed without first
        // pressing resend.
        startSmsCountdown();
        
		backButton.setOnClickListener(backClickListener);
		ViewClickUtil.setClickListener(nextClickListener, operationButton, submitButton, resendButton);
		
		// This uses the inherited application field; the app field is filled separately when
		// resend is pressed.
		application = (YiTongDaiApplication) getApplication();
		if (application != null) {
			userId = application.userInfo.getUserId();
		}
		
		Intent intent = getIntent();
		String smsString = intent.getStringExtra("smsString");
		cashMoney = intent.getStringExtra("mCashMoney");
		actualMoney = intent.getStringExtra("mActualMoney");
		mobile = intent.getStringExtra("mobile");
		
		smsInfoText.setText(smsString);
		
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the countdown from continuing to tick after the screen is gone.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		super.onDestroy();
	}
	
	private final class CashNextHandler extends ActivityHandler{

		public CashNextHandler(Activity activity) {
			super(activity);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MessageCodes.WITHDRAWAL_COMPLETE){
				CashCompleteBody cashData = null;
				Log.i("star", "cashData"+cashData);
				if(RequestTask.isSuccess){
					if(RequestTask.resData != null){
						cashData = (CashCompleteBody)RequestTask.resData;
						Intent intent = new Intent(getApplicationContext(), CashSuccessActivity.class);
						intent.putExtra("actualWithdrawalAmount", cashData.getBody().getActualWithdrawalAmount());
						intent.putExtra("withdrawalAmount", cashData.getBody().getWithdrawalAmount());
						intent.putExtra("bankName", cashData.getBody().getBankName());
						String cashNumber = cashData.getBody().getBankNo();
						// Keeps the last four digits after the prefix, for example bankNo
						// "6222000012345678" gives "尾号5678"; a value shorter than four characters
						// would make substring throw.
						intent.putExtra("bankNo", "尾号"+cashNumber.substring(cashNumber.length()-4));
						startActivity(intent);
					}
				} else {
					// For the "overtimes" code, onFinish is called directly so the countdown's end
					// state applies now, then cancel stops the timer from firing again.
					if(RequestTask.resCode.equals("overtimes")){
						smsTimer.onFinish();
						smsTimer.cancel();
					}
					ToastUtil.show(CashNextActivity.this, (String) RequestTask.resData);
				}
			}
			
			if(msg.what == MessageCodes.SMS_CODE){
				if(RequestTask.isSuccess){
					// Masks the number as the first three digits, "*****", then the last four; for
					// example "13812345678" becomes "138*****5678". A number shorter than 6
					// characters shows the server message instead.
					if(mobile.length() >= 6){
						String smsStr = "短信验证码已发送至" + mobile.substring(0,3) + "*****" + mobile.substring(mobile.length()-4,mobile.length());
						smsInfoText.setText(smsStr);
					}else{
						ToastUtil.show(CashNextActivity.this, (String) RequestTask.resData);
					}
				}
			}
		}

		
	}
	
	private void startSmsCountdown() {
        this.smsTimer = new AuthCodeTimer();
        this.smsTimer.button = this.resendButton;
        this.smsTimer.start();
        this.smsCodeSent = true;
        this.resendButton.setBackgroundResource(R.drawable.button_gray_unselect);
        this.resendButton.requestFocus();
    }

	@Override
	public void onBackPressed() {
		setResult(37128);
		super.onBackPressed();
		finish();
	}
	
	public View.OnClickListener nextClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_again:
				// An empty number shows error_008 and one shorter than 11 digits shows error_009;
				// in both cases no request is sent.
				int len = mobile.length();
				if(len == 0){
					showMessage(R.string.error_008);
				}else if(len < 11){
					showMessage(R.string.error_009);
				}else{
					HashMap<String, String> params = new HashMap<String, String>();
					
					app = (YiTongDaiApplication) getApplication();

					// Message type "1" is sent together with the mobile number and login name for
					// the code request.
					params.put("messageType", "1"); //短信验证码类型
					params.put("useMobile", mobile); // 用户手机号
					params.put("useLoginName", app.userInfo.getUseLoginName()); //用户名
					ApiClient apiClient = new ApiClient();
					// The reply arrives in CashNextHandler under MessageCodes.SMS_CODE.
					ApiClient.sendSmsCode(new CashNextHandler(CashNextActivity.this), CashNextActivity.this, params);
					}
				startSmsCountdown();
				break;
			case R.id.bt_submit_nextt:
				// Checks run in order: SMS code present, SMS code exactly 6 characters, password
				// present, password at least 6 characters, code marked as sent. The first failing
				// check shows its toast and nothing is sent.
				if(smsCodeEdit == null || smsCodeEdit.getText().length() == 0 ){
					ToastUtil.show(CashNextActivity.this, "短信验证码不能为空！");
				}else if (smsCodeEdit.getText().length()!= 6) {
					ToastUtil.show(CashNextActivity.this, "请输入正确的短信验证码！");
				}else if(passwordEdit == null || passwordEdit.getText().length() == 0){
					ToastUtil.show(CashNextActivity.this, "交易密码不能为空！");
				}else if(passwordEdit.getText().length() < 6){
					ToastUtil.show(CashNextActivity.this, "请输入6位以上交易密码！");
				}else if(!smsCodeSent){
					ToastUtil.show(CashNextActivity.this, "请点击发送验证码");
				}else {
					
					HashMap<String, String> bodyParamMap=new HashMap<String, String>();
					
			        bodyParamMap.put("smsCode", smsCodeEdit.getText().toString());	//验证码  
					// The password value is taken from the pad's getPassword, while getText is
					// used only for the length checks above.
					bodyParamMap.put("password", passwordEdit.getPassword());	//交易密码
			        bodyParamMap.put("useId", userId);	//用户Id
					// Both amounts are passed through as received from the intent.
					bodyParamMap.put("withdrawalAmount", cashMoney);	//提现金额
					bodyParamMap.put("actualWithdrawalAmount", actualMoney);	//实际提现金额
					
					
					ApiClient apiClient = new ApiClient();
					CashNextHandler handler = new CashNextHandler(CashNextActivity.this);
					//创建RequestTask
					RequestParams params = new RequestParams(MessageCodes.WITHDRAWAL_COMPLETE, handler);
					params.params = bodyParamMap;
					params.url="service/withdrawal/complete";
					params.loadingText="加载中...";
					params.showLoading=true;
					params.activity=CashNextActivity.this;
				
					//调用后台
					new RequestTask(CashNextActivity.this, params).execute();
			      }
				break;
			case R.id.operationBtn:
				// Opens the withdrawal history without closing this screen.
				Intent intent = new Intent(CashNextActivity.this, CashHistoryActivity.class);
				startActivity(intent);
				break;
	
			default:
				break;
			}
		}
	};
}
