/*
 * Serializable bean of two monthly sum strings and a list of strings with no Jackson annotations,
 * so JSON binding uses the names actualSumYuanMonth, list and planSumYuanMonth.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

public class RefundCalendarBodyVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String actualSumYuanMonth; // 月实际回款金额
	/**
	 * Each entry is a bare String; no structure is parsed from it here.
	 */
	private List<String> list; // 回款数据
	private String planSumYuanMonth; // 月计划回款金额

	public String getActualSumYuanMonth() {
		return actualSumYuanMonth;
	}

	public List<String> getList() {
		return list;
	}

	public String getPlanSumYuanMonth() {
		return planSumYuanMonth;
	}

	public void setActualSumYuanMonth(String actualSumYuanMonth) {
		this.actualSumYuanMonth = actualSumYuanMonth;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public void setPlanSumYuanMonth(String planSumYuanMonth) {
		this.planSumYuanMonth = planSumYuanMonth;
	}

}
