/*
 * Binds a list of MyNewsListItemVo messages to rows that each show a title and a formatted send
 * time. getView inflates a row only once and keeps its two TextViews in a ViewHolder set as the
 * view tag, so a recycled row skips the findViewById lookups. The row's text color then follows
 * the item's read state.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.MyNewsListItemVo;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

public class MyNewsAdapter extends BaseAdapter{

	private Context context;
	private List<MyNewsListItemVo> mList;
	
	public MyNewsAdapter(Context context, List<MyNewsListItemVo> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list shows nothing instead of failing.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_news_list_item_view
					, null);
			mHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			mHolder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
			convertView.setTag(mHolder);
		}
		else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are filled only when the list holds data, and a null item leaves the recycled row's
		// old text in place.
		if(mList != null && mList.size() > 0){
			MyNewsListItemVo item = mList.get(position);
			if (item != null) {
				mHolder.nameTv.setText(item.getMesTitle());
				mHolder.dateTv.setText(Util.formatDateStr("yyyy-MM-dd HH:mm:ss", item.getMesSendTime()));
				
				// State "1" gets the darker color and "2" the lighter one. Any other state keeps
				// whatever color the recycled view last had.
				if ("1".equals(item.getMesReadState())) {
					mHolder.nameTv.setTextColor(0xff333333);
					mHolder.dateTv.setTextColor(0xff333333);
				}
				else if ("2".equals(item.getMesReadState())) {
					mHolder.nameTv.setTextColor(0xff999999);
					mHolder.dateTv.setTextColor(0xff999999);
				}
			}
		}
		return convertView;
	}
	
	
	/**
	 * Caches the row's views so that a recycled row can be refilled without searching its layout
	 * again.
	 */
	private class ViewHolder{
		private ImageView point;
		private TextView nameTv, dateTv;
	}
}
