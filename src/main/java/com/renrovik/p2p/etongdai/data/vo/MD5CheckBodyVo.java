/*
 * Wraps a response whose "body" key is read as plain text rather than a nested object, next to the
 * fields inherited from BaseVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MD5CheckBodyVo extends BaseVo {

	private static final long serialVersionUID = 6426220957526540053L;

	private String body;

	@JsonProperty("body")
	public String getBodyString() {
		return body;
	}
	@JsonSetter("body")
	public void setBodyString(String body) {
		this.body = body;
	}
	
}
