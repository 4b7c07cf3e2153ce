/*
 * Second step of a login-password change. The user asks for an SMS code sent to the mobile number
 * on the logged-in account, types it in, and the code is submitted with the current and new
 * passwords the caller put into the fragment arguments. Both requests go through RequestCommand
 * and return to one RequestHandler, which tells them apart by message type. A successful send
 * starts a 120-second TimeCount on the code button; for numbers of six or more characters it also
 * opens a dialog tagged SEND_SMS_CODE that shows the number masked. Confirming the later success
 * dialog clears the stored login info and session id, pops the back stack and reports "SUCCESS" to
 * the registered listener.
 */
package com.renrovik.p2p.etongdai.fragment.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.TimeCount;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ModifyPwSmFragment extends BaseFragment implements ETongDaiDialog.ETongDaiDialogListener,
        ETongDaiDialogs.ETongDaiDialogListeners {
    /**
     * Holds the latest SMS-sent dialog; it is replaced each time a code is sent successfully.
     */
    private ETongDaiDialog dialog;
    private TextView authCodeImage;// 获取验证码按钮
    private TextView authSuccessHintTv;// 提示
    private EditText authCodeEt;// 验证编码
    public static final String AUTHCODE = "authCode";
    private Button nextStepBt;// 下一步
    private YiTongDaiApplication application;
    /**
     * Countdown that is bound to the code button only after a send succeeds, inside the handler.
     */
    private TimeCount timeCount;

    public interface OnSuccessLisnter {
        public void onSuccess(String successString);// 这个方法用作通知
    }

    /**
     * Optional callback; when it is null the notification is skipped.
     */
    private OnSuccessLisnter successLisnter;

    public OnSuccessLisnter getSuccessLisnter() {
        return successLisnter;
    }

    public void setSuccessLisnter(OnSuccessLisnter successLisnter) {
        this.successLisnter = successLisnter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_pass, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (YiTongDaiApplication) getActivity().getApplication();
        // 120 * 1000 ms in total with a 1000 ms tick, so the button counts down for two minutes in
        // one-second steps.
        timeCount = new TimeCount(120*1000, 1000);// 120秒，间隔1秒
        initView();
    }

    private void initView() {
        // Views are looked up in the whole activity hierarchy rather than in getView(), so these
        // ids must resolve to this screen's views within the activity.
        authCodeEt = (EditText) getActivity().findViewById(R.id.auth_code_et);
        nextStepBt = (Button) getActivity().findViewById(R.id.next_step_bt);
        navigationView = (NavigationView) getActivity().findViewById(R.id.navigationView);
        authCodeImage = (TextView) getActivity().findViewById(R.id.auth_code_image);
        authSuccessHintTv = (TextView) getActivity().findViewById(R.id.auth_success_hint_tv);
        addClick();

    }

    // 点击下一步
    private void nextStep() {
        String authCodeStr = authCodeEt.getText().toString();
        int authCodeLength = authCodeEt.getText().length();
        // Only emptiness is checked here; the code itself is judged by the server.
        if (authCodeLength == 0) {
            showError(R.string.error_004);
        } else {
            HashMap<String, String> paramHashMap = new HashMap<String, String>();
            paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
            // "currrentPw" (three r's) and "newPw" must match the keys the caller used in
            // setArguments; Bundle.getString gives null for a missing key.
            paramHashMap.put("userLoginPswd", getArguments().getString("currrentPw"));
            paramHashMap.put("identify", authCodeStr);
            paramHashMap.put("useLoginPswd", getArguments().getString("newPw"));
            paramHashMap.put("useMobile", application.getUserLoginInfo().getUseMobilePhones());
            RequestCommand command = new RequestCommand();
            // The reply is handled in RequestHandler under MODIFY_LOGIN_PW.
            command.requestModifyLoginPw(new RequestHandler(this), getActivity(), paramHashMap);
        }
    }

    // 发送验证码
    private void sendSMSCode() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        // Message type "1" is sent as given; the mobile number and login name come from the stored
        // login info.
        paramHashMap.put("messageType", "1");
        paramHashMap.put("useMobile", application.getUserLoginInfo().getUseMobilePhones());
        paramHashMap.put("useLoginName", application.getUserLoginInfo().getUseName());
        RequestCommand command = new RequestCommand();
        command.requestSendSMSCode(new RequestHandler(this), getActivity(), paramHashMap);
    }

    private void addClick() {

        // 下一步按钮
        nextStepBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextStep();

            }
        });
        // 发送验证码
        authCodeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendSMSCode();
            }
        });
    }

    private class RequestHandler extends BaseHandler {

        public RequestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The fragment reference kept by the base handler is used as the listener for the
            // SMS-sent dialog below.
            ModifyPwSmFragment fragment = (ModifyPwSmFragment) mFragment.get();

            // 发送验证码请求处理
            if (msg.what == Constants.SEND_SMS_CODE) {
                if (command.isSuccess) {
                    String phone = ModifyPwSmFragment.this.application.getUserLoginInfo().getUseMobilePhones();
                    // The button is handed to the countdown before start so the timer has a view
                    // to update, and it is greyed out while the countdown runs.
                    ModifyPwSmFragment.this.timeCount.setTextView(ModifyPwSmFragment.this.authCodeImage);
                    ModifyPwSmFragment.this.timeCount.start();// 改变按钮状态
                    ModifyPwSmFragment.this.authCodeImage.setBackgroundResource(R.drawable.button_gray_unselect);
                    ModifyPwSmFragment.this.authCodeEt.requestFocus();
                    ModifyPwSmFragment.this.authSuccessHintTv.setVisibility(View.VISIBLE);
                    ModifyPwSmFragment.this.authSuccessHintTv.setText("短信验证码已经发送，请注意查收。");

                    // Example: "13812345678" becomes 138****5678. With exactly six characters,
                    // such as "123456", the first three and last four overlap, giving 123****3456.
                    // Numbers shorter than six characters get only the inline hint and no dialog.
                    if (phone.length() >= 6) {// 号码只显示前三位和后四位
                        String startString = phone.substring(0, 3);
                        String endString = phone.substring(phone.length() - 4, phone.length());
                        String errString = "短信验证码已发送至" + startString + "****" + endString + "号码的手机上，请注意查收。";
                        ModifyPwSmFragment.this.dialog = new ETongDaiDialog(context, fragment);
                        ModifyPwSmFragment.this.dialog.show();
                        // This tag makes the dialog callbacks only dismiss the dialog instead of
                        // ending the flow.
                        ModifyPwSmFragment.this.dialog.setTag("SEND_SMS_CODE");
                        ModifyPwSmFragment.this.dialog.getDialogContentTxt().setText(errString);
                        ModifyPwSmFragment.this.dialog.getPreviousBtn().setText("确定");
                        ModifyPwSmFragment.this.dialog.getDialogImage().setBackgroundResource(R.drawable.success_dialogh_icon);
                    }

                } else {
                    ModifyPwSmFragment.this.showError((String) command.resData);
                }
            }
            // A separate if rather than else-if, but a message has a single what value, so at most
            // one branch runs.
            if (msg.what == Constants.MODIFY_LOGIN_PW) {
                if (command.isSuccess) {
                    // This fragment is passed as the dialog listener, so the button callbacks
                    // below decide what confirming does.
                    ErrorDialogUtil.showSuccesDialog(ModifyPwSmFragment.this.getActivity(), "密码修改成功", ModifyPwSmFragment.this);
                } else {
                    ModifyPwSmFragment.this.showError((String) command.resData);
                }

            }
        }
    }

    @Override
    public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
        // The tag decides the outcome: the SMS-sent dialog is only dismissed, while any other
        // dialog ends the flow.
        if ("SEND_SMS_CODE".equals(dialog.getTag())) {// 发送
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the login info and session id after the change logs the user out locally
            // before the screen is popped.
            mApplication.setUserLoginInfo(null);
            mApplication.setSessionId(null);
            getActivity().getSupportFragmentManager().popBackStack();
            // The listener, if set, receives "SUCCESS" after the pop; the one attached in
            // ModifyPassFragment.toNext stores it in successStr.
            if (null != this.successLisnter)
                successLisnter.onSuccess("SUCCESS");

        }
    }

    @Override
    public void OnMiddleButtonClicked(ETongDaiDialog dialog) {
    }

    @Override
    public void OnNextButtonClicked(ETongDaiDialog dialog) {
    }

    @Override
    public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
        // Same branching as OnPreviousButtonClicked, for the other dialog type: the SEND_SMS_CODE
        // tag only dismisses, while any other tag clears the session, pops back and notifies the
        // listener.
        if ("SEND_SMS_CODE".equals(dialog.getTag())) {// 发送
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            mApplication.setUserLoginInfo(null);
            mApplication.setSessionId(null);
            getActivity().getSupportFragmentManager().popBackStack();
            if (null != this.successLisnter)
                successLisnter.onSuccess("SUCCESS");
        }
    }
}
