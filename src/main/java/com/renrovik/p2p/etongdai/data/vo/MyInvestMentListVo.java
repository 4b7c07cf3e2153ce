/*
 * Holds one row of the investment list that MyInvestMentVo keeps under its list key. Each field's
 * JSON key equals its Java name and is given explicitly on every getter and setter, so renaming a
 * field or accessor leaves the wire format unchanged. Ids, amounts and the progress value stay
 * strings, and the five time fields are boxed Long values that stay null when their key is absent.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 查询投资列表
 * 
 */
public class MyInvestMentListVo implements Serializable{

	private static final long serialVersionUID = 3072437297635561574L;
	/**
	 * The id is kept as a string, so it is passed on exactly as given and never parsed as a
	 * number.
	 */
	private String claId;// 债权ID
	private String iteTitle;// 标的名称
	/**
	 * Kept as text, so a value such as 100.00 is returned exactly as written, with no rounding or
	 * reformatting.
	 */
	private String  claInitSumYuan;// 求购金额
	private String claScheduleBorrower;// 债权进度
	private String  claStateName;// 债权状态
	/**
	 * Every time field here is a boxed Long, so a missing key or JSON null leaves null rather than
	 * 0; check before unboxing or comparing.
	 */
	private Long claCreateTime;	//投标时间
	private Long iteRepayDeadline;// 还款日
	private Long claModifyTime; // 拿走时间
	private Long endTime; //截止时间
	private Long cloCreateTime;
	private String claTransSumYuan;//转让金额
	
	
	/**
	 * Accessors are not in field order; find a property by its key, not by position.
	 */
	@JsonProperty("claStateName")
	public String getClaStateName() {
		return claStateName;
	}
	@JsonSetter("claStateName")
	public void setClaStateName(String claStateName) {
		this.claStateName = claStateName;
	}
	@JsonProperty("iteTitle")
	public String getIteTitle() {
		return iteTitle;
	}
	@JsonSetter("iteTitle")
	public void setIteTitle(String iteTitle) {
		this.iteTitle = iteTitle;
	}
	@JsonProperty("claCreateTime")
	public Long getClaCreateTime() {
		return claCreateTime;
	}
	@JsonSetter("claCreateTime")
	public void setClaCreateTime(Long claCreateTime) {
		this.claCreateTime = claCreateTime;
	}
	@JsonProperty("claInitSumYuan")	
	public String getClaInitSumYuan() {
		return claInitSumYuan;
	}
	@JsonSetter("claInitSumYuan")
	public void setClaInitSumYuan(String claInitSumYuan) {
		this.claInitSumYuan = claInitSumYuan;
	}
	@JsonProperty("claScheduleBorrower")
	public String getClaScheduleBorrower() {
		return claScheduleBorrower;
	}
	@JsonSetter("claScheduleBorrower")
	public void setClaScheduleBorrower(String claScheduleBorrower) {
		this.claScheduleBorrower = claScheduleBorrower;
	}
	@JsonProperty("claId")
	public String getClaId() {
		return claId;
	}
	@JsonSetter("claId")
	public void setClaId(String claId) {
		this.claId = claId;
	}
	@JsonProperty("iteRepayDeadline")
	public Long getIteRepayDeadline() {
		return iteRepayDeadline;
	}
	@JsonSetter("iteRepayDeadline")
	public void setIteRepayDeadline(Long iteRepayDeadline) {
		this.iteRepayDeadline = iteRepayDeadline;
	}
	@JsonProperty("claModifyTime")
	public Long getClaModifyTime() {
		return claModifyTime;
	}
	@JsonSetter("claModifyTime")
	public void setClaModifyTime(Long claModifyTime) {
		this.claModifyTime = claModifyTime;
	}
	@JsonProperty("endTime")
	public Long getEndTime() {
		return endTime;
	}
	@JsonSetter("endTime")
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	@JsonProperty("cloCreateTime")
	public Long getCloCreateTime() {
		return cloCreateTime;
	}
	@JsonSetter("cloCreateTime")
	public void setCloCreateTime(Long cloCreateTime) {
		this.cloCreateTime = cloCreateTime;
	}
	/**
	 * Like the other amounts, the transfer sum is text and needs parsing before any arithmetic.
	 */
	@JsonProperty("claTransSumYuan")
	public String getClaTransSumYuan() {
		return claTransSumYuan;
	}
	@JsonSetter("claTransSumYuan")
	public void setClaTransSumYuan(String claTransSumYuan) {
		this.claTransSumYuan = claTransSumYuan;
	}
	
	
	
	
}
