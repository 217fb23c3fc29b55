/*
 * Title screen: each update advances the shared splash fade and a frame counter, and the first
 * touch-down inside the screen switches to GameScreen with a sound effect. present draws the title
 * background and a blinking prompt from the pixmap that resume loads, while pause and dispose stop
 * the title music.
 */
package dp.android.Line8_9006;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class TitleScreen extends Screen {	//タイトルスクリーン
	int pat;
	int slideOffset;

	public TitleScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Settings.splash.move();


		this.pat++;

		slideOffset=slideOffset+2;
		if(slideOffset>407)slideOffset=407;
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);		// ダウンだけにする。
			// inBounds is strict, so only x 1 to 318 and y 1 to 478 count.
			if(event.type == Input.TouchEvent.TOUCH_DOWN && inBounds(event, 0, 0, 320, 480))
			{
				game.setScreen(new GameScreen(game));
				if(Settings.soundEnabled)
					Assets.se01.play(1);
				// Returning at once keeps later events in the same batch from starting a second
				// GameScreen.
				return;			//一回だけ遷移
			}

		}
	}

	@Override
	public void present(float deltaTime) {

		// The prompt, taken from source y 480, is drawn while pat/16 is even, so it shows for 16
		// frames and hides for 16.
		Graphics g = game.getGraphics();
		//背景
		g.drawPixmap(Assets.datasbase,	0,0,0, 0, 320, 480);

		/*
		ﾀｯﾁで!!!!
		*/
		if((this.pat/16)%2==0)g.drawPixmap(Assets.datasbase,120,380,0, 480, 77,41);
		Settings.splash.draw(g);
		
	}

	@Override
	public void pause() {
		Assets.bgm1.stop();
	}

	@Override
	public void resume() {
		Graphics g = game.getGraphics();
		// 適切な画像アセットを設定
        if(Assets.datasbase != null) Assets.datasbase.dispose();
		// Any earlier pixmap is disposed first, then title.png is loaded as RGB565; present
		// depends on this having run.
		Assets.datasbase = g.newPixmap("title.png", Graphics.PixmapFormat.RGB565);

		if(Settings.soundEnabled)
			Assets.bgm1.play();
	}

	@Override
	public void dispose() {
		Assets.bgm1.stop();
		if(Assets.datasbase != null) Assets.datasbase.dispose();

	}
	
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		if(event.x > x && event.x < x + width - 1 && 
		   event.y > y && event.y < y + height - 1) 
		    return true;
		else
			return false;
	}

}
