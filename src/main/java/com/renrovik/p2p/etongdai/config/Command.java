/*
 * Carries one request's inputs (ID, handler, context, param) together with its outcome (isSuccess,
 * stateCode, resData), which BaseHandler reads to spot session timeouts.
 */
package com.renrovik.p2p.etongdai.config;

import android.content.Context;
import android.os.Handler;

public class Command {
	public Object param = null;   //http post 封装的需要参数
	public String stateCode;       //返回的状态码，用于给用户弹出提示信息
	public Object resData = null;   //返回时解析得到的数据
	public int commandID;
	public Handler handler;
	public Context context;
	public boolean showDialog = true;
	public String waitingMsg = null;    //设置出现解析过程中对用户的提示信息
	public boolean outSession = false;
	/** true 隐藏dialog， **/
	public boolean hidenDialog = true;
	/** 是否可以取消请求 **/
	public boolean canCancelRequest = true;
	public boolean isSuccess;
	public String method;

	/**
	 * Only the ID and handler are set here; every other field keeps its default until assigned.
	 */
	public Command(int commandID,Handler handler){
		this.commandID = commandID;
		this.handler = handler;
	}
}
