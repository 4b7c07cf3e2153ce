/*
 * Adds a MyCreditorDetailsBodyVo under the JSON key "body" to BaseVo; the accessors are named
 * getBodyString and setBodyString, but the annotations still bind both to "body".
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyCreditorDetailsBody extends BaseVo {

	private MyCreditorDetailsBodyVo body;

	@JsonProperty("body")
	public MyCreditorDetailsBodyVo getBodyString() {
		return body;
	}

	@JsonSetter("body")
	public void setBodyString(MyCreditorDetailsBodyVo body) {
		this.body = body;
	}

}
