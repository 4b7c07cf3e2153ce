/*
 * Wraps a MyRedchildvo under the JSON key body, next to whatever BaseVo carries.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyRedPagevo extends BaseVo implements Serializable{

	private static final long serialVersionUID = -3726102953427164577L;
	/**
	 * Stays null until set or read from a body key.
	 */
	private MyRedchildvo body;

	@JsonProperty("body")
	public MyRedchildvo getBody() {
		return body;
	}
	@JsonSetter("body")
	public void setBody(MyRedchildvo body) {
		this.body = body;
	}
	
	
	
}
