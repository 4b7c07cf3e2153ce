/*
 * Stand-in for the dialog helper of the com.way library: only the member this app calls.
 * showWheelView builds a picker (layout pop_wheel: a NumberPicker wheel of the given names and a
 * 确定 button) in a PopupWindow that the caller shows. 确定 writes the picked name into nameView
 * and the code at the same position into codeView, then closes the popup; a tap outside closes
 * it without a pick.
 */
package com.way.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

public class DialogUtil {

	public static PopupWindow showWheelView(Context context, final String[] names,
			final TextView nameView, final String[] codes, final TextView codeView) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_wheel, null);
		final NumberPicker wheel = (NumberPicker) view.findViewById(R.id.pop_wheelview);
		wheel.setDisplayedValues(names);
		wheel.setMinValue(0);
		wheel.setMaxValue(names.length - 1);
		wheel.setWrapSelectorWheel(false);
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);

		Button ok = (Button) view.findViewById(R.id.pop_wheel_ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int picked = wheel.getValue();
				nameView.setText(names[picked]);
				codeView.setText(codes[picked]);
				popupWindow.dismiss();
			}
		});
		return popupWindow;
	}
}
