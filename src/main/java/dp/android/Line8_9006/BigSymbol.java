package dp.android.Line8_9006;

import dp.android.framework.Graphics;

/**
 * The big picture of a symbol over a cell, made like SmallSymbol; it shows while flying and
 * blinks between its plain and lit picture.
 */
public class BigSymbol {
	/**
	 * Top-left corner of each cell, indexed as the reels are: 0 to 2 are the middle row (y 215), 3
	 * to 5 the top row (140) and 6 to 8 the bottom row (290).
	 */
	private int reelZahyo[][] = { { 9, 215 }, { 112, 215 }, { 215, 215 }, { 9, 140 }, { 112, 140 },
			{ 215, 140 }, { 9, 290 }, { 112, 290 }, { 215, 290 } };

	public boolean flying = false;
	public int pat = 0;
	public int type = 0;
	public int delay = 0;

	public void init() {
		flying = false;
	}

	public void reflying(int type) {
		this.type = type;
		pat = 0;
		delay = 0;
		this.flying = true;
	}

	public boolean isFlying() {
		return flying;
	}

	public void move() {
		if (flying) {
			delay++;
			// Delay climbs to 6 and then resets, so pat flips every 6 steps.
			if (delay > 5) {
				delay = 0;
				pat = 1 - pat;
			}
		}
	}

	public void draw(Graphics g, int x) {
		// Drawn 12 px left of and 6 px below the cell, scaled from 96x50 to 120x62. Column pat *
		// 96 picks the plain or the lit picture.
		if (flying)
			g.drawPixmap(Assets.reel, reelZahyo[x][0] - 12, reelZahyo[x][1] + 6, pat * 96,
					Reels9LibertyBell.row(type) * 50, 96, 50, 120, 62);
	}
}
