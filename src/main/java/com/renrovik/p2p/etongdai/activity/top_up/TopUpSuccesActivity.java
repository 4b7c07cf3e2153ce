/*
 * Displays the fragment_top_up_succes_view layout and adds nothing to what BaseFragmentActivity
 * provides.
 */
package com.renrovik.p2p.etongdai.activity.top_up;

import android.os.Bundle;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;

public class TopUpSuccesActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_top_up_succes_view);
	}

}
