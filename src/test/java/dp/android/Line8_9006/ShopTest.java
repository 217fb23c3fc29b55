/*
 * Checks the coin shop reached from the game screen. Each of the five pack points returns to the
 * game screen, adding credits only while Billing answers paid. The free-credit point adds 50 to a
 * credit below 50, then locks for four hours measured on the elapsed realtime clock.
 */
package dp.android.Line8_9006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.os.SystemClock;

import dp.android.billing.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Frame points of the five pack buttons, in the order of Consts.ITEM_1 to ITEM_5.
	 */
	static final int[][] PACKS = { { 230, 120 }, { 80, 250 }, { 230, 250 }, { 80, 380 }, { 230, 380 } };

	private static void openShop(MAINActivity game) {
		Frames.tap(game, 25, 455);
		Frames.run(game, 2);
		assertTrue(game.getCurrentScreen() instanceof CoinshopScreen);
	}

	@Test
	public void aPackIsAnsweredUnpaidAndTheCreditStays() {
		MAINActivity game = Frames.game();
		for (int[] pack : PACKS) {
			openShop(game);
			Frames.tap(game, pack[0], pack[1]);
			Frames.run(game, 1);
			assertTrue(game.getCurrentScreen() instanceof GameScreen);
			assertEquals(100, Settings.credit);
		}
	}

	@Test
	public void aPaidPackAddsItsCreditsAndIsSaved() {
		MAINActivity game = Frames.game();
		int[] items = { Consts.ITEM_1, Consts.ITEM_2, Consts.ITEM_3, Consts.ITEM_4, Consts.ITEM_5 };
		// answerPaid is static, so the finally puts it back for the other tests.
		Billing.answerPaid(true);
		try {
			int credit = 100;
			for (int n = 0; n < 5; n++) {
				openShop(game);
				Frames.tap(game, PACKS[n][0], PACKS[n][1]);
				Frames.run(game, 1);
				credit += items[n];
				assertEquals(credit, Settings.credit);
			}
			// the same pack again
			openShop(game);
			Frames.tap(game, PACKS[0][0], PACKS[0][1]);
			Frames.run(game, 1);
			credit += items[0];
			assertEquals(credit, Settings.credit);
			Settings.credit = 0;
			// The credit comes back from the file, so each purchase was saved.
			Settings.load(game.getFileIO());
			assertEquals(credit, Settings.credit);

			// A purchase report with another payload leaves the credit as it is.
			game.onPurchaseFinished(true, Consts.SKU_1, "another payload");
			assertEquals(credit, Settings.credit);
		} finally {
			Billing.answerPaid(false);
		}
	}

	@Test
	public void freeCreditsAreGivenOnceBelowFiftyThenLockedForFourHours() {
		MAINActivity game = Frames.game();
		Settings.credit = 60;
		openShop(game);
		Frames.tap(game, 80, 120);
		Frames.run(game, 1);
		// At 60 credits nothing is given and no lock starts, since the tap at 30 still pays.
		assertEquals(60, Settings.credit);

		Settings.credit = 30;
		Frames.tap(game, 80, 120);
		Frames.run(game, 1);
		assertEquals(80, Settings.credit);
		Settings.credit = 10;
		Frames.tap(game, 80, 120);
		Frames.run(game, 1);
		// Right after a payment the point is locked, even at 10 credits.
		assertEquals(10, Settings.credit);
		Settings.nextservicetime = 0;
		Settings.load(game.getFileIO());
		// The lock time is saved, so loading restores a nextservicetime above 0.
		assertTrue(Settings.nextservicetime > 0);

		// The clock moves just past four hours, so the lock is over.
		ShadowSystemClock.advanceBy(Duration.ofHours(4).plusSeconds(1));
		Settings.credit = 10;
		Frames.tap(game, 80, 120);
		Frames.run(game, 1);
		assertEquals(60, Settings.credit);
		// four hours in deep sleep count too
		ShadowSystemClock.simulateDeepSleep(Duration.ofHours(4).plusSeconds(1));
		Settings.credit = 10;
		Frames.tap(game, 80, 120);
		Frames.run(game, 1);
		assertEquals(60, Settings.credit);
		// a wait of weeks, as a save from before a reboot holds, is cleared
		Settings.nextservicetime = SystemClock.elapsedRealtime() + Duration.ofDays(30).toMillis();
		// One frame with no tap is enough to clear such a wait.
		Frames.run(game, 1);
		assertTrue(Settings.nextservicetime <= SystemClock.elapsedRealtime());

		// The lower-left point leaves the shop.
		Frames.tap(game, 20, 460);
		Frames.run(game, 1);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
	}
}
