/*
 * Shows each MyRedchildbodyvo as a row with six text fields: activity name, ticket number, value,
 * remark, use date and source. getView inflates the row layout only for a fresh view and caches
 * its TextViews in a Helper set as the view tag. On every call it reads the holder back from the
 * tag and copies the item's getters into it.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildbodyvo;

import java.util.List;

public class MyRedPageAdpter extends BaseAdapter {

	List<MyRedchildbodyvo> list;
	Context con;

	public MyRedPageAdpter(List<MyRedchildbodyvo> list, Context con) {
		super();
		this.list = list;
		this.con = con;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View v, ViewGroup arg2) {
		System.out.println("这个是我的按个自定义 我的自定义adpter");
		Helper h;
		// Only a fresh view needs inflating and lookup. The tag read after this block serves both
		// the new and the recycled case, because the new view's tag has just been set.
		if (v == null) {
			h = new Helper();
			v = LayoutInflater.from(con).inflate(
					R.layout.fragment_my_redpackage_notused_lv_item, null);
			h.redpackge = (TextView) v
					.findViewById(R.id.tv_my_redpackage_notused_redpackge);
			h.number = (TextView) v
					.findViewById(R.id.tv_my_redpackage_notused_number);
			h.money = (TextView) v
					.findViewById(R.id.tv_my_redpackage_notused_money);
			h.explain = (TextView) v
					.findViewById(R.id.tv_my_redpackage_notused_explain);
			h.usedate = (TextView) v
					.findViewById(R.id.tv_my_redpackage_notused_usedate);
			h.resource = (TextView) v
					.findViewById(R.id.tv_my_redpackage_notused_resource);
			v.setTag(h);
		}

		h = (Helper) v.getTag();
		System.out.println("我的数据 呵呵" + list.size() + "0000000000000000");
		if (list != null) {
			h.redpackge.setText(list.get(arg0).getActName());
			h.number.setText(list.get(arg0).getTicNo());
			// Appending an empty string turns the value into text whatever its type, so setText
			// receives a CharSequence.
			h.money.setText(list.get(arg0).getTicValue() + "");
			h.explain.setText(list.get(arg0).getTicRemark());
			h.usedate.setText(list.get(arg0).getTicUseDate() + "");
			h.resource.setText(list.get(arg0).getTicResource());
			System.out.println(list.get(arg0).getActName() + "]]]]]]]]]]]]]]]]]]]");
		}
		return v;
	}

	/**
	 * Holds the six TextViews of one row so that a recycled view can be refilled without another
	 * layout search.
	 */
	class Helper {
		TextView redpackge;
		TextView number;
		TextView money;
		TextView explain;
		TextView usedate;
		TextView resource;
	}
}
