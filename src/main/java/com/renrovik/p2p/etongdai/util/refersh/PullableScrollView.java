/*
 * ScrollView that answers Pullable's isAtTop for a pull-to-refresh parent, reporting whether no
 * content is scrolled off above the visible area.
 */
package com.renrovik.p2p.etongdai.util.refersh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView
 */
public class PullableScrollView extends ScrollView implements Pullable {

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final boolean isAtTop() {
		// Only a scroll offset of exactly 0 counts as the top, and any positive offset returns
		// false.
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}

}
