/*
 * Gesture unlock that also logs the user back in. A drawing that the pattern view verifies
 * triggers GesturePasswordUtils.login with the saved text password and username. The screen
 * finishes on success and shows the error message on failure. Wrong drawings shake the layout,
 * vibrate and count down five attempts. When attempts run out, or when the user confirms re-login
 * from either button, the launching intent's "type" extra decides the route. With "back" it opens
 * HomeActivity and also sets HomeActivity.type; otherwise it starts LoginActivity and returns 404.
 */
package com.example.pass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.way.locus.LocusPassWordView;

public class VerifyPswLogin extends BaseActivity implements View.OnClickListener{
    private LocusPassWordView lpwv;
    private TextView mDesc;
    private Vibrator vibrator;
    private ViewGroup main;
    /**
     * Failed attempts since creation or the last onNewIntent; the fifth failure triggers the exit
     * route.
     */
    private int errorTimes = 0;
    private final int FIRST_REQUEST_CODE = 0x1;
    private TextView mTextViewUsername ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        mTextViewUsername = (TextView) findViewById(R.id.tv_username);
        mTextViewUsername.setText("欢迎您，"+GesturePasswordUtils.getRealUsername(VerifyPswLogin.this));
        initViews();
    }


    private void initViews() {

        Button mButtonOther = (Button) findViewById(R.id.btn_other);
        Button mButtonForget = (Button) findViewById(R.id.btn_forget);
        mButtonOther.setOnClickListener(this);
        mButtonForget.setOnClickListener(this);
        main = (ViewGroup) this.findViewById(R.id.main);
        lpwv = (LocusPassWordView) this.findViewById(R.id.mLocusPassWordView);
        mDesc = (TextView) this.findViewById(R.id.tv_desc);
        // 设置手势绘制监听
        lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

            @Override
            public void onComplete(String mPassword) {
                // A correct drawing sets no result code here; the activity logs in first and
                // finishes from the callback.
                if (lpwv.verifyPassword(mPassword)) {

                    // Both credentials are read through GesturePasswordUtils. The success callback
                    // finishes only if the activity is not already finishing, so finish is not
                    // called a second time.
                    GesturePasswordUtils.login(VerifyPswLogin.this,GesturePasswordUtils.getTextPassword(VerifyPswLogin.this)
                            ,GesturePasswordUtils.getUsername(VerifyPswLogin.this),new  GesturePasswordUtils.Callback() {
                                @Override
                                public void success(Object objData) {
                                    if(!isFinishing()) {
                                         finish();
                                    }
                                }

                                @Override
                                public void failure(Object errData) {
                                    // errData is cast to String, so the failure callback must
                                    // deliver a message string; any other type would throw
                                    // ClassCastException.
                                    showError((String) errData);
                                }
                            });

                } else {
                    Animation anim = AnimationUtils.loadAnimation(VerifyPswLogin.this, R.anim.myanim);
                    main.startAnimation(anim);
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = {
                            100, 400, 100, 400
                    };
                    // Vibrator timings in milliseconds: wait 100, vibrate 400, pause 100, vibrate
                    // 400; repeat index -1 plays the pattern once.
                    vibrator.vibrate(pattern, -1);
                    errorTimes++;
                    // errorTimes > 4 is true on the fifth failure. Example: after 2 failures the
                    // text shows 5 - 2 = 3 chances.
                    if (errorTimes>4) {
                        mDesc.setText("输入密码错误次数超过限制");
                        mDesc.setTextColor(Color.RED);
                        // Only a "type" extra equal to "back" routes to HomeActivity; a missing
                        // extra or any other value takes the login path. The value "back" is
                        // written both to the new intent and to the static HomeActivity.type.
                        if(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("back")){
                            Intent lIntent = new Intent(VerifyPswLogin.this,HomeActivity.class);
                            lIntent.putExtra("type","back");
                            HomeActivity.type = "back";
                            startActivity(lIntent);
                            finish();
                        }else {
                            // LoginActivity is started before setResult and finish run on this
                            // screen.
                            startToLogin();
                            setResult(404);
                            finish();
                        }
                        // Returning skips clearPassword and the remaining-chances text, because
                        // the activity is closing.
                        return;
                    }
                    mDesc.setText("手势密码错误，您还有" + (5 - errorTimes) + "次机会");
                    mDesc.setTextColor(Color.RED);
                }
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
     * Runs when the existing instance receives a new intent: it restores the white prompt and
     * gives a fresh set of five attempts.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mDesc.setText("请绘制手势密码解锁");
        mDesc.setTextColor(Color.WHITE);
        errorTimes = 0;
    }

    private void showToast(String content) {
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_forget:
                ErrorDialogUtil.showAlertDialog2Btn(this, "重置手势密码需要重新登录账户，是否重新登录", "重新登录", "取消", new ETongDaiDialog.ETongDaiDialogListener() {
                    @Override
                    public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
                        // Confirming re-login follows the same "type" split as running out of
                        // attempts, and the dialog is dismissed in both branches after finish.
                        if(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("back")){
                            Intent lIntent = new Intent(VerifyPswLogin.this,HomeActivity.class);
                            lIntent.putExtra("type","back");
                            HomeActivity.type = "back";
                            startActivity(lIntent);
                            finish();
                            dialog.dismiss();
                        }else {
                            startToLogin();
                            setResult(404);
                            finish();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void OnMiddleButtonClicked(ETongDaiDialog dialog) {

                    }

                    // Cancel only closes the dialog and keeps the remaining attempts.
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
                        if(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("back")){
                            Intent lIntent = new Intent(VerifyPswLogin.this,HomeActivity.class);
                            lIntent.putExtra("type","back");
                            HomeActivity.type = "back";
                            startActivity(lIntent);
                            finish();
                            dialog.dismiss();
                        }else {
                            startToLogin();
                            setResult(404);
                            finish();
                            dialog.dismiss();
                        }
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

    /**
     * Resolves a string resource and shows it in the error dialog; the String overload below is
     * the one used by the login failure callback.
     */
    protected void showError(int errResource) {
        ErrorDialogUtil.showErrorDialog(this, getString(errResource));
    }

    protected void showError(String errStr) {
        ErrorDialogUtil.showErrorDialog(this, errStr);
    }

    /**
     * Opens LoginActivity with requestType "textLogin". FLAG_ACTIVITY_FORWARD_RESULT passes this
     * activity's reply target on to LoginActivity, so LoginActivity's result goes to whoever
     * started this screen.
     */
    public void startToLogin(){
        Intent intent = new Intent(VerifyPswLogin.this,LoginActivity.class);
        intent.putExtra("requestType", "textLogin");
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With type "back", pressing back opens HomeActivity with type "finish", sets the same
        // value on HomeActivity.type and closes this screen. Otherwise the default back handling
        // applies.
        if(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("back")){
            Intent lIntent = new Intent(VerifyPswLogin.this,HomeActivity.class);
            lIntent.putExtra("type","finish");
            HomeActivity.type = "finish";
            startActivity(lIntent);
            finish();
        }else
                super.onBackPressed();
    }
}
