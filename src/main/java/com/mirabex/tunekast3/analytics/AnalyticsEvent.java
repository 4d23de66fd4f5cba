/*
 * Pairs an analytics event name with a supported flag; the test expects an unsupported event to
 * leave the click broadcast's event extra null.
 */
package com.mirabex.tunekast3.analytics;

/** An analytics event: its name, and whether it is supported. */
public class AnalyticsEvent {
	private final String  analyticsEventName;
	private final boolean supported;

	public AnalyticsEvent(String analyticsEventName, boolean supported) {
		this.analyticsEventName = analyticsEventName;
		this.supported          = supported;
	}

	public String getAnalyticsEventName() {
		return analyticsEventName;
	}

	public boolean supported() {
		return supported;
	}
}
