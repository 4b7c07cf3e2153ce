/*
 * Runs the second step of a card top-up. onCreate fills the order number, channel value, name and
 * ID number from the "indentbody" extra, and the amount from "topmoney". The user picks a bank
 * from a wheel popup, enters a card number and phone, requests an SMS code, then submits. The
 * SMS-code reply writes randomValidateId and tradeId into views, and submit reads them back, so
 * submit is refused until a code has been sent. Replies arrive on BaseHandler subclasses. A top-up
 * reply opens a success or failure screen and then finishes this one.
 */
package com.renrovik.p2p.etongdai.activity.top_up;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.top_up.Edactivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.data.vo.FengfuTopBody;
import com.renrovik.p2p.etongdai.data.vo.FfuBodyVo;
import com.renrovik.p2p.etongdai.data.vo.IndentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.home.my_account.top_up.Fengfu_top_nosucces;
import com.renrovik.p2p.etongdai.fragment.home.my_account.top_up.FfuTopSuccesActivity;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.TimeCount;
import com.renrovik.p2p.etongdai.util.Util;
import com.way.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

public class Ffu_TopUpnexteActivity extends BaseFragmentActivity {

	/**
	 * autocode is bound to the send-code view (gain_authcode) and BankcardTv to the bank picker
	 * view (educationnn). Both are routed through listener.
	 */
	private TextView autocode, BankcardTv, idcard;

	private TextView edTv;

	/**
	 * These views also hold data. bankcode is handed to the wheel popup together with BankcardTv.
	 * tradeId and randomValidateId are filled from the SMS-code reply and sent back with the
	 * top-up request.
	 */
	private TextView actualMoney, val, bankcode,tradeId,randomValidateId;

	private EditText bankcard, bankphone, bankauthcode;

	private TextView indentId, realname, moneyText;

	private Button ffsubmit;

	private PopupWindow mpWindow;

	private List<String> list;

	private String money;

	/**
	 * This is a 120-second countdown that ticks every second. It is attached to autocode and
	 * started only after a successful SMS-code reply.
	 */
	private TimeCount timeCount;
	private String phoneNumberString;

	/**
	 * province holds the "codename" extra and provinces holds the "code" extra. Both arrays are
	 * passed to the wheel popup.
	 */
	private String[] province = null;
	private String[] provinces = null;
	private static String cardk, cardno;
	/**
	 * This is the extra key under which the whole top-up reply object is passed to the success
	 * screen.
	 */
	public static final String BID_SUCCESS = "bid_success";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_ff_top_up_next_view);
		initView();
		// initView must run first, because it assigns navigationView and every view that addClick
		// and the next lines use.
		addClick();
		money = getIntent().getStringExtra("topmoney");
		moneyText.setText(money);
		actualMoney.setText(Util.formDiaplayAmt(money));
		

	}

	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		ClickUtil.setClickListener(listener, ffsubmit, autocode, edTv,
				BankcardTv);
	}

	/**
	 * One listener serves the submit, send-code, limit-info and bank-picker views, and switches on
	 * the view id.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ff_submit:
				// Submit checks run in this order: bank chosen, card length at least 12, phone
				// present and at least 11 characters, code typed, code sent, network up, then
				// Util.isMobile. The first check that fails shows its message and stops. For
				// example, an 11-digit card is rejected at the second check.
				if (BankcardTv.getText().toString().length() == 0) {
					showError("请选择银行卡");
					return;
				}
				mApplication = (YiTongDaiApplication) getApplication();
				HashMap<String, String> paramHashMap = new HashMap<String, String>();
				String realnameTv = realname.getText().toString();
				String bankphoneTv = bankphone.getText().toString();
				String bankcardRv = bankcard.getText().toString();
				String idTv = idcard.getText().toString();
				int phoneLength = bankphoneTv.length();
				int ValTvLendth = randomValidateId.getText().toString().length();
				int bankTvLengg = bankcardRv.length();
				if(bankTvLengg<12){
					showError("请输入12-19位的银行卡");
					return;
				}
				if (phoneLength == 0) {
					showError("请输入银行预留手机号码");
					return;
				} else if (phoneLength<11) {
					showError("请输入正确的手机号码");
					return;
				}
				String bankpString = bankauthcode.getText().toString();
				if (bankpString.length() == 0) {
					showError("输入验证码");
					return;
				} 
				else if (ValTvLendth == 0) {
					showError("您还未发验证码");
					return;
				} 
				else if (isNetWorkConnected(Ffu_TopUpnexteActivity.this)==false) {
					showError("请检查网络");
					return;
				} 
				else if (Util.isMobile(bankphoneTv) == false) {
					showError("请输入正确的手机号码");
				} else if (mApplication != null) {
					// Without login info, nothing is sent and no message is shown.
					UserLoginVo vo = mApplication.getUserLoginInfo();
					if (vo != null) {
						paramHashMap.put("useId", vo.getUserId());
						paramHashMap.put("channelVal", val.getText().toString());
						paramHashMap.put("requestId", indentId.getText()
								.toString());
						paramHashMap.put("bankCode", bankcode.getText()
								.toString());
						paramHashMap.put("bankAccount", bankcardRv);
						// ID number and name come from the views filled from the order body. The
						// send-code branch takes them from the login record instead.
						paramHashMap.put("idNumber", idTv);
						paramHashMap.put("name", realnameTv);
						paramHashMap.put("mobilePhone", bankphoneTv);
						// These two values echo the SMS-code reply and tie this top-up to the code
						// the user typed.
						paramHashMap.put("tradeId", tradeId.getText().toString());
						paramHashMap.put("randomValidateId", randomValidateId.getText().toString());
						paramHashMap.put("randomCode", bankpString);
						new RequestCommand().requestFfTopUp(new RequestTop(
								Ffu_TopUpnexteActivity.this),
								Ffu_TopUpnexteActivity.this, paramHashMap);
					}
				}
				break;
			// The send-code path repeats the bank, card and phone checks and also needs a
			// non-empty order number. It does not check the network, and it sends no tradeId or
			// code.
			case R.id.gain_authcode:
				String bankJIe = BankcardTv.getText().toString().trim();
				if (BankcardTv.getText().toString().length() == 0) {
					showError("请选择银行卡");
					return;
				}
				String bankphoneTvv = bankphone.getText().toString();
				String idcardTv = idcard.getText().toString();
				String realnameTv1 = realname.getText().toString();
				String bankTv = bankcard.getText().toString();
				int bankTvLeng = bankTv.length();
				int phoneLengthh = bankphoneTvv.length();
				if(bankTvLeng <12){
					showError("请输入12-19位数的银行卡");
					return;
				}
				if(phoneLengthh==0){
					showError("请输入银行预留手机号码");
					return;
				}else if (phoneLengthh<11) {
						showError("请输入正确的手机号码");
						return;

				}
				else if (Util.isMobile(bankphoneTvv) == false) {
					showError("请输入正确的手机号码");
				} else if ( indentId.getText().toString().length()==0) {
					showError("获取订单号失败");
				} else {
					System.out.println(""+bankcode.getText());
					HashMap<String, String> paramHashMapp = new HashMap<String, String>();
					mApplication = (YiTongDaiApplication) getApplication();
					if (mApplication != null) {
						UserLoginVo vo = mApplication.getUserLoginInfo();
						if (vo != null) {
							paramHashMapp.put("useId", vo.getUserId());
							paramHashMapp.put("channelVal", val.getText().toString());
							paramHashMapp.put("requestId", indentId.getText()
									.toString());
							paramHashMapp.put("bankCode", bankcode.getText()
									.toString());
							paramHashMapp.put("bankAccount", bankTv);
							paramHashMapp.put("idNumber", vo.getUseIdentityNum());
							paramHashMapp.put("name", vo.getUseName());
							paramHashMapp.put("mobilePhone", bankphoneTvv);

							new RequestCommand().requestFfSmCode(
									new RequestmsdHandler(
											Ffu_TopUpnexteActivity.this),
									Ffu_TopUpnexteActivity.this, paramHashMapp);
						}
					}
				}
				break;

			// Opens the screen that only inflates the limit-description layout.
			case R.id.ed_selsect:
				Intent intent = new Intent(Ffu_TopUpnexteActivity.this,
						Edactivity.class);
				startActivity(intent);
				break;
			// The popup gets the bank names, the BankcardTv view, the codes and the bankcode view.
			// It is anchored at the bottom-right of the credit_scrow view.
			case R.id.educationnn:
				mpWindow = DialogUtil.showWheelView(
						Ffu_TopUpnexteActivity.this, province,
						BankcardTv, provinces, bankcode);
				mpWindow.showAtLocation(
						(View) Ffu_TopUpnexteActivity.this
								.findViewById(R.id.credit_scrow),
						Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
				break;
			default:
				break;
			}
		}
	};

	private void initView() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		// 发验证码
		autocode = (TextView) findViewById(R.id.gain_authcode);
		actualMoney = (TextView) findViewById(R.id.actual_money);
		indentId = (TextView) findViewById(R.id.indent_tv);
		bankcard = (EditText) findViewById(R.id.bankcard_et);
		realname = (TextView) findViewById(R.id.realname);
		idcard = (TextView) findViewById(R.id.idcard);
		bankphone = (EditText) findViewById(R.id.phone_et);
		bankauthcode = (EditText) findViewById(R.id.bank_authcode_et);
		ffsubmit = (Button) findViewById(R.id.ff_submit);
		val = (TextView) findViewById(R.id.abc);
		edTv = (TextView) findViewById(R.id.ed_selsect);
		bankcode = (TextView) findViewById(R.id.bankcode);
		randomValidateId=(TextView) findViewById(R.id.randomValidateId);
		tradeId=(TextView) findViewById(R.id.tradeId);
		BankcardTv = (TextView) findViewById(R.id.educationnn);
		// The countdown is only created here. RequestmsdHandler binds it to autocode and starts
		// it.
		timeCount = new TimeCount(120 * 1000, 1000);
		provinces = getIntent().getStringArrayExtra("code");
		province = getIntent().getStringArrayExtra("codename");
		moneyText = (TextView) findViewById(R.id.abcd);
		// The "indentbody" extra must be present. If it is missing, the cast yields null and
		// getBody() throws during onCreate.
		IndentBodyVo indentbodyvo =(IndentBodyVo) getIntent().getSerializableExtra("indentbody");
		indentId.setText(indentbodyvo.getBody().getRequestId());
		val.setText(indentbodyvo.getBody().getChannelval());
		realname.setText(indentbodyvo.getBody().getName());
		idcard.setText(indentbodyvo.getBody().getIdNumber());
	}

	/**
	 * Returns true only when the context is non-null, there is an active network, and that network
	 * reports itself available. Every other case returns false.
	 */
	public static boolean isNetWorkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/** 获取订单号 */
	private void getindentno() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getApplication();
		String Mone = moneyText.getText().toString();
		Double payamt = Double.parseDouble(money);
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				paramHashMap.put("channel", "fengfu");
				paramHashMap.put("payAmt", "" + payamt);
				paramHashMap.put("charge", "0.0");
				paramHashMap.put("realAmt", "" + payamt);
				new RequestCommand().requestIndentNo(
						new RequestHandler(Ffu_TopUpnexteActivity.this), this,
						paramHashMap);
			}
		}
	}

	/** 确认申请 */
	private void confirm() {

		mApplication = (YiTongDaiApplication) getApplication();
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		String realnameTv = realname.getText().toString();
		String bankphoneTv = bankphone.getText().toString();
		String bankcardRv = bankcard.getText().toString();
		String idTv = idcard.getText().toString();
		int phoneLength = bankphoneTv.length();
		String ValTv = randomValidateId.getText().toString();
		int ValTvLendth = ValTv.length();

		if (phoneLength == 0) {
			showError(R.string.error_009);
			return;
		}else if (tradeId.getText().toString().length()==0) {
			showError("获取单号失败");
			return;
		} 
		else if (ValTvLendth == 0) {
			showError("您还未发验证码");
			return;
	      	}
		String bankpString = bankauthcode.getText().toString();
		int codeLength = bankpString.length();

		if (codeLength == 0) {
			showError("输入验证码");
			return;
		} else if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				paramHashMap.put("channelVal", val.getText().toString());
				paramHashMap.put("requestId", indentId.getText().toString());
				paramHashMap.put("bankCode", bankcode.getText().toString());
				paramHashMap.put("bankAccount", bankcardRv);
				paramHashMap.put("idNumber", idTv);
				paramHashMap.put("name", realnameTv);
				paramHashMap.put("mobilePhone", bankphoneTv);
				paramHashMap.put("tradeId", tradeId.getText().toString());
				paramHashMap.put("randomValidateId", randomValidateId.getText().toString());
				paramHashMap.put("randomCode", bankpString);

				new RequestCommand().requestFfTopUp(new RequestTop(
						Ffu_TopUpnexteActivity.this),
						Ffu_TopUpnexteActivity.this, paramHashMap);
			}
		}

	}

	/**
	 * Handles the order-number reply. On failure, command.resData is a message string that is
	 * shown to the user.
	 */
	private class RequestHandler extends BaseHandler {
		public RequestHandler(Activity aActivity) {
			super(aActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// command is read only after super.handleMessage(msg) has run, and only for the
			// matching message code.
			if (msg.what == Constants.INDENTNO) {
				if (command.isSuccess) {
					IndentBodyVo resData = (IndentBodyVo) command.resData;
				} else {
					showError((String) command.resData);
				}
			}
		}
	};

	/**
	 * Handles the top-up reply. Both outcomes cast resData to FengfuTopBody and pass its recId as
	 * "no". Success also passes the displayed amount and the whole object under BID_SUCCESS, while
	 * failure passes the reply's info text. This screen finishes right after either launch, so
	 * Back does not return to the form.
	 */
	private class RequestTop extends BaseHandler {
		public RequestTop(Activity aActivity) {
			super(aActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == Constants.FFTOP_UP) {
				if (command.isSuccess) {
					FengfuTopBody vo = (FengfuTopBody) command.resData;
					System.out.println("zchuzhcuzhuixchuioxzchxuiozhcuizh");
					Intent intent = new Intent(Ffu_TopUpnexteActivity.this,
							FfuTopSuccesActivity.class);
					intent.putExtra(BID_SUCCESS, vo);
					intent.putExtra("no", vo.getBody().getRecId());
					intent.putExtra("money", moneyText.getText().toString());
					startActivityForResult(intent, 37129);
					finish();
				} else {
					FengfuTopBody vo = (FengfuTopBody) command.resData;
					Intent intent = new Intent(Ffu_TopUpnexteActivity.this,
							Fengfu_top_nosucces.class);
					intent.putExtra("info", vo.getInfo());
					intent.putExtra("no", vo.getBody().getRecId());
					startActivityForResult(intent, 37120);
					finish();
				}
			}
		}
	};

	/**
	 * Handles the SMS-code reply. Success is judged by the returned randomValidateId being longer
	 * than one character, not by command.isSuccess.
	 */
	private class RequestmsdHandler extends BaseHandler {
		public RequestmsdHandler(Activity aActivity) {
			super(aActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.FFSMCODE) {
				FfuBodyVo vo = (FfuBodyVo) command.resData;
				if (vo.getRandomValidateId().length() >1) {
					// The countdown runs on the send-code view, and focus moves to the code field
					// so the user can type the code.
					timeCount.setTextView(autocode);
					timeCount.start();
					bankauthcode.requestFocus();
					// Stores the reply's ids in views so the submit path can send them back.
					randomValidateId.setText(vo.getRandomValidateId());
					tradeId.setText(vo.getTradeId());

					phoneNumberString = bankphone.getText().toString();
					// The masked number keeps the first and last three characters. For example,
					// "13812345678" becomes "138*****678". Numbers shorter than 6 characters get
					// no confirmation message.
					if (phoneNumberString.length()>=6) {
						String startString = phoneNumberString.substring(0, 3);
						String endString = phoneNumberString.substring(	
								phoneNumberString.length() - 3,phoneNumberString.length());
						String errString = "短信验证码已发送至"+startString+"*****"+endString;
						showError(errString);
					}
				} else {
					// On failure, the same reply object is cast again and its info text is shown.
					FfuBodyVo voo = (FfuBodyVo) command.resData;
					showError(voo.getInfo());
				}
			}
		}
	};

}
