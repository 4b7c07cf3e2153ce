/*
 * ListView adapter showing each DywInfo as a two-line row, column name above description, using
 * the platform simple_list_item_2 layout and a ViewHolder kept in each row's tag.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.data.vo.DywInfo;

import java.util.List;

/**
 * 抵押物信息列表：每行显示字段名和说明，list 可为 null
 */
public class DywAdpter extends BaseAdapter {
	private Context context;
	private List<DywInfo> list;

	public DywAdpter(List<DywInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks getView for a position.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Recycled rows take the holder from their tag instead of repeating findViewById.
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Passing parent with attachToRoot false gives the row the parent's layout params
			// without adding it to the parent.
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
			mHolder.nameTv = (TextView) convertView.findViewById(android.R.id.text1);
			mHolder.descTv = (TextView) convertView.findViewById(android.R.id.text2);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		DywInfo info = list.get(position);
		mHolder.nameTv.setText(info.getColName());
		mHolder.descTv.setText(info.getColDesc());
		return convertView;
	}

	private class ViewHolder {
		private TextView nameTv;
		private TextView descTv;
	}
}
