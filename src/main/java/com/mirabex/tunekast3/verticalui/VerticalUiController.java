/*
 * Builds the helpers the cells share from the activity, and loads cell images: a cached file is
 * reused while its MD5 matches the expected one, otherwise the image URL is fetched and written
 * over the cache file. Loading runs on the caller's thread, or on a new thread with the result
 * posted to the main thread.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.UiManager;
import com.mirabex.tunekast3.ui.utils.Calculations;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;

/** Joins the vertical UI's cells to the activity, its resources and its image caches. */
public class VerticalUiController {
	private final MainActivity mainActivity;
	private final Calculations calculations;
	private final UiManager    uiManager;
	private final AtlasCache   carouselMasterAtlasCache;
	/**
	 * Bound to the main looper, so posted work runs on the UI thread, where views may be touched.
	 */
	private final Handler      mainHandler = new Handler(Looper.getMainLooper());

	public VerticalUiController(MainActivity mainActivity) {
		this.mainActivity        = mainActivity;
		calculations             = new Calculations(mainActivity.getResources());
		uiManager                = new UiManager(mainActivity);
		carouselMasterAtlasCache = new AtlasCache(mainActivity, "carousel_master");
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public Calculations getCalculations() {
		return calculations;
	}

	public UiManager getUiManager() {
		return uiManager;
	}

	public AtlasCache getCarouselMasterAtlasCache() {
		return carouselMasterAtlasCache;
	}

	/**
	 * Shows the image of logicalName: the cached file when its MD5 equals md5, else the bytes of
	 * url, cached under the name. With async they are read off the main thread.
	 */
	public void checkAndLoadImage(String logicalName, String url, String md5, ImageView view,
			AtlasCache cache, Drawable placeholder, Runnable onLoaded, boolean async) {
		// With a null placeholder the view keeps its current image while loading, and a failed
		// load leaves whatever is shown.
		if (placeholder != null) {
			view.setImageDrawable(placeholder);
		}
		Runnable load = () -> {
			Bitmap bitmap;
			try {
				bitmap = readImage(cache.getFile(logicalName), url, md5);
			} catch (Exception e) {
				LogFactory.get().i(VerticalUiController.class, "image " + logicalName + " not loaded: " + e);
				// Returning here skips both setImageBitmap and onLoaded, so a failure shows only
				// in the log.
				return;
			}
			Runnable show = () -> {
				view.setImageBitmap(bitmap);
				if (onLoaded != null) {
					onLoaded.run();
				}
			};
			if (async) {
				mainHandler.post(show);
			} else {
				show.run();
			}
		};
		if (async) {
			new Thread(load).start();
		} else {
			load.run();
		}
	}

	private static Bitmap readImage(File cached, String url, String md5) throws Exception {
		byte[] bytes = cached.exists() ? Files.readAllBytes(cached.toPath()) : null;
		// An unsigned BigInteger padded to 32 hex digits keeps leading zeros, matching the usual
		// hex MD5 form; a null md5 never matches, so the file is fetched again.
		if (bytes == null || !String.format("%032x",
				new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))).equalsIgnoreCase(md5)) {
			try (InputStream in = new URL(url).openStream()) {
				bytes = in.readAllBytes();
			}
			// This overwrites the cache, so the next call with the same md5 reads the file and
			// skips the URL.
			Files.write(cached.toPath(), bytes);
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
