/*
 * Shifts a header and a content view down by pullDownY, which touch handling and a ValueAnimator
 * update and onLayout applies. A gesture is taken from the child only after a downward move passes
 * touch slop while the content is at its top. From then on, finger travel is scaled and clamped,
 * and the state toggles between INIT and RELEASE_TO_REFRESH around the header height. Releasing
 * past that height enters REFRESHING, holds the header open and notifies the listener. The app
 * later calls refreshFinish, which shows the result, enters DONE and a second later animates back
 * to 0, where the state returns to INIT.
 */
package com.renrovik.p2p.etongdai.util.refersh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

/**
 * 下拉刷新布局：在布局中包住一个内容视图（ListView、PullableScrollView 等），刷新头 refresh_head
 * 由本类加在最上面（布局里已有时直接使用）。内容到顶后下拉超过刷新头高度并松手即开始刷新，
 * 数据返回后调用 refreshFinish 收起。
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** 刷新成功 */
	public static final int SUCCEED = 0;
	/** 刷新失败 */
	public static final int FAIL = 1;

	// 状态：初始、释放刷新、正在刷新、刷新完成
	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	/** 手指移动距离与下拉距离的比例 */
	private static final float RADIO = 2;

	/**
	 * 刷新回调
	 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);
	}

	/**
	 * Only one state holds at a time. startPull accepts a new pull only in INIT, so no drag starts
	 * while refreshing or while a result is still showing.
	 */
	private int state = INIT;
	private OnRefreshListener mListener;

	/** 当前下拉距离 */
	private float pullDownY = 0;
	/** 释放刷新的距离，即刷新头高度 */
	private float refreshDist = 0;
	/**
	 * downY is the touch-down position used for the slop test; lastY is the previous move's
	 * position, used to add travel incrementally.
	 */
	private float downY;
	private float lastY;
	/** 本次触摸是否在下拉 */
	private boolean pulling = false;
	/**
	 * Minimum movement in pixels before a drag counts as a pull, taken from the platform's view
	 * configuration.
	 */
	private int touchSlop;

	private View refreshView;
	private View contentView;
	private View pullView;
	private View refreshingView;
	private View stateImageView;
	private TextView stateTextView;

	private Animation rotateAnimation;
	private Animation refreshingAnimation;
	private ValueAnimator backAnimator;
	/**
	 * No-argument Handler binds to the creating thread's looper, which then runs the delayed
	 * collapse.
	 */
	private Handler handler = new Handler();

	public PullToRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
		refreshingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating);
		refreshingAnimation.setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A first child containing pull_icon is used as the header. Otherwise the first child is
		// the content and a refresh_head is inflated and inserted at index 0. Either way the
		// header is child 0.
		if (getChildCount() > 1 && getChildAt(0).findViewById(R.id.pull_icon) != null) {
			refreshView = getChildAt(0);
			contentView = getChildAt(1);
		} else {
			contentView = getChildAt(0);
			// Inflated against this layout for its layout params but not attached; addView
			// attaches it.
			refreshView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_head, this, false);
			addView(refreshView, 0);
		}
		pullView = refreshView.findViewById(R.id.pull_icon);
		refreshingView = refreshView.findViewById(R.id.refreshing_icon);
		stateImageView = refreshView.findViewById(R.id.state_iv);
		stateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * 数据返回后调用，显示结果后收起刷新头；不是下拉触发的刷新时不做任何事
	 *
	 * @param refreshResult SUCCEED 或 FAIL
	 */
	public void refreshFinish(int refreshResult) {
		// A second call returns here, because the first one already moved the state to DONE.
		if (state != REFRESHING) {
			return;
		}
		refreshingView.clearAnimation();
		refreshingView.setVisibility(View.GONE);
		if (refreshResult == SUCCEED) {
			stateImageView.setBackgroundResource(R.drawable.refresh_succeed);
			stateTextView.setText(R.string.refresh_succeed);
		} else {
			stateImageView.setBackgroundResource(R.drawable.refresh_failed);
			stateTextView.setText(R.string.refresh_fail);
		}
		stateImageView.setVisibility(View.VISIBLE);
		// DONE blocks new pulls until the collapse to 0 ends and resets to INIT.
		changeState(DONE);
		// 结果显示1秒后收起
		handler.postDelayed(new Runnable() {
			// One second lets the success or failure icon and text stay readable before the header
			// collapses.
			@Override
			public void run() {
				scrollBackTo(0);
			}
		}, 1000);
	}

	/**
	 * DONE has no case, so the result icon and text set by refreshFinish stay until INIT hides
	 * them.
	 */
	private void changeState(int to) {
		state = to;
		switch (state) {
		case INIT:
			stateImageView.setVisibility(View.GONE);
			stateTextView.setText(R.string.pull_to_refresh);
			pullView.clearAnimation();
			pullView.setVisibility(View.VISIBLE);
			refreshingView.clearAnimation();
			refreshingView.setVisibility(View.GONE);
			break;
		case RELEASE_TO_REFRESH:
			stateTextView.setText(R.string.release_to_refresh);
			pullView.startAnimation(rotateAnimation);
			break;
		case REFRESHING:
			pullView.clearAnimation();
			pullView.setVisibility(View.GONE);
			refreshingView.setVisibility(View.VISIBLE);
			refreshingView.startAnimation(refreshingAnimation);
			stateTextView.setText(R.string.refreshing);
			break;
		default:
			break;
		}
	}

	/**
	 * 内容视图是否已到顶部
	 */
	private boolean canPull() {
		if (contentView instanceof Pullable) {
			return ((Pullable) contentView).isAtTop();
		}
		// Being unable to scroll further up (direction -1) means the content is already at its
		// top.
		return !contentView.canScrollVertically(-1);
	}

	/**
	 * 开始一次下拉：仅在初始状态、向下移动超过 touchSlop 且内容在顶部时
	 */
	private boolean startPull(MotionEvent ev) {
		// Example: with a touch slop of 24 px and downY 100, a move to y 130 starts a pull if the
		// content is at top. lastY is set to the current y so the slop distance is not added to
		// pullDownY.
		if (state == INIT && ev.getY() - downY > touchSlop && canPull()) {
			// Stops a collapse still running, so it does not overwrite pullDownY during the new
			// drag.
			if (backAnimator != null) {
				backAnimator.cancel();
			}
			pulling = true;
			lastY = ev.getY();
		}
		return pulling;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the rest of the gesture from the child, so later moves arrive
			// at onTouchEvent.
			return startPull(ev);
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves can also reach this method directly when no child consumed the down event, so
			// a pull can start here too.
			if (!pulling && !startPull(ev)) {
				break;
			}
			// Travel is divided by RADIO: a 60 px finger move adds 30 px to pullDownY, and moving
			// back up subtracts the same way.
			pullDownY += (ev.getY() - lastY) / RADIO;
			lastY = ev.getY();
			if (pullDownY < 0) {
				pullDownY = 0;
			}
			// Kept within 0 and this layout's measured height.
			if (pullDownY > getMeasuredHeight()) {
				pullDownY = getMeasuredHeight();
			}
			// With an 80 px header, reaching 80 switches to release-to-refresh, and dropping back
			// to 79 returns to the pull text.
			if (state == INIT && pullDownY >= refreshDist) {
				changeState(RELEASE_TO_REFRESH);
			} else if (state == RELEASE_TO_REFRESH && pullDownY < refreshDist) {
				changeState(INIT);
			}
			// Triggers onLayout, which repositions both children at the new offset.
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Ignores ups from touches that never became a pull.
			if (!pulling) {
				break;
			}
			pulling = false;
			// A cancel never starts a refresh, even past the threshold; it collapses to 0 like a
			// short pull.
			if (state == RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				changeState(REFRESHING);
				// Holds the header exactly open at its own height while the listener's work runs.
				scrollBackTo(refreshDist);
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else {
				changeState(INIT);
				scrollBackTo(0);
			}
			break;
		default:
			break;
		}
		// Always consumes the event, so the rest of the gesture keeps arriving here after a down.
		return true;
	}

	/**
	 * 把下拉距离动画移到 target；收起到0后回到初始状态
	 */
	private void scrollBackTo(final float target) {
		if (backAnimator != null) {
			backAnimator.cancel();
		}
		// Starts from the current offset, so a collapse begun mid-drag continues from where the
		// content is; the duration is 200 ms whatever the distance.
		backAnimator = ValueAnimator.ofFloat(pullDownY, target);
		backAnimator.setDuration(200);
		backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				pullDownY = (Float) animation.getAnimatedValue();
				requestLayout();
			}
		});
		backAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only a finished refresh is reset here; a pull that did not refresh set INIT
				// before animating.
				if (target == 0 && state == DONE) {
					changeState(INIT);
				}
			}
		});
		backAnimator.start();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Read on every layout pass, so refreshDist is 0 until the header has been measured and
		// laid out.
		refreshDist = refreshView.getMeasuredHeight();
		int top = (int) pullDownY;
		// The header sits directly above the content. At pullDownY 0 it is wholly above the top
		// edge; at 50 with an 80 px header its top is at -30.
		refreshView.layout(0, top - refreshView.getMeasuredHeight(),
				refreshView.getMeasuredWidth(), top);
		contentView.layout(0, top, contentView.getMeasuredWidth(),
				top + contentView.getMeasuredHeight());
	}
}
