package dp.android.Line8_9006;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Runs MAINActivity's screens a frame at a time, as its render thread does, for the tests; and
 * gives each test a new player, since Settings' statics outlive a test.
 */
class Frames {
	/**
	 * Seconds divide by this into frames: 10.2 s is 283 frames.
	 */
	static final float FRAME = 0.036f;	// one logic step of GameScreen a frame

	/**
	 * Reels and Info are replaced too, so no stop or bingo map carries over from the last test.
	 */
	static void newPlayer() {
		Settings.state = 0;
		Settings.credit = 100;
		Settings.bet = Settings._BET_MIN;
		Settings.win = Settings.paid = Settings.originalWin = Settings.doubleTry = 0;
		Settings.ctFreeGame = Settings.ctHitContinue = Settings.ctBell = Settings.nextCtFreegame = 0;
		Settings.nextservicetime = 0;
		Settings.averageDeltaTime = 0;
		Settings.mydatas7bingo = Settings.mydataswinning7 = 0;
		Settings.mydatassymbolcomplete = Settings.mydatasbellextend = 0;
		for (int[] a : Settings.counters())
			Arrays.fill(a, 0);
		Settings.reels = new Reels9LibertyBell();
		Settings.info = new Info();
	}

	// a created MAINActivity that has loaded its assets and shows the title
	static MAINActivity title() {
		newPlayer();
		Settings.averageDeltaTime = 0.02f;
		MAINActivity game = Robolectric.buildActivity(MAINActivity.class).create().get();
		// One update at zero delta is needed before the title is the current screen.
		game.getCurrentScreen().update(0);
		assertTrue(game.getCurrentScreen() instanceof TitleScreen);
		return game;
	}

	// the game screen, as a tap on the title opens it
	static MAINActivity game() {
		MAINActivity game = title();
		tap(game, 160, 240);
		run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		return game;
	}

	static void run(MAINActivity game, int frames) {
		for (int i = 0; i < frames; i++) {
			// update then present, the order the render thread keeps.
			game.getCurrentScreen().update(FRAME);
			game.getCurrentScreen().present(FRAME);
		}
	}

	static void until(MAINActivity game, BooleanSupplier done, int frames) {
		for (int i = 0; i < frames && !done.getAsBoolean(); i++)
			run(game, 1);
		// A condition already true runs no frame. A timeout fails with the state it stuck in.
		assertTrue("not reached in " + frames + " frames; state " + Settings.state, done.getAsBoolean());
	}

	// a tap at x, y of the 320x480 frame
	static void tap(MAINActivity game, int x, int y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// This inverts AndroidInput's scaling, so the screen receives x and y back up to int
		// truncation.
		float sx = x * Settings.m_toDispScaleW / 320.0f;
		float sy = y * Settings.m_toDispScaleH / 480.0f + Settings.m_dispOffH;
		long now = SystemClock.uptimeMillis();
		// DOWN and UP at the same time and point make one TOUCH_DOWN and one TOUCH_UP.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
	}

	// the reels stand still on these symbols, cells 0..8
	static void stopOn(int... symbols) {
		// symbols needs at least 9 entries; any beyond 9 are ignored.
		for (int i = 0; i < 9; i++)
			Settings.reels.setStop(i, symbols[i]);
	}
}
