/*
 * Single-button dialog built from the etongdai_dialogs layout: the constructor finds the title,
 * hint text and confirm button, and a confirm click calls OnHintConfirmClicked with this dialog
 * when a listener was given.
 */
package com.renrovik.p2p.etongdai.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

/**
 * 单按钮提示对话框：标题、提示内容和一个确认按钮。
 * The dialog does not close itself; the listener decides.
 */
public class ETongDaiDialogs extends Dialog {

	/**
	 * 确认按钮点击回调
	 */
	public interface ETongDaiDialogListeners {
		void OnHintConfirmClicked(ETongDaiDialogs dialog);
	}

	private ETongDaiDialogListeners listener;
	/** 区分同一监听下的不同对话框 */
	private String tag;

	private TextView dialog_title;
	private TextView hint_text;
	private Button hint_confirm;

	public ETongDaiDialogs(Context context, ETongDaiDialogListeners listener) {
		super(context, R.style.myDialogTheme);
		this.listener = listener;
		setContentView(R.layout.etongdai_dialogs);
		dialog_title = (TextView) findViewById(R.id.dialog_title);
		hint_text = (TextView) findViewById(R.id.hint_text);
		hint_confirm = (Button) findViewById(R.id.hint_confirm);
		hint_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The qualified this is needed because inside the anonymous listener plain this
				// means the OnClickListener. A null listener makes the click do nothing.
				if (ETongDaiDialogs.this.listener != null) {
					ETongDaiDialogs.this.listener.OnHintConfirmClicked(ETongDaiDialogs.this);
				}
			}
		});
	}

	/**
	 * The tag is only stored for the listener, so one listener can tell dialogs apart.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * The getters return the live views, so callers fill the title and hint by setting text on
	 * them before show.
	 */
	public TextView getDialog_title() {
		return dialog_title;
	}

	public TextView getHint_text() {
		return hint_text;
	}

	public Button getHint_confirm() {
		return hint_confirm;
	}
}
