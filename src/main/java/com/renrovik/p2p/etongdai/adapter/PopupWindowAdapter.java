/*
 * Lists plain strings for a popup and highlights the entry whose index equals who. The gravity
 * given to setGravity and the selection passed to the constructor apply to every row as getView
 * binds it. Each row's original ColorStateList is saved once in its ViewHolder so it can be
 * restored later.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

import java.util.List;

public class PopupWindowAdapter extends BaseAdapter{
	private Context context;
	private List<String> items;
	private LayoutInflater mInflater;
	/**
	 * Stays 0 until setGravity is called, and is applied to each row's text on every bind.
	 */
	private int gravity;
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
	/**
	 * Index of the selected entry, fixed at construction.
	 */
	private int who;
	public PopupWindowAdapter(Context context, List<String> items,int who) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.who=who;
	}

	@Override
	public int getCount() {
		return  items.size()==0?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.popwindow_list_item_view, null);
			mHolder = new ViewHolder();
			mHolder.item = (TextView) convertView.findViewById(R.id.itemTxt);
			mHolder.defaultColor = mHolder.item.getTextColors();
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder)convertView.getTag();
		}
		mHolder.item.setGravity(gravity);
		mHolder.item.setText(items.get(position));
		// The saved colors are restored first because a recycled row may still carry the highlight
		// color of another position.
		mHolder.item.setTextColor(mHolder.defaultColor);
		//如果选中到非0条目,0号就发成黑色提示
		if(who!=0&&position==0){
			mHolder.item.setTextColor(context.getResources().getColor(R.color.black_txt));
		}
		// With who 2, row 0 turns black_txt and row 2 turns home_blue. With who 0, only row 0
		// changes, to home_blue, because this check runs last.
		if(who==position){
			mHolder.item.setTextColor(context.getResources().getColor(R.color.home_blue));
		}
		
		return convertView;
	}
	
	private class ViewHolder{
		private TextView item;
		private ColorStateList defaultColor;
	}

}
