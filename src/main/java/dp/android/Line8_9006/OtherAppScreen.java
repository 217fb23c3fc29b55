/*
 * Shows a fixed page of links to other apps. Each frame, update() advances Settings.credithelpup
 * and Settings.splash and then scans touch-downs. The two bottom corner arrows return to
 * GameScreen, and each listed 220-pixel-wide row opens a store listing through an ACTION_VIEW
 * intent. resume() reloads the background into the shared Assets.datasbase slot, stops every bgm
 * and pay clip, and restarts bgm1, while dispose() stops the same sounds and frees that pixmap.
 */
package dp.android.Line8_9006;

import android.content.Intent;
import android.net.Uri;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class OtherAppScreen extends Screen {
	int page = 0;

	public OtherAppScreen(Game game) {
		super(game);
	}

	/**
	 * Disposes whatever pixmap Assets.datasbase currently holds, if any, before replacing it with
	 * this page's background.
	 */
	private void LoadAsset(int page) {
		Graphics g = game.getGraphics();
		if (Assets.datasbase != null)
			Assets.datasbase.dispose();
		Assets.datasbase = g
				.newPixmap("other.png", Graphics.PixmapFormat.RGB565);
	}

	@Override
	public void update(float deltaTime) {
		Settings.credithelpup.move(game);
		Settings.splash.move();

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched and the result is ignored; only touches are handled here.
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// While page is 0, the left arrow here and the right arrow below both push it out
				// of range, so either tap resets it and returns to GameScreen; the return stops
				// the loop from acting on this screen after it has been replaced.
				if (inBounds(event, 0, 400, 50, 80)) {
					page--;
					if (page < 0) {
						page = 0;
						game.setScreen(new GameScreen(game));
						if (Settings.soundEnabled)
							Assets.se02.play(1);
						return;
					} else {
						if (Settings.soundEnabled)
							Assets.se01.play(1);
					}
				}
				if (inBounds(event, 270, 400, 50, 80)) {
					page++;
					if (page > 0) {
						page = 0;
						game.setScreen(new GameScreen(game));
						if (Settings.soundEnabled)
							Assets.se02.play(1);
						return;
					} else {
						if (Settings.soundEnabled)
							Assets.se01.play(1);
					}
				}
				// Each row below is 35 pixels tall, mostly at a 39-pixel pitch; returning right
				// after startActivity means one frame's touches launch at most one listing.
				if (inBounds(event, 50, 57, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line8_9004"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 96, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line8_9003"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 135, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line8_9002"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 174, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line8_9001"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 213, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line8_9010"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 252, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line8_9005"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 306, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line25_5004"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 345, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line25_5003"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 384, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.Line25_5002"));
					game.getContext().startActivity(intent);
					return;
				}
				if (inBounds(event, 50, 423, 220, 35)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=dp.android.DoubleRoulette"));
					game.getContext().startActivity(intent);
					return;
				}
			}
		}
	}

	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		// Both edges are exclusive, and the far edge is pulled in by one more pixel: for x 50 and
		// width 220, only event.x values 51 to 268 count.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.datasbase, 0, 0);
		// Both banners are scaled from a 320x48 source to 208x33 and placed inside the tap rows
		// that start at y 213 and y 423.
		g.drawPixmap(Assets.banner1, 56, 214, 0, 0, 320, 48, 208, 33);
		g.drawPixmap(Assets.banner3, 56, 424, 0, 0, 320, 48, 208, 33);

		Settings.splash.draw(g);
	}

	@Override
	public void pause() {
		Assets.bgm1.stop();
	}

	@Override
	public void resume() {
		Settings.splash.set();
		page = 0;
		LoadAsset(0);

		// Stopping every bgm and pay clip first silences whatever the previous screen left playing
		// before bgm1 starts.
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();

		Assets.pay1.stop();
		Assets.pay2.stop();
		Assets.pay3.stop();

		if (Settings.soundEnabled)
			Assets.bgm1.play();
	}

	@Override
	public void dispose() {
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();

		Assets.pay1.stop();
		Assets.pay2.stop();
		Assets.pay3.stop();

		if (Assets.datasbase != null)
			Assets.datasbase.dispose();
	}

	private void drawNumber(Graphics g, String number, int x, int y) {
		int len = number.length();

		for (int i = 0; i < len; i++) {
			number.charAt(i);
		}
	}

	private String num2str(int v, int keta) {
		String str = "" + v;
		while (str.length() < keta)
			str = " " + str;
		return str;
	}

	private int getpercent(int a, int b) {
		if (b != 0)
			return (100 * a) / b;
		else
			return 0;
	}
}
