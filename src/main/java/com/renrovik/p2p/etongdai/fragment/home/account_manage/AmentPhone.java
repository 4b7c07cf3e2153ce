/*
 * First step of changing the bound mobile number: the user asks for an SMS code sent to the number
 * already on file, types it in and submits it. Both requests share requestHandler, which branches
 * on msg.what. A successful SEND_SMS_CODE starts the countdown on the code button and shows a
 * dialog with the masked number. A successful YZPHONEIDENT opens AmentnextPhone and closes this
 * screen. The dialog reports its button click back through OnHintConfirmClicked, which decides
 * from the dialog tag whether to only dismiss it or also finish.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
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
 * 修改手机号码业务
 */
public class AmentPhone extends BaseFragmentActivity implements ETongDaiDialogs.ETongDaiDialogListeners {

    /*
     * 修改手机号页面显示视图
     */
    private TextView goback;
    private TextView authCodeImage;
    private EditText authCodeEt;
    private Button nextBut;
    private PopupWindow pop;
    private TimeCount timeCount;
    YiTongDaiApplication application;
    private ETongDaiDialogs dialog; // 对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ament);
        initview();// 页面组件和控件加载方法
        initClick();// 控件点击事件方法
    }

    private void initview() {
        application = (YiTongDaiApplication) getApplication();
        goback = (TextView) findViewById(R.id.goback);
        authCodeImage = (TextView) findViewById(R.id.auth_code_imagee);
        authCodeEt = (EditText) findViewById(R.id.auth_code_et);
        nextBut = (Button) findViewById(R.id.next_but);
        // Created once with 120000 and 1000, but only bound to the code button and started after a
        // send succeeds.
        timeCount = new TimeCount(120000, 1000);
    }

    public void initClick() {
        // The back text, the code button and the next button all go to the same id-switching
        // listener.
        ClickUtil.setClickListener(listener, goback, authCodeImage, nextBut);
    }

    /*
     * 按钮点击事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goback:
                    AmentPhone.this.finish();
                    break;
                case R.id.auth_code_imagee:
                    sendSMSCode();
                    break;
                case R.id.next_but:
                    amendphone();
                    break;
            }
        }
    };

    /*
     * 发送短信验证码
     */
    private void sendSMSCode() {
        // messageType "1" is sent with the mobile number from the stored login info, not from user
        // input. In this step the code always goes to the number already on file.
        YiTongDaiApplication application = (YiTongDaiApplication) getApplication();
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("useLoginName", application.getUserLoginInfo().getUseLoginName());
        paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
        paramHashMap.put("messageType", "1");
        paramHashMap.put("useMobile", this.application.getUserLoginInfo().getUseMobilePhones());
        new RequestCommand().requestSendSMSCode(new requestHandler(this), this, paramHashMap);

    }

    /*
     * 修改手机号安全验证
     */
    private void amendphone() {
        String authCodeTv = authCodeEt.getText().toString();
        int authCodeLength = authCodeTv.length();
        // Only emptiness is checked on the client; whether the code is correct is left to the
        // server's YZPHONEIDENT reply.
        if (authCodeLength == 0) {
            showError(R.string.login_edit_hint3);
        } else {
            HashMap<String, String> paramHashMap = new HashMap<>();
            // The stored mobile is read through the application field set in initview. Both fields
            // refer to the object returned by getApplication().
            mApplication = (YiTongDaiApplication) getApplication();
            paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
            paramHashMap.put("mobileNo", application.getUserLoginInfo().getUseMobilePhones());
            paramHashMap.put("identify", authCodeTv);
            new RequestCommand().requestYzphone(new requestHandler(this), this, paramHashMap);
        }
    }

    private class requestHandler extends BaseHandler {
        public requestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AmentPhone mAmentPhone = (AmentPhone) mActivity.get();

            if (msg.what == Constants.SEND_SMS_CODE) {
                if (command.isSuccess) {// 验证码发送成功
                    // The countdown is attached to the button only on a successful send, so a
                    // failed send leaves the button as it was.
                    timeCount.setTextView(authCodeImage);
                    timeCount.start(); //  调用重置定时器方法
                    authCodeImage.setBackgroundResource(R.drawable.button_gray_unselect); //  更改验证码按钮的背景
                    authCodeEt.requestFocus();
                    // The length guard keeps both substring calls in range. For example,
                    // "12345678901" becomes "123****8901". For a 6-character number the two parts
                    // overlap: "123456" becomes "123****3456". For shorter numbers the countdown
                    // still runs but no dialog is shown.
                    if (application.getUserLoginInfo().getUseMobilePhones().length() >= 6) {
                        String startString = application.getUserLoginInfo().getUseMobilePhones().substring(0, 3); //  手机号截取前三位
                        String endString = application.getUserLoginInfo().getUseMobilePhones()
                                .substring(application.getUserLoginInfo().getUseMobilePhones().length() - 4, application.getUserLoginInfo().getUseMobilePhones().length());  //  手机号截取后四位
                        String errString = "验证短信已发送至手机" + startString + "****" + endString ;  //  拼装需要显示的信息
                        // The tag set just after showing makes OnHintConfirmClicked only dismiss
                        // this dialog instead of finishing the activity.
                        dialog = new ETongDaiDialogs(context,mAmentPhone);
                        dialog.show();
                        dialog.setTag("SEND_SMS_CODE");
                        dialog.getHint_text().setText(errString);
                        dialog.getHint_confirm().setText("确定");
                    }

                } else {  //  短信发送失败
                    showError((String) command.resData);
                }
            }
            if (msg.what == Constants.YZPHONEIDENT) {
                if (command.isSuccess) {
                    // The type "AmentPhone" makes AmentnextPhone replace its title. This screen
                    // finishes, so going back from the next step skips the verification step.
                    Intent intent = new Intent(AmentPhone.this, AmentnextPhone.class);
                    intent.putExtra("type", "AmentPhone");
                    startActivity(intent);
                    finish();

                } else {
                    // On failure the server message in resData is shown, and the entered code
                    // stays in place for another try.
                    showError((String) command.resData);
                }
            }
        }
    }

    //  点击确定或者取消按钮时触发的方法
    @Override
    public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
        // A dialog tagged "SEND_SMS_CODE" is only dismissed. Any other tag dismisses it, logs, and
        // closes this activity.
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
