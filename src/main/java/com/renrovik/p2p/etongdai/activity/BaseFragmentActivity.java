/*
 * Base activity that connects each screen to the shared YiTongDaiApplication object and carries
 * the user's session through activity recreation. onCreate takes the fragment manager, the
 * application and the private "userInfo" preferences. When a saved bundle is present, it copies
 * login info, session id, the timeout/crowd-out flag and account body back into the application,
 * and onSaveInstanceState writes those same keys. Lifecycle hooks report screen start and stop to
 * the application and call TCAgent on resume and pause. onBackPressed checks a static top-up flag
 * before falling back to default back handling.
 */
package com.renrovik.p2p.etongdai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlue;
import com.renrovik.p2p.etongdai.custom.NavigationViewBlues;
import com.renrovik.p2p.etongdai.data.vo.MyAccountBodyVO;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.tendcloud.tenddata.TCAgent;

public class BaseFragmentActivity extends FragmentActivity
{
    /**添加导航栏控件!*/
    protected NavigationView navigationView;

    /**
     * 页面逻辑数据共享类!
     */
    protected YiTongDaiApplication mApplication;

    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mFragmentTransaction;

    //userInfo
    protected SharedPreferences userInfo;

    /**充值后，选择继续充值进入的页面，标记!*/
    public static boolean insideTopUpWebView=false;

    /**
     * Shared back handler that simply closes the current activity; subclasses attach it to their
     * navigation bar back or cancel buttons.
     */
    protected View.OnClickListener backListener= new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            finish();
        }
    };

    protected NavigationViewBlue navigationViewBlue;
    protected NavigationViewBlues navigationViewBlues;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStart and the other hooks below use mApplication, so these fields must be set here
        // before any of them run.
        mFragmentManager=getSupportFragmentManager();
        mApplication=(YiTongDaiApplication)this.getApplication();
        userInfo= getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        // A non-null bundle means the activity is being recreated, so the application-wide login
        // state is restored from the keys written in onSaveInstanceState.
        if(savedInstanceState!=null){
            mApplication=(YiTongDaiApplication)this.getApplication();
            if(savedInstanceState.containsKey("UserLoginInfo")){
                UserLoginVo loginInfo=(UserLoginVo)savedInstanceState.getSerializable("UserLoginInfo");
                mApplication.setUserLoginInfo(loginInfo);
            }

            if(savedInstanceState.containsKey("timeOutOrLoginCrowdOut")){
                YiTongDaiApplication.timeOutOrLoginCrowdOut=savedInstanceState.getBoolean("timeOutOrLoginCrowdOut");
            }
            if(savedInstanceState.containsKey("sessionId")){
                String sessionId=savedInstanceState.getString("sessionId");
                mApplication.setSessionId(sessionId);
            }

            if(savedInstanceState.containsKey("myAccountBodyVO")){
                mApplication.myAccountBodyVO=(MyAccountBodyVO)savedInstanceState.getSerializable("myAccountBodyVO");
            }
        }
    }


    /**
     * Empty hook that does nothing here; subclasses may override it.
     */
    protected void initSlidingMenu(){
    }

    @Override
    public void onBackPressed() {
        Logger.LogE("BaseActivity -------------  onBackPressed");

        // The flag is static, so it is shared by every activity of this class family and not by
        // one instance only.
        if(insideTopUpWebView){
            // POP_BACK_STACK_INCLUSIVE pops every entry up to and including the one named
            // "TopUpOptionsFragment", so the user lands on the screen that came before the top-up
            // options.
            getSupportFragmentManager().popBackStack("TopUpOptionsFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The flag is cleared so that the next back press takes the normal path.
            insideTopUpWebView=false;
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Login info, session id and account body are written only when non-null, which is why
        // onCreate checks containsKey before reading each one back.
        if(mApplication.getUserLoginInfo()!=null){
            outState.putSerializable("UserLoginInfo", mApplication.getUserLoginInfo());
        }

        // This flag is always written, so a recreated activity always restores it.
        outState.putBoolean("timeOutOrLoginCrowdOut", YiTongDaiApplication.timeOutOrLoginCrowdOut);

        if(mApplication.getSessionId()!=null){
            outState.putString("sessionId", mApplication.getSessionId());
        }

        if(mApplication.myAccountBodyVO!=null){
            outState.putSerializable("myAccountBodyVO", mApplication.myAccountBodyVO);
        }
    }



    /*
     * 错误信息显示
     */
    protected void showError(int errResource)
    {
        // Resolves the string resource and shows it through the same error dialog as the String
        // overload.
        ErrorDialogUtil.showErrorDialog(this,getString(errResource));    }

    protected void showError(String errStr)
    {
        ErrorDialogUtil.showErrorDialog(this,errStr);
    }


    /**
     * Uses the helper's "ok" dialog rather than the error dialog.
     */
    protected void showErrorok(String errStr)
    {
        ErrorDialogUtil.showokDialog(this,errStr);
    }





    @Override
    protected void onResume()
    {
        super.onResume();


        TCAgent.onResume(this);
    }

    @Override
    protected void onStart()
    {
        //当有activity进入onStart表示开始显示
        Intent intent = new Intent();
        // The "android.intent.action.ONSTART" broadcast is sent before super.onStart, each time
        // any subclass screen becomes visible.
        intent.setAction("android.intent.action.ONSTART");
        mApplication.onScreenStart();
        sendBroadcast(intent);
        super.onStart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        TCAgent.onPause(this);
        // onScreenStop runs in onPause, while its counterpart onScreenStart runs in onStart.
        mApplication.onScreenStop();
    }
}
