/*
 * Holds one page of MyRedchildbodyvo records together with the paging counters that arrived with
 * them, and is filled and read by Jackson 1.x through the annotated accessors. Each getter carries
 * @JsonProperty and each setter @JsonSetter with a key equal to the field name, so the JSON keys
 * match the Java names one for one. The annotation values, not the method names, fix the wire
 * keys.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyRedchildvo implements Serializable{

	
	/**
	 * Pinning the serialization version keeps Java-serialized copies readable after the class
	 * changes; altering this number makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 2102887010059699511L;
	private int   totalRecordNum;     //总记录数
	private int  pageRecordNum;      //每页记录数
	private int  pageNum;            //页数
	private int  pageId;             //第几页
	/**
	 * beginRecordId and endRecordId are boxed Long, so they stay null when the JSON lacks their
	 * keys, while the int counters above and skipRecordNumber fall back to 0.
	 */
	private Long  beginRecordId;      //开始记录
	private int  skipRecordNumber;   //跳过条数
	private Long  endRecordId;        //结束记录
	/**
	 * Stays null, not empty, when the response carries no "list" key, so callers must check it
	 * before iterating.
	 */
	private List<MyRedchildbodyvo>   list;          //数据列表
	@JsonProperty("totalRecordNum")
	public int getTotalRecordNum() {
		return totalRecordNum;
	}
	@JsonSetter("totalRecordNum")
	public void setTotalRecordNum(int totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
	@JsonProperty("pageRecordNum")
	public int getPageRecordNum() {
		return pageRecordNum;
	}
	@JsonSetter("pageRecordNum")
	public void setPageRecordNum(int pageRecordNum) {
		this.pageRecordNum = pageRecordNum;
	}
	@JsonProperty("pageNum")
	public int getPageNum() {
		return pageNum;
	}
	@JsonSetter("pageNum")
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	@JsonProperty("pageId")
	public int getPageId() {
		return pageId;
	}
	@JsonSetter("pageId")
	public void setPageId(int pageId) {
		this.pageId = pageId;
	}
	@JsonProperty("beginRecordId")
	public Long getBeginRecordId() {
		return beginRecordId;
	}
	@JsonSetter("beginRecordId")
	public void setBeginRecordId(Long beginRecordId) {
		this.beginRecordId = beginRecordId;
	}
	@JsonProperty("skipRecordNumber")
	public int getSkipRecordNumber() {
		return skipRecordNumber;
	}
	@JsonSetter("skipRecordNumber")
	public void setSkipRecordNumber(int skipRecordNumber) {
		this.skipRecordNumber = skipRecordNumber;
	}
	@JsonProperty("endRecordId")
	public Long getEndRecordId() {
		return endRecordId;
	}
	@JsonSetter("endRecordId")
	public void setEndRecordId(Long endRecordId) {
		this.endRecordId = endRecordId;
	}
	
	@JsonProperty("list")
	public List<MyRedchildbodyvo> getList() {
		return list;
	}
	
	@JsonSetter("list")
	public void setList(List<MyRedchildbodyvo> list) {
		this.list = list;
	}
	

}
