/*
 * Builds a solid GradientDrawable whose chosen corners are rounded.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorChanger {

	/** A drawable of the colour with each flagged corner rounded by radius. */
	public static Drawable buildRoundedDrawable(Context context, float radius, int color,
			boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
		float tl = topLeft ? radius : 0, tr = topRight ? radius : 0;
		float br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// Radii go as x,y pairs clockwise from top-left, so only topLeft with radius 8 gives
		// {8,8,0,0,0,0,0,0}; unflagged corners get 0 and stay square.
		drawable.setCornerRadii(new float[] {tl, tl, tr, tr, br, br, bl, bl});
		return drawable;
	}
}
