/*
 * Holds a graphic verification code as two strings, uuid and identify, each bound to the JSON key
 * of the same name. Both values are stored exactly as received, with no decoding or checking here.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 图形验证码：uuid与Base64编码的图片
 */
public class ImageAuthVo implements Serializable {

	private static final long serialVersionUID = 3998329228895603050L;
	private String uuid;
	private String identify;

	@JsonProperty("uuid")
	public String getUuid() {
		return uuid;
	}
	@JsonSetter("uuid")
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	@JsonProperty("identify")
	public String getIdentify() {
		return identify;
	}
	@JsonSetter("identify")
	public void setIdentify(String identify) {
		this.identify = identify;
	}
}
