package dp.android.Line8_9006;

import dp.android.framework.Graphics;

/**
 * The banner of an award: 0 the 7 bingo, 1 seven wins in a row, 2 the symbol set complete,
 * 3 bells on all cells. It shows its name and amount for about two seconds.
 */
public class BigWin {
	private static final String[] TEXT = { "7 BINGO", "WINNING 7", "COMPLETE", "BELL EXTEND" };
	private DispWin font = new DispWin();
	private boolean disping = false;
	private int kind = 0;
	private int amount = 0;
	private int tm = 0;

	/**
	 * Kind must be 0 to 3, or draw() fails on TEXT.
	 */
	public void set(int kind, int amount) {
		this.kind = kind;
		this.amount = amount;
		tm = 0;
		disping = true;
	}

	public boolean isdisping() {
		return disping;
	}

	// once a logic step (35 ms)
	public void move() {
		// Hides on step 61, which is about 2.1 s at 35 ms a step.
		if (disping && ++tm > 60)
			disping = false;
	}

	public void draw(Graphics g) {
		if (!disping)
			return;
		g.drawPixmap(Assets.info, 0, 180, 0, 40, 320, 90);
		font.drawAsciiBig(g, TEXT[kind], 0, 188);
		font.drawAsciiSmallNum(g, "" + amount, 0, 222);
	}
}
