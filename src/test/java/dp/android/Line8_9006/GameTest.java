/*
 * Checks the base game on the game screen: how START, a tap on the reels and auto begin a game,
 * what the bet costs, and when a win is paid in. It also covers the bet limit the credit sets, the
 * awards added to the win, the credit help timer and restoring a save on a new start. play and
 * judge are shared with BonusTest: play goes through the lottery to state 4, and judge judges a
 * fixed stop at once.
 */
package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final int CH = 0x2, OR = 0x4, PL = 0x8, BL = 0x100, R7 = 0x1000, JK = 0x2000;

	// a tap on START; the lottery's stop is replaced by cells before the reels land
	static void play(MAINActivity game, int x, int y, int... cells) {
		Frames.tap(game, x, y);
		// until fails the test if state 4 is not reached within 600 frames.
		Frames.until(game, () -> Settings.state == 4, 600);
		Frames.stopOn(cells);
	}

	@Test
	public void startSpinsStopsJudgesAndTheWinJoinsTheCreditOnTheNextGame() {
		MAINActivity game = Frames.game();
		Frames.until(game, () -> Settings.state == 1, 30);
		// two taps in one step start one game
		Frames.tap(game, 160, 250);
		play(game, 270, 450, PL, CH, PL, CH, PL, CH, PL, CH, BL);
		// 100 minus the bet leaves 99, so the bet here is one credit.
		assertEquals(99, Settings.credit);
		Frames.until(game, () -> Settings.state == 1, 600);
		assertEquals(0, Settings.win);

		// a tap on the reels starts the game too
		play(game, 160, 250, CH, CH, CH, PL, OR, PL, OR, PL, OR);
		assertEquals(98, Settings.credit);
		Frames.until(game, () -> Settings.state == 1, 600);
		assertEquals(1, Settings.reels.linenum);
		// The win of 1 stays outside the credit (98) until the next game starts.
		assertEquals(1, Settings.win);
		// datasNormal[0] has counted both games, datasNormal[3] only the one that paid.
		assertEquals(2, Settings.datasNormal[0]);
		assertEquals(1, Settings.datasNormal[3]);

		play(game, 270, 450, PL, CH, PL, CH, PL, CH, PL, CH, BL);
		// The earlier win of 1 joins the credit as this game takes its bet: 98 + 1 - 1.
		assertEquals(98 + 1 - 1, Settings.credit);
		assertEquals(0, Settings.win);
		Frames.until(game, () -> Settings.state == 1, 600);

		// each finished game was saved
		Settings.credit = 0;
		// Clearing credit first shows that 98 comes back from the file, not from memory.
		Settings.load(game.getFileIO());
		assertEquals(98, Settings.credit);
		assertEquals(3, Settings.datasNormal[0]);
	}

	@Test
	public void autoPlaysOnByItselfUntilItIsTurnedOff() {
		MAINActivity game = Frames.game();
		Frames.until(game, () -> Settings.state == 1, 30);
		play(game, 285, 400, PL, CH, PL, CH, PL, CH, PL, CH, BL);
		// Auto plays a second game with no further tap.
		Frames.until(game, () -> Settings.datasNormal[0] == 2, 3000);
		Frames.tap(game, 285, 400);
		Frames.run(game, 1);
		GameScreen screen = (GameScreen) game.getCurrentScreen();
		assertTrue(!screen.autoFl);

		// auto and a tap on the reels in one step start one game
		Frames.until(game, () -> Settings.state == 1, 600);
		// Credit plus win is what the player holds; the start must take exactly one bet from it.
		int credit = Settings.credit + Settings.win;
		screen.autoFl = true;
		Frames.tap(game, 160, 250);
		Frames.run(game, 1);
		assertEquals(credit - Settings.bet, Settings.credit);
	}

	@Test
	public void betRaisesWhatTheCreditAllowsAndNoGameStartsWithoutCredit() {
		MAINActivity game = Frames.game();
		Frames.run(game, 30);
		Frames.tap(game, 165, 455);
		Frames.run(game, 1);
		// One tap on BET raises the default _BET_MIN to twice that.
		assertEquals(2 * Settings._BET_MIN, Settings.bet);

		// as after a game
		Settings.credit = 1;
		Settings.state = 0;
		Frames.tap(game, 165, 455);
		Frames.run(game, 1);
		// With credit 1 the bet does not rise further.
		assertEquals(2 * Settings._BET_MIN, Settings.bet);
		Frames.run(game, 30);
		assertEquals(0, Settings.state);
		// A START tap with the credit below the bet leaves state 0 and the credit untouched.
		Frames.tap(game, 270, 450);
		Frames.run(game, 5);
		assertEquals(0, Settings.state);
		assertEquals(1, Settings.credit);
	}

	// the reels stand on cells, and the game judges them from state 4
	static void judge(MAINActivity game, int... cells) {
		Frames.stopOn(cells);
		// Writing state 4 directly skips the spin, so one frame judges the cells.
		Settings.state = 4;
		Frames.run(game, 1);
	}

	@Test
	public void awardsAddToTheWinWithTheirBannerAndCounter() {
		MAINActivity game = Frames.game();
		// The run counter, all compHitPicture slots 0 to 6 and 9, and posBell 0 to 7 are primed,
		// so this one stop completes every award.
		Settings.ctHitContinue = 6;
		for (int k = 0; k < 7; k++)
			Settings.compHitPicture[k] = 1;
		Settings.compHitPicture[9] = 1;
		for (int i = 0; i < 8; i++)
			Settings.posBell[i] = 1;
		// red 7s down the left column, cherries down the centre, bells down the right with the
		// last bell in cell 8: every award at once
		judge(game, R7, CH, BL, R7, CH, BL, R7, CH, BL);
		GameScreen screen = (GameScreen) game.getCurrentScreen();
		assertTrue(screen.bigwin.isdisping());
		assertEquals(100 + 1 + 3 + 100 + 300 + 200 + 1000, Settings.originalWin);
		Frames.until(game, () -> Settings.state == 0, 3000);
		assertEquals(1, Settings.mydataswinning7);
		assertEquals(1, Settings.mydatassymbolcomplete);
		assertEquals(1, Settings.mydatasbellextend);
		assertEquals(1, Settings.mydatas7bingo);
		// Once paid, the bingo map is cleared and the run counter is back at 0.
		assertTrue(!Settings.reels.chkBingo());
		assertEquals(0, Settings.ctHitContinue);
	}

	@Test
	public void aLossResetsTheRunOfWins() {
		MAINActivity game = Frames.game();
		// A run of 3 is dropped by a stop that pays nothing.
		Settings.ctHitContinue = 3;
		judge(game, CH, PL, CH, PL, CH, PL, CH, PL, BL);
		assertEquals(0, Settings.originalWin);
		assertEquals(0, Settings.ctHitContinue);
		Frames.until(game, () -> Settings.state == 0, 300);
	}

	@Test
	public void creditHelpUpAddsOneCreditAfterTenSecondsThenEveryThirty() {
		MAINActivity game = Frames.game();
		// init restarts the help timer, so the waits count from here. Frame counts are seconds
		// over FRAME, e.g. 10.2 / 0.036 gives 283 frames.
		Settings.credithelpup.init();
		Settings.credit = 40;
		Frames.run(game, (int) (10.2f / Frames.FRAME));
		assertEquals(41, Settings.credit);
		// 29.5 s later no second credit has come; one more second passes 30 s and adds it.
		Frames.run(game, (int) (29.5f / Frames.FRAME));
		assertEquals(41, Settings.credit);
		Frames.run(game, (int) (1f / Frames.FRAME));
		assertEquals(42, Settings.credit);
	}

	@Test
	public void theNextStartCarriesOnFromTheSave() {
		Frames.newPlayer();
		Settings.averageDeltaTime = 0.02f;
		MAINActivity game = Robolectric.buildActivity(MAINActivity.class).create().get();
		// These values differ from the ones newPlayer sets, so each assert below shows a value
		// read from the save.
		Settings.state = 20;
		Settings.credit = 1234;
		Settings.bet = 3;
		Settings.win = 56;
		Settings.ctBell = 7;
		Settings.nextservicetime = 987654321L;
		Settings.soundEnabled = false;
		Settings.datasNormal[1] = 11;
		Settings.datasLineYaku[0][11] = 12;
		Settings.mydatas7bingo = 13;
		Settings.numberMissionClr[2] = 4;
		Settings.save(game.getFileIO(), game);

		// newPlayer resets everything and soundEnabled is made true again before the second create
		// loads the save.
		Frames.newPlayer();
		Settings.soundEnabled = true;
		Robolectric.buildActivity(MAINActivity.class).create();
		assertEquals(20, Settings.state);
		assertEquals(1234, Settings.credit);
		assertEquals(3, Settings.bet);
		assertEquals(56, Settings.win);
		assertEquals(7, Settings.ctBell);
		assertEquals(987654321L, Settings.nextservicetime);
		assertEquals(false, Settings.soundEnabled);
		// newPlayer set averageDeltaTime to 0, so 0.02 must come from the save as well.
		assertEquals(0.02f, Settings.averageDeltaTime, 0);
		assertEquals(11, Settings.datasNormal[1]);
		assertEquals(12, Settings.datasLineYaku[0][11]);
		assertEquals(13, Settings.mydatas7bingo);
		assertEquals(4, Settings.numberMissionClr[2]);
		// soundEnabled is static, so it is put back for later tests.
		Settings.soundEnabled = true;
	}
}
