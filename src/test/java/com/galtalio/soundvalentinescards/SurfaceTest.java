/*
 * Robolectric tests that launch the app through Phone, wait for a first frame in the Screen
 * shadow's bitmap, then drive the Surface with synthetic touches and check its fields, SoundPool
 * playbacks and pixels. Touch handling sets currentboard and volume during dispatch, so those are
 * asserted at once. Drawing runs on the Surface's own thread, so checks of xoffset and pixels poll
 * through eventually. Each test gets a fresh activity from launch and ends it in close.
 */
package com.galtalio.soundvalentinescards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import phone.Phone;
import phone.Screen;

@RunWith(RobolectricTestRunner.class)
public class SurfaceTest {

	ActivityController<? extends Activity> app;
	Screen.Holder screen;
	Surface surface;
	int cardy;

	@Before
	public void launch() throws Exception {
		app = Phone.launch();
		screen = Phone.screen(app.get());
		surface = ((MainActivity) app.get()).surface;
		Phone.waitForFrame(screen);
		// Vertical middle of the board, where a card's picture is drawn; taps and picture checks
		// use this row.
		cardy = surface.boardy + surface.boardheight / 2;
	}

	@After
	public void close() {
		// Stopping ends the draw thread and destroying releases the SoundPool, so no loop or pool
		// outlives a test.
		app.pause().stop().destroy();
	}

	void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0; the event goes straight to the
		// view, not through the activity.
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * One move only, so the whole distance of the swipe is judged at once on release.
	 */
	void swipe(int fromx, int tox, int y) {
		touch(MotionEvent.ACTION_DOWN, fromx, y);
		touch(MotionEvent.ACTION_MOVE, tox, y);
		touch(MotionEvent.ACTION_UP, tox, y);
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Polls every 20 ms and fails with "timed out" after 20 seconds.
	 */
	static void eventually(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	int pixel(int x, int y) {
		return screen.pixels.getPixel(x, y);
	}

	static int centre(Bitmap image) {
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	@Test
	public void startDrawsTheFirstCardUnderTheTitleBar() {
		assertTrue(surface.initialised);
		assertEquals(Screen.WIDTH, surface.screenwidth);
		int width = Screen.WIDTH;
		// The background tile repeats down the screen, so the bottom-left pixel matches tile row
		// 799 mod tile height; with a 64-pixel tile that is row 31.
		assertEquals(surface.backtile.getPixel(0, (Screen.HEIGHT - 1) % surface.backtile.getHeight()), pixel(0, Screen.HEIGHT - 1));
		assertEquals(centre(surface.soundicon[0][0]), pixel(width / 2, cardy));
		assertEquals(surface.boardcolor.getColor(), pixel(width / 2, surface.boardy + 2));
		int titlebarx = width / 2 - surface.titlebar.getWidth() / 2;
		int bottom = surface.titlebar.getHeight() - 2;
		assertEquals(surface.titlebar.getPixel(1, bottom), pixel(titlebarx + 1, bottom));
		// At start the sound is on, so the unmute icon shows; its centre sits 7/10 of its height
		// above the title bar's bottom edge.
		assertEquals(centre(surface.unmute), pixel(width / 2, surface.titlebar.getHeight() - surface.unmute.getHeight() * 7 / 10));
		boolean title = false;
		for (int x = 0; x < width; x++) {
			title |= pixel(x, 20) == surface.titlecolor.getColor();
		}
		assertTrue("title text drawn", title);
	}

	@Test
	public void swipesMoveOneCardWithinTheElevenAndEaseOntoIt() throws InterruptedException {
		// With a 480-wide screen a quarter is 120: the first swipe covers 130 and turns the card,
		// the second covers 110 and eases back onto the same card.
		int quarter = Screen.WIDTH / 4;
		int y = surface.boardy + surface.boardheight - 10;
		swipe(400, 400 - quarter - 10, y);
		assertEquals(1, surface.currentboard);
		eventually(() -> surface.xoffset == Screen.WIDTH);
		swipe(400, 400 - quarter + 10, y);
		assertEquals(1, surface.currentboard);
		eventually(() -> surface.xoffset == Screen.WIDTH);
		swipe(100, 100 + quarter + 10, y);
		// The second right swipe starts on card 0 and leaves it there.
		swipe(100, 100 + quarter + 10, y);
		assertEquals(0, surface.currentboard);
		// Swiping left surface.boards times is more than enough to reach card 10; swipes past it
		// change nothing, and xoffset settles at 10 × 480.
		for (int i = 0; i < surface.boards; i++) {
			swipe(400, 100, y);
		}
		assertEquals(10, surface.currentboard);
		eventually(() -> surface.xoffset == 10 * Screen.WIDTH);
	}

	@Test
	public void aTapOnACardsPicturePlaysItsSoundAtTheVolume() throws InterruptedException {
		ShadowSoundPool sounds = Shadows.shadowOf(surface.sp);
		swipe(400, 100, cardy);
		assertFalse("a swipe is no tap", sounds.wasResourcePlayed(R.raw.sound1));
		eventually(() -> surface.xoffset == Screen.WIDTH);
		surface.volume = 40;
		tap(Screen.WIDTH / 2, cardy);
		// The sound of card 1 is sound2, and the volume of 40 becomes a playback volume of 0.4.
		assertEquals(0.4f, sounds.getResourcePlaybacks(R.raw.sound2).get(0).leftVolume, 0.001f);
		sounds.clearPlayed();
		// A tap near the board's top edge is off the picture; with the silent tap below, it must
		// leave sound2 unplayed.
		tap(Screen.WIDTH / 2, surface.boardy + 5);
		surface.volume = 0;
		tap(Screen.WIDTH / 2, cardy);
		assertFalse(sounds.wasResourcePlayed(R.raw.sound2));
	}

	@Test
	public void draggingAcrossTheVolumeBarSetsTheVolumeAndCropsTheBar() throws InterruptedException {
		int bar = surface.volumebar.getWidth();
		int left = Screen.WIDTH / 2 - bar / 2;
		int y = surface.volumebar.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, left + bar / 2, y);
		// Dragging past either end of the bar clamps the volume to 0 or 100.
		touch(MotionEvent.ACTION_MOVE, left - 5, y);
		assertEquals(0, surface.volume, 0);
		touch(MotionEvent.ACTION_MOVE, left + bar + 5, y);
		assertEquals(100, surface.volume, 0);
		touch(MotionEvent.ACTION_MOVE, left + bar / 2, y);
		touch(MotionEvent.ACTION_UP, left + bar / 2, y);
		assertEquals(50, surface.volume, 0.01);
		// At volume 50 only the left half of the bar is drawn: its quarter point shows the bar,
		// its three-quarter point the title bar.
		eventually(() -> pixel(left + bar / 4, y) == surface.volumebar.getPixel(bar / 4, y)
				&& pixel(left + bar * 3 / 4, y) == surface.titlebar.getPixel(bar * 3 / 4, y));
		// A volume of 0.2 draws only 0.2% of the bar, so even the quarter point shows the title
		// bar.
		surface.volume = 0.2f;
		eventually(() -> pixel(left + bar / 4, y) == surface.titlebar.getPixel(bar / 4, y));
	}

	@Test
	public void tappingTheMuteIconTogglesBetweenSilenceAndFullVolume() throws InterruptedException {
		int y = surface.titlebar.getHeight() - surface.mute.getHeight() * 7 / 10;
		surface.volume = 60;
		tap(Screen.WIDTH / 2, y);
		assertEquals(0, surface.volume, 0);
		eventually(() -> pixel(Screen.WIDTH / 2, y) == centre(surface.mute));
		tap(Screen.WIDTH / 2, y);
		// Unmuting goes to full volume, not back to the 60 set before muting.
		assertEquals(100, surface.volume, 0);
		eventually(() -> pixel(Screen.WIDTH / 2, y) == centre(surface.unmute));
	}

	@Test
	public void leavingStopsAndJoinsTheDrawThreadAndComingBackDrawsAgain() throws InterruptedException {
		Thread loop = surface.thread;
		// While gone, lockCanvas returns null, yet the draw thread must keep running.
		screen.gone = true;
		Thread.sleep(100);
		assertTrue("drawing outlives a surface that went away", loop.isAlive());
		screen.gone = false;
		app.pause().stop();
		assertFalse(loop.isAlive());
		assertNull(surface.thread);
		// Clearing to 0 makes waitForFrame pass only on a frame drawn after the restart.
		screen.pixels.eraseColor(0);
		app.restart().resume();
		Phone.waitForFrame(screen);
	}
}
