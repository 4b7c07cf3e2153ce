/*
 * Shows the name and description of the DywInfo passed in the launching intent under the "dywInfo"
 * extra. It wires the navigation bar's back button to the shared back listener and reports resume
 * and pause to the TalkingData agent.
 */
package com.renrovik.p2p.etongdai.activity.invest.invest_bid;

import android.os.Bundle;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.data.vo.DywInfo;
import com.tendcloud.tenddata.TCAgent;

public class DywInfoActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dyw_info_view);
		// The getters are called directly, so the starting intent has to carry this extra.
		DywInfo dywInfo = (DywInfo) getIntent().getSerializableExtra("dywInfo");
		TextView name= (TextView) findViewById(R.id.dyw_name_text);
		name.setText(dywInfo.getColName());
		TextView text = (TextView) findViewById(R.id.dyw_info_text);
		text.setText(dywInfo.getColDesc());
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(backListener);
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
