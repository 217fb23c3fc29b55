/*
 * Drives MAINActivity under Robolectric through start-up, the title screen and pause/resume,
 * polling its current screen from the test thread while the game advances it. The first test waits
 * for a fresh start to reach the title, checks that it passed the loading and benchmark screens,
 * and checks the measured frame time. It then shows that a later create restores that time. The
 * other tests tap through to the game screen, and check that music and the title's pat counter
 * halt on pause and restart on resume.
 */
package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import dp.android.framework.impl.AndroidMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void aFirstStartBenchmarksThenALaterStartGoesStraightToTheTitle() throws Exception {
		Frames.newPlayer();
		ActivityController<MAINActivity> first = Robolectric.buildActivity(MAINActivity.class).setup();
		Set<String> seen = new LinkedHashSet<String>();
		// Polls at most 2000 times, 5 ms apart, giving start-up about ten seconds. The set records
		// each screen class once, in first-seen order.
		for (int i = 0; i < 2000 && !(first.get().getCurrentScreen() instanceof TitleScreen); i++) {
			seen.add(first.get().getCurrentScreen().getClass().getSimpleName());
			Thread.sleep(5);
		}
		assertTrue(first.get().getCurrentScreen() instanceof TitleScreen);
		assertTrue(seen.toString(), seen.contains("LoadingScreen") && seen.contains("BenchMark"));
		float measured = Settings.averageDeltaTime;
		assertTrue("" + measured, measured >= 0.016f && measured <= 0.048f);
		first.pause().stop().destroy();

		// Zeroing the field first proves the later create sets it to the measured value again,
		// rather than the value lingering from the first run.
		Settings.averageDeltaTime = 0;
		MAINActivity later = Robolectric.buildActivity(MAINActivity.class).create().get();
		assertEquals(measured, Settings.averageDeltaTime, 0);
		later.getCurrentScreen().update(0);
		assertTrue(later.getCurrentScreen() instanceof TitleScreen);
	}

	@Test
	public void aTapOnTheTitleOpensTheGame() {
		MAINActivity game = Frames.title();
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof TitleScreen);
		Frames.tap(game, 160, 240);
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
	}

	private static boolean playing(Object music) throws Exception {
		// Reads AndroidMusic's private mediaPlayer field by reflection, so renaming that field
		// breaks this helper.
		Field player = AndroidMusic.class.getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		return ((MediaPlayer) player.get(music)).isPlaying();
	}

	@Test
	public void pauseStopsTheMusicAndTheRenderThreadAndResumeRestartsThem() throws Exception {
		Frames.newPlayer();
		Settings.averageDeltaTime = 0.02f;
		ActivityController<MAINActivity> controller = Robolectric.buildActivity(MAINActivity.class).setup();
		for (int i = 0; i < 2000 && !(controller.get().getCurrentScreen() instanceof TitleScreen); i++)
			Thread.sleep(5);
		assertTrue(playing(Assets.bgm1));
		TitleScreen title = (TitleScreen) controller.get().getCurrentScreen();

		controller.pause();
		assertFalse(playing(Assets.bgm1));
		int pat = title.pat;
		// An unchanged pat after 200 ms shows that nothing advanced the title while paused.
		Thread.sleep(200);
		assertEquals(pat, title.pat);

		controller.resume();
		assertTrue(playing(Assets.bgm1));
		Thread.sleep(200);
		assertTrue(title.pat > pat);
		controller.pause().stop().destroy();
	}
}
