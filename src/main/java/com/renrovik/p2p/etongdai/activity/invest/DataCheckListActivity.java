/*
 * Shows a read-only list of repayment records passed in under "date_check" as a serialized
 * BidRecordBodyVo, displayed through BidRecordAndDateCheckAdapter in its "D" mode. There is no
 * network loading. queryItem and onScrollStateChanged are empty, so the list is fixed at what the
 * Intent carried. A null or empty list hides the ListView and shows the no-data hint instead.
 */
package com.renrovik.p2p.etongdai.activity.invest;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseImageFragmentActivity;
import com.renrovik.p2p.etongdai.adapter.BidRecordAndDateCheckAdapter;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.data.vo.BidRecordAndDateCheckVo;
import com.renrovik.p2p.etongdai.data.vo.BidRecordBodyVo;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 数据回款列表界面
 *
 */
public class DataCheckListActivity extends BaseImageFragmentActivity {
	private TextView no_data_hint_tv;
	private List<BidRecordAndDateCheckVo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_check_records_list_view);
		initView();
	}

	private void initView(){
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(backListener);
		mListView = (ListView) findViewById(R.id.list_view);
		// A transparent selector means tapped rows get no visible highlight.
		mListView.setSelector(R.color.transparent);
		no_data_hint_tv = (TextView) findViewById(R.id.no_data_hint_tv);
		if (getIntent()!=null) {
			BidRecordBodyVo vo = (BidRecordBodyVo) getIntent().getSerializableExtra("date_check");
			list = vo.getBody();
		}
		// "D" selects this screen's rows in the adapter it shares with BidRecordsListActivity,
		// which passes "B". A null list is passed through unchanged.
		mAdapter = new BidRecordAndDateCheckAdapter("D", this, list);
		
		mListView.setAdapter(mAdapter);
		// Exactly one of the list and the hint is visible at any time.
		if (list!=null && list.size()>0) {
			mListView.setVisibility(View.VISIBLE);
			no_data_hint_tv.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.GONE);
			no_data_hint_tv.setVisibility(View.VISIBLE);			
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	protected void queryItem() {
		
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
