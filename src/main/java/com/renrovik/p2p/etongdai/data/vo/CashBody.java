/*
 * A response wrapper that adds one CashBodyVo under the JSON key body to BaseVo's shared fields,
 * with nothing copied or checked.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashBody extends BaseVo {
	private CashBodyVo body;

	@JsonProperty("body")
	public CashBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(CashBodyVo body) {
		this.body = body;
	}

}
