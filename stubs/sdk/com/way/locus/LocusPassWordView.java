/*
 * Stand-in for the gesture-lock view of the com.way library: only the members this app calls
 * (com/example/pass/*), written as a working 3x3 pattern view.
 *
 * The nine points are numbered 0 to 8 row by row and sit in the centres of a 3x3 grid that fills
 * the largest square centred in the view. A drawing starts with ACTION_DOWN, takes in every point
 * the finger comes within a third of a cell's width of (each point once), and ends with
 * ACTION_UP: fewer than MIN_POINTS points gives onTooShort(MIN_POINTS) and clears the drawing,
 * otherwise onComplete gets the numbers of the points in drawing order, e.g. "0124".
 *
 * verifyPassword and isPasswordEmpty read the stored pattern from the store that
 * com.example.pass.GesturePasswordUtils writes (SharedPreferences "gesture_password", key
 * "password"); the view itself never writes it.
 */
package com.way.locus;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LocusPassWordView extends View {

	private static final int MIN_POINTS = 4;

	private OnCompleteListener mCompleteListener;
	private final List<Integer> mSelected = new ArrayList<Integer>();
	private float mMoveX;
	private float mMoveY;
	private boolean mDrawing;

	private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LocusPassWordView(Context context) {
		this(context, null);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setStrokeWidth(2 * density);
		mCirclePaint.setColor(Color.GRAY);
		mSelectedPaint.setStyle(Paint.Style.FILL);
		mSelectedPaint.setColor(Color.rgb(0x2E, 0x8B, 0xE6));
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(4 * density);
		mLinePaint.setColor(Color.rgb(0x2E, 0x8B, 0xE6));
	}

	public interface OnCompleteListener {
		void onComplete(String password);

		void onStart();

		void onTooShort(int min);
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		mCompleteListener = listener;
	}

	/** True when the given pattern equals the stored one. */
	public boolean verifyPassword(String password) {
		String stored = getStoredPassword();
		return stored != null && stored.equals(password);
	}

	/** True when no pattern is stored. */
	public boolean isPasswordEmpty() {
		String stored = getStoredPassword();
		return stored == null || stored.length() == 0;
	}

	/** Clears the drawing on the view. */
	public void clearPassword() {
		mSelected.clear();
		mDrawing = false;
		invalidate();
	}

	private String getStoredPassword() {
		SharedPreferences sp = getContext().getSharedPreferences("gesture_password",
				Context.MODE_PRIVATE);
		return sp.getString("password", null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int preferred = (int) (300 * getResources().getDisplayMetrics().density);
		int width = resolveSize(preferred, widthMeasureSpec);
		int height = resolveSize(preferred, heightMeasureSpec);
		int side = Math.min(width, height);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			width = side;
		}
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			height = side;
		}
		setMeasuredDimension(width, height);
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int index) {
		float cell = cellSize();
		return (getWidth() - cell * 3) / 2 + cell * (index % 3 + 0.5f);
	}

	private float centerY(int index) {
		float cell = cellSize();
		return (getHeight() - cell * 3) / 2 + cell * (index / 3 + 0.5f);
	}

	/** The number of the point at (x, y), or -1 when none is that near. */
	private int pointAt(float x, float y) {
		float radius = cellSize() / 3;
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i);
			float dy = y - centerY(i);
			if (dx * dx + dy * dy <= radius * radius) {
				return i;
			}
		}
		return -1;
	}

	private void addPointAt(float x, float y) {
		int index = pointAt(x, y);
		if (index >= 0 && !mSelected.contains(index)) {
			mSelected.add(index);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mSelected.clear();
			mDrawing = true;
			if (mCompleteListener != null) {
				mCompleteListener.onStart();
			}
			addPointAt(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDrawing) {
				addPointAt(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mDrawing) {
				break;
			}
			addPointAt(x, y);
			mDrawing = false;
			if (mSelected.isEmpty()) {
				break;
			}
			if (mSelected.size() < MIN_POINTS) {
				clearPassword();
				if (mCompleteListener != null) {
					mCompleteListener.onTooShort(MIN_POINTS);
				}
			} else {
				StringBuilder password = new StringBuilder();
				for (Integer index : mSelected) {
					password.append(index);
				}
				if (mCompleteListener != null) {
					mCompleteListener.onComplete(password.toString());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPassword();
			break;
		default:
			break;
		}
		mMoveX = x;
		mMoveY = y;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = cellSize() / 3;
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(centerX(i), centerY(i), radius, mCirclePaint);
		}
		for (int i = 0; i < mSelected.size(); i++) {
			int index = mSelected.get(i);
			canvas.drawCircle(centerX(index), centerY(index), radius / 3, mSelectedPaint);
			if (i > 0) {
				int previous = mSelected.get(i - 1);
				canvas.drawLine(centerX(previous), centerY(previous), centerX(index),
						centerY(index), mLinePaint);
			}
		}
		if (mDrawing && !mSelected.isEmpty()) {
			int last = mSelected.get(mSelected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), mMoveX, mMoveY, mLinePaint);
		}
	}
}
