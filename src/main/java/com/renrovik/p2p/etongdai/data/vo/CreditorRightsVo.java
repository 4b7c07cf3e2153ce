/*
 * Carries the detail of one claim as nine String fields, each bound by Jackson to a JSON key of
 * the same name. None of them is parsed or checked here, so amounts and counts reach callers
 * exactly as the server's text, or as null when a key is absent.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 债权详情
 */
public class CreditorRightsVo implements Serializable {

	/**
	 * The fixed serial version keeps earlier serialized instances readable after compatible
	 * changes such as added fields; changing it makes those forms unreadable.
	 */
	private static final long serialVersionUID = 3874762272254978253L;
	private String claId;
	/**
	 * This and the other Yuan-suffixed amounts are strings, so any sum or comparison needs parsing
	 * first. Null must be handled before that, since an absent key leaves the field null.
	 */
	private String claInitSumYuan;
	private String claExpectInterestYuan;
	private String claTransSumYuan;
	private String claTransClaimSumYuan;
	private String surplusTotalNo;
	private String surplusPrincipal;
	private String shengyu;
	private String claScheduleBorrower;

	/**
	 * The strings in the annotations, not the method names, decide the JSON names. A getter or
	 * setter can be renamed without changing the wire format only if its string stays the same,
	 * and both methods of a pair must keep the same string.
	 */
	@JsonProperty("claId")
	public String getClaId() {
		return claId;
	}
	@JsonSetter("claId")
	public void setClaId(String claId) {
		this.claId = claId;
	}
	@JsonProperty("claInitSumYuan")
	public String getClaInitSumYuan() {
		return claInitSumYuan;
	}
	@JsonSetter("claInitSumYuan")
	public void setClaInitSumYuan(String claInitSumYuan) {
		this.claInitSumYuan = claInitSumYuan;
	}
	@JsonProperty("claExpectInterestYuan")
	public String getClaExpectInterestYuan() {
		return claExpectInterestYuan;
	}
	@JsonSetter("claExpectInterestYuan")
	public void setClaExpectInterestYuan(String claExpectInterestYuan) {
		this.claExpectInterestYuan = claExpectInterestYuan;
	}
	@JsonProperty("claTransSumYuan")
	public String getClaTransSumYuan() {
		return claTransSumYuan;
	}
	@JsonSetter("claTransSumYuan")
	public void setClaTransSumYuan(String claTransSumYuan) {
		this.claTransSumYuan = claTransSumYuan;
	}
	@JsonProperty("claTransClaimSumYuan")
	public String getClaTransClaimSumYuan() {
		return claTransClaimSumYuan;
	}
	@JsonSetter("claTransClaimSumYuan")
	public void setClaTransClaimSumYuan(String claTransClaimSumYuan) {
		this.claTransClaimSumYuan = claTransClaimSumYuan;
	}
	@JsonProperty("surplusTotalNo")
	public String getSurplusTotalNo() {
		return surplusTotalNo;
	}
	@JsonSetter("surplusTotalNo")
	public void setSurplusTotalNo(String surplusTotalNo) {
		this.surplusTotalNo = surplusTotalNo;
	}
	@JsonProperty("surplusPrincipal")
	public String getSurplusPrincipal() {
		return surplusPrincipal;
	}
	@JsonSetter("surplusPrincipal")
	public void setSurplusPrincipal(String surplusPrincipal) {
		this.surplusPrincipal = surplusPrincipal;
	}
	@JsonProperty("shengyu")
	public String getShengyu() {
		return shengyu;
	}
	@JsonSetter("shengyu")
	public void setShengyu(String shengyu) {
		this.shengyu = shengyu;
	}
	@JsonProperty("claScheduleBorrower")
	public String getClaScheduleBorrower() {
		return claScheduleBorrower;
	}
	@JsonSetter("claScheduleBorrower")
	public void setClaScheduleBorrower(String claScheduleBorrower) {
		this.claScheduleBorrower = claScheduleBorrower;
	}
}
