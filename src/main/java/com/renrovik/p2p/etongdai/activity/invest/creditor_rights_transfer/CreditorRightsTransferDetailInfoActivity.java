/*
 * Shows the detail screen for one creditor-rights transfer. initView reads an InvestmentDetailVo,
 * a CreditorRightsVo and a display name from the launching Intent, and fillView writes their
 * values into the header views. Four radio buttons switch one shared ListView between the first
 * description item and three server lists; each list is fetched by a request method whose reply
 * reaches requestHandler, which swaps the adapter. The bid button leads to login, real-name setup
 * or the bid screen, and onActivityResult passes some of their results back to this screen's
 * caller.
 */
package com.renrovik.p2p.etongdai.activity.invest.creditor_rights_transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.adapter.BidRecordAndDateCheckAdapter;
import com.renrovik.p2p.etongdai.adapter.DywAdpter;
import com.renrovik.p2p.etongdai.adapter.InvesmentPlanAdapter;
import com.renrovik.p2p.etongdai.adapter.WebviewAdpter;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.MyGridView;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.BidRecordAndDateCheckVo;
import com.renrovik.p2p.etongdai.data.vo.BidRecordBodyVo;
import com.renrovik.p2p.etongdai.data.vo.CreditorRightsVo;
import com.renrovik.p2p.etongdai.data.vo.DescItemVo;
import com.renrovik.p2p.etongdai.data.vo.DywInfo;
import com.renrovik.p2p.etongdai.data.vo.DywInfoVo;
import com.renrovik.p2p.etongdai.data.vo.InvesmentPlanBodyVo;
import com.renrovik.p2p.etongdai.data.vo.InvesmentPlanVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentItemVo;
import com.renrovik.p2p.etongdai.data.vo.SaveguardItemVo;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.RealName;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CreditorRightsTransferDetailInfoActivity extends
		BaseFragmentActivity {

	protected FragmentManager mFragmentManager;
	protected FragmentTransaction mFragmentTransaction;
	private RelativeLayout borrowingDetailInfoLayout, dataCheckLayout;
	private Button bidRecordsLayout;
	private RadioButton borrBt, bidBt, dateBt, dywBt;

	private Button wantToBidBt;
	private TextView nameTv;// 项目名字
	private Button zhengxin, disanfang, hezuo;
	private LinearLayout ll_click;
	private TextView amountTv;// 金额
	private TextView annual_tv1;// 年利率
	private TextView month;
	private TextView baozhang,  tv_shengyu, tv_shengyu1,
			tv_zhuanr, lasmth, tv_zhuanr1;
	private ImageView imageView;
	private TextView dateLimitTv;// 期限
	private TextView repaymentTypeTv, repayTv;
	private TextView fullTv, invest_amount_tv;
	private MyGridView saveinfoGridView;
	/**
	 * Loan-level detail from the launching Intent; fillView, the tab requests and both bid-screen
	 * launches all read it.
	 */
	private InvestmentDetailVo vo;
	/**
	 * How far the content panel slides. It is taken from the panel's top the first time
	 * showAnimation runs, and 0 means it has not been measured yet.
	 */
	private int mHeight;
	/**
	 * True while the panel is slid up. showAnimation flips it before starting the animation, and
	 * DeleteAnimationListener reads it at the end to choose the final layout.
	 */
	private boolean isAnim;
	private RelativeLayout mMain, mId_move_content, pullDown;
	private Animation tTrace;
	private ImageView iv_jiantou;
	private List<SaveguardItemVo> itemSafeguardList;
	private List<DescItemVo> itemDescList;
	private List<BidRecordAndDateCheckVo> list, BidList;
	private List<String> liststr;
	private String iteId;
	private ListView mListView;
	private TextView surpulstv, sydate, mTextViewAnnual;
	private WebviewAdpter WebAdpter;
	private InvesmentPlanAdapter pAdpter;
	private BidRecordAndDateCheckAdapter adpter;
	private DywAdpter dywadpter;
	/**
	 * Transfer-level data from the launching Intent. fillView reads the transfer price, remaining
	 * principal and remaining periods from it, and requestPlanRecord reads the schedule id.
	 */
	private CreditorRightsVo cVo;
	private InvestmentItemVo vo1;
	/**
	 * Display name from the Intent extra nameString. It overrides any name set from vo1 and is
	 * forwarded to the bid screen as name.
	 */
	private String mNameString;
	private List<DywInfo> dywlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditor_detail_info_view);
		// initView must run after setContentView, because each findViewById searches the layout
		// inflated there.
		initView();
	}

	private void initView() {
		disanfang = (Button) findViewById(R.id.disanfang);
		hezuo = (Button) findViewById(R.id.hezuo);
		zhengxin = (Button) findViewById(R.id.zhengxin);
		// navigationView is not declared in this class, so it comes from BaseFragmentActivity;
		// addClick later attaches backListener to its back button.
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		((TextView) navigationView.findViewById(R.id.goBackBtn)).setText("项目列表");
		tv_shengyu = (TextView) findViewById(R.id.tv_shengyu);
		tv_zhuanr = (TextView) findViewById(R.id.tv_zhuanr);
		nameTv = (TextView) findViewById(R.id.name_tv);
		amountTv = (TextView) findViewById(R.id.amount_tv1);
		annual_tv1 = (TextView) findViewById(R.id.annual_tv1);
		dateLimitTv = (TextView) findViewById(R.id.date_limit_tv);
		repaymentTypeTv = (TextView) findViewById(R.id.repayment_type_tv);
		invest_amount_tv = (TextView) findViewById(R.id.invest_amount_tv);
		month = (TextView) findViewById(R.id.moth);
		
		tv_shengyu1 = (TextView) findViewById(R.id.id_principal);
		
		lasmth = (TextView) findViewById(R.id.id_las_mth);
		
		mMain = (RelativeLayout) findViewById(R.id.id_dr_main1);
		mId_move_content = (RelativeLayout) findViewById(R.id.id_scro1);
		pullDown = (RelativeLayout) findViewById(R.id.pull_down1);

		repayTv = (TextView) findViewById(R.id.repayment_type_tvvv);
		baozhang = (TextView) findViewById(R.id.repayment_type_tv2);

		tv_zhuanr1 = (TextView) findViewById(R.id.id_transfer_price);

		imageView = (ImageView) findViewById(R.id.image_view1);

		wantToBidBt = (Button) findViewById(R.id.want_to_bid_bt1);

		saveinfoGridView = (MyGridView) findViewById(R.id.saveinfoGridView);

		borrBt = (RadioButton) findViewById(R.id.borrowing_detail_info_layout1);
		bidBt = (RadioButton) findViewById(R.id.bid_records_layout1);
		dateBt = (RadioButton) findViewById(R.id.data_check_layout1);
		dywBt = (RadioButton) findViewById(R.id.dyw_info_layout1);

		mListView = (ListView) findViewById(R.id.public_lv);
		mListView.setSelector(R.color.transparent);

		surpulstv = (TextView) findViewById(R.id.amountall_tv);
		sydate = (TextView) findViewById(R.id.date_all_tv);

		mTextViewAnnual = (TextView) findViewById(R.id.annual);

		// Extras are read here, before fillView runs, because fillView and the tab handlers depend
		// on vo, cVo, itemDescList and iteId.
		if (getIntent() != null) {
			vo = (InvestmentDetailVo) getIntent().getSerializableExtra(
					"InvestmentDetailVo");
			cVo = (CreditorRightsVo) getIntent().getSerializableExtra(
					"CreditorRightsVo");
			mNameString = getIntent().getStringExtra("nameString");
			itemSafeguardList = vo.getItemSafeguardList();
			itemDescList = vo.getItemDescList();
			iteId = vo.getIteId();
			// Each safeguard entry whose type equals one of three fixed labels makes the matching
			// button visible. Buttons with no matching entry keep the visibility set in the
			// layout.
			for (SaveguardItemVo o : itemSafeguardList) {
			
				if (o.getItsType().equals("第三方担保")) {
					disanfang.setVisibility(View.VISIBLE);

				}
				if ("征信认证".equals(o.getItsType())) {
					zhengxin.setVisibility(View.VISIBLE);

				}
				if ("合作机构".equals(o.getItsType())) {
					hezuo.setVisibility(View.VISIBLE);

				}
			}
		
		}

		// The description tab is the default, so the first description item is loaded into the
		// list at start. This assumes itemDescList has at least one element, because get(0) on an
		// empty list throws.
		String content = itemDescList.get(0).getItdContent();
		liststr = new ArrayList<String>();
		liststr.add(content);
		WebAdpter = new WebviewAdpter(CreditorRightsTransferDetailInfoActivity.this,
				liststr);

		mListView.setAdapter(WebAdpter);
		mListView.setDivider(null);
		// Listeners are attached before fillView fills the views. Then the description tab is
		// marked checked to match the adapter set above.
		addClick();
		fillView();
		borrBt.setChecked(true);
		bidBt.setChecked(false);
		dateBt.setChecked(false);
		dywBt.setChecked(false);

	}

	private void showAnimation() {

		// Measuring only while mHeight is 0 keeps the first reading. After the panel has moved, a
		// fresh getTop would no longer give the original offset.
		if (mHeight == 0) {
			mHeight = mId_move_content.getTop();
		}
		if (!isAnim) {
			isAnim = true;
			// Only the Y delta matters here. For example, with mHeight 300 the panel moves 300
			// pixels up, and the branch below moves it 300 pixels back down.
			Animation tTrace = new TranslateAnimation(0.1f, 0.1f, 0.1f, -mHeight);
			// FillAfter holds the panel at its end position until onAnimationEnd clears the
			// animation and applies real layout margins.
			tTrace.setFillAfter(true);
			tTrace.setAnimationListener(new DeleteAnimationListener());
			mId_move_content.startAnimation(tTrace);
		} else {
			isAnim = false;
			Animation tTrace = new TranslateAnimation(0.1f, 0.1f, 0.1f, mHeight);
			tTrace.setFillAfter(true);
			tTrace.setAnimationListener(new DeleteAnimationListener());
			mId_move_content.startAnimation(tTrace);
		}
	}

	private class DeleteAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			// The animation moves only the drawing, not the layout. It is cleared here and
			// replaced by margins, so the panel's actual position matches what was shown.
			mId_move_content.clearAnimation();
			int navigationHeight = navigationView.getLayoutParams().height;

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			// Example with a navigation height of 100 and mHeight 300: slid up, the top margin is
			// 100 and the pull-down area is shown. Slid down, the top margin is 400 and the arrow,
			// click area and full text are shown again.
			if (isAnim) {
				lp.setMargins(0, navigationHeight, 0, navigationHeight);
				iv_jiantou.setVisibility(View.GONE);
				ll_click.setVisibility(View.GONE);
				fullTv.setVisibility(View.GONE);
				pullDown.setVisibility(View.VISIBLE);
				iv_jiantou.setImageResource(R.drawable.abc);
			} else {
				lp.setMargins(0, navigationHeight + mHeight, 0, navigationHeight);
				iv_jiantou.setImageResource(R.drawable.top);
				iv_jiantou.setVisibility(View.VISIBLE);
				ll_click.setVisibility(View.VISIBLE);
				fullTv.setVisibility(View.VISIBLE);
				pullDown.setVisibility(View.GONE);
			}
			mId_move_content.setLayoutParams(lp);

			mMain.invalidate();

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}

	@SuppressWarnings("deprecation")
	private void fillView() {
		// Built twice: first from vo's full term, then, if cVo is present, rebuilt from cVo's
		// remaining periods for sydate and lasmth.
		String limitDateStr = null;
		if (vo != null) {

			System.out.println("vo***********************" + vo);
			System.out.println("vo.getNameString() :: /////" + vo.getNameString());
			// If both names are set, mNameString wins because it is applied last.
			if(vo1!=null){
				nameTv.setText(vo1.getNameString());
			}
			if(mNameString!=null){
				nameTv.setText(mNameString);
			}
			// Type 1 hides the dyw tab and gives the date-check button the right-rounded
			// background, so it becomes the last button in the row.
			if (vo.getTypeImage().equals("1")) {
				imageView.setImageResource(R.drawable.xin_white);
				dywBt.setVisibility(View.GONE);
				dateBt.setBackgroundResource(R.drawable.selecor_blue_right_radius);
			} else if (vo.getTypeImage().equals("2")) {
				imageView.setImageResource(R.drawable.bai_di);
			}
			// When the unit name equals 月, the measure word 个 goes between the number and the
			// unit; otherwise the number and unit are simply joined.
			if ("月".equals(vo.getBorrowDateLimitName())) {
				limitDateStr = vo.getBorrowDateLimit() + "个"
						+ vo.getBorrowDateLimitName();
			} else {
				limitDateStr = vo.getBorrowDateLimit()
						+ vo.getBorrowDateLimitName();
			}
			// This value is later replaced by the digits extracted from limitDateStr when cVo is
			// non-null.
			lasmth.setText(cVo.getSurplusTotalNo());
			month.setText(vo.getBorrowDateLimitName());
			// Only the text before the first % is shown. A result without % is shown whole.
			String[] mArrayRateTemp = Util.formatRate(
					vo.getAnnualInterestRate()).split("%");
			annual_tv1.setText(mArrayRateTemp[0]);
			System.out.println(vo.getSurplusTotalNo()
					+ vo.getSafeguardTypeName());
			repaymentTypeTv.setText(vo.getRepaymentType());
			repayTv.setText(vo.getBorrowLevelName());
			baozhang.setText(vo.getSafeguardTypeName());
			dateLimitTv.setText("/" + limitDateStr);
			// Util.formAmt formats the claim's initial sum, shown as the invested amount.
			invest_amount_tv.setText(Util.formAmt(cVo.getClaInitSumYuan()));
			Logger.LogE("投标金额 = " + cVo.getClaInitSumYuan());

		}
		if (cVo != null) {
			System.out.println("cVo***********************" + cVo);
			String zhangrang = cVo.getClaTransSumYuan();
		
			System.out.println("zhangrang======" + cVo.getClaTransSumYuan());
		
			// Split the transfer amount into integer and decimal parts
			String zhangrang1= zhangrang.substring(0,zhangrang.indexOf("."));
			String zhangrang2= zhangrang.substring(zhangrang.indexOf("."),zhangrang.length());
			
			// A one-digit fraction is padded to two digits. For example, 1234.5 splits into 1234
			// and .5; .5 has length 2, so it becomes .50, while 1234.56 keeps .56. The amount must
			// contain a decimal point: without one, indexOf returns -1 and the substring above
			// throws.
			if (zhangrang2.length()==2) {
				zhangrang2 = zhangrang.substring(
						zhangrang.indexOf("."),
						zhangrang.length())+"0";
			}
			System.out.println("````"+zhangrang1+"_"+zhangrang2);

			// The integer part is formatted by Util.formAmt, with the first character removed. The
			// decimals are shown separately in tv_zhuanr.
			tv_zhuanr1.setText(Util.formAmt(zhangrang1).substring(1, Util.formAmt(zhangrang1).length()));
			tv_zhuanr.setText(zhangrang2);

			System.out.println(cVo.getShengyu());
			String shengyu = cVo.getSurplusPrincipal();
			System.out.println("shengyu====" + cVo.getSurplusPrincipal());

			// Split the remaining principal into integer and decimal parts
			String shengyu1= shengyu.substring(0,shengyu.indexOf("."));
			String shengyu2= shengyu.substring(shengyu.indexOf("."),shengyu.length());
			
			// The remaining principal is split and padded the same way as the transfer amount
			// above. For example, 800.5 becomes 800 and .50.
			if (shengyu2.length()==2) {
				shengyu2 = shengyu.substring(
						shengyu.indexOf("."),
						shengyu.length())+"0";
			}
			
			System.out.println(shengyu1+"______"+shengyu2+"_____"+cVo.getClaTransSumYuan());
			// The integer part is shown in the large field, with the first character of the
			// formatted text dropped. The decimals go to tv_shengyu.
			tv_shengyu1.setText(Util.formAmt(shengyu1).substring(1, Util.formAmt(shengyu1).length()));
			tv_shengyu.setText(shengyu2);
			 
			 System.out.println(cVo
						.getClaTransSumYuan()
					+"--"+cVo
					.getSurplusPrincipal());

			// The claim sum passes through Util.format2RMBs before display.
			surpulstv.setText(Util.format2RMBs(
					cVo.getClaTransClaimSumYuan()));


			// Util.formatMoney1 returns a pair that is joined after a slash. This reads vo inside
			// the cVo branch, so vo must also be set.
			String[] ss = Util.formatMoney1(vo.getBorrowingAmount());
			amountTv.setText("/" + ss[0] + ss[1]);
			if ("月".equals(vo.getBorrowDateLimitName())) {
				limitDateStr = cVo.getSurplusTotalNo() + "个"
						+ vo.getBorrowDateLimitName();
			} else {
				limitDateStr = cVo.getSurplusTotalNo()
						+ vo.getBorrowDateLimitName();
			}
			sydate.setText(limitDateStr);
			// Keeps only the digits, so the remaining-periods field gets a bare number. For
			// example, 6个月 gives 6.
			String smth = limitDateStr.replaceAll("[^0-9]", "");
			lasmth.setText(smth);

		}

		// The grid adapter is filled only when there is at least one safeguard entry. A null list
		// leaves the grid untouched.
		if (itemSafeguardList != null) {
			int count = itemSafeguardList.size();
			if (count > 0) {
				initGridView(itemSafeguardList);
				saveinfoGridView.setVisibility(View.GONE);
			} else {
				saveinfoGridView.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * Each safeguard type becomes a one-key map under name, which SimpleAdapter binds to
	 * save_info_tv in each grid cell.
	 */
	private void initGridView(List<SaveguardItemVo> itemSafeguardList2) {
		ArrayList<HashMap<String, String>> nameItem = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < itemSafeguardList2.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", itemSafeguardList2.get(i).getItsType());
			nameItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(
				CreditorRightsTransferDetailInfoActivity.this, nameItem,
				R.layout.save_info_grid_item, new String[] { "name" },
				new int[] { R.id.save_info_tv });
		saveinfoGridView.setAdapter(saImageItems);
	}

	private void addClick() {
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		ClickUtil.setClickListener(listener, borrowingDetailInfoLayout,
				bidRecordsLayout, dataCheckLayout,
				wantToBidBt);
		// All views share the single listener below. It dispatches on the view id, so a view whose
		// id has no case in the switch does nothing.
		ClickUtil.setClickListener(listener, pullDown, iv_jiantou, borrBt,
				bidBt, dateBt, dywBt, ll_click);
	}

	/**
	 * Each tab case checks only its own radio button and unchecks the other three, because the
	 * buttons are checked by hand here.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.want_to_bid_bt1:

				mApplication = (YiTongDaiApplication) getApplication();

				// There are three outcomes. With no login info, the login screen opens. With login
				// info but no identity number, the real-name dialog shows. Otherwise, the bid
				// screen opens.
				if (mApplication.getUserLoginInfo() == null) {
					Intent i = new Intent(
							CreditorRightsTransferDetailInfoActivity.this,
							LoginActivity.class);
					// The login screen and the bid screen are both started with request code
					// 37120, so onActivityResult handles both results in the same branch.
					startActivityForResult(i, 37120);
				} else if (mApplication.getUserLoginInfo().getUseIdentityNum() == null) {

					ErrorDialogUtil
							.showAlertDialog2Btn(
									CreditorRightsTransferDetailInfoActivity.this,
									"您还没有实名认证,请先实名认证", "好", "设置",
									new ETongDaiDialog.ETongDaiDialogListener() {

										// This dialog button opens the RealName screen and then
										// dismisses the dialog. The other button only dismisses
										// it.
										public void OnPreviousButtonClicked(
												ETongDaiDialog dialog) {
											Intent i = new Intent(
													CreditorRightsTransferDetailInfoActivity.this,
													RealName.class);
											startActivity(i);
											dialog.dismiss();
										}

										public void OnNextButtonClicked(
												ETongDaiDialog dialog) {
											dialog.dismiss();
										}

										public void OnMiddleButtonClicked(
												ETongDaiDialog dialog) {

										}
									});
				} else {
					// vo, cVo and the name are passed under the keys declared at the end of the
					// class. onActivityResult reuses the same keys to reopen this screen.
					Intent intent = new Intent(
							CreditorRightsTransferDetailInfoActivity.this,
							CreditorRightsTransferBidActivity.class);
					intent.putExtra(INVESTMENT_DETAIL_VO_TO_BID, vo);
					intent.putExtra(CREDITOR_DETAIL_VO_TO_BID, cVo);
					intent.putExtra("name", mNameString);
					startActivityForResult(intent, 37120);

				}

				break;
			case R.id.borrowing_detail_info_layout1:

				// Returning to the description tab rebuilds the WebviewAdpter from the first
				// description item, replacing whichever server list was shown.
				String content = itemDescList.get(0).getItdContent();
				liststr = new ArrayList<String>();
				liststr.add(content);
				WebAdpter = new WebviewAdpter(CreditorRightsTransferDetailInfoActivity.this,
						liststr);

				mListView.setAdapter(WebAdpter);
				mListView.setDivider(null);
				borrBt.setChecked(true);
				bidBt.setChecked(false);
				dateBt.setChecked(false);
				dywBt.setChecked(false);

				break;
			case R.id.bid_records_layout1:
				// The bid-records button loads the repayment plan through requestPlanRecord, not
				// the bid-record request.
				requestPlanRecord();
				borrBt.setChecked(false);
				bidBt.setChecked(true);
				dateBt.setChecked(false);
				dywBt.setChecked(false);
				break;
			case R.id.data_check_layout1:
				// The reply replaces the list adapter asynchronously in requestHandler. The radio
				// state below changes at once.
				requestDateCheck();
				borrBt.setChecked(false);
				bidBt.setChecked(false);
				dateBt.setChecked(true);
				dywBt.setChecked(false);
				break;
			case R.id.dyw_info_layout1:
				requestDywInfo();
				borrBt.setChecked(false);
				bidBt.setChecked(false);
				dateBt.setChecked(false);
				dywBt.setChecked(true);
				break;
			case R.id.pull_down1:
				// Each tap reverses the previous slide. See showAnimation.
				showAnimation();

				break;

			default:
				break;
			}

		}
	};

	/**
	 * 发送投标记录查询请求
	 */
	private void requestBidRecord() {
		// Sends the item id as iteId. Its reply is handled under INVESTMENTS_RECORD in
		// requestHandler.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("iteId", iteId);
		new RequestCommand().requestBidRecord(new requestHandler(
				CreditorRightsTransferDetailInfoActivity.this),
				CreditorRightsTransferDetailInfoActivity.this, paramHashMap);
	}
	
	/**
	 * 发送回款计划请求
	 */
	private void requestPlanRecord() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// The plan is looked up by the claim's schedule id from cVo, not by the item id.
		paramHashMap.put("rsbId", cVo.getClaScheduleBorrower());
		new RequestCommand().requestPlanRecord(new requestHandler(
				CreditorRightsTransferDetailInfoActivity.this),
				CreditorRightsTransferDetailInfoActivity.this, paramHashMap);
	}

	/**
	 * request数据核实接口
	 */
	private void requestDateCheck() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// Data checks are looked up by the borrower's user id from vo.
		paramHashMap.put("userId", vo.getIteBorrowerUseId());
		new RequestCommand().requestDateCheck(new requestHandler(
				CreditorRightsTransferDetailInfoActivity.this),
				CreditorRightsTransferDetailInfoActivity.this, paramHashMap);
	}

	/**
	 * request抵押物接口
	 */
	private void requestDywInfo() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("iteId", vo.getIteId());
		new RequestCommand().requestDywInfo(new requestHandler(
				CreditorRightsTransferDetailInfoActivity.this),
				CreditorRightsTransferDetailInfoActivity.this, paramHashMap);
	}

	// Handles the responses of the detail requests.
	@SuppressWarnings("static-access")
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Takes the activity from the handler's mActivity reference for use by the error
			// dialogs.
			CreditorRightsTransferDetailInfoActivity activity = (CreditorRightsTransferDetailInfoActivity) this.mActivity
					.get();

			if (msg.what == Constants.INVESTMENTS_RECORD) {
				if (command.isSuccess) {
					if (command.resData != null) {
						BidRecordBodyVo m = (BidRecordBodyVo) command.resData;
						List<BidRecordAndDateCheckVo> object = m.getBody();
						// An empty or null body leaves the current adapter in place without a
						// message, while a null resData shows the no-result dialog.
						if (object != null && object.size() > 0) {
							adpter = new BidRecordAndDateCheckAdapter("B",
									CreditorRightsTransferDetailInfoActivity.this, object);
							mListView.setAdapter(adpter);

						}

					} else {
						ErrorDialogUtil.showErrorDialog(activity,
								"尚未查询到您要的结果");
					}
				} else {
					// The error is shown unless stateCode equals SESSION_TIMEOUT_CODE or
					// LOGIN_CROWD_OUT_CODE. A null stateCode still shows it.
					if (command.stateCode == null
							|| (!command.stateCode.equals(SESSION_TIMEOUT_CODE) && !command.stateCode
									.equals(LOGIN_CROWD_OUT_CODE))) {
						showError((String) command.resData);
					}
				}

			} else if (msg.what == Constants.DATE_CHECK) {
				if (command.isSuccess) {
					if (command.resData != null) {
						BidRecordBodyVo m = (BidRecordBodyVo) command.resData;
						List<BidRecordAndDateCheckVo> object = m.getBody();
						if (object != null && object.size() > 0) {
							// Kept in BidList, unlike the record branch, which uses a local list.
							// An empty body here shows the no-result dialog.
							BidList = m.getBody();
							adpter = new BidRecordAndDateCheckAdapter("D",
									CreditorRightsTransferDetailInfoActivity.this, BidList);
							mListView.setAdapter(adpter);
						} else {
							ErrorDialogUtil.showErrorDialog(activity,
									"尚未查询到您要的结果");
						}
					}
				} else {
					if (command.stateCode == null
							|| (!command.stateCode.equals(SESSION_TIMEOUT_CODE) && !command.stateCode
									.equals(LOGIN_CROWD_OUT_CODE))) {
						showError((String) command.resData);
					}
				}
			} else if (msg.what == Constants.DYW_INFO) {
				if (command.isSuccess) {
					if (command.resData != null) {
						DywInfoVo dyw = (DywInfoVo) command.resData;
						// The list is passed to DywAdpter without checking for null or empty.
						dywlist = dyw.getDywInfo();
						dywadpter = new DywAdpter(dywlist,
								CreditorRightsTransferDetailInfoActivity.this);
						mListView.setAdapter(dywadpter);
					}
				} else {
					if (command.stateCode == null
							|| (!command.stateCode.equals(SESSION_TIMEOUT_CODE) && !command.stateCode
									.equals(LOGIN_CROWD_OUT_CODE))) {
						showError((String) command.resData);
					}
				}

			} else if (msg.what == Constants.INVESTMENTS_PLAN) {
				if (command.isSuccess) {
					if (command.resData != null) {
						InvesmentPlanBodyVo m = (InvesmentPlanBodyVo) command.resData;
						List<InvesmentPlanVo> object = m.getBody();
						if (object != null && object.size() > 0) {
							System.out.println(object.size() + "huankuanjihua ");
							pAdpter = new InvesmentPlanAdapter(
									CreditorRightsTransferDetailInfoActivity.this, object);

							mListView.setAdapter(pAdpter);

						}

					}
				} else {
					System.out.println("kkkkk");
					// Unlike the other branches, a failed plan request shows the error for every
					// stateCode, including session timeout.
					showError((String) command.resData);
				}
			}
	}}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results 37121, 37124 and 800000 are passed on to this screen's caller, and this screen
		// closes. Result 1000 opens the bid screen again with the same vo, cVo and name.
		if (requestCode == 37120) {
			if (resultCode == 37121) {
				setResult(37121);
				finish();
			} else if (resultCode == 37124) {
				setResult(37124);
				finish();
			}else if (resultCode == 1000) {

				 // Reopens the bid screen with the same request code, so its result comes back
				 // here again.
				 Intent intent = new Intent(this,CreditorRightsTransferBidActivity.class);
				 intent.putExtra(INVESTMENT_DETAIL_VO_TO_BID, vo);
				 intent.putExtra(CREDITOR_DETAIL_VO_TO_BID, cVo);
				 intent.putExtra("name", mNameString);
				 startActivityForResult(intent, 37120);
			}  else if (resultCode == BaseHandler.SESSION_TIMEOUT_RESULT_CODE) {
				setResult(BaseHandler.SESSION_TIMEOUT_RESULT_CODE);
				finish();
			}
		}
	}


	@Override
	protected void onResume(){
		super.onResume();
		// Reports the resume to TCAgent. It is paired with the onPause call below.
		TCAgent.onResume(CreditorRightsTransferDetailInfoActivity.this);
	}

	@Override
	protected void onPause(){
		super.onPause();
		TCAgent.onPause(CreditorRightsTransferDetailInfoActivity.this);
	}

	/**
	 * Extra keys under which vo and cVo go to CreditorRightsTransferBidActivity, from both the
	 * click handler and onActivityResult.
	 */
	public static final String INVESTMENT_DETAIL_VO_TO_BID = "InvestmentDetailVoToBid";
	public static final String CREDITOR_DETAIL_VO_TO_BID = "creditorVoToBid";
	public static final String BID_RECORD = "bid_record";

}
