/*
 * Serializable Jackson 1.x bean for the envelope fields. Each field is bound to the JSON key of
 * the same name by an explicit @JsonProperty getter and @JsonSetter setter, so renaming a Java
 * method does not change the wire name. All four values are kept as strings, including success and
 * time.
 */
package com.renrovik.p2p.etongdai.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 服务器返回报文的公共部分：success、code、info、time，各子类再加上自己的body。
 */
public class BaseVo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
	 * to the class.
	 */
	private static final long serialVersionUID = 4163625810947362717L;
	private String success;
	private String code;
	private String info;
	private String time;

	@JsonProperty("success")
	public String getSuccess() {
		return success;
	}
	@JsonSetter("success")
	public void setSuccess(String success) {
		this.success = success;
	}
	@JsonProperty("code")
	public String getCode() {
		return code;
	}
	@JsonSetter("code")
	public void setCode(String code) {
		this.code = code;
	}
	@JsonProperty("info")
	public String getInfo() {
		return info;
	}
	@JsonSetter("info")
	public void setInfo(String info) {
		this.info = info;
	}
	@JsonProperty("time")
	public String getTime() {
		return time;
	}
	@JsonSetter("time")
	public void setTime(String time) {
		this.time = time;
	}
}
