/*
 * Wraps a single MyNewsListItemVo, the same row type that MyNewsItemVo lists, under the JSON key
 * body, next to whatever BaseVo carries.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 消息中心详情返回数据(body后面的参数)
 * 
 */
public class MyNewsDetailBodyVo extends BaseVo{

	private static final long serialVersionUID = -5114549214725307283L;
	/**
	 * Stays null until set or read from a body key.
	 */
	private MyNewsListItemVo body;

	@JsonProperty("body")
	public MyNewsListItemVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(MyNewsListItemVo body) {
		this.body = body;
	}

	
}
