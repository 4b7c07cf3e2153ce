/*
 * Holds the state of a vertically rolling notice list that InitRunnable sets up and drives: the
 * notices, two pages of TextViews, a Scroller, a Handler, the interval and the current page.
 * onLayout stacks children in bands one row high, so the second page sits just below the visible
 * area. getScrollerValues moves the view along the scroller, then advances position and rewrites
 * the upper page.
 */
package com.renrovik.p2p.etongdai.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.List;

public class VerticalRuningLayout extends RelativeLayout {
	//设置要滚动的个数
	public int visibleCount = 3;
	public List<String> notices;//定义文本信息列表
	int position = 0;
	int itemHeight;
    TextView[] noticeViews;
    Scroller scroller;
    
    public VerticalRuningLayout(Context context) {
        super(context);
        init();
    }

    public VerticalRuningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
	public VerticalRuningLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scroller = new Scroller(getContext());
        //默认TextView的高度为0
        itemHeight = 0;
    }
    
    /**
     * 滚动的方法
     * 每10毫秒推进一次滚动，滚动结束后更新上半部分的文本
     * */
    final void getScrollerValues() {
        // Polls every 10 ms; once the scroller is done, the upper rows get the page just scrolled
        // in, so the next scroll, which restarts from y 0, shows the same text.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Stops polling if notices are missing or empty, which also keeps the modulo below
                // from dividing by zero.
                if (notices == null || notices.size() <= 0) return;
                if (scroller.computeScrollOffset()) {
                	//滚动到当前位置
                    VerticalRuningLayout.this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                    //10毫秒后再次执行自己
                    handler.postDelayed(this, 10);
                } else {
                	//滚动结束，翻到下一页
                    position++;
                    int page = position * visibleCount;

                    for (int i = 0; i < visibleCount; i++) {
                    	//setText首先获取对应位置上的Text内容；然后设置text
                        noticeViews[i].setText(notices.get((page + i) % notices.size()));
                        //setTag绑定一个值，这个值在后面可以得到，用对应位置的值绑定视图中每个位置的tag
                        noticeViews[i].setTag(((page + i) % notices.size()));
                    }
                }
            }
        });
    }

    public int getPosition() {
        return position;
    }

    //获取子控件的布局情况
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Band height is the view height / visibleCount, so children past visibleCount fall
            // below the bottom edge; e.g. 150 px and 3 visible puts child 4 at 200 to 250.
            getChildAt(i).layout(0, (b - t) * i / visibleCount, r - l, (b - t) * (i + 1) / visibleCount);
        }
    }

    Handler handler = new Handler();//用于在主线程中调度滚动任务
    long intervalMillis = 4000;//定义时间间隔

    public void setOnItemClikListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }
    
    //声明一个点击事件定义一个接口
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);//定义一个方法可以返回点击的位置
    }
}
