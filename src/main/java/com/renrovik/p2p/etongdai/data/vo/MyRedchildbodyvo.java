/*
 * Holds one red-packet ticket as Jackson reads and writes it, with each key equal to its field
 * name. Fields mix primitive and boxed types. ticValue, ticState and ticUseState are primitives,
 * so a missing key leaves 0, which cannot be told apart from a real 0. The Long fields stay null
 * in the same case. ticCreateDate is a Date while ticEndDate and ticUseDate are Long values, so
 * callers handle the three times differently.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 我的红包主要面
 * 
 */
public class MyRedchildbodyvo implements Serializable{

	private static final long serialVersionUID = -6772586856105990251L;
	
	private String actName;
	private Long ticId;
	/**
	 * A double, so amounts carry binary rounding; for example 0.1 + 0.2 gives 0.30000000000000004,
	 * and sums of ticket values can drift by such amounts.
	 */
	private double ticValue;
	private String ticNo;
	/**
	 * Primitive int, so an absent state key reads as 0 and is never null.
	 */
	private int ticState;
	private int ticUseState;
	/**
	 * Jackson binds a Date by default from an epoch-millisecond number or a date string it
	 * recognizes, and writes it back as a number unless configured otherwise.
	 */
	private Date ticCreateDate;
	/**
	 * Unlike ticCreateDate, this time stays a raw Long and is never converted to a Date here.
	 */
	private Long ticEndDate;
	private Long ticUseDate;
	private String ticRemark;
	private String ticResource;
	
	@JsonProperty("actName")
	public String getActName() {
		return actName;
	}
	@JsonSetter("actName")
	public void setActName(String actName) {
		this.actName = actName;
	}
	@JsonProperty("ticId")
	public Long getTicId() {
		return ticId;
	}
	@JsonSetter("ticId")
	public void setTicId(Long ticId) {
		this.ticId = ticId;
	}
	@JsonProperty("ticValue")
	public double getTicValue() {
		return ticValue;
	}
	@JsonSetter("ticValue")
	public void setTicValue(double ticValue) {
		this.ticValue = ticValue;
	}
	@JsonProperty("ticNo")
	public String getTicNo() {
		return ticNo;
	}
	@JsonSetter("ticNo")
	public void setTicNo(String ticNo) {
		this.ticNo = ticNo;
	}
	@JsonProperty("ticState")
	public int getTicState() {
		return ticState;
	}
	@JsonSetter("ticState")
	public void setTicState(int ticState) {
		this.ticState = ticState;
	}
	@JsonProperty("ticUseState")
	public int getTicUseState() {
		return ticUseState;
	}
	@JsonSetter("ticUseState")
	public void setTicUseState(int ticUseState) {
		this.ticUseState = ticUseState;
	}
	
	@JsonProperty("ticCreateDate")
	public Date getTicCreateDate() {
		return ticCreateDate;
	}
	@JsonSetter("ticCreateDate")
	public void setTicCreateDate(Date ticCreateDate) {
		this.ticCreateDate = ticCreateDate;
	}
	@JsonProperty("ticEndDate")
	public Long getTicEndDate() {
		return ticEndDate;
	}
	@JsonSetter("ticEndDate")
	public void setTicEndDate(Long ticEndDate) {
		this.ticEndDate = ticEndDate;
	}
	
	@JsonProperty("ticUseDate")
	public Long getTicUseDate() {
		return ticUseDate;
	}
	@JsonSetter("ticUseDate")
	public void setTicUseDate(Long ticUseDate) {
		this.ticUseDate = ticUseDate;
	}
	@JsonProperty("ticRemark")
	public String getTicRemark() {
		return ticRemark;
	}
	@JsonSetter("ticRemark")
	public void setTicRemark(String ticRemark) {
		this.ticRemark = ticRemark;
	}
	@JsonProperty("ticResource")
	public String getTicResource() {
		return ticResource;
	}
	@JsonSetter("ticResource")
	public void setTicResource(String ticResource) {
		this.ticResource = ticResource;
	}
	
	
	
}
