/*
 * Lets the player pick one of three characters before GameScreen starts, and writes the choice to
 * Settings.selectGirl. Portraits unlock from the play counters in Settings: the right one once the
 * three first counters sum above zero, and the middle one only when all three are nonzero.
 * update() and present() test the same conditions, so what can be tapped matches what is drawn.
 * resume() replaces the shared Assets.base and Assets.girl pixmaps, and objects such as
 * OddsSelectObj also draw from Assets.base.
 */
package dp.android.Line8_9006;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class SelectScreen extends Screen {
	private int sizetbl[][] = {
			{ 160+5, 480 }, { 180+10, 480 }, { 159, 480 }, { 0, 0 }
	};

	public SelectScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Settings.credithelpup.move(game);
		Settings.splash.move();

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// The bottom strip is tested first, so a tap at y 401-428 that also lies in a
				// portrait column starts the game here with selectGirl unchanged.
				if (inBounds(event, 0, 400, 320, 80)) {
					game.setScreen(new GameScreen(game));
					if (Settings.soundEnabled)
						Assets.se02.play(1);
					return;
				}

				// Columns use the exclusive bounds of inBounds: this one accepts x 1-108 and the
				// next starts at 111, so taps at x 109 and 110 select nothing.
				if (inBounds(event, 0, 50, 110, 380)) {
					Settings.selectGirl = 0;
					game.setScreen(new GameScreen(game));
					if (Settings.soundEnabled)
						Assets.se02.play(1);
					return;
				}

				if (inBounds(event, 110, 50, 110, 380)) {
					// 全種類のゲームを一度以上遊んでいれば選択できる
					if (Settings.datasScatterGame[0] != 0
							&& Settings.datasBonusGame[0] != 0
							&& Settings.datasWildGame[0] != 0) {
						Settings.selectGirl = 2;
						game.setScreen(new GameScreen(game));
						if (Settings.soundEnabled)
							Assets.se02.play(1);
						return;
					}
				}

				if (inBounds(event, 220, 50, 100, 380)) {
					if (Settings.datasScatterGame[0] + Settings.datasBonusGame[0]
							+ Settings.datasWildGame[0] > 0) {
						Settings.selectGirl = 1;
						game.setScreen(new GameScreen(game));
						if (Settings.soundEnabled)
							Assets.se02.play(1);
						return;
					}
				}
			}
		}
	}

	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	private void LoadAsset() {
		Graphics g = game.getGraphics();

		if (Assets.base != null)
			Assets.base.dispose();
		
		if (Assets.girl != null)
			Assets.girl.dispose();
		
		Assets.base = g.newPixmap("select.png", Graphics.PixmapFormat.RGB565);
		Assets.girl = g.newPixmap("inselect.png",
				Graphics.PixmapFormat.RGB565);	
	}
	

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.base, 0, 0);
		// sizetbl holds each portrait's source width and height, and the source is scaled to the
		// given on-screen size, here 165x480 to 115x336.
		g.drawPixmap(Assets.girl, 10,85 , 159, 0, sizetbl[0][0], sizetbl[0][1], 115, 336);
		if( Settings.datasScatterGame[0] +
		Settings.datasBonusGame[0] +
		Settings.datasWildGame[0] > 0)
			g.drawPixmap(Assets.girl, 182,70 , 159+165, 0, sizetbl[1][0], sizetbl[1][1], 133, 336);
		else{
			// A locked portrait uses the source row at y 480 and gets an extra overlay cut from
			// baseDouble.
			g.drawPixmap(Assets.girl, 182,70 , 159+165, 480, sizetbl[1][0], sizetbl[1][1], 133, 336);
			g.drawPixmap(Assets.baseDouble, 223, 170, 120, 500, 50, 60);
		}
			
		// The middle portrait is drawn last so it sits over the edges of the two side portraits it
		// overlaps.
		if(Settings.datasScatterGame[0] != 0
				&& Settings.datasBonusGame[0] != 0
				&& Settings.datasWildGame[0] != 0)
			g.drawPixmap(Assets.girl, 93, 100, 0, 0, sizetbl[2][0], sizetbl[2][1], 111, 336);
		else{
			g.drawPixmap(Assets.girl, 93, 100, 0, 480, sizetbl[2][0], sizetbl[2][1], 111, 336);
			g.drawPixmap(Assets.baseDouble, 143, 200, 120, 500, 50, 60);
		}
		
		Settings.splash.draw(g);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		Settings.splash.set();
		LoadAsset();
		Assets.bgm3.stop();	
		Assets.bgm4.stop();
		
		if (Settings.soundEnabled)
			Assets.bgm2.play();
	}

	@Override
	public void dispose() {
		Assets.bgm2.stop();
	}
}
