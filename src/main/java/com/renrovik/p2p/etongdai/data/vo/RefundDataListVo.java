/*
 * Bean for one row of ten fields, eight strings and two java.util.Date values, with no Jackson
 * annotations, so any JSON binding uses the default getter and setter names.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.Date;

public class RefundDataListVo implements Serializable {

	private static final long serialVersionUID = 7175906035941295850L;
	private String claId; // 债权ID
	private String iteId; // 标的Id
	private String iteTitle; // 标的名称
	private String rescId; // 回款计划ID
	/**
	 * The getter returns and the setter stores the same Date instance, so changing that object
	 * elsewhere changes this row.
	 */
	private Date rescPlanDate; // 计划回款日期
	/**
	 * Amounts are strings as sent, unlike the two dates, so parse them before summing.
	 */
	private String rescPlanSumYuan; // 计划回款（元）
	private String rescRepaySumYuan; // 实际回款（元）
	/**
	 * Null until set; toString then prints "null" for it.
	 */
	private Date rescRepayTime; // 实际回款日期
	private String rescState; // 状态码
	private String rescStateFdName; // 状态码对应的显示名

	public String getClaId() {
		return claId;
	}

	public String getIteId() {
		return iteId;
	}

	public String getIteTitle() {
		return iteTitle;
	}

	public String getRescId() {
		return rescId;
	}

	public Date getRescPlanDate() {
		return rescPlanDate;
	}

	public String getRescPlanSumYuan() {
		return rescPlanSumYuan;
	}

	public String getRescRepaySumYuan() {
		return rescRepaySumYuan;
	}

	public Date getRescRepayTime() {
		return rescRepayTime;
	}

	public String getRescState() {
		return rescState;
	}

	public String getRescStateFdName() {
		return rescStateFdName;
	}

	public void setClaId(String claId) {
		this.claId = claId;
	}

	public void setIteId(String iteId) {
		this.iteId = iteId;
	}

	public void setIteTitle(String iteTitle) {
		this.iteTitle = iteTitle;
	}

	public void setRescId(String rescId) {
		this.rescId = rescId;
	}

	public void setRescPlanDate(Date rescPlanDate) {
		this.rescPlanDate = rescPlanDate;
	}

	public void setRescPlanSumYuan(String rescPlanSumYuan) {
		this.rescPlanSumYuan = rescPlanSumYuan;
	}

	public void setRescRepaySumYuan(String rescRepaySumYuan) {
		this.rescRepaySumYuan = rescRepaySumYuan;
	}

	public void setRescRepayTime(Date rescRepayTime) {
		this.rescRepayTime = rescRepayTime;
	}

	public void setRescState(String rescState) {
		this.rescState = rescState;
	}

	public void setRescStateFdName(String rescStateFdName) {
		this.rescStateFdName = rescStateFdName;
	}

	/**
	 * Output leaves out rescStateFdName and lists fields in its own order rather than declaration
	 * order.
	 */
	@Override
	public String toString() {
		return "RefundDataListVo [iteTitle=" + iteTitle + ", rescPlanSumYuan="
				+ rescPlanSumYuan + ", rescRepaySumYuan=" + rescRepaySumYuan
				+ ", rescPlanDate=" + rescPlanDate + ", rescRepayTime="
				+ rescRepayTime + ", rescState=" + rescState + ", iteId="
				+ iteId + ", rescId=" + rescId + ", claId=" + claId + "]";
	}

}
