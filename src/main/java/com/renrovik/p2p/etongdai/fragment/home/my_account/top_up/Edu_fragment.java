/*
 * Fragment whose view is only the inflated ed_activity layout, with no logic or data binding of
 * its own.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;

/**
 * 银行卡充值限额说明（layout ed_activity）
 */
public class Edu_fragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout params are not taken from the
		// container.
		return inflater.inflate(R.layout.ed_activity, null);
	}
}
