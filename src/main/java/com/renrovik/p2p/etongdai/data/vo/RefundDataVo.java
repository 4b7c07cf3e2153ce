/*
 * Adds a RefundDataBodyVo under the JSON key "body" to BaseVo, giving the paged rows and counters
 * a typed place in the response.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class RefundDataVo extends BaseVo {

	private RefundDataBodyVo body;

	@JsonProperty("body")
	public RefundDataBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(RefundDataBodyVo body) {
		this.body = body;
	}

}
