/*
 * Two flags, false until set; the test expects a click with pauseAudio to pause the playing radio
 * and set its flag, and the next click to pause the episode.
 */
package com.mirabex.tunekast3.verticalui;

/** A carousel block's data: it remembers what a slide click paused. */
public class CarouselBlockData {
	private boolean radioWasPaused;
	private boolean episodeWasPaused;

	public boolean isRadioWasPaused() {
		return radioWasPaused;
	}

	public void setRadioWasPaused(boolean radioWasPaused) {
		this.radioWasPaused = radioWasPaused;
	}

	public boolean isEpisodeWasPaused() {
		return episodeWasPaused;
	}

	public void setEpisodeWasPaused(boolean episodeWasPaused) {
		this.episodeWasPaused = episodeWasPaused;
	}
}
