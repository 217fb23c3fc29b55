/*
 * Runs a roulette-style pick of the free-game odds multiplier. set() draws a shift count of 20 to
 * 23 and starts the display. Each move() call steps the pattern 0-3 once its per-step wait has
 * passed, and the step that empties the count writes the multiplier into Settings.ctFreeGameOdds.
 * After that, move() keeps counting frames to play a closing sound and mark the display finished,
 * while draw() blinks the final frame it reads back from that setting.
 */
package dp.android.Line8_9006;

import dp.android.framework.Graphics;

import java.util.Random;

public class OddsSelectObj {
	private static Random rand = new Random();
	private float disp_x = 100f;
	private float disp_y = 5f;
	private float disp_w = 122f;
	private float disp_h = 125f;
	private boolean disping = false;
	private boolean dispend = true;
	public int pat = 0;

	public int zurashi = 0;

	public int wait = 0;
	public int delay;

	public void init() {
		disping = false;
		dispend = true;
		zurashi = 0;
		pat = 0;
		Settings.ctFreeGameOdds = 1;
	}

	public void set() {
		// Because pat restarts at 0 and advances once per shift modulo 4, the final pat equals the
		// drawn value: a draw of 2 gives 22 shifts and ends on pat 2, which is odds 3.
		zurashi = getCtFreeGameOdds() + 20;
		disping = true;
		dispend = false;
		pat = 0;
		disp_x = 100f;
		disp_y = 5f;
		disp_w = 122f;
		disp_h = 125f;
	}

	// 台の出率からフリーゲームのオッズ(ずらし回数)を抽選する
	private int getCtFreeGameOdds() {

		final int rateTable[][] = { { 94, 0 }, { 3, 1 }, { 2, 2 }, { 1, 3 },
				{ 0, 0 } };

		final int rateTable2[][] = { { 40, 0 }, { 24, 1 }, { 23, 2 },
				{ 13, 3 }, { 0, 0 } };

		int i;
		int num = 3;
		// Both tables sum to 100, so a roll of 0-99 is always matched before the zero sentinel
		// row; with the second table, a roll of 70 passes 40 and 24 and lands on value 2.
		if (Settings.getbeaseOut() < 90) {
			int val = rand(100);
			for (i = 0;; i++) {
				val -= rateTable2[i][0];
				if (val < 0) {
					num = rateTable2[i][1];
					break;
				}
				if (rateTable2[i][0] == 0)
					break;
			}
		} else {
			int val = rand(100);
			for (i = 0;; i++) {
				val -= rateTable[i][0];
				if (val < 0) {
					num = rateTable[i][1];
					break;
				}
				if (rateTable[i][0] == 0)
					break;
			}
		}
		return num;
	}

	public boolean isDisping() {
		return disping;
	}

	public boolean isDispEnd() {
		return dispend;
	}

	// 表示中はパターンを回し、ずらし回数が尽きた所でオッズを確定する
	public void move() {

		final int freeGameOdds[] = { 1, 2, 3, 5 };

		delay++;
		if (zurashi == 0 && !dispend) {
			if (delay == 40) {
				if (Settings.soundEnabled)
					Assets.fan2.play(1.0f);
			}
			if (delay > 200) {
				dispend = true;
			}
		}

		// The wait grows as shifts run out: with 22 left it clamps to 0, so the pattern steps on
		// every call, while the last shift waits for delay to pass 19.
		int wait2 = 20 - zurashi;
		if (wait2 < 0)
			wait2 = 0;

		if (disping) {
			if (zurashi != 0) {
				if (delay > wait2) {
					delay = 0;
					pat++;
					if (pat > 3)
						pat = 0;
					if (Settings.soundEnabled)
						Assets.yokoku4.play(1.0f);
					if (zurashi > 0) {
						zurashi--;
						if (zurashi == 0) {
							Settings.ctFreeGameOdds = freeGameOdds[pat];
							if (Settings.soundEnabled)
								Assets.yokoku6.play(1.0f);
						}
					}
				}
			}
		}
	}

	public void dispOff() {
		disping = false;
		pat = 0;
	}

	public void dispOn() {
		disping = true;
	}

	public void draw(Graphics g) {
		if (!disping)
			return;

		if (!dispend && zurashi != 0) {
			g.drawPixmap(Assets.base, (int) disp_x, (int) disp_y, 320 + 122
					* pat, 0, (int) disp_w, (int) disp_h, (int) disp_w,
					(int) disp_h);
		} else {
			// Shows the settled frame on 4 of every 8 calls, which makes it blink.
			if ((delay / 4) % 2 == 0) {
				switch (Settings.ctFreeGameOdds) {
				case 1:
					pat = 0;
					break;
				case 2:
					pat = 1;
					break;
				case 3:
					pat = 2;
					break;
				case 5:
					pat = 3;
					break;
				default:
					pat = 0;
					break;
				}
				g.drawPixmap(Assets.base, (int) disp_x, (int) disp_y,
						320 + 122 * pat, 0, (int) disp_w, (int) disp_h,
						(int) disp_w, (int) disp_h);
			}
		}
	}

	private static int rand(int v) {
		return (rand.nextInt() >>> 1) % v;
	}
}
