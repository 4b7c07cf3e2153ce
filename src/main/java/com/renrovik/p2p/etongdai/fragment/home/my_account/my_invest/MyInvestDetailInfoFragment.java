/*
 * Shows one investment's details, passed in by Intent, and picks which rows appear from the type
 * extra. onCreate sets the layout and then calls onActivityCreated, which reads the serialized
 * MyInvestMentDetail and the type, binds the views, applies the type-specific row visibility, and
 * either fills the values from the detail or shows the no-data hint when the detail is absent. The
 * dates arrive as already formatted strings in Intent extras rather than from the detail object.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_invest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentDetail;
import com.renrovik.p2p.etongdai.util.Util;

public class MyInvestDetailInfoFragment  extends BaseFragmentActivity {
    
    private MyInvestMentDetail detail;
    private LinearLayout noDataHint;
    private ScrollView info_layout;
    private TextView invest_name;
    private TextView invest_time;
    private TextView invest_mon;
    private TextView wait_total;
    private TextView invest_get_mon;
    private TextView invest_get_intrest;
    private TextView wait_mon;
    private TextView later_day;
    private TextView later_pay;
    private TextView periods;
    private TextView project_datetv;
    private TextView wait_intrest;
    private RelativeLayout enddate;
    private RelativeLayout yuqitianshu;
    private TextView enddatetv;//到期日时间
    private TextView yuqitv;//待收逾期，回款逾期标题
    private TextView lv;
    private String type;
    private Button goBackBtn;
    private RelativeLayout top_up_option_layout;
    private TextView mTextViewDueDate;//还款日
    private RelativeLayout mRelativeLayoutToRecivedTotalAmount;//待收总金额
    private RelativeLayout mRelativeLayoutToRecivedPrincipalAmount;//待收本金金额
    private RelativeLayout mRelativeLayoutToRecivedInterest;//待收利息
    private RelativeLayout mRelativeLayoutFinishDate;//结束日期
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_investment_detail_view);
        onActivityCreated();
    }

    /**
     * Must run after setContentView, because every findViewById here looks up views in that
     * layout.
     */
    public void onActivityCreated() {
        
        if (getIntent() != null) {
            detail = (MyInvestMentDetail) getIntent().getSerializableExtra("MyInvestMentDetail");
            type = getIntent().getStringExtra("type");
        }
        goBackBtn = (Button)findViewById(R.id.goBackBtn);
        goBackBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                MyInvestDetailInfoFragment.this.finish();
            }
        });
        info_layout = (ScrollView) findViewById(R.id.info_layout);
        noDataHint = (LinearLayout) findViewById(R.id.no_data_hint);
        invest_name = (TextView)findViewById(R.id.invest_name);
        invest_time  = (TextView)findViewById(R.id.invest_time);
        invest_mon = (TextView)findViewById(R.id.invest_mon);
        wait_total =(TextView)findViewById(R.id.wait_total);
        lv =(TextView)findViewById(R.id.lilv);
        invest_get_mon = (TextView)findViewById(R.id.invest_get_mon);
        invest_get_intrest= (TextView)findViewById(R.id.invest_get_intrest);
        wait_mon= (TextView)findViewById(R.id.wait_mon);
        wait_intrest =(TextView)findViewById(R.id.wait_intrest);
        later_day =(TextView)findViewById(R.id.later_day);
        later_pay=(TextView)findViewById(R.id.later_pay);
        mTextViewDueDate = (TextView)findViewById(R.id.tv_duedate);
        mRelativeLayoutToRecivedTotalAmount  = (RelativeLayout)findViewById(R.id.rl_to_received_total_amount);
        mRelativeLayoutToRecivedPrincipalAmount  =(RelativeLayout)findViewById(R.id.rl_to_received_principal_amount);
        periods =(TextView)findViewById(R.id.periods);
        project_datetv =(TextView)findViewById(R.id.project_datetv);
        mRelativeLayoutToRecivedInterest = (RelativeLayout)findViewById(R.id.rl_to_received_interest);
        mRelativeLayoutFinishDate = (RelativeLayout)findViewById(R.id.rl_finish_date);
        yuqitianshu =(RelativeLayout)findViewById(R.id.yuqitianshu);
        top_up_option_layout = (RelativeLayout)findViewById(R.id.top_up_option_layout);
        enddate=(RelativeLayout)findViewById(R.id.enddate);
        enddatetv=(TextView)findViewById(R.id.end_datetv);
        yuqitv = (TextView)findViewById(R.id.yuqitv);
        // Type "1" shows claModifyTime as the due date and hides the end-date row. Type "3" hides
        // the three to-be-received rows, the yuqitianshu row and the top-up option layout, shows
        // the end-date row filled with endtime, and gives yuqitv a new title. Any other type,
        // including "2" and the "4" tab of My_creditor, keeps the layout's defaults.
        if(type.equals("1")){
            mTextViewDueDate.setText(getIntent().getStringExtra("claModifyTime"));
            enddate.setVisibility(View.GONE);
        }else if(type.equals("3")){
            mRelativeLayoutToRecivedTotalAmount.setVisibility(View.GONE);
            mRelativeLayoutToRecivedPrincipalAmount.setVisibility(View.GONE);
            mRelativeLayoutToRecivedInterest.setVisibility(View.GONE);
            yuqitianshu.setVisibility(View.GONE);
            top_up_option_layout.setVisibility(View.GONE);
            enddate.setVisibility(View.VISIBLE);
            enddatetv.setText(getIntent().getStringExtra("endtime"));
            mTextViewDueDate.setText(getIntent().getStringExtra("claModifyTime"));
            yuqitv.setText("违约天数");
            getIntent().getStringExtra("claModifyTime");
            
        }else if(type.equals("2")){
            
        }
        if (detail != null) {
            info_layout.setVisibility(View.VISIBLE);
            noDataHint.setVisibility(View.GONE);
            invest_name.setText(detail.getItemTitle());
            invest_time.setText(getIntent().getStringExtra("investTime"));
            invest_mon.setText(Util.formDiaplayAmtWhitee(detail.getInvestAmount()));
            wait_total.setText(Util.formDiaplayAmt(detail.getTotleAmount()));
            invest_get_mon.setText(Util.formDiaplayAmtWhiteee(detail.getRepayPrincipal()));
            invest_get_intrest.setText(Util.formDiaplayAmtWhiteee(detail.getRepayInterest()));
            lv.setText(Util.formatRate(detail.getAnnualInterestRate()));
            wait_mon.setText(Util.formDiaplayAmt(detail.getOutstandingPrincipal()));
            wait_intrest.setText(Util.formDiaplayAmt(detail.getOutstandingInterest()));
            later_day.setText(detail.getOverdueDays());
            String calstate = detail.getClaState();
            // Claim states "5-1" and "7" show the status text in black, and every other state
            // shows it in red.
            if(calstate.equals("5-1") ||calstate.equals("7") ){
                later_pay.setTextColor(Color.BLACK);
            }else{
                later_pay.setTextColor(Color.RED);
            }
            // Projectzt is split on "-". A single part is shown as it is. With two parts, the
            // first is shown only when it equals "还款中", and otherwise the second is shown, so
            // "A-B" shows "B". With three or more parts, later_pay's text is left unset.
            String spannable =detail.getProjectzt() ;
                if (spannable != null) {
                    String[] span = spannable.split("-");
                    if (span.length == 1) {
                        later_pay.setText(span[0]);
                    } else if (span.length == 2) {
                        if (span[0].equals("还款中")) {
                            later_pay.setText(span[0]);
                        } else {
                            later_pay.setText(span[1]);
                        }
                        
                    } 
                }
            // Shows the remaining period count over the total, so 3 remaining of 12 displays
            // "3/12".
            periods.setText(detail.getSurplusTotalNo()+"/"+detail.getRsbTotalNo());
            // The repayment date and the interval name are joined with no separator between them.
            project_datetv.setText(detail.getIteRepayDate()+detail.getIteRepayIntervalName());
            
        } else {
            // Without a detail object only the no-data hint is visible, though the type-specific
            // changes above have already been applied.
            info_layout.setVisibility(View.GONE);
            noDataHint.setVisibility(View.VISIBLE);
        }
    }
    
    
}
