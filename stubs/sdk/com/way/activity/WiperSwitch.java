/*
 * Stand-in for the on/off switch view of the com.way library: only the members this app calls
 * (com/example/pass/Loginok). A tap flips the switch and tells the listener; setChecked only sets
 * the state. It draws a plain track with a knob on the left (off) or right (on).
 */
package com.way.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WiperSwitch extends View implements View.OnClickListener {

	private boolean mChecked;
	private OnChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WiperSwitch(Context context) {
		this(context, null);
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public interface OnChangedListener {
		void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
	}

	public void setOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		invalidate();
	}

	@Override
	public void onClick(View v) {
		setChecked(!mChecked);
		if (mListener != null) {
			mListener.OnChanged(this, mChecked);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		mPaint.setColor(mChecked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
		canvas.drawRect(0, 0, w, h, mPaint);
		mPaint.setColor(Color.WHITE);
		float left = mChecked ? w - h : 0;
		canvas.drawRect(left + 2, 2, left + h - 2, h - 2, mPaint);
	}
}
