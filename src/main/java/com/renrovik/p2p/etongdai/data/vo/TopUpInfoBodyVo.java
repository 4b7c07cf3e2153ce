/*
 * Response envelope extending BaseVo whose "body" key is read into TopUpInfoVo; the accessor is
 * named getBodyInfoVo, but the annotations keep the JSON key "body".
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopUpInfoBodyVo extends BaseVo {

	private static final long serialVersionUID = -3033591440223980822L;
	private TopUpInfoVo bodyInfoVo;

	@JsonProperty("body")
	public TopUpInfoVo getBodyInfoVo() {
		return bodyInfoVo;
	}

	@JsonSetter("body")
	public void setBodyInfoVo(TopUpInfoVo bodyInfoVo) {
		this.bodyInfoVo = bodyInfoVo;
	}


}
