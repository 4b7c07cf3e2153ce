/*
 * Activity where a logged-in user changes the login password using three PIN-pad fields: current,
 * new and confirmation. onCreate sets the layout, configures the three pads the same way and wires
 * the shared click listener. The confirm button runs confirm(), which validates the fields in a
 * fixed order and sends the modify request only when every check passes. The server's reply comes
 * back through RequestHandler, which either opens ApproveWin and closes this screen or shows the
 * returned error text.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.util.ClickUtil;

import java.util.HashMap;

/**
 * 修改登录密码界面
 */
public class AmendLoginPsw extends BaseFragmentActivity {

    // 密码键盘加密用的 RSA 公钥
    private static final String SECURITY_CIPHER_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB";

    private SWPINPadEdit oldpsw, newpsw, affirmpsw;
    private TextView hit;
    private TextView goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amendloginpsw);
        initview();
        initClick();

    }

    public void initview() {
        oldpsw = (SWPINPadEdit) findViewById(R.id.old_psw);
        newpsw = (SWPINPadEdit) findViewById(R.id.new_psw);
        affirmpsw = (SWPINPadEdit) findViewById(R.id.affirm_psw);
        goback = (TextView) findViewById(R.id.goback);
        // Every pad gets the same settings: highlight on, keyboard type 0, at most 16 characters
        // and the key above. The request in confirm() sends getPassword() values, while the plain
        // getText() strings are used only for the length checks.
        oldpsw.setShowHighlighted(true);
        oldpsw.setKeyboardType(0);
        oldpsw.setMaxLength(16);
        oldpsw.setCipherKey(SECURITY_CIPHER_KEY);
        newpsw.setShowHighlighted(true);
        newpsw.setKeyboardType(0);
        newpsw.setMaxLength(16);
        newpsw.setCipherKey(SECURITY_CIPHER_KEY);
        affirmpsw.setShowHighlighted(true);
        affirmpsw.setKeyboardType(0);
        affirmpsw.setMaxLength(16);
        affirmpsw.setCipherKey(SECURITY_CIPHER_KEY);
    }

    /**
     * The checks stop at the first failure, so only one error is shown at a time. The order is:
     * empty current, short current, empty new, short new, empty confirmation, short confirmation.
     * For example, a 5-character current password shows error_007 before the new field is even
     * looked at.
     */
    public void confirm() {
        String currentPwTx = oldpsw.getText().toString();
        String newPwTx = newpsw.getText().toString();
        String affirPsTx = affirmpsw.getText().toString();
        int passwEtLength = currentPwTx.length();
        int newPasswLength = newPwTx.length();
        affirmpsw.length();
        if (passwEtLength == 0) {
            showError("请输入当前密码");
        } else if (SWVerificationUtil.isEmptyOrLessThanMinLength(currentPwTx, 6)) {
            showError(R.string.error_007);
        } else if (newPasswLength == 0) {
            showError("请输入新密码");
        } else if (SWVerificationUtil.isEmptyOrLessThanMinLength(newPwTx, 6)) {
            showError(R.string.error_007);
        } else if (affirPsTx.length() == 0) {
            showError("请输入新密码");
        } else if (SWVerificationUtil.isEmptyOrLessThanMinLength(affirPsTx, 6)) {
            showError(R.string.error_007);
        } else {
            // The user id and the name come from the login info held by the application object.
            // Each password value is taken from its own pad.
            YiTongDaiApplication application = (YiTongDaiApplication) getApplication();
            HashMap<String, String> paramHashMap = new HashMap<>();
            paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
            paramHashMap.put("userLoginPswd", oldpsw.getPassword());
            paramHashMap.put("useLoginPswd", newpsw.getPassword());
            paramHashMap.put("secLoginPswd", affirmpsw.getPassword());
            paramHashMap.put("useMobile", application.getUserLoginInfo().getUseName());
            // The reply is delivered to a new RequestHandler bound to this activity. It arrives as
            // a Message whose what field is MODIFY_LOGIN_PW.
            new RequestCommand().requestModifyLoginPw(new RequestHandler(this), this, paramHashMap);
        }
    }

    public void initClick() {
        // The back text and the confirm button share one listener, which dispatches on the view
        // id.
        ClickUtil.setClickListener(listener, goback);
        findViewById(R.id.confirm_btn).setOnClickListener(listener);

    }

    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goback:
                    AmendLoginPsw.this.finish();
                    break;
                case R.id.confirm_btn:
                    // 判断密码的位数不小于六位
                    AmendLoginPsw.this.confirm();
                    break;
            }
        }
    };

    /**
     * Reads command.isSuccess and command.resData, which are inherited from BaseHandler. They are
     * read only after super.handleMessage(msg) has run.
     */
    private class RequestHandler extends BaseHandler {
        public RequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AmendLoginPsw mAccountFragment = (AmendLoginPsw) mActivity.get();
            if (msg.what == Constants.MODIFY_LOGIN_PW) {
                if (command.isSuccess) {
                    // 页面跳转
                    Intent intent = new Intent(AmendLoginPsw.this, ApproveWin.class);
                    // Passes the int 1 under the key "win" to ApproveWin.
                    intent.putExtra("win", 1);
                    AmendLoginPsw.this.startActivity(intent);
                    // Finishing here means that going back from ApproveWin does not return to the
                    // filled-in form.
                    AmendLoginPsw.this.finish();

                } else {
                    // On failure the server text in resData is cast to String and shown, and the
                    // form stays open with its entries so the user can retry.
                    AmendLoginPsw.this.showError((String) command.resData);
                }

            }
        }
    }
}
