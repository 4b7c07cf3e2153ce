/*
 * Wraps a CheckVersionVo under the JSON key "body", beside the fields inherited from BaseVo, and
 * carries the result of a version check.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CheckVersionBodyVo extends BaseVo {

	private static final long serialVersionUID = -529890733641854890L;
	private CheckVersionVo body;

	@JsonProperty("body")
	public CheckVersionVo getBody() {
		return body;
	}
	@JsonSetter("body")
	public void setBody(CheckVersionVo body) {
		this.body = body;
	}
}
