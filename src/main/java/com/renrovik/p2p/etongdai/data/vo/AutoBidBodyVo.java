/*
 * A plain bean for an auto-bid payload. Its scalar settings are kept as strings, with a nested
 * AutoBidMdl and lists of AutoBidIncomeInterval and AutoBidItemList entries. It has no Jackson
 * annotations, so any mapper must match JSON keys to the bean property names, for example limitUp
 * through setLimitUp. Nothing is parsed or validated here, and numeric values stay as text until a
 * caller converts them.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

public class AutoBidBodyVo implements Serializable {
	/**
	 * accountRetentionAmount, autoBidQuota and openClose also exist on AutoBidMdl. The two copies
	 * are separate fields, and setting one never changes the other.
	 */
	private String accountRetentionAmount;
	private AutoBidMdl autoBidMdl;
	private String autoBidQuota;
	/**
	 * Both lists are stored by reference and are null until set, so check them before iterating.
	 */
	private List<AutoBidIncomeInterval> incomeInterval;
	private List<AutoBidItemList> itemList;
	private String limitDown;
	private String limitUp;
	private String monthLimit;
	private String openClose;
	private String yearRateInterval;
	
	public String getAccountRetentionAmount() {
		return accountRetentionAmount;
	}
	public AutoBidMdl getAutoBidMdl() {
		return autoBidMdl;
	}
	public String getAutoBidQuota() {
		return autoBidQuota;
	}
	public List<AutoBidIncomeInterval> getIncomeInterval() {
		return incomeInterval;
	}
	public List<AutoBidItemList> getItemList() {
		return itemList;
	}
	
	public String getLimitDown() {
		return limitDown;
	}
	public String getLimitUp() {
		return limitUp;
	}
	public String getMonthLimit() {
		return monthLimit;
	}
	public String getOpenClose() {
		return openClose;
	}
	public String getYearRateInterval() {
		return yearRateInterval;
	}
	public void setAccountRetentionAmount(String accountRetentionAmount) {
		this.accountRetentionAmount = accountRetentionAmount;
	}
	public void setAutoBidMdl(AutoBidMdl autoBidMdl) {
		this.autoBidMdl = autoBidMdl;
	}
	public void setAutoBidQuota(String autoBidQuota) {
		this.autoBidQuota = autoBidQuota;
	}
	public void setIncomeInterval(List<AutoBidIncomeInterval> incomeInterval) {
		this.incomeInterval = incomeInterval;
	}
	public void setItemList(List<AutoBidItemList> itemList) {
		this.itemList = itemList;
	}
	public void setLimitDown(String limitDown) {
		this.limitDown = limitDown;
	}
	public void setLimitUp(String limitUp) {
		this.limitUp = limitUp;
	}
	public void setMonthLimit(String monthLimit) {
		this.monthLimit = monthLimit;
	}
	public void setOpenClose(String openClose) {
		this.openClose = openClose;
	}
	public void setYearRateInterval(String yearRateInterval) {
		this.yearRateInterval = yearRateInterval;
	}
}
