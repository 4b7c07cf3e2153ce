/*
 * Adds a RefundCalendarBodyVo under the JSON key "body" to BaseVo, with a fixed serialVersionUID
 * so Java serialization does not rely on a computed class hash.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class RefundCalendarVo extends BaseVo {

	private static final long serialVersionUID = 6865418393434714004L;
	private RefundCalendarBodyVo body;

	@JsonProperty("body")
	public RefundCalendarBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(RefundCalendarBodyVo body) {
		this.body = body;
	}

}
