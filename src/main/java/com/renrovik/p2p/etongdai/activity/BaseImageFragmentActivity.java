/*
 * Base for paged list screens. It inflates a "load more" footer holding a text label and a
 * progress bar, and keeps a 1-based page number in start. When the footer is clicked, the label is
 * hidden, the progress bar is shown, the page may be advanced, and the subclass's queryItem runs.
 * onScroll records the end of the visible range so subclasses can tell when the last row is on
 * screen.
 */
package com.renrovik.p2p.etongdai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.util.Logger;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseImageFragmentActivity extends BaseFragmentActivity implements AbsListView.OnScrollListener 
{
	    //列表控件
		protected ListView mListView;
		 //项目的总数目
    protected int totalRecord=0;
	//请求列表的页数
    protected int start=1;
    //是否有更多
    protected boolean hasMore=false;
       //请求更多请求时的view
    protected LinearLayout moreItemView;
    //显示进度条
    protected ProgressBar progressBar;
    //显示进度条布局
    protected RelativeLayout progressBarLayout;
    //显示加载提示文字的文本控件
    protected TextView loadMoreTxt;
   //get方法    
    public int getTotalRecord()
    {
    	return totalRecord;
    }
    public boolean isHasMore()
    {
    	return hasMore;
    }
	    /**
	     * 列表适配器
	     */
	    protected BaseAdapter mAdapter;
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The footer is inflated with no parent, so nothing here attaches it to mListView.
			moreItemView= (LinearLayout)getLayoutInflater().inflate(R.layout.more_item_view,null);  
	        loadMoreTxt=(TextView)moreItemView.findViewById(R.id.load_more_txt);
	        progressBar=(ProgressBar)moreItemView.findViewById(R.id.progress);
	        progressBarLayout=(RelativeLayout)moreItemView.findViewById(R.id.progress_layout);
	        
	}
	   
	    /**
	     * onClick处理，点击加载更多项目
	     */
	    public void moreClick(View v){
	        Logger.LogD("加载更多点击");
	        // Runs only while the label is visible; once a load starts the label is GONE, so
	        // repeated clicks during that load are ignored.
	        if(loadMoreTxt!=null && loadMoreTxt.getVisibility()==View.VISIBLE){
	            Logger.LogD("开始加载更多");
	            loadMoreTxt.setVisibility(View.GONE);
	            progressBarLayout.setVisibility(View.VISIBLE);
	            // The page advances only when the adapter already shows items. For example, start
	            // 1 with 10 rows becomes 2, while a null or empty adapter makes queryItem request
	            // the same page again.
	            if(mAdapter!=null && mAdapter.getCount() != 0){
	            	start=start+1;
	            }
	            queryItem();
	        }
	    }

	    /**
	     * 需要实现的查询方法
	     */
	    protected abstract void queryItem();

	   
	    
	    //用于确定是否滚到最后一行
	    protected int lastVisibleIndex;
	 
	    /**
	     * lastVisibleIndex is one past the last visible position. For example, first 5 and 6
	     * visible gives 11, which equals totalItemCount when the list end is on screen.
	     */
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem,
	            int visibleItemCount, int totalItemCount) {
	        //当前最后一行的index+1只要改变就改变值。
	        lastVisibleIndex = firstVisibleItem + visibleItemCount;
	    }
	    
	    
	    @Override
		protected void onResume() {
			super.onResume();
			TCAgent.onResume(this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			TCAgent.onPause(this);
		}
	    
}
