/*
 * Runs the bid entry screen. It fills the loan terms from an InvestmentDetailVo intent extra,
 * fetches the account balance on each resume and the count of unused red packets, and keeps the
 * actual amount (the bid minus the chosen red packet) current as the user types or picks a packet.
 * The TextViews shiji, redjian, investmoney and redpageid double as state shared by the text
 * watcher, the packet result in onActivityResult, and confirm(). confirm() checks the bid against
 * the balance, the remaining amount and the minimum, then opens InvestBidNextActivity under
 * request 37120. Top-up fetches the payment channels and opens TopUpOptionsActivity under request
 * 37127.
 */
package com.renrovik.p2p.etongdai.activity.invest.invest_bid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.widget.editText.SWMoneyEditText;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.top_up.TopUpOptionsActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailVo;
import com.renrovik.p2p.etongdai.data.vo.MyAccountBodyVO;
import com.renrovik.p2p.etongdai.data.vo.MyAccountVo;
import com.renrovik.p2p.etongdai.data.vo.MyRedPagevo;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildbodyvo;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildvo;
import com.renrovik.p2p.etongdai.data.vo.TopBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投标
 * 
 * @ClassName: InvestBidActivity
 */
@SuppressLint({ "CommitTransaction", "HandlerLeak" })
public class InvestBidActivity extends BaseFragmentActivity implements ETongDaiDialog.ETongDaiDialogListener,
		ETongDaiDialogs.ETongDaiDialogListeners{

	// Same key that confirm() writes as the literal "bid_info" when forwarding the loan detail.
	public static final String BID_INFO = "bid_info";
	// Static, so the value is shared by every instance of this screen; onResume hides
	// content_layout when it equals "TopUpOptionsFragment_Back".
	private static String flag;
	private TextView amountTv, annualTv, dateLimitTv, repaymentTypeTv, acountBalanceTv, iteBidMinTv;
	private Button topUpBt, submitBt;
	private SWMoneyEditText bidAmountEt;
	private ETongDaiDialog dialog;
	// Because it starts at "0", a bid submitted before the account response arrives fails the
	// balance check for any positive actual amount.
	private String balanceString = "0";
	// Holds the red packet count text, for example "3个", set by RequestHandlerr.
	private String balanceStringg ="";
	private FrameLayout content_layout;

	// Loan detail from the intent; confirm() stores the typed bid in it and forwards it to the
	// next screen.
	private InvestmentDetailVo vo;

	// Made visible when a red packet is chosen and hidden again when the packet is cleared.
	private LinearLayout actualmoney_layout;
	//红包模块
	private TextView rednumorsum,redjian,shiji,actualmoneymoney,redpagemoney,redpageid,investmoney,ketoujine;

	private Button selectredpage;

	private Button clearredpage;
	// Request code for SelectMyrepage. onActivityResult tests it separately from the switch on
	// 37120 and 37127.
	public static final int REQUSET = 1;
	// getredd() replaces this with an empty list before each request, and RequestHandlerr fills it
	// from the response.
	List<MyRedchildbodyvo> mlist;
	// iteBidMinYuan can be lowered to the remaining amount in fillView; both are parsed as
	// BigDecimal in confirm().
	private String iteBidMinYuan,iteSurplusLimitYuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid_view);

		// initView has to run before fillView, because fillView writes into the views found there.
		initView();
		fillView();
	}

	/**
	 * 实例化view
	 * 
	 * @Title: initView
	 */
	private void initView() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		amountTv = (TextView) findViewById(R.id.amount_tv);
		annualTv = (TextView) findViewById(R.id.annual_tv);
		dateLimitTv = (TextView) findViewById(R.id.date_limit_tv);
		repaymentTypeTv = (TextView) findViewById(R.id.repayment_type_tv);
		acountBalanceTv = (TextView) findViewById(R.id.my_acount_balance_tv);
		bidAmountEt = (SWMoneyEditText) findViewById(R.id.bid_amount_et);
		topUpBt = (Button) findViewById(R.id.top_up_btn);
		submitBt = (Button) findViewById(R.id.submit_bt);
		iteBidMinTv = (TextView) findViewById(R.id.iteBidMinTv);
		content_layout = (FrameLayout) findViewById(R.id.content_layout);

		rednumorsum  = (TextView) findViewById(R.id.usableredpage);
		redjian  = (TextView) findViewById(R.id.redjian);
		selectredpage =(Button) findViewById(R.id.selectredpage);
		shiji = (TextView) findViewById(R.id.shiji);
		clearredpage = (Button) findViewById(R.id.clearredpage);
		actualmoneymoney  = (TextView) findViewById(R.id.actualmoney);
		redpagemoney = (TextView) findViewById(R.id.redpagemoney);

		redpageid =(TextView) findViewById(R.id.hongbaoid);
		investmoney =(TextView) findViewById(R.id.toubiaored);
		ketoujine =(TextView) findViewById(R.id.ketoujine);
		actualmoney_layout =(LinearLayout) findViewById(R.id.actualmoney_layout);

		// Requests the red packet count once at setup; addClick runs after navigationView has been
		// assigned.
		getredd();
		addClick();
		// Recomputes the actual amount on every edit of the bid field.
		bidAmountEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// redjian holds the selected packet amount as set in onActivityResult, or "0"
				// after the packet is cleared.
				String abc =redjian.getText().toString();

				// Short input that is not yet a valid amount is mirrored as is, with no red
				// packet subtracted; otherwise redjian is subtracted.
				if(s.length()<3 && !SWVerificationUtil.validateIsAmount(""+s)){
					actualmoneymoney.setText(Util.format2RMB(""+s));
					shiji.setText(s);

				}else{
					Double am = Double.valueOf("" + s).doubleValue();
					Double redAmount = Double.valueOf(abc).doubleValue();
					// The difference is used only for the sign test; the display uses the
					// unrounded double.
					double  difference = am -redAmount;

					// Example: typing 100 with redjian "20" gives a difference of 80, so shiji
					// becomes "80.0". Typing 10 with "20" is negative, so it shows zero.
					if (difference < 0) {
						actualmoneymoney.setText("￥0.0");
						shiji.setText("0");
					}else{
						actualmoneymoney.setText(Util.format2RMB((am-redAmount)+""));
						shiji.setText((am-redAmount)+"");

					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {


			}
		});
	}

	/**
	 * 填充view
	 * 
	 * @Title: fillView
	 */
	private void fillView() {
		if (getIntent() != null) {
			// Every later line reads vo, so the intent has to carry "InvestmentDetailVoToBid".
			vo = (InvestmentDetailVo) getIntent().getSerializableExtra("InvestmentDetailVoToBid");
			// 投资输入框内的最小投资金额
			bidAmountEt.setHint("最低投资金额 " + vo.getIteBidMinYuan().split("[.]")[0] + " 元");
			amountTv.setText(Util.format2RMB(vo.getBorrowingAmount()));

			String borrowDateLimit = "";
			// A month unit gets the measure word 个, so 3 with "月" becomes "3个月". Any other unit is
			// appended directly, for example "30天".
			if ("月".equals(vo.getBorrowDateLimitName())) {
				borrowDateLimit = String.valueOf(vo.getBorrowDateLimit()) + "个" + vo.getBorrowDateLimitName();
			} else {
				borrowDateLimit = String.valueOf(vo.getBorrowDateLimit()) + vo.getBorrowDateLimitName();
			}
			dateLimitTv.setText(borrowDateLimit);
			annualTv.setText(Util.formatRate(vo.getAnnualInterestRate()));
			repaymentTypeTv.setText(vo.getRepaymentType());
			// Shows the initial "0" until requestBalance's response replaces balanceString.
			acountBalanceTv.setText(Util.format2RMB(balanceString));
			System.out.println(balanceString+"oooooooooo");
			//最低投标金额
			iteBidMinYuan = Util.formatAmt(vo.getIteBidMinYuan());
			iteBidMinTv.setText("最低投标金额" +iteBidMinYuan +"元");
			//剩余金额
			iteSurplusLimitYuan = vo.getIteSurplusLimitYuan();
			// compareTo returns 1 when the minimum exceeds the remaining amount. For example,
			// minimum 100 with 50 remaining lowers the minimum to 50 so the last slice can still
			// be bid. ketoujine is filled only when the remaining amount covers the minimum.
			int result = new BigDecimal(iteBidMinYuan).compareTo(new BigDecimal(iteSurplusLimitYuan));
			if(1 == result){
				iteBidMinYuan = iteSurplusLimitYuan;
				iteBidMinTv.setText("最低投标金额" +Util.formatAmt(iteSurplusLimitYuan) +"元");
			}else{
				ketoujine.setText(Util.format2RMB(iteSurplusLimitYuan));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// Refetched on each resume, so the balance is current after returning from top-up.
		requestBalance(); // 获取用户信息
		Logger.LogE("InvestBidActivity onResume flag = " + flag);
		if ("TopUpOptionsFragment_Back".equals(flag)) {
			content_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 为控件添加监听事件
	 * 
	 * @Title: addClick
	 */
	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		// One listener serves all four buttons and dispatches on the view id.
		ClickUtil.setClickListener(listener, topUpBt, submitBt,selectredpage,clearredpage);
	}

	/**
	 * 点击事件监听器
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mFragmentTransaction = mFragmentManager.beginTransaction();

			switch (v.getId()) {
			case R.id.top_up_btn:
				topUp();
				break;
			case R.id.submit_bt:
				confirm();
				break;
			case R.id.selectredpage://红包
				// The chosen packet comes back in onActivityResult under REQUSET.
				Intent intent = new Intent(InvestBidActivity.this,SelectMyrepage.class);
				startActivityForResult(intent, REQUSET);
				break;
			case R.id.clearredpage :
				// Clearing resets the bid, the actual amount and all red packet state, then
				// requests the packet count again through getredd().
				actualmoney_layout.setVisibility(View.GONE);
				bidAmountEt.setText("");
				actualmoneymoney.setText(bidAmountEt.getText().toString());
				shiji.setText(bidAmountEt.getText().toString());

				getredd();
					redpageid.setText("");
					// An empty investmoney is what confirm() reads as "no packet selected".
					investmoney.setText("");
					// With redjian at "0", the text watcher subtracts nothing from later input.
					redjian.setText("0");
					rednumorsum.setText("可用红包");
					selectredpage.setBackgroundResource(R.drawable.blue);
					selectredpage.setText("选择红包");
					clearredpage.setVisibility(View.GONE);

			default:
				break;
			}
		}

	};

	/**
	 * 获取用户信息
	 * 
	 * @Title: requestBalance
	 */
	private void requestBalance() {
		mApplication = (YiTongDaiApplication) getApplication();

		// Sent only for a logged-in user; requestHandler receives the answer under
		// Constants.MYACCOUNT.
		if (mApplication != null && mApplication.getUserLoginInfo() != null) {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
			new RequestCommand().requestMyAccount(new requestHandler(this), this, paramHashMap);
		}
	}

	/**
	 * 获取可用红包
	 */
	public  void getredd(){
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mlist = new ArrayList<MyRedchildbodyvo>();
		mApplication = (YiTongDaiApplication) getApplication();
		// The request goes out in every case; useId is added only when a logged-in user id exists.
		if (mApplication != null) {
			UserLoginVo loginVo = mApplication.getUserLoginInfo();
			if(loginVo!=null){
				if (loginVo != null && loginVo.getUserId() != null) {
					paramHashMap.put("useId", loginVo.getUserId());
				}
			}
			// Asks for the first page of up to 50 packets with state "0". The shown count comes
			// from the response's total record number, not the list size.
			paramHashMap.put("pageSize", "50");
			paramHashMap.put("page", "1");
			paramHashMap.put("state", "0");
		}

		new RequestCommand().requestMyredpag(new RequestHandlerr(this), this, paramHashMap);

	}

	/**
	 * 确认投标
	 * 
	 * @Title: confirm
	 */
	private void confirm() {
		String bidAmount = bidAmountEt.getText().toString();

		int bidAmountLength = bidAmount.length();
		// Empty input and text that is not a valid amount get the same prompt.
		if (0 == bidAmountLength || !SWVerificationUtil.validateIsAmount(bidAmount)) {
			ErrorDialogUtil.showErrorDialog(this, "请输入投标金额");
		} else {
			// Order of checks: input present, actual amount against balance, typed amount against
			// remaining amount, then the typed amount (not the actual one) against the minimum. A
			// red packet therefore lowers what must be covered by the balance, e.g. bid 1000 with
			// packet 50 needs only 950, but not what must fit the remaining amount or the minimum.
			int result = new BigDecimal(shiji.getText().toString()).compareTo(new BigDecimal(
					balanceString));
			if (1 == result) {
				ErrorDialogUtil.showErrorDialog(this, "您的余额不足，请重新输入。");
			} else {
				//判断投标金额与剩余可投金额是否冲突
				int result1 = new BigDecimal(bidAmount).compareTo(new BigDecimal(
						iteSurplusLimitYuan));
				if (1 == result1) {
					ErrorDialogUtil.showErrorDialog(this, "项目剩余金额为" +Util.formatAmt(iteSurplusLimitYuan) +"元，请重新输入。");
				}else{
					//判断投标金额与最低投标金额是否冲突
					int result2 = new BigDecimal(iteBidMinYuan).compareTo(new BigDecimal(
							bidAmount));
					if (1 == result2) {
						ErrorDialogUtil.showErrorDialog(this, "最低投标金额为" +Util.formatAmt(iteBidMinYuan) +"元，请重新输入。");
					}else{
						Intent intent = new Intent(this, InvestBidNextActivity.class);
						// The typed bid, not the reduced actual amount, is stored as the bid sum.
						vo.setIteBidSumYuan(bidAmount);
							// A non-empty investmoney means a packet is selected. The extras carry
							// the packet amount, the bid minus the packet as a double string (1000
							// and 50 give "950.0"), and the packet id.
							if (!investmoney.getText().toString().equals("")&&investmoney.getText().toString()!=null) {
								intent.putExtra("redmony", investmoney.getText().toString());
								Double OkAmountt =Double.valueOf(bidAmountEt.getText().toString()).doubleValue();
								Double i =Double.valueOf(investmoney.getText().toString()).doubleValue();
								System.out.println(OkAmountt-i);
								intent.putExtra("actualmoney",(OkAmountt-i)+"");
								intent.putExtra("redpageid", redpageid.getText().toString());
								intent.putExtra("bid_info", vo);
								// The result of the next screen is handled under 37120 in
								// onActivityResult.
								startActivityForResult(intent, 37120);
							}else {
								Double OkAmountt =Double.valueOf(bidAmountEt.getText().toString()).doubleValue();
								intent.putExtra("redmony", "0");
								intent.putExtra("actualmoney",(OkAmountt-0.0)+"");
								intent.putExtra("redpageid", "0");
								intent.putExtra("bid_info", vo);
								startActivityForResult(intent, 37120);
							}
					}
				}
			}
		}
	}

	/**
	 * 充值
	 * 
	 * @Title: topUp
	 */
	private void topUp() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mApplication = (YiTongDaiApplication) getApplication();
		// Only a logged-in user triggers the channel request; the answer arrives in requestHandler
		// under Constants.TOPLIST.
		if (mApplication != null) {
			UserLoginVo loginVo = mApplication.getUserLoginInfo();
			if (loginVo != null) {
				paramHashMap.put("useId", loginVo.getUserId());
				new RequestCommand().requestBanklist(new requestHandler(this), this,
						paramHashMap);
			}
		}
	}

	/**
	 * 用户余额及充值渠道
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		/**
		 * One handler serves both the balance and the channel requests and tells them apart by
		 * msg.what. Session timeout and crowd-out codes are passed over without an error dialog.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			InvestBidActivity activity = (InvestBidActivity) mActivity.get();
			if (msg.what == Constants.MYACCOUNT) {
				if (command.isSuccess) {
					if (command.resData != null) {
						MyAccountBodyVO vo = (MyAccountBodyVO) command.resData;
						MyAccountVo bodyVo = vo.getBodyString();
						// balanceString stays "0" until this response; confirm() parses it as a
						// BigDecimal.
						balanceString = bodyVo.getVaildMoney();
						acountBalanceTv.setText(Util.format2RMB(balanceString));
					}
				} else if (null != command.stateCode
						&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode
								.equals(LOGIN_CROWD_OUT_CODE))) {
					// 登录失效时不提示错误
				} else {
					// On failure, resData carries the message text to display.
					showError((String) command.resData);
				}
			} else if (msg.what == Constants.TOPLIST) {
				if (command.isSuccess) {
					TopBodyVo bodyVo = (TopBodyVo) command.resData;
					// With one channel, its title goes in "fengfu" and "yibao" is empty. With two,
					// both are filled in order. Any other count sends both empty.
					if (bodyVo.getBody().getChannelist().size() == 1) {
						Intent intent = new Intent(InvestBidActivity.this,
								TopUpOptionsActivity.class);
						intent.putExtra("fengfu", bodyVo.getBody().getChannelist().get(0).getSypTitle());
						intent.putExtra("yibao", "");
						// Only a session timeout result of this request is acted on, in
						// onActivityResult.
						startActivityForResult(intent, 37127);
					}else if (bodyVo.getBody().getChannelist().size() == 2) {
						Intent intent = new Intent(InvestBidActivity.this,
								TopUpOptionsActivity.class);
						intent.putExtra("fengfu", bodyVo.getBody().getChannelist().get(0).getSypTitle());
						intent.putExtra("yibao",bodyVo.getBody().getChannelist().get(1).getSypTitle());
						startActivityForResult(intent, 37127);
					}else {
						Intent intent = new Intent(InvestBidActivity.this,
								TopUpOptionsActivity.class);
						intent.putExtra("fengfu", "");
						intent.putExtra("yibao","");
						startActivityForResult(intent, 37127);
					}

				} else if (null != command.stateCode
						&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode
								.equals(LOGIN_CROWD_OUT_CODE))) {
					// 登录失效时不提示错误
				} else {
					showError((String) command.resData);
				}
			}
		}

	}

	// Handles the red packet list response. It adds the returned packets to mlist and shows the
	// total as a count. Responses that are not successful leave the count text unchanged.
	private class RequestHandlerr extends BaseHandler {
		public RequestHandlerr(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.MYREDPAGE) {
				if (command.isSuccess) {
					if (command.resData != null) {
						MyRedPagevo mRedPagevo = (MyRedPagevo) command.resData;
						MyRedchildvo mRedchildvo = mRedPagevo.getBody();
						mlist.addAll(mRedchildvo.getList());
						balanceStringg = mRedchildvo.getTotalRecordNum()+"个";
						redpagemoney.setText(balanceStringg);
					}
				}
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 37120:

			// Result codes 37121, 37124 and session timeout are passed up unchanged and close this
			// screen; any other code keeps it open.
			if (resultCode == 37121) {
				setResult(37121);
				this.finish();
			}else if (resultCode == 37124) {
				setResult(37124);
				this.finish();
			}else if (resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE) {
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				this.finish();
			}
			break;

		case 37127:
			// From top-up, only a session timeout is passed up; any other result returns to this
			// screen, whose onResume then refetches the balance.
			if (resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE) {
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				this.finish();
			}
			break;

		default:
			break;
		}
		// Checked after the switch, because REQUSET matches neither 37120 nor 37127 and falls to
		// default. With RESULT_OK the data intent is read directly.
		if (requestCode == REQUSET && resultCode == RESULT_OK) {
			Double redPageMoney = data.getDoubleExtra("KEY_REDPAGE_MONEY",0);//获取红包金额
			actualmoney_layout.setVisibility(View.VISIBLE);
			// The id is 0 when the picker returns no "KEY_REDPAGE_ID".
			long  redid =data.getLongExtra("KEY_REDPAGE_ID",0);
			redpageid.setText(redid+"");
			rednumorsum.setText("红包金额");
			selectredpage.setBackgroundResource(R.drawable.touzi);
			selectredpage.setText("修改");
			String bidAmountt = bidAmountEt.getText().toString();
			if (bidAmountt !=null && !bidAmountt.equals("")) {
				// If the bid is below the red packet, the actual amount shows 0.00 and shiji is
				// set to "0"; otherwise bid 200 with packet 20 gives "180.0".
				if(new BigDecimal(bidAmountt).compareTo(new BigDecimal(redPageMoney))==-1){
					actualmoneymoney.setText("￥0.00");
					shiji.setText("0");
				}else{
					// Example: bid "200" with packet 20.0 gives value "180.0", shown formatted and
					// stored in shiji.
					Double OkAmountt =Double.valueOf(bidAmountt).doubleValue();
					Double i =Double.valueOf(redPageMoney).doubleValue();
					String value=(OkAmountt-i)+"";
					actualmoneymoney.setText(Util.format2RMB(value));
					shiji.setText(value);
				}
			}else {
				// With no bid typed yet, the actual amount and shiji mirror the empty input.
				redpagemoney.setText("￥0.00");
				actualmoneymoney.setText(bidAmountt);
				shiji.setText(bidAmountt);
			}


			// Appends "0" to the double's text, so 20.0 is shown as "-￥20.00". redjian feeds the
			// text watcher and investmoney feeds confirm().
			redpagemoney.setText("-￥"+redPageMoney+"0");
			redjian.setText(""+redPageMoney);
			investmoney.setText(""+redPageMoney);
			clearredpage.setVisibility(View.VISIBLE);
			selectredpage.setVisibility(View.VISIBLE);
		}


	}

	// A dialog tagged "OK" opens RealName before dismissing. Any other tag only dismisses.
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) {


		if("OK".equals(dialog.getTag())){
			if (dialog != null && dialog.isShowing()) {
	    		Intent intent = new Intent(this, RealName.class);
	    		startActivity(intent);
	            dialog.dismiss();
	    	}
		}else{
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			Logger.LogE("验证成功---");
		}

	}

	// Left empty; the middle, next and hint-confirm callbacks take no action on this screen.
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
		// Pairs with TCAgent.onResume in onResume so the agent sees matched page events.
		super.onPause();
		TCAgent.onPause(this);
	}
}
