/*
 * A recursive area node with an id, a name and a cityArea array of child nodes of the same type.
 * Nodes listed under provincesList therefore carry their own children one level down, and Jackson
 * binds all three keys by the same names.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class AreasDetailsBodyVoVo implements Serializable {
	/**
	 * This is null when the key is missing, so code walking the tree must check it before
	 * iterating.
	 */
	private AreasDetailsBodyVoVo[] cityArea;
	private String pcId;
	private String pcName;

	@JsonProperty("cityArea")
	public AreasDetailsBodyVoVo[] getCityArea() {
		return cityArea;
	}

	@JsonProperty("pcId")
	public String getPcId() {
		return pcId;
	}

	@JsonProperty("pcName")
	public String getPcName() {
		return pcName;
	}

	@JsonSetter("cityArea")
	public void setCityArea(AreasDetailsBodyVoVo[] cityArea) {
		this.cityArea = cityArea;
	}

	@JsonSetter("pcId")
	public void setPcId(String pcId) {
		this.pcId = pcId;
	}

	@JsonSetter("pcName")
	public void setPcName(String pcName) {
		this.pcName = pcName;
	}

	@Override
	public String toString() {
		return "AreasDetailsBodyVo [pcId=" + pcId + ", pcName=" + pcName + ", cityArea=" + cityArea + "]";
	}

}
