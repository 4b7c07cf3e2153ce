/*
 * A response wrapper that adds one province-list body to the fields shared from BaseVo. Jackson
 * binds that body to the JSON key body through the annotated getter and setter.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class AreasDetailsBody extends BaseVo {
	private AreasDetailsBodyVo body;

	@JsonProperty("body")
	public AreasDetailsBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(AreasDetailsBodyVo body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "AreasDetailsBody [body=" + body + "]";
	}
}
