/*
 * Wraps one MyInvestMentDetail under the JSON key body, next to whatever BaseVo carries.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 我的投资明细 标的详情返回数据(body后面的参数)
 * 
 */
public class MyInvestMentDetailBodyVo extends BaseVo implements Serializable{

	private static final long serialVersionUID = 28027623573648758L;
	private MyInvestMentDetail body; 
	
	/**
	 * The accessors are named bodyString, so without these annotations Jackson would use the key
	 * bodyString instead of body.
	 */
	@JsonProperty("body")
	public MyInvestMentDetail getBodyString() {
		return body;
	}
	@JsonSetter("body")
	public void setBodyString(MyInvestMentDetail bodyString) {
		this.body = bodyString;
	}
	
	
	
}
