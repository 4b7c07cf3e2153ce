/*
 * Feeds a list view with either audit records or bid records, picked by a one-letter flag, from a
 * list whose first row the constructor turns into a row of column labels. getView reuses rows
 * through a ViewHolder kept in each row's tag. Row 0 shows the label strings as they are, and
 * every later row parses its stored time string as a long and formats it through
 * Util.formatDateStr. When the label row is the only row, the table part is hidden and a no-data
 * view is shown instead.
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
import com.renrovik.p2p.etongdai.data.vo.BidRecordAndDateCheckVo;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

/**
 * 引标人记录和审核资料适配器
 */
public class BidRecordAndDateCheckAdapter extends BaseAdapter {

    private Context activity;
    private List<BidRecordAndDateCheckVo> list;
    /**
     * A flag other than D or B leaves the name and date text untouched in getView, so a recycled
     * row keeps the text it already had.
     */
    private String flagString;//D表示审核标记（用于审核资料）,B标识引标记录标记（用于投标记录）

    /**
     * 构造方法
     * @param activity
     * @param list
     * @param falg
     */
    public BidRecordAndDateCheckAdapter(String falg, Context activity, List<BidRecordAndDateCheckVo> list) {
        this.activity = activity;
        this.list = list;
        flagString = falg;

        // The label row is added at index 0 of the very list passed in, so the caller's list grows
        // by one and every record moves down one position. The list must therefore be non-null and
        // accept add. Building two adapters on the same list adds two label rows.
        BidRecordAndDateCheckVo lbBidRecordAndDateCheckVo = new BidRecordAndDateCheckVo();
        lbBidRecordAndDateCheckVo.setCreateTime("审核时间");
        lbBidRecordAndDateCheckVo.setInfo("审核项目");
        lbBidRecordAndDateCheckVo.setPersonName("投资人");
        lbBidRecordAndDateCheckVo.setDateString("投资时间");
        this.list.add(0, lbBidRecordAndDateCheckVo);

    }

    @Override
    public int getCount() {
        // Counts the label row too, so a list holding 3 records reports 4.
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
        // A row is inflated only when the list view has none to recycle; the holder stored in the
        // tag saves the findViewById lookups for every later bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_bid_records_list_item_view, null);
            mHolder = new ViewHolder();
            mHolder.nameTextView = (TextView) convertView.findViewById(R.id.bider_tv);
            mHolder.dateTextView = (TextView) convertView.findViewById(R.id.bid_time_tv);
            mHolder.tz_linerlayout = (LinearLayout) convertView.findViewById(R.id.tz_linerlayout);
            mHolder.nodata = (TextView)convertView.findViewById(R.id.tz_nodata);
            mHolder.line = (TextView)convertView.findViewById(R.id.tvline);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        if (list != null && list.size() > 0) {
            System.out.println(list.size()+"zgzgzggzgzgzggzgzgz");
            BidRecordAndDateCheckVo vo = list.get(position);
            if (vo != null) {
                if ("D".equals(flagString)) {
                    System.out.println("d");
                    mHolder.nameTextView.setText(vo.getInfo());
                    if (vo.getCreateTime() != null) {
                        // Row 0 is the label row, so its create time holds text such as 审核时间
                        // rather than a number. Every other row must hold a numeric string, or
                        // Long.parseLong throws NumberFormatException.
                        if (position == 0) {
                            mHolder.dateTextView.setText(vo.getCreateTime());
                        } else {
                            mHolder.dateTextView.setText(Util.formatDateStr("yyyy-MM-dd", Long.parseLong(vo.getCreateTime())));
                        }
                    } else {
                        mHolder.dateTextView.setText("");
                    }
                } else if ("B".equals(flagString)) {
                    System.out.println("b");
                    mHolder.nameTextView.setText(vo.getPersonName());
                    // In B mode each record row needs a numeric dateString; a null or non-numeric
                    // value makes Long.parseLong throw.
                    if (position == 0) {
                        mHolder.dateTextView.setText(vo.getDateString());
                    } else {
                        mHolder.dateTextView.setText(Util.formatDateStr("yyyy-MM-dd HH:mm:ss", Long.parseLong(vo.getDateString())));
                    }
                }
            }
        }
        // A size of 1 means only the label row from the constructor is present. All three views
        // are set in both branches because a recycled row may still carry the other state.
        if(list.size() == 1){
            mHolder.tz_linerlayout.setVisibility(View.GONE);
            mHolder.line.setVisibility(View.GONE);
            mHolder.nodata.setVisibility(View.VISIBLE);
        } else {
            mHolder.tz_linerlayout.setVisibility(View.VISIBLE);
            mHolder.line.setVisibility(View.VISIBLE);
            mHolder.nodata.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the views of one inflated row so rebinding does not search the layout again.
     */
    private class ViewHolder {
        private TextView nameTextView;//审核项目或投资人
        private TextView dateTextView;//投资时间或审核时间
        private LinearLayout tz_linerlayout;
        private TextView nodata,line;

    }
}
