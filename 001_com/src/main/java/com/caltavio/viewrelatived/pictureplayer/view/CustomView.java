/*
 * Inflates a layout resource with no parent, returning a new detached view whose root layout
 * parameters are not applied.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class CustomView {

	public final static View getViewById(Context context, int resourceId) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(resourceId, null);
		return view;
	}

}
