/*
 * EditText that shows a clear icon at its right end while it has focus and holds text, and empties
 * the text when a touch ends on that icon. The view registers itself as its own focus and text
 * listener. The focused flag mirrors focus, so text changes made while unfocused keep the icon
 * hidden.
 */
package com.renrovik.p2p.etongdai.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renrovik.p2p.etongdai.R;

public class MyEditText extends EditText
		implements TextWatcher, View.OnFocusChangeListener {
	private Drawable clearIcon;
	private boolean focused;

	public MyEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public MyEditText(Context context) {
		this(context, null);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right drawable: one set in the layout is used, otherwise the default
		// delete icon.
		this.clearIcon = this.getCompoundDrawables()[2];
		if (this.clearIcon == null) {
			this.clearIcon = this.getResources().getDrawable(R.mipmap.selector_ic_delete);
		}

		// setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
		// intrinsic size once here.
		this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(),
				this.clearIcon.getIntrinsicHeight());
		this.setClearIconVisible(false);
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			this.setClearIconVisible(this.getText().length() > 0);
		} else {
			this.setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (this.focused) {
			this.setClearIconVisible(text.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable rightDrawable = visible ? this.clearIcon : null;
		this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], rightDrawable,
				this.getCompoundDrawables()[3]);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// Action 1 is ACTION_UP; the right-drawable check limits clearing to when the icon is
		// shown.
		if (event.getAction() == 1 && this.getCompoundDrawables()[2] != null) {
			// The icon lies between where the total right padding (which includes the drawable)
			// starts and where the plain right padding starts. With width 300, total right padding
			// 60 and padding 10, x must fall between 240 and 290.
			boolean touchedClearIcon = event.getX() > (float) (this.getWidth() - this.getTotalPaddingRight())
					&& event.getX() < (float) (this.getWidth() - this.getPaddingRight());
			if (touchedClearIcon) {
				this.setText("");
			}
		}

		return super.onTouchEvent(event);
	}
}
