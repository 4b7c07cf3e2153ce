/*
 * First step of the password reset flow. It checks that a user name and a phone number of at least
 * 11 characters were entered, then sends a user-info check with checkType "1". On success it opens
 * ForgetPassWordNextActivity with both values, using request code 37125. When that flow returns
 * result 37126, this page finishes with the same code, so the whole chain closes together.
 */
package com.renrovik.p2p.etongdai.activity.forget_passw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlue;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

public class ForgetPassWordActivity extends BaseFragmentActivity
{
    /**
     * These extra keys match the literal "userName" and "phone" keys that
     * ForgetPassWordLastActivity reads from its intent.
     */
    public static final String USERNAME="userName";
    public static final String PHONE="phone";

    private EditText userNameEt;
    private EditText phoneEt;
    private Button nextStepBt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passw_view);
        initView();
    }

    private void initView()
    {
        userNameEt=(EditText)findViewById(R.id.account_et);
        phoneEt=(EditText)findViewById(R.id.phone_et);
        nextStepBt=(Button)findViewById(R.id.next_step_bt);
        navigationViewBlue=(NavigationViewBlue)findViewById(R.id.navigationViewBlue);
        addClick();
    }

    private void nextStep()
    {
        String phoneEtStr=phoneEt.getText().toString();
        String userName = userNameEt.getText().toString();
        // Checks run in a fixed order: an empty name first, then an empty phone, then a short
        // phone. For example, a 10-character phone gives error_009. Only the minimum length is
        // checked; there is no maximum or digit check.
        int phoneEtLength=phoneEtStr.length();
        int userNameLength=userNameEt.getText().length();
        if(userNameLength==0)
            showError(R.string.error_001);
        else if(phoneEtLength==0)
            showError(R.string.error_008);
        else if(phoneEtLength<11)
            showError(R.string.error_009);
        else{
            // Request parameters use the server's field names: useLoginName, useMobile and
            // checkType "1".
            HashMap<String,String> paramHashMap=new HashMap<String,String>();
            paramHashMap.put("useLoginName",userName);
            paramHashMap.put("useMobile",phoneEtStr);
            paramHashMap.put("checkType","1");
            // The response comes back on RequestHandler, which is bound to this activity.
            new RequestCommand().requestUseinfoCheck(new RequestHandler(this), this, paramHashMap);
        }
    }

    /**
     * Reads the shared command result only after super.handleMessage has run, and only for
     * messages whose what equals Constants.USER_INFO_CHECK.
     */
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
            System.out.println("1111111111111");
            if(msg.what==Constants.USER_INFO_CHECK)
            {
                System.out.println("2222222222222");
                if(command.isSuccess)
                    {
                    System.out.println("33333333333333");
                    // Name and phone are read from the fields again when the response arrives, so
                    // any edit made while the request was running is what gets passed on.
                    Intent intent = new Intent(ForgetPassWordActivity.this,ForgetPassWordNextActivity.class);
                    intent.putExtra(USERNAME, userNameEt.getText().toString());
                    intent.putExtra(PHONE, phoneEt.getText().toString());
                    startActivityForResult(intent, 37125);
                }
                else
                    {
                    System.out.println("4444444444444444");
                    // On failure, resData is cast to String and shown as the error message.
                    showError((String)command.resData);
                }
            }
        }
    }

    /**
     * Only the pair of request code 37125 and result 37126 closes this page; any other result
     * leaves it open so the user can retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 重置密码完成后一并关闭本页面
        if(requestCode==37125&&resultCode==37126){
            setResult(37126);
            finish();
        }
    }

    private void addClick()
    {
        navigationViewBlue.getGoCancel().setOnClickListener(backListener);
        nextStepBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextStep();
            }
        });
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

}
