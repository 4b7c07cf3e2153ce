/*
 * Shows the signed-in user's investments for one of three states, selected by the string `type`
 * ("1" in progress, "2" under review, "3" finished), in a list that loads ten records per page.
 * Each tab click clears `mList`, resets the page counter `start` to 1, restores the "load more"
 * footer and queries again. Scrolling to the bottom while the footer is still present fetches the
 * next page and appends it to `mList`. Tapping a row requests that investment's detail and stores
 * four formatted dates in fields. When the detail reply arrives in `requestHandler`, those dates
 * are forwarded with the detail to `MyInvestDetailInfoFragment`.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseImageFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.adapter.MyInvestListAdapter;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentDetail;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentListVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Util;
import com.way.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的账户－我的投资列表
 */
public class MyInvestListFragment extends BaseImageFragmentActivity implements
		ETongDaiDialog.ETongDaiDialogListener {

	private LinearLayout noDataHint;
	/** 正在还款 */
	private TextView acount_holding;
	/** 申请审批 */
	private TextView acount_applying;
	/** 还款记录 */
	private TextView acount_finished;
	/** 正在还款 */
	private TextView holding_lin;
	/** 申请审批 */
	private TextView appling_lin;
	/** 还款记录 */
	private TextView finished_lin;
	/**
	 * Backs the adapter. Pages are appended to it as they arrive, and it is cleared whenever a tab
	 * is clicked.
	 */
	private List<MyInvestMentListVo> mList = new ArrayList<MyInvestMentListVo>();
	/**
	 * Static, so its value survives across instances. It is the `stateId` sent with each list
	 * request, it decides whether rows can be tapped, and it is passed on to the detail screen.
	 */
	public static String type;

	/** 投资开始时间 */
	private String investTime;
	/** 结束时间 */
	private String mStringFinishTime;
	/**
	 * Like the two fields above, these hold "yyyy-MM-dd" strings for the last tapped row and are
	 * read only when its detail reply is handled.
	 */
	private String claModifyTime;
	private String endTime;

	private YiTongDaiApplication application;

	private Button goBackBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_invest_list_view);
		application = (YiTongDaiApplication) getApplication();

		type = getIntent().getStringExtra("type");
		// 真正显示内容的listview
		noDataHint = (LinearLayout) findViewById(R.id.no_data_hint);
		mListView = (ListView) findViewById(R.id.list_view);
		// 正在还款
		acount_holding = (TextView) findViewById(R.id.my_acount_holding);
		// 申请审批
		acount_applying = (TextView) findViewById(R.id.my_acount_applying);
		// 还款记录
		acount_finished = (TextView) findViewById(R.id.my_acount_finished);
		// 正在还款
		holding_lin = (TextView) findViewById(R.id.fragment_my_account_one);
		// 申请审批
		appling_lin = (TextView) findViewById(R.id.fragment_my_account_tow);
		// 还款记录
		finished_lin = (TextView) findViewById(R.id.fragment_my_account_three);

		goBackBtn = (Button) findViewById(R.id.goBackBtn);
		mAdapter = new MyInvestListAdapter(this, mList);
		// The footer is added before `setAdapter`, the order that older Android versions require
		// for footers to appear.
		mListView.addFooterView(moreItemView);
		mListView.setAdapter(mAdapter);
		// Wired for every starting type. Clicks while tab "2" is shown are ignored inside the
		// listener.
		// 给列表项添加点击事件
		mListView.setOnItemClickListener(itemClickListener);
		mListView.setOnScrollListener(this);
		// `mList` is a new empty list here, so creation always starts by querying the first page.
		if (mList.size() == 0)
			queryItem();
		else
			showList();

		addClick();

	}

	private void addClick() {
		// 给View添加点击事件
		ClickUtil.setClickListener(listenner, acount_applying, acount_finished,
				acount_holding, goBackBtn);
	}

	/**
	 * 监听器
	 */
	private View.OnClickListener listenner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			/** 返回 */
			case R.id.goBackBtn:
				finish();
				break;
			/** 正在还款 */
			case R.id.my_acount_holding:

				// Each tab case highlights its own label and underline, clears the old rows and
				// notifies the adapter so they vanish at once, and restarts paging at page 1. It
				// re-adds the footer because `showList` removes it once every record of the
				// previous tab has been loaded.
				type = "1";

				acount_holding.setTextColor(getResources().getColor(
						R.color.blue_one));
				holding_lin.setVisibility(View.VISIBLE);
				acount_applying.setTextColor(getResources().getColor(R.color.black_txt));
				appling_lin.setVisibility(View.INVISIBLE);
				acount_finished.setTextColor(getResources().getColor(R.color.black));
				finished_lin.setVisibility(View.INVISIBLE);
				mList.clear();
				mAdapter.notifyDataSetChanged();
				start = 1;
				if (mListView.getFooterViewsCount() == 0) {
					mListView.addFooterView(moreItemView);
					System.out.println("添加footer");
				}
				queryItem();

				break;
			/** 申请审批 */
			case R.id.my_acount_applying:

				acount_holding.setTextColor(getResources().getColor(R.color.black_txt));
				holding_lin.setVisibility(View.INVISIBLE);
				acount_applying.setTextColor(getResources().getColor(
						R.color.blue_one));
				appling_lin.setVisibility(View.VISIBLE);
				acount_finished.setTextColor(getResources().getColor(R.color.black_txt));
				finished_lin.setVisibility(View.INVISIBLE);

				type = "2";
				mList.clear();
				mAdapter.notifyDataSetChanged();
				start = 1;
				if (mListView.getFooterViewsCount() == 0) {
					mListView.addFooterView(moreItemView);
					System.out.println("添加footer");
				}
				queryItem();

				break;
			/** 还款记录 */
			case R.id.my_acount_finished:
				type = "3";

				acount_holding.setTextColor(getResources().getColor(R.color.black_txt));
				holding_lin.setVisibility(View.INVISIBLE);
				acount_applying.setTextColor(getResources().getColor(R.color.black_txt));
				appling_lin.setVisibility(View.INVISIBLE);
				acount_finished.setTextColor(getResources().getColor(
						R.color.blue_one));
				finished_lin.setVisibility(View.VISIBLE);
				mList.clear();
				mAdapter.notifyDataSetChanged();
				start = 1;
				if (mListView.getFooterViewsCount() == 0) {
					mListView.addFooterView(moreItemView);
				}

				queryItem();
				break;
			default:
				break;
			}
		}
	};

	/** 点击listview子条目的 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Rows of the review tab ("2") have no detail screen, so taps on them do nothing.
			if (type.equals("2")) {

			} else {
				// Data rows fill positions 0 to `mList.size()`-1 and the footer comes right after
				// them. For example, with 10 rows the footer sits at position 10, so that tap is
				// skipped.
				if (position != mList.size()) {
					if (position <= mList.size()) {
						MyInvestMentListVo vo = (MyInvestMentListVo) parent
								.getItemAtPosition(position);
						MyInvestMentListVo vo2 = mList.get(position);
						// Without a schedule id there is no detail to request. The row's state
						// name is shown instead, or a fixed failure message when that name is
						// empty.
						if (vo2.getClaScheduleBorrower() != null) {
							System.out.println("vo.getClaScheduleBorrower():::"
									+ vo2.getClaScheduleBorrower());

							getdate(vo2);
						} else {
							if (StringUtil.isEmpty(vo2.getClaStateName()))
								ErrorDialogUtil.showErrorDialog(
										MyInvestListFragment.this, "该项目投资已失败！");
							else
								ErrorDialogUtil.showErrorDialog(
										MyInvestListFragment.this,
										vo2.getClaStateName());
						}
					}
				}
			}
		}
	};

	/**
	 * 请求投资详细信息，并记录该项投资的各个时间
	 */
	private void getdate(MyInvestMentListVo vo) {
		// Sends the detail request first and records the row's dates afterwards. The handler reads
		// those dates only when the reply is handled.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// 投资标的编号
		paramHashMap.put("rsbId", vo.getClaScheduleBorrower());
		paramHashMap.put("claId", vo.getClaId());
		paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
		new RequestCommand().requestMyInvestDetailBodyVo(new requestHandler(
				this), MyInvestListFragment.this, paramHashMap);

		// Each field is cleared first and set only when this row has a value.
		investTime = null;
		mStringFinishTime = null;
		claModifyTime = null;
		endTime = null;
		// Every date that is present is formatted with the same "yyyy-MM-dd" pattern through
		// `Util.formatDateStr`.
		if (vo.getClaCreateTime() != null) {
			// 投资开始时间
			investTime = Util.formatDateStr("yyyy-MM-dd", vo.getClaCreateTime());
		}
		if (vo.getIteRepayDeadline() != null) {
			// 结束时间
			mStringFinishTime = Util.formatDateStr("yyyy-MM-dd", vo.getIteRepayDeadline());
		}
		if (vo.getClaModifyTime() != null) {
			claModifyTime = Util.formatDateStr("yyyy-MM-dd", vo.getClaModifyTime());
		}
		if (vo.getEndTime() != null) {
			endTime = Util.formatDateStr("yyyy-MM-dd", vo.getEndTime());
		}

	}

	/**
	 * Requests page `page` of the given state at a fixed size of ten. Both callers pass `start`
	 * and the current `type`.
	 */
	private void getData(int page, String type) {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
		paramHashMap.put("pageSize", "10");
		paramHashMap.put("page", new StringBuilder(String.valueOf(page))
				.toString());
		// 1.进行中2.审查3.结束
		paramHashMap.put("stateId", type);
		new RequestCommand().requestMyInvestMentBodyVo(new requestHandler(this),
				MyInvestListFragment.this, paramHashMap);

	}

	/**
	 * One handler class serves both requests and tells the replies apart by `msg.what`. It reads
	 * `command` only after `super.handleMessage` has run.
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			/** 我的投资列表 */
			if (msg.what == Constants.MYACCOUNT_INVESTMENT) {
				if (command.isSuccess) {
					if (command.resData != null) {
						MyInvestMentBodyVo vo = (MyInvestMentBodyVo) command.resData;
						MyInvestMentVo mentVo = vo.getBodyString();
						// The server's total is parsed from a string. `showList` compares it with
						// the number of loaded rows to decide when paging ends.
						totalRecord = Integer.parseInt(mentVo
								.getTotalRecordNum());
						mList.addAll(mentVo.getList());
						showList();
					}
				} else {
					// Rolls back the page counter that the scroll listener advanced, so the next
					// scroll asks for the same page again. For example, a failed page 3 leaves
					// `start` at 2, and the next scroll requests 3 again.
					if (start > 1) {
						start--;
					}
					// On a session timeout or a login from elsewhere, a dialog is shown.
					// Confirming it clears the stored login, then either presses the home tab
					// button when the host is `HomeActivity`, or finishes with
					// `SESSION_TIMEOUT_RESULT_CODE` so the caller can react.
					if (command.stateCode != null
							&& (command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode
									.equals(LOGIN_CROWD_OUT_CODE))) {
						ErrorDialogUtil.showErrorDialog(mActivity.get(),
								command.resData.toString(),
								new ETongDaiDialog.ETongDaiDialogListener() {

									@Override
									public void OnPreviousButtonClicked(
											ETongDaiDialog etongDaiDialog) {
										etongDaiDialog.dismiss();
										((YiTongDaiApplication) mActivity.get()
												.getApplication())
												.setUserLoginInfo(null);
										if (mActivity.get() instanceof HomeActivity) {
											HomeActivity.mHomeBt
													.performClick();
										} else {
											mActivity.get().setResult(
													SESSION_TIMEOUT_RESULT_CODE);
											mActivity.get().finish();
										}
									}

									@Override
									public void OnNextButtonClicked(
											ETongDaiDialog etongDaiDialog) {

									}

									@Override
									public void OnMiddleButtonClicked(
											ETongDaiDialog etongDaiDialog) {

									}
								});
					}

					else {
						// Any other failure shows the reply data as an error message.
						showError((String) command.resData);
					}

				}
			}
			/** 我的投资详细信息 */
			else if (msg.what == Constants.MYACCOUNT_INVESTMENT_DETAIL) {
				if (command.isSuccess) {
					if (command.resData != null) {
						// Packs the detail together with the dates cached by `getdate` and the
						// current `type`. Note that the end date travels under the key "endtime",
						// in lower case.
						MyInvestMentDetailBodyVo vo = (MyInvestMentDetailBodyVo) command.resData;
						// 投资标的详细信息
						MyInvestMentDetail detail = vo.getBodyString();
						// 跳转至我的投资详细信息的页面
						Intent intent = new Intent(MyInvestListFragment.this,
								MyInvestDetailInfoFragment.class);
						intent.putExtra("MyInvestMentDetail", detail);
						intent.putExtra("investTime", investTime);
						intent.putExtra("mStringFinishTime", mStringFinishTime);
						intent.putExtra("claModifyTime", claModifyTime);
						intent.putExtra("endtime", endTime);
						intent.putExtra("type", type);
						startActivity(intent);
					}
				} else {
					showError((String) command.resData);
				}
			}
		}
	}

	/**
	 * Switches between the empty hint and the list. It keeps the selected position across the
	 * refresh, and it drops the footer once every record is loaded. For example, with
	 * `totalRecord` 23, pages give 10, 20, then 23 rows, and at 23 the footer is removed, which
	 * also stops further paging.
	 */
	private void showList() {
		if ((mList == null) || (mList.size() == 0)) {
			mListView.setVisibility(View.GONE);
			noDataHint.setVisibility(View.VISIBLE);
		} else {
			noDataHint.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			int position = mListView.getSelectedItemPosition();
			mAdapter.notifyDataSetChanged();
			mListView.setSelection(position);
			if (mList.size() >= totalRecord) {
				if (mListView.getFooterViewsCount() > 0) {
					System.out.println("移除加载更多");
					mListView.removeFooterView(moreItemView);
					System.out.println("mListView.getFooterViewsCount()::"
							+ mListView.getFooterViewsCount());
				}
			}
		}
	}

	/**
	 * Loads more only when scrolling has stopped, the last visible index has reached the data rows
	 * plus footers, and the list is not on its first screen. The footer switches from its text to
	 * a progress bar.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// listview滚动到底部，进行分页
		if ((scrollState == SCROLL_STATE_IDLE)
				&& (lastVisibleIndex >= (mAdapter.getCount() + mListView
						.getFooterViewsCount()))
				&& (mListView.getFirstVisiblePosition() != 0)) { // 不在第一屏
			loadMoreTxt.setVisibility(View.GONE);
			progressBarLayout.setVisibility(View.VISIBLE);
			// With no footer left, every record is already loaded, so `start` stays unchanged and
			// no request is sent.
			if (mListView.getFooterViewsCount() > 0) {
				start += 1;
				queryItem();
			}
		}

	}

	@Override
	protected void queryItem() {
		// Without a login there is no user id to send, so an error is shown and no request is
		// made.
		if (mApplication.getUserLoginInfo() == null) {
			showError("未登录或登出");
		} else {
			getData(start,type);
		}
	}

	/**
	 * These empty callbacks only satisfy `ETongDaiDialogListener`. The session dialog above uses
	 * its own listener.
	 */
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog etongDaiDialog) {

	}

	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog etongDaiDialog) {

	}

	@Override
	public void OnNextButtonClicked(ETongDaiDialog etongDaiDialog) {

	}

}
