package com.brateria.android.toolkit.base.config;

import android.os.Handler;

/**
 * SWPostAsynTask 执行的一次请求：结果交给 handler，等待框的显示方式
 */
public class SWCommand {
	/** 是否显示等待框 */
	public boolean showDialog = true;
	/** 等待框标题 */
	public String waitingTitle = null;
	/** 等待框提示信息 */
	public String waitingMsg = null;
	/** 是否可以取消请求 */
	public boolean canCancelRequest = true;
	/** true 请求结束后隐藏等待框 */
	public boolean hidenDialog = true;
	/** 接收结果的 handler */
	public Handler handler;
}
