/*
 * Lets the user pick an entry from three grids, backed by year, month and day adapters, and opens
 * the repayment calendar for it. onCreate binds the grids and registers this activity as the item
 * listener for all three, so a single onItemClick serves every grid, and each adapter item is
 * expected to be a Calendar. The chosen Calendar is passed to RefundCaleandarActivity and this
 * screen then finishes, so Back from the calendar does not come here.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.refund_calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;

import java.util.Calendar;

/**
 * 还款日历的日期选择页面，选中后跳转到还款日历
 */
public class DateOfYearActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Button goBackButton;
    private TextView titleText;
    private GridView firstGrid, secondGrid, thirdGrid;
    private YearGridAdapter yearAdapter;
    private MonthGridAdapter monthAdapter;
    private DayGridAdapter dayAdapter;
    
    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any other id falls to the no-op
        // default.
        switch (v.getId()) {
            case R.id.goBackBtn:
                finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showyears);
        goBackButton = (Button) findViewById(R.id.goBackBtn);
        titleText = (TextView) findViewById(R.id.navigationTitleTxt);
        titleText.setText("还款日历");
        goBackButton.setOnClickListener(this);
        firstGrid = (GridView) findViewById(R.id.dategrideone);
        secondGrid = (GridView) findViewById(R.id.dategridetwo);
        thirdGrid = (GridView) findViewById(R.id.dategridethree);
        yearAdapter = new YearGridAdapter(this);
        firstGrid.setAdapter(yearAdapter);
        yearAdapter.notifyDataSetChanged();
        monthAdapter = new MonthGridAdapter(this);
        secondGrid.setAdapter(monthAdapter);
        monthAdapter.notifyDataSetChanged();
        dayAdapter = new DayGridAdapter(this);
        thirdGrid.setAdapter(dayAdapter);
        dayAdapter.notifyDataSetChanged();
        firstGrid.setOnItemClickListener(this);
        secondGrid.setOnItemClickListener(this);
        thirdGrid.setOnItemClickListener(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Whichever grid was tapped, its adapter's item at that position is cast to Calendar; an
        // item of another type would throw ClassCastException here.
        Calendar calendar = (Calendar) parent.getAdapter().getItem(position);
        // Calendar.MONTH is zero-based, hence the +1 when logging the month.
        System.out.println("月：       "+(calendar.get(Calendar.MONTH)+1));
        Intent intent = new Intent(DateOfYearActivity.this, RefundCaleandarActivity.class);
        intent.putExtra("Calendar", calendar);
        // The Calendar travels as a Serializable extra, with yeartomonth set to the string "1"
        // beside it.
        intent.putExtra("yeartomonth", "1");
        startActivity(intent);
        finish();
    }
}
