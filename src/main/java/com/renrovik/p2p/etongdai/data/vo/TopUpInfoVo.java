/*
 * Holds a top-up response that Jackson 1.x maps to and from the JSON keys rechargeYeePayMdl,
 * fullUrl, encryptkey, data and merchantaccount through annotated getter and setter pairs. A
 * nested object goes into rechargeYeePayMdl and the other keys are kept as plain strings. Nothing
 * is validated, so any key missing from the JSON leaves its field null.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopUpInfoVo {
	
	@JsonProperty("rechargeYeePayMdl")  
	public RechargeYeePayMdlVo getRechargeYeePayMdl() {
		return rechargeYeePayMdl;
	}

	@JsonSetter("rechargeYeePayMdl")
	public void setRechargeYeePayMdl(RechargeYeePayMdlVo rechargeYeePayMdl) {
		this.rechargeYeePayMdl = rechargeYeePayMdl;
	}

	/**
	 * The JSON key is fullUrl while the accessor names spell URL in capitals; the annotations fix
	 * the wire name, so renaming these methods does not change the key.
	 */
	@JsonProperty("fullUrl")  
	public String getFullURL() {
		return fullURL;
	}

	@JsonSetter("fullUrl")
	public void setFullURL(String fullURL) {
		this.fullURL = fullURL;
	}
	
	@JsonProperty("encryptkey")  
	public String getEncryptkey() {
		return encryptkey;
	}

	@JsonSetter("encryptkey")
	public void setEncryptkey(String encryptkey) {
		this.encryptkey = encryptkey;
	}
	
	@JsonProperty("data")  
	public String getData() {
		return data;
	}

	@JsonSetter("data")
	public void setData(String data) {
		this.data = data;
	}
	
	@JsonProperty("merchantaccount")  
	public String getMerchantaccount() {
		return merchantaccount;
	}

	@JsonSetter("merchantaccount")
	public void setMerchantaccount(String merchantaccount) {
		this.merchantaccount = merchantaccount;
	}
	
	private RechargeYeePayMdlVo rechargeYeePayMdl;
	private String fullURL;
	private String encryptkey;
	private String data;
	private String merchantaccount;

}
