/*
 * A response carrying a success flag and an info message, both as strings. The four accessors
 * override methods declared in BaseVo, store the values in this class's own fields and bind
 * Jackson to the keys success and info.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BankCardBody extends BaseVo {
	private String success;
	private String info;

	@Override
	@JsonProperty("success")
	public String getSuccess() {
		return success;
	}

	@Override
	@JsonProperty("info")
	public String getInfo() {
		return info;
	}

	@Override
	@JsonSetter("success")
	public void setSuccess(String success) {
		this.success = success;
	}

	@Override
	@JsonSetter("info")
	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "BankCardBodyVo [success=" + success + ", info=" + info + "]";
	}

}
