/*
 * Wraps a single BidItemVo under the JSON key "body", next to the fields inherited from BaseVo; if
 * the key is absent, getBody returns null.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BidItemBodyVo extends BaseVo {

	private static final long serialVersionUID = -3641718645277216062L;
	private BidItemVo body;

	@JsonProperty("body")
	public BidItemVo getBody() {
		return body;
	}
	@JsonSetter("body")
	public void setBody(BidItemVo body) {
		this.body = body;
	}
}
