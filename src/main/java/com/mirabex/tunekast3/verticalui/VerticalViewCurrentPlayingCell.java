/*
 * Shows the image of the item that is currently playing and, on a tap, broadcasts that item's
 * action, text and image details. The item is passed in through setDisplayableItem and read only
 * when a tap happens, so it can be swapped without rebuilding the listener. clearBlockData drops
 * the item, and taps then do nothing until a new one is set.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {
	private ImageView imageView;

	private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

	public VerticalViewCurrentPlayingCell(Context context) {
		super(context);
	}

	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem) {
		this.displayableItem = displayableItem;
	}

	@Override
	public void initialize() {
		super.initialize();

		imageView = findViewById(R.id.currentMasterImageView);

		imageView.setClickable(true);
		setClickable(true);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before an item is set, or after clearBlockData, are ignored.
				if (displayableItem != null) {
					Intent i = new Intent();

					i.setAction("com.mirabex.KBBYFM.sliderOrCurrentMasterItemClicked");

					i.putExtra("action_type", displayableItem.playDisplayableGetCellAtmType());
					i.putExtra("action_url", displayableItem.playDisplayableGetCellAtmUrl());

					// The item's title and description fill the same line1 and line2 keys that the
					// carousel cell uses.
					i.putExtra("line1", displayableItem.playDisplayableGetTitle());
					i.putExtra("line2", displayableItem.playDisplayableGetDescription());

					i.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
					i.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());

					if (analyticsEvent != null
					    && analyticsEvent.supported()) {
						i.putExtra(
							"com.mirabex.KBBYFM.EXTRA_ANALYTIC_EVENT",
							analyticsEvent.getAnalyticsEventName()
						);
					}


					LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
				}
			}
		};

		setOnClickListener(clickListener);
		// The image is made clickable, so it would take its own taps and keep them from the cell.
		// Giving it the same listener makes a tap anywhere on the cell send the same broadcast.
		imageView.setOnClickListener(clickListener);
	}

	public ImageView getImageView() {
		return imageView;
	}

	@Override
	public void clearBlockData() {
		super.clearBlockData();
		displayableItem = null;
	}
}
