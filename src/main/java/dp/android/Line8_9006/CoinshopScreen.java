/*
 * Runs the credit shop screen. Each update first advances the shared credit countdown and splash.
 * It then handles touch-downs: either bottom corner returns to GameScreen, and the top-left panel
 * grants 50 free credits once the wait has passed and credit is below 50. The other five panels
 * pass a product key to game.onBuyButtonClicked and return to GameScreen. present() draws either
 * the free-credit button or an HH:MM:SS countdown to the next free grant.
 */
package dp.android.Line8_9006;

import android.os.SystemClock;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class CoinshopScreen extends Screen {
	
	public CoinshopScreen(Game game) {
		super(game);
	}

	public void update(float deltaTime) {
		Settings.credithelpup.move(game);
		Settings.splash.move();
		
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			if (event.type == Input.TouchEvent.TOUCH_DOWN) {

				// Touches inside either 40x40 box at the bottom corners, at x 0 and x 280, leave
				// the shop.
				if (inBounds(event, 0, 440, 40, 40)
						|| inBounds(event, 280, 440, 40, 40)) {
					game.setScreen(new GameScreen(game));
					if(Settings.soundEnabled) 
						Assets.se02.play(1);
					// Returning right after the screen change stops the rest of this event batch
					// from being handled against the old screen.
					return;
				}
				
				if(inBounds(event, 15, 70, 135, 115))
				{
					long nowtime = SystemClock.elapsedRealtime();
					// The time is taken from elapsedRealtime, which counts deep sleep but restarts
					// at boot, so a stored time from before a reboot can lie far ahead. present()
					// resets any wait longer than 4 hours.
					if( nowtime - Settings.nextservicetime > 0 &&	// 時間になり 
						Settings.credit < 50 ) // クレジットが50未満
					{
						// The next grant is set 14,400,000 ms (4 hours) ahead. If the check fails,
						// the touch falls through to the buy checks, none of which overlap this
						// panel.
						Settings.credit += 50; 
						// フリー時間にして保存
						Settings.nextservicetime = nowtime + 14400000L; 
						if(Settings.soundEnabled)
							Assets.pay.play(1);
						Settings.save(game.getFileIO(), game.getContext());	// セーブ
						return;
					}
				}
				
				// --- 購入ボタン ---
				if(inBounds(event, 170, 70, 135, 115)){
					//200CR購入
					game.onBuyButtonClicked(Consts.SKU_1);
					// Only the product key is handed to game. This screen adds no credits itself
					// and switches to GameScreen straight away.
					game.setScreen(new GameScreen(game));
					return;
				}
				if(inBounds(event, 15, 200, 135, 115)){
					//400CR購入
					game.onBuyButtonClicked(Consts.SKU_2);
					game.setScreen(new GameScreen(game));
					return;
				}
				if(inBounds(event, 170, 200, 135, 120)){
					//800CR購入
					game.onBuyButtonClicked(Consts.SKU_3);
					game.setScreen(new GameScreen(game));
					return;
				}
				if(inBounds(event, 15, 325, 135, 120)){
					//2000CR購入
					game.onBuyButtonClicked(Consts.SKU_4);
					game.setScreen(new GameScreen(game));
					return;
				}
				if(inBounds(event, 170, 325, 135, 120)){
					//5000CR購入
					game.onBuyButtonClicked(Consts.SKU_5);
					game.setScreen(new GameScreen(game));
					return;
				}

			}
		}
	}

	/**
	 * Both edges are exclusive. For x=0 and width=40, only x 1 to 38 counts as a hit.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.drawPixmap(Assets.datasbase, 0, 0);
		
		long nowtime = SystemClock.elapsedRealtime();
		if( nowtime - Settings.nextservicetime > 0 )
		{	// 次行き時間が過ぎている
			if( Settings.credit >= 50 )
				g.drawPixmap(Assets.base, 28, 110, 320, 780, 113, 42, 113, 42);
			else
				g.drawPixmap(Assets.base, 55, 155, 320, 609, 58, 20, 59, 21);
		}
		else
		{
			// ボタンシルエット
			g.drawPixmap(Assets.base, 28, 110, 320, 820, 113, 42, 113, 42);	
			// This fits an int because any wait above 4 hours is reset just below.
			int t_rest = (int)(Settings.nextservicetime - nowtime); // ｍm秒
			
			if( Settings.nextservicetime - nowtime > 14400000 ) // もし、設定が狂って、おかしな値なら有無を言わずゼロにする
			{
				// Setting the time to now ends the wait. From the next frame on, nowtime -
				// nextservicetime is positive.
				Settings.nextservicetime = nowtime;
				Settings.save(game.getFileIO(), game.getContext());	// セーブ
				t_rest = 0;
			}
				
			t_rest = t_rest / 1000;	// 秒に正規化
			
			// For example, 3,725,000 ms gives 3725 s, so ss=5, mm=62, mm60=2 and hh=1, which
			// formats as "01:02:05".
			int ss = t_rest%60;
			int mm = t_rest/60;
			int mm60 = mm%60;
			int hh = mm/60;
			
			String s_frt = num2str(hh, 2) + ":" + num2str(mm60, 2) + ":" + num2str(ss, 2);

			drawNextTime(g, s_frt, 55, 158, 8, 14);
		}

		Settings.splash.draw(g);
	}

	/**
	 * Each digit maps to a 9x14 cell at x = pat*9 + 66 on row 781, so 0-9 fall at x 66-147 and ':'
	 * (pat 10) at x 156. Glyphs are placed interval pixels apart.
	 */
	public void drawNextTime(Graphics g, String s, int x, int y, int interval, int h)
	{
		int len = s.length();
		int pat = 0;
		for( int i = 0; i < len; i++ )
		{
			char c = s.charAt(i);
			pat = c - '0'; 
			if(c == ':')// colon glyph
			{
				pat = 10;
				g.drawPixmap(Assets.base, x, y, pat*9 +66, 781, 9, 14);
			}
			else
				g.drawPixmap(Assets.base, x, y, pat*9 +66, 781, 9, 14);
			x += interval;
		}
	}
	/**
	 * Left-pads with zeros, so 5 becomes "05". Values already len characters or longer come back
	 * unchanged.
	 */
	public String num2str(int n, int len)
	{
		String s = "" + n;

		while( s.length() < len )
			s = "0" + s;
		
		return s;
	}

	/**
	 * The background is loaded again on every resume, and the old pixmap is disposed first. All
	 * music is stopped so that only bgm1 plays here.
	 */
	public void resume() {
		Graphics g = game.getGraphics();
		
        Settings.splash.set();
        
        if (Assets.datasbase != null)
        	Assets.datasbase.dispose();
        Assets.datasbase = g.newPixmap("creditshop.png", Graphics.PixmapFormat.RGB565);
		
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
	
		if(Settings.soundEnabled)
			Assets.bgm1.play();
	}

	public void pause() {
		Assets.bgm1.stop();
	}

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

}
