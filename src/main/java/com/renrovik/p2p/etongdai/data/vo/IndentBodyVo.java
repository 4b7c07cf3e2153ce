/*
 * Envelope whose body key holds one IndentInfoVo, the identity record with its bank list.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class IndentBodyVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = -8618741058785035677L;

	private IndentInfoVo body;

	/**
	 * Getter and setter share the body key, so reading and writing use the same JSON shape.
	 */
	@JsonProperty("body")
	public IndentInfoVo getBody() {
		return body;
	}

	/**
	 * @param body
	 */
	@JsonSetter("body")
	public void setBody(IndentInfoVo body) {
		this.body = body;
	}

}
