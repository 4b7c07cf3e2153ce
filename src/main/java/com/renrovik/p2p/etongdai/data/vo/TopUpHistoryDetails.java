/*
 * Maps one row of four string fields to and from JSON, with each getter and setter pair bound to
 * one key; the class is not Serializable and has no toString.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopUpHistoryDetails {

	/**
	 * This key starts with afr while arfCreateTime and arfStateName start with arf; each
	 * annotation string must match the key that is sent character for character.
	 */
	private String afrSumYuan;
	private String arfCreateTime;
	private String arfStateName;
	private String recOrderNo;

	@JsonProperty("afrSumYuan")
	public String getAfrSumYuan() {
		return afrSumYuan;
	}

	@JsonProperty("arfCreateTime")
	public String getArfCreateTime() {
		return arfCreateTime;
	}

	@JsonProperty("arfStateName")
	public String getArfStateName() {
		return arfStateName;
	}

	@JsonProperty("recOrderNo")
	public String getRecOrderNo() {
		return recOrderNo;
	}

	@JsonSetter("afrSumYuan")
	public void setAfrSumYuan(String afrSumYuan) {
		this.afrSumYuan = afrSumYuan;
	}

	@JsonSetter("arfCreateTime")
	public void setArfCreateTime(String arfCreateTime) {
		this.arfCreateTime = arfCreateTime;
	}

	@JsonSetter("arfStateName")
	public void setArfStateName(String arfStateName) {
		this.arfStateName = arfStateName;
	}

	@JsonSetter("recOrderNo")
	public void setRecOrderNo(String recOrderNo) {
		this.recOrderNo = recOrderNo;
	}

	
}
