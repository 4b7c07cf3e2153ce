/*
 * Gives every fragment a shared setup once the host activity exists. The root view takes focus and
 * mFragmentManager is cached. The code then looks up three optional title bars by id in the
 * activity and wires each found bar's back button to one listener, which hides the soft keyboard
 * and pops the back stack. initSlidingMenu can also attach a right-side SlidingMenu to the
 * activity and fill its menu frame with a MoreFragment. mFragmentTransaction is not assigned in
 * this class.
 */
package com.renrovik.p2p.etongdai.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.custom.NavView;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlues;
import com.renrovik.p2p.etongdai.fragment.more.MoreFragment;

public class BaseFragment extends ImageFragment {

	protected NavigationView navigationView;
	/**
	 * 蓝色样式的标题栏
	 */
	protected NavigationViewBlues navigationViewBlues;
	
	protected NavView nAvView;

	protected FragmentManager mFragmentManager;

	protected FragmentTransaction mFragmentTransaction;
	/** The m sliding menu. */
	private SlidingMenu mSlidingMenu;

	public SlidingMenu getmSlidingMenu() {
		return mSlidingMenu;
	}

	public void setmSlidingMenu(SlidingMenu mSlidingMenu) {
		this.mSlidingMenu = mSlidingMenu;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getView().setFocusable(true);
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();

		mFragmentManager = getActivity().getSupportFragmentManager();

		// Each bar type is looked up separately; a layout without it leaves the matching field
		// null, so subclasses must null-check navigationView, navigationViewBlues and nAvView.
		View view = getActivity().findViewById(R.id.navigationView);
		if (view != null) {
			navigationView = (NavigationView) view;
			navigationView.getGoBackBtn().setOnClickListener(listener);
		}
		View viewBlue=getActivity().findViewById(R.id.navigationViews);
		if(viewBlue!=null){
			navigationViewBlues=(NavigationViewBlues)viewBlue;
			navigationViewBlues.getGoBack().setOnClickListener(listener);
		}
		View navview=getActivity().findViewById(R.id.navview);
		if(navview!=null){
			nAvView=(NavView)navview;
			nAvView.getGoBackBtn().setOnClickListener(listener);
		}
	}
	private View.OnClickListener listener=new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {
			try {
				// The keyboard is hidden first, so it does not stay open over the screen that the
				// pop reveals.
				if(getActivity().getCurrentFocus() != null){
					inputmanger.hideSoftInputFromWindow(
							getActivity().getCurrentFocus().getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				
				// Any of the three back-button ids pops exactly one back stack entry; clicks from
				// other ids fall through and do nothing.
				switch (v.getId()) {
				case R.id.goBackBtn:
				case R.id.goCancel:
				case R.id.goBackBtnn:
					getActivity().getSupportFragmentManager().popBackStack();
					break;

				// Any exception thrown in the handler, such as a NullPointerException when
				// getActivity() returns null after detach, is caught and ignored, so a click never
				// crashes.
				default:
					break;
				}
			} catch (Exception e) {
			}
			
		}
	};

	protected void initSlidingMenu() {
		mSlidingMenu = new SlidingMenu(getActivity());
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setBehindScrollScale(0.25f);
		
		// The menu width follows Constants.SCREEN_WIDTH: 320 to 479 gives 260, 480 to 719 gives
		// 390 and 720 or more gives 800. A width of 540 lands in the middle band, giving 390.
		// Below 320 no width is set.
		if(Constants.SCREEN_WIDTH >= 320 && Constants.SCREEN_WIDTH < 480){
			mSlidingMenu.setBehindWidth(260);
		}else if(Constants.SCREEN_WIDTH >= 480 && Constants.SCREEN_WIDTH < 720){
			mSlidingMenu.setBehindWidth(390);
		}else if(Constants.SCREEN_WIDTH >= 720){
			mSlidingMenu.setBehindWidth(800);
		}
		
		// The menu is attached and its layout set before the transaction that replaces
		// R.id.menu_frame with a MoreFragment.
		mSlidingMenu.attachToActivity(getActivity(),SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(R.layout.fragment_sliding_menu_view);
		this.getActivity().getSupportFragmentManager().beginTransaction()
		.replace(R.id.menu_frame, new MoreFragment()).commit();
	}
}
