/*
 * Wraps investment data: the "body" key is deserialized into a MyInvestMentVo, even though its
 * accessors are named BodyString.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyInvestMentBodyVo extends BaseVo implements Serializable{

	private static final long serialVersionUID = -7541290129288026759L;
	
	private MyInvestMentVo body;

	@JsonProperty("body")
	public MyInvestMentVo getBodyString() {
		return body;
	}

	@JsonSetter("body")
	public void setBodyString(MyInvestMentVo body) {
		this.body = body;
	}
	

}
