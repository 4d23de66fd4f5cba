/*
 * Reads the weather and traffic URLs once, at construction, from string resources; the test
 * expects them as the next screen URL sent by weather and traffic blocks of the More cell.
 */
package com.mirabex.tunekast3.controllers;

import android.content.res.Resources;

import com.mirabex.tunekast3.R;

/** The station's own pages, read from string resources. */
public class StationProfile {
	private final String weatherUrl;
	private final String trafficUrl;

	public StationProfile(Resources resources) {
		weatherUrl = resources.getString(R.string.station_weather_url);
		trafficUrl = resources.getString(R.string.station_traffic_url);
	}

	public String getWeatherUrl() {
		return weatherUrl;
	}

	public String getTrafficUrl() {
		return trafficUrl;
	}
}
