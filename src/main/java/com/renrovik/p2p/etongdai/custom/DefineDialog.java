package com.renrovik.p2p.etongdai.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renrovik.p2p.etongdai.R;

/**
 * 内容由调用者提供的对话框：setView 放入自己的布局后 show。
 */
public class DefineDialog extends Dialog {

	/** 区分同一处理者下的不同用途 */
	private String tag;

	public DefineDialog(Context context) {
		super(context, R.style.myDialogTheme);
	}

	/**
	 * 下载对话框使用：点击外部不关闭。The string only picks this variant (the caller passes
	 * "noTheme").
	 */
	public DefineDialog(Context context, String theme) {
		super(context, R.style.downloadDialogTheme);
	}

	public void setView(View view) {
		setContentView(view);
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
