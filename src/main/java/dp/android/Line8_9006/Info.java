package dp.android.Line8_9006;

import dp.android.framework.Graphics;

/**
 * A message on the info panel. Mode 0 stays until fadeoff(); mode 1 fades by itself: it shows
 * for about 1.5 s, then blinks out.
 */
public class Info {
	private static final int FADE = 45;
	private static final int END = 60;
	private String str = "";
	private int mode = 0;
	private int tm = 0;
	private boolean disping = false;

	public void set(String str, int mode) {
		this.str = str;
		this.mode = mode;
		tm = 0;
		disping = true;
	}

	public void fadeoff() {
		if (disping && mode == 0) {
			mode = 1;
			// Skips straight to the blink phase, so a fade-off ends 16 steps later.
			tm = FADE;
		}
	}

	// once a logic step (35 ms)
	public void move() {
		if (disping && mode != 0 && ++tm > END)
			disping = false;
	}

	public void draw(Graphics g) {
		// Past FADE, two of every four steps are not drawn, which makes the blink.
		if (!disping || (tm > FADE && tm % 4 < 2))
			return;
		g.drawPixmap(Assets.info, 0, 100, 0, 0, 320, 40);
		int len = str.length();
		// Each character is 18 px wide and the text is centred, so 10 characters start at x 70.
		// More than 17 characters run past the edges.
		int x = (320 - len * 18) / 2;
		for (int i = 0; i < len; i++) {
			int w = str.charAt(i);
			// digits and capitals, as on the sheet; other marks leave a space
			if (w >= '0' && w <= '9' || w >= 'A' && w <= 'Z') {
				// Digits map to 0 to 9 and letters to 10 to 35 on a sheet with 16 per row. For
				// example, 'Z' (35) is row 2, column 3.
				w -= w >= 'A' ? 55 : 48;
				g.drawPixmap(Assets.asciismall, x, 110, (w % 16) * 30, (w / 16) * 32, 30, 32, 18, 20);
			}
			x += 18;
		}
	}
}
