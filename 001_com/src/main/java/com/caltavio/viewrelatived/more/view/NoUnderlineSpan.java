/*
 * Keeps the UnderlineSpan type but turns the underline off whenever the covered text is drawn.
 */
package com.caltavio.viewrelatived.more.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉链接的下划线
 */
public class NoUnderlineSpan extends UnderlineSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
