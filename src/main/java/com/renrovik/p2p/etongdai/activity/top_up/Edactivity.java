/*
 * Inflates one layout in onCreate and does nothing else: it has no fields, listeners or requests.
 */
package com.renrovik.p2p.etongdai.activity.top_up;

import android.os.Bundle;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;

/**
 * 银行卡充值限额说明（layout ed_activity）
 */
public class Edactivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ed_activity);
	}
}
