/*
 * Plays the double up from the game screen under Robolectric. A held win is taken to state 10 by a
 * tap, and each try picks reel 0 against the dealer's reel. The result is checked against the
 * pictures under both reels. The second test starts at the win limit and checks that the game
 * stops the double up and pays the win.
 */
package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleUpTest {
	@Test
	public void doubleUpPicksAReelAgainstTheDealerAndCollects() {
		MAINActivity game = Frames.game();
		Settings.win = 10;
		Frames.until(game, () -> Settings.state == 1, 30);
		Frames.tap(game, 215, 455);
		Frames.run(game, 1);
		assertEquals(10, Settings.state);
		Frames.until(game, () -> Settings.state == 11, 30);

		int tries = 0;
		// Tries repeat while the game comes back to state 11, at most 50; state 16 ends the loop
		// too.
		while (Settings.state == 11 && tries++ < 50) {
			int win = Settings.win;
			Frames.tap(game, 270, 340);
			// a second touch in the same step plays no second try
			if (tries == 1)
				Frames.tap(game, 160, 100);
			Frames.run(game, 1);
			assertEquals(12, Settings.state);
			Frames.tap(game, 60, 260);
			Frames.until(game, () -> Settings.state == 14, 600);
			Reels9LibertyBell reels = Settings.reels;
			// p and d are the pictures getStopPic3 gives for the player's and the dealer's reels,
			// compared as numbers.
			int p = reels.getStopPic3(reels.doubleselectobj.getp());
			int d = reels.getStopPic3(reels.doubleselectobj.getd());
			assertEquals(0, reels.doubleselectobj.getp());
			// A higher player picture doubles; else a line hit doubles and adds line[0][1] times
			// the bet; else a lower picture takes all, and a tie keeps the win. E.g. win 10,
			// line[0][1] 1, bet 1 gives 21.
			if (p > d)
				assertEquals(2 * win, Settings.win);
			else if (reels.linenum != 0)
				assertEquals(2 * win + reels.line[0][1] * Settings.bet, Settings.win);
			else if (p < d)
				assertEquals(0, Settings.win);
			else
				assertEquals(win, Settings.win);
			Frames.until(game, () -> Settings.state == 11 || Settings.state == 16, 100);
		}
		// datasDouble[1] counts every try and slots 2 to 5 split them by outcome, so both totals
		// equal tries.
		assertEquals(tries, Settings.datasDouble[1]);
		assertEquals(tries, Settings.datasDouble[2] + Settings.datasDouble[3] + Settings.datasDouble[4]
				+ Settings.datasDouble[5]);
		// From state 16 a tap leads back to state 0 with nothing left to pay.
		if (Settings.state == 16) {
			Frames.tap(game, 160, 240);
			Frames.until(game, () -> Settings.state == 0, 100);
			assertEquals(0, Settings.win);
			return;
		}
		int credit = Settings.credit, win = Settings.win;
		// Otherwise the tap at 205, 340 collects: the held win moves into the credit.
		Frames.tap(game, 205, 340);
		Frames.until(game, () -> Settings.state == 0, 3000);
		assertEquals(credit + win, Settings.credit);
		assertTrue(Settings.win == 0);
	}

	@Test
	public void aWinAtTheLimitStopsTheDoubleUpAndPaysIt() {
		MAINActivity game = Frames.game();
		// Jumping to state 14 with the win at _NUM_DOUBLEMAX checks the cap alone: one frame moves
		// to 15 and counts datasDouble[6].
		Settings.win = Settings._NUM_DOUBLEMAX;
		Settings.state = 14;
		Frames.run(game, 1);
		assertEquals(15, Settings.state);
		assertEquals(1, Settings.datasDouble[6]);
		int credit = Settings.credit;
		Frames.until(game, () -> Settings.state == 0, 3000);
		assertEquals(credit + Settings._NUM_DOUBLEMAX, Settings.credit);
	}
}
