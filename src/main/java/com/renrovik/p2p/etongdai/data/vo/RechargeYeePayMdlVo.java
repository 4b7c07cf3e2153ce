/*
 * Holds five String values bound one to one to JSON keys of the same name: returnUrl, tranAmt,
 * merchantID, tradeNo and notifyUrl. None is checked or converted here.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class RechargeYeePayMdlVo {
	private String returnUrl;
	/**
	 * Keeping the amount as text passes it on exactly as the server wrote it, with no
	 * floating-point rounding on the way.
	 */
	private String tranAmt;
	private String merchantID;
	private String tradeNo;
	private String notifyUrl;
	@JsonProperty("returnUrl")
	public String getReturnUrl() {
		return returnUrl;
	}
	@JsonSetter("returnUrl")
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	@JsonProperty("tranAmt")
	public String getTranAmt() {
		return tranAmt;
	}
	@JsonSetter("tranAmt")
	public void setTranAmt(String tranAmt) {
		this.tranAmt = tranAmt;
	}
	/**
	 * Jackson matches keys case-sensitively, so only "merchantID" with this exact casing reaches
	 * the setter.
	 */
	@JsonProperty("merchantID")
	public String getMerchantID() {
		return merchantID;
	}
	@JsonSetter("merchantID")
	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}
	@JsonProperty("tradeNo")
	public String getTradeNo() {
		return tradeNo;
	}
	@JsonSetter("tradeNo")
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	@JsonProperty("notifyUrl")
	public String getNotifyUrl() {
		return notifyUrl;
	}
	@JsonSetter("notifyUrl")
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	

}
