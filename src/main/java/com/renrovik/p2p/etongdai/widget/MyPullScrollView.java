/*
 * ScrollView that bounces its single child when it is dragged past the top or bottom edge.
 * dispatchTouchEvent shifts the child by half the finger movement and, on release, springs it back
 * with a 400 ms animation. Every event is still passed on to ScrollView, so normal scrolling keeps
 * working. originalRect holds the child's resting bounds from the first edge move until release,
 * and fling runs at a quarter speed.
 */
package com.renrovik.p2p.etongdai.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可以实现回弹效果的ScrollView
 */
@SuppressLint("ClickableViewAccessibility")
public class MyPullScrollView extends ScrollView {
	/** 上一次触摸时的Y坐标 */
	private float lastTouchY;
	/** 用于记录正常的布局位置 */
	private Rect originalRect = new Rect();
	/**
	 * First child, taken after inflation. It stays null when there is no child, and then no bounce
	 * happens.
	 */
	private View contentView;

	float downY = 0;
	float moveY = 0;

	public MyPullScrollView(Context context) {
		super(context);
	}

	public MyPullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onFinishInflate() {
		// 获取ScrollView中的唯一子控件
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}

		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			moveY = ev.getY();
		}

		if (contentView == null) { // 没有内容，则直接按触摸事件处理
			return super.onTouchEvent(ev);
		} else { // 有内容，则由自己来分发事件
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE: // 移动
				// 记录下本次触摸的Y坐标值后，计算和上次Y坐标值的差距，当作是本次移动的偏移量
				float currentY = ev.getY();
				// 实际偏移量是Y方向的偏移除以一个阻尼系数（这里是2）
				int offset = (int) (lastTouchY - currentY) / 2;
				// Example of the offset above: last Y 100 and current Y 130 give (int)(-30) / 2 =
				// -15, so the child moves down 15 pixels. Storing currentY makes each move
				// relative to the previous event.
				lastTouchY = currentY;
				// Largest scroll offset is content height minus view height, e.g. 1500 − 1000 =
				// 500, so scrollY 500 means the bottom edge.
				final int scrollUnit = contentView.getMeasuredHeight() -
						getHeight();
				final int y = this.getScrollY();

				// 已经在顶部，或者已经在底部
				boolean isAtEdge = y == 0 || y == scrollUnit;
				if (isAtEdge) {
					// The first move at an edge only records the bounds without shifting, so the
					// bounce starts from the resting position.
					if (originalRect.isEmpty()) { // 刚刚开始移动，记录下原始布局
						originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
								contentView.getBottom());
					} else {
						// 进行布局（动画）
						int upTop = contentView.getTop() - offset;
						int upBottom = contentView.getBottom() - offset;
						// layout moves the child directly, and each later move adds its offset to
						// the already shifted top.
						contentView.layout(contentView.getLeft(), upTop, contentView.getRight(), upBottom);
					}
				}
				break;
			case MotionEvent.ACTION_DOWN: // 触摸
				// 开始触摸，记录下触摸坐标
				lastTouchY = ev.getY();
				break;
			case MotionEvent.ACTION_UP: // 触摸结束
				boolean needAnimation = !originalRect.isEmpty(); // 只要不为空，都需要进行回弹动画
				if (needAnimation) {
					// Animates from the displaced top back to the resting top while layout below
					// puts the child back at once. Clearing originalRect lets the next edge drag
					// record fresh bounds.
					TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
					animation.setDuration(400);
					contentView.startAnimation(animation);
					contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
					originalRect.setEmpty();
				}
				break;
			default:
				break;
			}

			// Every event still reaches ScrollView, so ordinary scrolling and child clicks
			// continue. Returning true keeps later events of the gesture coming here.
			super.dispatchTouchEvent(ev);
			return true;
		}
	}


	//修改ScrollView本身的滚动速度
	@Override
	public void fling(int velocityY) {
		// Example: a fling velocity of 4000 becomes 1000, so flings start at a quarter of their
		// speed.
		super.fling(velocityY / 4);
	}


}
