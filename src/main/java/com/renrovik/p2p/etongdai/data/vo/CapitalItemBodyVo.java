/*
 * Wraps one page of fund-detail records, a CapitalItemVo, under the JSON key "body" next to the
 * fields inherited from BaseVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CapitalItemBodyVo extends BaseVo {

	private static final long serialVersionUID = -3230007492899691156L;
	private CapitalItemVo body;

	@JsonProperty("body")
	public CapitalItemVo getBody() {
		return body;
	}
	@JsonSetter("body")
	public void setBody(CapitalItemVo body) {
		this.body = body;
	}
}
