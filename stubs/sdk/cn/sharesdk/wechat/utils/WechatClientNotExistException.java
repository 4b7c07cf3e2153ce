/*
 * Stand-in for ShareSDK: the error the stand-in platforms report, as no WeChat client is
 * reachable. It carries no message, so its toString() is its class name, which is what the
 * app's share listeners compare against.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
