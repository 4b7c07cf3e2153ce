/*
 * Holds one investment's detail record as Jackson 1.x reads and writes it. Each private field is
 * reached only through its getter and setter. Annotations on those accessors tie a Java name to a
 * JSON key that often differs, such as annualInterestRate to iteYearRate or investAmount to
 * claInitSumYuan. Money, rate, count and date values are all kept as strings, so nothing is parsed
 * or rounded here and callers convert when they need numbers. Instances sit under the body key of
 * MyInvestMentDetailBodyVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 投资详情数据 body
 * 
 */
public class MyInvestMentDetail implements Serializable{

	private static final long serialVersionUID = -4942497102822016413L;
	/**
	 * Stored under this Java name but read from and written to the key iteYearRate through the
	 * accessors below.
	 */
	private String annualInterestRate;  //年化收益率
	private String itemTitle;  //标的名称
	private String investAmount;  //已投资金额
	/**
	 * Filled from the key surplusProfitYuan, not from a key named after this field.
	 */
	private String totleAmount;	//总金额
	private String repayPrincipal;	//已还本金
	private String repayInterest;	//已还利息
	private String outstandingPrincipal; //待还本金
	private String outstandingInterest;	//待还利息
	private String overdueDays;	//逾期天数
	private String edate;	//逾期时间
	private String projectzt;//项目状态
	private String rsbTotalNo;//已还总期数
	private String surplusTotalNo;//剩余总期数
	private String iteRepayDate;//每月还款日
	private String lateCharge; //逾期罚息
	private String claInterestTime;//计息时间
	/**
	 * The only field held as a boxed Long; a missing or null key leaves it null, so unboxing it
	 * without a check throws NullPointerException.
	 */
	private Long claModifyTime;
	private String iteRepayIntervalName;
	private String claState;//债权状态
	
	
	/**
	 * 年化收益率
	 */
	@JsonProperty("iteYearRate")
	public String getAnnualInterestRate() {
		return annualInterestRate;
	}
	@JsonSetter("iteYearRate")
	public void setAnnualInterestRate(String annualInterestRate) {
		this.annualInterestRate = annualInterestRate;
	}
	@JsonProperty("iteTitle")
	public String getItemTitle() {
		return itemTitle;
	}
	
	@JsonSetter("iteTitle")
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	/**
	 * The field name investAmount never appears in JSON; claInitSumYuan is the key in both
	 * directions.
	 */
	@JsonProperty("claInitSumYuan")
	public String getInvestAmount() {
		return investAmount;
	}
	
	@JsonSetter("claInitSumYuan")
	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}
	@JsonProperty("surplusProfitYuan")
	public String getTotleAmount() {
		return totleAmount;
	}
	@JsonSetter("surplusProfitYuan")
	public void setTotleAmount(String totleAmount) {
		this.totleAmount = totleAmount;
	}
	@JsonProperty("rsbPrincipalYuan")
	public String getRepayPrincipal() {
		return repayPrincipal;
	}
	@JsonSetter("rsbPrincipalYuan")
	public void setRepayPrincipal(String repayPrincipal) {
		this.repayPrincipal = repayPrincipal;
	}
	@JsonProperty("rsbInterestYuan")
	public String getRepayInterest() {
		return repayInterest;
	}
	@JsonSetter("rsbInterestYuan")
	public void setRepayInterest(String repayInterest) {
		this.repayInterest = repayInterest;
	}
	@JsonProperty("surplusPrincipalYuan")
	public String getOutstandingPrincipal() {
		return outstandingPrincipal;
	}
	@JsonSetter("surplusPrincipalYuan")
	public void setOutstandingPrincipal(String outstandingPrincipal) {
		this.outstandingPrincipal = outstandingPrincipal;
	}
	
	@JsonProperty("surplusInterestYuan")
	public String getOutstandingInterest() {
		return outstandingInterest;
	}
	@JsonSetter("surplusInterestYuan")
	public void setOutstandingInterest(String outstandingInterest) {
		this.outstandingInterest = outstandingInterest;
	}
	@JsonProperty("overdueDays")
	public String getOverdueDays() {
		return overdueDays;
	}
	@JsonSetter("overdueDays")
	public void setOverdueDays(String overdueDays) {
		this.overdueDays = overdueDays;
	}
	/**
	 * 逾期罚息
	 */
	public String getLateCharge() {
		return lateCharge;
	}
	/**
	 * getLateCharge carries no annotation, yet output still uses the key lateCharge because the
	 * bean name taken from the getter matches this setter's key.
	 */
	@JsonSetter("lateCharge")
	public void setLateCharge(String lateCharge) {
		this.lateCharge = lateCharge;
	}
	/**
	 * Unannotated like getLateCharge; the bean name edate matches the setter's key, so the value
	 * is written back under the same name it was read from.
	 */
	public String getEdate() {
		return edate;
	}
	@JsonSetter("edate")
	public void setEdate(String edate) {
		this.edate = edate;
	}
	
	/**
	 * The status text comes from claStateFdName, while the separate key claState fills claState
	 * below, so the two fields can hold different values.
	 */
	@JsonProperty("claStateFdName")
	public String getProjectzt() {
		return projectzt;
	}
	
	@JsonSetter("claStateFdName")
	public void setProjectzt(String projectzt) {
		this.projectzt = projectzt;
	}
	@JsonProperty("rsbTotalNo")
	public String getRsbTotalNo() {
		return rsbTotalNo;
	}
	@JsonSetter("rsbTotalNo")
	public void setRsbTotalNo(String rsbTotalNo) {
		this.rsbTotalNo = rsbTotalNo;
	}
	
	@JsonProperty("surplusTotalNo")
	public String getSurplusTotalNo() {
		return surplusTotalNo;
	}
	
	@JsonSetter("surplusTotalNo")
	public void setSurplusTotalNo(String surplusTotalNo) {
		this.surplusTotalNo = surplusTotalNo;
	}
	
	@JsonProperty("iteRepayDate")
	public String getIteRepayDate() {
		return iteRepayDate;
	}
	@JsonSetter("iteRepayDate")
	public void setIteRepayDate(String iteRepayDate) {
		this.iteRepayDate = iteRepayDate;
	}
	@JsonProperty("iteRepayIntervalName")
	public String getIteRepayIntervalName() {
		return iteRepayIntervalName;
	}
	@JsonSetter("iteRepayIntervalName")
	public void setIteRepayIntervalName(String iteRepayIntervalName) {
		this.iteRepayIntervalName = iteRepayIntervalName;
	}
	
	@JsonProperty("claState")
	public String getClaState() {
		return claState;
	}
	@JsonSetter("claState")
	public void setClaState(String claState) {
		this.claState = claState;
	}
	/**
	 * Boxed so that an absent time stays null instead of becoming 0.
	 */
	@JsonProperty("claModifyTime")
	public Long getClaModifyTime() {
		return claModifyTime;
	}
	@JsonSetter("claModifyTime")
	public void setClaModifyTime(Long claModifyTime) {
		this.claModifyTime = claModifyTime;
	}
	
	
	

	
	
	
	
}
