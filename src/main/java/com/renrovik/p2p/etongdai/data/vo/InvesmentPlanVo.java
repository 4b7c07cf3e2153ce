/*
 * Holds a planned date, principal and interest amounts, and a state name, mapped to the JSON keys
 * rescPlanDate, rescPlanPrincipalYuan, rescPlanInterestYuan and rescStateFdName.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 用户投资理财产品详情model
 */
public class InvesmentPlanVo implements Serializable {

	private static final long serialVersionUID = -5893546886478850057L;
	// 预期收益日期
	private Date rescPlanDate;
	// （内部）投资人应得本金
	private double rescPlanPrincipalYuan;
	// （内部）投资人应得利息
	private double rescPlanInterestYuan;
	// 标状态
	private String rescStateFdName;

	/**
	 * @return rescPlanDate
	 */
	@JsonProperty("rescPlanDate")
	public Date getDate() {
		// The key rescPlanDate is bound to getDate and setDate, so the method names do not match
		// the key; Jackson's default Date handling does the parsing.
		return rescPlanDate;
	}

	/**
	 * @param rescPlanDate
	 */
	@JsonSetter("rescPlanDate")
	public void setDate(Date rescPlanDate) {
		this.rescPlanDate = rescPlanDate;
	}

	/**
	 * @return rescPlanPrincipalYuan
	 */
	@JsonProperty("rescPlanPrincipalYuan")
	public Double getRescPlanPrincipalYuan() {
		// The two amounts are primitive doubles: a key absent from the JSON leaves 0.0, and the
		// getters box that value into a non-null Double.
		return rescPlanPrincipalYuan;
	}

	/**
	 * @param rescPlanPrincipalYuan
	 */
	@JsonSetter("rescPlanPrincipalYuan")
	public void setRescPlanPrincipalYuan(Double rescPlanPrincipalYuan) {
		// Unboxes the argument into the primitive field, so passing null throws
		// NullPointerException rather than storing null.
		this.rescPlanPrincipalYuan = rescPlanPrincipalYuan;
	}

	/**
	 * @return rescPlanInterestYuan
	 */
	@JsonProperty("rescPlanInterestYuan")
	public Double getRescPlanInterestYuan() {
		return rescPlanInterestYuan;
	}

	/**
	 * @param rescPlanInterestYuan
	 */
	@JsonSetter("rescPlanInterestYuan")
	public void setRescPlanInterestYuan(Double rescPlanInterestYuan) {
		this.rescPlanInterestYuan = rescPlanInterestYuan;
	}

	/**
	 * @return rescStateFdName
	 */
	@JsonProperty("rescStateFdName")
	public String getRescStateFdName() {
		return rescStateFdName;
	}

	/**
	 * @param rescStateFdName
	 */
	@JsonSetter("rescStateFdName")
	public void setRescStateFdName(String rescStateFdName) {
		this.rescStateFdName = rescStateFdName;
	}

}
