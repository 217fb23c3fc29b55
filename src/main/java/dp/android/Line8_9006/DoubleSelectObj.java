/*
 * Runs a reel-choosing roulette: setEffect shows three markers and a prompt, select records the
 * player's reel and draws a second reel from the other two, and move, called each frame, cycles a
 * highlight until it lands on that drawn reel. Callers poll isSelected and isDispEnd, read both
 * reels with getp and getd, and hide everything with dispOff.
 */
package dp.android.Line8_9006;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class DoubleSelectObj {
	private int p = 0;
	private int d = 0;
	  private float disp_x = 100;
	  private float disp_y = 100;
	  private float disp_w = 10;
	  private float disp_h = 10;
	  private boolean disping = false;
	  private boolean selected = false;
	  private boolean dispend = true;
	  public int wait;
	  private static Random rand = new Random();
	  public int pt = 0;
	  public int delay = 0;
	

	  
	  public void init(){
			  disping = false;
			  dispend = true;
			  selected = false;
			  p = 0;
			  d = 0;
			  pt = 0;
	  }
	  
	  public void setEffect(){
		  disping = true;
		  dispend = false;
		  selected = false;
		  p = 0;
		  d = 0;
		  pt = 0;
		  disp_x = 0;
		  disp_y = 0;
				disp_w = 93;
				disp_h = 117;
				
			Settings.info.set ("SELECT YOUR REEL!", 0);
	  }
	  
	  public void select(int p2){
		  p = p2;
		  selected = true;
		  wait = 10;
		  // 選ばれなかったリールから一つを抽選
		  d = rand(2);
		  // rand(2) gives 0 or 1, and bumping values at or above p skips the chosen reel: with
		  // p=1, 0 stays 0 and 1 becomes 2, so d never equals p.
		  if(d>=p) d++;
		  
		  Settings.info.fadeoff();
		  if(Settings.soundEnabled){
				Assets.se01.play(1);
			}
		  
	  }
	  public boolean isDisping(){
	 	 return disping;
	  }
	  public boolean isDispEnd(){
		  return dispend;
	  }

	  public boolean isSelected(){
		  return selected;
	  }
	  
	  public int getp(){
		  return p;
	  }
	  
	  public int getd(){
		  return d;
	  }
	  
	  public void move(){
	 	  
	 	  if(!disping) return;
	 	  
	 		delay++;
	 		// The roulette advances only once every third call, since delay must climb past 2
	 		// before a step runs.
	 		if(delay > 2){
	 			delay = 0;
	 			
	 			//抽選用にパットを進める
	 			pt++;
	 			if(pt > 2){
	 				pt = 0;
	 			}

	 			// wait starts at 10 in select, so after selection at least eleven steps pass
	 			// before wait goes negative.
	 			wait--;
	 			if(selected){
	 				if(!dispend){
	 					if(Settings.soundEnabled){
	 						Assets.yokoku4.play(1);
	 					}
	 				}
	 				
	 				// The highlight jumps over the player's own reel, so it only visits the two
	 				// other reels.
	 				if(pt==p){
	 					pt++;
	 					if(pt>2)pt=0;
	 				}
	 				
	 				if(wait < 0){
		 				// Stopping needs both the expired wait and the highlight sitting on d;
		 				// until then it keeps cycling and the sound above replays each step.
		 				if(pt==d)dispend = true;
		 			}

	 			}
	 		}
	   }
	  
	  public void dispOff(){
	 	 disping = false;
	 	 pt = 0;
	  }  


	 
	  public Point getCenter(){
	 	 return new Point((int)(disp_x + disp_w/2), (int)(disp_y + disp_h/2));	 
	  }
	  
	  
	  /*-----------------------------------------------
	   * 描画処理担当
	   -----------------------------------------------*/
	  public void draw(Graphics g){
		  if(!disping) {
	 		 return;
	 	 }
	 	 if(selected){
	 		 if(dispend){
	 			 // Reel index n maps to x = 25 + n*103, so reels 0, 1 and 2 sit at 25, 128 and
	 			 // 231; the player's marker is drawn lower than the roulette marker.
	 			 g.drawPixmap(Assets.base, 25+p*103, 292, 0, 800, 66, 20,66,20);
	 			 g.drawPixmap(Assets.base, 25+d*103, 197, 0, 780, 66, 20,66,20);
	 			 
	 		 }else{
	 		    	g.drawPixmap(Assets.base, 25+p*103, 292, 0, 800, 66, 20,66,20);
	 		    	g.drawPixmap(Assets.base, 25+pt*103, 197, 0, 780, 66, 20,66,20);
	
	 		 }
	 		 
	 	 }else{
	 		if(pt<3){
	    		
	    		g.drawPixmap(Assets.base, 25, 292, 0, 800, 66, 20,66,20);
	    		g.drawPixmap(Assets.base, 25+103, 292, 0, 800, 66, 20,66,20);
	    		g.drawPixmap(Assets.base, 25+206, 292, 0, 800, 66, 20,66,20);
	    	}
	 	 }
	   }

	private static int rand(int range)
	{
		// Shifting right by one clears the sign bit, so the remainder always falls in 0 to
		// range-1.
		return (rand.nextInt()>>>1)%range;
	}
	
	
}
