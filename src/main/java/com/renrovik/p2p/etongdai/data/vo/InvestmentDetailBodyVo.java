/*
 * Envelope whose body key holds one PptItemExtendMdlVo beside the BaseVo fields.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 投资详情model
 */
public class InvestmentDetailBodyVo extends BaseVo {

	private static final long serialVersionUID = 1061201356453303609L;

	private PptItemExtendMdlVo body;

	/**
	 * Both accessors bind the key body; the setter's parameter has a different name but stores
	 * into the same field.
	 */
	@JsonProperty("body")
	public PptItemExtendMdlVo getBody() {
		return body;
	}

    /**
     * @param bodyItemBodyDetail
     */
	@JsonSetter("body")
	public void setBody(PptItemExtendMdlVo bodyItemBodyDetail) {
		this.body = bodyItemBodyDetail;
	}

}
