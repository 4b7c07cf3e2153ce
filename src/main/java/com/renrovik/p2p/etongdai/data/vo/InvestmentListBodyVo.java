/*
 * Wraps a list response: fields inherited from BaseVo plus a "body" key that Jackson deserializes
 * into an InvestmentListVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class InvestmentListBodyVo extends BaseVo{

	private static final long serialVersionUID = -640111533706747802L;

	/**
	 * Stays null when the response has no "body" key.
	 */
	private InvestmentListVo body;

	@JsonProperty("body")
	public InvestmentListVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(InvestmentListVo body) {
		this.body = body;
	}
	
}
