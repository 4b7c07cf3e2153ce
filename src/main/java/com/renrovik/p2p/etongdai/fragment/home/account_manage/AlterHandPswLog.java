/*
 * Confirms the user's login password with a login request, then chains gesture-password
 * verification and gesture-password setup. Submit sends the login name and the pad's password
 * value through RequestCommand.requestLogin. On success, requestHandler stores the returned
 * session and user info in the application and opens VerifyPsw. Its result code drives
 * onActivityResult: 200 opens SetPasswordActivity, and 404 clears the session and goes to login. A
 * 200 from SetPasswordActivity then returns to HomeActivity.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.example.pass.GesturePasswordUtils;
import com.example.pass.SetPasswordActivity;
import com.example.pass.VerifyPsw;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.SftUserMdlVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;

import java.util.HashMap;

public class AlterHandPswLog extends BaseFragmentActivity  {

    private Button goback, submit;
    private SWPINPadEdit passWordEditText;
    /**
     * Request code for VerifyPsw; onActivityResult uses it to tell that result apart from the
     * gesture-setup result.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Request code for SetPasswordActivity; it must differ from REQUEST_CODE or the two branches
     * in onActivityResult would collide.
     */
    public static final int REQUEST_CODE_SET_GESTURE_PASSWORD = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_login);
        initview();
        initClick();
    }

    public void initview() {
        goback = (Button) findViewById(R.id.goBackBtn);
        passWordEditText = (SWPINPadEdit) findViewById(R.id.pass_word_et);
        passWordEditText.setShowHighlighted(true);
        passWordEditText.setKeyboardType(0);
        // 设置密码最大长度
        passWordEditText.setMaxLength(16);
        // 设置加密公钥
        String mCipherKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB";
        // confirm uses getText only to check the length and sends getPassword to the server, so
        // this key must be set before submit is usable.
        passWordEditText.setCipherKey(mCipherKey);
        submit = (Button) findViewById(R.id.submit_bt);
    }

    public void initClick() {
        ClickUtil.setClickListener(listener, goback, submit);
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goBackBtn:
                    finish();
                    break;
                case R.id.submit_bt:
                    confirm();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the login parameters from the stored login name and the pad's password, then fires
     * the request; the outcome arrives asynchronously in requestHandler.
     */
    private void confirm() {
        String pass;
        mApplication = (YiTongDaiApplication) getApplication();
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        pass = passWordEditText.getText().toString();
        int pswLength = pass.length();
        // Empty input shows error_003 and sends no request.
        if (pswLength == 0) {
            showError(R.string.error_003);
        } else {
            if (mApplication != null) {
                paramHashMap.put("useLoginName", mApplication.getUserLoginInfo().getUseLoginName());
            }
            paramHashMap.put("useLoginPswd", passWordEditText.getPassword());

            RequestCommand command = new RequestCommand();

            // A new handler bound to this activity is passed in; it only reacts to messages whose
            // what is Constants.LOGIN.
            command.requestLogin(new requestHandler(this), this, paramHashMap);

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 200 and 404 are compared as plain ints returned by VerifyPsw; any other code from
        // it is ignored.
        if (requestCode == REQUEST_CODE) { // 验证手势密码
            if (resultCode == 200) {
                // 进入设置手势
                Intent intent = new Intent(this, SetPasswordActivity.class);

                startActivityForResult(intent, REQUEST_CODE_SET_GESTURE_PASSWORD);

            } else if (resultCode == 404) { // 重新登录
                // User info and session id are cleared before startToLogin, so the login screen
                // starts signed out, and this screen then finishes.
                final YiTongDaiApplication application = (YiTongDaiApplication) getApplication();
                application.setUserLoginInfo(null);
                application.setSessionId(null);
                startToLogin();
                finish();
            }
        } else if (requestCode == REQUEST_CODE_SET_GESTURE_PASSWORD) { // 设置手势后进入主页
            if (resultCode == 200) {
                Intent lIntent = new Intent(this, HomeActivity.class);
                // The static type field is set to "finish" before HomeActivity starts, so the
                // value is already in place when that activity runs.
                HomeActivity.type = "finish";
                startActivity(lIntent);
                finish();
            }
        }

    }

    /**
     * An inner class, so it can start activities through AlterHandPswLog.this; command and
     * mActivity are read from BaseHandler after super.handleMessage.
     */
    public class requestHandler extends BaseHandler {
        public requestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlterHandPswLog activity = (AlterHandPswLog) mActivity.get();
            if (msg.what == Constants.LOGIN) {

                // On success, the session id from the response goes both into the application and
                // to GesturePasswordUtils.setTextPassword, and the user info, close time and
                // unread count replace the application's copies.
                if (command.isSuccess) {
                    if (command.resData != null) {
                        UserLoginBodyVo userLoginBodyVo = (UserLoginBodyVo) command.resData;
                        if (userLoginBodyVo != null) {
                            SftUserMdlVo sfVo = userLoginBodyVo.getBody();
                            if (sfVo != null) {
                                UserLoginVo userLoginVo = sfVo.getUserinfo();
                                YiTongDaiApplication application = YiTongDaiApplication.sApplication;
                                application.setSessionId(sfVo.getSessionId());
                                GesturePasswordUtils.setTextPassword(AlterHandPswLog.this, sfVo.getSessionId());
                                application.setUserLoginInfo(userLoginVo);
                                application.setClosetime(sfVo.getUsecolsetime());
                                application.setNotReadMsg(sfVo.getNotReadMsg());
                            }

                        }

                        // Reached whenever resData is non-null, even if the body or its inner
                        // object is null, in which case the application state is left unchanged.
                        Intent intent = new Intent(AlterHandPswLog.this, VerifyPsw.class);
                        startActivityForResult(intent, REQUEST_CODE);
                        System.out.println("master********************************");

                    }
                } else {
                    System.out.println("master--------------------------------");
                    System.out.println("(String) (command.resData) : "+(String)command.resData);
                    // On failure resData is cast to String and shown as the error text.
                    activity.showError((String) command.resData);
                }
            }

        }
    }

    /**
     * The "textLogin" requestType extra tells LoginActivity which login flow started it.
     */
    public void startToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("requestType", "textLogin");
        startActivity(intent);
    }



}
