/*
 * Stand-in for ShareSDK's WeChat Moments platform: only the members this app calls. It shares
 * nothing (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";
}
