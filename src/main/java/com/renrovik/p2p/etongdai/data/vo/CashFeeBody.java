/*
 * A response wrapper that adds one CashFeeBodyVo under the JSON key body to BaseVo's shared
 * fields, with nothing copied or checked.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashFeeBody extends BaseVo {
	private CashFeeBodyVo body;

	@JsonProperty("body")
	public CashFeeBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(CashFeeBodyVo body) {
		this.body = body;
	}

}
