/*
 * Binds InvestmentItemVo entries to list rows showing a name, borrowing amount, repayment type,
 * term, annual rate and a type icon. All text is shown as the strings the entries hold, with no
 * formatting. Rows are inflated once and then recycled through a ViewHolder kept in the view's
 * tag.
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
import com.renrovik.p2p.etongdai.data.vo.InvestmentItemVo;
import com.renrovik.p2p.etongdai.fragment.ImageFragment;

import java.util.List;

/**
 * 首页Fragment--投资Fragment 担保项目列表部分的适配器
 */
public class CreditorListAdapter extends BaseAdapter {

    private Context context;
    private List<InvestmentItemVo> mList;

    /**
     * 构造方法
     * @param context
     * @param list
     */
    public CreditorListAdapter(ImageFragment imageFragmen, Context context, List<InvestmentItemVo> list) {
        // The list is kept by reference, so later changes to it show once the adapter is
        // refreshed.
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {

        // Returns mList.size() either way, and the list must be non-null because size() is called
        // on it directly.
        return mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position) != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated only when the list view has none to recycle.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_investment_list_item_view, null);

            holder.nameTv = (TextView) convertView.findViewById(R.id.info_tv);
            holder.borrowingAmountTv = (TextView) convertView.findViewById(R.id.borrowing_amount_tv);
            holder.repaymentType = (TextView) convertView.findViewById(R.id.repayment_type_tv);
            holder.borrowDateLimit = (TextView) convertView.findViewById(R.id.investment_borrow_date_limit_tv);
            holder.annualInterestRate = (TextView)convertView.findViewById(R.id.investment_annual_interest_rate_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if ((mList != null) && (mList.size() > 0)) {
            InvestmentItemVo vo = mList.get(position);
            // A null entry fills nothing, so its row keeps whatever a recycled view last showed.
            if (vo != null) {

                holder.nameTv.setText(vo.getNameString());
                holder.borrowingAmountTv.setText(vo.getBorrowingAmount());
                holder.repaymentType.setText(vo.getRepaymentType());
                // Term and rate are set as raw strings here, unlike CrediterListAdapter, which
                // splits the term from its unit and formats the rate.
                holder.borrowDateLimit.setText(vo.getBorrowDateLimit());
                holder.annualInterestRate.setText(vo.getAnnualInterestRate());

                // An IteType of "1" shows investment_xin_icon and "2" shows investment_zhi_icon.
                // Other values clear the background.
                if ("1".equals(vo.getIteType())) {
                    holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.investment_xin_icon));
                } else if ("2".equals(vo.getIteType())) {
                    holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.investment_zhi_icon));
                } else {
                    // Cleared for other types so a recycled row does not keep the previous entry's
                    // icon.
                    holder.imageView.setBackgroundDrawable(null);
                }

            }

        }
        return convertView;
    }

    /**
     * Caches the six views of one inflated row.
     */
    private class ViewHolder {

        private TextView nameTv;
        private TextView annualInterestRate;
        private TextView borrowingAmountTv;
        private TextView repaymentType;
        private TextView borrowDateLimit;
        private ImageView imageView;


    }
}
