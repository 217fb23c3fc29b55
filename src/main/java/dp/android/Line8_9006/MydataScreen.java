/*
 * Shows eight pages of play statistics and information images. Each page has one full-screen
 * background, and Settings counters are drawn over the first four. resume resets to page 0, loads
 * that page's background through LoadAsset, stops the other music and plays bgm1 when sound is
 * enabled. update turns touch-downs on the left or right half of the screen into page changes and
 * reloads the background each time. It leaves for GameScreen when the user steps before the first
 * page or past the last. present draws the current page and then the splash overlay.
 */
package dp.android.Line8_9006;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Graphics.PixmapFormat;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class MydataScreen extends Screen {
	/**
	 * Current page, kept in 0..7 by update. Each value selects both the image LoadAsset loads and
	 * the branch present draws.
	 */
	int page = 0;
	public MydataScreen(Game game) {
		super(game);
	}

	/*************************************************************************/
	
	 private void LoadAsset(int i) {
		 
		// Only one background is held at a time: the previous one is disposed before the new one
		// is assigned. Any index outside 0..7 falls back to the first page image.
		Graphics g = game.getGraphics();
		if (Assets.datasbase != null)
			Assets.datasbase.dispose();

		switch (i) {
		case 0:
			Assets.datasbase = g.newPixmap("mydata1.png", PixmapFormat.RGB565);
			break;
		case 1:
			Assets.datasbase = g.newPixmap("mydata2.png", PixmapFormat.RGB565);
			break;
		case 2:
			Assets.datasbase = g.newPixmap("mydata3.png", PixmapFormat.RGB565);
			break;
		case 3:
			Assets.datasbase = g.newPixmap("mydata4.png", PixmapFormat.RGB565);
			break;
		case 4:
			Assets.datasbase = g.newPixmap("odds.png", PixmapFormat.RGB565);
			break;
		case 5:
			Assets.datasbase = g.newPixmap("odds2.png", PixmapFormat.RGB565);
			break;
		case 6:
			Assets.datasbase = g.newPixmap("feature.png", PixmapFormat.RGB565);
			break;	
		case 7:
			Assets.datasbase = g.newPixmap("sound.png", PixmapFormat.RGB565);
			break;			
		default:
			Assets.datasbase = g.newPixmap("mydata1.png", PixmapFormat.RGB565);			
		}

	}	
	/*************************************************************************/

		@Override public void update(float deltaTime) {
		
		Input.TouchEvent event;
		// The credit help and splash animations advance every frame, before touch input is read.
		Settings.credithelpup.move(game);
		Settings.splash.move();
		// ////////////////////////////////////////////
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched here but not used.
		game.getInput().getKeyEvents();
		  
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			event = touchEvents.get(i);	
			// Only touch-downs are handled; every other touch type is ignored.
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				 // left half: previous page, right half: next page
				 if (inBounds(event, 0, 0, 160, 480)) {
				 	 // inBounds uses strict comparisons, so the left zone covers x 1..158 and the
				 	 // right zone x 161..318. A touch at x 0, 159, 160 or 319 and above matches
				 	 // neither half.
				 	 --page;
					 if (page < 0) {
						 // Stepping back from page 0 leaves the screen. page is reset to 0,
						 // GameScreen takes over with the se02 sound, and the return skips any
						 // remaining events in this batch.
						 page = 0;
			game.setScreen(new GameScreen(game));
			if (Settings.soundEnabled) 
			  Assets.se02.play(1.0f);				 
					 return;
					 }
					// A normal page turn plays se01 and loads the new page's image, so the next
					// present call draws it.
					if (Settings.soundEnabled) 
					Assets.se01.play(1.0f);
			   LoadAsset(page);
				 } 
				 if (inBounds(event, 160, 0, 160, 480)) {
				 	page++;
					 // Stepping forward past page 7 resets page to 0 and leaves for GameScreen in
					 // the same way as stepping back from page 0.
					 if (page >7) {
						 page = 0;
			game.setScreen(new GameScreen(game));
			if (Settings.soundEnabled) 
			  Assets.se02.play(1.0f);			
					 return;					 
					 }
					if (Settings.soundEnabled) 
					Assets.se01.play(1.0f);
			   LoadAsset(page);
				 } 				 
		  }
		}		
	}
	
	private boolean inBounds(Input.TouchEvent event,
			int x, int y, int width, int height) {
		// Bounds are exclusive on every side. For x=160 and width=160, only x from 161 to 318 is
		// accepted.
		if (event.x > x && event.x < x + width - 1
				&& event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}	
	
	/*************************************************************************/
	@Override
	public void present(float deltaTime) {

		Graphics g = game.getGraphics();
				
		  // datasbase already holds this page's image, because LoadAsset runs whenever update or
		  // resume changes page.
		  switch(page){
		  
		  case 0:
			  g.drawPixmap(Assets.datasbase, 0, 0);	
			  			
			  // The top three figures are two sums and a ratio. The third is getpercent of the
			  // second sum over the first; for example, 150 over 200 shows 75.
			  drawNumber(g, num2str((Settings.datasNormal[1] + Settings.datasDouble[7]), 8), 176, 79);
			  drawNumber(g, num2str((Settings.datasNormal[2] + Settings.datasDouble[8] + 
					  Settings.datasBonusGame[1] + Settings.datasScatterGame[1] + Settings.datasWildGame[1]), 8), 176, 107);
			  drawNumber(g, num2str((getpercent((Settings.datasNormal[2] + Settings.datasDouble[8] + 
					  Settings.datasBonusGame[1] + Settings.datasScatterGame[1] + Settings.datasWildGame[1]) , (Settings.datasNormal[1] + Settings.datasDouble[7])) ), 6), 176, 135);
			  
			  // The left column shows counters 20 pixels apart, right-aligned in eight-character
			  // cells. Percentages use six-character cells.
			  drawNumber(g, num2str((Settings.datasNormal[0]), 8), 82, 190);
			  drawNumber(g, num2str((Settings.datasNormal[1]), 8), 82, 210);
			  drawNumber(g, num2str((Settings.datasNormal[2]), 8), 82, 230);
			  drawNumber(g, num2str((Settings.datasNormal[3]), 8), 82, 250);			  
			  drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 82, 270);
			  drawNumber(g, num2str(Settings.datasBonusGame[0], 8), 82, 290);
			  drawNumber(g, num2str(Settings.datasBonusGame[1], 8), 82, 310);
			  drawNumber(g, num2str(Settings.datasScatterGame[0], 8), 82, 330);
			  drawNumber(g, num2str(Settings.datasScatterGame[1], 8), 82, 350);
			  drawNumber(g, num2str(Settings.mydatas7bingo, 8), 82, 370);
			  drawNumber(g, num2str(Settings.mydataswinning7, 8), 82, 390);
			  drawNumber(g, num2str(Settings.mydatassymbolcomplete, 8), 82, 410);
			  drawNumber(g, num2str(Settings.mydatasbellextend, 8), 82, 430);
			  
			  // The right column lists the nine datasDouble counters, followed by index 8 as a
			  // percentage of index 7.
			  drawNumber(g, num2str(Settings.datasDouble[0], 8), 236, 190);
			  drawNumber(g, num2str(Settings.datasDouble[1], 8), 236, 210);
			  drawNumber(g, num2str(Settings.datasDouble[2], 8), 236, 230);
			  drawNumber(g, num2str(Settings.datasDouble[3], 8), 236, 250);
			  drawNumber(g, num2str(Settings.datasDouble[4], 8), 236, 270);
			  drawNumber(g, num2str(Settings.datasDouble[5], 8), 236, 290);	  
			  drawNumber(g, num2str(Settings.datasDouble[6], 8), 236, 310);
			  drawNumber(g, num2str(Settings.datasDouble[7], 8), 236, 330);
			  drawNumber(g, num2str(Settings.datasDouble[8], 8), 236, 350);
			  drawNumber(g, num2str(getpercent(Settings.datasDouble[8], Settings.datasDouble[7]), 6), 236, 370);
		  
		  break;
		  
		  case 1:
			  g.drawPixmap(Assets.datasbase, 0, 0);	
			  
			  drawNumber(g, num2str(Settings.datasNormal[0], 8), 170, 75);
			  drawNumber(g, num2str(Settings.datasNormal[1], 8), 170, 95);
			  drawNumber(g, num2str(Settings.datasNormal[2], 8), 170, 115);
			  drawNumber(g, num2str(Settings.datasNormal[3], 8), 170, 135);
			  drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 170, 155);
			  
			  // Page 1 uses five-character cells. The left column ends with datasAllYaku[9] below
			  // the eight datasAll7Yaku entries, and the right column shows datasAllYaku entries 0
			  // to 8.
			  drawNumber(g, num2str(Settings.datasAll7Yaku[0], 5), 104, 192);
			  drawNumber(g, num2str(Settings.datasAll7Yaku[1], 5), 104, 222);
			  drawNumber(g, num2str(Settings.datasAll7Yaku[2], 5), 104, 252);
			  drawNumber(g, num2str(Settings.datasAll7Yaku[3], 5), 104, 282);
			  drawNumber(g, num2str(Settings.datasAll7Yaku[4], 5), 104, 312);
			  drawNumber(g, num2str(Settings.datasAll7Yaku[5], 5), 104, 342);
			  drawNumber(g, num2str(Settings.datasAll7Yaku[6], 5), 104, 372);
			  drawNumber(g, num2str(Settings.datasAll7Yaku[7], 5), 104, 402);
			  drawNumber(g, num2str(Settings.datasAllYaku[9], 5), 104, 432);
			  
			  drawNumber(g, num2str(Settings.datasAllYaku[0], 5), 258, 192);
			  drawNumber(g, num2str(Settings.datasAllYaku[1], 5), 258, 222);
			  drawNumber(g, num2str(Settings.datasAllYaku[2], 5), 258, 252);
			  drawNumber(g, num2str(Settings.datasAllYaku[3], 5), 258, 282);
			  drawNumber(g, num2str(Settings.datasAllYaku[4], 5), 258, 312);
			  drawNumber(g, num2str(Settings.datasAllYaku[5], 5), 258, 342);
			  drawNumber(g, num2str(Settings.datasAllYaku[6], 5), 258, 372);
			  drawNumber(g, num2str(Settings.datasAllYaku[7], 5), 258, 402);
			  drawNumber(g, num2str(Settings.datasAllYaku[8], 5), 258, 432);
			  
			  
		  break;
		  
		  case 2:
			  g.drawPixmap(Assets.datasbase, 0, 0);
			  
			  // Page 2 shows only row 0 of datasLineYaku, entries 0 to 11, spaced 30 pixels apart.
			  drawNumber(g, num2str((Settings.datasLineYaku[0][0]), 8), 211, 80);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][1]), 8), 211, 110);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][2]), 8), 211, 140);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][3]), 8), 211, 170);			  
			  drawNumber(g, num2str((Settings.datasLineYaku[0][4]), 8), 211, 200);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][5]), 8), 211, 230);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][6]), 8), 211, 260);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][7]), 8), 211, 290); 
			  drawNumber(g, num2str((Settings.datasLineYaku[0][8]), 8), 211, 320); 
			  drawNumber(g, num2str((Settings.datasLineYaku[0][9]), 8), 211, 350);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][10]), 8), 211, 380);
			  drawNumber(g, num2str((Settings.datasLineYaku[0][11]), 8), 211, 410); 
		  break;
		  
		  case 3:
			  g.drawPixmap(Assets.datasbase, 0, 0);
			  
			  // Page 3 repeats the datasDouble counters and their percentage higher up the screen.
			  drawNumber(g, num2str((Settings.datasDouble[0]), 8), 178, 74);
			  drawNumber(g, num2str((Settings.datasDouble[1]), 8), 178, 94);
			  drawNumber(g, num2str((Settings.datasDouble[2]), 8), 178, 114);
			  drawNumber(g, num2str((Settings.datasDouble[3]), 8), 178, 134);			  
			  drawNumber(g, num2str((Settings.datasDouble[4]), 8), 178, 154);
			  drawNumber(g, num2str((Settings.datasDouble[5]), 8), 178, 174);
			  drawNumber(g, num2str((Settings.datasDouble[6]), 8), 178, 194); 
			  drawNumber(g, num2str((Settings.datasDouble[7]), 8), 178, 214);
			  drawNumber(g, num2str((Settings.datasDouble[8]), 8), 178, 234);			  
			  drawNumber(g, num2str((getpercent(Settings.datasDouble[8], Settings.datasDouble[7])), 6), 178, 254);
			  
			  // Only row 0 of datasExtraYaku is shown, with entries 0 to 5 on the left and 6 to 11
			  // on the right.
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][0]), 8), 82, 310);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][1]), 8), 82, 330);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][2]), 8), 82, 350);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][3]), 8), 82, 370);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][4]), 8), 82, 390);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][5]), 8), 82, 410);
			  
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][6]), 8), 236, 310);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][7]), 8), 236, 330);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][8]), 8), 236, 350);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][9]), 8), 236, 370);			  
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][10]), 8), 236, 390);
			  drawNumber(g, num2str((Settings.datasExtraYaku[0][11]), 8), 236, 410);				  
		  break;

		  case 4:
			  // Pages 4 to 7 are plain images with no numbers drawn over them.
			  g.drawPixmap(Assets.datasbase, 0, 0);		  
		  break;	
		  
		  case 5:
			  g.drawPixmap(Assets.datasbase, 0, 0);		  
		  break;
		  
		  case 6:
			  g.drawPixmap(Assets.datasbase, 0, 0);		  
		  break;
		  case 7:
			  g.drawPixmap(Assets.datasbase, 0, 0);		  
		  break;
		  default:		
			break;  	
		  }   
	
		 
		  // The splash overlay is drawn last, so it sits on top of whichever page is shown.
		  Settings.splash.draw(g); 
		  
		  
	}	
	@Override
	public void pause() { 
		// Only bgm1 is stopped on pause, and resume plays it again.
		Assets.bgm1.stop();
	}	
	@Override
	public void resume() {
		// resume always returns to page 0 and reloads its image, so coming back to this screen
		// starts from the first page.
		Settings.splash.set();
		page = 0;
		LoadAsset(page);
		
		// The other tracks are stopped so that bgm1 is the track played on this screen when sound
		// is enabled.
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
		
		
		if(Settings.soundEnabled){
            Assets.bgm1.play();
		 }
	}	
	  @Override public void dispose() {
		  // Stops the same tracks as resume, then releases the current page image.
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

	
	// draws the digits from the font strip; spaces only advance the position
	private void drawNumber(Graphics g, String num, int x, int y) { 
		int len = num.length();
		for (int i = 0; i < len; i++) {
			// Subtracting '0' maps digits to 0..9 and maps the padding space (code 32) to 32 - 48
			// = -16.
			int number = (num.charAt(i) - '0');
			if (number == -16) {
				x = x + 9; } else {
			// Digit d is cut from Assets.base at source x d*9+66, y 781, as a 9 by 14 cell; for
			// example, '3' reads from x 93. Every character, drawn or skipped, moves 9 pixels
			// right, so padded columns stay aligned.
			g.drawPixmap(Assets.base, x, y, number * 9 + 66, 781, 9, 14);
			x = x + 9; } 
		}
	}
    /**
     * Example: num 42 with keta 8 gives six spaces followed by 42. A value that is already keta
     * characters or longer is returned unchanged.
     */
    private String num2str(int num, int keta) {
	String ret = "" + num;
	while (ret.length() < keta) {
		ret = " " + ret;
	}
	return ret;
    } // 指定けた分、左埋め
	  	

	
    /**
     * Returns the integer percentage of won over set, truncated; for example, 37 of 120 gives 3700
     * / 120 = 30. A set of 0 returns 0 instead of dividing by zero.
     */
    private int getpercent(int won, int set) {
			if (set != 0) {
				return ((100 * (won)) / (set));
			} else {
				return (0); } 
    	}

}
