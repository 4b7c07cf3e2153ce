/*
 * A response wrapper that adds whatever CashHistoryBodyItemVo decodes from the JSON key body to
 * BaseVo's shared fields; body is null when the key is absent.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashHistoryBody extends BaseVo {
	private CashHistoryBodyItemVo body;

	@JsonProperty("body")
	public CashHistoryBodyItemVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(CashHistoryBodyItemVo body) {
		this.body = body;
	}
}
