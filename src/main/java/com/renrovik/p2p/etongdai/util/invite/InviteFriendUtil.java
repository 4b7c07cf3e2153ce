/*
 * Builds an invitation message by appending an encoded string to a fixed share text, then lets the
 * user send it by SMS, to a WeChat chat or to WeChat Moments. initInviteFriend shows a dialog with
 * WeChat, SMS and cancel buttons, and initInviteNewFriend shows a full-screen popup at the bottom
 * of the given view. Both route their clicks through the one shared listener, which closes the
 * dialog or popup and dispatches on the clicked view's id. WeChat chat sharing goes through
 * ShareSDK, and its success and cancel results come back as messages to this class's
 * handleMessage, which shows a toast. Moments sharing handles its callbacks inline, and SMS opens
 * the Sendsm activity. shareToWx and wechatShare need regToWx to have run first, since only
 * regToWx assigns the api field.
 */
package com.renrovik.p2p.etongdai.util.invite;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.custom.DefineDialog;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.HashMap;

import m.framework.utils.UIHandler;

import qqcontract.Sendsm;

/**
 * 邀请好友的方法类
 */
public class InviteFriendUtil implements Handler.Callback{
	/**
	 * The text ends with the friendId query parameter, so the string the constructor appends
	 * becomes its value: for an encodingStr of "abc" the text ends in "?friendId=abc".
	 */
	private static String SHARE_TIPS_TEXT = "我最近正在示例理财平台投资，收益可观哦，资金安全，注册就送50元,你也来试试吧！http://m.invest-demo.example/?friendId=";
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private Context    context;
	private IWXAPI     api;
	private PopupWindow pop;
	private String mInvitationContent;
	private DefineDialog   inviteDialog;
	protected YiTongDaiApplication mApplication;
	
	
	/**
	 * The invitation text is fixed here for the object's whole life. Java string concatenation
	 * turns a null encodingStr into the four letters "null" at the end of the link.
	 */
	public InviteFriendUtil(Context context, String encodingStr) {
		this.context = context;
		this.mInvitationContent = SHARE_TIPS_TEXT + encodingStr;
	}
	
	/**
	 * Creates the WeChat API object for this context and registers the app id with it; the
	 * direct-send methods call sendReq on the result.
	 */
	private void regToWx() {
		  api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
		  api.registerApp(WX_APP_ID);
	  }
	
	Button weixinButton;
	Button smsButton;
	Button cancelButton;
	
	/**
	 * Each call makes a new dialog and overwrites inviteDialog, so the listener only dismisses the
	 * most recent one.
	 */
	public void initInviteFriend(){
		inviteDialog = new DefineDialog(context);
		LayoutInflater inflater = LayoutInflater.from(context)  ;  
		View view = inflater.inflate(R.layout.invite_friend_dialog_view, null);
		weixinButton = (Button)view.findViewById(R.id.weixin_button);
		smsButton    = (Button)view.findViewById(R.id.sms_button);
		cancelButton = (Button)view.findViewById(R.id.cancel_button);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		inviteDialog.setView(view);
		inviteDialog.show();
		weixinButton.setOnClickListener(listener);
		smsButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
	}
	
	/**
	 * The popup fills the whole screen, and the fl_dismiss area closes it without sharing. Each
	 * call replaces pop, so the listener's dismiss calls act on the latest popup.
	 */
	public void initInviteNewFriend(View v){
		LayoutInflater inflater = LayoutInflater.from(context)  ;  
		View view = inflater.inflate(R.layout.invite_friends_popup, null);
		pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		TextView cancel = (TextView) view.findViewById(R.id.invite_cancel);
		LinearLayout sms_friends = (LinearLayout) view.findViewById(R.id.sms_friends);
		LinearLayout weixin_friends = (LinearLayout) view.findViewById(R.id.weixin_friends);
		LinearLayout weixin_quan = (LinearLayout) view.findViewById(R.id.weixin_quan);
		View lViewDismiss = view.findViewById(R.id.fl_dismiss);
		lViewDismiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		cancel.setOnClickListener(listener);
		sms_friends.setOnClickListener(listener);
		weixin_friends.setOnClickListener(listener);
		weixin_quan.setOnClickListener(listener);
	}
	
	/**
	 * One listener serves both the dialog buttons and the popup rows. It first closes and clears a
	 * showing dialog, so a later click from the popup does not touch it again. Dialog button ids
	 * never call pop.dismiss, so they work even when no popup was ever created.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(inviteDialog != null && inviteDialog.isShowing()){
				inviteDialog.dismiss();
				inviteDialog = null;
			}
			// Popup cases start the share before dismissing the popup, for example a weixin_quan
			// click runs getda and then closes pop.
			switch (v.getId()) {
			case R.id.weixin_button:
				inviteNewWeiXinFriend();
				break;
			case R.id.sms_button:
				inviteNewSMSFriend();
				break;
			case R.id.sms_friends://短信分享
				inviteNewSMSFriend();
				pop.dismiss();
				break;
			case R.id.weixin_friends://微信分享
				inviteNewWeiXinFriend();
				pop.dismiss();
				break;
			case R.id.weixin_quan://朋友圈分享
				getda();
				pop.dismiss();
				break;
			case R.id.invite_cancel:
				pop.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Shares the invitation as plain text through ShareSDK's Wechat platform. The listener is set
	 * before share, so the results of this request reach it.
	 */
	private void inviteNewWeiXinFriend(){
	      Platform plat = ShareSDK.getPlatform(context, "Wechat");  
	      Wechat.ShareParams sp = new Wechat.ShareParams();  
	      sp.setText(mInvitationContent); 
	      sp.setShareType(Platform.SHARE_TEXT);
	      plat.setPlatformActionListener(new PlatformActionListener() { 
			
			@Override
			public void onError(Platform plat, int action, final Throwable t) {
	              // The SDK reports on its own worker thread, so the dialog is shown from the main one.
	              new Handler(Looper.getMainLooper()).post(new Runnable() {
	                  public void run() {
	                      // Throwable.toString gives the class name alone only when the message is
	                      // null, and adds ": message" otherwise. So this matches a missing WeChat
	                      // client only when that exception carries no message.
	                      if(t.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")){
	                          ErrorDialogUtil.showErrorDialogWeiXin(context, "请先安装微信客户端");
	                      }
	                  }
	              });
			}
			
			@Override
			public void onComplete(Platform plat, int action, HashMap<String, Object> arg2) {
                // These fields form the contract with handleMessage: arg1 is the result code (1
                // success, 3 cancel), arg2 the action and obj the platform. UIHandler delivers the
                // message to this class's callback.
                Message msg = new Message();  
                msg.arg1 = 1;  
                msg.arg2 = action;  
                msg.obj = plat;  
                UIHandler.sendMessage(msg, InviteFriendUtil.this);  
			}
			
			@Override
			public void onCancel(Platform plat, int action) {
                Message msg = new Message();  
                msg.arg1 = 3;  
                msg.arg2 = action;  
                msg.obj = plat;  
                UIHandler.sendMessage(msg, InviteFriendUtil.this);  
			}
		});  
	      plat.share(sp);
	}
	
	/**
	 * Opens the Sendsm activity, passing the full invitation text under the "info" extra.
	 */
	private void inviteNewSMSFriend(){
		Intent it=new Intent(context, Sendsm.class);
		it.putExtra("info", mInvitationContent);
		context.startActivity(it);
	}
	
	/**
	 * Targets WeChat's share component by explicit package and class name and sends a fixed text
	 * with an image MIME type. startActivity fails if that component is not installed.
	 */
	private void shareToFriend() {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "我是文字");
        context.startActivity(intent);
    }
	
	/**
	 * Sends to a chat session through the api field, so regToWx must have run first. The current
	 * time in milliseconds is the transaction id that tells requests apart.
	 */
	private void shareToWx(){
		WXTextObject textObject = new WXTextObject();
		textObject.text = mInvitationContent;
		WXMediaMessage msgMediaMessage = new WXMediaMessage();
		msgMediaMessage.description = mInvitationContent;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = SendMessageToWX.Req.WXSceneSession;
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msgMediaMessage;
		api.sendReq(req);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// This text is the default: when arg1 is not 1, 2 or 3, the toast shows the action name
		// from HomeActivity.
		String text = HomeActivity.actionToString(msg.arg2);
	      switch (msg.arg1) {  
	         case 1: {  
	            // 成功  
	            Platform plat = (Platform) msg.obj;  
	            Logger.LogE("微信分享-----------------------成功");
	            text = context.getString(R.string.share_completed);  
	            break;  
	         }  
	         case 2: {  
	            // 失败  
	        	 Logger.LogE("微信分享-----------------------失败");
	            // For code 2, obj is read as the error object and told apart by its simple class
	            // name. Both WeChat-unavailable cases give the same string resource.
	            if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {  
	               text = context.getString(R.string.wechat_client_inavailable);  
	            } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {  
	               text = context.getString(R.string.wechat_client_inavailable);  
	            } else {  
	               text = context.getString(R.string.share_failed);  
	            }  
	            break;  
	         }  
	         case 3: {  
	            // 取消  
	        	 Logger.LogE("微信分享-----------------------取消");
	            Platform plat = (Platform) msg.obj;  
	            text = context.getString(R.string.share_canceled);  
	            break;  
	         }  
	      }  
	      // The toast is shown for every code, and returning false tells the caller the message
	      // was not consumed.
	      Toast.makeText(context, text, Toast.LENGTH_LONG).show();  
		return false;
	}
	
	//微信分享
	private void wechatShare(int flag){
		// Shares a web page with fixed link, title and text. A flag of 0 goes to a chat session
		// and any other value, such as 1, goes to the Moments timeline. Needs regToWx first.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "这里填写链接url";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "这里填写标题";
		msg.description = "这里填写内容";
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag==0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
	
	private void getda() {
        // Moments sharing handles its own results here and shows toasts directly instead of going
        // through handleMessage.
        Platform momentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setText(mInvitationContent);
        // 外部回调监听
        momentsPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform plat, int i, final Throwable throwable) {
                // Prints the error to standard error, then uses the same client-missing check as
                // inviteNewWeiXinFriend, with the same condition that the throwable has no
                // message.
                System.err.println(throwable.toString() + "错误信息");
                // These results come on the SDK's worker thread; the dialog and toasts are shown
                // from the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if(throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")){
                            ErrorDialogUtil.showErrorDialogWeiXin(context, "请先安装微信客户端");
                        }
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // ShareSDK reports on its own thread, and a Toast needs the main looper, so both
                // success and cancel are posted there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // 执行分享
        momentsPlatform.share(sp);
    }
	/**
	 * 通过微信发送一条网页消息
	 * @param context
	 */
	public void sendReq(Context context,String info){
		// Builds its own IWXAPI from the given context, without using the api field or regToWx.
		// The message carries only the given info as its description, and the page object has no
		// link set.
		WXWebpageObject webpage = new WXWebpageObject();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.description=info;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		IWXAPI api=WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
		api.sendReq(req);
	}
}
