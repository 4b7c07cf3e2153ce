/*
 * An EditText that keeps real characters apart from what it shows: a TextWatcher copies each edit
 * into passwordChars at matching positions, then rewrites the visible text as asterisks, and the
 * syncing flag keeps that rewrite from being recorded as a new edit. A touch release while
 * inputType is TYPE_NULL opens a PinPadKeyboard in a bottom PopupWindow. setMaskLength lets the
 * keyboard's display set the asterisk count without touching passwordChars. The plaintext is
 * rebuilt from passwordChars for RSA encryption, an MD5 digest or a strength score, and the popup
 * is dismissed on focus loss and on detach.
 */
package com.brateria.pinpad.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 密码输入框：点击时弹出密码键盘（PinPadKeyboard）代替系统键盘。框内每个字符只显示为"*"，
 * 真实字符保存在passwordChars中，经getPassword()加密后取出。
 * 用setText等方式直接写入的文字同样存入passwordChars并换成"*"。
 */
public class SWPINPadEdit extends EditText {

	/**
	 * One charset for both getPassword and getMD5, so both work on the same bytes of the
	 * plaintext.
	 */
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * 真实的密码字符，每个元素一个字符，下标与框内的"*"一一对应
	 */
	String[] passwordChars;

	/**
	 * Default 16; it sizes both the LengthFilter and the initial passwordChars array.
	 */
	private int maxLength = 16;
	/**
	 * Only stored here and handed out through getKeyboardType.
	 */
	private int keyboardType;
	private boolean showHighlighted;
	/**
	 * Base64 key text, parsed afresh by each getPassword call.
	 */
	private String cipherKey;

	/**
	 * 弹出的密码键盘
	 */
	private PopupWindow keyboardWindow;

	/**
	 * 为true时框内文字的变化来自掩码同步，不改动passwordChars
	 */
	private boolean syncing;
	/**
	 * Set by onTextChanged and cleared in afterTextChanged, so masking runs once per recorded edit
	 * and not for unrelated callbacks.
	 */
	private boolean charsChanged;

	public SWPINPadEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Created before the watcher is attached, because the first text change reads the old
		// array.
		passwordChars = new String[maxLength];
		// 不弹出系统键盘
		setInputType(InputType.TYPE_NULL);
		// The filter limits later edits to maxLength; setMaxLength swaps in a new one.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Masking rewrites and setMaskLength changes arrive here with syncing set and must
				// not overwrite the stored characters.
				if (syncing) {
					return;
				}
				// 把写入的真实字符按同样的位置存入passwordChars
				int oldLength = s.length() - count + before;
				// The array grows past maxLength when the text is longer, so every visible
				// position has a slot.
				String[] chars = new String[Math.max(maxLength, s.length())];
				// Slots before the edit keep their old characters.
				for (int i = 0; i < start; i++) {
					chars[i] = passwordChars[i];
				}
				// The new characters are read from s, which still holds them in plain form at this
				// point.
				for (int i = 0; i < count; i++) {
					chars[start + i] = String.valueOf(s.charAt(start + i));
				}
				// Old slots after the replaced range shift by count - before; in the insertion
				// example, old slot 1 moves to slot 2.
				for (int i = start + before; i < oldLength; i++) {
					chars[i - before + count] = passwordChars[i];
				}
				// A fresh array each time, so slots past the text end are null; clear() therefore
				// leaves all slots empty.
				passwordChars = chars;
				charsChanged = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Skips the nested call fired by the replace below, and calls that follow no
				// recorded change.
				if (syncing || !charsChanged) {
					return;
				}
				charsChanged = false;
				// 真实字符换成"*"
				syncing = true;
				// Same length, so the positions in passwordChars still line up with the asterisks.
				s.replace(0, s.length(), mask(s.length()));
				syncing = false;
			}
		});
	}

	/**
	 * Builds a run of '*' of the given length; zero gives an empty string.
	 */
	private static String mask(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	/**
	 * 密码键盘的显示框增删"*"后调用，使本框显示同样个数的"*"，passwordChars由键盘自行维护
	 */
	public void setMaskLength(int length) {
		// With syncing set the watcher ignores this replace, so passwordChars keeps whatever the
		// keyboard stored.
		syncing = true;
		getText().replace(0, getText().length(), mask(length));
		syncing = false;
		// Puts the cursor after the last asterisk.
		setSelection(length);
	}

	/**
	 * 按下的按键是否高亮显示
	 */
	public void setShowHighlighted(boolean showHighlighted) {
		this.showHighlighted = showHighlighted;
	}

	/**
	 * 子键盘的样式：1为按下的按键高亮显示，0为不高亮
	 */
	int getPadStyle() {
		return showHighlighted ? 1 : 0;
	}

	/**
	 * 键盘类型：0 数字、字母与符号，1 仅数字，2 数字与字母
	 */
	public void setKeyboardType(int keyboardType) {
		this.keyboardType = keyboardType;
	}

	public int getKeyboardType() {
		return keyboardType;
	}

	/**
	 * 设置密码最大长度
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		// The array is never made shorter than the current text, so lowering maxLength from 16 to
		// 6 with 8 chars shown keeps all 8 slots; the existing text is not cut by the new filter.
		String[] chars = new String[Math.max(maxLength, length())];
		// Copies the overlapping prefix; a larger maxLength leaves the extra slots null.
		System.arraycopy(passwordChars, 0, chars, 0,
				Math.min(passwordChars.length, chars.length));
		passwordChars = chars;
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * 设置加密公钥（Base64编码的X.509 RSA公钥）
	 */
	public void setCipherKey(String cipherKey) {
		this.cipherKey = cipherKey;
	}

	/**
	 * 是否在密码键盘上显示切换系统键盘的按钮：本应用不显示
	 */
	boolean isSwitchSysKeyboardEnabled() {
		return false;
	}

	/**
	 * 真实的密码
	 */
	private String plainText() {
		StringBuilder sb = new StringBuilder();
		// Reads only as many slots as the field shows, so stale slots past the text end are
		// ignored.
		for (int i = 0; i < length(); i++) {
			// A null slot adds nothing, so the result can be shorter than the asterisk count.
			if (passwordChars[i] != null) {
				sb.append(passwordChars[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 加密后的密码：用公钥做RSA/ECB/NoPadding加密，同一密码与公钥总得到同一结果。结果为Base64编码。
	 */
	public String getPassword() {
		try {
			// Decodes the Base64 text into X.509 bytes and builds an RSA public key on every call.
			PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(cipherKey, Base64.DEFAULT)));
			// NoPadding encrypts the raw plaintext bytes as one block.
			Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// NO_WRAP keeps the Base64 output on a single line with no line breaks.
			return Base64.encodeToString(cipher.doFinal(plainText().getBytes(UTF_8)),
					Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// Key parsing and cipher failures are GeneralSecurityExceptions and are rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 密码的MD5（十六进制小写），用于比较两次输入是否相同
	 */
	public String getMD5() {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					plainText().getBytes(UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a signed byte into 0-255, so byte -1 becomes "ff"; the
				// 16-byte digest gives 32 hex chars.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 密码强度：所含字符种类（数字、字母、其他符号）的个数，0-3
	 */
	public int getPasswdLevel() {
		boolean digit = false;
		boolean letter = false;
		boolean other = false;
		String text = plainText();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only ASCII digits and letters count as such; any other char, including a non-ASCII
			// letter, counts as other.
			if (c >= '0' && c <= '9') {
				digit = true;
			} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				letter = true;
			} else {
				other = true;
			}
		}
		// "ab12" gives 2, "ab1!" gives 3, and an empty password gives 0.
		return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0);
	}

	/**
	 * 清空密码
	 */
	public void clear() {
		// Passes through the watcher with before equal to the old length and count 0, which
		// replaces passwordChars with an all-null array.
		setText("");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super runs first so normal focus and cursor handling still take place, and its result is
		// returned unchanged.
		boolean handled = super.onTouchEvent(event);
		// 切换到系统键盘后inputType不再是TYPE_NULL
		if (event.getAction() == MotionEvent.ACTION_UP
				&& getInputType() == InputType.TYPE_NULL) {
			// Fires on release, so one tap opens the keyboard once.
			openKeyboard();
		}
		return handled;
	}

	/**
	 * 在窗口底部弹出密码键盘
	 */
	private void openKeyboard() {
		// Guards against stacking a second popup over one already showing.
		if (keyboardWindow != null && keyboardWindow.isShowing()) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides any system keyboard before the PIN keyboard covers the bottom of the window.
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
		// A new PinPadKeyboard is built on each opening, with this field passed in.
		keyboardWindow = new PopupWindow(new PinPadKeyboard(getContext(), this),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		keyboardWindow.setBackgroundDrawable(new ColorDrawable(0xFF333333));
		// getRootView provides the window token, so the field must be attached to a window when
		// this runs.
		keyboardWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 关闭密码键盘
	 */
	void closeKeyboard() {
		if (keyboardWindow != null) {
			keyboardWindow.dismiss();
			// Clearing the reference lets openKeyboard build a new popup next time.
			keyboardWindow = null;
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Losing focus dismisses the popup, so it never stays up for a field that is not being
		// edited.
		if (!focused) {
			closeKeyboard();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dismissed before super so the popup does not outlive the field's window.
		closeKeyboard();
		super.onDetachedFromWindow();
	}
}
