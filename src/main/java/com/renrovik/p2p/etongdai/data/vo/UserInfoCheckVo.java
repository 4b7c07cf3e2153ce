/*
 * Adds a single string body, stored under the JSON key body, to the BaseVo fields. Its accessors
 * are named getBodyString and setBodyString, so the Java names differ from that key.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 检查用户信息是否完整
 */
public class UserInfoCheckVo extends BaseVo {

    private static final long serialVersionUID = -6922676589442055969L;

	private String body;

	@JsonProperty(value = "body")
	public String getBodyString() {
		return body;
	}

	@JsonSetter("body")
	public void setBodyString(String bodyString) {
		this.body = bodyString;
	}

}
