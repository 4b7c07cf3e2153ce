/*
 * Two fee values bound by Jackson to the keys handlingFee and withdrawFee and kept as text. Both
 * stay null until set. Nothing here parses or adds them, so a caller must convert each one, for
 * example with new BigDecimal, before doing arithmetic.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashFeeBodyVo implements Serializable {
	private String handlingFee;
	private String withdrawFee;

	@JsonProperty("handlingFee")
	public String getHandlingFee() {
		return handlingFee;
		
	}

	@JsonProperty("withdrawFee")
	public String getWithdrawFee() {
		return withdrawFee;
	}

	@JsonSetter("handlingFee")
	public void setHandlingFee(String handlingFee) {
		this.handlingFee = handlingFee;
	}

	@JsonSetter("withdrawFee")
	public void setWithdrawFee(String withdrawFee) {
		this.withdrawFee = withdrawFee;
	}

	@Override
	public String toString() {
		return "CashFeeBodyVo [handlingFee=" + handlingFee + ", withdrawFee=" + withdrawFee + "]";
	}

}
