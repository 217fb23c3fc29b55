/*
 * Runs the three bonus games end to end on the game screen under Robolectric. Each test places a
 * fixed stop with GameTest.judge, then steps frames until the game reaches the state numbers it
 * expects, tapping where the bonus needs a pick. At each stage it checks Settings' counters and
 * the player's credit plus win. The WM stop leads to door picks, the BL cross to free games, and
 * the JK stop to JK free games.
 */
package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BonusTest {
	/**
	 * Symbol bit values as GameTest and ReelsTest use them, one per cell of a stop.
	 */
	static final int CH = 0x2, OR = 0x4, PL = 0x8, BL = 0x100, WM = 0x200, JK = 0x2000;

	@Test
	public void aWMLineOpensTheDoorBonusWhichPaysTheClearedStages() {
		MAINActivity game = Frames.game();
		GameTest.judge(game, WM, WM, WM, PL, CH, PL, CH, PL, OR);
		assertTrue(Settings.reels.chkWMHit());
		Frames.until(game, () -> Settings.state == 21, 600);
		assertEquals(1, Settings.datasBonusGame[0]);
		// stages caps the door loop at 40, so a bonus that never reaches state 0 or 25 still ends.
		int stages = 0, skulls = 0;
		while (Settings.state != 0 && stages < 40) {
			Frames.until(game, () -> Settings.state == 21 || Settings.state == 25, 600);
			if (Settings.state == 25)
				break;
			stages++;
			// Credit plus win is what the player holds; a type-1 door must leave it unchanged and
			// any other door must raise it.
			int credit = Settings.credit + Settings.win;
			Frames.tap(game, 60, 250);
			// a second touch in the same step opens no second door
			Frames.tap(game, 160, 250);
			Frames.run(game, 1);
			assertEquals(23, Settings.state);
			assertTrue(!GameScreen.door[1].isselected());
			Frames.until(game, () -> Settings.state == 24, 200);
			GameScreen screen = (GameScreen) game.getCurrentScreen();
			if (GameScreen.door[0].getType() == 1) {
				skulls++;
				assertEquals(credit, Settings.credit + Settings.win);
			} else {
				assertTrue(Settings.credit + Settings.win > credit);
			}
			assertEquals(skulls, screen.dokurohit);
		}
		// The loop left at state 25 after the only type-1 door, so one was counted.
		assertEquals(1, skulls);
		int out = Settings.win;
		int credit = Settings.credit;
		// Back at state 0, the win held at the end has moved into the credit and win is cleared.
		Frames.until(game, () -> Settings.state == 0, 3000);
		assertEquals(credit + out, Settings.credit);
		assertEquals(0, Settings.win);
	}

	@Test
	public void aCrossOfBellsOpensTheBellBonusThenTheDoubleUp() {
		MAINActivity game = Frames.game();
		// Starting ctBell at 2 lets the judged cross be seen raising it to 3.
		Settings.ctBell = 2;
		GameTest.judge(game, BL, BL, BL, CH, BL, PL, OR, BL, CH);
		assertTrue(Settings.reels.chkCrossBellHit());
		assertEquals(3, Settings.ctBell);
		Frames.until(game, () -> Settings.state == 34, 1000);
		// While the bell free games run, reel 4's kind is 20; it is back to 0 after them.
		assertEquals(20, Settings.reels.getReelKind(4));
		assertEquals(3, Settings.ctFreeGame);
		assertEquals(1, Settings.datasScatterGame[0]);
		int won = Settings.win;
		int free = 3;
		// Each free game passes state 35 or 36 with ctFreeGame one lower, then returns to 34 for
		// the next or 40 after the last.
		while (Settings.ctFreeGame > 0) {
			Frames.until(game, () -> Settings.state == 35 || Settings.state == 36, 1000);
			assertEquals(--free, Settings.ctFreeGame);
			Frames.until(game, () -> Settings.state == 34 || Settings.state == 40, 1000);
		}
		assertEquals(0, free);
		Frames.until(game, () -> Settings.state == 10 || Settings.state == 11, 1000);
		assertEquals(0, Settings.reels.getReelKind(4));
		// The win grows by exactly what datasScatterGame[1] recorded for the bonus.
		assertEquals(won + Settings.datasScatterGame[1], Settings.win);
	}

	@Test
	public void aCentreJokerOpensTheJokerBonusThenTheDoubleUp() {
		MAINActivity game = Frames.game();
		// two jokers on the reels: 7 free games
		GameTest.judge(game, CH, JK, OR, PL, CH, PL, JK, PL, OR);
		assertEquals(1, Settings.reels.chkCenterJKHit());
		Frames.until(game, () -> Settings.state == 51, 1000);
		assertEquals(1, Settings.nextCtFreegame);
		assertEquals(7, Settings.ctFreeGame);
		assertEquals(1, Settings.datasWildGame[0]);
		int won = Settings.win;
		int free = 7;
		// Same loop as the bell bonus: 52 or 53 shows the count dropped, 51 starts the next game
		// and 57 follows the last.
		while (Settings.ctFreeGame > 0) {
			Frames.until(game, () -> Settings.state == 52 || Settings.state == 53, 1000);
			assertEquals(--free, Settings.ctFreeGame);
			Frames.until(game, () -> Settings.state == 51 || Settings.state == 57, 1000);
		}
		assertEquals(0, free);
		Frames.until(game, () -> Settings.state == 10 || Settings.state == 11, 1000);
		assertEquals(won + Settings.datasWildGame[1], Settings.win);
	}
}
