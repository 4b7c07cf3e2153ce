/*
 * Holds one page of fund-detail entries: the total record count as a string and the
 * CapitalListItemVo entries, bound to the JSON keys totalRecordNum and list.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 资金明细列表body
 */
public class CapitalItemVo implements Serializable {

	private static final long serialVersionUID = -1377517224403332886L;
	/**
	 * Kept apart from list.size() and held as text, so any paging comparison must parse it first
	 * and handle null.
	 */
	private String totalRecordNum;
	private List<CapitalListItemVo> list;

	@JsonProperty("totalRecordNum")
	public String getTotalRecordNum() {
		return totalRecordNum;
	}
	@JsonSetter("totalRecordNum")
	public void setTotalRecordNum(String totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
	@JsonProperty("list")
	public List<CapitalListItemVo> getList() {
		return list;
	}
	@JsonSetter("list")
	public void setList(List<CapitalListItemVo> list) {
		this.list = list;
	}
}
