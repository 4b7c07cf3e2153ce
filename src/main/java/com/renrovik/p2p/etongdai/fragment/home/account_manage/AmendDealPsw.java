/*
 * Changes the deal password using three PIN pads that take the old, new and confirmation values.
 * confirm validates lengths, matching and pad strength levels locally. It then sends the three pad
 * password values plus the user id through RequestCommand.requestAmendDealPsw. The response
 * reaches requestHandler as a Constants.DEALPSW message: success opens ApproveWin and closes this
 * screen, and failure shows the server's message. The forgot-password link opens ForgetDealPsw
 * instead.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.util.ClickUtil;

import java.util.HashMap;

public class AmendDealPsw extends BaseFragmentActivity {
    /** 原始密码 */
    private SWPINPadEdit oldpsw;
    /** 新密码 */
    private SWPINPadEdit newpsw;
    /** 确认密码 */
    private SWPINPadEdit affirmpsw;
    /** 忘记密码 */
    private TextView forget_psw;
    /** 确认修改密码 */
    private Button comfirm;
    private Button goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amendpsw);
        initview();
        initClick();
    }

    public void initview() {
        oldpsw = (SWPINPadEdit) findViewById(R.id.old_psw);
        newpsw = (SWPINPadEdit) findViewById(R.id.new_psw);
        affirmpsw = (SWPINPadEdit) findViewById(R.id.affirm_psw);
        goback = (Button) findViewById(R.id.goBackBtn);
        forget_psw = (TextView) findViewById(R.id.forget_psw);
        comfirm = (Button) findViewById(R.id.confirm_btn);
        // Each of the three pads gets the same setup: highlighting, keyboard type 0, a
        // 16-character limit and the same cipher key string.
        oldpsw.setShowHighlighted(true);
        oldpsw.setKeyboardType(0);
        // 设置密码最大长度
        oldpsw.setMaxLength(16);
        // 设置加密公钥
        String mCipherKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB";
        oldpsw.setCipherKey(mCipherKey);

        newpsw.setShowHighlighted(true);
        newpsw.setKeyboardType(0);
        // 设置密码最大长度
        newpsw.setMaxLength(16);
        // 设置加密公钥
        String mCipherKey1 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB";
        newpsw.setCipherKey(mCipherKey1);

        affirmpsw.setShowHighlighted(true);
        affirmpsw.setKeyboardType(0);
        // 设置密码最大长度
        affirmpsw.setMaxLength(16);
        // 设置加密公钥
        String mCipherKey2 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB";
        affirmpsw.setCipherKey(mCipherKey2);
    }

    public void initClick() {
        // The back button, the forgot-password text and the confirm button share one listener,
        // which dispatches on view id.
        ClickUtil.setClickListener(listener, goback, forget_psw, comfirm);

    }

    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.goBackBtn:
                    finish();
                    break;


                case R.id.confirm_btn:
                    confirm();

                    break;

                case R.id.forget_psw:
                    // 跳入忘记密码页面
                    Intent intentt = new Intent(AmendDealPsw.this, ForgetDealPsw.class);
                    startActivity(intentt);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks run in order and only the first failure is shown; for example, a 5-character old
     * password reports 请输入原始密码 even if the new one is also empty.
     */
    public void confirm() {
        // 判断输入密码是否一致
        String oldStr = oldpsw.getText().toString();
        String newstr = newpsw.getText().toString();
        String affrstr = affirmpsw.getText().toString();
        int oldLength = oldStr.length();
        int newLenggth = newstr.length();
        int affLength = affirmpsw.length();


        // The old and new passwords need at least 6 characters, while the confirmation only needs
        // to be non-empty, because it must also equal the new password.
        if (oldLength < 6) {
            showError("请输入原始密码");
        } else if (newLenggth < 6) {
            showError("请输入新密码");
        } else if (affLength == 0) {
            showError("请输入确认密码");
        } else if (!affrstr.equals(newstr)) {
            showError(R.string.error_080);// 确认密码与新密码不一致
        } else {
            int newpswLevel = newpsw.getPasswdLevel();
            int confirmpswLevel = affirmpsw.getPasswdLevel();
            if (newpswLevel < 2 && confirmpswLevel < 2) {
                showError("6-16位，必须含有字母和数字，不含空格");
            } else {
                mApplication = (YiTongDaiApplication) getApplication();
                HashMap<String, String> paramHashMap = new HashMap<String, String>();
                // The server receives the getPassword values under these four keys; the text read
                // above is used only for the local checks.
                paramHashMap.put("oldDealPwd", oldpsw.getPassword());
                paramHashMap.put("newDealPwd", newpsw.getPassword());
                paramHashMap.put("secDealPwd", affirmpsw.getPassword());
                paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());

                RequestCommand command = new RequestCommand();

                // The handler is new for each submit and only acts on Constants.DEALPSW messages.
                command.requestAmendDealPsw(new requestHandler(this), this, paramHashMap);
            }
        }

    }

    public class requestHandler extends BaseHandler {
        public requestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AmendDealPsw activity = (AmendDealPsw) mActivity.get();
            if (msg.what == Constants.DEALPSW) {
                if (command.isSuccess) {
                    // On success ApproveWin opens with the "win" extra set to "7", and finish
                    // removes this form from the back stack.
                    Intent intent = new Intent(AmendDealPsw.this, ApproveWin.class);
                    intent.putExtra("win", "7");
                    startActivity(intent);
                    finish();
                } else {
                    // On failure resData is cast to String and shown as the error message; the
                    // three pads keep their input.
                    activity.showError((String) command.resData);

                }
            }
        }
    }

}
