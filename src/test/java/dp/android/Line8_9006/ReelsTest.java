/*
 * Tests Reels9LibertyBell and Settings' arithmetic directly, without the screens. A fixed stop is
 * placed with Frames.stopOn, and then hitCheck, the bonus checks and doublehitCheck are read for
 * pays, line records and counters. Settings is static, so a new player clears the counters before
 * each test, and sound is turned off for the test and back on after it.
 */
package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReelsTest {
	static final int CH = 0x2, OR = 0x4, PL = 0x8, BL = 0x100, WM = 0x200;
	static final int W7 = 0x400, B7 = 0x800, R7 = 0x1000, JK = 0x2000;
	Reels9LibertyBell reels;

	@After
	public void soundOn() {
		Settings.soundEnabled = true;
	}

	@Before
	public void newPlayer() {
		Frames.newPlayer();
		Settings.soundEnabled = false;
		// Taken after newPlayer, which replaced Settings.reels.
		reels = Settings.reels;
	}

	// middle row a, b, c; the rest lose
	private int middle(int a, int b, int c) {
		// The other six cells alternate PL and OR and pay nothing, so the pay comes from a, b and
		// c alone.
		Frames.stopOn(a, b, c, PL, OR, PL, OR, PL, OR);
		return reels.hitCheck();
	}

	@Test
	public void eachKindOfLinePaysItsMultipleOfTheBet() {
		// With bet 2 each pay is twice the row's multiple: 1, 100, 20 and 15.
		Settings.bet = 2;
		assertEquals(2 * 1, middle(CH, CH, CH));
		assertEquals(2 * 100, middle(R7, R7, R7));
		assertEquals(2 * 20, middle(R7, B7, W7));
		assertEquals(2 * 15, middle(R7, B7, R7));
		assertEquals(1, Settings.datasAllYaku[0]);
		assertEquals(1, Settings.datasAll7Yaku[0]);
		assertEquals(1, Settings.datasAll7Yaku[3]);
		assertEquals(1, Settings.datasAll7Yaku[4]);
		// Only the last row judged is recorded: linenum is 1 and line[1] is empty.
		assertEquals(1, reels.linenum);
		assertEquals(B7, reels.line[0][3]);
		assertEquals(0, reels.line[1][2] | reels.line[1][3] | reels.line[1][4]);
	}

	@Test
	public void aJokerStandsForAnyPicture() {
		// The JK in the middle takes the PL picture, so the recorded cell holds both bits.
		assertEquals(3, middle(PL, JK, PL));
		assertTrue(reels.chkWildHit());
		assertEquals(JK | PL, reels.line[0][3]);
		assertEquals(1, Settings.datasLineYaku[0][2]);
		assertEquals(10, middle(R7, JK, B7));
		assertEquals(1, Settings.datasAll7Yaku[7]);
		assertEquals(50, middle(JK, JK, JK));
		assertEquals(1, Settings.datasAllYaku[9]);
		assertTrue((reels.line[0][2] & 0x1ffe) != 0);
		// A JK between two different pictures pays nothing, and the wild check turns false.
		assertEquals(0, middle(CH, JK, OR));
		assertFalse(reels.chkWildHit());
	}

	@Test
	public void aLossPaysNothingAndLeavesTheLinesEmpty() {
		Frames.stopOn(CH, PL, CH, PL, CH, PL, CH, PL, BL);
		assertEquals(0, reels.hitCheck());
		assertEquals(0, reels.linenum);
		for (int[] line : reels.line)
			assertEquals(0, line[2] | line[3] | line[4]);
		// None of the bonus checks fire on a stop that pays nothing.
		assertFalse(reels.chkBellHit() || reels.chkWMHit() || reels.chkCrossBellHit() || reels.chkHitall());
	}

	@Test
	public void theChecksReadTheBonusesOffTheStop() {
		// Two BL lines, cells 0-1-2 and 1-4-7, pay 3 each; posBell marks cell 4 but not cell 3.
		Frames.stopOn(BL, BL, BL, PL, BL, OR, CH, BL, PL);
		assertEquals(2 * 3, reels.hitCheck());
		assertTrue(reels.chkBellHit() && reels.chkCrossBellHit());
		assertEquals(1, Settings.posBell[4]);
		assertEquals(0, Settings.posBell[3]);

		Frames.stopOn(PL, CH, OR, CH, PL, OR, WM, WM, WM);
		reels.hitCheck();
		assertTrue(reels.chkWMHit() && !reels.chkBellHit());
		assertEquals(0, reels.chkCenterJKHit());

		Frames.stopOn(PL, JK, OR, JK, PL, JK, OR, PL, OR);
		reels.hitCheck();
		assertTrue(reels.chkCenterJKHit() != 0);
		// Three JK cells give nextCtFreegame 2, against 1 for the two in BonusTest.
		reels.chk3wild();
		assertEquals(2, Settings.nextCtFreegame);

		Frames.stopOn(CH, CH, CH, CH, CH, CH, CH, CH, CH);
		// All nine CH cells pay 8, one per line, and count as a full hit.
		assertEquals(8, reels.hitCheck());
		assertTrue(reels.chkHitall());
	}

	@Test
	public void sevensFillTheBingoMapAndAFullLineIsABingo() {
		// This first stop marks some cells of the map but completes no line.
		Frames.stopOn(R7, JK, B7, PL, OR, PL, OR, PL, OR);
		reels.hitCheck();
		assertFalse(reels.chkBingo());
		assertEquals(0, Settings.mydatas7bingo);
		// a 7 in the centre under two jokers completes the middle row
		Frames.stopOn(PL, R7, OR, PL, JK, PL, OR, JK, OR);
		reels.hitCheck();
		assertTrue(reels.chkBingo());
		assertEquals(1, Settings.mydatas7bingo);
		// Judging the same stop again does not count the bingo twice; only clrBingo empties the
		// map.
		reels.hitCheck();
		assertEquals(1, Settings.mydatas7bingo);
		reels.clrBingo();
		assertFalse(reels.chkBingo());
	}

	// the player's reel 0 against the dealer's, middle row p, d and a third picture
	private int doubleUp(int p, int d, int third) {
		// select(0) gives the player reel 0; the dealer's reel d is 1 or 2, and 3 - d places the
		// third picture on the other one.
		reels.doubleselectobj.select(0);
		int[] row = new int[3];
		row[0] = p;
		row[reels.doubleselectobj.getd()] = d;
		row[3 - reels.doubleselectobj.getd()] = third;
		Frames.stopOn(row[0], row[1], row[2], BL, BL, BL, BL, BL, BL);
		return reels.doublehitCheck();
	}

	@Test
	public void theDoubleUpDoublesKeepsOrTakesTheWin() {
		Settings.win = 10;
		// With win 10, a higher player picture doubles, a lower one takes all, a tie keeps the
		// win, and a tie that forms a CH line adds 1.
		assertEquals(20, doubleUp(OR, CH, PL));
		assertEquals(0, doubleUp(CH, OR, PL));
		assertEquals(10, doubleUp(PL, PL, OR));
		assertEquals(20 + 1, doubleUp(CH, CH, CH));
		assertEquals(1, reels.linenum);
		assertEquals(1, Settings.datasExtraYaku[0][0]);
		// Each of the four outcomes above counted once in datasDouble[2] to [5].
		assertEquals(1, Settings.datasDouble[2]);
		assertEquals(1, Settings.datasDouble[3]);
		assertEquals(1, Settings.datasDouble[4]);
		assertEquals(1, Settings.datasDouble[5]);
	}

	@Test
	public void theReelsRunARoundThenStopOneAfterAnotherOnTheLottery() {
		// reelControl is one frame of motion; rControl runs once every reel has gone a full round,
		// and stop then holds where they land.
		reels.allStart();
		assertFalse(reels.chkAllRound());
		int frames = 0;
		while (!reels.chkAllRound() && frames++ < 1000)
			reels.reelControl();
		reels.rControl();
		int[] stops = reels.stop.clone();
		int stopped = 0;
		for (frames = 0; frames < 1000 && !reels.chkReelAllStop(); frames++) {
			reels.reelControl();
			int n = 0;
			for (int i = 0; i < 9; i++)
				n += reels.spinning[i] ? 0 : 1;
			// At most one more reel stops in any frame.
			assertTrue(n - stopped <= 1);
			stopped = n;
		}
		assertTrue(reels.chkReelAllStop());
		for (int i = 0; i < 9; i++)
			assertEquals(stops[i] * Reels9LibertyBell.H, reels.pos[i]);
	}

	@Test
	public void theSettingsStayWithinWhatTheFiguresShow() {
		// addSettings caps at 99999999 and decSettings floors at 0.
		assertEquals(99999999, Settings.addSettings(99999990, 100));
		assertEquals(0, Settings.decSettings(5, 10));
		assertEquals(100, Settings.getbeaseOut());
		Settings.datasNormal[1] = 200;
		Settings.datasNormal[2] = 150;
		Settings.datasBonusGame[1] = 20;
		// getbeaseOut is 100 with no games, and 85 once datasNormal[1], datasNormal[2] and
		// datasBonusGame[1] hold these counts.
		assertEquals(85, Settings.getbeaseOut());
	}
}
