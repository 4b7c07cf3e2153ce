/*
 * Shows one investment project, read from an InvestmentDetailVo passed in the launching Intent. A
 * single ListView is shared by four tabs: the project description, bid records, data-check records
 * and the dyw info list. onCreate runs initView, which reads the Intent, wires clicks and fills
 * the header, and then shows the description tab. The other tabs send RequestCommand requests
 * whose replies reach requestHandler, which swaps the ListView adapter. The bid button checks
 * login and identity number, then opens InvestBidActivity with request code 37120;
 * onActivityResult passes certain result codes back up by finishing. showAnimation and
 * DeleteAnimationListener share isAnim and mHeight to slide the content panel up or down.
 */
package com.renrovik.p2p.etongdai.activity.invest.invest_bid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brateria.android.toolkit.base.SWAndroidUtil;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.adapter.BidRecordAndDateCheckAdapter;
import com.renrovik.p2p.etongdai.adapter.DywAdpter;
import com.renrovik.p2p.etongdai.adapter.WebviewAdpter;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.BidRecordAndDateCheckVo;
import com.renrovik.p2p.etongdai.data.vo.BidRecordBodyVo;
import com.renrovik.p2p.etongdai.data.vo.DescItemVo;
import com.renrovik.p2p.etongdai.data.vo.DywInfo;
import com.renrovik.p2p.etongdai.data.vo.DywInfoVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailVo;
import com.renrovik.p2p.etongdai.data.vo.MyRedPagevo;
import com.renrovik.p2p.etongdai.data.vo.SaveguardItemVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;
import com.way.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every network reply is handled by an inner BaseHandler subclass on the main thread, so these
 * handlers can touch the views and list fields directly.
 */
@SuppressLint("HandlerLeak")
public class InvestDetailInfoActivity extends BaseFragmentActivity {

	private RadioButton borrowingDetailInfoLayout;
	private RadioButton bidRecordsLayout;
	private RadioButton dataCheckLayout;
	private RadioButton dywCheckLayout;
	private List<DescItemVo> itemDescList;
	private List<SaveguardItemVo> itemSafeguardList;
	private TextView nameTv;
	private TextView amountTv;
	
	private TextView amountTv_left;
	private TextView annualTv;
	private TextView dateLimitTv;
	private TextView mTextViewDateUnit;
	private TextView repaymentTypeTv;
	private TextView m_Tip_left;
	
	public static final String DATE_CHECK = "date_check";
	public static final String BID_RECORD = "bid_record";
	/**
	 * Extra key under which the project VO is handed to InvestBidActivity, both from the bid
	 * button and after a login result.
	 */
	public static final String INVESTMENT_DETAIL_VO_TO_BID = "InvestmentDetailVoToBid";
	private InvestmentDetailVo vo;
	
	private RelativeLayout mId_move_content;
	private RelativeLayout mMain;
	/**
	 * True while the content panel is slid up; showAnimation flips it before animating, and
	 * onAnimationEnd reads the new value to choose the final layout.
	 */
	private boolean isAnim = false;
	/**
	 * Top offset of the content panel, captured on the first animation; zero means it has not been
	 * measured yet.
	 */
	private int mHeight;
	private float mEnd_ponit;
	private float mFirst_point;
	private ImageView imageView;
	private TextView progressOfTv;
	private TextView fullTv;
	private ImageView progressOfImag, mProgressBg;;
	private Button wantToBidBt;
	/**
	 * Remaining amount as sent by the server; fillView parses it as a double, and exactly zero
	 * disables the bid button.
	 */
	private String iteSurplusLimitYuan;
	private TextView zhengxin;//征信
	private TextView hezuo;//合作机构
	private TextView disanfang;//guarantee
	private LinearLayout ll_text;
	private ListView mListView;
	/**
	 * Bid records from the last INVESTMENTS_RECORD reply; the footer hint's visibility depends on
	 * its size.
	 */
	private List<BidRecordAndDateCheckVo> list;
	private List<BidRecordAndDateCheckVo> BidList;
	private BidRecordAndDateCheckAdapter adpter;
	private DywAdpter dywadpter;
	private List<DywInfo> dywlist;
	private WebviewAdpter WebAdpter;
	private TextView leftBorrowAmountTv;
	/**
	 * Holds a single element, the first description item's content, which is what WebviewAdpter
	 * renders.
	 */
	private List<String> liststr;
	private ImageView iv_jiantou;
	private LinearLayout ll_top;
	/**
	 * Project id copied from the VO in initView and sent as "iteId" for bid records.
	 */
	private String iteId;

	private RelativeLayout pullDown;
	private TextView repayTepe;
	private TextView baozhang;
	private List<SaveguardItemVo> safeItem;
	private TextView textView;
	private int pre_position = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_detail_info_view);
		initView();
		// itemDescList must be non-null and hold at least one item, because the description tab
		// always reads index 0.
		String desc =itemDescList.get(0).getItdContent();
		liststr = new ArrayList<String>();
		liststr.add(desc);
		
		WebAdpter = new WebviewAdpter(this, liststr);
		
		mListView.setAdapter(WebAdpter);
		// The footer hint belongs only to the bid-record tab, so it is removed from layout on the
		// description tab.
		textView.setVisibility(View.GONE);
		mListView.setDivider(null);
	}

	/**
	 * Binds every view, then reads the VO, then wires clicks, then fills the header. The order
	 * matters: fillView and the click handlers all dereference vo.
	 */
	private void initView() {
		zhengxin = (TextView) findViewById(R.id.id_zhengxin_info);
		hezuo = (TextView) findViewById(R.id.id_hezuojig_info);
		disanfang = (TextView) findViewById(R.id.id_xiaodai_info);
		ll_text = (LinearLayout) findViewById(R.id.ll_text);
		
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		nameTv = (TextView) findViewById(R.id.name_tv);
		ll_top = (LinearLayout) findViewById(R.id.top);
		amountTv = (TextView) findViewById(R.id.amount_tv);
		amountTv_left = (TextView) findViewById(R.id.tv_left);
		annualTv = (TextView) findViewById(R.id.annual_tv);
		dateLimitTv = (TextView) findViewById(R.id.date_limit_tv);
		mTextViewDateUnit = (TextView) findViewById(R.id.tv_date_unit);
		repaymentTypeTv = (TextView) findViewById(R.id.repayment_type_tv);
		m_Tip_left = (TextView) findViewById(R.id.navigationTitleTxt);
		m_Tip_left.setText("项目详情");
		borrowingDetailInfoLayout = (RadioButton) findViewById(R.id.borrowing_detail_info_layout1);
		bidRecordsLayout = (RadioButton) findViewById(R.id.bid_records_layout1);
		dataCheckLayout = (RadioButton) findViewById(R.id.data_check_layout1);
		dywCheckLayout = (RadioButton) findViewById(R.id.dyw_info_layout1);
		progressOfTv = (TextView) findViewById(R.id.progress_of_tv);
		progressOfImag = (ImageView) findViewById(R.id.progress_of_imag);
		mProgressBg = (ImageView) findViewById(R.id.progress_bg);
		imageView = (ImageView) findViewById(R.id.image_view);
		wantToBidBt = (Button) findViewById(R.id.want_to_bid_bt);
		mMain = (RelativeLayout) findViewById(R.id.id_dr_main);
		mId_move_content = (RelativeLayout) findViewById(R.id.id_scro1);
		pullDown = (RelativeLayout) findViewById(R.id.pull_down1);
		
		mListView = (ListView) findViewById(R.id.public_lv);	
		repayTepe = (TextView) findViewById(R.id.repayment_type_tv1);
		baozhang = (TextView) findViewById(R.id.repayment_type_tv2);
		// The footer is attached here, before onCreate sets the first adapter, and it stays
		// attached across every later setAdapter call.
		addWarningView(mListView);
		if (getIntent() != null) {
			// The VO is read under the literal key "InvestmentDetailVo"; both lists and iteId come
			// from it, so a missing extra fails on the next line.
			vo = (InvestmentDetailVo) getIntent()
					.getSerializableExtra("InvestmentDetailVo");
			itemSafeguardList = vo.getItemSafeguardList();
			itemDescList = vo.getItemDescList();
			iteId = vo.getIteId();
		}
		navigationView.getGoBackBtn().setText("项目列表");
		// addClick must run before fillView: setOnClickListener makes a view clickable again, so
		// fillView's setClickable(false) on a sold-out project would be undone if the order were
		// reversed.
		addClick();
		fillView();
	}
	/**
	 * Builds the footer hint once. INVISIBLE keeps its space without drawing it, until the
	 * bid-record reply decides whether to show it.
	 */
	private void addWarningView(ListView listView) {
		 textView = new TextView(this);
		 AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
		 textView.setLayoutParams(layoutParams);
		 textView.setText("*提示：本条投资记录只显示最新10条");
		 textView.setTextSize(CommonUtils.dip2px(this, 5));//设置字体大小
		 textView.setTextColor(0xFFFDB57B);
		 textView.setVisibility(View.INVISIBLE);
		 mListView.addFooterView(textView);
		 textView.setPadding(20, 5, 5, 5);
	}

	/**
	 * Toggles the content panel between its normal and slid-up positions with a 200 ms translate.
	 * Example: mHeight 300 gives a move of -300 px going up and +300 px coming back. fillAfter
	 * holds the end frame until the listener replaces it with real margins.
	 */
	private void showAnimation() {
		// getTop is only meaningful after layout, so it is read lazily on the first toggle and
		// cached.
		if (mHeight == 0) {
			mHeight =  mId_move_content.getTop();
		}
		navigationView.getHeight();
		if (!isAnim) {
			isAnim = true;
			TranslateAnimation tTrace = new TranslateAnimation(0.1f, 0.1f,
					0.1f, -mHeight);
			tTrace.setDuration(200);
			tTrace.setFillAfter(true);
			tTrace.setAnimationListener(new DeleteAnimationListener());
			mId_move_content.startAnimation(tTrace);
		} else {
			isAnim = false;
			TranslateAnimation tTrace = new TranslateAnimation(0.1f, 0.1f,
						0.1f, mHeight);
				tTrace.setDuration(200);
				tTrace.setFillAfter(true);
				tTrace.setAnimationListener(new DeleteAnimationListener());
				mId_move_content.startAnimation(tTrace);
		}
	}

	private class DeleteAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation arg0) {
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The animation is cleared first, and then margins matching the end position are
			// applied, so the panel does not jump back to its old spot.
			mId_move_content.clearAnimation();
			
			int navHeight = navigationView.getLayoutParams().height;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			// Slid up, the top margin is just the navigation height. Expanded, the header height
			// is added. Example: navHeight 48 and mHeight 300 give a top margin of 348.
			if (isAnim) {
				layoutParams.setMargins(0, navHeight, 0,
						navHeight);
				iv_jiantou.setVisibility(View.GONE);
				fullTv.setVisibility(View.GONE);
				pullDown.setVisibility(View.VISIBLE);
				iv_jiantou.setImageResource(R.drawable.abc);
			} else {
				layoutParams.setMargins(0, mHeight + navHeight, 0,
						navHeight);
				iv_jiantou.setImageResource(R.drawable.top);
				iv_jiantou.setVisibility(View.VISIBLE);
				fullTv.setVisibility(View.VISIBLE);
				pullDown.setVisibility(View.GONE);
			}
			mId_move_content.setLayoutParams(layoutParams);
			mMain.invalidate();
		}
	}

	/**
	 * Fills the header from vo, then resets the tab selection to the description tab. Lists are
	 * only touched when vo is present or non-null.
	 */
	private void fillView() {
		if (vo != null) {
			nameTv.setText(vo.getNameString());
			String borrowDateLimit = "";
			// When the unit name equals that literal, only the number is kept; otherwise the unit
			// is appended. The result is then split into its digits and its other characters for
			// two separate text views.
			if ("月".equals(vo.getBorrowDateLimitName())) {
				borrowDateLimit = vo.getBorrowDateLimit();
			} else {
				borrowDateLimit = vo.getBorrowDateLimit()
						+ vo.getBorrowDateLimitName();
			}
			// Example: a limit of "12" with unit "X" gives "12X", so the number view shows "12"
			// and the unit view shows "X".
			dateLimitTv.setText(borrowDateLimit.replaceAll("[^0-9]", ""));
			mTextViewDateUnit.setText(borrowDateLimit.replaceAll("[0-9]", ""));
			repaymentTypeTv.setText(vo.getBorrowLevelName());
			repayTepe.setText(vo.getRepaymentType());
			baozhang.setText(vo.getSafeguardTypeName());
			
			String temp = Util.formatRate(vo.getAnnualInterestRate());
			// The last character of the formatted rate is dropped before display, so formatRate
			// must return at least one character.
			annualTv.setText(temp.substring(0, temp.length() - 1));
			
			// 设置项目的标类型
			if ("1".equals(vo.getTypeImage())) {
				imageView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.xin_white));
				
				 // Type "1" hides the dyw tab, and the data-check tab takes the right-rounded
				 // background because it is now the last visible tab.
				 findViewById(R.id.dyw_info_layout1).setVisibility(View.GONE);
				 findViewById(R.id.data_check_layout1).setBackgroundResource(R.drawable.selecor_blue_right_radius);
			} else {
				imageView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bai_di));
			}
			
			itemSafeguardList = vo.getItemSafeguardList();
			System.out.println("safelist======"+itemSafeguardList.toString());
			// Each safeguard type matching one of three literals reveals its badge; other types
			// are ignored, and a repeated type just sets VISIBLE again. The list must be non-null
			// here, because it is printed and iterated.
			for(SaveguardItemVo item:itemSafeguardList){ 
				if(item.getItsType().equals("第三方担保")){
					disanfang.setVisibility(View.VISIBLE);//第三方担保
				}
				if(item.getItsType().equals("征信认证")){
					zhengxin.setVisibility(View.VISIBLE);//征信
				}
				if(item.getItsType().equals("合作机构")){
					hezuo.setVisibility(View.VISIBLE);//合作机构
				}
			}
			// Posted so it runs after layout, when the background has a real width. Progress is
			// treated as a fraction: width 400 and progress 0.35 give a 140 px bar, 5 dp tall. The
			// progress string must parse as a double.
			mProgressBg.post(new Runnable() {
				public void run() {
					int bgWidth = mProgressBg.getWidth();
					double progress = Double.parseDouble(vo.getProgressString());
					progressOfTv.setText(Util.formatRate(progress+""));
					int grayWidth = (int) (bgWidth * progress);
					 System.out.println(grayWidth+"ok");
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressOfImag
							.getLayoutParams();
					layoutParams.width = grayWidth;
					layoutParams.height = SWAndroidUtil.dip2px(
							InvestDetailInfoActivity.this, 5);
					progressOfImag.setLayoutParams(layoutParams);
				}
			});
			iteSurplusLimitYuan = vo.getIteSurplusLimitYuan();
			Double d = Double.parseDouble(iteSurplusLimitYuan);
			// A remaining amount of exactly zero greys the button and blocks clicks; any other
			// value leaves it active.
			if (d==0) {
				wantToBidBt.setBackgroundColor(0xff888888);
				wantToBidBt.setClickable(false);
			}
			System.out.println(iteSurplusLimitYuan + "jjj" + "lllllll" + vo.getBorrowingAmount());
			amountTv_left.setText(Util.format2RMBs(iteSurplusLimitYuan));
			// formatMoney1 must return at least two parts, the amount and its unit, which are
			// shown after a slash beside the remaining amount.
			String[] str = Util.formatMoney1(vo.getBorrowingAmount());
			amountTv.setText("/" + str[0] + str[1]);
		}
		if (itemSafeguardList != null) {
			int size = itemSafeguardList.size();
			if ( size > 0) {
				initGridView(itemSafeguardList);
			}
		}
		borrowingDetailInfoLayout.setChecked(true);
		bidRecordsLayout.setChecked(false);
		dataCheckLayout.setChecked(false);
		dywCheckLayout.setChecked(false);
		
	}

	/**
	 * Builds one map per safeguard item, with the item type under the key "name", bound to
	 * save_info_tv in the grid item layout.
	 */
	private void initGridView(List<SaveguardItemVo> itemSafeguardList) {
		ArrayList<HashMap<String, String>> nameItem = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < itemSafeguardList.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", itemSafeguardList.get(i).getItsType());
			nameItem.add(map);
		}
		new SimpleAdapter(this, nameItem,
				R.layout.save_info_grid_item, new String[] { "name" },
				new int[] { R.id.save_info_tv });
	
	}

	/**
	 * One shared listener handles the tabs, the bid button, the top bar and the pull-down area,
	 * and it switches on the view id.
	 */
	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		ClickUtil.setClickListener(listener,
				borrowingDetailInfoLayout, bidRecordsLayout, dataCheckLayout,
				wantToBidBt,ll_top,dywCheckLayout,pullDown);
	}

	
	/**
	 * Asynchronous; the reply arrives in requestHandler as Constants.INVESTMENTS_RECORD and
	 * replaces the list adapter there.
	 */
	private void requestBidRecord() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("iteId", iteId);
		RequestCommand requestCommand = new RequestCommand();
		requestCommand.requestBidRecord(new requestHandler(this), this,
				paramHashMap);
	}

	private void requestDateCheck() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// Data-check records are keyed by the borrower's user id, not by the project id.
		paramHashMap.put("userId", vo.getIteBorrowerUseId());
		RequestCommand requestCommand = new RequestCommand();
		requestCommand.requestDateCheck(new requestHandler(this), this,
				paramHashMap);
	}

	private void requestDywInfo() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("iteId", vo.getIteId());
		RequestCommand requestCommand = new RequestCommand();
		requestCommand.requestDywInfo(new requestHandler(this), this,paramHashMap);
	}
	
	/**
	 * Each successful branch replaces the ListView adapter, so whichever reply arrives last is the
	 * one shown. super.handleMessage runs first, and the command fields read here are inherited
	 * from BaseHandler.
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.INVESTMENTS_RECORD) {
				if (command.isSuccess) {
					if (command.resData != null) {
						BidRecordBodyVo vo = (BidRecordBodyVo) command.resData;
						list = vo.getBody();	
						mListView.setSelector(R.color.transparent);
						// "B" selects the bid-record layout in the shared adapter; the data-check
						// branch passes "D".
						adpter = new BidRecordAndDateCheckAdapter("B",InvestDetailInfoActivity.this, list);
						mListView.setAdapter(adpter);
						 int size = list.size();
						System.out.println(size+"touzi jilu");
						 // Exactly one record hides the footer hint; any other count, including
						 // zero, shows it.
						 if(size==1){
							 textView.setVisibility(View.GONE);
						 }else{
							 textView.setVisibility(View.VISIBLE);
						 }
					}

				} else {
					// && binds tighter than ||, so the error shows when there is no state code, or
					// when the code is neither session timeout nor login crowd-out; those two are
					// left to BaseHandler's handling.
					if (command.stateCode == null || !command.stateCode.equals(SESSION_TIMEOUT_CODE) && !command.stateCode.equals(LOGIN_CROWD_OUT_CODE)) {
						showError((String) command.resData);
					}
				}
			} else if (msg.what == Constants.DATE_CHECK) {
				if (command.isSuccess) {
					if (command.resData != null) {
						BidRecordBodyVo vo = (BidRecordBodyVo) command.resData;
						BidList = vo.getBody();
						adpter = new BidRecordAndDateCheckAdapter("D",InvestDetailInfoActivity.this, BidList);
						mListView.setAdapter(adpter);
					}

				} else {
					if (command.stateCode == null || !command.stateCode.equals(SESSION_TIMEOUT_CODE) && !command.stateCode.equals(LOGIN_CROWD_OUT_CODE)) {
						showError((String) command.resData);
					}
				}
			} else if (msg.what == Constants.DYW_INFO) {
				if (command.isSuccess) {
					if (command.resData != null) {
						DywInfoVo vo = (DywInfoVo) command.resData;
						Logger.LogE("vo.get" + (vo.getDywInfo() == null ? 0 : vo.getDywInfo().size()));
						// The adapter is only replaced for a non-empty list; an empty or missing
						// list leaves the previous tab's content on screen.
						if (vo != null && vo.getDywInfo()!=null && vo.getDywInfo().size() > 0) {
							dywlist = vo.getDywInfo();
							dywadpter = new DywAdpter(dywlist,InvestDetailInfoActivity.this);
							mListView.setAdapter(dywadpter);
						}
						
						
					}

				} else {
					if (command.stateCode == null || !command.stateCode.equals(SESSION_TIMEOUT_CODE) && !command.stateCode.equals(LOGIN_CROWD_OUT_CODE)) {
						showError((String) command.resData);
					}
				}
			}
		}
	}
	/**
	 * Filled by RequestHandlerr with each reply to the request getred sends.
	 */
	List<MyRedPagevo> mlist;
	/**
	 * Each tab case marks only its own radio button as checked. The three remote tabs send their
	 * request first and update the selection at once, while the content changes only when the
	 * reply arrives.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		switch (v.getId()) {
		case R.id.borrowing_detail_info_layout1:
			 // Rebuilt locally with no request, the same way onCreate shows the first description
			 // item.
			 String desc =itemDescList.get(0).getItdContent();
			 liststr = new ArrayList<String>();
			 liststr.add(desc);
			WebAdpter = new WebviewAdpter(InvestDetailInfoActivity.this, liststr);
			mListView.setAdapter(WebAdpter);
			mListView.setDivider(null);
			borrowingDetailInfoLayout.setChecked(true);
			bidRecordsLayout.setChecked(false);
			dataCheckLayout.setChecked(false);
			dywCheckLayout.setChecked(false);
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			
			break;
		case R.id.bid_records_layout1:
			requestBidRecord();
			borrowingDetailInfoLayout.setChecked(false);
			bidRecordsLayout.setChecked(true);
			dataCheckLayout.setChecked(false);
			dywCheckLayout.setChecked(false);
			break;
		case R.id.data_check_layout1:
			requestDateCheck();
			borrowingDetailInfoLayout.setChecked(false);
			bidRecordsLayout.setChecked(false);
			dataCheckLayout.setChecked(true);
			dywCheckLayout.setChecked(false);
			if (textView != null) {
				textView.setVisibility(View.GONE);
			}
			break;
		case R.id.dyw_info_layout1:
			requestDywInfo();
			borrowingDetailInfoLayout.setChecked(false);
			bidRecordsLayout.setChecked(false);
			dataCheckLayout.setChecked(false);
			dywCheckLayout.setChecked(true);
			if (textView != null) {
				textView.setVisibility(View.GONE);
			}
			break;
		case R.id.want_to_bid_bt:
			// With no login info, LoginActivity opens under 37120; a 1000 result in
			// onActivityResult then opens the bid page.
			mApplication = (YiTongDaiApplication) getApplication();
			if (mApplication.getUserLoginInfo() == null) {
				startActivityForResult(new Intent(
						InvestDetailInfoActivity.this,
						LoginActivity.class), 37120);
			} else {
				// A non-null, non-empty identity number is required to bid; otherwise a dialog
				// offers to go to RealName.
				if (mApplication.getUserLoginInfo().getUseIdentityNum() != null && !mApplication.getUserLoginInfo().getUseIdentityNum().equals("")) {
					Intent intent = new Intent(InvestDetailInfoActivity.this, InvestBidActivity.class);
					intent.putExtra(INVESTMENT_DETAIL_VO_TO_BID, vo);
					// Sends a request for one page of state "0" before opening the bid page; the
					// result is only added to mlist.
					getred(1, 1, "0");
					startActivityForResult(intent, 37120);
				} else {
					ErrorDialogUtil.showSuccesDialogg(
							InvestDetailInfoActivity.this,
							"您还没有实名认证,请先实名认证",new ETongDaiDialog.ETongDaiDialogListener() {
								
									@Override
									public void OnPreviousButtonClicked(
											ETongDaiDialog dialog) {
										
										// The previous button opens RealName and dismisses the
										// dialog; the next button only dismisses it.
										Intent i = new Intent(InvestDetailInfoActivity.this,RealName.class);
										startActivity(i);
										dialog.dismiss();
									}
									
									@Override
									public void OnNextButtonClicked(ETongDaiDialog dialog) {
										dialog.dismiss();
									}
									
									@Override
									public void OnMiddleButtonClicked(ETongDaiDialog dialog) {
										
									}
								});
					
				

				}

			}
			break;
		default:
			break;
		}

		
			
		}
	};
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only replies to 37120 are handled. 37121, 37124 and the session-timeout code are passed
		// back with setResult and close this screen, so the whole chain unwinds. 1000, sent after
		// a login, opens the bid page with the same VO.
		if (requestCode == 37120) {
			if (resultCode == 37121) {
				// 直接关闭
				setResult(37121);
				finish();
			} else if(resultCode == 37124){
				// 直接关闭
				setResult(37124);
				finish();
			} else if (resultCode == 1000) {
				Intent intent = new Intent(InvestDetailInfoActivity.this, InvestBidActivity.class);
				intent.putExtra(INVESTMENT_DETAIL_VO_TO_BID, vo);
				startActivityForResult(intent, 37120);
			} else if(resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE){
				// 成功关闭
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				finish();
			}
		}
	}
	/**
	 * Builds the red-packet query. useId is added only when a user id exists, and paging values
	 * are sent as decimal strings, for example "1" and "1".
	 */
	public void getred(int pagesize,int page,String state ) { 
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		mlist = new ArrayList<MyRedPagevo>();
		mApplication = (YiTongDaiApplication) getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null && vo.getUserId() != null) {
				paramHashMap.put("useId", vo.getUserId());
			}
			paramHashMap.put("pageSize", pagesize+"");
			paramHashMap.put("page", page+"");
			paramHashMap.put("state", state);
		}
		RequestCommand commamd = new RequestCommand();
		commamd.requestMyredpag(new RequestHandlerr(this), this,paramHashMap);
	}
	
	/**
	 * Only MYREDPAGE replies are handled; each successful non-null reply is appended to mlist, and
	 * failures are ignored here.
	 */
	private class RequestHandlerr extends BaseHandler {

		public RequestHandlerr(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.MYREDPAGE) {
				if (command.isSuccess && command.resData != null) {
					System.out.println(command.resData.toString());
								MyRedPagevo myredpagvo = (MyRedPagevo) command.resData;
								myredpagvo.getBody();
								mlist.add(myredpagvo);
					
				}
				
			}
		}
	} 
	@Override
	protected void onResume() {
		super.onResume();
		// The TCAgent calls are paired, onResume here with onPause below, so each visit to this
		// screen is tracked from start to end.
		TCAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
