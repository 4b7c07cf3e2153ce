/*
 * Holds one type name, read from the JSON key "itsTypeName" into the field itsType.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SaveguardItemVo implements Serializable{

	
	 private static final long serialVersionUID = 8770671567529118467L;
	 
		private String itsType;

		/**
		 * The key differs from the field name, so it is held in place only by these annotations.
		 */
		@JsonProperty("itsTypeName")
		public String getItsType() {
			return itsType;
		}

		@JsonSetter("itsTypeName")
		public void setItsType(String itsType) {
			this.itsType = itsType;
		}

}
