/*
 * Holds one page of investment items: totalRecordNum as a string and a list of InvestmentItemVo,
 * each bound to the JSON key of the same name. It has the same shape as CapitalItemVo, with a
 * different element type.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 理财项目列表body
 */
public class InvestmentListVo implements Serializable {

	private static final long serialVersionUID = 4291653075422562774L;
	private String totalRecordNum;
	private List<InvestmentItemVo> list;

	@JsonProperty("totalRecordNum")
	public String getTotalRecordNum() {
		return totalRecordNum;
	}
	@JsonSetter("totalRecordNum")
	public void setTotalRecordNum(String totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
	@JsonProperty("list")
	public List<InvestmentItemVo> getList() {
		return list;
	}
	@JsonSetter("list")
	public void setList(List<InvestmentItemVo> list) {
		this.list = list;
	}
}
