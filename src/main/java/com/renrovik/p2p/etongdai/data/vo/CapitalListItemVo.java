/*
 * Represents one fund-detail entry with praId, fufType, fufTypeName, fufSumYuan, fufCreateTime and
 * fufDesc. Jackson binds each field to a JSON key of the same name. Every field is a String except
 * the creation time.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 资金明细
 */
public class CapitalListItemVo implements Serializable {

	private static final long serialVersionUID = -62946652435111410L;
	private String praId;
	private String fufType;
	private String fufTypeName;
	/**
	 * The amount arrives as text and is stored unchanged, so display or summing code must parse or
	 * format it.
	 */
	private String fufSumYuan;
	/**
	 * Boxed Long, so an absent or null creation time stays null instead of becoming 0; unboxing it
	 * without a null check throws NullPointerException.
	 */
	private Long fufCreateTime;
	private String fufDesc;

	@JsonProperty("praId")
	public String getPraId() {
		return praId;
	}
	@JsonSetter("praId")
	public void setPraId(String praId) {
		this.praId = praId;
	}
	@JsonProperty("fufType")
	public String getFufType() {
		return fufType;
	}
	@JsonSetter("fufType")
	public void setFufType(String fufType) {
		this.fufType = fufType;
	}
	@JsonProperty("fufTypeName")
	public String getFufTypeName() {
		return fufTypeName;
	}
	@JsonSetter("fufTypeName")
	public void setFufTypeName(String fufTypeName) {
		this.fufTypeName = fufTypeName;
	}
	@JsonProperty("fufSumYuan")
	public String getFufSumYuan() {
		return fufSumYuan;
	}
	@JsonSetter("fufSumYuan")
	public void setFufSumYuan(String fufSumYuan) {
		this.fufSumYuan = fufSumYuan;
	}
	@JsonProperty("fufCreateTime")
	public Long getFufCreateTime() {
		return fufCreateTime;
	}
	@JsonSetter("fufCreateTime")
	public void setFufCreateTime(Long fufCreateTime) {
		this.fufCreateTime = fufCreateTime;
	}
	@JsonProperty("fufDesc")
	public String getFufDesc() {
		return fufDesc;
	}
	@JsonSetter("fufDesc")
	public void setFufDesc(String fufDesc) {
		this.fufDesc = fufDesc;
	}
}
