package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final int CH = 0x2, PL = 0x8, BL = 0x100, R7 = 0x1000, JK = 0x2000;

	@Test
	public void startSpinsStopsJudgesAndTheWinJoinsTheCreditOnTheNextGame() {
		MAINActivity game = Frames.game();
		Frames.until(game, () -> Settings.state == 1, 30);
		int games = 0;
		do {
			int credit = Settings.credit + Settings.win;
			Frames.tap(game, 270, 450);
			Frames.run(game, 1);
			assertEquals(2, Settings.state);
			assertEquals(credit - Settings.bet, Settings.credit);
			assertTrue(!Settings.reels.chkReelAllStop());
			Frames.until(game, () -> Settings.state == 1, 600);
			assertTrue(Settings.reels.chkReelAllStop());
			games++;
		} while (Settings.win == 0 && games < 100);
		assertEquals(games, Settings.datasNormal[0]);
		int win = Settings.win;
		assertTrue(win > 0 && Settings.reels.linenum > 0);
		assertEquals(win, Settings.originalWin);

		int credit = Settings.credit;
		Frames.tap(game, 270, 450);
		Frames.run(game, 1);
		assertEquals(credit + win - Settings.bet, Settings.credit);
		assertEquals(0, Settings.win);
	}

	@Test
	public void betRaisesWhatTheCreditAllowsAndNoGameStartsWithoutCredit() {
		MAINActivity game = Frames.game();
		Frames.run(game, 30);
		Frames.tap(game, 165, 455);
		Frames.run(game, 1);
		assertEquals(2 * Settings._BET_MIN, Settings.bet);

		// as after a game
		Settings.credit = 1;
		Settings.state = 0;
		Frames.tap(game, 165, 455);
		Frames.run(game, 1);
		assertEquals(2 * Settings._BET_MIN, Settings.bet);
		Frames.run(game, 30);
		assertEquals(0, Settings.state);
		Frames.tap(game, 270, 450);
		Frames.run(game, 5);
		assertEquals(0, Settings.state);
		assertEquals(1, Settings.credit);
	}

	// the reels stand on cells, and the game judges them from state 4
	static void judge(MAINActivity game, int... cells) {
		Frames.stopOn(cells);
		Settings.state = 4;
		Frames.run(game, 1);
	}

	@Test
	public void awardsAddToTheWinWithTheirBannerAndCounter() {
		MAINActivity game = Frames.game();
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
		assertTrue(!Settings.reels.chkBingo());
		assertEquals(0, Settings.ctHitContinue);
	}

	@Test
	public void aLossResetsTheRunOfWins() {
		MAINActivity game = Frames.game();
		Settings.ctHitContinue = 3;
		judge(game, CH, PL, CH, PL, CH, PL, CH, PL, BL);
		assertEquals(0, Settings.originalWin);
		assertEquals(0, Settings.ctHitContinue);
		Frames.until(game, () -> Settings.state == 0, 300);
	}

	@Test
	public void creditHelpUpAddsOneCreditAfterTenSecondsThenEveryThirty() {
		MAINActivity game = Frames.game();
		Settings.credithelpup.init();
		Settings.credit = 40;
		Frames.run(game, (int) (10.2f / Frames.FRAME));
		assertEquals(41, Settings.credit);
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

		Frames.newPlayer();
		Settings.soundEnabled = true;
		Settings.numberMissionClr[2] = 0;
		Robolectric.buildActivity(MAINActivity.class).create();
		assertEquals(20, Settings.state);
		assertEquals(1234, Settings.credit);
		assertEquals(3, Settings.bet);
		assertEquals(56, Settings.win);
		assertEquals(7, Settings.ctBell);
		assertEquals(987654321L, Settings.nextservicetime);
		assertEquals(false, Settings.soundEnabled);
		assertEquals(0.02f, Settings.averageDeltaTime, 0);
		assertEquals(11, Settings.datasNormal[1]);
		assertEquals(12, Settings.datasLineYaku[0][11]);
		assertEquals(13, Settings.mydatas7bingo);
		assertEquals(4, Settings.numberMissionClr[2]);
		Settings.soundEnabled = true;
	}
}
