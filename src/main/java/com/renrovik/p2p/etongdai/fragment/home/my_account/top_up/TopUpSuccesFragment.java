/*
 * Shows a completed-payment summary: an amount in an orange span and a serial number in a black
 * span. Each is appended to its label once the activity is created.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.top_up;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;

public class TopUpSuccesFragment extends BaseFragment {

	private TextView amountTv;
	private TextView serialNumberTv;
	
	private String amountString;
	private String serialNumberString;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_top_up_succes_view,null);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		fillView();
	}
	private void initView(){
		amountTv = (TextView) getView().findViewById(R.id.amount_tv);
		serialNumberTv = (TextView) getView().findViewById(R.id.serial_number_tv);
	}
     private void fillView(){
    	 // append adds to any text the layout already gives the view. Html.fromHtml turns each
    	 // font tag into a colored span, so only the value is recolored.
    	 amountTv.append("您已成功投资 ");
    	 amountTv.append(Html.fromHtml("<font color='#FF6600'>"+amountString+"</font>"));
    	 amountTv.append(" 元。");
    	 
    	 serialNumberTv.append("流水号：");
    	 serialNumberTv.append(Html.fromHtml("<font color='#000000'>"+serialNumberString+"</font>"));
     }
}
