/*
 * Binds rows of the creditor-claim list on the shared invest-item layout. Colors, arrow
 * visibility, date label, background and amount format are chosen by the static My_creditor.type,
 * which is read on every getView call. Type "4" uses gray text, hides the arrow, labels the date
 * as a transfer-in date and uses the alternate amount format and the refund_no_bg background. Type
 * "3" also hides the arrow but keeps the black and blue colors. Any other type shows the arrow.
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
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_creditor.My_creditor;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

public class MyCtorListAdapter extends BaseAdapter {
	private Context context;
	private List<MyInvestMentListVo> mList;
	public MyCtorListAdapter(Context context, List<MyInvestMentListVo> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// There is no null or range check here, so the list must be non-null and the position
		// valid.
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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each branch sets the arrow visibility and the name and date colors, so a recycled row
		// never keeps the styling of a row drawn under another type.
		if ("3".equals(My_creditor.type)) {
			holder.objectNameTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.amountTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.arrow_right_icon.setVisibility(View.GONE);
			holder.dateTv.setTextColor(context.getResources().getColor(R.color.blue_main));
		} else if ("4".equals(My_creditor.type)) {
			holder.objectNameTv.setTextColor(Color.GRAY);
			holder.dateTv.setTextColor(Color.GRAY);
			holder.amountTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.arrow_right_icon.setVisibility(View.GONE);
		}else {
			holder.objectNameTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.amountTv.setTextColor(context.getResources().getColor(R.color.black_txt));
			holder.arrow_right_icon.setVisibility(View.VISIBLE);
			holder.dateTv.setTextColor(context.getResources().getColor(R.color.blue_main));
		}
		if(mList != null && mList.size() > 0){
			MyInvestMentListVo vo = mList.get(position);
			if (vo != null) {
				holder.objectNameTv.setText(vo.getIteTitle());
				// The create time is read as a long timestamp and shown as yyyy-MM-dd; a null
				// create time would fail at longValue().
				holder.dateTv.setText("申请日期:"+Util.formatDateStr("yyyy-MM-dd",vo.getCloCreateTime().longValue()));
				// This is the default amount text. Type "4" replaces it with the alternate format,
				// and the else branch writes the same text again.
				holder.amountTv.setText(Util.formDiaplayAmttts(vo.getClaTransSumYuan()));
				if ("4".equals(My_creditor.type)) {
					holder.amountTv.setText(Util.formDiaplayAmtttctrs(vo.getClaTransSumYuan()));
					holder.dateTv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.refund_no_bg));
					holder.dateTv.setText("转入日期:"+Util.formatDateStr("yyyy-MM-dd",vo.getCloCreateTime().longValue()));
					// This gray color replaces the black set earlier in the type "4" styling
					// branch.
					holder.amountTv.setTextColor(context.getResources().getColor(R.color.gray_txt));
				} else {
					// Setting refund_bg here puts the normal background back on a row that was
					// last drawn as type "4".
					holder.dateTv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.refund_bg));
					holder.amountTv.setText(Util.formDiaplayAmttts(vo.getClaTransSumYuan()));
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
