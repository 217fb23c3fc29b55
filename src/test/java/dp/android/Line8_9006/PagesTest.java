/*
 * Checks navigation by taps on two screens. On MydataScreen a tap at x 240 moves a page on and one
 * at x 80 moves back, and going past either end returns to the game screen. On OtherAppScreen a
 * tap on an entry starts a view intent for a store page, and a tap in either lower corner returns
 * to the game screen.
 */
package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	@Test
	public void myDataPagesOnAndBackAndOutAtEitherEnd() {
		MAINActivity game = Frames.game();
		Frames.tap(game, 120, 455);
		Frames.run(game, 1);
		MydataScreen mydata = (MydataScreen) game.getCurrentScreen();
		// page starts at 0, so seven taps reach pages 1 to 7 one each.
		for (int page = 1; page <= 7; page++) {
			Frames.tap(game, 240, 240);
			Frames.run(game, 1);
			assertEquals(page, mydata.page);
		}
		Frames.tap(game, 80, 240);
		Frames.run(game, 1);
		assertEquals(6, mydata.page);
		// Two taps in the same step from page 6 end on the game screen.
		Frames.tap(game, 240, 240);
		Frames.tap(game, 240, 240);
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);

		Frames.tap(game, 120, 455);
		Frames.run(game, 2);
		assertTrue(game.getCurrentScreen() instanceof MydataScreen);
		// A back tap on page 0 leaves the data pages.
		Frames.tap(game, 80, 240);
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
	}

	@Test
	public void otherAppsOpenTheirStorePageAndEitherCornerGoesBack() {
		MAINActivity game = Frames.game();
		Frames.tap(game, 290, 25);
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof OtherAppScreen);
		Frames.tap(game, 160, 75);
		Frames.run(game, 1);
		// getNextStartedActivity takes the intent the tap started, so each check sees only the
		// latest one.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=dp.android.Line8_9004", intent.getDataString());
		Frames.tap(game, 160, 440);
		Frames.run(game, 1);
		assertEquals("market://details?id=dp.android.DoubleRoulette",
				shadowOf(game).getNextStartedActivity().getDataString());

		// The lower-right corner goes back, and after reopening the screen the lower-left one does
		// too.
		Frames.tap(game, 300, 440);
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		Frames.tap(game, 290, 25);
		Frames.run(game, 2);
		Frames.tap(game, 20, 440);
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
	}
}
