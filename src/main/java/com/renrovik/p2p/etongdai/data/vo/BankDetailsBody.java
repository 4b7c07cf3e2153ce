/*
 * A response wrapper that adds one BankDetailsBodyVo, bound to the JSON key body, to BaseVo's
 * shared fields. The body is null when that key is absent.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BankDetailsBody extends BaseVo {
	private BankDetailsBodyVo body;

	@JsonProperty("body")
	public BankDetailsBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(BankDetailsBodyVo body) {
		this.body = body;
	}

}
