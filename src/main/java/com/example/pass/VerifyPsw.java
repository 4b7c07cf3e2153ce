/*
 * Unlocks the app with the stored gesture password. Each completed drawing is checked by the
 * pattern view. A match returns result 200 and finishes. A miss shakes the layout, vibrates and
 * counts the failure, and the fifth miss returns 404 and finishes. The running instance is
 * published in the static verifyPsw. onNewIntent resets the counter when the instance receives a
 * new intent. Both buttons offer a re-login dialog that also ends with 404.
 */
package com.example.pass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.way.locus.LocusPassWordView;

public class VerifyPsw extends BaseActivity implements View.OnClickListener{
    private LocusPassWordView lpwv;
    private TextView mDesc;
    private Vibrator vibrator;
    private LinearLayout main;
    /**
     * Failed attempts since creation or the last onNewIntent; the fifth failure ends the screen.
     */
    private int errorTimes = 0;
    private final int FIRST_REQUEST_CODE = 0x1;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance, so
     * destroying an older instance does not clear a newer one.
     */
    public static VerifyPsw verifyPsw;
    private TextView mTextViewUsername ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyPsw = this;
        setContentView(R.layout.activity_mains);
        mTextViewUsername = (TextView) findViewById(R.id.tv_username);
        // The greeting uses the name returned by GesturePasswordUtils.getRealUsername.
        mTextViewUsername.setText("欢迎您，"+GesturePasswordUtils.getRealUsername(VerifyPsw.this));
        initViews();
    }


    private void initViews() {

        Button mButtonOther = (Button) findViewById(R.id.btn_other);
        Button mButtonForget = (Button) findViewById(R.id.btn_forget);
        mButtonOther.setOnClickListener(this);
        mButtonForget.setOnClickListener(this);
        mDesc = (TextView) this.findViewById(R.id.tv_desc);
        main = (LinearLayout) this.findViewById(R.id.main);
        lpwv = (LocusPassWordView) this.findViewById(R.id.mLocusPassWordView);
        // 设置手势绘制监听
        lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

            @Override
            public void onComplete(String mPassword) {
                // The view checks the drawing against its stored pattern; on success 200 goes back
                // to the caller.
                if (lpwv.verifyPassword(mPassword)) {
                    setResult(200);
                    finish();
                } else {
                    Animation anim = AnimationUtils.loadAnimation(VerifyPsw.this, R.anim.myanim);
                    main.startAnimation(anim);
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // Vibrator timings in milliseconds: wait 100, vibrate 400, pause 100, vibrate
                    // 400; repeat index -1 plays the pattern once.
                    long[] pattern = {
                            100, 400, 100, 400
                    };
                    vibrator.vibrate(pattern, -1);
                    errorTimes++;
                    // errorTimes > 4 is true on the fifth failure. Example: after 3 failures the
                    // text shows 5 - 3 = 2 chances. The fifth failure sets 404 and returns before
                    // the view is cleared.
                    if (errorTimes>4) {
                        mDesc.setText("输入密码错误次数超过限制");
                        mDesc.setTextColor(Color.RED);
                        setResult(404);
                        finish();
                        return;
                    }
                    mDesc.setTextColor(Color.RED);
                    mDesc.setText("手势密码错误，您还有" + (5 - errorTimes) + "次机会");
                }
                // Clears the drawing so the user can try again.
                lpwv.clearPassword();
            }


            @Override
            public void onStart() {
                mDesc.setText("请绘制手势密码解锁");
                mDesc.setTextColor(Color.WHITE);

            }

            @Override
            public void onTooShort(int num) {
                mDesc.setText("手势密码至少绘制" + num + "个点,请重新绘制");
                mDesc.setTextColor(Color.RED);
            }
        });

    }
	/**
	 * Runs when the existing instance receives a new intent: it gives a fresh set of five attempts
	 * and restores the prompt text.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        mDesc.setText("请绘制手势密码解锁");
        mDesc.setTextColor(Color.RED);
        errorTimes = 0;
	}

    @Override
    protected void onDestroy() {
        if (verifyPsw == this) {
            verifyPsw = null;
        }
        super.onDestroy();
    }

    private void showToast(String content) {
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_forget:
                // The confirm button returns 404 and finishes, the cancel button only dismisses
                // the dialog, and the middle button is ignored.
                ErrorDialogUtil.showAlertDialog2Btn(this, "重置手势密码需要重新登录账户，是否重新登录", "重新登录", "取消", new ETongDaiDialog.ETongDaiDialogListener() {

                    @Override
                    public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
                        setResult(404);
                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

                    }

                    @Override
                    public void OnNextButtonClicked(ETongDaiDialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_other:
                // Same flow as the forget button, with a shorter message.
                ErrorDialogUtil.showAlertDialog2Btn(this, "您需要重新登录账户", "重新登录", "取消", new ETongDaiDialog.ETongDaiDialogListener() {

                    @Override
                    public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
                        setResult(404);
                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

                    }

                    @Override
                    public void OnNextButtonClicked(ETongDaiDialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }
}
