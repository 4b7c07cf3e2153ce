/*
 * Shows the details of one capital record that the caller passes in the fragment arguments under
 * the key "CapitalListItemVo". onCreateView inflates the layout. onActivityCreated then reads the
 * record, calls initView to look up the five text views, and calls fillView to write the record's
 * type name, date, id, amount and description into them.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.CapitalListItemVo;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.Util;

public class MyCapitalDetailInfoFragment extends BaseFragment{
	
	private CapitalListItemVo vo;
	
	private TextView capitalDetailTypeTv;
	private TextView capitalDetailDateTv;
	private TextView capitalDetailNumberTv;
	private TextView capitalDetailAmountTv;
	private TextView capital_detail_note_tv;
	private String typeString;
	private String dateString;
	private String numberString;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_capital_detail_view, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("aaa");
		// The caller must put the record in the arguments bundle under this exact key, as the list
		// fragment's row click does. getArguments() returns null when no arguments were set.
		vo = (CapitalListItemVo) getArguments().getSerializable("CapitalListItemVo");
		// initView has to run before fillView, because fillView writes into the views that
		// initView looks up. Both use getView(), which is non-null here because onCreateView has
		// already returned the inflated layout.
		initView();
		fillView();
	}

	private void initView(){
		capitalDetailTypeTv = (TextView) getView().findViewById(R.id.capital_detail_type_tv);
		capitalDetailDateTv = (TextView) getView().findViewById(R.id.capital_detail_date_tv);
		capitalDetailNumberTv = (TextView) getView().findViewById(R.id.capital_detail_number_tv);
		capitalDetailAmountTv = (TextView) getView().findViewById(R.id.capital_detail_amount_tv);
		capital_detail_note_tv = (TextView) getView().findViewById(R.id.capital_detail_note_tv);
	}

	private void fillView(){
		typeString = vo.getFufTypeName();
		// Only the creation time is reformatted here, to a "yyyy-MM-dd" string through Util. The
		// type name and id are shown as given.
		dateString = Util.formatDateStr("yyyy-MM-dd", vo.getFufCreateTime());
		numberString = vo.getPraId();
		capitalDetailTypeTv.setText(typeString);
		capitalDetailDateTv.setText(dateString);
		capitalDetailNumberTv.setText(numberString);
		capitalDetailAmountTv.setText(Util.formDiaplayAmtNoFlag(vo.getFufSumYuan()));
		capital_detail_note_tv.setText(vo.getFufDesc());
	}
}
