/*
 * Draws a toggle switch: a rounded track and a knob that slides between the left (closed) and
 * right (open) ends. state holds 1 closed, 2 pressed while closed, 3 pressed while open and 4
 * open, while checked holds the on/off value. A tap release moves 1 to 2 or 4 to 3 and calls the
 * listener; the default listener then calls animateToState with 4 or 1, which restarts the
 * progress counters. onDraw lowers both counters by 0.1 per frame and redraws until they reach 0,
 * so a transition lasts about ten frames.
 */
package com.renrovik.p2p.etongdai.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchView extends View {
	public static interface OnStateChangedListener {
		void onOpened();

		void onClosed();
	}

	static final class SwitchSavedState extends View.BaseSavedState {
		private boolean opened;

		SwitchSavedState(Parcelable parcelable) {
			super(parcelable);
		}

		@Override
		public final void writeToParcel(Parcel parcel, int i) {
			super.writeToParcel(parcel, i);
			parcel.writeInt(this.opened ? 1 : 0);
		}

		private SwitchSavedState(Parcel parcel) {
			super(parcel);
			this.opened = parcel.readInt() == 1;
		}

		public static final Parcelable.Creator<SwitchSavedState> CREATOR = new Parcelable.Creator<SwitchSavedState>() {
			@Override
			public SwitchSavedState createFromParcel(Parcel parcel) {
				return new SwitchSavedState(parcel);
			}

			@Override
			public SwitchSavedState[] newArray(int size) {
				return new SwitchSavedState[size];
			}
		};
	}

	private final Paint paint = new Paint();
	private final Path trackPath = new Path();
	private final Path knobPath = new Path();
	private final RectF trackRect = new RectF();
	private final AccelerateInterpolator interpolator = new AccelerateInterpolator(
			2.0F);
	private float closedX;

	private float openX;
	/**
	 * pressedOpenX is openX less pressShift, so a knob widened by pressShift still ends at the
	 * right edge.
	 */
	private float pressedOpenX;
	private float pressedClosedX;
	private float trackBottom;
	private float trackTop;
	private float trackLeft;
	private float trackRight;
	private float rectWidth;
	private float rectHeight;
	private float rectBottom;
	private float rectTop;
	private float rectLeft;
	private float rectRight;
	private float centerX;
	private float centerY;
	private float innerRadius;
	private float strokeWidth;
	private float scaleFactor;
	private float pressShift;
	private float verticalOffset;
	private float knobDiameter;
	/**
	 * Both counters run from 1 down to 0 in onDraw: animProgress drives the white track overlay,
	 * pressProgress the knob's slide and stretch.
	 */
	private float animProgress;
	private float pressProgress;
	private RadialGradient shadowGradient;
	private int viewWidth;
	private int viewHeight;
	/**
	 * onDraw picks the knob's path from state minus previousState, so both must change together,
	 * as setState does.
	 */
	public int state;
	public int previousState;
	public boolean checked;
	private OnStateChangedListener stateListener;

	public SwitchView(Context context) {
		this(context, null);
	}

	@SuppressLint("NewApi")
	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.state = 1;
		this.previousState = this.state;
		this.checked = false;
		// The default listener only animates. A replacement has to leave states 2 and 3 itself,
		// for example via setOpened, because taps are handled only in states 1 and 4.
		this.stateListener = new OnStateChangedListener() {
			@Override
			public final void onOpened() {
				SwitchView.this.animateToState(4);
			}

			@Override
			public final void onClosed() {
				SwitchView.this.animateToState(1);
			}
		};
		// Layer type 1 is LAYER_TYPE_SOFTWARE.
		this.setLayerType(1, null);
	}

	private void setState(int newState) {
		// checked only flips on reaching 4 or 1; the pressed states 2 and 3 leave it unchanged.
		if (!this.checked && newState == 4) {
			this.checked = true;
		} else if (this.checked && newState == 1) {
			this.checked = false;
		}

		this.previousState = this.state;
		this.state = newState;
		this.postInvalidate();
	}

	private synchronized void animateToState(int newState) {
		if (newState == 4 || newState == 1) {
			// animProgress restarts only when crossing sides, so setting the current side again
			// does not replay the track animation.
			if (newState == 4 && (this.previousState == 1 || this.previousState == 2)
					|| newState == 1 && (this.previousState == 4 || this.previousState == 3)) {
				this.animProgress = 1.0F;
			}

			// Trace from closed: the release leaves previousState 1 and state 2. Here both
			// counters become 1, and setState(4) leaves previousState 2, so onDraw's delta of 2
			// slides the knob from pressedClosedX to openX.
			this.pressProgress = 1.0F;
			this.setState(newState);
		}

	}

	public final void animateSetOpened(final boolean opened) {
		this.checked = opened;
		// checked is set at once; the state change is posted with zero delay, so it runs on the UI
		// thread in a later message.
		this.postDelayed(new Runnable() {
			@Override
			public final void run() {
				SwitchView.this.animateToState(opened ? 4 : 1);
			}
		}, 0L);
	}

	@Override
	protected void onDraw(Canvas vas) {
		super.onDraw(vas);
		this.paint.setAntiAlias(true);
		boolean opened = this.state == 4 || this.state == 3;
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(opened ? -11806877 : -1842205);
		vas.drawPath(this.trackPath, this.paint);
		this.animProgress = this.animProgress - 0.1F > 0.0F ? this.animProgress - 0.1F : 0.0F;
		this.pressProgress = this.pressProgress - 0.1F > 0.0F ? this.pressProgress - 0.1F : 0.0F;
		// AccelerateInterpolator with factor 2 returns the input to the fourth power, so 0.5 maps
		// to 0.0625 and motion slows toward the end as the counter falls.
		float x = this.interpolator.getInterpolation(this.animProgress);
		float pressX = this.interpolator.getInterpolation(this.pressProgress);
		// When opened, the white overlay shrinks from scaleFactor to nothing as x falls; when
		// closed it grows back to scaleFactor, leaving a stroke-wide rim of track colour.
		float scale = this.scaleFactor * (opened ? x : 1.0F - x);
		float trans = this.openX + this.innerRadius - this.centerX;
		trans = (opened ? 1.0F - x : x) * trans;
		vas.save();
		vas.scale(scale, scale, this.centerX + trans, this.centerY);
		this.paint.setColor(-1);
		vas.drawPath(this.trackPath, this.paint);
		vas.restore();
		vas.save();
		float knobX;
		// Deltas: 1 to 2 is 1, 4 to 3 is -1, 2 to 4 is 2 and 3 to 1 is -2. Each branch slides from
		// the earlier resting spot to the new one as pressX falls from 1 to 0.
		switch (this.state - this.previousState) {
			case -3 :
				knobX = this.closedX + (this.openX - this.closedX) * pressX;
				break;
			case -2 :
				if (this.state == 1) {
					knobX = this.closedX + (this.pressedOpenX - this.closedX) * pressX;
				} else if (this.state == 2) {
					knobX = this.pressedClosedX + (this.openX - this.pressedClosedX) * pressX;
				} else {
					knobX = 0.0F;
				}
				break;
			case -1 :
				if (this.state == 3) {
					knobX = this.pressedOpenX + (this.openX - this.pressedOpenX) * pressX;
				} else if (this.state == 1) {
					knobX = this.closedX + (this.pressedClosedX - this.closedX) * pressX;
				} else {
					knobX = 0.0F;
				}
				break;
			case 1 :
				if (this.state == 2) {
					knobX = this.pressedClosedX - (this.pressedClosedX - this.closedX) * pressX;
				} else if (this.state == 4) {
					knobX = this.openX - (this.openX - this.pressedOpenX) * pressX;
				} else {
					knobX = 0.0F;
				}
				break;
			case 2 :
				if (this.state == 4) {
					knobX = this.openX - (this.openX - this.pressedClosedX) * pressX;
				} else if (this.state == 4) {
					knobX = this.pressedOpenX - (this.pressedOpenX - this.closedX) * pressX;
				} else {
					knobX = 0.0F;
				}
				break;
			case 3 :
				knobX = this.openX - (this.openX - this.closedX) * pressX;
				break;
			default :
				knobX = 0.0F;
		}

		// closedX is 0, so this moves to knobX; verticalOffset lowers this first drawing, which
		// becomes the shadow.
		vas.translate(knobX - this.closedX, this.verticalOffset);
		if (this.state == 3 || this.state == 2) {
			// In states 2 and 3 the factor is inverted, so the knob widens as the counter falls;
			// in 1 and 4 it narrows back to a circle.
			pressX = 1.0F - pressX;
		}

		this.knobPath.reset();
		this.trackRect.left = this.trackLeft + this.strokeWidth / 2.0F;
		this.trackRect.right = this.trackRight - this.strokeWidth / 2.0F;
		this.knobPath.arcTo(this.trackRect, 90.0F, 180.0F);
		// The right half-circle is shifted right by pressShift times the factor, stretching the
		// knob into a capsule.
		this.trackRect.left = this.trackLeft + this.pressShift * pressX + this.strokeWidth / 2.0F;
		this.trackRect.right = this.trackRight + this.pressShift * pressX - this.strokeWidth / 2.0F;
		this.knobPath.arcTo(this.trackRect, 270.0F, 180.0F);
		this.knobPath.close();
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(-13421773);
		this.paint.setShader(this.shadowGradient);
		vas.drawPath(this.knobPath, this.paint);
		this.paint.setShader(null);
		vas.translate(0.0F, -this.verticalOffset);
		// The white knob is drawn back at its raised position, scaled to 98% about its centre, so
		// the darker shape drawn lower shows around its bottom edge.
		vas.scale(0.98F, 0.98F, this.knobDiameter / 2.0F, this.knobDiameter / 2.0F);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(-1);
		vas.drawPath(this.knobPath, this.paint);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.strokeWidth * 0.5F);
		this.paint.setColor(opened ? -11871648 : -4210753);
		vas.drawPath(this.knobPath, this.paint);
		vas.restore();
		this.paint.reset();
		if (this.animProgress > 0.0F || this.pressProgress > 0.0F) {
			this.invalidate();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height follows width alone, ignoring the height spec: width 100 gives height 65.
		int height = (int) ((float) width * 0.65F);
		this.setMeasuredDimension(width, height);
	}

	@Override
	public void onRestoreInstanceState(Parcelable parcelable) {
		SwitchSavedState switchSavedState = (SwitchSavedState) parcelable;
		super.onRestoreInstanceState(switchSavedState.getSuperState());
		this.checked = switchSavedState.opened;
		this.state = this.checked ? 4 : 1;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		SwitchSavedState switchsavedstate = new SwitchSavedState(parcelable);
		switchsavedstate.opened = this.checked;
		return switchsavedstate;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
		super.onSizeChanged(width, height, oldwidth, oldheight);
		this.viewWidth = width;
		this.viewHeight = height;
		this.rectTop = 0.0F;
		this.rectLeft = 0.0F;
		this.rectRight = this.viewWidth;
		// Worked for 100 by 65: rectBottom 59.15, verticalOffset 5.85, knobDiameter 59.15,
		// innerRadius about 28.1, pressShift about 5.6, strokeWidth about 2.96, openX 40.85,
		// scaleFactor 0.95.
		this.rectBottom = this.viewHeight * 0.91F;
		this.rectWidth = this.rectRight - this.rectLeft;
		this.rectHeight = this.rectBottom - this.rectTop;
		this.centerX = (this.rectRight + this.rectLeft) / 2.0F;
		this.centerY = (this.rectBottom + this.rectTop) / 2.0F;
		this.verticalOffset = this.viewHeight - this.rectBottom;
		this.trackTop = 0.0F;
		this.trackLeft = 0.0F;
		// the knob is a square of the track's height
		this.trackRight = this.trackBottom = this.rectBottom;
		this.knobDiameter = this.trackRight - this.trackLeft;
		float outerRadius = (this.rectBottom - this.rectTop) / 2.0F;
		this.innerRadius = outerRadius * 0.95F;
		this.pressShift = this.innerRadius * 0.2F;
		this.strokeWidth = 2.0F * (outerRadius - this.innerRadius);
		this.openX = this.rectWidth - this.knobDiameter;
		this.pressedOpenX = this.openX - this.pressShift;
		this.closedX = 0.0F;
		this.pressedClosedX = 0.0F;
		this.scaleFactor = 1.0F - this.strokeWidth / this.rectHeight;
		// A square at each end supplies the track's two semicircles; joined and closed, they form
		// a capsule spanning the whole width.
		RectF rectf = new RectF(this.rectLeft, this.rectTop, this.rectBottom, this.rectBottom);
		this.trackPath.reset();
		this.trackPath.arcTo(rectf, 90.0F, 180.0F);
		rectf.left = this.rectRight - this.rectBottom;
		rectf.right = this.rectRight;
		this.trackPath.arcTo(rectf, 270.0F, 180.0F);
		this.trackPath.close();
		this.trackRect.left = this.trackLeft;
		this.trackRect.right = this.trackRight;
		this.trackRect.top = this.trackTop + this.strokeWidth / 2.0F;
		this.trackRect.bottom = this.trackBottom - this.strokeWidth / 2.0F;
		this.shadowGradient = new RadialGradient(this.knobDiameter / 2.0F, this.knobDiameter / 2.0F,
				this.knobDiameter / 2.0F, -16777216, 0, Shader.TileMode.CLAMP);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		// Taps are taken only at rest in state 1 or 4, and only once at least one counter has run
		// out.
		if ((this.state == 4 || this.state == 1) && this.animProgress * this.pressProgress == 0.0F) {
			switch (event.getAction()) {
				// Case 1 is ACTION_UP and case 0 is ACTION_DOWN. Returning true on down keeps the
				// gesture coming here without passing it to View.
				case 1 :
					this.previousState = this.state;
					if (this.state == 1) {
						this.setState(2);
					} else if (this.state == 4) {
						this.setState(3);
					}

					this.pressProgress = 1.0F;
					this.invalidate();
					if (this.state == 2) {
						this.stateListener.onOpened();
					} else if (this.state == 3) {
						this.stateListener.onClosed();
					}
					break;
				case 0 :
					return handled;
				default :
					break;
			}
		}

		// Any other action, and any touch while busy or in state 2 or 3, goes to View's default
		// handling.
		handled = super.onTouchEvent(event);
		return handled;
	}

	public void setOnStateChangedListener(OnStateChangedListener stateChangedListener) {
		// A null listener is refused because the release branch calls it without a check.
		if (stateChangedListener == null) {
			throw new IllegalArgumentException(
					"empty listener");
		} else {
			this.stateListener = stateChangedListener;
		}
	}

	public void setOpened(boolean opened) {
		this.setState(opened ? 4 : 1);
	}
}
