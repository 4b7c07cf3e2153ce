/*
 * Stand-in for the SlidingMenu library: only the members fragment/BaseFragment calls. It does not
 * slide: the settings are only kept, and setMenu inflates the menu layout into a hidden view
 * added to the attached activity's content, so that the views of the menu exist.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu {

	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private Activity activity;
	private ViewGroup content;
	private int mode;
	private int touchModeAbove;
	private int shadowWidthRes;
	private int shadowDrawableRes;
	private float fadeDegree;
	private int behindOffsetRes;
	private float behindScrollScale;
	private int behindWidth;

	public SlidingMenu(Activity activity) {
		this.activity = activity;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidthRes(int resId) {
		this.shadowWidthRes = resId;
	}

	public void setShadowDrawable(int resId) {
		this.shadowDrawableRes = resId;
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setBehindOffsetRes(int resId) {
		this.behindOffsetRes = resId;
	}

	public void setBehindScrollScale(float behindScrollScale) {
		this.behindScrollScale = behindScrollScale;
	}

	public void setBehindWidth(int behindWidth) {
		this.behindWidth = behindWidth;
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		this.activity = activity;
		this.content = (ViewGroup) activity.findViewById(android.R.id.content);
	}

	public void setMenu(int layoutResId) {
		View menu = LayoutInflater.from(activity).inflate(layoutResId, content, false);
		menu.setVisibility(View.GONE);
		if (content != null) {
			content.addView(menu);
		}
	}
}
