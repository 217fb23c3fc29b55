/*
 * Runs a one-shot sprite that slides from right to left across the top of the screen and cycles
 * eight animation frames. When it leaves the screen it makes one random roll that may make some of
 * the reels' small symbols fly. set() starts a run and plays a sound. Each move() call advances
 * the run, and draw() renders it while disping is true. The roll uses one of two tables, chosen by
 * whether Settings.getbeaseOut() is below 88.
 */
package dp.android.Line8_9006;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class CatMove {
	private float HOLI = 400;
	
	private float x = 0;
	private float y = 0;
	
	private float disp_x = 320;
	private float disp_y = 10;
	/**
	 * Width of one animation frame. It is also the step between frames in the sprite sheet, and it
	 * sets how far off the left edge the sprite must go before the run ends.
	 */
	private float disp_w = 73;
	private float disp_h = 81;
	
	/**
	 * Pixels moved left per step. set() picks it at random, and the exit point below depends on
	 * it.
	 */
	private float s = 1.0f;
	
	/**
	 * disping is true while the sprite is on screen. dispend is true only once a run has finished,
	 * or after init(). dispOff() clears disping but leaves dispend false.
	 */
	private boolean disping = false;
	private boolean dispend = true; // 1回の表示が終了した
	
	/**
	 * pt counts steps since set() or dispOff(). pat is the frame index, 0 to 7.
	 */
	public int pt = 0;
	public int pat = 0;
	
	public int type = 0;
	/**
	 * Counts move() calls between steps. set() does not reset it.
	 */
	public int delay = 0;

	private static Random rand = new Random();
	/**
	 * 
	 * @param type
	 *            演出パターン
	 */
	public void init(int type) {
		disping = false;
		dispend = true;
	}

	public void set() {
		pt = 0;
		pat = 0;
		disp_x = 320;
		disp_y = 10;
		disping = true;
		dispend = false;

		disp_w = 73;
		disp_h = 81;
		// rand(10) gives 0 to 9, so s is 30 to 39.
		s = 30 + (rand(10));
		if (s > 40)
			s = 40;
		
		if(Settings.soundEnabled)
			Assets.yokoku2.play(1);
	}

	public boolean isDisping() {
		return disping;
	}

	public boolean isDispEnd() {
		return dispend;
	}

	public void move() {
		if (disping) {
			// A step happens each time delay passes 3, which is every fourth call. Starting from
			// x=320 with s=30, the sprite leaves after 14 steps (320-14*30 = -100 < -73). With
			// s=39 it leaves after 11 steps.
			delay++;
			if (delay > 3) {
				delay = 0;
				pat++;
				if (pat > 7)
					pat = 0;
				
				pt++;

				disp_x -= s;
			}
			// The sprite is treated as gone once its right edge, disp_x + 73, is left of 0. The
			// roll below therefore happens once per run, because disping is cleared first.
			if (disp_x < -disp_w) {
				disping = false;
				dispend = true;
				
				// atari is 0 to 99, and each 5-wide band below is a 5% case.
				int atari = rand(100);
				
				// In this table, 0-19 only plays the sound. 20-59 makes one of four fixed pairs
				// fly ({4,7}, {0,2}, {3,8}, {5,6}, each appearing twice). 60-79 gives rows 3-8 a
				// 1-in-6 chance each. 80-98 gives rows 0-8 a 1-in-3 chance each. 99 does nothing.
				if(Settings.getbeaseOut()<88){
					if(atari<20){
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<25){
						Settings.reels.smallsymbol[4][0].flying(4096);
						Settings.reels.smallsymbol[7][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<30){
						Settings.reels.smallsymbol[0][0].flying(4096);
						Settings.reels.smallsymbol[2][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<35){
						Settings.reels.smallsymbol[3][0].flying(4096);
						Settings.reels.smallsymbol[8][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<40){
						Settings.reels.smallsymbol[5][0].flying(4096);
						Settings.reels.smallsymbol[6][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<45){
						Settings.reels.smallsymbol[4][0].flying(4096);
						Settings.reels.smallsymbol[7][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<50){
						Settings.reels.smallsymbol[0][0].flying(4096);	
						Settings.reels.smallsymbol[2][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<55){
						Settings.reels.smallsymbol[3][0].flying(4096);
						Settings.reels.smallsymbol[8][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<60){
						Settings.reels.smallsymbol[5][0].flying(4096);
						Settings.reels.smallsymbol[6][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<80){
						// Each row rolls on its own, so anywhere from none to all six can fly. The
						// sound plays once for each row that hits.
						for(int i=3;i<9;i++){
							int a = rand(6);
							if(a==0){
								Settings.reels.smallsymbol[i][0].flying(4096);
								if(Settings.soundEnabled)
									Assets.yokoku3.play(1);
							}
						}
					}
					else if(atari<99){	// これ以外＝外れ
						for(int i=0;i<9;i++){
							int a = rand(3);
							if(a==0){
								Settings.reels.smallsymbol[i][0].flying(4096);
								if(Settings.soundEnabled)
									Assets.yokoku3.play(1);
							}
						}
					}
				}
				else{
					// In this table, 0-39 uses the same four pairs twice over. 40-59 gives rows
					// 0-8 a 1-in-12 chance each, 60-79 gives rows 3-8 a 1-in-8 chance each, and
					// 80-99 does nothing.
					if(atari<5){
						Settings.reels.smallsymbol[4][0].flying(4096);
						Settings.reels.smallsymbol[7][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<10){
						Settings.reels.smallsymbol[0][0].flying(4096);	
						Settings.reels.smallsymbol[2][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<15){
						Settings.reels.smallsymbol[3][0].flying(4096);
						Settings.reels.smallsymbol[8][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<20){
						Settings.reels.smallsymbol[5][0].flying(4096);
						Settings.reels.smallsymbol[6][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<25){
						Settings.reels.smallsymbol[4][0].flying(4096);
						Settings.reels.smallsymbol[7][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<30){
						Settings.reels.smallsymbol[0][0].flying(4096);	
						Settings.reels.smallsymbol[2][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<35){
						Settings.reels.smallsymbol[3][0].flying(4096);
						Settings.reels.smallsymbol[8][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<40){
						Settings.reels.smallsymbol[5][0].flying(4096);
						Settings.reels.smallsymbol[6][0].flying(4096);
						
						if(Settings.soundEnabled)
							Assets.yokoku3.play(1);
					}
					else if(atari<60){
						for(int i=0;i<9;i++){
							int a = rand(12);
							if(a==0){
								Settings.reels.smallsymbol[i][0].flying(4096);
								
								if(Settings.soundEnabled)
									Assets.yokoku3.play(1);
							}
						}
					}
					else if(atari<80){	// これ以外＝外れ
						for(int i=3;i<9;i++){
							int a = rand(8);
							if(a==0){
								Settings.reels.smallsymbol[i][0].flying(4096);
								
								if(Settings.soundEnabled)
									Assets.yokoku3.play(1);
							}
						}
					}					
				}
			}
		}

	}

	/**
	 * Hides the sprite without a roll. dispend stays as it was, so after set() isDispEnd() keeps
	 * returning false.
	 */
	public void dispOff(){
		disping = false;
		pt = 0;
	}

	/**
	 * With the start values the center is (320+36.5, 10+40.5), which truncates to (356, 50).
	 */
	public Point getCenter() {
		return new Point((int) (disp_x + disp_w / 2),
					     (int) (disp_y + disp_h / 2));
		
	}

	public void draw(Graphics g) {
		if (disping) {

			// Frame pat is taken at x offset 73 * pat in the sheet.
			g.drawPixmap(Assets.catmove, (int) disp_x, (int) disp_y, (int)disp_w * pat, 0, (int)disp_w,
					(int)disp_h, (int)disp_w, (int)disp_h);

			// The effect cell is chosen by delay (0-3) in 150-pixel columns and by pat/2 (0-3) in
			// 100-pixel rows.
			g.drawPixmap(Assets.fairyeffect, (int) (disp_x + ((disp_w / 2))) + 10, (int) disp_y + 20, delay * 150,
					(pat / 2) * 100, 150, 100, 150, 100);
		}
	}
	
	/**
	 * >>>1 clears the sign bit, so the result is 0 to max-1. max must be positive, because zero
	 * throws ArithmeticException.
	 */
	private static int rand(int max)
	{
		return ((rand.nextInt()>>>1)%max);
	}
}
