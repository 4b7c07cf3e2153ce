/*
 * Groups one response body: an expected net income string, one nested PptClaimExtendMdlList object
 * and a list of InvesmentPlanVo rows, each bound to its JSON key by Jackson 1 annotations, on top
 * of whatever BaseVo maps.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyCreditorDetailsBodyVo extends BaseVo {
	private String expectedNetIncome;
	/**
	 * Despite the List suffix in its type name, this holds a single nested object, not an array.
	 */
	private PptClaimExtendMdlList pptClaimExtendMdl;
	/**
	 * Stored by reference, null when the key is missing and empty for an empty JSON array.
	 */
	private List<InvesmentPlanVo> repaymentScheduleList;

	@JsonProperty("expectedNetIncome")
	public String getExpectedNetIncome() {
		return expectedNetIncome;
	}

	@JsonProperty("pptClaimExtendMdl")
	public PptClaimExtendMdlList getPptClaimExtendMdl() {
		return pptClaimExtendMdl;
	}

	@JsonProperty("repaymentScheduleList")
	public List<InvesmentPlanVo> getRepaymentScheduleList() {
		return repaymentScheduleList;
	}

	@JsonSetter("expectedNetIncome")
	public void setExpectedNetIncome(String expectedNetIncome) {
		this.expectedNetIncome = expectedNetIncome;
	}

	@JsonSetter("pptClaimExtendMdl")
	public void setPptClaimExtendMdl(PptClaimExtendMdlList pptClaimExtendMdl) {
		this.pptClaimExtendMdl = pptClaimExtendMdl;
	}

	@JsonSetter("repaymentScheduleList")
	public void setRepaymentScheduleList(
			List<InvesmentPlanVo> repaymentScheduleList) {
		this.repaymentScheduleList = repaymentScheduleList;
	}

}
