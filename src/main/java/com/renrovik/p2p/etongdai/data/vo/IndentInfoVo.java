/*
 * Identity record mapped to and from JSON: name, idNumber, authFlag, channelVal, requestId and a
 * bankList of BankListVo entries. Each field is mapped by an annotated getter and setter.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class IndentInfoVo implements Serializable {

	private static final long serialVersionUID = -8618741058785035577L;

	/** 身份证上的姓名 */
	private String name;

	/** 身份证上的身份证号 */
	private String idNumber;

	/** 是否通过认证 */
	private String authFlag;

	/** 渠道标志 */
	private String channelval;

	/** 请求序列号 */
	private String requestId;

	/** 绑定银行对象 */
	private List<BankListVo> banklist;

	/**
	 * The JSON key is bankList with a capital L, while the field and accessors use banklist; the
	 * annotation, not the method name, decides the key.
	 */
	@JsonProperty("bankList")
	public List<BankListVo> getBanklist() {
		return banklist;
	}

	@JsonSetter("bankList")
	public void setBanklist(List<BankListVo> banklist) {
		this.banklist = banklist;
	}

	/**
	 * Same pattern: the key is channelVal, while the field is channelval.
	 */
	@JsonProperty("channelVal")
	public String getChannelval() {
		return channelval;
	}

	@JsonSetter("channelVal")
	public void setChannelval(String channelval) {
		this.channelval = channelval;
	}

	@JsonProperty("requestId")
	public String getRequestId() {
		return requestId;
	}

	@JsonSetter("requestId")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * authFlag is kept as a string, so callers compare text values; no boolean conversion happens
	 * here.
	 */
	@JsonProperty("authFlag")
	public String getAuthFlag() {
		return authFlag;
	}

	@JsonSetter("authFlag")
	public void setAuthFlag(String authFlag) {
		this.authFlag = authFlag;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonSetter("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("idNumber")
	public String getIdNumber() {
		return idNumber;
	}

	@JsonSetter("idNumber")
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

}
