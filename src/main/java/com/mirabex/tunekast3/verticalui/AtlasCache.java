/*
 * Creates its folder, if absent, and maps names to files in it; getFile builds the path without
 * checking that the file exists.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;

import java.io.File;

/** One folder under the app's cache dir, holding an image file per logical name. */
public class AtlasCache {
	private final File dir;

	public AtlasCache(Context context, String name) {
		dir = new File(context.getCacheDir(), name);
		dir.mkdirs();
	}

	public File getFile(String logicalName) {
		return new File(dir, logicalName);
	}
}
