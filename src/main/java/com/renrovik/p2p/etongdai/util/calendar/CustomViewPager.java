/*
 * A ViewPager whose swiping stays off until setScanScroll(true). While it is off, both touch hooks
 * return false, so it neither intercepts nor consumes touches and pages change only from code.
 */
package com.renrovik.p2p.etongdai.util.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 日历滑动
 */
@SuppressLint("ClickableViewAccessibility")
public class CustomViewPager extends ViewPager {

    private boolean scanScrollEnabled = false; // 是否允许滑动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the child views.
        if (scanScrollEnabled)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScrollEnabled)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    public void setScanScroll(boolean scanScrollEnabled) {
        this.scanScrollEnabled = scanScrollEnabled;
    }

}
