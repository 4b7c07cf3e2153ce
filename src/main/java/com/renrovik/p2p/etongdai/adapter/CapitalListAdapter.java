/*
 * Shows capital flow entries in a list, one row each with a type name, a date, an amount and a
 * badge. getView recycles rows through a ViewHolder kept in the row's tag. It formats the creation
 * time with the yyyy-MM-dd pattern and the amount through Util.formDiaplayAmtNoFlag. It then maps
 * the entry's type code string to one of five badge drawables with a short Chinese label.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.CapitalListItemVo;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

public class CapitalListAdapter extends BaseAdapter {
    private Context context;
    private List<CapitalListItemVo> mList;

    public CapitalListAdapter(Context context, List<CapitalListItemVo> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {

        return mList != null ? mList.size():0;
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

        ViewHolder holder = null;

        // Inflates a new row only when the list view offers none to reuse; otherwise it takes the
        // holder stored earlier in the tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_capital_list_item_view, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.object_name_tv);
            holder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.amountTv = (TextView) convertView.findViewById(R.id.amount_tv);
            holder.TypeIcon = (TextView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList !=null && mList.size() > 0){
            CapitalListItemVo vo = mList.get(position);
            if (vo !=null){

                holder.nameTv.setText(vo.getFufTypeName());
                // Only year, month and day are shown, so all entries from one day show the same
                // date.
                holder.dateTv.setText(Util.formatDateStr("yyyy-MM-dd",  vo.getFufCreateTime()));
                holder.amountTv.setText(Util.formDiaplayAmtNoFlag(vo.getFufSumYuan()));

                // A null type code is treated like any other unknown code and maps to 其他.
                String typeString = vo.getFufType() != null ? vo.getFufType() : "";
                if (typeString!=null){
                    // Codes 4, 12-1, 12-2, 13-1 and 13-2 all count as investment. Matching is
                    // exact string equality, so a code such as 12 or 12-3 falls through to the 其他
                    // branch.
                    if(typeString.equals("4") || typeString.equals("12-1")||typeString.equals("12-2")||typeString.equals("13-1")||typeString.equals("13-2")){
                        holder.TypeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.capital_option_invest_icon));
                        holder.TypeIcon.setText("投资");
                        holder.TypeIcon.setTextColor(Color.parseColor("#ffffff"));
                        holder.TypeIcon.setText("投资");
                    }else if(typeString.equals("1")||typeString.equals("1-1") || typeString.equals("1-2")){
                        holder.TypeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.capital_option_top_up_icon));
                        holder.TypeIcon.setText("充值");
                    }else if(typeString.equals("5") || typeString.equals("6")){
                        holder.TypeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.capital_option_receivable_icon));
                        holder.TypeIcon.setText("还款");
                        holder.TypeIcon.setTextColor(Color.parseColor("#ffffff"));
                    }else if(typeString.equals("7")){
                        holder.TypeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.capital_option_withdrawal_icon));
                        holder.TypeIcon.setText("提现");
                    }else{
                        holder.TypeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.capital_option_other_icon));
                        holder.TypeIcon.setText("其他");
                        holder.TypeIcon.setTextColor(Color.parseColor("#ffffff"));
                    }

                }
            }
        }
        return convertView;
    }

    /**
     * Holds the four views found once per inflated row.
     */
    private class ViewHolder{
        
        private TextView nameTv;
        private TextView dateTv;
        private TextView amountTv;
        private TextView TypeIcon;
    }

}
