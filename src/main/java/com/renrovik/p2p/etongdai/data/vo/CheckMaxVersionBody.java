/*
 * Wraps a CheckMaxVersionBodyVo under the JSON key "body" on top of whatever BaseVo maps, so one
 * object carries the whole response.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CheckMaxVersionBody extends BaseVo{

	private CheckMaxVersionBodyVo body;

	@JsonProperty("body")
	public CheckMaxVersionBodyVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(CheckMaxVersionBodyVo body) {
		this.body = body;
	}

}
