/*
 * Binds red-packet rows for MyRedPakcageInfoFragment into the
 * fragment_my_redpackage_notused_lv_item layout. It fills the same fields in the same way as the
 * unused-tab adapter, and keeps views through a ViewHolder tag.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_redpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.MyRedchildbodyvo;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

public class MyredpageBaseadptee extends BaseAdapter {
    private MyRedPakcageInfoFragment myred;
    private List<MyRedchildbodyvo> mList;
    private Context context;
    public MyredpageBaseadptee(MyRedPakcageInfoFragment myred, List<MyRedchildbodyvo> mList,Context context) {
        this.myred = myred;
        // The caller's list is kept by reference, so rows the fragment adds appear once it calls
        // notifyDataSetChanged.
        this.mList = mList;
        this.context = context;
    }
    @Override
    public int getCount() {
        // The conditional always comes down to mList.size(); an empty list yields 0.
        return mList.size() != 0?mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Gives back the stored row, or null when that slot holds null.
        return mList.get(position) != null?mList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyredpageBaseadptee.ViewHolder  holder;
        // A row seen for the first time inflates the item layout and stores its six TextViews in a
        // holder on the tag. A recycled row takes the holder back from the tag.
        if (convertView == null) {
            holder = new MyredpageBaseadptee.ViewHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.fragment_my_redpackage_notused_lv_item, null) ;
            holder.progressTv = (TextView) convertView.findViewById(R.id.tv_my_redpackage_notused_number);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_my_redpackage_notused_money);
            holder.borrowingAmountTv = (TextView) convertView.findViewById(R.id.tv_my_redpackage_notused_explain);
            holder.repaymentType = (TextView) convertView.findViewById(R.id.tv_my_redpackage_notused_usedate);
            holder.borrowDateLimit = (TextView) convertView.findViewById(R.id.tv_my_redpackage_notused_resource);
            holder.tv_my_redpackage_notused_redpackge = (TextView) convertView.findViewById(R.id.tv_my_redpackage_notused_redpackge);
            convertView.setTag(holder);
        } else {
            holder = (MyredpageBaseadptee.ViewHolder) convertView.getTag();
        }
        if (mList != null && mList.size() > 0) {
            // The end date, a long, is formatted as yyyy-MM-dd by Util.formatDateStr and placed
            // after the 失效日期 label.
            long date =mList.get(position).getTicEndDate();
            String da = Util.formatDateStr("yyyy-MM-dd",date);
            holder.repaymentType.setText("失效日期:"+da);
            holder.progressTv.setText("编号:"+mList.get(position).getTicNo());
            // Converts the value to a string, parses it as a double and casts it to int, so any
            // decimal part is dropped: 20.75 is shown as 20.
            String moneys =String.valueOf(mList.get(position).getTicValue());
            double money = Double.parseDouble(moneys);
            int m = (int)money;
            holder.nameTv.setText(m+"");
            holder.borrowingAmountTv.setText(mList.get(position).getTicRemark());
            holder.borrowDateLimit.setText("红包来源:"+mList.get(position).getTicResource());
            holder.tv_my_redpackage_notused_redpackge.setText(mList.get(position).getActName());

        }

        return convertView;
    }
    /**
     * Caches one row's views. Despite its name, nameTv shows the amount, repaymentType shows the
     * date and borrowDateLimit shows the source.
     */
    private class ViewHolder {
        private TextView progressTv;
        private TextView nameTv;
        private TextView borrowingAmountTv;
        private TextView repaymentType;
        private TextView borrowDateLimit;
        private TextView tv_my_redpackage_notused_redpackge;
    }
}
