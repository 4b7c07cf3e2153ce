/*
 * Feedback screen: the user types an opinion and a contact, and the text is posted to the server.
 * A tap on the back view closes the screen, and a tap on submit runs submit, which checks the
 * input. Empty feedback opens a full-screen popup, and a contact that is neither an email nor a
 * mobile number opens an error dialog. Otherwise, if the user is logged in, a parameter map goes
 * to RequestCommand and the reply comes back to RequestHandler. The pop field is shared with
 * onDestroy, which closes the popup if it is still showing.
 */
package com.renrovik.p2p.etongdai.fragment.home.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.util.ClickUtil;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;

import java.util.HashMap;

/** 意见反馈
 *
 */
public class FeedBackActivity extends BaseFragmentActivity implements ETongDaiDialogs.ETongDaiDialogListeners{

    private TextView feedback_back, submit;

    private EditText edit_opition, contact_way;

    /**
     * 提示合格性
     */
    private PopupWindow pop;

    /**
     * One listener serves both the back and the submit views and picks the action by view id, so
     * any other view given this listener is ignored.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.feedback_back:
                    finish();
                    break;
                case R.id.feedback_submit:
                    submit(v);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The layout must be set before initView, because initView looks up every view by id inside
     * it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        initView();
    }

    // 初始化页面
    private void initView(){
        feedback_back = (TextView)findViewById(R.id.feedback_back);
        submit = (TextView)findViewById(R.id.feedback_submit);
        edit_opition = (EditText) findViewById(R.id.edit_opition);
        contact_way = (EditText) findViewById(R.id.contact_way);

        addClick();
    }

    // 添加点击事件
    private void addClick(){
        ClickUtil.setClickListener(listener, feedback_back,submit);
    }

    // 提交反馈
    private void submit(View v){
        // The text is read without trimming, so input made only of spaces counts as non-empty and
        // moves on to contact validation.
        String opition = edit_opition.getText().toString();
        String way = contact_way.getText().toString();

        int opitions = opition.length();
        if (opitions == 0) {
            // Empty feedback shows a popup instead of sending; it is kept in pop so onDestroy can
            // close it if it is still open.
            LayoutInflater inflater = LayoutInflater.from(FeedBackActivity.this.getApplicationContext());
            View view = inflater.inflate(R.layout.feedback_popup, null);

            pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // The clicked view only supplies the window to attach to; the MATCH_PARENT size makes
            // the popup cover the whole screen.
            pop.showAtLocation(v, Gravity.CENTER, 0, 0);

            // The view with this id acts as the popup's confirm button and only dismisses the
            // popup.
            TextView confirm = (TextView) view.findViewById(R.id.service_phone_concel);
            confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
        }else{
            // Either check is enough to pass; the mobile check runs only when the email check
            // fails.
            if (SWVerificationUtil.validateIsEmail(way) || SWVerificationUtil.validateIsMobile(way)) {
                HashMap<String, String>  paramHashMap = new HashMap<String, String>();
                // The request is built only when login info is present, because the user id comes
                // from it; otherwise the tap sends nothing and shows nothing.
                if (mApplication.getUserLoginInfo() != null && !mApplication.getUserLoginInfo().equals("")) {
                    paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
                    paramHashMap.put("content", opition);
                    paramHashMap.put("link", way);
                    paramHashMap.put("clientVersion", Constants.VERSIONNAME+"");
                    // Client type flag, the same value More sends in its version check.
                    paramHashMap.put("useClientVersion", "1");
                    // The reply arrives as a Message to RequestHandler, which is bound to this
                    // activity.
                    new RequestCommand().requestFeedBack(new RequestHandler(this),this, paramHashMap);

                }
            }else{
                ErrorDialogUtil.showErrorDialog(this, "请输入正确的邮箱或手机号码");
            }


        }

    }

    private class RequestHandler extends BaseHandler {

        public RequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the feedback reply is handled here; other message codes get the base handling
            // alone.
            if (msg.what == Constants.FEEDBACK) {
                if (command.isSuccess) {
                    // On success, confirming the dialog closes it and finishes the activity, which
                    // returns to the previous screen.
                    ErrorDialogUtil.showSuccesDialoggs(FeedBackActivity.this, "提交成功，感谢您的支持", new ETongDaiDialogs.ETongDaiDialogListeners() {
                        @Override
                        public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
                            dialog.dismiss();
                            FeedBackActivity.this.finish();
                        }
                    });
                }else{
                    // On failure resData is cast to String and shown as the error text, so the
                    // request layer must put a String there.
                    FeedBackActivity.this.showError((String)command.resData);
                }
            }

        }

    }


    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup window from outliving the activity it
        // is attached to.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
        // This is the activity's own hint-dialog callback; it closes the dialog and finishes only
        // while the dialog is showing, so a null or repeated call does nothing.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            finish();
        }
    }


}
