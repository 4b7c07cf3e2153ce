/*
 * ViewPager whose swiping can be switched off. While scrollable is true, both touch hooks return
 * false, so the pager neither intercepts nor consumes touches and finger swipes do not change
 * pages.
 */
package com.renrovik.p2p.etongdai.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    /**
     * Starts true, which disables swiping until setScrollble(false) hands touches back to
     * ViewPager.
     */
    private boolean scrollable = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 为true时忽略触摸事件，禁止滑动
     * @param isScrollble
     */
    public void setScrollble(boolean isScrollble){
        this.scrollable=isScrollble;
    }

}
