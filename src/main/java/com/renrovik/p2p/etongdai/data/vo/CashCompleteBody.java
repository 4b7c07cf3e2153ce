/*
 * A response wrapper that adds one CashCompleteBodyVo, bound to the JSON key body, to BaseVo's
 * shared fields.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashCompleteBody extends BaseVo {
	private CashCompleteBodyVo body;

	@JsonProperty("body")
	public CashCompleteBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(CashCompleteBodyVo body) {
		this.body = body;
	}

}
