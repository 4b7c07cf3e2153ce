/*
 * Lets the user set a gesture password by drawing the same pattern twice on the pattern view. The
 * first completed drawing is held in password and the second is compared with it. On a match the
 * pattern is saved through GesturePasswordUtils.setPassword, the result is set to 200 and the
 * activity closes. A mismatch drops the held drawing so the user starts over. Both buttons open a
 * re-login dialog whose confirm button returns 404 to the caller and closes the screen.
 */
package com.example.pass;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.way.locus.LocusPassWordView;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pattern view whose completion callbacks drive handleGesturePassword; it is cleared after
     * every completed drawing.
     */
    private LocusPassWordView lpwv;
    private TextView m_notice;
    /**
     * First drawing waiting for confirmation; null means the next completed drawing counts as a
     * first one, and onStart also picks its prompt from this.
     */
    private String password;
    private Toast toast;

    private boolean needverify = true;
    /**
     * Reuses one Toast instance, so a new message replaces the text of the current toast instead
     * of queuing another one.
     */
    private void showToast(CharSequence msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    private final int FIRST_REQUEST_CODE = 0x2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpassword_activity);
        Button mButtonOther = (Button) findViewById(R.id.btn_other);
        Button mButtonForget = (Button) findViewById(R.id.btn_forget);
        mButtonOther.setOnClickListener(this);
        mButtonForget.setOnClickListener(this);
        lpwv = (LocusPassWordView) this.findViewById(R.id.mLocusPassWordView);
        m_notice = (TextView) findViewById(R.id.id_t_head_txt);

        TextView mUsrename = (TextView) findViewById(R.id.tv_username);
        // The greeting reads the login name from the application's login info.
        mUsrename.setText("欢迎您，" + YiTongDaiApplication.sApplication.getUserLoginInfo().getUseLoginName());
        lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

            @Override
            public void onComplete(String mPassword) {
                handleGesturePassword(mPassword);

            }

            @Override
            public void onStart() {
                // The prompt depends on the phase: with no held drawing it asks for a first
                // drawing, otherwise it asks the user to confirm.
                if (password == null) {
                    m_notice.setText("请绘制您的手势密码");
                    m_notice.setTextColor(Color.WHITE);
                } else {
                    m_notice.setText("请再次确认手势密码");
                    m_notice.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onTooShort(int num) {
                m_notice.setText("手势密码至少绘制" + num + "个点,请重新绘制");
                m_notice.setTextColor(Color.RED);
            }
        });

        // When the view reports no stored pattern, needverify is set to false and a prompt is
        // shown.
        if (lpwv.isPasswordEmpty()) {
            needverify = false;
            showToast("请输入密码");
        }
    }

    /**
     * Two-step check on password: if it is null, store the drawing and ask again; if it is equal,
     * save and finish with 200; if it differs, reset it to null and show the mismatch. Example:
     * drawing A then A saves A, while drawing A then B drops A, so the next drawing becomes a new
     * first one.
     */
    private void handleGesturePassword(String mPassword) {
        if (password == null) {
            password = mPassword;
            m_notice.setText("请再次确认手势密码");
            m_notice.setTextColor(Color.WHITE);
        } else {
            if (password.equals(mPassword)) {
                m_notice.setText("设置手势密码成功");
                m_notice.setTextColor(Color.WHITE);
                // The pattern is saved only after both drawings match.
                GesturePasswordUtils.setPassword(SetPasswordActivity.this, password);
                setResult(200);
                finish();
            } else {
                password = null;
                m_notice.setText("两次绘制不一致，请重新绘制");
                m_notice.setTextColor(Color.RED);
            }
        }
        // Runs after every branch, so the view is empty for the next attempt.
        lpwv.clearPassword();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_forget:
                // The confirm (previous) button returns 404 and closes the screen, the cancel
                // (next) button only dismisses the dialog, and the middle button does nothing.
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
                // Same handling as the forget button, with a shorter message.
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
