/*
 * Holds one page of investment results: paging values plus a list of MyInvestMentListVo rows, each
 * bound by Jackson to a key equal to its field name. The paging values are all strings, so callers
 * must parse them before any arithmetic and handle null when a key is missing. An absent list key
 * leaves the list null rather than empty, so check it before iterating.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 *查询投资列表body和decode 
 * 
 */
public class MyInvestMentVo implements Serializable{

	private static final long serialVersionUID = -2381142898275630652L;
	/**
	 * The paging fields match those of MyInvestMentDetail's sibling MyNewsItemVo, and only the row
	 * type differs.
	 */
	private String beginRecordId;	
	private String endRecordId;
	private String pageId;
	private String skipRecordNumber;
	private String totalRecordNum;
	private String pageRecordNum;
	private String pageNum;
	private List<MyInvestMentListVo> list;
	@JsonProperty("totalRecordNum")
	public String getTotalRecordNum() {
		return totalRecordNum;
	}
	@JsonSetter("totalRecordNum")
	public void setTotalRecordNum(String totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
	@JsonProperty("pageRecordNum")
	public String getPageRecordNum() {
		return pageRecordNum;
	}
	@JsonSetter("pageRecordNum")
	public void setPageRecordNum(String pageRecordNum) {
		this.pageRecordNum = pageRecordNum;
	}
	@JsonProperty("pageNum")
	public String getPageNum() {
		return pageNum;
	}
	@JsonSetter("pageNum")
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	
	
	@JsonProperty("pageId")
	public String getPageId() {
		return pageId;
	}
	@JsonSetter("pageId")
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	@JsonProperty("beginRecordId")
	public String getBeginRecordId() {
		return beginRecordId;
	}
	@JsonSetter("beginRecordId")
	public void setBeginRecordId(String beginRecordId) {
		this.beginRecordId = beginRecordId;
	}
	@JsonProperty("skipRecordNumber")
	public String getSkipRecordNumber() {
		return skipRecordNumber;
	}
	@JsonSetter("skipRecordNumber")
	public void setSkipRecordNumber(String skipRecordNumber) {
		this.skipRecordNumber = skipRecordNumber;
	}
	@JsonProperty("endRecordId")
	public String getEndRecordId() {
		return endRecordId;
	}
	@JsonSetter("endRecordId")
	public void setEndRecordId(String endRecordId) {
		this.endRecordId = endRecordId;
	}
	@JsonProperty("list")
	public List<MyInvestMentListVo> getList() {
		return list;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getList.
	 */
	@JsonSetter("list")
	public void setList(List<MyInvestMentListVo> list) {
		this.list = list;
	}
	
	
	
	
}
