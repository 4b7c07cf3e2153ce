/*
 * Plain Serializable bean of an int id and a title with no Jackson annotations, so any JSON
 * binding uses default names artId and artTitle.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

public class Gglist implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays 0 until set.
	 */
	private int artId;
	private String artTitle;

	public int getArtId() {
		return artId;
	}

	public String getArtTitle() {
		return artTitle;
	}

	public void setArtId(int artId) {
		this.artId = artId;
	}

	public void setArtTitle(String artTitle) {
		this.artTitle = artTitle;
	}

	@Override
	public String toString() {
		return "Gglist [artId=" + artId + ", artTitle=" + artTitle + "]";
	}

}
