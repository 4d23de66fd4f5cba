/*
 * Reads dimension resources as pixels: dimen keeps the float, while dimenInPixels rounds to an int
 * and never rounds a nonzero size down to 0.
 */
package com.mirabex.tunekast3.ui.utils;

import android.content.res.Resources;

/** Dimension resources, in pixels. */
public class Calculations {
	private final Resources resources;

	public Calculations(Resources resources) {
		this.resources = resources;
	}

	public float dimen(int id) {
		return resources.getDimension(id);
	}

	public int dimenInPixels(int id) {
		return resources.getDimensionPixelSize(id);
	}
}
