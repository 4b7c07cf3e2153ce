/*
 * Adds a TopUpHistoryBodyVo under the JSON key "body" to BaseVo, bound in both directions by
 * Jackson 1 annotations.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopUpHistoryBody extends BaseVo {

	private TopUpHistoryBodyVo body;

	@JsonProperty("body")
	public TopUpHistoryBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(TopUpHistoryBodyVo body) {
		this.body = body;
	}

}
