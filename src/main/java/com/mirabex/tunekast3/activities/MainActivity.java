/*
 * Builds the main screen: it creates the station profile, the audio players and one
 * VerticalUiController, inflates the layout, gives the carousel cell a CarouselBlockController,
 * then hands each of the three cells the shared controller and initializes it. Cells reach the
 * profile and the players through the getters below.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.StationProfile;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.CarouselBlockController;
import com.mirabex.tunekast3.verticalui.VerticalItemView;
import com.mirabex.tunekast3.verticalui.VerticalUiController;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;

/** The start: shows the vertical UI's carousel, current playing and "More" cells. */
public class MainActivity extends Activity {
	private AudioServiceController audioServiceController;
	private StationProfile         stationProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stationProfile         = new StationProfile(getResources());
		audioServiceController = new AudioServiceController();
		VerticalUiController verticalUi = new VerticalUiController(this);

		// This must come before the findViewById calls below, which can only find the cells once
		// this layout is inflated.
		setContentView(R.layout.activity_main);
		((VerticalViewCarouselCell) findViewById(R.id.carousel_cell))
			.setCarouselController(new CarouselBlockController(new BlockFactory(verticalUi)));
		for (int id : new int[] {R.id.carousel_cell, R.id.current_playing_cell, R.id.more_cell}) {
			VerticalItemView cell = findViewById(id);
			// The controller is set before initialize, so a cell's initialize can already use it;
			// all three cells share this one instance.
			cell.setController(verticalUi);
			cell.initialize();
		}
	}

	public AudioServiceController getAudioServiceController() {
		return audioServiceController;
	}

	public StationProfile getStationProfile() {
		return stationProfile;
	}
}
