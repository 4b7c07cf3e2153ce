/*
 * Holds the top-level array of area nodes from the JSON key provincesList. The array is stored as
 * given and stays null when the key is absent.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class AreasDetailsBodyVo implements Serializable {
	private AreasDetailsBodyVoVo[] provincesList;

	@JsonProperty("provincesList")
	public AreasDetailsBodyVoVo[] getProvincesList() {
		return this.provincesList;
	}

	@JsonSetter("provincesList")
	public void setProvincesList(AreasDetailsBodyVoVo[] provincesList) {
		this.provincesList = provincesList;
	}

}
