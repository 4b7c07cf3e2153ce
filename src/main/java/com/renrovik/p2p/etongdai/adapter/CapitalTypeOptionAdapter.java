/*
 * Lists the same six capital filter labels for a plain adapter view and marks the row at
 * selectedPosition with an image. Each getView inflates a fresh row instead of reusing
 * convertView, so the mark follows whatever selectedPosition holds at bind time. A caller that
 * changes selectedPosition must refresh the list for the mark to move.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细--资金事件类型筛选浮窗适配器
 */
public class CapitalTypeOptionAdapter extends BaseAdapter {

    private Context context;
    private List<String> nameList;
    public int selectedPosition;


    public CapitalTypeOptionAdapter(Context context) {
        this.context = context;
        nameList = new ArrayList<String>();
        this.selectedPosition = 0;
        nameList.add("全部");
        nameList.add("投资");
        nameList.add("充值");
        nameList.add("提现");
        nameList.add("回款");
        nameList.add("其他");
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.capital_type_option_view,null);
        TextView nameTextView = (TextView) view.findViewById(R.id.all_tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.all_imag);

        nameTextView.setText(nameList.get(position));

        // Only the row at selectedPosition shows the image; an index outside 0 to 5 marks no row.
        if (position == selectedPosition){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }

        return view;
    }
}
