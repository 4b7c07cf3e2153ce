/*
 * Pairs an InvestmentDetailVo read from the key "pptItemExtendMdl" with a CreditorRightsVo read
 * from "pptClaimExtendMdl", so one response can carry either or both; whichever key is missing
 * leaves its field null.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 
 * 项目详情
 *
 */
public class PptItemExtendMdlVo {
	private InvestmentDetailVo pptItemExtendMdl; // 项目详情
	/**
	 * The annotated accessors, not this capitalized field name, set the JSON key
	 * "pptClaimExtendMdl".
	 */
	private CreditorRightsVo PptClaimExtendMdl; // 债权详情

	@JsonProperty("pptItemExtendMdl")
	public InvestmentDetailVo getPptItemExtendMdl() {
		return pptItemExtendMdl;
	}

	@JsonSetter("pptItemExtendMdl")
	public void setPptItemExtendMdl(InvestmentDetailVo pptItemExtendMdl) {
		this.pptItemExtendMdl = pptItemExtendMdl;
	}

	@JsonProperty("pptClaimExtendMdl")
	public CreditorRightsVo getPptClaimExtendMdl() {
		return PptClaimExtendMdl;
	}

	@JsonSetter("pptClaimExtendMdl")
	public void setPptClaimExtendMdl(CreditorRightsVo pptClaimExtendMdl) {
		PptClaimExtendMdl = pptClaimExtendMdl;
	}

}
