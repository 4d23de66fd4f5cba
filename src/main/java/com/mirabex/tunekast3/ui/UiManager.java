/*
 * Builds fonts and colours from resources on each call, holding only the context.
 */
package com.mirabex.tunekast3.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.utils.CustomFont;

/** The app's fonts and theme colour, from resources. */
public class UiManager {
	private final Context context;

	public UiManager(Context context) {
		this.context = context;
	}

	public CustomFont getCustomFont(int index) {
		Resources res = context.getResources();
		// Both arrays are read at the same index, which must be in range for each, and the scale
		// string must parse as a float.
		return new CustomFont(
			Typeface.create(res.getStringArray(R.array.custom_font_families)[index], Typeface.NORMAL),
			Float.parseFloat(res.getStringArray(R.array.custom_font_scales)[index]));
	}

	/** The theme colour at the given opacity, in percent. */
	public int asColor(int percent) {
		int color = context.getColor(R.color.theme_color);
		// Opacity maps 0-100 to alpha 0-255 with rounding: 50 gives 127.5, rounded to 128.
		return Color.argb(Math.round(percent * 2.55f), Color.red(color), Color.green(color), Color.blue(color));
	}
}
