/*
 * Shows one carousel item as a rounded image with a caption box holding a title and a counter, and
 * turns a tap into a local broadcast that describes where to go. The owning code fills the cell
 * through setters after initialize has looked up the child views. The click listener reads those
 * fields only at tap time, so values set later still take effect. When pause-audio is on and a
 * carousel controller is attached, a tap also pauses live radio or an episode and records that on
 * the block data. clearBlockData empties the fields so the cell can be reused.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;

public class VerticalViewCarouselCell extends VerticalItemView {
	private TextView      titleView   = null;
	private TextView      counterView = null;
	private RoundedImageView imageView            = null;
	private LinearLayout     textBoxLayout        = null;

	private String  url               = "";
	private boolean pauseAudio        = false;

	private String  destType          = "";
	private String  nextScreenTitle   = "";

	private String  line1             = "";
	private String  imgUrl            = "";
	private String  imgMd5            = "";
	private String  imageLogicalName  = "";

	private CarouselBlockController carouselController = null;


	public VerticalViewCarouselCell(Context context) {
		super(context);
	}

	public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// The controller inherited from VerticalItemView must already be set here, because its
		// calculations supply the corner radius used for both the caption background and the
		// image.
		float cornersR = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
		
		Drawable  bg = ColorChanger.buildRoundedDrawable(
			getContext(), cornersR, Color.WHITE, true, true, true, true);

		titleView = findViewById(R.id.vertical_view_carousel_title);
		// The left padding is a quarter of the corner radius in pixels, with integer division, so
		// a 26 px radius gives 6 px of padding.
		titleView.setPadding(
				controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius)/4, 
				0, 0, 0);
		counterView = findViewById(R.id.vertical_view_carousel_counter);

		textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
		textBoxLayout.setBackgroundDrawable(bg);


		imageView   = findViewById(R.id.vertical_view_carousel_image);
		imageView.setRadius(cornersR);
		// The title stays blank until setTitleText is called.
		clearText();

		setClickable(true);

		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setAction("com.mirabex.KBBYFM.sliderOrCurrentMasterItemClicked");
				i.putExtra("action_type", destType);
				i.putExtra("action_url",  url);
				if (analyticsEvent != null && analyticsEvent.supported()) {
					i.putExtra(
						"com.mirabex.KBBYFM.EXTRA_ANALYTIC_EVENT", 
						analyticsEvent.getAnalyticsEventName()
					);
				}

				// Pause whatever is playing and remember it on the block data
				if (pauseAudio && carouselController != null) {
					// Radio is checked first, so at most one of the two is paused and only its
					// flag is set on the CarouselBlockData. Nothing is marked when neither is
					// playing or when the cell has no data.
					if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();
						if (getData() != null && getData().getData() != null) {
							((CarouselBlockData) getData().getData()).setRadioWasPaused(true);
						}
					}
					else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();
						if (getData() != null && getData().getData() != null) {
							((CarouselBlockData) getData().getData()).setEpisodeWasPaused(true);
						}
					}
				}

				i.putExtra("line1", line1);
				i.putExtra("line2", nextScreenTitle);
				i.putExtra("img_url", imgUrl);
				i.putExtra("img_md5", imgMd5);


				// LocalBroadcastManager delivers only to receivers registered in this app process.
				// VerticalViewCurrentPlayingCell sends the same action with the same extra keys.
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
			}
		});
	}

	/**
	 * Needs initialize to have run first, because titleView is null before that.
	 */
	public void setTitleText(String txt) {
		titleView.setText(txt);
	}

	public void setCounterText(int index, int qty) {
		// Uses the numbers as given, so index 3 and qty 10 show "3 / 10". No bounds check or base
		// shift is applied.
		counterView.setText(""+index+" / "+qty);
	}
	
	public ImageView getImageView() {
		return imageView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getCounterView() {
		return counterView;
	}

	public LinearLayout getTextBoxLayout() {
		return textBoxLayout;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDestType(String destType) {
		this.destType = destType;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public void setNextScreenTitle(String nextScreenTitle) {
		// A null or empty title is replaced by the default web-view title string resource.
		if (TextUtils.isEmpty(nextScreenTitle)) {
			this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell); 
		}
		else {
			this.nextScreenTitle = nextScreenTitle;
		}
	}

	public void setImgMd5(String imgMd5) {
		this.imgMd5 = imgMd5;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImageSize(int width, int height) {
		if (imageView != null) {
			// The cast requires the image to sit in a RelativeLayout parent. Passing the params
			// back through setLayoutParams makes the new width and height take effect.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			params.width  = width;
			params.height = height;
			imageView.setLayoutParams(params);
		}
	}

	public void setPauseAudio(boolean pauseAudio) {
		this.pauseAudio = pauseAudio;
	}

	@Override
	public void clearBlockData() {
		super.clearBlockData();
		clearText();
		counterView.setText("");
		url             = "";
		destType        = "";
		line1           = "";
		imgUrl          = "";
		// This bypasses the setter's default substitution, so the field stays empty until
		// setNextScreenTitle is called again.
		nextScreenTitle = "";
		imgMd5          = "";
		pauseAudio      = false;
	}

	public void clearText() {
		titleView.setText("");
	}

	public void setCarouselController(CarouselBlockController carouselController) {
		this.carouselController = carouselController;
	}

	public void setImageLogicalName(String imageLogicalName) {
		this.imageLogicalName = imageLogicalName;
	}
	
	public void loadImageFromCache() {
		// Does nothing until a carousel controller is attached and a logical image name is set.
		if (carouselController != null && !TextUtils.isEmpty(imageLogicalName)) {
			VerticalUiController uiController = carouselController.getFactory().verticalUi();

			LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);
			// Loads into imageView through the UI controller, using the carousel master atlas
			// cache and the stored URL and MD5 along with the logical name.
			uiController.checkAndLoadImage(
				imageLogicalName,
				imgUrl,
				imgMd5,
				imageView,
				uiController.getCarouselMasterAtlasCache(),
				null,
				null,
				true
			);
		}
	}

	public void showCaptions(boolean showCaptions) {
		// GONE, not INVISIBLE, so a hidden caption box takes no layout space.
		textBoxLayout.setVisibility(showCaptions ? View.VISIBLE : View.GONE);
	}
}
