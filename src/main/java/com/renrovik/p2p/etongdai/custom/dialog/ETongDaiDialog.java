/*
 * Dialog built from the etongdai_dialog layout: the constructor looks up the content text, image
 * and three buttons, and initButton gives each button this dialog as click listener plus a text
 * watcher that sets its visibility. onClick maps the clicked view id to one of the three listener
 * callbacks. Callers fill in the content through the getters, and a tag string lets one listener
 * tell dialogs apart.
 */
package com.renrovik.p2p.etongdai.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

/**
 * 提示对话框：一段内容、一个可选图标和至多三个按钮（左、中、右）。
 * A button stays hidden until a text is set on it, so callers show only the buttons they name.
 * The dialog does not close itself; the listener decides.
 */
public class ETongDaiDialog extends Dialog implements View.OnClickListener {

	/**
	 * 按钮点击回调
	 */
	public interface ETongDaiDialogListener {
		/**
		 * Each callback receives the dialog so the listener can read its tag and dismiss it.
		 */
		void OnPreviousButtonClicked(ETongDaiDialog dialog);

		void OnMiddleButtonClicked(ETongDaiDialog dialog);

		void OnNextButtonClicked(ETongDaiDialog dialog);
	}

	private ETongDaiDialogListener listener;
	/** 区分同一监听下的不同对话框 */
	private String tag;

	private TextView dialogContentTxt;
	private ImageView dialogImage;
	private Button previousBtn;
	private Button middleBtn;
	private Button nextBtn;

	public ETongDaiDialog(Context context, ETongDaiDialogListener listener) {
		super(context, R.style.myDialogTheme);
		this.listener = listener;
		// setContentView must come before the findViewById calls, which search that layout.
		setContentView(R.layout.etongdai_dialog);
		dialogContentTxt = (TextView) findViewById(R.id.dialogContentTxt);
		dialogImage = (ImageView) findViewById(R.id.dialogImage);
		previousBtn = initButton(R.id.previousBtn);
		middleBtn = initButton(R.id.middleBtn);
		nextBtn = initButton(R.id.nextBtn);
	}

	/**
	 * The watcher reacts only to later text changes, so a button's first visibility comes from the
	 * layout; setting empty text hides it again.
	 */
	private Button initButton(int id) {
		final Button button = (Button) findViewById(id);
		button.setOnClickListener(this);
		button.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
				button.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});
		return button;
	}

	@Override
	public void onClick(View v) {
		// With no listener, clicks do nothing and the dialog stays open.
		if (listener == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.previousBtn:
			listener.OnPreviousButtonClicked(this);
			break;
		case R.id.middleBtn:
			listener.OnMiddleButtonClicked(this);
			break;
		case R.id.nextBtn:
			listener.OnNextButtonClicked(this);
			break;
		default:
			break;
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * The getters hand out the live views. Callers set text and images on them directly, and
	 * setting a button's text is what makes that button appear.
	 */
	public TextView getDialogContentTxt() {
		return dialogContentTxt;
	}

	public ImageView getDialogImage() {
		return dialogImage;
	}

	public Button getPreviousBtn() {
		return previousBtn;
	}

	public Button getMiddleBtn() {
		return middleBtn;
	}

	public Button getNextBtn() {
		return nextBtn;
	}
}
