/*
 * Shows the details of one claim transfer: onCreate reads the claTransId extra and the logged-in
 * user's id, sends them to service/transfer/myTransferDetail through a RequestTask, and
 * CreditorDetailsHandler fills the screen when the reply is handled. The handler reads the outcome
 * from the static RequestTask.success and RequestTask.result fields, not from the Message, so it
 * relies on those holding this request's outcome when the MY_TRANSFER_DETAIL message arrives. On
 * success the claim description, four formatted money amounts and the repayment schedule are
 * written into views that onCreate looks up before it starts the request.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_creditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.adapter.RepaymentScheduleAdapter;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.net.ActivityHandler;
import com.renrovik.p2p.etongdai.net.ApiClient;
import com.renrovik.p2p.etongdai.net.RequestTask;
import com.renrovik.p2p.etongdai.data.vo.InvesmentPlanVo;
import com.renrovik.p2p.etongdai.data.vo.MyCreditorDetailsBody;
import com.renrovik.p2p.etongdai.data.vo.MyCreditorDetailsBodyVo;
import com.renrovik.p2p.etongdai.data.vo.PptClaimExtendMdlList;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class My_creditor_details extends BaseActivity {
	
	private Button goBackButton;
	private YiTongDaiApplication app;
	private TextView projectNameText, undertakeMoneyText, expectedMoneyText, collectMoneyText, receivedMoneyText;
	private ListView creditorListView;
	private Intent intent;
	/**
	 * Holds the last successful detail response; only the handler assigns it.
	 */
	private MyCreditorDetailsBody body;
	private RepaymentScheduleAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycreditor_details);
		
		app = (YiTongDaiApplication) getApplication();
		
		goBackButton = (Button) findViewById(R.id.goBackBtn);
		projectNameText = (TextView) findViewById(R.id.project_name);
		undertakeMoneyText = (TextView) findViewById(R.id.undertake_money);
		expectedMoneyText = (TextView) findViewById(R.id.expected_money);
		collectMoneyText = (TextView) findViewById(R.id.collect_money);
		receivedMoneyText = (TextView) findViewById(R.id.received_money);
		creditorListView = (ListView) findViewById(R.id.lv_creditor_details);
		
		intent = getIntent();
		// The claim transfer id comes from the launching Intent; if the extra is absent, null is
		// put into the params.
		String claTransId = intent.getStringExtra("claTransId");
		
		HashMap params = new HashMap();
		// The user id is sent under the key useId, the same key the month repayment requests use.
		params.put("useId", app.loginUser.getUserId());
		params.put("claTransId", claTransId);
		
		new ApiClient();
		
		CreditorDetailsHandler creditorHandler = new CreditorDetailsHandler(this);
		// The message code ties this request to its handler: handleMessage ignores any message
		// whose what is not MY_TRANSFER_DETAIL.
		RequestParams requestParams = new RequestParams(MessageCodes.MY_TRANSFER_DETAIL, creditorHandler);
		requestParams.params = params;
		requestParams.url = "service/transfer/myTransferDetail";
		requestParams.loadingMessage = "加载中...";
		requestParams.showLoading = true;
		requestParams.activity = this;
		RequestTask requestTask = new RequestTask(this, requestParams);
		requestTask.execute();
		
		goBackButton.setOnClickListener(goBackListener);
	}
	
	/**
	 * As an inner class, the handler writes straight into this activity's views and its body
	 * field.
	 */
	private final class CreditorDetailsHandler extends ActivityHandler {
		
		public CreditorDetailsHandler(Activity activity) {
			super(activity);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (msg.what == MessageCodes.MY_TRANSFER_DETAIL) {//债权详情
				if (RequestTask.success) {
					if(RequestTask.result != null){
						// The cast assumes the request produced a MyCreditorDetailsBody for this
						// message code.
						body = (MyCreditorDetailsBody) RequestTask.result;
						
						MyCreditorDetailsBodyVo bodyVo = body.getBodyString();
						String expectedNetIncome = bodyVo.getExpectedNetIncome();
						List<InvesmentPlanVo> repaymentScheduleList = bodyVo.getRepaymentScheduleList();
						
						// The description and three of the amounts come from the claim extension
						// record, while expected net income comes from the body itself.
						PptClaimExtendMdlList pptClaimExtendMdl = bodyVo.getPptClaimExtendMdl();
						
						String claDesc = pptClaimExtendMdl.getClaDesc();
						String claTransSumYuan = pptClaimExtendMdl.getClaTransSumYuan();
						String surplusProfitYuan = pptClaimExtendMdl.getSurplusProfitYuan();
						String rsbSumYuan = pptClaimExtendMdl.getRsbSumYuan();
						
						projectNameText.setText(claDesc);
						// Amounts arrive as strings and pass through MoneyFormatUtil.format before
						// display.
						undertakeMoneyText.setText(MoneyFormatUtil.format(claTransSumYuan));
						expectedMoneyText.setText(MoneyFormatUtil.format(expectedNetIncome));
						collectMoneyText.setText(MoneyFormatUtil.format(surplusProfitYuan));
						receivedMoneyText.setText(MoneyFormatUtil.format(rsbSumYuan));
						
						// A new adapter is built for each successful response, so a repeated
						// response replaces the schedule rather than appending to it.
						adapter = new RepaymentScheduleAdapter(My_creditor_details.this, repaymentScheduleList);
						adapter.notifyDataSetChanged();
						creditorListView.setAdapter(adapter);
					}
				} else {// 加载失败
					// On failure the result is cast to String and shown as a toast unless the
					// application-wide errorToastDisabled flag is set; a success with a null
					// result leaves the screen unchanged.
					if (!YiTongDaiApplication.errorToastDisabled) {
						ToastUtil.show(My_creditor_details.this, (String) RequestTask.result);
					}
				}
			}
		}
	}
	
	
}
