/*
 * Same shape as TextInfo: an index, a text and a public color that starts as Color.BLACK.
 */
package com.renrovik.p2p.etongdai.data.vo;

import android.graphics.Color;

public class TextInfos
{
	public int mIndex;
	public String mText;

	public int mColor = Color.BLACK;

	public TextInfos(int index, String text)
	{
		mIndex = index;
		mText = text;
	}
}
