/*
 * Builds the rolling notice list inside a VerticalRuningLayout and starts its page-flip loop. It
 * sizes rows from the layout height and inflates two pages of TextViews, filled cyclically from
 * notices and tagged with the notice index. It then posts a loop that every intervalMillis scrolls
 * one page and refills the lower page with the next notices, while getScrollerValues rewrites the
 * upper page when the scroll ends. It needs a measured layout, visibleCount above 0 and a
 * non-empty notices list, since indices are taken modulo its size.
 */
package com.renrovik.p2p.etongdai.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

public final class InitRunnable
        implements Runnable {
	final VerticalRuningLayout layout;
    final int itemLayoutId;

    public InitRunnable(VerticalRuningLayout paramVerticalRuningLayout) {
        this.layout = paramVerticalRuningLayout;
        
        this.itemLayoutId = R.layout.scroll_notice_textview;//这里设置了默认的布局
    }

    public final void run() {//该线程的run方法
    	//获取自身对应的视图的高度，除以需要展示的个数，得到自己的平均高度
        this.layout.itemHeight = (this.layout.getHeight() / this.layout.visibleCount);

        //removeAllViews();移出所有的Views;
        this.layout.removeAllViews();
        //上下两排，所以个数*2
        this.layout.noticeViews = new TextView[this.layout.visibleCount * 2];

        LayoutInflater localLayoutInflater = LayoutInflater.from(this.layout.getContext());
        int i = 0;
        
        //添加2*第一个变量所有个控件
        while (i < this.layout.noticeViews.length) {
        	//获取XML布局文件View对象
            this.layout.noticeViews[i] = ((TextView) localLayoutInflater.inflate(this.itemLayoutId, layout, false));
            //在得到的View上设置点击事件
            this.layout.noticeViews[i].setOnClickListener(new View.OnClickListener() {
                public final void onClick(View paramView) {
                    if (layout.onItemClickListener != null) {
                        // The tag is the notice index, not the view index.
                        layout.onItemClickListener.onItemClick(((Integer) paramView.getTag()).intValue());
                    }
                }
            });
            //设置每一项的高度
            this.layout.noticeViews[i].getLayoutParams().height = this.layout.itemHeight;
            //将控件添加到布局中
            this.layout.addView(this.layout.noticeViews[i]);
            TextView[] arrayOfTextView = this.layout.noticeViews;
            // E.g. 5 notices and visibleCount 3: the six views show notices 0, 1, 2, 3, 4, 0.
            int j = i % this.layout.notices.size();
            //setText:设置文本，设置成Notice中的一个对应位置的元素，循环往复
            arrayOfTextView[i].setText(this.layout.notices.get(j));
            //setTag:绑定个标签

            this.layout.noticeViews[i].setTag(Integer.valueOf(i % this.layout.notices.size()));
            i += 1;
        }
        //清除队列中所有待处理的任务和消息
        this.layout.handler.removeCallbacksAndMessages(null);
        //每隔intervalMillis滚动一页
        layout.handler.postDelayed(new Runnable() {
            public final void run() {
                // Scrolls by one page height over half the interval, e.g. 2000 ms of the default
                // 4000.
                layout.scroller.startScroll(0, 0, 0, layout.itemHeight * layout.visibleCount, (int) layout.intervalMillis / 2);
                layout.getScrollerValues();

                //滚动开始后，为下半部分设置下一页的文本
                layout.handler.postDelayed(new Runnable() {
                    public final void run() {
                        // position still names the page on screen until the scroll ends, so the
                        // lower half gets page position + 1, e.g. position 0 with 3 visible fills
                        // notices 3, 4, 5.
                        int size = (layout.position + 1) * layout.visibleCount;

                        for (int i = 0; i < layout.visibleCount; i++) {
                            int j = size + i;
                            TextView localTextView = layout.noticeViews[(layout.visibleCount + i)];
                            String str = layout.notices.get(j % layout.notices.size());
                            //setText:获取相应的值，设置文本
                            localTextView.setText(str);
                            //setTag:设置绑定的值，即点击时返回的位置
                            layout.noticeViews[(layout.visibleCount + i)].setTag(Integer.valueOf(j % layout.notices.size()));
                        }
                    }
                }, 10L);

                layout.handler.postDelayed(this, layout.intervalMillis);
            }
        }, layout.intervalMillis);
    }
}
