/*
 * Loads every image, music track and sound effect into the static Assets fields in a single update
 * call, then hands control to the next screen. Nothing is drawn while loading, so present, pause,
 * resume and dispose are left empty. The next screen depends on Settings.averageDeltaTime: a value
 * from 0.016 to 0.048 seconds inclusive goes to TitleScreen, and anything else goes to BenchMark.
 * Other screens in this package read these fields directly; for example, MydataScreen plays
 * Assets.se01 and stops the bgm and pay tracks.
 */
package dp.android.Line8_9006;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Graphics.PixmapFormat;
import dp.android.framework.Screen;

public class LoadingScreen extends Screen {
	
	public LoadingScreen(Game game) {
		super(game);
	}
	/***************************************************************************************************
	 * アセット取得
	 ***************************************************************************************************/

	@Override
	public void update(float deltaTime) {
		Graphics g = game.getGraphics();
		// Every image is requested in RGB565, a 16-bit format with no alpha channel.
		Assets.reel = g.newPixmap("reel.png", PixmapFormat.RGB565);
		Assets.wakudai = g.newPixmap("wakudai.png", PixmapFormat.RGB565);
		Assets.fairy = g.newPixmap("fairy.png", PixmapFormat.RGB565);
		Assets.fairyeffect = g.newPixmap("fairyeffect.png", PixmapFormat.RGB565);
		Assets.catmove = g.newPixmap("catmove.png", PixmapFormat.RGB565);

		Assets.asciismall = g.newPixmap("asciismall.png", PixmapFormat.RGB565);
		Assets.asciibig = g.newPixmap("asciibig.png", PixmapFormat.RGB565);

		Assets.info = g.newPixmap("info.png", PixmapFormat.RGB565);

		Assets.belleffect = g.newPixmap("bell_effect.png", PixmapFormat.RGB565);
		Assets.bigbell = g.newPixmap("bigbell_move.png", PixmapFormat.RGB565);
		Assets.fontbell = g.newPixmap("font_bell.png", PixmapFormat.RGB565);
		Assets.banner1 = g.newPixmap("9010.png", PixmapFormat.RGB565);
		Assets.banner2 = g.newPixmap("9009.png", PixmapFormat.RGB565);
		Assets.banner3 = g.newPixmap("9011.png", PixmapFormat.RGB565);


		// BGM

		Assets.bgm1 = game.getAudio().newMusic("BGM_01.ogg");
		Assets.bgm2 = game.getAudio().newMusic("BGM_02.ogg");
		Assets.bgm3 = game.getAudio().newMusic("CHANCEBGM_01.ogg");
		Assets.bgm4 = game.getAudio().newMusic("BGM_04.ogg");
		Assets.bgm5 = game.getAudio().newMusic("BONUSBGM_06.ogg");
		Assets.bgm6 = game.getAudio().newMusic("BONUSBGM_07.ogg");
		Assets.bgm7 = game.getAudio().newMusic("BONUSBGM_04.ogg");

		// Each background track is set to loop so it restarts when it ends. All of them play at
		// full volume except bgm4, which is set to 0.80.
		Assets.bgm1.setLooping(true);
		Assets.bgm1.setVolume(1.00f);

		Assets.bgm2.setLooping(true);
		Assets.bgm2.setVolume(1.00f);

		Assets.bgm3.setLooping(true);
		Assets.bgm3.setVolume(1.00f);

		Assets.bgm4.setLooping(true);
		Assets.bgm4.setVolume(0.80f);

		Assets.bgm5.setLooping(true);
		Assets.bgm5.setVolume(1.00f);

		Assets.bgm6.setLooping(true);
		Assets.bgm6.setVolume(1.00f);
		
		Assets.bgm7.setLooping(true);
		Assets.bgm7.setVolume(1.00f);
		
		// pay1 to pay4 are four separate Music objects, each created from the same file as bgm2,
		// and each is set to loop at full volume.
		Assets.pay1 = game.getAudio().newMusic("BGM_02.ogg");
		Assets.pay1.setLooping(true);
		Assets.pay1.setVolume(1.00f);
		
		Assets.pay2 = game.getAudio().newMusic("BGM_02.ogg");
		Assets.pay2.setLooping(true);
		Assets.pay2.setVolume(1.00f);
		
		Assets.pay3 = game.getAudio().newMusic("BGM_02.ogg");
		Assets.pay3.setLooping(true);
		Assets.pay3.setVolume(1.00f);
		
		Assets.pay4 = game.getAudio().newMusic("BGM_02.ogg");
		Assets.pay4.setLooping(true);
		Assets.pay4.setVolume(1.00f);
		// SE

		Assets.hit1 = game.getAudio().newSound("HIT_01.ogg");
		// Short effects are created as Sound rather than Music objects and get no looping or
		// volume setup here. Callers such as MydataScreen pass a volume to play instead.
		Assets.hit2 = game.getAudio().newSound("HIT_02.ogg");
		Assets.hit3 = game.getAudio().newSound("HIT_03.ogg");
		Assets.hit4 = game.getAudio().newSound("HIT_04.ogg");
		Assets.pay = game.getAudio().newSound("PAY_01.ogg");

		Assets.se01 = game.getAudio().newSound("SE_01.ogg");
		Assets.se02 = game.getAudio().newSound("SE_02.ogg");
		
		Assets.se03 = game.getAudio().newSound("DOUBLE_01.ogg");
		Assets.se04 = game.getAudio().newSound("DOUBLE_02.ogg");
		Assets.se05 = game.getAudio().newSound("DOUBLE_03.ogg");
		// se05 and se06 are two Sound objects created from the same file.
		Assets.se06 = game.getAudio().newSound("DOUBLE_03.ogg");
		
		Assets.start01 = game.getAudio().newSound("START_01.ogg");
		Assets.stop01 = game.getAudio().newSound("STOP_01.ogg");
		
		Assets.fan1 = game.getAudio().newSound("FAN_01.ogg");
		Assets.fan2 = game.getAudio().newSound("FAN_02.ogg");
		Assets.fan3 = game.getAudio().newSound("FAN_03.ogg");
		Assets.fan4 = game.getAudio().newSound("FAN_04.ogg");
		Assets.fan5 = game.getAudio().newSound("FAN_05.ogg");
		Assets.fan6 = game.getAudio().newSound("FAN_06.ogg");
		Assets.fan7 = game.getAudio().newSound("FAN_07.ogg");
		Assets.fan8 = game.getAudio().newSound("FAN_08.ogg");
		Assets.fan9 = game.getAudio().newSound("FAN_09.ogg");
		Assets.fan10 = game.getAudio().newSound("FAN_10.ogg");
		Assets.yokoku1 = game.getAudio().newSound("YOKOKU_01.ogg");
		Assets.yokoku2 = game.getAudio().newSound("YOKOKU_02.ogg");
		Assets.yokoku3 = game.getAudio().newSound("YOKOKU_03.ogg");
		Assets.yokoku4 = game.getAudio().newSound("KOUKA_01.ogg");
		Assets.yokoku5 = game.getAudio().newSound("KOUKA_02.ogg");
		Assets.yokoku6 = game.getAudio().newSound("KOUKA_03.ogg");
		// reelround uses the same file as bgm4, but as a Sound effect rather than as a looping
		// Music track.
		Assets.reelround = game.getAudio().newSound("BGM_04.ogg");
		

		// credithelpup is set here, before the screen switch. MydataScreen then calls its move
		// method on every update.
		Settings.credithelpup.set();
		
		  // frame time outside the expected range: run the benchmark first
		  if (Settings.averageDeltaTime  <= 0.048f && Settings.averageDeltaTime  >= 0.016f) {
			// Example: an average of 0.020 s lies inside the range and goes straight to
			// TitleScreen, while 0.060 s or 0 goes to BenchMark.
			game.setScreen(new TitleScreen(game));
		  }else{
	    	game.setScreen(new BenchMark(game));
		  }		
	}
	
	/**
	 * All the work happens inside update, so there is nothing to draw here.
	 */
	@Override
	public void present(float deltaTime) {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}
}
