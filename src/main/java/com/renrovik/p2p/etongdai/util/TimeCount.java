/*
 * Counts down for a resend button. setTextView must be called before start(), because onTick and
 * onFinish write to that view. Each tick disables the view and shows the whole seconds left, e.g.
 * 59400 ms shows 59秒后重新发送; onFinish enables it again with white text, a background and the resend
 * label. A detach listener cancels the countdown once the view leaves its window.
 */
package com.renrovik.p2p.etongdai.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

// 计时器类 
public class TimeCount extends CountDownTimer { 
	
	private boolean clickable;
	/** 
     * 显示秒数 
     */ 
    private TextView mTimeShower = null; 
    
    
 
    /** 
     * 构造函数 
     */ 
    public TimeCount(long millisInFuture, long countDownInterval) { 
        // 参数依次为总时长,和计时的时间间隔 
        super(millisInFuture, countDownInterval); 
    } 
 
    /** 
     * 计时完毕时触发 
     */ 
    @Override 
    public void onFinish() { 
    	
    	 clickable = true;
    	mTimeShower.setClickable(clickable);
    	mTimeShower.setTextColor(Color.WHITE);
    	mTimeShower.setBackgroundResource(R.drawable.gain_authcode);
        mTimeShower.setText("重新发送"); 
    } 
 
    /** 
     * 计时过程显示 
     */ 
    @Override 
    public void onTick(long millisUntilFinished) {
    	clickable =false;
    	mTimeShower.setClickable(clickable);
    	mTimeShower.setTextColor(Color.BLACK);
    	mTimeShower.setText(millisUntilFinished / 1000 + "秒后重新发送"); 
    } 
    
    public void setTextView(TextView t){ 
        // The detach listener is added only when a different view is passed, so passing the same
        // view twice registers it once.
        if (t != mTimeShower) {
            // When the view leaves its window, its screen is gone, and the countdown stops with it.
            t.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    cancel();
                }
            });
        }
        mTimeShower = t; 
    } 
    
}
