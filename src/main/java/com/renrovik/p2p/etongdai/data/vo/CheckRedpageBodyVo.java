/*
 * Extends BaseVo and overrides its success and info accessors so the values live in this class's
 * own two fields, bound to JSON through the overriding methods.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CheckRedpageBodyVo extends BaseVo implements Serializable {

	
	private String success;
	private String info;
	/**
	 * Because these methods override BaseVo's, code calling getInfo or getSuccess through a BaseVo
	 * reference reads these fields.
	 */
	@Override
	@JsonProperty("info")
	public String getInfo() {
		return info;
	}
	@Override
	@JsonProperty("success")
	public String getSuccess() {
		return success;
	}
	@Override
	@JsonSetter("info")
	public void setInfo(String info) {
		this.info = info;
	}
	@Override
	@JsonSetter("success")
	public void setSuccess(String success) {
		this.success = success;
	}
	@Override
	public String toString() {
		return "CheckRedpageBodyVo [success=" + success + ", info=" + info
				+ "]";
	}

}
