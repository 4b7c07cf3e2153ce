/*
 * Runs a two-step bank-card top-up screen. When the activity is created it reads the "topmoney"
 * argument and requests an order number; the reply fills the order id, channel value, real name
 * and ID number. The user picks a bank from a wheel popup, asks for an SMS code, and then submits.
 * Values returned by the server are kept in text views and read back when later requests are
 * built, so a submit only passes validation after a successful SMS reply has filled
 * randomValidateId. The submit reply opens either a success or a failure activity.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.BidItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.BidItemVo;
import com.renrovik.p2p.etongdai.data.vo.FfuBodyVo;
import com.renrovik.p2p.etongdai.data.vo.IndentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.TimeCount;
import com.way.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ffu_TopUpnexteFragment extends BaseFragment {

	/**
	 * Several of these text views act as storage between requests: indentId, val, randomValidateId
	 * and tradeId are written by server replies and read back into the parameter maps of the SMS
	 * and top-up requests.
	 */
	private TextView val, indentId, bankcode, edTv, BankcardTv, randomValidateId, tradeId, autocode;
	private Button ffsubmit;
	private EditText bankcard, bankphone, bankauthcode;
	private TextView actualMoney, realname, idcard, gain_authcode;
	private String money;
	/**
	 * Both arrays are loaded in initView and passed to the wheel popup together with BankcardTv
	 * and bankcode when the bank selector is tapped.
	 */
	private String[] province = null;
	private String[] provinces = null;
	public PopupWindow mpWindow;
	protected FragmentTransaction mFragmentTransaction;
    /**
     * Gets the bank names from each successful order-number reply. It is never cleared, so a
     * second reply appends its names after the earlier ones.
     */
    private List<String> list = new ArrayList<String>();
	/**
	 * Intent extra key for the returned BidItemVo; the failure path uses the same key.
	 */
	public static final String BID_SUCCESS = "bid_success"; // 充值成功bean

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout is not attached to the container here; it is
		// returned for the framework to attach.
		View view = inflater.inflate(R.layout.fragment_ff_top_up_next_view, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order matters: initView must bind the views before addClick registers listeners on
		// them, and money must be read before getindentno parses it. If "topmoney" is missing or
		// not numeric, Double.parseDouble in getindentno throws.
		super.onActivityCreated(savedInstanceState);
		initView();
		addClick();
		money = getArguments().getString("topmoney");
		actualMoney.setText(money);
		// A 120000 ms countdown with 1000 ms ticks, so 120 one-second steps. It is created here so
		// that it exists before any SMS reply starts it.
		timeCount = new TimeCount(120000, 1000);
		getindentno();

	}

	private void addClick() {
		// A single listener serves all four views and dispatches on the view id.
		ClickUtil.setClickListener(listener, ffsubmit, autocode, edTv, BankcardTv);
	}

	private void initView() {
		// autocode and gain_authcode are bound to the same view, R.id.gain_authcode.
		autocode = (TextView) getView().findViewById(R.id.gain_authcode);
		actualMoney = (TextView) getView().findViewById(R.id.actual_money);
		indentId = (TextView) getView().findViewById(R.id.indent_tv);
		bankcard = (EditText) getView().findViewById(R.id.bankcard_et);
		realname = (TextView) getView().findViewById(R.id.realname);
		idcard = (TextView) getView().findViewById(R.id.idcard);
		bankphone = (EditText) getView().findViewById(R.id.phone_et);
		bankauthcode = (EditText) getView().findViewById(R.id.bank_authcode_et);
		ffsubmit = (Button) getView().findViewById(R.id.ff_submit);
		val = (TextView) getView().findViewById(R.id.abc);
		edTv = (TextView) getView().findViewById(R.id.ed_selsect);
		bankcode = (TextView) getView().findViewById(R.id.bankcode);
		randomValidateId = (TextView) getView().findViewById(R.id.randomValidateId);
		tradeId = (TextView) getView().findViewById(R.id.tradeId);
		// Shows the selected bank name. The submit and SMS click branches map this exact text to a
		// bank code.
		BankcardTv = (TextView) getView().findViewById(R.id.educationnn);
		province = getResources().getStringArray(R.array.province);
		provinces = getResources().getStringArray(R.array.provinces);
		gain_authcode = (TextView) getView().findViewById(R.id.gain_authcode);

	}

	/**
	 * Handles the order-number reply and also the YZPHONEIDENT reply. Any other message id shows
	 * resData as an error string.
	 */
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.INDENTNO) {
				if (command.isSuccess) {
					IndentBodyVo vo = (IndentBodyVo) command.resData;
					// Fills the fields that every later request reads: requestId, channel value,
					// name and ID number.
					indentId.setText(vo.getBody().getRequestId());
					val.setText(vo.getBody().getChannelval());
					realname.setText(vo.getBody().getName());
					idcard.setText(vo.getBody().getIdNumber());
					for (int i = 0; i < vo.getBody().getBanklist().size(); i++) {
						list.add(vo.getBody().getBanklist().get(i).getBankName());
					}
					String[] bankNames = list.toArray(new String[list.size()]);
					if (bankNames.length > 0) {
						System.out.println("000000000000000000" + bankNames[0] + "zgz" + list.size()
								+ "zgz" + list.get(0).toString());
					}
					System.out.println("卡卡卡卡卡卡卡卡卡卡卡卡");
				} else {
					showError((String) command.resData);
				}
			} else if (msg.what == Constants.YZPHONEIDENT) {
				if (command.isSuccess) {
					confirm();
				}
			} else {
				showError((String) command.resData);
			}
		}
	}

	private void getindentno() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getActivity().getApplication();
		// Example: money "100" parses to 100.0, so payAmt and realAmt are both sent as "100.0",
		// and charge is always "0.0".
		Double payamt = Double.parseDouble(money);
		// Without an application object or login info, no request is sent, and the order fields
		// keep their layout text.
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null) {
				paramHashMap.put("useId", vo.getUserId());
				paramHashMap.put("channel", "fengfu");
				paramHashMap.put("payAmt", "" + payamt);
				paramHashMap.put("charge", "0.0");
				paramHashMap.put("realAmt", "" + payamt);
				new RequestCommand().requestIndentNo(new RequestHandler(this), getActivity(),
						paramHashMap);
			}
		}
	}

	private TimeCount timeCount;
	private String phoneNumberString;

	/**
	 * Handles the SMS-code reply. On success it starts the resend countdown and stores the
	 * identifiers that the submit needs.
	 */
	private class RequestmsdHandler extends BaseHandler {

		public RequestmsdHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.FFSMCODE) {
				if (command.isSuccess) {
					FfuBodyVo vo = (FfuBodyVo) command.resData;
					// The countdown is bound to the code button's text, and the button gets the
					// gray background while it runs.
					timeCount.setTextView(autocode);
					timeCount.start();
					autocode.setBackgroundResource(R.drawable.button_gray_unselect);
					bankauthcode.requestFocus();
					// randomValidateId and tradeId from this reply are required by the later
					// submit. An empty randomValidateId makes submit show "您还未发验证码".
					randomValidateId.setText(vo.getRandomValidateId());
					tradeId.setText(vo.getTradeId());
					phoneNumberString = bankphone.getText().toString();
					// Masks the phone number in the confirmation message. Example: "13812345678"
					// becomes "138****5678". With exactly 6 digits the two parts overlap: "123456"
					// becomes "123****3456". Numbers shorter than 6 characters get no message.
					if (phoneNumberString.length() >= 6) {
						String startString = phoneNumberString.substring(0, 3);
						String endString = phoneNumberString.substring(phoneNumberString.length() - 4,
								phoneNumberString.length());
						String errString = "短信验证码已发送至" + startString + "****" + endString;
						showError(errString);
					}
				} else {
					showError((String) command.resData);
					System.out.println("jjjjjjjjjjjjjjjjjjjjjjjjjjj");
				}
			}

		}
	}

	/**
	 * Builds the same SMS request as the gain_authcode click branch, but without a bankCode entry.
	 */
	private void sendSMSCode() {
		String bankphoneTv = bankphone.getText().toString();
		String idcardTv = idcard.getText().toString();
		String nameTv = realname.getText().toString();
		String bankTv = bankcard.getText().toString();

		int phoneLength = bankphoneTv.length();

		if (phoneLength == 0) {
			showError(R.string.error_009);
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			mApplication = (YiTongDaiApplication) getActivity().getApplication();
			if (mApplication != null) {
				UserLoginVo vo = mApplication.getUserLoginInfo();
				if (vo != null) {
					paramHashMap.put("useId", vo.getUserId());
					paramHashMap.put("channelVal", val.getText().toString());
					paramHashMap.put("requestId", indentId.getText().toString());
					paramHashMap.put("bankAccount", bankTv);
					paramHashMap.put("idNumber", idcardTv);
					paramHashMap.put("name", nameTv);
					paramHashMap.put("mobilePhone", bankphoneTv);
					System.out.println("jjjjj");
					new RequestCommand().requestFfSmCode(new RequestmsdHandler(this),
							getActivity(), paramHashMap);
				}
			}
		}
	}

	/**
	 * On success with non-null data, it opens the success activity with the returned item, the
	 * order number and the displayed amount. On failure it opens the failure activity for a result
	 * with request code 37120, passing both the body and the whole reply.
	 */
	private class RequestTop extends BaseHandler {

		public RequestTop(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.FFTOP_UP) {
				if (command.isSuccess) {
					if (command.resData != null) {
						BidItemBodyVo bodyVo = (BidItemBodyVo) command.resData;
						BidItemVo vo = bodyVo.getBody();
						Intent intent = new Intent(getActivity(), FfuTopSuccesActivity.class);
						intent.putExtra(BID_SUCCESS, vo);
						intent.putExtra("no", indentId.getText().toString());
						intent.putExtra("money", actualMoney.getText().toString());
						startActivity(intent);
					}
				} else {
					BidItemBodyVo bodyVo = (BidItemBodyVo) command.resData;
					BidItemVo vo = bodyVo.getBody();
					Intent intent = new Intent(getActivity(), Fengfu_top_nosucces.class);
					intent.putExtra(BID_SUCCESS, vo);
					intent.putExtra("info", bodyVo);
					startActivityForResult(intent, 37120);
				}
			}
		}
	}

	/**
	 * 提交充值请求
	 */
	private void confirm() {
		// Validates in a fixed order: empty phone first, then an empty SMS code, then a missing
		// randomValidateId. Only the first failing check is reported.
		mApplication = (YiTongDaiApplication) getActivity().getApplication();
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
		} else {
			String bankpString = bankauthcode.getText().toString();
			int codeLength = bankpString.length();
			if (codeLength == 0) {
				showError("输入验证码");
			} else if (ValTvLendth == 0) {
				showError("您还未发验证码");
			} else {

				if (mApplication != null) {
					UserLoginVo vo = mApplication.getUserLoginInfo();
					if (vo != null) {
						paramHashMap.put("useId", vo.getUserId());
						paramHashMap.put("channelVal", val.getText().toString());
						paramHashMap.put("requestId", indentId.getText().toString());
						paramHashMap.put("bankAccount", bankcardRv);
						paramHashMap.put("idNumber", idTv);
						paramHashMap.put("name", realnameTv);
						paramHashMap.put("mobilePhone", bankphoneTv);
						paramHashMap.put("tradeId", tradeId.getText().toString());
						paramHashMap.put("randomValidateId", randomValidateId.getText().toString());
						paramHashMap.put("randomCode", bankpString);
						new RequestCommand().requestFfTopUp(new RequestTop(this), getActivity(), paramHashMap);
					}
				}
			}
		}
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// A transaction is begun on every click, but only the ed_selsect branch commits one.
			mFragmentTransaction = mFragmentManager.beginTransaction();
			switch (v.getId()) {
			case R.id.ff_submit:

				// Maps the displayed bank name to the code sent as bankCode. Any other text,
				// including an unselected value, shows an error, and the break leaves the switch
				// before any request is built.
				String cardkk = BankcardTv.getText().toString().trim();
				String cardnoo = "";
				if (cardkk.equals("中国工商银行")) {
					cardnoo = "icbc";
				} else if (cardkk.equals("中国农业银行")) {
					cardnoo = "abc";
				} else if (cardkk.equals("中国银行")) {
					cardnoo = "bc";
				} else if (cardkk.equals("中国建设银行")) {
					cardnoo = "cbc";
				} else if (cardkk.equals("中国光大银行")) {
					cardnoo = "ceb";
				} else if (cardkk.equals("广发银行")) {
					cardnoo = "cgb";
				} else if (cardkk.equals("平安银行")) {
					cardnoo = "pab";
				} else if (cardkk.equals("中国民生银行")) {
					cardnoo = "cmsb";
				} else if (cardkk.equals("上海银行")) {
					cardnoo = "cpdb";
				} else {
					showError("请选择银行卡");
					break;
				}
				mApplication = (YiTongDaiApplication) getActivity().getApplication();
				HashMap<String, String> paramHashMap = new HashMap<String, String>();
				String realnameTv = realname.getText().toString();
				String bankphoneTv = bankphone.getText().toString();
				String bankcardRv = bankcard.getText().toString();
				String idTv = idcard.getText().toString();
				int phoneLength = bankphoneTv.length();
				String ValTv = randomValidateId.getText().toString();
				int ValTvLendth = ValTv.length();

				// Applies the same validation order as confirm. Unlike confirm, this path also
				// sends the bankCode chosen above.
				if (phoneLength == 0) {
					showError(R.string.error_009);
				} else {

					String bankpString = bankauthcode.getText().toString();
					int codeLength = bankpString.length();
					if (codeLength == 0) {
						showError("输入验证码");
					} else if (ValTvLendth == 0) {
						showError("您还未发验证码");
					} else {
						if (mApplication != null) {
							UserLoginVo vo = mApplication.getUserLoginInfo();
							if (vo != null) {
								paramHashMap.put("useId", vo.getUserId());
								paramHashMap.put("channelVal", val.getText().toString());
								paramHashMap.put("requestId", indentId.getText().toString());
								paramHashMap.put("bankCode", cardnoo);

								paramHashMap.put("bankAccount", bankcardRv);
								paramHashMap.put("idNumber", idTv);
								paramHashMap.put("name", realnameTv);
								paramHashMap.put("mobilePhone", bankphoneTv);
								paramHashMap.put("tradeId", tradeId.getText().toString());
								paramHashMap.put("randomValidateId", randomValidateId.getText().toString());

								paramHashMap.put("randomCode", bankpString);

								new RequestCommand().requestFfTopUp(new RequestTop(Ffu_TopUpnexteFragment.this),
										getActivity(), paramHashMap);
							}
						}
					}
				}

				break;

			case R.id.ed_selsect:

				// Replaces the shared content_layout and adds the change to the back stack, so
				// pressing back returns to this fragment.
				Edu_fragment mFragment = new Edu_fragment();
				mFragmentTransaction.replace(R.id.content_layout, mFragment, "Edu_fragment");
				mFragmentTransaction.addToBackStack("Edu_fragment");
				mFragmentTransaction.commit();

				break;
			case R.id.gain_authcode:
				// Uses the same name-to-code mapping as the submit branch. An unknown bank stops
				// here before any SMS request is made.
				String cardno = "";
				BankcardTv.getText().toString().trim();
				String cardk = BankcardTv.getText().toString().trim();
				if (cardk.equals("中国工商银行")) {
					cardno = "icbc";
				} else if (cardk.equals("中国农业银行")) {
					cardno = "abc";
				} else if (cardk.equals("中国银行")) {
					cardno = "bc";
				} else if (cardk.equals("中国建设银行")) {
					cardno = "cbc";
				} else if (cardk.equals("中国光大银行")) {
					cardno = "ceb";
				} else if (cardk.equals("广发银行")) {
					cardno = "cgb";
				} else if (cardk.equals("平安银行")) {
					cardno = "pab";
				} else if (cardk.equals("中国民生银行")) {
					cardno = "cmsb";
				} else if (cardk.equals("上海银行")) {
					cardno = "cpdb";
				} else {
					showError("请选择银行卡");
					break;
				}

				String bankphoneTvv = bankphone.getText().toString();
				String idcardTv = idcard.getText().toString();
				String nameTv = realname.getText().toString();
				String bankTv = bankcard.getText().toString();

				int phoneLengthh = bankphoneTvv.length();

				// Only an empty phone number is rejected here. The bank account, name and ID
				// number are sent as they are.
				if (phoneLengthh == 0) {
					showError(R.string.error_009);
				} else {
					HashMap<String, String> paramHashMapp = new HashMap<String, String>();
					mApplication = (YiTongDaiApplication) getActivity().getApplication();
					if (mApplication != null) {
						UserLoginVo vo = mApplication.getUserLoginInfo();
						if (vo != null) {
							paramHashMapp.put("useId", vo.getUserId());
							paramHashMapp.put("channelVal", val.getText().toString());
							paramHashMapp.put("requestId", indentId.getText().toString());
							paramHashMapp.put("bankCode", cardno);
							paramHashMapp.put("bankAccount", bankTv);
							paramHashMapp.put("idNumber", idcardTv);
							paramHashMapp.put("name", nameTv);
							paramHashMapp.put("mobilePhone", bankphoneTvv);
							new RequestCommand().requestFfSmCode(new RequestmsdHandler(Ffu_TopUpnexteFragment.this),
									getActivity(), paramHashMapp);
						}
					}
				}
				break;

			case R.id.educationnn:
				// Opens the bank wheel popup and anchors it to the bottom-right of the
				// credit_scrow view.
				mpWindow = DialogUtil.showWheelView(getActivity(), province, BankcardTv, provinces, bankcode);
				mpWindow.showAtLocation((View) getView().findViewById(R.id.credit_scrow), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
				break;
			}
		}
	};
}
