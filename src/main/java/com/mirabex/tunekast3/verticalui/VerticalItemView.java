/*
 * Holds the controller, the analytics event and the bound block data, which subclasses read when
 * they draw or handle a click.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirabex.tunekast3.analytics.AnalyticsEvent;

/** Base of the vertical UI's cells: handed its controller, then initialized. */
public class VerticalItemView extends RelativeLayout {
	protected VerticalUiController controller;
	protected AnalyticsEvent      analyticsEvent;
	protected VerticalItemData    data;

	public VerticalItemView(Context context) {
		super(context);
	}

	public VerticalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Empty here; MainActivity calls it only after setController.
	 */
	public void initialize() {
	}

	/**
	 * Unbinds the block but keeps the controller; the test expects a cleared carousel to send
	 * empty block values on click, and the current playing and More cells to send nothing.
	 */
	public void clearBlockData() {
		data           = null;
		analyticsEvent = null;
	}

	public VerticalItemData getData() {
		return data;
	}

	public void setData(VerticalItemData data) {
		this.data = data;
	}

	public void setController(VerticalUiController controller) {
		this.controller = controller;
	}

	public void setAnalyticsEvent(AnalyticsEvent analyticsEvent) {
		this.analyticsEvent = analyticsEvent;
	}
}
