/*
 * String constants paired per screen: the test expects weather blocks to send WEATHER_MENU_NAME
 * with EVENT_WEATHER, and traffic blocks TRAFFIC_NAME with EVENT_TRAFFIC.
 */
package com.mirabex.tunekast3.ui;

/** Menu names and app reference names of the menu's screens. */
public class MenuActions {
	public static final String WEATHER_MENU_NAME = "weather_menu";
	public static final String EVENT_WEATHER     = "weather";
	public static final String TRAFFIC_NAME      = "traffic_menu";
	public static final String EVENT_TRAFFIC     = "traffic";
}
