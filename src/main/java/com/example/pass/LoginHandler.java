/*
 * Base Handler that reads each message's Command and reacts only when the command failed with
 * state code "800000" (session timeout) or "800001" (crowd-out). In that case it sets a global
 * flag on the application class and calls whenSessionTimeout; any other message just replaces
 * command.
 */
package com.example.pass;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Command;
import com.renrovik.p2p.etongdai.util.Logger;

public class LoginHandler extends Handler {

    protected Context context;
    protected Command command;
    protected boolean isIntercepted = false;
    public static final String SESSION_TIMEOUT_CODE = "800000";
    protected static final String LOGIN_CROWD_OUT_CODE = "800001";
    public static final int SESSION_TIMEOUT_RESULT_CODE = 800000;
    public static final int LOGIN_CROWD_OUT_RESULT_CODE = 800001;

    public LoginHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {


        // Every message replaces command; a msg.obj that is not a Command throws
        // ClassCastException.
        command = (Command) msg.obj;
        //如果是登录超时或者被踢

        if (command != null && !command.isSuccess && command.stateCode != null && (
                command.stateCode.equals(SESSION_TIMEOUT_CODE) || command.stateCode.equals(
                        LOGIN_CROWD_OUT_CODE))) {
            Logger.LogE("如果是登录超时或者被踢，则告知");
            YiTongDaiApplication.timeOutOrLoginCrowdOut = true;
            whenSessionTimeout(command);//如果是登录超时或者被踢的公共代码，抽出一个方法
        }

    }

    /**
     * Repeats the failure-and-code test, so its body runs only for the two codes even when called
     * directly.
     */
    protected void whenSessionTimeout(Command cmd) {

        if (!cmd.isSuccess && (cmd.stateCode.equals(SESSION_TIMEOUT_CODE) || cmd.stateCode.equals(LOGIN_CROWD_OUT_CODE))) {
            System.out.println("master");
        }
    }
}
