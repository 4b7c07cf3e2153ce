/*
 * Holds four string values of one nested JSON object, each bound to its own key by paired Jackson
 * 1 annotations, on top of whatever BaseVo maps.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PptClaimExtendMdlList extends BaseVo {
	private String claDesc; // 描述
	/**
	 * These yuan amounts stay strings as sent, so sums or comparisons need parsing first, and a
	 * missing key leaves null rather than zero.
	 */
	private String claTransSumYuan; // 系统支付有钱计划赠送本息
	private String rsbSumYuan; // 已付本息
	private String surplusProfitYuan; // 剩余收益

	@JsonProperty("claDesc")
	public String getClaDesc() {
		return claDesc;
	}

	@JsonProperty("claTransSumYuan")
	public String getClaTransSumYuan() {
		return claTransSumYuan;
	}

	@JsonProperty("rsbSumYuan")
	public String getRsbSumYuan() {
		return rsbSumYuan;
	}

	@JsonProperty("surplusProfitYuan")
	public String getSurplusProfitYuan() {
		return surplusProfitYuan;
	}

	@JsonSetter("claDesc")
	public void setClaDesc(String claDesc) {
		this.claDesc = claDesc;
	}

	@JsonSetter("claTransSumYuan")
	public void setClaTransSumYuan(String claTransSumYuan) {
		this.claTransSumYuan = claTransSumYuan;
	}

	@JsonSetter("rsbSumYuan")
	public void setRsbSumYuan(String rsbSumYuan) {
		this.rsbSumYuan = rsbSumYuan;
	}

	@JsonSetter("surplusProfitYuan")
	public void setSurplusProfitYuan(String surplusProfitYuan) {
		this.surplusProfitYuan = surplusProfitYuan;
	}

}
