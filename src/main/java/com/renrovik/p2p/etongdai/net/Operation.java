/*
 * Each public method chooses the class the JSON reply is read into and whether that object is kept
 * on failure, then delegates to post. post sends cmd.param through CallServer to cmd.method and
 * blocks until a reply string or null comes back. It reads the reply as BaseVo for the shared
 * success flag, code and info, and as the target class for the body. It then writes isSuccess,
 * stateCode and resData onto the same Command, which the returned Message carries. A handler
 * therefore has to check isSuccess before deciding whether resData is a string or a VO.
 */
package com.renrovik.p2p.etongdai.net;

import android.os.Message;

import com.renrovik.p2p.etongdai.config.Command;
import com.renrovik.p2p.etongdai.data.BaseVo;
import com.renrovik.p2p.etongdai.data.vo.BidItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.BidRecordBodyVo;
import com.renrovik.p2p.etongdai.data.vo.CapitalItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.CheckVersionBodyVo;
import com.renrovik.p2p.etongdai.data.vo.DywInfoVo;
import com.renrovik.p2p.etongdai.data.vo.FengfuTopBody;
import com.renrovik.p2p.etongdai.data.vo.FfuBodyVo;
import com.renrovik.p2p.etongdai.data.vo.HomeInfoBodyVo;
import com.renrovik.p2p.etongdai.data.vo.HomePicListItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.ImageAuthBodyVO;
import com.renrovik.p2p.etongdai.data.vo.IndentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.InvesmentPlanBodyVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentListBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MD5CheckBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyAccountBodyVO;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyInvestMentDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyNewsDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyNewsItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MyRedPagevo;
import com.renrovik.p2p.etongdai.data.vo.PoundageBodyVo;
import com.renrovik.p2p.etongdai.data.vo.SelectRedpageBodyVo;
import com.renrovik.p2p.etongdai.data.vo.SiteStationListBodyVo;
import com.renrovik.p2p.etongdai.data.vo.TopBodyVo;
import com.renrovik.p2p.etongdai.data.vo.TopUpInfoBodyVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginBodyVo;

import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 把Command的参数POST到cmd.method，解析返回的JSON，结果放进Command并包成Message
 * （what = commandID，obj = cmd）。成功时resData为解析出的对象，失败时为提示文字。
 */
public class Operation {
	/**
	 * One mapper shared by every call. Unknown JSON fields are ignored, so a reply with extra
	 * fields still maps onto the VO classes.
	 */
	private static final ObjectMapper mapper = new ObjectMapper().configure(
			DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * voOnFailure为true时，失败也把解析出的对象放进resData（调用方在失败时也按对象读取）。
	 */
	@SuppressWarnings("unchecked")
	private Message post(Command cmd, Class<?> type, boolean voOnFailure) {
		// Cleared first, so every path that does not reach the success check, such as a null reply
		// or an exception, leaves it false.
		cmd.isSuccess = false;
		try {
			// Unchecked cast: cmd.param must already be a HashMap<String, String>. Any other
			// object raises ClassCastException, which the catch below turns into the parse-failure
			// message.
			String json = new CallServer(cmd.context, cmd.method).callServerHttpPost(
					(HashMap<String, String>) cmd.param, cmd.context);
			// A null reply is treated as a network failure, and resData then holds a message
			// string rather than a VO.
			if (json == null) {
				cmd.resData = "网络连接失败，请检查网络后重试";
			} else {
				// Every reply is first read as BaseVo, which holds the success, code and info
				// fields that all replies share.
				BaseVo base = mapper.readValue(json, BaseVo.class);
				// When the target is BaseVo itself, the first parse is reused instead of reading
				// the same JSON twice.
				Object vo = type == BaseVo.class ? base : mapper.readValue(json, type);
				// Success only when the field is exactly the string "true"; null, "false" and
				// "TRUE" all count as failure.
				cmd.isSuccess = "true".equals(base.getSuccess());
				cmd.stateCode = base.getCode();
				// On success, or on failure when voOnFailure is set, resData is the parsed object.
				// Otherwise it is the server's info text, or a fixed message if info is null. For
				// example, a reply with success "false" and info "x" gives resData "x" unless
				// voOnFailure is true.
				if (cmd.isSuccess || voOnFailure) {
					cmd.resData = vo;
				} else {
					cmd.resData = base.getInfo() != null ? base.getInfo() : "请求失败，请稍后重试";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Reached by any exception from the request or from either Jackson read, including a
			// reply that is not valid JSON; resData becomes a fixed string.
			cmd.isSuccess = false;
			cmd.resData = "数据解析失败，请稍后重试";
		}
		// Message.obtain takes a pooled message. Receivers tell commands apart by what, which is
		// commandID, and read the rest from obj.
		Message msg = Message.obtain();
		msg.what = cmd.commandID;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * The executors differ only in target class and the voOnFailure flag. Those mapped to BaseVo
	 * give callers just success, code and info on success.
	 */
	public Message executeSendSMSCode(Command cmd) { return post(cmd, BaseVo.class, false); }
	public Message executeRegist(Command cmd) { return post(cmd, BaseVo.class, false); }
	public Message executeImageAuth(Command cmd) { return post(cmd, ImageAuthBodyVO.class, false); }
	public Message executeLogin(Command cmd) { return post(cmd, UserLoginBodyVo.class, false); }
	public Message executeUpdatePassw(Command cmd) { return post(cmd, BaseVo.class, false); }
	public Message executeInvestmentsList(Command cmd) { return post(cmd, InvestmentListBodyVo.class, false); }
	public Message executeInvestmentsDetail(Command cmd) { return post(cmd, InvestmentDetailBodyVo.class, false); }
	public Message executeMyAccount(Command cmd) { return post(cmd, MyAccountBodyVO.class, false); }
	public Message executeMyInvestMentBodyVo(Command cmd) { return post(cmd, MyInvestMentBodyVo.class, false); }
	public Message executeInvestRecord(Command cmd) { return post(cmd, BidRecordBodyVo.class, false); }
	public Message executeInvestPlan(Command cmd) { return post(cmd, InvesmentPlanBodyVo.class, false); }
	public Message executeMyInvestMentDetailBodyVo(Command cmd) { return post(cmd, MyInvestMentDetailBodyVo.class, false); }
	public Message executeCapitalItemBodyVo(Command cmd) { return post(cmd, CapitalItemBodyVo.class, false); }
	public Message executeMyNewsItemBodyVo(Command cmd) { return post(cmd, MyNewsItemBodyVo.class, false); }
	public Message executeMyNewsDetail(Command cmd) { return post(cmd, MyNewsDetailBodyVo.class, false); }
	public Message executeDywInfoQuery(Command cmd) { return post(cmd, DywInfoVo.class, false); }
	public Message executeBid(Command cmd) { return post(cmd, BidItemBodyVo.class, false); }
	public Message executeGeneral(Command cmd) { return post(cmd, BaseVo.class, false); }
	public Message executeGenerall(Command cmd) { return post(cmd, BaseVo.class, false); }
	public Message executeCheckVersion(Command cmd) { return post(cmd, CheckVersionBodyVo.class, false); }
	public Message executeHomePicListItemBodyVo(Command cmd) { return post(cmd, HomePicListItemBodyVo.class, false); }
	public Message executeHomeInfo(Command cmd) { return post(cmd, HomeInfoBodyVo.class, false); }
	public Message executeMD5CheckBodyVo(Command cmd) { return post(cmd, MD5CheckBodyVo.class, false); }
	public Message executeUserInfo(Command cmd) { return post(cmd, BaseVo.class, false); }
	public Message executePoundage(Command cmd) { return post(cmd, PoundageBodyVo.class, false); }
	public Message executeTopUp(Command cmd) { return post(cmd, TopUpInfoBodyVo.class, false); }
	public Message executeMyRedPage(Command cmd) { return post(cmd, MyRedPagevo.class, false); }
	public Message executeSelectRedPage(Command cmd) { return post(cmd, SelectRedpageBodyVo.class, false); }
	public Message executeRealPhone(Command cmd) { return post(cmd, BaseVo.class, false); }
	public Message executeSiteStation(Command cmd) { return post(cmd, SiteStationListBodyVo.class, false); }
	public Message exeToplist(Command cmd) { return post(cmd, TopBodyVo.class, false); }
	public Message exeIndentno(Command cmd) { return post(cmd, IndentBodyVo.class, false); }
	/**
	 * These two keep the parsed VO on failure too, so resData is a VO on both outcomes. It is
	 * still a string after a null reply or an exception.
	 */
	public Message executeFengfucode(Command cmd) { return post(cmd, FfuBodyVo.class, true); }
	public Message exefengfutop(Command cmd) { return post(cmd, FengfuTopBody.class, true); }
}
