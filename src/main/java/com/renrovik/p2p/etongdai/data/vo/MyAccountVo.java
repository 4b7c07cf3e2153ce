/*
 * Holds account money figures as six strings, each bound by Jackson 1.x to a JSON key spelled
 * exactly like its field through annotated getter/setter pairs. Nothing is parsed or checked, so a
 * missing key leaves null and callers turn the text into numbers. MyAccountBodyVO carries it as
 * its body. Because every pair shares one key, serializing an instance yields the same keys it was
 * read from.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyAccountVo implements Serializable{
	
	private static final long serialVersionUID = 8256443201844048986L;
	private String accountMoney;
	/**
	 * The key is spelled "vaildMoney" on both sides, so a response using any other spelling leaves
	 * this field null.
	 */
	private String vaildMoney;
	private String dueInMoney;
	private String freezeMoney;
	/**
	 * Bound to "sy" as text.
	 */
	private String sy;
	/**
	 * Bound to "avgSy" as text.
	 */
	private String avgSy;
	
	@JsonProperty("accountMoney")
	public String getAccountMoney() {
		return accountMoney;
	}
	@JsonSetter("accountMoney")
	public void setAccountMoney(String accountMoney) {
		this.accountMoney = accountMoney;
	}
	@JsonProperty("vaildMoney")
	public String getVaildMoney() {
		return vaildMoney;
	}
	@JsonSetter("vaildMoney")
	public void setVaildMoney(String vaildMoney) {
		this.vaildMoney = vaildMoney;
	}
	@JsonProperty("dueInMoney")
	public String getDueInMoney() {
		return dueInMoney;
	}
	@JsonSetter("dueInMoney")
	public void setDueInMoney(String dueInMoney) {
		this.dueInMoney = dueInMoney;
	}
	@JsonProperty("freezeMoney")
	public String getFreezeMoney() {
		return freezeMoney;
	}
	@JsonSetter("freezeMoney")
	public void setFreezeMoney(String freezeMoney) {
		this.freezeMoney = freezeMoney;
	}
	@JsonProperty("sy")
	public String getSy() {
		return sy;
	}
	@JsonSetter("sy")
	public void setSy(String sy) {
		this.sy = sy;
	}
	@JsonProperty("avgSy")
	public String getAvgSy() {
		return avgSy;
	}
	@JsonSetter("avgSy")
	public void setAvgSy(String avgSy) {
		this.avgSy = avgSy;
	}
	

}
