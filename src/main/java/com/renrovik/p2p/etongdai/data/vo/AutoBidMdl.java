/*
 * A bean nested in AutoBidBodyVo with three string settings and a pair of double rate bounds. The
 * values are stored with no parsing or checks.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

public class AutoBidMdl implements Serializable{
	private String accountRetentionAmount;
	private String autoBidQuota;
	private String openClose;
	/**
	 * Primitive doubles default to 0.0, so an unset bound reads as zero and cannot be told from a
	 * real zero. Nothing here keeps yearRateDown at or below yearRateUp.
	 */
	private double yearRateDown;
	private double yearRateUp;
	
	public String getAccountRetentionAmount() {
		return accountRetentionAmount;
	}
	public String getAutoBidQuota() {
		return autoBidQuota;
	}
	public String getOpenClose() {
		return openClose;
	}
	public double getYearRateDown() {
		return yearRateDown;
	}
	public double getYearRateUp() {
		return yearRateUp;
	}
	public void setAccountRetentionAmount(String accountRetentionAmount) {
		this.accountRetentionAmount = accountRetentionAmount;
	}
	public void setAutoBidQuota(String autoBidQuota) {
		this.autoBidQuota = autoBidQuota;
	}
	public void setOpenClose(String openClose) {
		this.openClose = openClose;
	}
	public void setYearRateDown(double yearRateDown) {
		this.yearRateDown = yearRateDown;
	}
	public void setYearRateUp(double yearRateUp) {
		this.yearRateUp = yearRateUp;
	}
}
