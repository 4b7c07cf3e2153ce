/*
 * Lists the logged-in user's red packets so that one can be chosen for a bid. onCreate calls
 * initview, which requests a single page through getred; RequestHandler appends a successful
 * MYREDPAGE reply to mlist and calls setData to build the rows. Tapping a row returns that
 * packet's value and id with RESULT_OK and closes the screen. The back button closes the screen
 * without setting any result.
 */
package com.renrovik.p2p.etongdai.activity.invest.invest_bid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.data.vo.MyRedPagevo;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildbodyvo;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildvo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMyrepage extends BaseActivity{
	
	/**
	 * Result-extra keys: the money is stored as the double from getTicValue(), and the id as
	 * returned by getTicId().
	 */
	public final static String KEY_REDPAGE_MONEY = "KEY_REDPAGE_MONEY";
	public final static String KEY_REDPAGE_ID = "KEY_REDPAGE_ID";
		private int itemNo;
		private LinearLayout lay;
		private ListView lv;
		YiTongDaiApplication mApplication;
		private NavigationView navigationView;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			this.setContentView(R.layout.fragment_select_mrepage);
			initview();
			super.onCreate(savedInstanceState);
		}
		private List<MyRedchildbodyvo> mlist;
		public void initview() {
			lv = (ListView) findViewById(R.id.lv_fragment_my_redpackage_show);
			lay = (LinearLayout) findViewById(R.id.fragment_show_my_redpackage_notdata);
			navigationView = (NavigationView) findViewById(R.id.navigationView);
			addclick();
			// Requests a single page of 40 entries, page 1, with state "0"; no further pages are
			// ever fetched.
			getred(40, 1, "0");
		}
		public void addclick(){
			navigationView.getGoBackBtn().setOnClickListener(backListener);
		}
		/**
		 * 导航栏中返回按钮的点击事件
		 */
		protected View.OnClickListener backListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SelectMyrepage.this.finish();
			}
		};
		
		/**
		 * Rows are built in mlist order, so the click position indexes the same element in mlist.
		 * The adapter and click listener are rebuilt on each call.
		 */
		private void setData() {
			itemNo = R.layout.fragment_my_redpackage_notused_lv_item;
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			for (int i = 0; i < mlist.size(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				// The end date is reformatted as yyyy-MM-dd and prefixed with a label.
				String outtime = Util.formatDateStr("yyyy-MM-dd", mlist.get(i).getTicEndDate());
				map.put("usedate", "失效日期:" + outtime);
				map.put("redpackge", mlist.get(i).getActName());
				map.put("number", "编号：" + mlist.get(i).getTicNo());
				// The list shows the full value, so 12.8 shows as 12.8, matching the
				// getTicValue() that the item click returns.
				double money = mlist.get(i).getTicValue();
				map.put("money", new BigDecimal(String.valueOf(money)).stripTrailingZeros().toPlainString());
				map.put("explain", mlist.get(i).getTicRemark());
				map.put("resource", "红包来源:" + mlist.get(i).getTicResource());
				list.add(map);
			}
			System.out.println(new StringBuilder(String.valueOf(list.size())).append("ooooooo").toString());
			// The from keys and the to view ids pair up by position, so both arrays must keep the
			// same order.
			SimpleAdapter adapter = new SimpleAdapter(this, list, itemNo, new String[] { "redpackge", "number", "money", "explain", "usedate", "resource" }, new int[] { R.id.tv_my_redpackage_notused_redpackge, R.id.tv_my_redpackage_notused_number,
					R.id.tv_my_redpackage_notused_money, R.id.tv_my_redpackage_notused_explain, R.id.tv_my_redpackage_notused_usedate, R.id.tv_my_redpackage_notused_resource });
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					Intent intent = new Intent();
					intent.putExtra(KEY_REDPAGE_MONEY, mlist.get(position).getTicValue());
					intent.putExtra(KEY_REDPAGE_ID, mlist.get(position).getTicId());
					System.out.println(new StringBuilder(String.valueOf(mlist.get(position).getTicValue())).append("nnnn").append(mlist.get(position).getTicId()).toString());
					SelectMyrepage.this.setResult(RESULT_OK, intent);
					SelectMyrepage.this.finish();
				}

			});
			// The empty prompt is hidden first and shown again only when mlist has no entries; the
			// list view is made visible either way.
			hidePrompt();
			if (mlist.size() < 1) {
				showPrompt();
			}
			lv.setVisibility(View.VISIBLE);
		}
		/**
		 * 隐藏布局 
		 */
		private void hidePrompt() {
			lay.setVisibility(View.GONE);
		}
		/**
		 * 展示布局
		 */
		private void showPrompt() {
			lay.setVisibility(View.VISIBLE);
		}
		/**
		 * Resets mlist before sending so that the reply fills a fresh list. Without a logged-in
		 * user id, "useId" is omitted but the request still goes out, and if the application is
		 * null the parameter map is sent empty.
		 */
		public void getred(int pagesize, int page, String state) {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			mlist = new ArrayList<MyRedchildbodyvo>();
			//获取Application中数据
			mApplication = (YiTongDaiApplication) getApplication();
			if (mApplication != null) {
				UserLoginVo vo = mApplication.getUserLoginInfo();
				if (vo != null && vo.getUserId() != null ) {
					paramHashMap.put("useId", vo.getUserId());
				}
				paramHashMap.put("pageSize", new StringBuilder(String.valueOf(pagesize)).toString());
				paramHashMap.put("page", new StringBuilder(String.valueOf(page)).toString());
				paramHashMap.put("state", state);
			}
			new RequestCommand().requestMyredpag(new RequestHandler(this), this, paramHashMap);
		}

		private class RequestHandler extends BaseHandler {

			public RequestHandler(Activity activity) {
				super(activity);
			}
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only a successful MYREDPAGE reply with data updates the screen; any other
				// message leaves the list and prompt as they are.
				if (msg.what == Constants.MYREDPAGE && command.isSuccess && command.resData != null) {
					MyRedPagevo myredpagvo = (MyRedPagevo) command.resData;
					MyRedchildvo myredchildvo = myredpagvo.getBody();
					mlist.addAll(myredchildvo.getList());
					setData();
				}
			}
		}
		
		/**
		 * Reports page resume and pause to TCAgent, matching the pause call below.
		 */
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
