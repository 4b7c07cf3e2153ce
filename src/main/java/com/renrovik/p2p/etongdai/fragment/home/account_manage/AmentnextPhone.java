/*
 * Second step of changing the mobile number: the user enters the new number, requests an SMS code
 * to it, types the code and submits. When launched with the extra type "AmentPhone", the title is
 * changed. One requestHandler serves both calls. A successful SEND_SMS_CODE starts the countdown
 * and shows a masked-number dialog. A successful REALPHONE stores the new number in the
 * application's login info and opens ApproveWin. submittedPhone carries the number from submit
 * time to the reply, so the stored value is the one that was sent, not whatever the field holds
 * when the reply arrives.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.TimeCount;

import java.util.HashMap;

/*
 * 修改手机号码 第二步修改手机号安全验证
 */
public class AmentnextPhone extends BaseFragmentActivity implements ETongDaiDialogs.ETongDaiDialogListeners {
    Button goBackBtn;
    private TextView mTextViewTitle;  // 窗口标题
    /*
     * 修改手机号页面显示视图
     */
    private TextView goback;
    private Button confirm;
    private TextView authCodeImage;
    private EditText phoneEt;
    private Button amendbut;
    private EditText authCodeEt;
    private TextView yetphonenum;
    private TextView auth_success_hint_tv;
    private TimeCount timeCount;
    YiTongDaiApplication application;
    private ETongDaiDialogs dialog; // 对话框
    private YiTongDaiApplication mApplication;  //  创建全局对象
    private String phoneNumberString;
    private String submittedPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realphone);
        initview();
        initClick();
    }

    private void initview() {
        goback = (TextView) findViewById(R.id.goback);
        goBackBtn = (Button) findViewById(R.id.goBackBtn);
        phoneEt = (EditText) findViewById(R.id.phoneet);
        authCodeEt = (EditText) findViewById(R.id.auth_code_et);
        confirm = (Button) findViewById(R.id.confirm_btn);
        authCodeImage = (TextView) findViewById(R.id.auth_code_image);
        application = (YiTongDaiApplication) getApplication();
        mTextViewTitle = (TextView) findViewById(R.id.tv_title);
        // Created once with 120000 and 1000, and started only when a code send succeeds.
        timeCount = new TimeCount(120000, 1000);
        // 根据页面不同去修改标题
        String type = getIntent().getStringExtra("type");
        if (type != null && type.equals("AmentPhone")) {
            mTextViewTitle.setText("设置新认证手机");
        }
    }

    public void initClick() {
        ClickUtil.setClickListener(listener, goback, authCodeImage, confirm, amendbut, goBackBtn);
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both back controls simply finish, so the user returns to whatever screen is
                // below.
                case R.id.goBackBtn:
                    finish();
                    break;
                case R.id.goback:
                    AmentnextPhone.this.finish();
                    break;
                case R.id.confirm_btn:
                    renzhengphone();
                    break;
                case R.id.auth_code_image:
                    sendSMSCode();
                    break;
            }
        }
    };

    /*
     * 短信验证码请求逻辑
     */
    private void sendSMSCode() {
        // The number comes from the input field here. An empty field shows error_008, and fewer
        // than 11 characters shows error_009. For example, a 10-digit entry is rejected and an
        // 11-digit one is sent with messageType "3".
        mApplication = (YiTongDaiApplication) getApplication();
        String phoneStr = phoneEt.getText().toString();
        int phoneLength = phoneEt.getText().length();
        if (phoneLength == 0) {
            showError(R.string.error_008);
        } else if (phoneLength < 11) {
            showError(R.string.error_009);
        } else {
            HashMap<String, String> paramHashMap = new HashMap<>();
            paramHashMap.put("messageType", "3");
            paramHashMap.put("useMobile", phoneStr);
            paramHashMap.put("useLoginName", mApplication.getUserLoginInfo().getUseName());
            paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
            new RequestCommand().requestSendSMSCode(new requestHandler(this), this, paramHashMap);
        }
    }

    /*
     * 判断认证手机提交逻辑
     */
    private void renzhengphone() {

        // The phone field is validated again because the user may have edited it after requesting
        // the code. Only after both phone checks does an empty code raise login_edit_hint3.
        String authCodeTv = authCodeEt.getText().toString();
        int authCodeLength = authCodeTv.length();
        String phoneStr = phoneEt.getText().toString();
        int phoneLength = phoneEt.getText().length();
        if (phoneLength == 0) {
            showError(R.string.error_008);
        } else if (phoneLength < 11) {
            showError(R.string.error_009);
        } else if (authCodeLength == 0) {
            showError(R.string.login_edit_hint3);
        } else {
            HashMap<String, String> paramHashMap = new HashMap<>();
            mApplication = (YiTongDaiApplication) getApplication();
            paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
            paramHashMap.put("useMobile", phoneStr);
            paramHashMap.put("identify", authCodeTv);
            paramHashMap.put("authType", "2");
            // Sends the old number from the stored login info alongside the new one and authType
            // "2".
            paramHashMap.put("oldMobile",mApplication.getUserLoginInfo().getUseMobilePhones());
            // Recorded just before the request so the REALPHONE success branch can store exactly
            // this number.
            submittedPhone = phoneStr;
            new RequestCommand().requestRealPhone(new requestHandler(this), this, paramHashMap);
        }
    }

    private class requestHandler extends BaseHandler {
        public requestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AmentnextPhone mAmentnextPhone = (AmentnextPhone) mActivity.get();

            if (msg.what == Constants.SEND_SMS_CODE) {
                if (command.isSuccess) {// 验证码发送成功
                    timeCount.setTextView(authCodeImage);
                    timeCount.start();
                    authCodeImage.setBackgroundResource(R.drawable.button_gray_unselect);
                    authCodeEt.requestFocus();
                    // The number for the message is read from the field when the reply arrives, so
                    // it shows the field's current content. The length check below keeps the
                    // substring calls in range even if the field was shortened in the meantime.
                    phoneNumberString = phoneEt.getText().toString();
                    if (phoneNumberString.length() >= 6) {
                        String startString = phoneNumberString.substring(0, 3); //  手机号截取前三位
                        String endString = phoneNumberString.substring(phoneNumberString.length() - 4, phoneNumberString.length()); //  截取后四位
                        // For example, "12345678901" is shown as "123****8901".
                        String errString = "短信验证码已发送至" + startString + "****" + endString + "号码的手机上，请注意查收。"; //  拼装字符串数据
                        // Tagged "SEND_SMS_CODE" so OnHintConfirmClicked only dismisses it.
                        dialog = new ETongDaiDialogs(context,mAmentnextPhone);
                        dialog.show();
                        dialog.setTag("SEND_SMS_CODE");
                        dialog.getHint_text().setText(errString);
                        dialog.getHint_confirm().setText("确定");
                    }

                } else {
                    showError((String) command.resData);
                }
            }
            if (msg.what == Constants.REALPHONE) {
                if (command.isSuccess) {
                    // 认证成功后跳转
                    Intent inteng = new Intent(AmentnextPhone.this, ApproveWin.class);
                    inteng.putExtra("win", "9");
                    // Updating the cached login info before leaving means later reads of
                    // getUseMobilePhones(), such as in AmentPhone, see the new number.
                    mApplication.getUserLoginInfo().setUseMobilePhones(submittedPhone);

                    startActivity(inteng);

                    // Finishing closes this step, so going back from ApproveWin does not return to
                    // the form.
                    finish();

                } else {
                    // On failure the server text is shown, and both fields keep their values for
                    // another attempt.
                    showError((String) command.resData);
                }
            }
        }
    }

    @Override
    public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
        // A dialog tagged "SEND_SMS_CODE" is only dismissed. Any other tag is dismissed, logged
        // and closes this activity.
        if ("SEND_SMS_CODE".equals(dialog.getTag())) {  //  判断点击的对话框是指定的那个就消失
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {  //  否则其他也消失
                dialog.dismiss();
            }
            Logger.LogE("验证成功---");
            finish();  //  销毁当前窗口

        }
    }
}
