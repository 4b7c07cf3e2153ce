/*
 * Animates an ArcProgressBar up by 1 every animationDelay ms from its current progress until it
 * reaches target, then clamps to it, e.g. target 37.5 steps to 38 and settles at 37.5.
 */
package com.renrovik.p2p.etongdai.util;

/**
 * 自定义动画效果类
 */
public final class ProgressAnimator
        implements Runnable {
    final ArcProgressBar bar;
    final float target;

    public ProgressAnimator(ArcProgressBar paramArcProgressBar, float paramFloat) {
        this.bar = paramArcProgressBar;
        this.target = paramFloat;
    }

    public final void run() {
        this.bar.progress++;
        this.bar.postInvalidate();

        if (this.bar.progress<target) {
            this.bar.handler.removeCallbacksAndMessages(null);
            this.bar.handler.postDelayed(this, (long)this.bar.animationDelay);
        }
        else{
            bar.progress = target;
            bar.postInvalidate();
        }
    }
}
