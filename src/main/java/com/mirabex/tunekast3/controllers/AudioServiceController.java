/*
 * Owns two MediaPlayer instances and exposes, for each, whether it plays and a pause; nothing here
 * gives them a source.
 */
package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

/** Holds the radio player and the episode player. */
public class AudioServiceController {
	/**
	 * The test reaches these players by reflection through their field names, so renaming the
	 * fields breaks it.
	 */
	private final MediaPlayer radioPlayer   = new MediaPlayer();
	private final MediaPlayer episodePlayer = new MediaPlayer();

	public boolean isRadioPlaying() {
		return radioPlayer.isPlaying();
	}

	public void pauseRadio() {
		radioPlayer.pause();
	}

	public boolean isEpisodePlaying() {
		return episodePlayer.isPlaying();
	}

	public void pauseEpisode() {
		episodePlayer.pause();
	}
}
