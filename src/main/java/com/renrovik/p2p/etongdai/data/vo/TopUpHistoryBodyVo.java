/*
 * Holds one page of TopUpHistoryDetails rows plus paging counters read from JSON, with each
 * accessor bound to a key of the same name. Unlike RefundDataBodyVo, every counter here is a
 * String and the class is not Serializable.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopUpHistoryBodyVo{
	
	/**
	 * Counters stay strings as sent, so paging math needs Integer.parseInt or similar, which
	 * throws on null or non-numeric text; a missing key leaves null, not 0.
	 */
	private String beginRecordId; //起始记录下标
	private String endRecordId; //结束记录下标
	/**
	 * Stored by reference, null when the key is absent and empty for an empty JSON array.
	 */
	private List<TopUpHistoryDetails> list; //充值记录
	private String pageId; //当前页下标
	private String pageNum; //总页数
	private String pageRecordNum; //该页显示记录数
	private String skipRecordNumber; //跳过记录数
	private String totalRecordNum; //总记录数
	
	@JsonProperty("beginRecordId")
	public String getBeginRecordId() {
		return beginRecordId;
	}
	@JsonProperty("endRecordId")
	public String getEndRecordId() {
		return endRecordId;
	}
	@JsonProperty("list")
	public List<TopUpHistoryDetails> getList() {
		return list;
	}
	@JsonProperty("pageId")
	public String getPageId() {
		return pageId;
	}
	@JsonProperty("pageNum")
	public String getPageNum() {
		return pageNum;
	}
	@JsonProperty("pageRecordNum")
	public String getPageRecordNum() {
		return pageRecordNum;
	}
	@JsonProperty("skipRecordNumber")
	public String getSkipRecordNumber() {
		return skipRecordNumber;
	}
	@JsonProperty("totalRecordNum")
	public String getTotalRecordNum() {
		return totalRecordNum;
	}
	/**
	 * Setter annotations name the keys read on input and getter annotations the keys written on
	 * output; each pair uses the same key.
	 */
	@JsonSetter("beginRecordId")
	public void setBeginRecordId(String beginRecordId) {
		this.beginRecordId = beginRecordId;
	}
	@JsonSetter("endRecordId")
	public void setEndRecordId(String endRecordId) {
		this.endRecordId = endRecordId;
	}
	@JsonSetter("list")
	public void setList(List<TopUpHistoryDetails> list) {
		this.list = list;
	}
	@JsonSetter("pageId")
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	@JsonSetter("pageNum")
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	@JsonSetter("pageRecordNum")
	public void setPageRecordNum(String pageRecordNum) {
		this.pageRecordNum = pageRecordNum;
	}
	@JsonSetter("skipRecordNumber")
	public void setSkipRecordNumber(String skipRecordNumber) {
		this.skipRecordNumber = skipRecordNumber;
	}
	@JsonSetter("totalRecordNum")
	public void setTotalRecordNum(String totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
	
	
}
