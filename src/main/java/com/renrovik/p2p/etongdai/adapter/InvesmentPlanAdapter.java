/*
 * Shows a repayment schedule as a table whose first row is a header. The constructor inserts a
 * blank item at index 0 of the caller's list. getView writes fixed column titles for position 0,
 * and the due date, principal plus interest, and status for every other row. When the list holds
 * nothing but that header, the row layout hides the table and shows the empty-schedule view
 * instead.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.InvesmentPlanVo;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.Date;
import java.util.List;

/**
 * 回款计划
 */
public class InvesmentPlanAdapter extends BaseAdapter {

	private Context activity;
	private List<InvesmentPlanVo> list;
	private String flagString;
	public InvesmentPlanAdapter(Context activity, List<InvesmentPlanVo> list) {
		this.activity = activity;
		this.list = list;
		// 第0行作为表头
		InvesmentPlanVo invesmentPlanVo = new InvesmentPlanVo();
		// This changes the caller's list in place, so the list must be non-null and modifiable.
		// Each new adapter built on the same list inserts another blank item.
		this.list.add(0,invesmentPlanVo);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// The three text fields plus the line, table and empty-view references are looked up once
		// per inflated row and cached in the tag for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.invesmentplan, null);
			mHolder = new ViewHolder();
			mHolder.date = (TextView) convertView.findViewById(R.id.date);
			mHolder.state = (TextView) convertView.findViewById(R.id.state);
			mHolder.money = (TextView) convertView.findViewById(R.id.money);
		    mHolder.nodate_hk = (TextView) convertView.findViewById(R.id.nodate_hk);
		    mHolder.hk_linerlayout = (LinearLayout) convertView.findViewById(R.id.hk_linerlayout);
		    mHolder.line = (TextView) convertView.findViewById(R.id.line);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		if (list != null && list.size() > 0) {
			InvesmentPlanVo vo = list.get(position);
			if (vo != null) {
				// The header check goes by position, not by content, so whatever item sits at
				// index 0 is shown as titles.
				if(position==0){
					mHolder.date.setText("预期还款时间");
					mHolder.money.setText("还款金额(元)");
					mHolder.state.setText("状态");
				}else{
					Date dd = vo.getDate();
					mHolder.date.setText(Util.ConverToString(dd));
					// Principal and interest are added as doubles and turned into text before
					// formatting, e.g. 100.0 + 1.5 gives "101.5".
					String moneys = vo.getRescPlanPrincipalYuan().doubleValue()+vo.getRescPlanInterestYuan().doubleValue()+"";
					mHolder.money.setText(Util.format2RMBzs(moneys));
					mHolder.state.setText(vo.getRescStateFdName());
				}
			}
		}
		// A size of 1 or less means only the inserted header exists, so the table parts are hidden
		// and the no-data text is shown.
		if (list.size() <= 1) {
			mHolder.line.setVisibility(View.GONE);
			mHolder.hk_linerlayout.setVisibility(View.GONE);
			mHolder.nodate_hk.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView date;
		private TextView state;
		private TextView money;
		private TextView nodate_hk;
		private LinearLayout hk_linerlayout;
		private TextView line;
	}
}
