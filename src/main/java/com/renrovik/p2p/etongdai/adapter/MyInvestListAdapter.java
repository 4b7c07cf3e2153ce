/*
 * Binds rows of the user's investment list on the shared invest-item layout. The static
 * MyInvestListFragment.type, read on every getView call, picks the styling and the date and amount
 * text. Type "2" shows the investment date from the create time and an amount ending in "元". Every
 * other type shows the interest-start date from the modify time, or dashes when that time is
 * missing. Type "3" also grays the text and swaps in the refund_no_bg background.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentListVo;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_invest.MyInvestListFragment;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

/**
 * 我的投资
 */
public class MyInvestListAdapter extends BaseAdapter {
	private Context context;
	private List<MyInvestMentListVo> mList;

	public MyInvestListAdapter(Context context, List<MyInvestMentListVo> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// There is no null or range check, so the list must be non-null and the position valid.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_my_invest_list_item_view, null);
			holder.objectNameTv = (TextView) convertView.findViewById(R.id.object_name_tv);
			holder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
			holder.amountTv = (TextView) convertView.findViewById(R.id.amount_tv);
			holder.arrow_right_icon = (ImageView) convertView.findViewById(R.id.arrow_right_icon);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			// The label is the same on every row, so it is set only when a row is inflated and
			// recycled rows keep it.
			holder.amount.setText("投资金额:");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each branch sets the name and amount colors and the arrow visibility, so a recycled row
		// drops the styling of its earlier type.
		if ("2".equals(MyInvestListFragment.type)) {
			holder.objectNameTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.amountTv.setTextColor(Color.GRAY);
			holder.arrow_right_icon.setVisibility(View.GONE);
			holder.dateTv.setTextColor(context.getResources().getColor(R.color.blue_main));
		} else if ("3".equals(MyInvestListFragment.type)) {
			holder.objectNameTv.setTextColor(Color.GRAY);
			holder.dateTv.setTextColor(Color.GRAY);
			holder.amountTv.setTextColor(Color.GRAY);
			holder.arrow_right_icon.setVisibility(View.VISIBLE);
		}
		else {
			holder.objectNameTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.amountTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.arrow_right_icon.setVisibility(View.VISIBLE);
			holder.dateTv.setTextColor(context.getResources().getColor(R.color.blue_main));
		}
		if(mList != null && mList.size() > 0){
			MyInvestMentListVo vo = mList.get(position);
			if (vo != null) {
				holder.objectNameTv.setText(vo.getIteTitle());
				// This is a placeholder; each type branch below replaces the amount text.
				holder.amountTv.setText(Util.formDiaplayAmttts(vo.getClaInitSumYuan()));
				if ("2".equals(MyInvestListFragment.type)) {
					// Type "2" dates the row from the claim's create time, while the other types
					// use the modify time.
					holder.dateTv.setText("投资日期:"+Util.formatDateStr("yyyy-MM-dd",vo.getClaCreateTime().longValue()));
					holder.amountTv.setText(Util.formDiaplayAmtttsss(vo.getClaInitSumYuan())+"元");
				} else {
					// A missing modify time shows "- -" instead of failing on longValue().
					if(vo.getClaModifyTime()!=null){
						holder.dateTv.setText("计息日期:"+Util.formatDateStr("yyyy-MM-dd",vo.getClaModifyTime().longValue()));
					}else{
						holder.dateTv.setText("计息日期:"+"- -");
					}
				}
				// These setText calls run last, so the amount shown comes from this block except for type "2".
				// Type "3" uses formDiaplayAmtttctrs and every other type but "2" uses formDiaplayAmttts.
				if ("3".equals(MyInvestListFragment.type)) {
					holder.amountTv.setText(Util.formDiaplayAmttts(vo.getClaInitSumYuan()));
					// Type "3" rows get the refund_no_bg background; the else branch sets
					// refund_bg so recycled rows switch back.
					holder.dateTv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.refund_no_bg));
					holder.amountTv.setText(Util.formDiaplayAmtttctrs(vo.getClaInitSumYuan()));
				} else {
					holder.dateTv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.refund_bg));
					if (!"2".equals(MyInvestListFragment.type)) {
						holder.amountTv.setText(Util.formDiaplayAmttts(vo.getClaInitSumYuan()));
					}
				}
			}
		}
		
		return convertView;
	}
	private class ViewHolder {
		private TextView objectNameTv;
		private TextView dateTv;
		private TextView amountTv;
		private ImageView arrow_right_icon;
		private TextView amount;
	}
}
