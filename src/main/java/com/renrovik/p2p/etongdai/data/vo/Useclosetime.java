/*
 * Carries one closeTime value that Jackson reads and writes under the key closeTime, kept as a raw
 * string with no date parsing here.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class Useclosetime implements Serializable {
	
    private String closeTime;

    @JsonProperty(value="closeTime")
	public String getCloseTime() {
		return closeTime;
	}

    @JsonSetter(value="closeTime")
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	
	
}
