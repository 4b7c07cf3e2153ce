/*
 * Holds one message-center entry, used both as a row in MyNewsItemVo's list and as the body of
 * MyNewsDetailBodyVo. Every field is bound by Jackson to a key equal to its name, through
 * annotations on both the getter and the setter. Text fields stay as received, and the read state
 * is held as a string rather than a flag or number.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 消息列表的内容
 * 
 */
public class MyNewsListItemVo implements Serializable{

	private static final long serialVersionUID = -1324075102465810197L;
	private String mesAddresserName;//发件人
	private String mesAddresseeName;//收件人
	private String mesContent;//邮件内容
	private String mesTitle;//邮件标题
	/**
	 * Boxed Long, so a message with no send time keeps null rather than 0; unbox only after a null
	 * check.
	 */
	private Long mesSendTime;//邮件发送时间
	/**
	 * The id is held as a string and never parsed here.
	 */
	private String mesId;//邮件Id
	private String mesReadState; //邮件读取状态
	/**
	 * Accessors run in a different order from the fields; match them by key name.
	 */
	@JsonProperty("mesReadState")
	public String getMesReadState() {
		return mesReadState;
	}
	@JsonSetter("mesReadState")
	public void setMesReadState(String mesReadState) {
		this.mesReadState = mesReadState;
	}
	@JsonProperty("mesId")
	public String getMesId() {
		return mesId;
	}
	@JsonSetter("mesId")
	public void setMesId(String mesId) {
		this.mesId = mesId;
	}
	@JsonProperty("mesSendTime")
	public Long getMesSendTime() {
		return mesSendTime;
	}
	@JsonSetter("mesSendTime")
	public void setMesSendTime(Long mesSendTime) {
		this.mesSendTime = mesSendTime;
	}
	@JsonProperty("mesTitle")
	public String getMesTitle() {
		return mesTitle;
	}
	@JsonSetter("mesTitle")
	public void setMesTitle(String mesTitle) {
		this.mesTitle = mesTitle;
	}
	@JsonProperty("mesContent")
	public String getMesContent() {
		return mesContent;
	}
	@JsonSetter("mesContent")
	public void setMesContent(String mesContent) {
		this.mesContent = mesContent;
	}
	@JsonProperty("mesAddresserName")
	public String getMesAddresserName() {
		return mesAddresserName;
	}
	@JsonSetter("mesAddresserName")
	public void setMesAddresserName(String mesAddresserName) {
		this.mesAddresserName = mesAddresserName;
	}
	
	@JsonProperty("mesAddresseeName")
	public String getMesAddresseeName() {
		return mesAddresseeName;
	}
	@JsonSetter("mesAddresseeName")
	public void setMesAddresseeName(String mesAddresseeName) {
		this.mesAddresseeName = mesAddresseeName;
	}
	
	
	
	
}
