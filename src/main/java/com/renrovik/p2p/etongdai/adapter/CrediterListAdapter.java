/*
 * Binds InvestmentItemVo entries to list rows. Each row shows a name, remaining principal,
 * transfer sum, level name, repayment type, safeguard type name, remaining periods with their
 * unit, an annual rate and a type image. Rows are recycled through a ViewHolder kept in each row's
 * tag. The two amounts go through Util.formatS2Decimal, and the rate goes through Util.formatRate
 * before being cut at its % sign.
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
import com.renrovik.p2p.etongdai.fragment.home.investment_page.InvestmentListFragment;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

/**
 * 首页Fragment--投资Fragment 担保项目列表部分的适配器
 */
public class CrediterListAdapter extends BaseAdapter {
    private InvestmentListFragment imageFragment;
    private Context context;
    private List<InvestmentItemVo> mList;

    /**
     * 构造方法
     *
     * @param context
     * @param list
     */
    public CrediterListAdapter(InvestmentListFragment imageFragmen, Context context, List<InvestmentItemVo> list) {
        this.imageFragment = imageFragmen;
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Returns mList.size() in both branches; the list must be non-null, since size() is called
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

        // Inflates the row layout only when there is no recycled row; otherwise it reuses the
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_investment_list_item_creditorflag_view, null);

            holder.nameTv = (TextView) convertView.findViewById(R.id.info_tv);
            holder.repaydun = (TextView) convertView.findViewById(R.id.repaydun_a_tv);
            holder.borrowlevelname = (TextView) convertView.findViewById(R.id.repaylu_a_tv);
            holder.transClaimSum = (TextView) convertView.findViewById(R.id.transclaim_tv);
            holder.transSum = (TextView) convertView.findViewById(R.id.trans_tv);
            holder.repaymentType = (TextView) convertView.findViewById(R.id.repayment_type_tv);
            holder.borrowDateLimit = (TextView) convertView.findViewById(R.id.investment_borrow_date_limit_tv);
            holder.m_investment_ge_date_limit_tv = (TextView) convertView.findViewById(R.id.investment_ge_date_limit_tv);
            holder.annualInterestRate = (TextView) convertView.findViewById(R.id.investment_annual_interest_rate_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if ((mList != null) && (mList.size() > 0)) {
            InvestmentItemVo vo = mList.get(position);
            if (vo != null) {

                holder.nameTv.setText(vo.getNameString());
                // transClaimSum shows the surplus principal and transSum shows the transfer sum in
                // yuan, both formatted by the same Util helper.
                holder.transClaimSum.setText(Util.formatS2Decimal(vo.getSurplusPrincipal()));

                holder.transSum.setText(Util.formatS2Decimal(vo.getTransSumYuan()));
                holder.borrowlevelname.setText(vo.getBorrowLevelName());
                holder.repaymentType.setText(vo.getRepaymentType());
                holder.repaydun.setText(vo.getSafeguardTypeName());

                // The number is surplusTotalNo, the remaining periods. For a unit of 月 the unit gets
                // a 个 prefix, so 12 and 月 read as 12个月; any other unit is shown as given.
                if ("月".equals(vo.getBorrowDateLimitName())) {
                    String content = vo.getSurplusTotalNo() + "个" + vo.getBorrowDateLimitName();
                    // The count and the unit go into two separate TextViews: the count in
                    // borrowDateLimit and the unit text in the second view.
                    holder.borrowDateLimit.setText(vo.getSurplusTotalNo());
                    holder.m_investment_ge_date_limit_tv.setText("个" + vo.getBorrowDateLimitName());
                } else {
                    String content = vo.getSurplusTotalNo() + vo.getBorrowDateLimitName();
                    holder.borrowDateLimit.setText(vo.getSurplusTotalNo());
                    holder.m_investment_ge_date_limit_tv.setText(vo.getBorrowDateLimitName());
                }

                String str = Util.formatRate(vo.getAnnualInterestRate());


                // The loop sets each piece in turn, so only the last piece stays visible. If
                // formatRate returns 12.50%, split drops the trailing empty string and the view
                // shows 12.50. A string with no % is shown whole.
                String[] aStringArray = str.split("%");

                for (int i = 0; i < aStringArray.length; i++) {

                    holder.annualInterestRate.setText(aStringArray[i]);
                }
                // An IteType of "1" shows the xin image and "2" shows the di image. Other values
                // clear the background.
                if ("1".equals(vo.getIteType())) {
                    holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xin));
                } else if ("2".equals(vo.getIteType())) {
                    holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.di));
                } else {
                    // Clearing the background matters because the row may be recycled from one
                    // that showed an image.
                    holder.imageView.setBackgroundDrawable(null);
                }

            }

        }
        return convertView;
    }

    /**
     * Caches the ten views of one inflated row so later binds skip findViewById.
     */
    private class ViewHolder {

        private TextView nameTv;
        private TextView repaydun;
        private TextView borrowlevelname;
        private TextView transClaimSum;
        private TextView transSum;
        private TextView repaymentType;
        private TextView borrowDateLimit;
        private TextView m_investment_ge_date_limit_tv;
        private TextView annualInterestRate;
        private ImageView imageView;

    }
}
