/*
 * Builds and starts one asynchronous server request per public method, each tied to a relative
 * "service/..." path and an identifier from Constants. Every method takes the same steps. It
 * creates a Command from the identifier and the caller's handler, then attaches the caller's
 * parameter map, the path, the waiting text, a dialog flag and the Context. It then hands the
 * finished Command to a new PostAsynTask and calls execute(). The class has no fields, so calls
 * share no state here, and each call builds its own Command and task. Methods differ only in
 * identifier, path, handler type, the showDialog value, and whether canCancelRequest is set to
 * false.
 */
package com.renrovik.p2p.etongdai.controller;

import android.content.Context;

import com.example.pass.LoginHandler;
import com.renrovik.p2p.etongdai.config.Command;
import com.renrovik.p2p.etongdai.config.Constants;

import java.util.HashMap;

/**
 * Every method returns void right after execute(), so the caller gets nothing back from the call
 * itself. The Command receives only the identifier, handler, map and Context supplied here.
 */
public class RequestCommand{

	
	/**发送验证码*/
	public void requestSendSMSCode(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// Uses the user-side path "service/user/sendMessageIdentify". requestFfSmCode below sends
	  	// to a separate payment path, "service/payment/getMessageCode", under its own FFSMCODE
	  	// identifier.
	  	Command command = new Command(Constants.SEND_SMS_CODE, handler);
		// The caller's map is assigned by reference and not copied here, so later changes the
		// caller makes to it are not isolated from this pending request.
		command.param=hashrequest;
		command.method="service/user/sendMessageIdentify";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		// Every Command field is assigned above this line. Any new field must also be set before
		// execute() so it is in place when the task starts.
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**注册*/
	public void requestRegister(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// REGIST posts to "service/user/userinfo". Keep it apart from requestUseinfoCheck, whose
	  	// path "service/user/userinfoCheck" differs only by the suffix.
	  	Command command = new Command(Constants.REGIST, handler);
		command.param=hashrequest;
		command.method="service/user/userinfo";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**获取图片验证码*/
	public void requestImageCode(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// IMAGE_CODE posts to "service/system/identify", the only path in this class under
	  	// "service/system".
	  	Command command = new Command(Constants.IMAGE_CODE, handler);
		command.param=hashrequest;
		command.method="service/system/identify";
		command.waitingMsg = "加载中...";
		// This is one of four methods that hard-code showDialog to false; the others are the
		// picture list, MD5 check and user info check. waitingMsg is still filled in, so all
		// Commands carry the same text whatever the flag.
		command.showDialog = false;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**登录*/
	public void requestLogin(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// LOGIN is also passed by requestLogins and requestLoginMaster. This method and
	  	// requestLoginMaster also share the path "service/user/login", so their Commands differ
	  	// only in the handler object.
	  	Command command = new Command(Constants.LOGIN, handler);
		command.param=hashrequest;
		command.method="service/user/login";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
		/**自动登录*/
	public void requestLogins(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// Uses the same LOGIN identifier as an explicit login but posts to
	  	// "service/user/autoLogin". The identifier alone therefore cannot show which of the two
	  	// login paths produced a Command.
	  	Command command = new Command(Constants.LOGIN, handler);
		command.param=hashrequest;
		command.method="service/user/autoLogin";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**登录*/
	public void requestLoginMaster(LoginHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// Takes a LoginHandler from com.example.pass instead of a BaseHandler. Since this
	  	// compiles, Command's constructor accepts that type as its second argument.
	  	Command command = new Command(Constants.LOGIN, handler);
		command.param=hashrequest;
		command.method="service/user/login";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}

	/**找回登录密码*/
	public void requestUpdatePassw(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// UPDATE_PASSW posts to "forgetUseLoginPwd". Unlike requestCheckLoginPwd and
	  	// requestModifyLoginPw, it leaves canCancelRequest untouched.
	  	Command command = new Command(Constants.UPDATE_PASSW, handler);
		command.param=hashrequest;
		command.method="service/user/forgetUseLoginPwd";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**投资列表*/
	public void requestInvestmentsList(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// INVESTMENTS_LIST is the first of several methods under "service/investments/". The
	  	// others are detail, record, repay plan, data check, collateral info and bid.
	  	Command command = new Command(Constants.INVESTMENTS_LIST, handler);
		command.param=hashrequest;
		command.method="service/investments/list";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**投资详情*/
	public void requestInvestmentsDetail(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// INVESTMENTS_DETAIL posts to "service/investments/detail", next to the list path above.
	  	// Both use their own identifiers, so they are never confused by identifier.
	  	Command command = new Command(Constants.INVESTMENTS_DETAIL, handler);
		command.param=hashrequest;
		command.method="service/investments/detail";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	
	/**我的帐户信息请求*/
	public void requestMyAccount(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MYACCOUNT posts to "service/userCenter/claim". requestCapitalItemBodyVo is the only
	  	// other method using the "service/userCenter" prefix.
	  	Command command = new Command(Constants.MYACCOUNT, handler);
		command.param=hashrequest;
		command.method="service/userCenter/claim";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**我的投资列表*/
	public void requestMyInvestMentBodyVo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// The identifier here is MYACCOUNT_INVESTMENT, and requestMycrtorMentBodyVo uses
	  	// MYACCOUNTT_INVESTMENT. The names differ by one letter, so editing one must not touch the
	  	// other.
	  	Command command = new Command(Constants.MYACCOUNT_INVESTMENT, handler);
		command.param=hashrequest;
		command.method="service/investor/myinvestors";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**我的债权*/
	public void requestMycrtorMentBodyVo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MYACCOUNTT_INVESTMENT goes with "service/transfer/list", the only "service/transfer"
	  	// path in the class.
	  	Command command = new Command(Constants.MYACCOUNTT_INVESTMENT, handler);
		command.param=hashrequest;
		command.method="service/transfer/list";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**投资记录*/
	public void requestBidRecord(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// INVESTMENTS_RECORD posts to "getInvestRecord" under the investments prefix, with the
	  	// dialog shown.
	  	Command command = new Command(Constants.INVESTMENTS_RECORD, handler);
		command.param=hashrequest;
		command.method="service/investments/getInvestRecord";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**还款计划*/
	public void requestPlanRecord(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// INVESTMENTS_PLAN posts to "service/investments/repayplan". Apart from identifier and
	  	// path, it is built exactly like the record request above.
	  	Command command = new Command(Constants.INVESTMENTS_PLAN, handler);
		command.param=hashrequest;
		command.method="service/investments/repayplan";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**我的投资详情*/
	public void requestMyInvestDetailBodyVo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MYACCOUNT_INVESTMENT_DETAIL posts to "service/investor/queryDetail". It shares the
	  	// "service/investor" prefix only with requestMyInvestMentBodyVo's "myinvestors".
	  	Command command = new Command(Constants.MYACCOUNT_INVESTMENT_DETAIL, handler);
		command.param=hashrequest;
		command.method="service/investor/queryDetail";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**资金明细*/
	public void requestCapitalItemBodyVo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MYACCOUNT_FUN_DETAIL posts to "queryCapitalSubsidiary" under "service/userCenter", next
	  	// to the account claim request.
	  	Command command = new Command(Constants.MYACCOUNT_FUN_DETAIL, handler);
		command.param=hashrequest;
		command.method="service/userCenter/queryCapitalSubsidiary";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**我的消息*/
	public void requestMyNewsItemBodyVo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MYACCOUNT_MYMESSAGE posts to "service/more/mymessage". The "service/more" prefix is the
	  	// most widely shared here, also used by message details, feedback, version check, picture
	  	// list, home info, MD5 check and notices.
	  	Command command = new Command(Constants.MYACCOUNT_MYMESSAGE, handler);
		command.param=hashrequest;
		command.method="service/more/mymessage";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**我的消息详情*/
	public void requestMyNewsDetail(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MYACCOUNT_MYMESSAGE_DETAIL posts to "messageDetails" in the same "service/more" group as
	  	// the message list.
	  	Command command = new Command(Constants.MYACCOUNT_MYMESSAGE_DETAIL, handler);
		command.param=hashrequest;
		command.method="service/more/messageDetails";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	
	/**项目数据校验信息*/
	public void requestDateCheck(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// DATE_CHECK posts to "getItemDataCheckInfo" under the investments prefix.
	  	Command command = new Command(Constants.DATE_CHECK, handler);
		command.param=hashrequest;
		command.method="service/investments/getItemDataCheckInfo";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**抵押物信息*/
	public void requestDywInfo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// DYW_INFO posts to "service/investments/getColInfo" and is otherwise identical to the
	  	// data-check request.
	  	Command command = new Command(Constants.DYW_INFO, handler);
		command.param=hashrequest;
		command.method="service/investments/getColInfo";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**投标*/
	public void requestBid(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// BID posts to "service/investments/invsaf". It is the only investments-prefix request
	  	// that also sets canCancelRequest to false.
	  	Command command = new Command(Constants.BID, handler);
		command.param=hashrequest;
		command.method="service/investments/invsaf";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		// canCancelRequest is set to false in six methods: bid, login password check, login
		// password change, version check, picture list and MD5 check. All other methods never
		// assign it and keep whatever value Command starts with.
		command.canCancelRequest = false;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**校验登录密码*/
	public void requestCheckLoginPwd(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// CHECK_LOGIN_PW posts to "service/user/updateUseLogin" and, like the modify request
	  	// below, turns cancellation off.
	  	Command command = new Command(Constants.CHECK_LOGIN_PW, handler);
		command.param=hashrequest;
		command.method="service/user/updateUseLogin";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		command.canCancelRequest = false;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**修改登录密码*/
	public void requestModifyLoginPw(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MODIFY_LOGIN_PW posts to "newUpdateUseLoginPswd". This differs from the transaction
	  	// password path "updateUseDealPswd" used by requestAmendDealPsw.
	  	Command command = new Command(Constants.MODIFY_LOGIN_PW, handler);
		command.param=hashrequest;
		command.method="service/user/newUpdateUseLoginPswd";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		command.canCancelRequest = false;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**意见反馈*/
	public void requestFeedBack(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// FEEDBACK posts to "service/more/feedback" with the dialog on and cancellation left at
	  	// its default.
	  	Command command = new Command(Constants.FEEDBACK, handler);
		command.param=hashrequest;
		command.method="service/more/feedback";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**检查版本*/
	public void requestCheckVersion(BaseHandler handler,Context context,HashMap<String, String> hashrequest,boolean isShow){
	  	// This is one of two methods taking an extra boolean. CHECK_VERSION_IDENTIFIER also
	  	// disables cancellation, unlike requestHomeInfo.
	  	Command command = new Command(Constants.CHECK_VERSION_IDENTIFIER, handler);
		command.param=hashrequest;
		command.method="service/more/checkVersion";
		command.waitingMsg = "加载中...";
		// The dialog flag comes from the caller's isShow instead of a constant. For example,
		// passing false yields a Command with showDialog false but waitingMsg still set.
		command.showDialog = isShow;
		command.context = context;
		command.canCancelRequest = false;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**加载图片*/
	public void requestHomePicListItemBodyVo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// LODINGLOGO posts to "service/more/getPic". It combines showDialog false with
	  	// canCancelRequest false, a pairing shared only with requestMD5Check.
	  	Command command = new Command(Constants.LODINGLOGO, handler);
		command.param=hashrequest;
		command.method="service/more/getPic";
		command.waitingMsg = "加载中...";
		command.showDialog = false;
		command.context = context;
		command.canCancelRequest = false;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**首页信息*/
	public void requestHomeInfo(BaseHandler handler,Context context,HashMap<String, String> hashrequest,boolean isShow){
	  	// HOME_INFO posts to "service/more/index". It takes isShow like requestCheckVersion but
	  	// does not touch canCancelRequest.
	  	Command command = new Command(Constants.HOME_INFO, handler);
		command.param=hashrequest;
		command.method="service/more/index";
		command.waitingMsg = "加载中...";
		// The caller chooses between a visible and a silent request here. No other field depends
		// on this value.
		command.showDialog = isShow;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**MD5校验*/
	public void requestMD5Check(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MD5_CHECK posts to "service/more/isVersion", a path separate from "checkVersion" used by
	  	// requestCheckVersion.
	  	Command command = new Command(Constants.MD5_CHECK, handler);
		command.param=hashrequest;
		command.method="service/more/isVersion";
		command.waitingMsg = "加载中...";
		command.showDialog = false;
		command.context = context;
		command.canCancelRequest = false;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**用户信息检查*/
	public void requestUseinfoCheck(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// USER_INFO_CHECK posts to "userinfoCheck" with the dialog off. It is the only no-dialog
	  	// request that leaves canCancelRequest unassigned.
	  	Command command = new Command(Constants.USER_INFO_CHECK, handler);
		command.param=hashrequest;
		command.method="service/user/userinfoCheck";
		command.waitingMsg = "加载中...";
		command.showDialog = false;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**手续费*/
	public void requestPoundage(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// POUNDAGE posts to "service/recharge/refee". Only this method and requestTopUp use the
	  	// "service/recharge" prefix.
	  	Command command = new Command(Constants.POUNDAGE, handler);
		command.param=hashrequest;
		command.method="service/recharge/refee";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**充值首页*/
	public void requestTopUp(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// TOP_UP posts to "service/recharge/params". Apart from identifier and path, it is built
	  	// the same as the fee request.
	  	Command command = new Command(Constants.TOP_UP, handler);
		command.param=hashrequest;
		command.method="service/recharge/params";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**我的红包*/
	public void requestMyredpag(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// MYREDPAGE posts to "service/redPacket/index". The selection request below uses
	  	// "listCanUse" under the same prefix.
	  	Command command = new Command(Constants.MYREDPAGE, handler);
		command.param=hashrequest;
		command.method="service/redPacket/index";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**红包选择*/
	public void requestSelectItemBodyVo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// SELECT_MYREDPAGE is distinct from MYREDPAGE, so these two red-packet requests can be
	  	// told apart by identifier.
	  	Command command = new Command(Constants.SELECT_MYREDPAGE, handler);
		command.param=hashrequest;
		command.method="service/redPacket/listCanUse";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	/**手机认证*/
	public void requestRealPhone(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// REALPHONE is also passed by requestVerifyphone. The two Commands differ only in path:
	  	// "authMobileNo" here and "authMobile" there.
	  	Command command = new Command(Constants.REALPHONE, handler);
		command.param=hashrequest;
		command.method="service/user/authMobileNo";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**站点资讯*/
	public void requestSiteStation(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// SITESTATION posts to "service/more/gglist" with the dialog on.
	  	Command command = new Command(Constants.SITESTATION, handler);
		command.param=hashrequest;
		command.method="service/more/gglist";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**找回交易密码下一步*/
	public void requestDealNext(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// DEALNEXT posts to "service/user/forgetUseDealPwd". requestYzphone uses a neighbouring
	  	// path, "forgetDealPwdVild", under its own identifier.
	  	Command command = new Command(Constants.DEALNEXT, handler);
		command.param=hashrequest;
		command.method="service/user/forgetUseDealPwd";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**实名认证*/
	public void requestRealname(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// REALNAME posts to "service/user/ceraudit" with default cancellation and the dialog
	  	// shown.
	  	Command command = new Command(Constants.REALNAME, handler);
		command.param=hashrequest;
		command.method="service/user/ceraudit";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**安全验证*/
	public void requestVerifyphone(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// Shares the REALPHONE identifier with requestRealPhone but posts to
	  	// "service/user/authMobile". Anything keyed only on the identifier sees both as the same
	  	// kind.
	  	Command command = new Command(Constants.REALPHONE, handler);
		command.param=hashrequest;
		command.method="service/user/authMobile";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**修改交易密码*/
	public void requestAmendDealPsw(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// DEALPSW posts to "updateUseDealPswd". Unlike the login password change, it does not
	  	// disable cancellation.
	  	Command command = new Command(Constants.DEALPSW, handler);
		command.param=hashrequest;
		command.method="service/user/updateUseDealPswd";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**银行列表和限额*/
	public void requestBanklist(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// TOPLIST posts to "service/payment/paymentIndex", the first of four methods using the
	  	// "service/payment" prefix.
	  	Command command = new Command(Constants.TOPLIST, handler);
		command.param=hashrequest;
		command.method="service/payment/paymentIndex";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**订单号*/
	public void requestIndentNo(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// INDENTNO posts to "service/payment/complete". requestFfTopUp's path "quikComplete" is a
	  	// separate endpoint under the same prefix.
	  	Command command = new Command(Constants.INDENTNO, handler);
		command.param=hashrequest;
		command.method="service/payment/complete";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**重新获取验证码*/
	public void requestFfSmCode(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// FFSMCODE posts to "service/payment/getMessageCode", apart from the registration SMS path
	  	// under "service/user".
	  	Command command = new Command(Constants.FFSMCODE, handler);
		command.param=hashrequest;
		command.method="service/payment/getMessageCode";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**快捷充值*/
	public void requestFfTopUp(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// FFTOP_UP posts to "service/payment/quikComplete" with the dialog shown and cancellation
	  	// left at its default.
	  	Command command = new Command(Constants.FFTOP_UP, handler);
		command.param=hashrequest;
		command.method="service/payment/quikComplete";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
	/**交易密码验证手机*/
	public void requestYzphone(BaseHandler handler,Context context,HashMap<String, String> hashrequest){
	  	// YZPHONEIDENT posts to "service/user/forgetDealPwdVild", built exactly like
	  	// requestDealNext except for identifier and path.
	  	Command command = new Command(Constants.YZPHONEIDENT, handler);
		command.param=hashrequest;
		command.method="service/user/forgetDealPwdVild";
		command.waitingMsg = "加载中...";
		command.showDialog = true;
		command.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, command);
		mPostAsynTask.execute();
	}
	
}
