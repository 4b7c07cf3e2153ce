/*
 * Shows a paged list of either investment items or creditor-rights transfer items, fetched from
 * the server through RequestCommand, and opens a detail screen for a tapped row. Both adapters
 * share the single mInvestList, and useType decides which adapter is attached, which list the
 * server returns and which detail activity opens. The page counter start, totalRecord and
 * mListGeneration are shared between the query methods and RequestHandler, which appends each page
 * and drops replies that belong to an earlier tab or sort choice. A tab switch, a sort choice from
 * the popup and a successful return from the detail screen each reset the paging state before they
 * query again. initView must run before anything else because it creates the adapters and sends
 * the first query.
 */
package com.renrovik.p2p.etongdai.fragment.home.investment_page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.invest.creditor_rights_transfer.CreditorRightsTransferDetailInfoActivity;
import com.renrovik.p2p.etongdai.activity.invest.invest_bid.InvestDetailInfoActivity;
import com.renrovik.p2p.etongdai.adapter.CrediterListAdapter;
import com.renrovik.p2p.etongdai.adapter.InvestmentListAdapter;
import com.renrovik.p2p.etongdai.adapter.PopupWindowAdapter;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.CreditorRightsVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentItemVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentListBodyVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentListVo;
import com.renrovik.p2p.etongdai.data.vo.PptItemExtendMdlVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.refersh.MyListener;
import com.renrovik.p2p.etongdai.util.refersh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 投资列表
 */
public class InvestmentListFragment extends BaseBackFragment {
	/**
	 * Holds "INVESTFLAG" or "CREDITORFLAG"; the sort popup uses it to pick which string array
	 * fills its list.
	 */
	private String type = "";
	private PopupWindow popup;
	private ListView lv;
	/**
	 * Shows the same mInvestList as mAdapter; only one of the two is attached to the list view at
	 * a time, depending on useType.
	 */
	private CrediterListAdapter adapter;// 债权adapter
	/**
	 * On reset the list is emptied in place with removeAll or clear, and a new list is built only
	 * when this field is null.
	 */
	private List<InvestmentItemVo> mInvestList;
	private TextView noDataHintTv;
	private TextView navigationTitleTxt;
	private Button operationBtn;
	/**
	 * When it is empty, the orderArgs parameter is left out of the request; the popup sets "0" for
	 * position 1, "1" for position 2 and "2" for position 3.
	 */
	private String orderArgs = "";// 0: 按金额排序, 1: 按年利率排序, 2: 第四个排序项
	/**
	 * A repeated tap on the same sort item toggles between "desc" and "asc"; a tab switch or the
	 * default sort resets it to "desc".
	 */
	private String sort = "desc";// "asc","desc"
	/**
	 * "0" selects the investment list and "1" selects the transfer list; it is sent to the server
	 * and also chooses the adapter and the detail activity.
	 */
	public String useType = "0";
	/** 排序第一次点击默认倒叙 */
	private boolean firstAmountSort = true;
	/**
	 * Shared by sort positions 2 and 3, so after position 2 is chosen, choosing 3 toggles the
	 * current order instead of starting at "desc".
	 */
	private boolean firstAnnualSort = true;
	private PullToRefreshLayout mPullToRefreshLayout;
	private String iteId;
    private String claId;
	private String useId;
	public static final String GREDITOR_DETAIL_VO = "CreditorRightsVo";
	public static final String INVESTMENT_DETAIL_VO = "InvestmentDetailVo";
	/**
	 * Set by queryItems(boolean); when true, the next successful list reply clears the old rows
	 * before appending and then sets this back to false.
	 */
	public boolean isS;
	/**
	 * Each tab switch or sort choice increments this, and each RequestHandler records the value it
	 * had when created; a list reply whose value no longer matches is ignored, so a late page for
	 * the previous tab or sort is never appended to the new list.
	 */
	private int mListGeneration;
	private View line_right;
	private View line_left;
	private View mLeft;
	private View mRite;
	private TextView mInvest_btn;
	private TextView mClaim_btn;
	/**
	 * Passed to PopupWindowAdapter as the highlighted row; both tab clicks reset it to 0.
	 */
	public static int who = 0;//当前选中的排序项，0是默认排序，1是按金额排序，2是按年利率排序，3是第四个排序项
    private View line;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_investment_list_view, null);
		return view;
	}

	/**
	 * initView calls getView(), so it runs here, after onCreateView has returned the inflated
	 * layout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
		navigationTitleTxt = (TextView) getView().findViewById(R.id.navigationTitleTxt);
		operationBtn = (Button) getView().findViewById(R.id.operationBtn);
		imageListView = (ListView) getView().findViewById(R.id.invest_list_view);
		noDataHintTv = (TextView) getView().findViewById(R.id.no_data_hint_tv);
		navigationTitleTxt.setText("项目列表"); 

		mLeft = getView().findViewById(R.id.id_left);
		mRite = getView().findViewById(R.id.id_rite);
		line_left = getView().findViewById(R.id.line_left);
		line = getView().findViewById(R.id.line);
		line_right = getView().findViewById(R.id.line_rite);

		// The left indicator starts visible, which matches the investment tab that the first query
		// loads.
		mLeft.setVisibility(View.VISIBLE);
		mRite.setVisibility(View.INVISIBLE);
		mInvest_btn = (TextView) getView().findViewById(R.id.touz_hint_tv);
		mClaim_btn = (TextView) getView().findViewById(R.id.zhaiquan_hint_tv);
		
		// 事件
		operationBtn.setOnClickListener(operationBtnListener);
		// Both tabs and the sort button share one listener, which decides what to do by view id.
		mInvest_btn.setOnClickListener(operationBtnListener);
		mClaim_btn.setOnClickListener(operationBtnListener);

		mInvestList = new ArrayList<InvestmentItemVo>();
		// Both adapters are built over the same list object.
		mAdapter = new InvestmentListAdapter(this, getActivity(), mInvestList);
		//债权adapter
		adapter = new CrediterListAdapter(this, getActivity(), mInvestList);

		// The footer is added before setAdapter, which older ListView versions require.
		imageListView.addFooterView(moreItemView);
		imageListView.setAdapter(mAdapter);
		imageListView.setOnItemClickListener(itemClickListener);
		// The fragment is the scroll listener, and onScrollStateChanged uses it to load the next
		// page.
		imageListView.setOnScrollListener(this);
		
		// 主要是用来给上拉，下拉加载使用的
		mPullToRefreshLayout = (PullToRefreshLayout) getView().findViewById(R.id.refresh_view);
		mPullToRefreshLayout.setOnRefreshListener(new MyListener(this));
		
		// Set before the first query so that the sort popup starts with the investment items.
		type = "INVESTFLAG";
		queryItems();// 开始查询数据
	}
	
	/**
	 * 投资页面和债权转让切换
	 */
	public void showOnclick() {
		// Incremented before the list is cleared so that any reply still on its way for the old
		// tab is dropped.
		mListGeneration++;
		totalRecord = 0;
		start = 1;
		lastVisibleIndex = 0;
		if (mInvestList == null) {
			mInvestList = new ArrayList<InvestmentItemVo>();
		} else if (mInvestList.size() > 0) {
			// removeAll with the list itself as the argument empties it.
			mInvestList.removeAll(mInvestList);
		}
		// The footer may have been removed once every record was loaded, so it is added back for
		// the new list.
		if (imageListView.getFooterViewsCount() == 0) { // 防止重复添加底图
			imageListView.addFooterView(moreItemView);
		}
		orderArgs = "";
		firstAmountSort = true;
		firstAnnualSort = true;
		sort = "desc";// "asc","desc"
		// Any useType other than "0" or "1" leaves the current adapter in place.
		if("1".equals(useType)){
			imageListView.setAdapter(adapter);
		}
		if("0".equals(useType)){
			imageListView.setAdapter(mAdapter);
		}
		queryItems();// 开始查询数据
	}

	/*
	 * 发送--请求 --详情 信息
	 */
	private void requestDetail(String name) {
		// iteId and claId are set by itemClickListener just before this call; claId is sent only
		// for transfer items, and useId only when a logged-in user id is known.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// "iteId": 标id
		paramHashMap.put("iteId", iteId);
		if("1".equals(useType)){
			paramHashMap.put("claId", claId);
		}
		// "useType": 0：投资列表，1：债权转让
		paramHashMap.put("useType", useType);
		// 判断是否需要传递userid
		mApplication = (YiTongDaiApplication) getActivity().getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null && vo.getUserId() != null) {
				useId = vo.getUserId();
				// "useId": 用户id
				paramHashMap.put("useId", useId);
			}
		}
		// The handler carries name so that the detail reply can pass it on to the activity as
		// "nameString".
		RequestCommand requestCommand = new RequestCommand();
		requestCommand.requestInvestmentsDetail(new RequestHandler(this,name),
				getActivity(), paramHashMap);
	}

	/**
	 * 重写 listView Adapter 滚动状态发生改变时回调
	 */
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// 当不滚动时，拖到底部
		if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleIndex == mAdapter.getCount()) {
			loadMoreTxt.setVisibility(View.GONE);
			progressBarLayout.setVisibility(View.VISIBLE);
			// When the list is idle and the last visible index equals the adapter count, the next
			// page is requested. For example, with 10 rows loaded, page 2 is asked for. If the
			// request fails, the handler decrements start back so a retry asks for the same page.
			start++;
			queryItems();
		}
	}

	/**
	 * description: 重写 queryItems 查询 请求服务器
	 */
	@Override
	public void queryItems() {
		// Each request asks for one page of 10 rows; the handler's null name routes the reply to
		// the list branch.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("pageSize", "10");// 每页条数
		// Pages are numbered from 1, so start = 1 means the first page.
		paramHashMap.put("page", String.valueOf(start));// 页码，从1开始
		if (!"".equals(orderArgs))
			paramHashMap.put("orderArgs", orderArgs);
		// 排序参数（默认倒叙）"asc","desc"
		paramHashMap.put("sort", sort);
		// 0：投资列表，1：债权转让
		paramHashMap.put("useType", useType);
		// 判断是否需要传递userid
		mApplication = (YiTongDaiApplication) getActivity().getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null&&vo.getUserId() != null ) {
				paramHashMap.put("useId", vo.getUserId());
			}
		} 
		RequestCommand requestCommand = new RequestCommand();
		requestCommand.requestInvestmentsList(new RequestHandler(this, null),
				getActivity(), paramHashMap);
	}

	/**
	 * description: 从第一页重新查询，isRefresh 为 true 时返回后清空旧数据
	 */
	public void queryItems(boolean isRefresh) {
		// Unlike showOnclick, this neither bumps the generation nor clears the list; clearing
		// waits for the reply when isRefresh is true, so the old rows stay on screen until new
		// ones arrive.
		start = 1;
		isS = isRefresh;
		if (imageListView.getFooterViewsCount() == 0) { // 防止重复添加底图
			imageListView.addFooterView(moreItemView);
		}
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("pageSize", "10");
		paramHashMap.put("page", String.valueOf(start));
		if (!"".equals(orderArgs))
			paramHashMap.put("orderArgs", orderArgs);
		paramHashMap.put("sort", sort);
		paramHashMap.put("useType", useType);
		// 判断是否需要传递userid
		mApplication = (YiTongDaiApplication) getActivity().getApplication();
		if (mApplication != null) {
			UserLoginVo vo = mApplication.getUserLoginInfo();
			if (vo != null && vo.getUserId()!=null) {
				paramHashMap.put("useId", vo.getUserId());
			}
		}
		RequestCommand requestCommand = new RequestCommand();
		requestCommand.requestInvestmentsList(new RequestHandler(this, null),
				getActivity(), paramHashMap);
	}

	
	/**
	 * description:请求回掉
	 */
	private class RequestHandler extends BaseHandler {
		/**
		 * Holds the row's name for a detail request; it is null for list requests.
		 */
		private String mNameString;
		/**
		 * A snapshot of mListGeneration taken at construction; it is compared with the fragment's
		 * value when a list reply arrives.
		 */
		private final int mGeneration;

		public RequestHandler(Fragment fragment, String name) {
			super(fragment);
			mNameString = name;
			mGeneration = mListGeneration;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every reply, success or failure, so the pull-to-refresh indicator always
			// stops.
			mPullToRefreshLayout.refreshFinish(0);
			InvestmentListFragment fragment = (InvestmentListFragment) mFragment
					.get();
			if (msg.what == Constants.INVESTMENTS_LIST) {
				// Replies from an earlier tab or sort choice are discarded here, before any list
				// state is touched.
				if (mGeneration != fragment.mListGeneration) {
					return;
				}

				if (command.isSuccess) {
					if (command.resData != null) {
						InvestmentListBodyVo vo = (InvestmentListBodyVo) command.resData;
						InvestmentListVo bodyVo = vo.getBody();
						// The total comes as a string and must parse as an int; it is compared
						// with the list size below to decide when paging stops.
						fragment.totalRecord = Integer.parseInt(bodyVo
								.getTotalRecordNum());
						
						if (isS) {
							fragment.mInvestList.clear();
							lastVisibleIndex = 0;
							isS = false;
						}
						
						// The new page is appended after any older pages, so page n follows page
						// n-1 in the list.
						fragment.mInvestList.addAll(bodyVo.getList());
						System.out.println("总数==="+totalRecord+"size===="+mInvestList.size());
						// If the list is still empty, the list view is hidden and the no-data hint
						// is shown, and the method returns before any adapter is notified.
						if (fragment.mInvestList == null
								|| fragment.mInvestList.size() == 0) {
							fragment.imageListView.setVisibility(View.GONE);
							fragment.noDataHintTv
									.setVisibility(View.VISIBLE);// 没有数据的提示
							return;
						}
						fragment.noDataHintTv.setVisibility(View.GONE);
						fragment.imageListView.setVisibility(View.VISIBLE);
						// Only the adapter that matches the current useType is notified.
						if ("1".equals(fragment.useType)) {
							fragment.adapter.notifyDataSetChanged();
						} else {
							fragment.mAdapter.notifyDataSetChanged();
						}
						// 加载完成，底部恢复"加载更多"
						fragment.loadMoreTxt.setVisibility(View.VISIBLE);
						fragment.progressBarLayout.setVisibility(View.GONE);
						// For example, with 23 records in total, page 3 brings the size to 23,
						// which is at least 23, so the footer is removed; a reset adds it back.
						if (fragment.mInvestList.size() >= fragment.totalRecord) {
							if (fragment.imageListView.getFooterViewsCount() > 0) {
								fragment.imageListView
										.removeFooterView(fragment.moreItemView);
							}
						}
					}
				} else {
					// This undoes the start++ from onScrollStateChanged; page 1 is never
					// decremented below 1.
					if (fragment.start > 1) {
						fragment.start--;
					}
					Toast.makeText(getActivity(), "失败列表", Toast.LENGTH_SHORT).show();
					showError((String) command.resData);
				}
			} else if (msg.what == Constants.INVESTMENTS_DETAIL) {
				// 请求成功
				if (command.isSuccess) {
					if (command.resData != null) {
						// The item detail is always sent to the detail activity, while the claim
						// detail is added only when the reply contains one.
						InvestmentDetailBodyVo bodyVo = (InvestmentDetailBodyVo) command.resData;
						PptItemExtendMdlVo mdlVo = bodyVo.getBody();
						InvestmentDetailVo vo = mdlVo.getPptItemExtendMdl();
						CreditorRightsVo cVo = mdlVo.getPptClaimExtendMdl();
						Intent intent=null;
						// useType chooses the detail activity: "0" opens the investment detail and
						// "1" opens the transfer detail.
						if("0".equals(useType)){
							intent = new Intent(fragment.getActivity(),
									InvestDetailInfoActivity.class);
						}else if("1".equals(useType)){
							intent  = new Intent(fragment.getActivity(),
									CreditorRightsTransferDetailInfoActivity.class);
						}
						intent.putExtra(INVESTMENT_DETAIL_VO, vo);
						if (mNameString != null) {
							intent.putExtra("nameString", mNameString);
						}
						/*** 带有ClaId返回的信息 **/
						if (cVo != null) {
							intent.putExtra(GREDITOR_DETAIL_VO, cVo);
						}
						// The request code 37120 is matched in onActivityResult.
						startActivityForResult(intent, 37120);
					}
				} else {
					showError((String) command.resData);
				}
			}
		}
	}

	/**
	 * description:事件
	 */
	private View.OnClickListener operationBtnListener = new View.OnClickListener() {
		// Tab views update the indicators, colours, useType, who and type, then call showOnclick
		// to reset and query; any other view, meaning the sort button, opens the sort popup.
		@Override
		@SuppressLint("NewApi")
		public void onClick(View v) {
			if (v.getId() == R.id.touz_hint_tv || v.getId() == R.id.zhaiquan_hint_tv) {
				switch (v.getId()) {
				case R.id.touz_hint_tv:
					mLeft.setVisibility(View.VISIBLE);
					line_left.setVisibility(View.INVISIBLE);
					mRite.setVisibility(View.INVISIBLE);
					line_right.setVisibility(View.VISIBLE);
					mInvest_btn.setTextColor(getResources().getColor(R.color.home_blue));
					mClaim_btn.setTextColor(getResources().getColor(R.color.black_txt));
					useType = "0";
					who = 0;
					type = "INVESTFLAG";
					showOnclick();
					break;

				case R.id.zhaiquan_hint_tv:
					mLeft.setVisibility(View.INVISIBLE);
					line_left.setVisibility(View.VISIBLE);
					mRite.setVisibility(View.VISIBLE);
					line_right.setVisibility(View.INVISIBLE);

					mClaim_btn.setTextColor(getResources().getColor(R.color.home_blue));
					mInvest_btn.setTextColor(getResources().getColor(R.color.black_txt));
					useType = "1";
					who = 0;
					type = "CREDITORFLAG";
					showOnclick();
					break;

				default:
					break;
				}
			} else {
				
				// The popup is created once, and then its content view is replaced by a newly
				// inflated layout on every opening.
				if (popup == null) {
					popup = new PopupWindow(getActivity().getLayoutInflater().inflate(R.layout.popwindow_list_view, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				View view = getActivity().getLayoutInflater().inflate(R.layout.popwindow_list_view, null);
				popup.setOutsideTouchable(true);
				popup.setFocusable(true);
				
				// A background drawable is set so that touches outside the popup dismiss it.
				popup.setBackgroundDrawable(new BitmapDrawable());
				// A tap on the popup's own background, outside its list rows, also dismisses it.
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (popup.isShowing()) {
							popup.dismiss();
						}
					}
				});
				
				popup.setContentView(view);
				lv = (ListView) popup.getContentView().findViewById(R.id.pop_list_view);
				
				PopupWindowAdapter adapter = null;
				// The items come from the invest or creditor string array, chosen by type; who
				// marks the currently selected row.
				if (type.equals("INVESTFLAG")) {
					adapter = new PopupWindowAdapter(getActivity(), Arrays.asList(getActivity().getResources().getStringArray(R.array.invest_popup_item)), who);
				} else if (type.equals("CREDITORFLAG")) {
					adapter = new PopupWindowAdapter(getActivity(), Arrays.asList(getActivity().getResources().getStringArray(R.array.greditor_popup_item)), who);
				}
				adapter.setGravity(Gravity.CENTER_HORIZONTAL);
				
				lv.setAdapter(adapter);
				lv.setSelector(R.color.transparent);
				lv.setOnItemClickListener(popItemClickListener);
				// The popup drops down anchored below the line view.
				popup.showAsDropDown(line, 0, 0);
				popup.setOutsideTouchable(true);
				popup.setOnDismissListener(new PopupWindow.OnDismissListener() {        
		            @Override        
		            public void onDismiss() { 
		            	operationBtn.setEnabled(true);
		            	popup.dismiss();
		            }
		        });
				// The sort button stays disabled while the popup is showing and is enabled again
				// by the dismiss listener.
				operationBtn.setEnabled(false);
			}
		}
	};
	
	/**
	 * description：点击弹出popupWindow事件 arg2 为  点击后的第几个position
	 */
	private AdapterView.OnItemClickListener popItemClickListener = new  AdapterView.OnItemClickListener() {

		// Dismisses the popup and resets paging, the list and the footer as showOnclick does, then
		// applies the chosen sort and queries page 1.
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			popup.dismiss();
			// The generation is bumped so that pages requested under the previous sort are
			// dropped.
			mListGeneration++;
			totalRecord = 0;
			start = 1;
			lastVisibleIndex = 0;
			if (mInvestList == null) {
				mInvestList = new ArrayList<InvestmentItemVo>();
			} else if (mInvestList.size() > 0) {
				mInvestList.removeAll(mInvestList);
			}
			if (imageListView.getFooterViewsCount() == 0) { // 防止重复添加底图
				imageListView.addFooterView(moreItemView);
			}
			// mAdapter is attached first, and the branches below switch to the transfer adapter
			// when useType is "1".
			imageListView.setAdapter(mAdapter);
			//默认排序
			if (arg2 == 0) {
				// Position 0 is the default order: no orderArgs, "desc", and both first-tap flags
				// restored.
				who = 0;
				orderArgs = "";
				firstAmountSort = true;
				firstAnnualSort = true;
				sort = "desc";// "asc","desc"
				if("0".equals(useType)){//标
					Logger.LogE("----------------默认排序------投资列表-------");
					imageListView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
				}else if("1".equals(useType)){
					Logger.LogE("----------------默认排序------债权转让-------");
					imageListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			} 
			/**
			 *	倒序切顺序，第一次点击按资金，类型为倒叙排  
			 *  */
			if (arg2 ==1) {
				// Amount sort: the first tap gives "desc", the second "asc" and the third "desc"
				// again. firstAnnualSort is reset so that a later rate sort starts at "desc".
				who = 1;
				firstAnnualSort = true;
				if("1".equals(useType)){//债权
					orderArgs = "0";// 按金额排序
					imageListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					if (firstAmountSort) {
						Logger.LogE("现在是排序第一次倒叙");
						sort = "desc";
						firstAmountSort = false;
					}else if ("desc".equals(sort)) {
						sort = "asc";
						Logger.LogE("现在是排序第一次顺序");
					}else if ("asc".equals(sort)) {
						sort = "desc";
					}
				}
				if("0".equals(useType)){//标
					orderArgs = "0";// 按金额排序
					if (firstAmountSort) {
						Logger.LogE("现在是排序第一次倒叙");
						sort = "desc";
						firstAmountSort = false;
					}else if ("desc".equals(sort)) {
						sort = "asc";
						Logger.LogE("现在是排序第一次顺序");
					}else if ("asc".equals(sort)) {
						sort = "desc";
					}
				}
				Logger.LogE("----------------切换为------按金额排序-------");
			}
			// Rate sort, orderArgs "1"; firstAmountSort is reset so that a later amount sort
			// starts at "desc".
			if (arg2 ==2) {
				who = 2;
				firstAmountSort = true;
				orderArgs = "1";
				if("1".equals(useType)){//债权
					imageListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				Logger.LogE("----------------切换为------按年利率排序-------");
				if (firstAnnualSort) {
					sort = "desc";
					firstAnnualSort = false;
				}else if ("desc".equals(sort)) {
					sort = "asc";
				}else if ("asc".equals(sort)) {
					sort = "desc";
				}
			}
			// Fourth sort item, orderArgs "2"; it follows the same toggle rule as position 2 and
			// uses the same first-tap flag.
			if (arg2 ==3) {
				who = 3;
				firstAmountSort = true;
				orderArgs = "2";
				if("1".equals(useType)){//债权
					imageListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				if (firstAnnualSort) {
					sort = "desc";
					firstAnnualSort = false;
				}else if ("desc".equals(sort)) {
					sort = "asc";
				}else if ("asc".equals(sort)) {
					sort = "desc";
				}
			}
			queryItems();
		}
	};
	
	/**
	 * Taps on header or footer rows are ignored. For example, with 10 rows, no header and one
	 * footer, getCount is 11, so position 10 returns early.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			if (position < imageListView.getHeaderViewsCount()
					 || position >= imageListView.getCount()- imageListView.getFooterViewsCount()) {
				return;
			}
			// The tapped row's ids are stored in fields that requestDetail reads.
			iteId = mInvestList.get(position).getIteId();
            claId=mInvestList.get(position).getClaId();
			
			requestDetail(mInvestList.get(position).getNameString());
			
		}
	};
	
	/**
	 * Result 37121 from the detail screen reloads page 1 of the current list; result 37124
	 * switches the home screen to its personal tab by clicking that button.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 37120) {
			if (resultCode == 37121) {
				//刷新列表
				Logger.LogE("投资成功 --- 列表页面开始刷新");
				// The generation is not bumped here, so a list reply already on its way is still
				// accepted.
				totalRecord = 0;
				start = 1;
				lastVisibleIndex = 0;
				if (mInvestList == null) {
					mInvestList = new ArrayList<InvestmentItemVo>();
				} else if (mInvestList.size() > 0) {
					mInvestList.removeAll(mInvestList);
				}
				if (imageListView.getFooterViewsCount() == 0) { // 防止重复添加底图
					imageListView.addFooterView(moreItemView);
				}
				// Both adapters are notified so that the emptied list shows before the reply
				// arrives.
				mAdapter.notifyDataSetChanged();
				adapter.notifyDataSetChanged();
				queryItems();
			} else if (resultCode == 37124) {
				// 回我的页面
				HomeActivity.mMySpaceBt.performClick();
			}
		}
	}

	/**
	 * Sets popup to null after dismissing it, so the next tap on the sort button builds a new
	 * popup window.
	 */
	private void closePopupWindow() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			popup = null;
		}
	}

}
