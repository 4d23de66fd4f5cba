/*
 * Drives MainActivity under Robolectric and checks the three cells: their initial look, the
 * broadcasts their clicks send, audio pausing, and image loading through the atlas cache. Clicks
 * go through click, which collects local broadcasts of two actions into sent. Cells are changed
 * through their setters between clicks, and each test starts from a fresh activity.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.analytics.AnalyticsEvent;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Native graphics mode renders real pixels, which the clipping check reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalUiTest {
	/**
	 * Prefix of both broadcast actions and of several extra keys; it is used as it stands.
	 */
	private static final String KEY       = "com.mirabex.KBBYFM.";
	private static final String EVENT     = KEY + "EXTRA_ANALYTIC_EVENT";
	private static final String USE_NAME  = KEY + "USE_NAME";
	private static final String MENU_NAME = KEY + "menuItemExtras";
	private static final String REF_NAME  = KEY + "EXTRA_APP_REF_NAME";

	/**
	 * Filled by the receiver; click clears it before each tap.
	 */
	private final List<Intent> sent = new ArrayList<>();
	private MainActivity activity;
	private VerticalViewCarouselCell carousel;
	private VerticalViewCurrentPlayingCell current;
	private VerticalViewMoreCell more;

	@Before
	public void startMainActivity() {
		// setup runs the activity lifecycle through onCreate, so the cells are already initialized
		// when found.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		carousel = activity.findViewById(R.id.carousel_cell);
		current  = activity.findViewById(R.id.current_playing_cell);
		more     = activity.findViewById(R.id.more_cell);
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent);
			}
		};
		IntentFilter filter = new IntentFilter(KEY + "sliderOrCurrentMasterItemClicked");
		filter.addAction(KEY + "menuItemClicked");
		// sendBroadcast on LocalBroadcastManager delivers through the main looper, so click must
		// idle that looper.
		LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
	}

	private Intent click(View view) {
		sent.clear();
		// Idling runs posted work, such as queued broadcasts, before sent is read; a null result
		// means the tap broadcast nothing.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return sent.isEmpty() ? null : sent.get(0);
	}

	private static void assertExtras(Intent i, Object... keysAndValues) {
		for (int k = 0; k < keysAndValues.length; k += 2) {
			// Compares each key's extra with the expected value; an expected null also passes when
			// the extra is absent.
			assertEquals(keysAndValues[k + 1], i.getExtras().get((String) keysAndValues[k]));
		}
	}

	@Test
	public void startShowsTheThreeCellsInitialized() {
		// Checks that initialize ran: the carousel box has a rounded background, the More label a
		// custom font, the current cell's image takes clicks, and both cells share one controller.
		assertTrue(carousel.getTextBoxLayout().getBackground() instanceof GradientDrawable);
		TextView label = more.findViewById(R.id.vertical_view_more_label);
		assertNotEquals(Typeface.DEFAULT, label.getTypeface());
		assertTrue(current.getImageView().isClickable());
		assertSame(carousel.controller, current.controller);
	}

	@Test
	public void carouselSlideShowsRoundedBoxImageTitleAndCounter() {
		float radius = activity.getResources().getDimension(R.dimen.n_vertical_cell_image_radius);
		GradientDrawable box = (GradientDrawable) carousel.getTextBoxLayout().getBackground();
		assertEquals(Color.WHITE, box.getColor().getDefaultColor());
		assertArrayEquals(new float[] {radius, radius, radius, radius, radius, radius, radius, radius},
			box.getCornerRadii(), 0f);
		// The title padding is a quarter of the rounded radius, using integer division.
		assertEquals(Math.round(radius) / 4, carousel.getTitleView().getPaddingLeft());

		carousel.setCounterText(3, 10);
		assertEquals("3 / 10", carousel.getCounterView().getText().toString());

		carousel.setImageSize(60, 40);
		ViewGroup.LayoutParams params = carousel.getImageView().getLayoutParams();
		assertEquals(60, params.width);
		assertEquals(40, params.height);

		// The image is drawn clipped to the radius: its corner stays clear, its middle shows.
		Bitmap red = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		carousel.getImageView().setImageBitmap(red);
		carousel.getImageView().layout(0, 0, 60, 40);
		Bitmap drawn = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		carousel.getImageView().draw(new Canvas(drawn));
		// In the 60x40 view, the centre pixel (30, 20) lies inside the rounded clip and the corner
		// pixel (0, 0) outside it.
		assertEquals(Color.RED, drawn.getPixel(30, 20));
		assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));

		// Hiding the captions sets the box to GONE, not INVISIBLE, so it also leaves the layout.
		carousel.showCaptions(false);
		assertEquals(View.GONE, carousel.getTextBoxLayout().getVisibility());
		carousel.showCaptions(true);
		assertEquals(View.VISIBLE, carousel.getTextBoxLayout().getVisibility());
	}

	@Test
	public void carouselClickBroadcastsTheSlide() {
		carousel.setDestType("web");
		carousel.setUrl("page");
		carousel.setLine1("Concert");
		// An empty next screen title makes the click send the default web view title as line2.
		carousel.setNextScreenTitle("");
		carousel.setImgUrl("a.png");
		carousel.setImgMd5("abc");
		carousel.setAnalyticsEvent(new AnalyticsEvent("slide_tap", true));

		assertExtras(click(carousel), "action_type", "web", "action_url", "page", "line1", "Concert",
			"line2", activity.getString(R.string.default_title_for_web_view_cell),
			"img_url", "a.png", "img_md5", "abc", EVENT, "slide_tap");

		carousel.setNextScreenTitle("Tickets");
		// An unsupported event sends no event name, so the extra is null.
		carousel.setAnalyticsEvent(new AnalyticsEvent("slide_tap", false));
		assertExtras(click(carousel), "line2", "Tickets", EVENT, null);
	}

	/**
	 * Reads the player by field name, registers a 60-second clip with zero preparation delay for
	 * its data source, and starts it so isPlaying is true.
	 */
	private MediaPlayer play(String field) throws Exception {
		MediaPlayer player = ReflectionHelpers.getField(activity.getAudioServiceController(), field);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(field), new ShadowMediaPlayer.MediaInfo(60000, 0));
		player.setDataSource(field);
		player.prepare();
		player.start();
		return player;
	}

	@Test
	public void carouselClickPausesRadioFirstThenEpisode() throws Exception {
		MediaPlayer radio = play("radioPlayer");
		MediaPlayer episode = play("episodePlayer");
		CarouselBlockData block = new CarouselBlockData();
		// Local id 5000 is item type 5 at position 0.
		carousel.setData(new VerticalItemData(5000, block));

		// Each click pauses at most one player, the radio before the episode, and records which
		// one in the bound block.
		carousel.setPauseAudio(true);
		click(carousel);
		assertFalse(radio.isPlaying());
		assertTrue(episode.isPlaying());
		assertTrue(block.isRadioWasPaused());
		assertFalse(block.isEpisodeWasPaused());

		click(carousel);
		assertFalse(episode.isPlaying());
		assertTrue(block.isEpisodeWasPaused());

		CarouselBlockData idle = new CarouselBlockData();
		carousel.setData(new VerticalItemData(5000, idle));
		// With nothing playing, a click sets no flag.
		click(carousel);
		assertFalse(idle.isRadioWasPaused() || idle.isEpisodeWasPaused());
	}

	private static byte[] writePng(File file, int width) throws Exception {
		// Writes an all-black PNG that is width by 5 pixels; its width tells which file the view
		// shows.
		ImageIO.write(new BufferedImage(width, 5, BufferedImage.TYPE_INT_RGB), "png", file);
		return Files.readAllBytes(file.toPath());
	}

	private static String md5(byte[] bytes) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
	}

	private int loadedImageWidth() throws Exception {
		// Clears the view so that a loaded image can be told apart; the assert below expects
		// nothing to show before the looper is idled.
		carousel.getImageView().setImageDrawable(null);
		carousel.loadImageFromCache();
		assertNull(carousel.getImageView().getDrawable());
		// Polls up to 500 times at 10 ms, idling the main looper each time to run the posted
		// bitmap update.
		for (int n = 0; n < 500 && carousel.getImageView().getDrawable() == null; n++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) carousel.getImageView().getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void carouselImageComesFromTheAtlasCacheWhileItsMd5Matches() throws Exception {
		File png = new File(activity.getFilesDir(), "slide.png");
		carousel.setImageLogicalName("slide1");
		// A file URI, so the fetch reads the local PNG through URL.openStream.
		carousel.setImgUrl(png.toURI().toString());
		carousel.setImgMd5(md5(writePng(png, 8)));
		assertEquals(8, loadedImageWidth());
		assertTrue(carousel.controller.getCarouselMasterAtlasCache().getFile("slide1").exists());

		// With the source gone, width 8 can only come from the cache, whose MD5 still matches.
		png.delete();
		assertEquals(8, loadedImageWidth());

		// The new expected MD5 no longer matches the cached file, so the 4-wide PNG is fetched and
		// replaces it.
		carousel.setImgMd5(md5(writePng(png, 4)));
		assertEquals(4, loadedImageWidth());
	}

	@Test
	public void clearedCarouselIsBlankAndPausesNothing() throws Exception {
		MediaPlayer radio = play("radioPlayer");
		carousel.setTitleText("Concert");
		carousel.setCounterText(1, 2);
		carousel.setDestType("web");
		carousel.setData(new VerticalItemData(5000, new CarouselBlockData()));
		carousel.setPauseAudio(true);

		// Clearing empties the title and counter and unbinds the block, so the click sends an
		// empty action type and pauses nothing, though pauseAudio was set.
		carousel.clearBlockData();
		assertEquals("", carousel.getTitleView().getText().toString());
		assertEquals("", carousel.getCounterView().getText().toString());
		assertNull(carousel.getData());
		assertEquals("", click(carousel).getStringExtra("action_type"));
		assertTrue(radio.isPlaying());
	}

	@Test
	public void currentPlayingTapBroadcastsTheBoundItem() {
		// With no displayable item, the cell broadcasts nothing.
		assertNull(click(current));
		current.setDisplayableItem(CurrentMasterFactory.createDisplayableItem(
			"audio", "live", "Morning show", "With Ann", "m.png", "m5"));
		current.setAnalyticsEvent(new AnalyticsEvent("now_playing", true));

		// Tapping the cell or its image sends the same extras, mapped from the item's six fields.
		for (View tapped : new View[] {current, current.getImageView()}) {
			assertExtras(click(tapped), "action_type", "audio", "action_url", "live", "line1", "Morning show",
				"line2", "With Ann", "img_url", "m.png", "img_md5", "m5", EVENT, "now_playing");
		}

		current.clearBlockData();
		assertNull(click(current));
	}

	@Test
	public void moreLabelTakesCustomFontZeroAndLineTheThemeColour() {
		TextView label = more.findViewById(R.id.vertical_view_more_label);
		// Font 0 is expected to be sans-serif-condensed, at 1.2 times the text size resource.
		assertEquals(Typeface.create("sans-serif-condensed", Typeface.NORMAL), label.getTypeface());
		assertEquals(activity.getResources().getDimension(R.dimen.vui_item_more_text_size) * 1.2f,
			label.getTextSize(), 0.01f);
		ColorDrawable line = (ColorDrawable) more.findViewById(R.id.vertical_view_more_line).getBackground();
		assertEquals(activity.getColor(R.color.theme_color), line.getColor());
	}

	@Test
	public void moreClickOpensWeatherTrafficOrTheBlocksDestination() {
		more.setDestType("news");
		more.setUrl("news.html");
		more.setSrcUrl("news.rss");
		more.setLine1("News");
		more.setNextScreenTitle("Forecast");
		more.setData(new VerticalItemData(12003, null));
		// Until setReady(true), the More cell broadcasts nothing.
		assertNull(click(more));

		more.setReady(true);
		more.setAnalyticsEvent(new AnalyticsEvent("more_tap", true));
		// Item type 12 (from 12003) opens weather, with the station weather URL and the block's
		// next screen title.
		assertExtras(click(more), USE_NAME, true, MENU_NAME, MenuActions.WEATHER_MENU_NAME,
			REF_NAME, MenuActions.EVENT_WEATHER, "nxt_scrn_url", activity.getString(R.string.station_weather_url),
			"nxt_scrn_title", "Forecast", EVENT, "more_tap");

		// 13001 is type 13, which opens traffic with the station traffic URL.
		more.setData(new VerticalItemData(13001, null));
		assertExtras(click(more), MENU_NAME, MenuActions.TRAFFIC_NAME, REF_NAME, MenuActions.EVENT_TRAFFIC,
			"nxt_scrn_url", activity.getString(R.string.station_traffic_url));

		// 1200 is type 1, neither weather nor traffic, so the block's own type, URL, source URL
		// and line1 are sent, with no extended data until it is set.
		more.setData(new VerticalItemData(1200, null));
		assertExtras(click(more), MENU_NAME, "news", REF_NAME, "news", "nxt_scrn_url", "news.html",
			"src_url", "news.rss", "nxt_scrn_title", "News", "EXTENDED_DATA", null);
		more.setExtendedData(7);
		assertEquals(7, click(more).getSerializableExtra("EXTENDED_DATA"));

		// A cleared More cell sends nothing.
		more.clearBlockData();
		assertNull(click(more));
	}
}
