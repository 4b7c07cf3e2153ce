/*
 * Maps one JSON row of four string fields to a bean, with Jackson 1 annotations pinning each
 * accessor to its own key; toString prints all four values.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashHistoryBodyVo implements Serializable {

	
	/**
	 * All four values stay raw strings, including the amounts and the time, so number or date
	 * handling falls to the caller and no format is checked here.
	 */
	private String witCreateTime;
	private String witSumYuan;
	private String witHandlingChargeYuan;
	private String witStateName;

	@JsonProperty("witCreateTime")
	public String getWitCreateTime() {
		return witCreateTime;
	}

	@JsonProperty("witHandlingChargeYuan")
	public String getWitHandlingChargeYuan() {
		return witHandlingChargeYuan;
	}

	@JsonProperty("witStateName")
	public String getWitStateName() {
		return witStateName;
	}

	@JsonProperty("witSumYuan")
	public String getWitSumYuan() {
		return witSumYuan;
	}

	/**
	 * Jackson calls the setters when reading input; a key that is absent leaves its field null.
	 */
	@JsonSetter("witCreateTime")
	public void setWitCreateTime(String witCreateTime) {
		this.witCreateTime = witCreateTime;
	}

	@JsonSetter("witHandlingChargeYuan")
	public void setWitHandlingChargeYuan(String witHandlingChargeYuan) {
		this.witHandlingChargeYuan = witHandlingChargeYuan;
	}

	@JsonSetter("witStateName")
	public void setWitStateName(String witStateName) {
		this.witStateName = witStateName;
	}

	@JsonSetter("witSumYuan")
	public void setWitSumYuan(String witSumYuan) {
		this.witSumYuan = witSumYuan;
	}

	@Override
	public String toString() {
		return "CashHistoryBodyVo [witCreateTime=" + witCreateTime
				+ ", witSumYuan=" + witSumYuan + ", witHandlingChargeYuan="
				+ witHandlingChargeYuan + ", witStateName=" + witStateName
				+ "]";
	}

}
