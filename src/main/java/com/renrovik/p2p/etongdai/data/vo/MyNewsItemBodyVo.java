/*
 * Wraps one page of messages, a MyNewsItemVo, under the JSON key body, next to whatever BaseVo
 * carries.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 消息中心列表返回数据(body后面的参数)
 * 
 */
public class MyNewsItemBodyVo extends BaseVo implements Serializable{

	private static final long serialVersionUID = -8336273930318260537L;
	/**
	 * Stays null when the input has no body key, so check it before reading the page's list.
	 */
	private MyNewsItemVo body;

	@JsonProperty("body")
	public MyNewsItemVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(MyNewsItemVo body) {
		this.body = body;
	}

	
	
}
