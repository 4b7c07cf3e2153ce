/*
 * Hosts the red-packet screens in content_layout, starting with Myredfragment. The tab fragments
 * later swap themselves into the same container. Each start also sends a broadcast with a custom
 * action.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.renrovik.p2p.etongdai.R;

//红包管理页面
public class MyRedPackageActivity  extends FragmentActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myredpackage);
		FragmentTransaction mFragmentTransaction;
	    mFragmentTransaction=getSupportFragmentManager().beginTransaction();
	    // The first fragment goes into content_layout, the same container the tab clicks in the
	    // red-packet fragments replace, and it is pushed onto the back stack under its tag.
	    mFragmentTransaction.replace(R.id.content_layout, new Myredfragment(), "Myredfragment");
	    mFragmentTransaction.addToBackStack("Myredfragment");
	    mFragmentTransaction.commit();
	}
	protected void onStart() {
		Intent intent=new Intent();
		// The broadcast with action "android.intent.action.ONSTART" is sent on every start, before
		// super.onStart().
		intent.setAction("android.intent.action.ONSTART");
		sendBroadcast(intent);
		super.onStart();
	}
 
 
}
