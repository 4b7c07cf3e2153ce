/*
 * Shows one fund-flow record: onCreate reads a CapitalListItemVo from the launching Intent, writes
 * its type name, formatted creation date, praId, amount and description into five TextViews, and
 * makes the navigation back button finish the screen.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.data.vo.CapitalListItemVo;
import com.renrovik.p2p.etongdai.util.Util;

/**
 * 资金流水详情
 */
public class MyCapitalDetailActivity extends BaseActivity{
	
	private TextView typeText;
	private TextView dateText2;
	private TextView numberText;
	private TextView amountText;
	private TextView noteText;
	private String typeName;
	private String dateText;
	private String praId;
	private CapitalListItemVo capitalItem;
	NavigationView navigationView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_capital_detail_view);

		Intent intent= getIntent();
		// Precondition: the Intent must carry this extra under exactly this key, as the list
		// screen puts it. If the extra is absent, capitalItem is null and the getters below throw.
		capitalItem = (CapitalListItemVo) intent.getSerializableExtra("CapitalListItemVo");
		typeText=(TextView)findViewById(R.id.capital_detail_type_tv);
		dateText2=(TextView)findViewById(R.id.capital_detail_date_tv);
		numberText=(TextView)findViewById(R.id.capital_detail_number_tv);
		amountText=(TextView)findViewById(R.id.capital_detail_amount_tv);
		noteText=(TextView)findViewById(R.id.capital_detail_note_tv);
		navigationView = (NavigationView)findViewById(R.id.navigationView);
		
		typeName = capitalItem.getFufTypeName();
		// The creation time is unboxed with longValue(), so a null time throws here. Otherwise it
		// is formatted with the day-only pattern yyyy-MM-dd.
		dateText = Util.formatDateStr("yyyy-MM-dd",capitalItem.getFufCreateTime().longValue());
		praId = capitalItem.getPraId();
		
		typeText.setText(typeName);
		dateText2.setText(dateText);
		numberText.setText(praId);
		amountText.setText(Util.formDiaplayAmtNoFlag(capitalItem.getFufSumYuan()));
		noteText.setText(capitalItem.getFufDesc());
		navigationView.getGoBackBtn().setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}});
		
	}
}
