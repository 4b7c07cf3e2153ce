/*
 * A single-field bean holding one entry's repay date as text; AutoBidBodyVo keeps a list of these.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

public class AutoBidItemList implements Serializable{
	public String getIteRepayDate() {
		return iteRepayDate;
	}
	public void setIteRepayDate(String iteRepayDate) {
		this.iteRepayDate = iteRepayDate;
	}
	private String iteRepayDate;
	
}
