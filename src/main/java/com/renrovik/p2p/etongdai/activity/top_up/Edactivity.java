package com.renrovik.p2p.etongdai.activity.top_up;

import android.os.Bundle;

import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;

/**
 * No layout is set here, so anything shown comes from BaseFragmentActivity.
 */
public class Edactivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
