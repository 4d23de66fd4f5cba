/*
 * Draws a "more" row with a styled label and a coloured line, and once the row is marked ready it
 * turns a tap into a menuItemClicked local broadcast. The block type of the inherited data picks
 * the target. Weather and traffic use URLs from the station profile together with the stored
 * next-screen title. Any other type forwards the cell's own destination type, URLs, first line and
 * optional extended data. Callers fill the fields through setters and then call setReady(true);
 * clearBlockData resets the fields and the ready flag so the cell can be reused.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.utils.CustomFont;

import java.io.Serializable;

public class VerticalViewMoreCell extends VerticalItemView {

	private String url           = "";
	private String srcUrl        = "";
	private String destType      = "";
	private String line1         = "";
	private String line2         = "";
	private String imgUrl        = "";
	private String imgMd5        = "";
	private String nextScreenTitle = "";
	/**
	 * Gates clicks. It is false after construction and after clearBlockData, and stays false until
	 * setReady(true) is called.
	 */
	private boolean isReady      = false;
	/**
	 * Added to the broadcast only when non-null. It is Serializable so that it can travel as an
	 * intent extra.
	 */
	private Serializable extendedData;

	public VerticalViewMoreCell(Context context) {
		super(context);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initialize() {
		super.initialize();

		setClickable(true);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before setReady(true) sends nothing.
				if (isReady) {
					// 12: weather block
					if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {
						Intent i = new Intent();

						i.setAction("com.mirabex.KBBYFM.menuItemClicked");

						i.putExtra("com.mirabex.KBBYFM.USE_NAME",                   true);
						i.putExtra("com.mirabex.KBBYFM.menuItemExtras",           MenuActions.WEATHER_MENU_NAME);
						i.putExtra("com.mirabex.KBBYFM.EXTRA_APP_REF_NAME",  MenuActions.EVENT_WEATHER);
						// The URL comes from the station profile at click time, not from this
						// cell's url field, so the controller and its main activity must be
						// reachable when the tap happens.
						i.putExtra("nxt_scrn_url",      controller.getMainActivity().getStationProfile().getWeatherUrl());
						i.putExtra("nxt_scrn_title", nextScreenTitle);
						
						if (analyticsEvent != null && analyticsEvent.supported()) {
							i.putExtra(
								"com.mirabex.KBBYFM.EXTRA_ANALYTIC_EVENT", 
								analyticsEvent.getAnalyticsEventName()
							);
						}

						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
					}
					// 13: traffic block
					else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13){
						Intent i = new Intent();
						
						i.setAction("com.mirabex.KBBYFM.menuItemClicked");
						
						i.putExtra("com.mirabex.KBBYFM.USE_NAME",                   true);
						i.putExtra("com.mirabex.KBBYFM.menuItemExtras",           MenuActions.TRAFFIC_NAME);
						i.putExtra("com.mirabex.KBBYFM.EXTRA_APP_REF_NAME",  MenuActions.EVENT_TRAFFIC);
						i.putExtra("nxt_scrn_url",      controller.getMainActivity().getStationProfile().getTrafficUrl());
						i.putExtra("nxt_scrn_title",   nextScreenTitle);
						
						if (analyticsEvent != null && analyticsEvent.supported()) {
							i.putExtra(
								"com.mirabex.KBBYFM.EXTRA_ANALYTIC_EVENT", 
								analyticsEvent.getAnalyticsEventName()
							);
						}
						
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
					}
					else {
						Intent i = new Intent();

						i.setAction("com.mirabex.KBBYFM.menuItemClicked");

						i.putExtra("com.mirabex.KBBYFM.USE_NAME",                   true);
						// destType serves as both the menu extra and the app reference name, and
						// url is sent both as the next-screen URL and as view_type. The title for
						// this branch is line1, not nextScreenTitle.
						i.putExtra("com.mirabex.KBBYFM.menuItemExtras",           destType);
						i.putExtra("com.mirabex.KBBYFM.EXTRA_APP_REF_NAME",  destType);
						i.putExtra("nxt_scrn_url",      url);
						i.putExtra("src_url",             srcUrl);
						i.putExtra("nxt_scrn_title",   line1);
						i.putExtra("view_type",   url);

						if (analyticsEvent != null && analyticsEvent.supported()) {
							i.putExtra(
								"com.mirabex.KBBYFM.EXTRA_ANALYTIC_EVENT",
								analyticsEvent.getAnalyticsEventName()
							);
						}

						if (extendedData != null) {
							i.putExtra("EXTENDED_DATA", extendedData);
						}

						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
					}
				}
			}
		});
		
		TextView tvLabel = findViewById(R.id.vertical_view_more_label);

		// Custom font index 0 supplies both the typeface and the size scale for the label.
		CustomFont cFont = controller.getUiManager().getCustomFont(0);
		tvLabel.setTypeface(cFont.getTypeface());
		
		float ts = getResources().getDimension(R.dimen.vui_item_more_text_size);
		// getDimension already returns pixels, so the scaled size is applied in COMPLEX_UNIT_PX to
		// avoid a second density conversion. For example, 42 px times a scale of 1.5 gives 63 px.
		float scaledTs = cFont.getScale() * ts;
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTs);
		
		View line = findViewById(R.id.vertical_view_more_line);
		
		int color = controller.getUiManager().asColor(100);
		line.setBackgroundDrawable(new ColorDrawable(color));
	}

	public void setExtendedData(Serializable extendedData) {
		this.extendedData = extendedData;
	}

	public Serializable getExtendedData() {
		return extendedData;
	}

	public String getUrl() {
		return url;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	public void setNextScreenTitle(String nextScreenTitle) {
		this.nextScreenTitle = nextScreenTitle;
	}

	public void setSrcUrl(String srcUrl) {
		this.srcUrl = srcUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDestType() {
		return destType;
	}

	public void setDestType(String destType) {
		this.destType = destType;
	}

	public String getLine1() {
		return line1;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getImgMd5() {
		return imgMd5;
	}

	public void setImgMd5(String imgMd5) {
		this.imgMd5 = imgMd5;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Override
	public void clearBlockData() {
		super.clearBlockData();
		// Clearing isReady turns off clicks on a reused cell until it is refilled and marked ready
		// again.
		isReady = false;
		url = "";
		srcUrl = "";
		destType = "";
		line1 = "";
		line2 = "";
		imgUrl = "";
		imgMd5 = "";
		extendedData = null;
	}
}
