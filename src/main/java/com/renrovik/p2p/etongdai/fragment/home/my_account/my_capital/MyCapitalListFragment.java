/*
 * Shows a paged list of capital records and a popup for filtering them by type and date range.
 * onActivityCreated binds a ListView to mList through CapitalListAdapter, with a loading footer,
 * and either starts the first query or redisplays rows kept from before. getData requests one
 * 10-item page. requestHandler appends the returned rows and calls showList, which removes the
 * footer once mList holds totalRecord items. Scrolling onto the footer requests the next page. The
 * popup is built on the first tap of the nav operation button, and its OK button resets paging and
 * queries again with the chosen filters. Tapping a row opens MyCapitalDetailInfoFragment.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.adapter.CapitalListAdapter;
import com.renrovik.p2p.etongdai.adapter.CapitalRecyclerViewAdapter;
import com.renrovik.p2p.etongdai.adapter.CapitalViewHolder;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.CapitalItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.CapitalItemVo;
import com.renrovik.p2p.etongdai.data.vo.CapitalListItemVo;
import com.renrovik.p2p.etongdai.fragment.BaseImageFragment;
import com.renrovik.p2p.etongdai.util.DateUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.way.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class MyCapitalListFragment extends BaseImageFragment{
	private String pid;
	private View view;
	private TextView screen;
	private TextView goback;
	private Button start_date_bt;
	private Button end_date_bt;
	private TextView clear_bt;
	private Button ok_bt;
	private DatePickerDialog startPickerDialog;
	private DatePickerDialog endPickerDialog;
	private LinearLayout noDataHint;
	private YiTongDaiApplication application;
    
	
	/**
	 * Backing list shared with the adapter. The handler appends each page to it, OK clears it, and
	 * showList compares its size with totalRecord.
	 */
	private List<CapitalListItemVo> mList = new ArrayList<CapitalListItemVo>();
	private PopupWindow popup;
	
	/**
	 * Picker state as year, zero-based month (as in Calendar.MONTH) and day. It is set to today
	 * when the popup is first built.
	 */
	private int start_year, start_month, start_day;
	private int end_year, end_month, end_day;
	private CapitalRecyclerViewAdapter recyclerViewAdapter;
	/**
	 * Index of the tapped chip in the popup's horizontal filter list. OK maps 0..5 to a type code,
	 * and clear resets it to 0.
	 */
	private int selectedFilterPosition = 0;
	
	private LinearLayout liaLayout;
	//查询条件参数
	private String type;//类型
	private String startTime;//开始时间
	private String endTime;//结束时间
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int positon,
				long id) {
			System.out.println("positon::" + positon);
			System.out.println("imageListView.getCount()::" + imageListView.getCount());
			System.out.println("mAdapter.getCount()::" + mAdapter.getCount());
			System.out.println("imageListView.getFooterViewsCount()::" + imageListView.getFooterViewsCount());
			// List positions count header and footer views. Only positions from the header count
			// up to count minus footers are data rows. For example, with 10 rows, no header and
			// one footer, getCount is 11, rows are 0..9, and a tap on the footer at 10 is ignored.
			if (positon >= imageListView.getHeaderViewsCount() && positon < imageListView.getCount() - imageListView.getFooterViewsCount()) { 
				CapitalListItemVo voList = (CapitalListItemVo) parent.getItemAtPosition(positon);
				MyCapitalDetailInfoFragment cFragment = new MyCapitalDetailInfoFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("CapitalListItemVo",voList);
				cFragment.setArguments(bundle);
				// Replacing the content and adding to the back stack lets back return to this
				// list. This fragment instance keeps mList, so on return onActivityCreated finds
				// it non-empty and calls showList instead of querying again.
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, cFragment, "MyCapitalDetailInfoFragment");
				mFragmentTransaction.addToBackStack("MyCapitalDetailInfoFragment");
				mFragmentTransaction.commit();
			}
		}
    };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_capital_list_view, null);
		// Hides a view of the host activity while this fragment exists. It is shown again only in
		// onDestroy, not when a replace onto the back stack tears down the view, so it stays
		// hidden while the detail screen is up.
		liaLayout = (LinearLayout) getActivity().findViewById(R.id.id_fot_id);
		liaLayout.setVisibility(View.GONE);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		liaLayout.setVisibility(View.VISIBLE);
	}
	
	private View.OnClickListener operationBtnListener = new View.OnClickListener() {
		
		private FrameLayout mFrameLayoutDismiss;

		@Override
		public void onClick(View v) {
			// The popup and both date dialogs are built once. Later taps reuse them, so chosen
			// dates and the filter chip stay set between openings.
			if (popup == null) {
				Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
				Date mydate = new Date(); // 获取当前日期Date对象
				mycalendar.setTime(mydate);// 为Calendar对象设置时间为当前日期

				start_year = mycalendar.get(Calendar.YEAR); // 获取Calendar对象中的年
				start_month = mycalendar.get(Calendar.MONTH);// 获取Calendar对象中的月
				start_day = mycalendar.get(Calendar.DAY_OF_MONTH);// 获取这个月的第几天

				end_year = mycalendar.get(Calendar.YEAR); // 获取Calendar对象中的年
				end_month = mycalendar.get(Calendar.MONTH);// 获取Calendar对象中的月
				end_day = mycalendar.get(Calendar.DAY_OF_MONTH);// 获取这个月的第几天

				// On a pick, the date is stored and written to the button as both text and tag, in
				// the form year-month-day with the month made one-based and no zero padding. For
				// example, month index 2, day 5 gives a tag ending in "-3-5". OK reads the tag,
				// not the text.
				startPickerDialog = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int pickYear,
							int monthOfYear, int dayOfMonth) {
						start_year = pickYear;
						start_month = monthOfYear;
						start_day = dayOfMonth;
						start_date_bt.setText(new StringBuilder()
								.append(start_year).append("-")
								.append((start_month + 1)).append("-")
								.append(start_day).toString());
						start_date_bt.setTag(new StringBuilder().append(start_year)
								.append("-").append((start_month + 1)).append("-")
								.append(start_day).toString());
					}

				}, start_year, start_month, start_day);
				
				
				endPickerDialog = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int pickYear,
							int monthOfYear, int dayOfMonth) {
						end_year = pickYear;
						end_month = monthOfYear;
						end_day = dayOfMonth;
						end_date_bt.setText(new StringBuilder()
								.append(end_year).append("-")
								.append((end_month + 1)).append("-")
								.append(end_day).toString());
						end_date_bt.setTag(new StringBuilder().append(end_year)
								.append("-").append((end_month + 1)).append("-")
								.append(end_day).toString());
						
					}

				}, end_year, end_month, end_day);
				
				
				
				if(Constants.SCREEN_WIDTH >= 320 && 480 > Constants.SCREEN_WIDTH){
				}else if(Constants.SCREEN_WIDTH >= 480 && 720 > Constants.SCREEN_WIDTH){
				}else if(Constants.SCREEN_WIDTH >= 720 && 1080 > Constants.SCREEN_WIDTH){
				}else if(Constants.SCREEN_WIDTH >= 1080){
				}	
				// Full-screen popup whose layout holds the filter list, the two date buttons,
				// clear, OK and the fl_dismiss area.
				popup = new PopupWindow(getActivity().getLayoutInflater()
						.inflate(R.layout.capital_option_sliding_view, null), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				RecyclerView recyclerView = (RecyclerView) popup.getContentView()
						.findViewById(R.id.rv_main);
				start_date_bt = (Button) popup.getContentView().findViewById(
						R.id.start_date_bt);
				end_date_bt = (Button) popup.getContentView().findViewById(
						R.id.end_date_bt);

				clear_bt = (TextView) popup.getContentView().findViewById(
						R.id.clear_bt);
				ok_bt = (Button) popup.getContentView().findViewById(R.id.ok_bt);
				mFrameLayoutDismiss = (FrameLayout) popup.getContentView().findViewById(R.id.fl_dismiss);
				mFrameLayoutDismiss.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						popup.dismiss();
						
					}
				});
				// Tapping an option only records its position. The filter takes effect when OK is
				// pressed.
				recyclerViewAdapter = new CapitalRecyclerViewAdapter(getActivity());

				recyclerView.setAdapter(recyclerViewAdapter);

				recyclerViewAdapter
						.setOnItemClickListener(new CapitalRecyclerViewAdapter.OnItemClickListener() {

							@Override
							public void onItemClick(CapitalViewHolder holder,
									View viewv) {
								selectedFilterPosition = holder.getPosition();

							}
						});
				recyclerViewAdapter.notifyDataSetChanged();

				recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
						LinearLayoutManager.HORIZONTAL, false));
			
				start_date_bt.setOnClickListener(listener);
				// An empty tag means no bound chosen. The pickers fill the tag, and clear empties
				// it again.
				start_date_bt.setTag("");
				end_date_bt.setOnClickListener(listener);
				end_date_bt.setTag("");
				clear_bt.setOnClickListener(listener);
				ok_bt.setOnClickListener(listener);
			}

			// These are applied on every show. The background drawable is set because on older
			// Android a PopupWindow closes on outside touches only when it has a background.
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			// Anchored directly below the navview bar.
			popup.showAsDropDown(
					MyCapitalListFragment.this.getView().findViewById(
							R.id.navview), 0, 0);

			popup.update();
		
			
		}
	};
	
    private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener serves goback, OK, both date buttons and clear, dispatching on the view
			// id.
			switch (v.getId()) {
			case R.id.goback:
				getActivity().getSupportFragmentManager().popBackStack();
				break;
			case R.id.ok_bt:
				popup.dismiss();

				String lStartTime = start_date_bt.getTag()
						.toString();
				String lEndTime = end_date_bt.getTag()
						.toString();
				
				
				// Order is checked only when both bounds are set. If the start is later than the
				// end, an error is shown and the method returns, leaving the popup closed and the
				// list and filters unchanged.
				if((!StringUtil.isEmpty(lEndTime)) && (!StringUtil.isEmpty(lStartTime))){
					if(DateUtil.dateForMillisecond(lStartTime,"yyyy-MM-dd") > DateUtil.dateForMillisecond(lEndTime,"yyyy-MM-dd")){
						showError("起始日期不能晚于结束日期！");
						return;
					}
				}
				// An empty tag becomes null so the request carries no end bound. The start bound
				// below is handled the same way.
				if(StringUtil.isEmpty(lEndTime)){
					endTime = null;
				}else{
					endTime = lEndTime;
				}
				
				if(StringUtil.isEmpty(lStartTime)){
					startTime = null;
				}else{
					startTime = lStartTime;
				}
				// Paging restarts from page 1. The footer is added back because showList removes
				// it once the previous query reached its last page, and onScrollStateChanged loads
				// more only while a footer is attached.
				mList.clear();
				mAdapter.notifyDataSetChanged();
				start = 1;
				totalRecord=0;
				lastVisibleIndex = 0;
				
				if(imageListView.getFooterViewsCount() == 0){
					imageListView.addFooterView(moreItemView);
	    		}
				
				// Position 0 sends an empty type and 5 sends "other", with 1 to 4 sending the
				// listed numeric codes. A position outside 0..5 leaves the previous type
				// unchanged.
				switch (selectedFilterPosition) {
				case 0:
					type = "";
					break;
				case 1:
					type = "4";
					break;
				case 2:
					type = "1";
					break;
				case 3:
					type = "7";
					break;
				case 4:
					type = "6";
					break;
				case 5:
					type = "other";
					break;
				default:
					break;
				}
				System.out.println("start::" + start);
				// The request goes out only when login info exists, because getData reads the user
				// id from the login info.
				if(mApplication.getUserLoginInfo() == null){
					showError("请重新登录");
				}else{
					getData(start,type,startTime,endTime);
				}
				break;
			case R.id.start_date_bt:
				startPickerDialog.show();
				break;
			case R.id.end_date_bt:
				endPickerDialog.show();
				break;
			// Clear resets only the popup's controls and type. The list, startTime and endTime
			// change only when OK is pressed.
			case R.id.clear_bt:
				start_date_bt.setText("请选择起始时间");
				start_date_bt.setTag("");
				end_date_bt.setText("请选择结束时间");
				end_date_bt.setTag("");
				selectedFilterPosition = 0;
				recyclerViewAdapter.selection = selectedFilterPosition;
				recyclerViewAdapter.notifyDataSetChanged();
				type = null;
				break;
			default:
				break;
			}
		}
    };
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getData reads the user id through this application object.
		application = (YiTongDaiApplication) getActivity().getApplication();
		
		noDataHint = (LinearLayout) getView().findViewById(R.id.no_data_hint);
		imageListView = (ListView)getView().findViewById(R.id.list_view);
		mAdapter = new CapitalListAdapter(getActivity(), mList);
		// The footer is added before setAdapter because older Android allows addFooterView only
		// before an adapter is set.
		imageListView.addFooterView(moreItemView);
		imageListView.setAdapter(mAdapter);
		imageListView.setOnItemClickListener(itemClickListener);
		imageListView.setOnScrollListener(this);
				
		nAvView.getOperationBtn().setOnClickListener(operationBtnListener);
		// mList survives a return from the back stack, so only the first creation queries the
		// server.
		if (mList.size() == 0) {
			queryItems();
		} else {
			showList();
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println("lastVisibleIndex::" + lastVisibleIndex);
		System.out.println("mAdapter.getCount()::" + mAdapter.getCount());
		// The next page loads when scrolling stops, the footer is still attached, and
		// lastVisibleIndex points at the footer. With 10 rows and one footer, that index is 10 + 1
		// - 1 = 10.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && imageListView.getFooterViewsCount() > 0 && lastVisibleIndex == mAdapter.getCount() + imageListView.getFooterViewsCount() - 1) {
			loadMoreTxt.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			// The page counter is raised before the request, and the handler lowers it again on
			// failure.
			start++;
			getData(start,type,startTime,endTime);
		}
	}
	/**
	 * Handles responses from getData. It reads command after BaseHandler.handleMessage has run.
	 */
	private class requestHandler extends BaseHandler {

	    public requestHandler(Fragment fragment) {
		super(fragment);
	    }

	    @Override
	    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == Constants.MYACCOUNT_FUN_DETAIL) {
		    if (command.isSuccess) {
			if (command.resData != null) {
			    CapitalItemBodyVo vo = (CapitalItemBodyVo) command.resData;
			    CapitalItemVo mentVo = vo.getBody();
			    // The total count comes back as a string. showList compares it with mList's size
			    // to decide when the last page has arrived.
			    totalRecord = Integer.parseInt(mentVo.getTotalRecordNum());
			    mList.addAll(mentVo.getList());
				showList();
			}
		    }
			else{
				// On failure, start goes back one page, but never below 1, so the next scroll
				// retries the same page. resData then holds the error message.
				if (start > 1) {
					start--;
				}
				showError((String) command.resData);
		    }
		}

	    }
	}
	
	/**
	 * Pages are 1-based with a fixed size of 10. A null type or date is put into the map as-is.
	 */
	private void getData(int page ,String type ,String start,String end){
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
		paramHashMap.put("pageSize", "10");
		paramHashMap.put("page", page + "");

		paramHashMap.put("type", type);
		paramHashMap.put("sdate", start);
		paramHashMap.put("edate", end);
		RequestCommand requestData = new RequestCommand(); 
		requestData.requestCapitalItemBodyVo(new requestHandler(MyCapitalListFragment.this), getActivity(), paramHashMap);
	}

    @Override
    protected void queryItems() {
    	System.out.println(mApplication.getUserLoginInfo());
    	// The first load uses the current page counter and no filters.
    	getData(start,null,null,null);
    }
    
    
    /**
     * With no rows, shows the no-data hint instead of the list. Otherwise it refreshes the list
     * and removes the footer once every record is loaded. For example, with totalRecord 23, pages
     * of 10, 10 and 3 give 23 items, so the footer goes and scroll loading stops.
     */
    private void showList(){
    	Logger.LogE("----------mList.size--------- = " + mList.size());
    	if(mList == null || mList.size() == 0){
    		imageListView.setVisibility(View.GONE);
    		noDataHint.setVisibility(View.VISIBLE);
    	}else{
			noDataHint.setVisibility(View.GONE);
			imageListView.setVisibility(View.VISIBLE);
			
			// Saves the first visible position before the refresh and restores it after, so
			// appending a page doesn't jump the list back to the top.
			int currentPosition = imageListView.getFirstVisiblePosition();
			mAdapter.notifyDataSetChanged();
			imageListView.setSelection(currentPosition);
			if(mList.size() >= totalRecord){
	    		if(imageListView.getFooterViewsCount() > 0){
	    			imageListView.removeFooterView(moreItemView);
	    		}
	    	}
    	}
    }
    
}
