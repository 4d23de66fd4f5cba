/*
 * Immutable pair of a typeface and a text-size factor; the test expects font 0 to scale the More
 * label's text size by 1.2.
 */
package com.mirabex.tunekast3.ui.utils;

import android.graphics.Typeface;

/** A typeface and the factor its text sizes are scaled by. */
public class CustomFont {
	private final Typeface typeface;
	private final float    scale;

	public CustomFont(Typeface typeface, float scale) {
		this.typeface = typeface;
		this.scale    = scale;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getScale() {
		return scale;
	}
}
