/*
 * Holds one page of RefundDataListVo rows plus int paging counters from JSON. Jackson 1
 * annotations on the getters name the keys written, and those on the setters name the keys read.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class RefundDataBodyVo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Counters are ints, so a missing key leaves 0 and a caller cannot tell an absent value from a
	 * real zero.
	 */
	private int beginRecordId; // 起始记录下标
	private List<RefundDataListVo> dataList; // 回款数据
	private int endRecordId; // 结束记录下标
	/**
	 * Nothing here checks that pageId, pageNum, totalRecordNum and the list size agree; all are
	 * taken as sent.
	 */
	private int pageId; // 当前页下标
	private int pageNum; // 总页数
	private int pageRecordNum; // 该页显示记录数
	private int skipRecordNumber; // 跳过记录数
	private int totalRecordNum; // 总记录数

	@JsonProperty("beginRecordId")
	public int getBeginRecordId() {
		return beginRecordId;
	}

	/**
	 * The rows travel under the JSON key "list" while the field and accessors say dataList;
	 * changing the annotation string changes which key is bound.
	 */
	@JsonProperty("list")
	public List<RefundDataListVo> getDataList() {
		return dataList;
	}

	@JsonProperty("endRecordId")
	public int getEndRecordId() {
		return endRecordId;
	}

	@JsonProperty("pageId")
	public int getPageId() {
		return pageId;
	}

	@JsonProperty("pageNum")
	public int getPageNum() {
		return pageNum;
	}

	@JsonProperty("pageRecordNum")
	public int getPageRecordNum() {
		return pageRecordNum;
	}

	@JsonProperty("skipRecordNumber")
	public int getSkipRecordNumber() {
		return skipRecordNumber;
	}

	@JsonProperty("totalRecordNum")
	public int getTotalRecordNum() {
		return totalRecordNum;
	}

	@JsonSetter("beginRecordId")
	public void setBeginRecordId(int beginRecordId) {
		this.beginRecordId = beginRecordId;
	}

	/**
	 * Uses the same key as the getter, so a read followed by a write keeps "list".
	 */
	@JsonSetter("list")
	public void setDataList(List<RefundDataListVo> dataList) {
		this.dataList = dataList;
	}

	@JsonSetter("endRecordId")
	public void setEndRecordId(int endRecordId) {
		this.endRecordId = endRecordId;
	}

	@JsonSetter("pageId")
	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	@JsonSetter("pageNum")
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	@JsonSetter("pageRecordNum")
	public void setPageRecordNum(int pageRecordNum) {
		this.pageRecordNum = pageRecordNum;
	}

	@JsonSetter("skipRecordNumber")
	public void setSkipRecordNumber(int skipRecordNumber) {
		this.skipRecordNumber = skipRecordNumber;
	}

	@JsonSetter("totalRecordNum")
	public void setTotalRecordNum(int totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}

}
