/*
 * Wraps account data: Jackson deserializes the "body" key into a MyAccountVo, alongside the fields
 * inherited from BaseVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyAccountBodyVO extends BaseVo implements Serializable {

	private static final long serialVersionUID = -4468201909278932400L;

	private MyAccountVo body;

	/**
	 * Despite the name getBodyString, this returns the MyAccountVo object, not text.
	 */
	@JsonProperty("body")
	public MyAccountVo getBodyString() {
		return body;
	}

	@JsonSetter("body")
	public void setBodyString(MyAccountVo body) {
		this.body = body;
	}
	
}
