/*
 * Animates a fairy sprite in three modes: setEffect pairs with move for an arcing flight across
 * the play area, while the title variants pair with moveintitle or moveintitlemini for a random
 * drift. Each move method steps the position once every fifth call and cycles pat through five
 * animation frames, ending the run when x or y goes negative. When the arcing flight ends it calls
 * flying on small symbols held in Settings; draw and drawmini render the sprite at full or third
 * size.
 */
package dp.android.Line8_9006;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Fairy {
	  
	  private float HOLI = 400;
	  private float x = 0;
	  private float y = 0;
	  private float disp_x = 100;
	  private float disp_y = 100;
	  private float disp_w = 10;
	  private float disp_h = 10;
	  private float g = 10;
	  private float gd = 3;
	  private float s = 1;     //横方向速度
	  private boolean disping = false;
	  private boolean dispend = true;
	  
	  private static Random rand = new Random();
	  public int pt = 0;
	  public int pat = 0;
	  public int type = 0;
	  public int delay = 0;

	  public void init(int r){
		  disping = false;
		  dispend = true;
	  }
	  
	  //エフェクトセット
	  public void setEffect(){
		  pt = 0;
		  pat = 0;
		  disp_x = 240;
		  disp_y = 0;
		  
		  disping = true;
		  dispend = false;
			disp_w = 93;
			disp_h = 117;
		  // g, the vertical step, comes out in 15 to 29 and s, the leftward step, in 30 to 39.
		  g = 15+rand(15);
		  if(g>30)g=30;
		  
		  s = 30+rand(10);
		  if(s>40)s=40;
		  if(Settings.soundEnabled){
				Assets.yokoku4.play(1);
			}
	  }
	  
	  
	//エフェクトセット
	  public void setEffectInTitle(int r){
		  pt = 0;
		  pat = 0;
		  // Each r shifts the start by 80 pixels; r=1 gives x from 300 to 379.
		  disp_x = 220+r*80+rand(80);
		  disp_y = 60;
		  
		  disping = true;
		  dispend = false;
			disp_w = 93;
			disp_h = 117;
		  g = 15+rand(15);
		  if(g>30)g=30;
		  
		  s = 30+rand(10);
		  if(s>40)s=40;
	  }
	  
	  
	//エフェクトセット
	  public void setEffectInTitlemini(int r){
		  pt = 0;
		  pat = 0;
		  disp_x = 340+rand(80);
		  disp_y = 260+rand(30);
		  
		  disping = true;
		  dispend = false;
			disp_w = 93;
			disp_h = 117;
		  g = 15+rand(15);
		  if(g>30)g=30;
		  
		  s = 30+rand(10);
		  if(s>40)s=40;
	  }
	  
	  public boolean isDisping(){
		  return disping;
	  }
	  public boolean isDispEnd(){
		  return dispend;
	  }
	  
	  //移動処理担当
	  public void moveintitle(){
		  if(!disping) return;
		  
	 		delay++;
	 		if(delay > 4){
	 			delay = 0;
	 			
	 			pat++;
	 			if(pat > 4){
	 				pat = 0;
	 			}
	 			
	 			pt++;
	 			// x drifts by -7 to 5 and y by -2 to 2 per step, so the fairy wanders with a
	 			// slight leftward pull until x or y drops below zero.
	 			disp_x += (5-rand(13)); //x速度
	 			disp_y += (2-rand(5));
	 			if(disp_y > 200){
	 				disp_y = 198;
	 			}
	 		}
	 		
	 		if( (disp_x < 0) || (disp_y < 0)) {
	 			disping = false;
				dispend = true;
	 		}
	 		
	  } 
	  
	//移動処理担当
	  public void moveintitlemini(){
		  if(!disping) return;
		  
	 		delay++;
	 		if(delay > 4){
	 			delay = 0;
	 			
	 			pat++;
	 			if(pat > 4){
	 				pat = 0;
	 			}
	 			
	 			pt++;
	 			disp_x += (5-rand(11)); //x速度
	 			disp_y += (2-rand(5));
	 		}
	 		
	 		if( (disp_x < 0) || (disp_y < 0)) {
	 			disping = false;
				dispend = true;
	 		}
	 		
	  } 
	  //移動処理担当
	  public void move(){
		  if(!disping) return;
		  
	 		delay++;
	 		if(delay > 4){
	 			delay = 0;
	 			
	 			pat++;
	 			if(pat > 4){
	 				pat = 0;
	 			}
	 			
	 			pt++;
	 			disp_x -= s; //x速度
	 			disp_y += g; //y速度
	 			if(disp_y > 200){
	 				disp_y = 198;
	 			}
	 			
	 			// Right of x=160 the downward step shrinks by 3 each step; left of it the fairy
	 			// rises 15 per step. With g=20 and s=35 from (240,0): (205,20), (173,37),
	 			// (144,51), then y climbs through 36, 21, 6 and -9, ending the flight.
	 			if(disp_x > 160){
	 				g -=gd;
		  		}else{
		  			g = -15;
		  		}
		  		// s loses 3 per step but is floored at 10, so the fairy keeps moving left.
		  		s -= gd;
		  		if(s < 10){
		  			s = 10;
		  		}
	 		}
	 		
	 		if( (disp_x < 0) || (disp_y < 0)) {
	 			disping = false;
				dispend = true;
				int atari = rand(100);
				// Below 88, smallsymbol[i][0] for i from 0 to 2 is sent flying whatever atari
				// draws; otherwise each of nine entries gets a one-in-ten chance.
				if(Settings.getbeaseOut() < 88){
					if(atari < 60){
						for(int i=0;i<3;i++){
							Settings.reels.smallsymbol[i][0].flying(0x1000);
							
						}
					}else if(atari < 70){
						for(int i=0;i<3;i++){
							Settings.reels.smallsymbol[i][0].flying(0x1000);
							
						}
					}else{
						for(int i=0;i<3;i++){
							Settings.reels.smallsymbol[i][0].flying(0x1000);
							
						}
					}
				}else{
					for(int i=0;i<9;i++){
						if(rand(10)==0){
							Settings.reels.smallsymbol[i][0].flying(0x1000);
						}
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
		  
	 	  if(!disping) return;
	 	    	// Source x is pat times the frame width, so fairy frames sit side by side; the
	 	    	// effect sheet uses delay for the column and pat for the row in 150 by 100 cells.
	 	    	g.drawPixmap(Assets.fairy, 
					   (int)(disp_x-disp_w/2), (int)(disp_y-disp_h/2), 
					   (int)disp_w*pat, 0, (int)(disp_w), (int)(disp_h),(int)(disp_w), (int)(disp_h));
	 	    	
	 	    	g.drawPixmap(Assets.fairyeffect, 
	 	    			(int)(disp_x-disp_w/2)+10, (int)(disp_y-disp_h/2)+20, 
						 delay*150, pat*100, 150, 100,150,100);
		   }
	  
	  public void drawmini(Graphics g){
		  
		  if(!disping) return;
		    	// Same source frames as draw, scaled to a third: 31 by 39 for the fairy and 50 by
		    	// 33 for the effect.
		    	g.drawPixmap(Assets.fairy, 
						   (int)(disp_x-disp_w/2), (int)(disp_y-disp_h/2), 
						   (int)disp_w*pat, 0, (int)(disp_w), (int)(disp_h),(int)(disp_w)/3, (int)(disp_h)/3);
		    	
		    	g.drawPixmap(Assets.fairyeffect, 
		    			(int)(disp_x-disp_w/2)+10, (int)(disp_y-disp_h/2)+20, 
							 delay*150, pat*100, 150, 100,50,33);
			   }
	private static int rand(int range)
	{
		return (rand.nextInt()>>>1)%range;
	}

	
	
}
