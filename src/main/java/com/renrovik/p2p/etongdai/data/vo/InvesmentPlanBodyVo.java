/*
 * Envelope whose body key holds a list of InvesmentPlanVo entries beside the BaseVo fields.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 用户投资理财产品详情model
 */
public class InvesmentPlanBodyVo extends BaseVo implements Serializable {
	private static final long serialVersionUID = -3726102953405164578L;

	/*
	 * 返回对象
	 */
	private List<InvesmentPlanVo> body;

	/**
	 * Returns the list as parsed; it is null when the response had no body key.
	 */
	@JsonProperty("body")
	public List<InvesmentPlanVo> getBody() {
		return body;
	}

	/**
	 * 
	 * @param body
	 */
	@JsonSetter("body")
	public void setBody(List<InvesmentPlanVo> body) {
		this.body = body;
	}

}
