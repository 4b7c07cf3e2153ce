/*
 * Stand-in for ShareSDK: only the members this app calls. No WeChat client is reachable, so
 * share() sends nothing and reports to the listener onError with a
 * WechatClientNotExistException. As with a share in progress, the report comes on a background
 * thread.
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public abstract class Platform {

	public static final int SHARE_TEXT = 1;

	private static final int ACTION_SHARE = 9;

	private PlatformActionListener listener;

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				l.onError(Platform.this, ACTION_SHARE, new WechatClientNotExistException());
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	public static class ShareParams {
		private String text;
		private int shareType;

		public void setText(String text) {
			this.text = text;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
