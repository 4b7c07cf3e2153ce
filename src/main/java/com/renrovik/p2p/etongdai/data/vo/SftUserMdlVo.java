/*
 * Groups four values read from one JSON object: a UserLoginVo, a Useclosetime, the sessionId
 * string and the notReadMsg string. Two of the JSON keys differ from the Java names.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SftUserMdlVo {
  private   Useclosetime  usecolsetime;
  private   UserLoginVo  userinfo;
  private   String    sessionId;
  private   String   notReadMsg;
	@JsonProperty("notReadMsg")
	public String getNotReadMsg() {
		return notReadMsg;
	}
	@JsonSetter("notReadMsg")
	public void setNotReadMsg(String notReadMsg) {
		this.notReadMsg = notReadMsg;
	}
	/**
	 * "sftUserMdl" fills userinfo and "dueIn" fills usecolsetime, so trace these values by their
	 * JSON key, not by their accessor names.
	 */
	@JsonProperty("sftUserMdl")
	public UserLoginVo getUserinfo() {
		return userinfo;
	}
	@JsonSetter("sftUserMdl")
	public void setUserinfo(UserLoginVo userinfo) {
		this.userinfo = userinfo;
	}
	@JsonProperty("sessionId")
	public String getSessionId() {
		return sessionId;
	}
	@JsonSetter("sessionId")
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	@JsonProperty("dueIn")
	public Useclosetime getUsecolsetime() {
		return usecolsetime;
	}
	@JsonSetter("dueIn")
	public void setUsecolsetime(Useclosetime usecolsetime) {
		this.usecolsetime = usecolsetime;
	}
	
	
  
}
