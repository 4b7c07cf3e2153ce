/*
 * Confirmation screen shown after a bid or a debt takeover, driven by a BidItemVo passed as
 * "bid_success" and an int "bid_type". initView wires the views and relabels the texts for a
 * takeover when the type is 1. fillView then appends the formatted amount and serial number. Each
 * exit sets a result code so the caller knows how the screen was left: 37121 for continue or back,
 * and 37124 after HomeActivity has been started from the account button.
 */
package com.renrovik.p2p.etongdai.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.data.vo.BidItemVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

/**
 * 竞标成功界面或承接成功界面
 * 
 */
public class BidSuccesActivity extends BaseFragmentActivity {
	private TextView amountTv;
	private TextView serialNumberTv;
	private Button continueToInvestBt, myAcountBt;
	/**
	 *标的金额
	 */
	private String amountString;
	/**
	 * 交易流水号
	 */
	private String serialNumberString;
	private TextView mTextViewCongratulation, mTextViewUndertakeDesc;
	
	/**
	 * 竞标信息
	 */
	private BidItemVo vo;
	/**
	 * 判断是竞标或承接进入此页面的值<br>
	 * 承接为1  竞标为2
	 */
	private int bid_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid_succes_view);
		initView();
		fillView();
	}

	private void initView() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		// This is the class's own backListener field. Field initializers run during construction,
		// so it is already set when onCreate reaches this line.
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		// The title bar's back button is hidden even though it keeps a listener.
		navigationView.getGoBackBtn().setVisibility(View.GONE);
		
		

		amountTv = (TextView) findViewById(R.id.amount_tv);
		mTextViewCongratulation = (TextView) findViewById(R.id.congratulation_tv);
		mTextViewUndertakeDesc = (TextView) findViewById(R.id.tv_undertake_desc);
		
		serialNumberTv = (TextView) findViewById(R.id.serial_number_tv);
		continueToInvestBt = (Button) findViewById(R.id.continue_to_invest_bt);
		myAcountBt = (Button) findViewById(R.id.my_acount_bt);
		if (getIntent() != null) {
			vo = (BidItemVo)getIntent().getSerializableExtra("bid_success");
			if (vo!=null) {
				// A missing extra defaults to 0, and every value other than 1 is treated as a bid
				// (2). If vo is null, bid_type is left at 0.
				int type = getIntent().getIntExtra("bid_type", 0);
				if (type==1) {
					bid_type = 1;
					navigationView.getNavigationTitleTxt().setText("承接成功");
					mTextViewCongratulation.setText("恭喜您！您已成功承接债权");
					mTextViewUndertakeDesc.setText("承接金额");
					continueToInvestBt.setText("继续承接");
				} else {
					bid_type = 2;
				}
				
			}
		} else {
			bid_type = 2;
		}
		addClick();
	}
	
	private void fillView(){
		if (vo!=null) {
			// append keeps the layout's existing text as a prefix, and "￥" goes in front of the
			// formatted amount.
			amountString = Util.formatAmt(vo.getMoney());
			serialNumberString = vo.getClaId();
			amountTv.append("￥"+amountString);
			serialNumberTv.append("交易流水号：");
			// Only the serial number is wrapped in a white font tag; the label appended just
			// before keeps the view's own color.
			serialNumberTv.append(Html.fromHtml("<font color='#ffffff'>"+serialNumberString+"</font>"));
		}
	}

	// "点击返回按钮" 监听器
	private View.OnClickListener backListener = new View.OnClickListener() {
		public void onClick(View v) {
			setResult(RESULT_BID_SUCCESS); // 准备在设置result
			finish();
		}
	};
	/**
	 * 点击继续投资或返回后关闭BidSuccesActivity页面时的结果码
	 */
	private static final int RESULT_BID_SUCCESS = 37121;
	/**
	 * 点击我的资产进入主页后关闭此页面时的结果码
	 */
	private static final int RESULT_BID_SUCCESS_BACK = 37124;
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			/**
			 * 点击我的资产之后，就直接进入home页面，在最后传递to my account  
			 */
			case R.id.my_acount_bt: 
				Intent intent = new Intent(BidSuccesActivity.this, HomeActivity.class);
				// HomeActivity.type is a static value set before the start, so HomeActivity can
				// read it when it opens.
				HomeActivity.type = "R.id.my_bt";
				startActivity(intent);
				// The result is set before finish so the caller receives 37124 rather than 37121.
				setResult(RESULT_BID_SUCCESS_BACK); // 准备在设置result结果
				finish();
				break;
			case R.id.continue_to_invest_bt:
				setResult(RESULT_BID_SUCCESS); // 准备在设置result结果
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**注册多个点击事件*/
	private void addClick(){
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		// One listener serves both buttons and tells them apart by view id.
		ClickUtil.setClickListener(listener, continueToInvestBt, myAcountBt);
	}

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
}
