/*
 * A TextView that shows amounts as a formatted number followed by " 元". Every setText call stores
 * the raw text in money and routes it through initMoneyText. That method rounds to two decimals,
 * optionally adds thousands separators, and colours the number and the unit with separate spans.
 * Text that SWVerificationUtil does not accept as an amount is shown as empty. The colour and
 * separator setters only affect the next setText.
 */
package com.brateria.android.toolkit.widget.textView;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.base.SWLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class SWMoneyTextView extends TextView {
	
	private String money;
	private int color = Color.parseColor("#ff6600");
	private boolean showThousandsSeparator = true;
	private int unitColor =  0xFF000000;
	
	public SWMoneyTextView(Context context) {
		super(context);
	}
	
	public SWMoneyTextView(Context context,AttributeSet attrs){
		super(context,attrs);
		SWLog.LogE("SMMoneyTextView : "+money);
		
		// Only a textColor given as a resource reference is picked up; a literal colour yields 0
		// here and the default orange is kept.
		int resourceID = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
		
		if(resourceID == 0){
			this.color = Color.parseColor("#ff6600");
		} else {
			this.color = context.getResources().getColor(resourceID);
		}
		String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android","text");
		
		if(!SWVerificationUtil.isEmpty(text)&&SWVerificationUtil.validateIsAmount(text)){
			// This reapplies setText with the stored money, so the formatting uses the colour just
			// read from the attributes.
			this.setText(money);
		}	
	}
	
	public SWMoneyTextView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if(text!=null){
			this.money = text.toString();
		} else {
			this.money = "";
		}
		
		CharSequence chars = initMoneyText();
		
		super.setText(chars, type);
	}
	
	 /**  
	   * 设置元的颜色  
	   */  
	  public void setUnitTextColor(int color) {  
	    this.unitColor = color;  
	  }  


	public void setShowThousandsSeparator(boolean showThousandsSeparator) {
		this.showThousandsSeparator = showThousandsSeparator;
	}
	
	private CharSequence initMoneyText() {
		SWLog.LogE("this.money is : "+money);
		CharSequence chars;
		if(SWVerificationUtil.validateIsAmount(money)){
			// Locale.US ensures a "." decimal point that BigDecimal can parse; for example
			// "1234.5" becomes "1234.50", then "1,234.50" with separators on.
			money = String.format(Locale.US, "%.2f", Double.parseDouble(money));
			BigDecimal bd = new BigDecimal(money);
			if(showThousandsSeparator){
				DecimalFormat df = new DecimalFormat(",###,##0.00");
				money = df.format(bd);
			}
			SpannableString spanStr;
			String string = money + " 元";
			chars = spanStr = new SpannableString(string);
			// Both spans are measured on money after formatting, so unitColor covers exactly " 元"
			// and color covers the number.
			spanStr.setSpan(new ForegroundColorSpan(unitColor), money.length(), 
					string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			spanStr.setSpan(new ForegroundColorSpan(color), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// Text that is not an amount also clears money, so the view shows an empty string.
			money = "";
			chars = money;
		}
		return chars;
	}
}
