/*
 * Holds one page of message-center results: paging values and a list of MyNewsListItemVo rows,
 * each bound by Jackson to a key equal to its field name. It has the same paging fields as
 * MyInvestMentVo, all kept as strings that callers parse before doing arithmetic. The getters and
 * setters only store and return values, so nothing is checked, trimmed or defaulted here.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 消息中心列表内容
 * 
 */
public class MyNewsItemVo implements Serializable{

	private static final long serialVersionUID = -1637362390185773056L;
	
	/**
	 * A missing key leaves each paging string null, not empty and not 0.
	 */
	private String beginRecordId;	//开始选择ID
	private String endRecordId;	//结束选择ID
	private String pageId;	//页面ID
	private String skipRecordNumber;	//跳过选择数
	private String totalRecordNum;//全部选择数在数据库里面
	private String pageRecordNum;	//单独页面选择数
	private String pageNum;	//页面数
	/**
	 * Holds the caller's list itself, not a copy; a missing list key leaves null rather than an
	 * empty list.
	 */
	private List<MyNewsListItemVo> list;//消息列表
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
	public List<MyNewsListItemVo> getList() {
		return list;
	}
	/**
	 * Replaces the whole list reference; entries are not merged with a previous page.
	 */
	@JsonSetter("list")
	public void setList(List<MyNewsListItemVo> list) {
		this.list = list;
	}
	
	
	
	
}
