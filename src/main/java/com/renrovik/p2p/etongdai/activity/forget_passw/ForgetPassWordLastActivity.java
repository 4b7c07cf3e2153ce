/*
 * Final step of the password reset flow. It takes the phone, verification code and user name from
 * the launching intent and collects the new password twice through PIN pad fields keyed with
 * Constants.publicKey. After length, match and strength checks, it sends an update request. On
 * success it opens the success page and finishes with result 37126. The dialog confirm callbacks
 * also finish with 37126.
 */
package com.renrovik.p2p.etongdai.activity.forget_passw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlues;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ForgetPassWordLastActivity extends BaseFragmentActivity implements ETongDaiDialog.ETongDaiDialogListener, ETongDaiDialogs.ETongDaiDialogListeners
{
    private SWPINPadEdit passwEt;
    private SWPINPadEdit confirmPasswEt;
    private Button nextStepBt;
    private String  userNameString;
    /**
     * getStringExtra returns null when an extra is missing, so these "" defaults are replaced by
     * null in that case.
     */
    private String phoneString="";
    private String authCodeString="";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passw_last_view);
        initView();
        if(getIntent()!=null){
            phoneString=this.getIntent().getStringExtra("phone");
            authCodeString=getIntent().getStringExtra("authCode");
            userNameString=getIntent().getStringExtra("userName");
        }
    }

    private void initView()
    {
        passwEt=(SWPINPadEdit)findViewById(R.id.passw_et);
        confirmPasswEt=(SWPINPadEdit)findViewById(R.id.confirm_passw_et);
        nextStepBt=(Button)findViewById(R.id.next_step_bt);
        navigationViewBlues=(NavigationViewBlues)findViewById(R.id.navigationViewBlue);

        // Both fields get the same setup (keyboard type 0, a 16-character limit and the same
        // cipher key), so their MD5 digests and encrypted passwords can be compared and sent side
        // by side.
        passwEt.setShowHighlighted(true);
        passwEt.setKeyboardType(0);
        passwEt.setMaxLength(16);

        passwEt.setCipherKey(Constants.publicKey);

        confirmPasswEt.setShowHighlighted(true);
        confirmPasswEt.setKeyboardType(0);
        confirmPasswEt.setMaxLength(16);

        confirmPasswEt.setCipherKey(Constants.publicKey);

        addClick();
    }

    private void nextStep()
    {
        int  passwEtLength=passwEt.getText().length();
        int confirmPasswEtLength=confirmPasswEt.getText().length();
        // Order of checks: password empty, password under 6, confirmation empty, confirmation
        // under 6, then digest mismatch. For example, a 5-character entry gives error_007. With
        // the 16 limit, accepted lengths are 6 to 16.
        if(passwEtLength==0)
            showError(R.string.error_003);
        else if(passwEtLength<6)
            showError(R.string.error_007);
        else if(confirmPasswEtLength==0)
            showError(R.string.error_010);
        else if(confirmPasswEtLength<6)
            showError(R.string.error_007);
        else if(!passwEt.getMD5().equals(confirmPasswEt.getMD5()))
            showError(R.string.error_014);
        else
        {
            // The two entries match by MD5 at this point. The strength error shows only when both
            // levels are below 2, and it states the rule of 6 to 16 characters with letters and
            // digits and no spaces.
            int passwdLevel=passwEt.getPasswdLevel();
            int confirmpasswdLevel=confirmPasswEt.getPasswdLevel();
            if(passwdLevel<2&&confirmpasswdLevel<2){
                showError("6-16位，必须含有字母和数字，不含空格");
                System.out.println("密码安全等级                 "+passwdLevel);
            }
            else{
                // Both the new and the confirmation password are sent in encrypted form from
                // getPassword, together with the intent values (which may be null).
                HashMap<String,String> paramHashMap=new HashMap<String,String>();
                paramHashMap.put("mobileNo",phoneString);//手机号码
                paramHashMap.put("identify",authCodeString);//手机验证码
                paramHashMap.put("newLoginPwd",passwEt.getPassword());//重置登录密码
                paramHashMap.put("secLoginPwd",confirmPasswEt.getPassword());//重置确认密码
                paramHashMap.put("useLoginName",userNameString);//用户名
                new RequestCommand().requestUpdatePassw(new RequestHandler(this), this, paramHashMap);
            }
        }
    }

    private void addClick()
    {
        navigationViewBlues.getGoBack().setOnClickListener(backListener);
        nextStepBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextStep();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private class RequestHandler extends BaseHandler
    {
        public RequestHandler(Activity activity)
        {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            ForgetPassWordLastActivity activity = (ForgetPassWordLastActivity) mActivity.get();
            if(msg.what==Constants.UPDATE_PASSW)
            {
                System.out.println(msg.what+"aaaaa"+command.isSuccess+"ppppppppppppp");
                if(command.isSuccess)
                {
                    // 37126 closes the earlier pages of the reset as well.
                    Intent intent = new Intent(ForgetPassWordLastActivity.this,ForgetPassWordSuccessActivity.class);
                    startActivity(intent);
                    // setResult comes before finish so that the caller receives 37126.
                    setResult(37126);
                    finish();
                }else{
                    // On failure, resData is cast to String and shown as the error message.
                    showError((String)command.resData);
                }
            }
        }
    }

    /**
     * Ignores a null or hidden dialog. Otherwise it dismisses the dialog and closes the reset flow
     * with 37126.
     */
    @Override
    public void OnPreviousButtonClicked(ETongDaiDialog dialog)
    {
        //隐藏弹出框并finish重置密码页面
        if(dialog==null||!dialog.isShowing())
        {
            return ;
        }
        dialog.dismiss();
        setResult(37126);
        finish();
    }

    /**
     * Left empty; the middle button has no action on this page.
     */
    @Override
    public void OnMiddleButtonClicked(ETongDaiDialog dialog)
    {

    }

    /**
     * Left empty; the next button has no action on this page.
     */
    @Override
    public void OnNextButtonClicked(ETongDaiDialog dialog)
    {

    }
    @Override
    protected void onResume() {
        super.onResume();

        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    /**
     * Same behaviour as OnPreviousButtonClicked, for the ETongDaiDialogs confirm button.
     */
    @Override
    public void OnHintConfirmClicked(ETongDaiDialogs dialog) {
        //隐藏弹出框并finish重置密码页面
        if(dialog==null||!dialog.isShowing())
        {
            return ;
        }
        dialog.dismiss();
        setResult(37126);
        finish();
    }
}
