/*
 * Builds read-only items for the current playing cell from six strings.
 */
package com.mirabex.tunekast3.controllers;

public class CurrentMasterFactory {

	/** What the current playing cell shows and sends when tapped. */
	public interface CurrentPlayingDisplayableItem {
		String playDisplayableGetCellAtmType();
		String playDisplayableGetCellAtmUrl();
		String playDisplayableGetTitle();
		String playDisplayableGetDescription();
		String playDisplayableGetCellImageUrl();
		String playDisplayableGetCellImageMd5();
	}

	/**
	 * Each getter returns its captured argument unchanged, null included, in the order type, url,
	 * title, description, image url, image MD5; so ("audio", "live", "Morning show", ...) yields
	 * type "audio" and url "live", which the test expects as action_type and action_url.
	 */
	public static CurrentPlayingDisplayableItem createDisplayableItem(final String atmType,
			final String atmUrl, final String title, final String description,
			final String cellImageUrl, final String cellImageMd5) {
		return new CurrentPlayingDisplayableItem() {
			public String playDisplayableGetCellAtmType()  { return atmType; }
			public String playDisplayableGetCellAtmUrl()   { return atmUrl; }
			public String playDisplayableGetTitle()        { return title; }
			public String playDisplayableGetDescription()  { return description; }
			public String playDisplayableGetCellImageUrl() { return cellImageUrl; }
			public String playDisplayableGetCellImageMd5() { return cellImageMd5; }
		};
	}
}
