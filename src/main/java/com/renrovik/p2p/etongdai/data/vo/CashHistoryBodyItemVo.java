/*
 * Holds a list of CashHistoryBodyVo rows plus a record count read from JSON, with Jackson 1
 * annotations binding each getter and setter to the same key.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashHistoryBodyItemVo implements Serializable {

	
	private List<CashHistoryBodyVo> list;
	/**
	 * The count stays a String exactly as received, so it must be parsed before any arithmetic,
	 * and a missing key leaves it null.
	 */
	private String totalRecordNum;

	@JsonProperty("list")
	public List<CashHistoryBodyVo> getList() {
		return list;
	}

	@JsonProperty("totalRecordNum")
	public String getTotalRecordNum() {
		return totalRecordNum;
	}

	@JsonSetter("list")
	public void setList(List<CashHistoryBodyVo> list) {
		this.list = list;
	}

	@JsonSetter("totalRecordNum")
	public void setTotalRecordNum(String totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}

}
