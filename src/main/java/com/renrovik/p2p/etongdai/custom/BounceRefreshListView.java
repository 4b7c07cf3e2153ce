/*
 * Extends ListView with an over-scroll bounce and a pull-down refresh, driven entirely from
 * dispatchTouchEvent. initLayout adds a header wrapper and a footer wrapper. The header holds a
 * blank bounce area and a spinner row, the footer holds a blank area, and all of them start
 * hidden. A downward move while the list is at its top sets the head flag and either shows the
 * bounce area or, when refreshable, starts a refresh on release. An upward move at the bottom
 * shows the footer until release. The flag ties the events of one gesture together, and the
 * refreshing state lasts until onRefreshComplete is called.
 */
package com.renrovik.p2p.etongdai.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brateria.android.toolkit.base.SWAndroidUtil;
import com.renrovik.p2p.etongdai.R;

public class BounceRefreshListView extends ListView {
    private static final String TAG = "BounceListView";
    /**
     * Values for flag: NORMAL between gestures, HEAD once a gesture has pulled down at the top,
     * FOOTER once it has pushed up at the bottom. Each one returns to NORMAL on release or cancel.
     */
    private static final int HEAD_FLAG = 1;
    private static final int FOOTER_FLAG = 2;
    private static final int NORMAL_FLAG = 0;
    // minimum bounce duration in milliseconds
    private static final long MIN = 30;
    private Context mContext;
    /**
     * Y of the previous down or move event, so each move is compared with the step just before it
     * rather than with the start of the gesture.
     */
    private int mLastMotionY = 0;
    // HEAD or FOOTER or NORMAL
    private int flag = NORMAL_FLAG;
    // when did the scroll begin.
    private long mBounceStartTime = 0;
    /**
     * True once a listener is set or changeMode(true) is called. It decides whether releasing a
     * head pull starts a refresh or only bounces.
     */
    private boolean mIsRefreshable = false;
    /**
     * Set when a refresh starts on release and cleared only by onRefreshComplete. While it is set,
     * a head pull neither bounces nor starts another refresh.
     */
    private boolean mIsRefreshing = false;

    /**
     * Parent of mBounceLayout and mRefreshLayout inside the header wrapper, so hiding it collapses
     * both.
     */
    private LinearLayout mHeadContainer;
    private LinearLayout mFooterContainer;

    private LinearLayout mBounceLayout;
    private LinearLayout mRefreshLayout;

    private OnRefreshListener mRefreshListener;
    public BounceRefreshListView(Context context) {
        super(context);
        this.mContext = context;
        initLayout();
    }

    public BounceRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initLayout();
    }

    /**
     * Called from each constructor, so the header and footer are in place before any adapter is
     * set.
     */
    public void initLayout() {
        LinearLayout headView = new LinearLayout(mContext);
        headView.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        headView.setOrientation(LinearLayout.VERTICAL);

        mHeadContainer = new LinearLayout(mContext);
        headView.addView(mHeadContainer, new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // Added as a header that cannot be selected. As a header it takes position 0, which
        // isHeader checks through getFirstVisiblePosition.
        this.addHeaderView(headView, null, false);

        mHeadContainer.setVisibility(View.GONE);

        // 150 dp of empty space shown during a bounce. dip2px converts it to pixels for the screen
        // density.
        int height = SWAndroidUtil.dip2px(mContext, 150);
        mBounceLayout = new LinearLayout(mContext);
        mHeadContainer.addView(mBounceLayout, LayoutParams.FILL_PARENT, height);
        mBounceLayout.setVisibility(View.GONE);

        mRefreshLayout = new LinearLayout(mContext);
        mRefreshLayout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(mContext, null,
                android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminateDrawable(mContext.getResources()
                .getDrawable(R.drawable.button_auth_bg));

        // The spinner is a 40 dp square inside a 48 dp row and is centred by the row's gravity.
        int len = SWAndroidUtil.dip2px(mContext, 40);
        mRefreshLayout.addView(progressBar, len, len);

        height = SWAndroidUtil.dip2px(mContext, 48);
        mHeadContainer.addView(mRefreshLayout, LayoutParams.FILL_PARENT, height);
        mRefreshLayout.setVisibility(View.GONE);

        mHeadContainer.setVisibility(View.GONE);
        LinearLayout footerView = new LinearLayout(mContext);
        footerView.setOrientation(LinearLayout.VERTICAL);
        footerView.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        mFooterContainer = new LinearLayout(mContext);
        // Unlike the head, the footer's blank area is a raw 200 pixels with no dp conversion, so
        // its visible size changes with screen density.
        footerView.addView(mFooterContainer, LayoutParams.FILL_PARENT, 200);
        // As a footer it becomes the last position, which isBottom compares using
        // getLastVisiblePosition and getCount.
        this.addFooterView(footerView, null, false);
        mFooterContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionY = eventY;
                Log.d(TAG, "MotionEvent.ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Time since the bounce started. If release comes within MIN ms, the thread sleeps
                // for the remainder. For example, a bounce at 1000 and a release at 1012 gives 12,
                // so it sleeps 18 ms before hiding.
                long threshold = System.currentTimeMillis() - mBounceStartTime;
                if (flag == HEAD_FLAG) {
                    if (!mIsRefreshing) {
                        // Refresh path: the bounce area stays hidden, the spinner row appears and
                        // the listener runs on this thread. After changeMode(true) with no
                        // listener, the refreshing state is still set and only onRefreshComplete
                        // clears it.
                        if (mIsRefreshable) {
                            mIsRefreshing = true;
                            mHeadContainer.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.VISIBLE);

                            if (null != mRefreshListener) {
                                mRefreshListener.onRefresh();
                            }

                        } else {
                            if (threshold < MIN) {
                                try {
                                    Thread.sleep(MIN - threshold);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            mHeadContainer.setVisibility(View.GONE);
                            mBounceLayout.setVisibility(View.GONE);
                            mHeadContainer.clearAnimation();
                            Log.d(TAG,
                                    "MotionEvent.ACTION_UP head gone");
                        }
                    }
                } else if (flag == FOOTER_FLAG) {
                    if (threshold < MIN) {
                        try {
                            Thread.sleep(MIN - threshold);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    mFooterContainer.setVisibility(View.GONE);
                    mFooterContainer.clearAnimation();
                    Log.d(TAG,
                            "MotionEvent.ACTION_UP footer gone");
                } else {
                    Log.d(TAG, "MotionEvent.ACTION_UP");
                }

                // return to NORMAL_FLAG
                flag = NORMAL_FLAG;
                // Every release ends here, whatever the flag. The refresh row and refreshing state
                // stay until onRefreshComplete clears them.
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel hides the bounce area without the minimum delay. A refresh that is
                // already running keeps its spinner.
                if (flag == HEAD_FLAG && !mIsRefreshing) {
                    mHeadContainer.setVisibility(View.GONE);
                    mBounceLayout.setVisibility(View.GONE);
                } else if (flag == FOOTER_FLAG) {
                    mFooterContainer.setVisibility(View.GONE);
                }
                flag = NORMAL_FLAG;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Previous Y minus current Y. It is negative when the finger moves down (300 then
                // 310 gives -10), which isHeader requires, and positive when it moves up, which
                // isBottom requires.
                int absDiffY = mLastMotionY - eventY;
                mLastMotionY = eventY;
                // Only the first qualifying move of a gesture switches the flag. Later moves fall
                // through to normal list handling until release.
                if (flag == NORMAL_FLAG) {
                    if (isHeader(absDiffY)) {
                        flag = HEAD_FLAG;
                        // In refreshable or refreshing mode the head flag is still set, so release
                        // can start a refresh, but no bounce area is shown.
                        if (!mIsRefreshable && !mIsRefreshing) {
                            // record when bounce begin.
                            mBounceStartTime = System.currentTimeMillis();
                            setVerticalScrollBarEnabled(false);
                            mHeadContainer.setVisibility(View.VISIBLE);
                            mBounceLayout.setVisibility(View.VISIBLE);
                            mHeadContainer.clearAnimation();
                            Log.d(TAG,
                                    "MotionEvent.ACTION_MOVE head show");
                        }
                        // Returning true skips super for this move, so the list does not scroll on
                        // the step that started the bounce.
                        return true;
                    } else if (isBottom(absDiffY)) {
                        flag = FOOTER_FLAG;
                        // record the time
                        mBounceStartTime = System.currentTimeMillis();
                        setVerticalScrollBarEnabled(false);
                        mFooterContainer.setVisibility(View.VISIBLE);
                        mFooterContainer.clearAnimation();
                        Log.d(TAG,
                                "MotionEvent.ACTION_MOVE footer show");
                        return true;
                    }
                } else {
                    Log.d(TAG, "MotionEvent.ACTION_MOVE");
                }
                break;
            }
        }

        // Down, up, cancel and ordinary moves all reach the list's own handling after the
        // bookkeeping above.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Also turns on mIsRefreshable, so later head pulls start a refresh instead of bouncing.
     */
    public void setonRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        mIsRefreshable = true;
    }

    public void onRefreshComplete() {
        // Call it when onRefresh complete.
        mIsRefreshing = false;
        // Hiding the head and spinner row lets the next head pull bounce or refresh again.
        mHeadContainer.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * @param flag
     *            when true, pulling down the ListView triggers a refresh;
     *            otherwise it only bounces.
     */
    public void changeMode(boolean flag) {
        mIsRefreshable = flag;
    }

    /**
     * is scrolled to the head or not.
     *
     * @param diffY
     *            Y direction motion event, if is negative, isHeader return
     *            true.
     * @return true if is scrolled to the head.
     */
    private boolean isHeader(int diffY) {
        // The first child's top and the list's top padding together show whether position 0 is
        // fully in view. With padding 0 and top 0 the result is 0, so the list is at the top. A
        // top of -20 gives 20, meaning the list is still scrolled.
        final int firstTop = getChildAt(0).getTop();
        final int listPadding = getListPaddingTop();
        final int effectivePaddingTop = listPadding - firstTop;

        return ((getFirstVisiblePosition() == 0) && (effectivePaddingTop <= 0) && diffY < 0);
    }

    /**
     * is scrolled to the bottom or not.
     *
     * @param diffY
     *            Y direction motion event, if is positive, isBottom return
     *            true.
     * @return true if is scrolled to the bottom.
     */
    private boolean isBottom(int diffY) {
        // The last child's bottom must sit at or above the height minus the bottom padding. For
        // example, with height 800 and padding 0, a bottom of 800 passes, while 820 means the list
        // can still scroll.
        int bottom = getChildAt(getChildCount() - 1).getBottom();
        int boundary = getListPaddingBottom();
        return (getLastVisiblePosition() == getCount() - 1
                    && bottom <= getHeight() - boundary && diffY > 0);
    }

    /**
     * Runs when a head pull is released while refreshable. The caller ends the refresh with
     * onRefreshComplete.
     */
    public interface OnRefreshListener {

        /**
         * Called when the list is pulled down and released while refreshable.
         */
        void onRefresh();
    }
}
