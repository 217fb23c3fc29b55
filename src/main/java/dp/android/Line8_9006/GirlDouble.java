/*
 * Slides a tall character picture in from the right, holds it, then slides it off to the left; for
 * stage 10 it follows with a full-screen picture that fades in from black and out to white. set
 * takes the size from sizetbl by type and resets state, move advances the phases once per frame
 * with time serving as both phase flag and counter, and draw takes frames from postbl by type,
 * stage and pat.
 */
package dp.android.Line8_9006;

import android.graphics.Color;
import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class GirlDouble {

	
	private static Random rand = new Random();
	private float HOLI = 400;
	private float x = 0;
	private float y = 0;
	private float disp_x = 480;
	private float disp_y = 0;
	private float disp_w = 72;
	private float disp_h = 80;
	 private float s = 1;     //横方向速度
	  private boolean disping = false;
	  public int time;
	  private boolean dispend = true;
	  private boolean complete = false;
	  public int stage;
	  /**
	   * Width and height per type; type 0 is 165 by 480.
	   */
	  private int[][] sizetbl = {{165,480},{190,480},{159,480},{0,0}};
	  /**
	   * Indexed by type then stage; each row holds source x,y for pat 0 followed by source x,y for
	   * pat 1.
	   */
	  private int[][][] postbl = {{
		        {0,0,0,0},{0,0,165,0},{165,0,330,0},{330,0,495,0},{495,0,660,0},{660,0,825,0},{825,0,0,480},{0,480,165,480},{165,480,330,480},{330,480,495,480},{495,480,495,480},
		        {0,0}},{
			        {0,0,0,0},{0,0,190,0},{190,0,380,0},{380,0,570,0},{570,0,760,0},{760,0,0,480},{0,480,190,480},{190,480,380,480},{380,480,570,480},{570,480,760,480},{760,480,760,480},
			        {0,0}},{
				        {0,0,0,0},{0,0,158,0},{158,0,316,0},{316,0,474,0},{474,0,632,0},{632,0,790,0},{790,0,0,480},{0,480,158,480},{158,480,316,480},{316,480,474,480},{474,480,474,480},
				        {0,0}}
				        
	  };
	  
	  public int pt = 0;
	  public int pat = 0;
	  public int type = 0;
	  public int delay = 0;

	  public void init(int r){
		  disping = false;
		  dispend = true;
		  complete = false;
	  }
	  
	  //エフェクトセット
	  public void set(int stage , int type){
		  this.type = type;
		  this.stage = stage;
		 	 time = 0;
		  pt = 0;
		  pat = 0;
		  disp_x = 320;
		  disp_y = 0;
		  
		  disping = true;
		  dispend = false;
		  complete = false;
		  disp_w =sizetbl[type][0];
		  disp_h =sizetbl[type][1];
		 	  // s, the per-frame slide, comes out between 10 and 19.
		 	  s = 10+rand(10);
		  if(s>20)s=20;
	  }


	  public boolean isDisping(){
		  return disping;
	  }
	  public boolean isDispEnd(){
		  return dispend;
	  }
	  
	
	  
	  //移動処理担当
	  public void move(){
		  if(disping && !complete){
	  		    delay++;
		 		if(delay > 5){
		 			delay = 0;
					  	pat++;
					  	// pat toggles between 0 and 1 every sixth frame.
					  	if(pat > 1)pat=0;
		 		}
	  		    
	  		    
	  		    if(time==0){
	  		    	
	  		    	disp_x -= s;
	  		    	 // The slide-in stops once the left edge passes 160 minus half the width, x
	  		    	 // below 77.5 for type 0; time becomes 1 to mark the hold phase.
	  		    	 if(disp_x<160-disp_w/2){
	  		    		 time = 1;
	  		    		 if(Settings.soundEnabled){
	  		    			 Assets.yokoku4.play(1);
	  		    		 }
	 		    	}
	  		    	
	  		    }
	  		    
	  		    // 中央で停止している時間を数え、終わったら再び左へ流す
	  		    if(time!=0){
	  		    	// Integer division makes the hold 80 frames for stages below 10 and 400 for
	  		    	// stages 10 to 19.
	  		    	if(time<(stage/10 * 4 + 1)*80){
	  		    		time++;
	  		    	}
	  		    }
	  		    if(time!=0){
	  		    	if(time>=(stage/10 * 4 + 1)*80){
	  		    		disp_x -= s;
	  		    	}
	  		    }
		  		
	  		 if(disp_x<-disp_w){
						// Only stage 10 moves on to the complete phase, restarting time from 0 as
						// its counter.
						if(stage==10){
							complete = true;
							time = 0;
							if(Settings.soundEnabled){
								Assets.yokoku4.play(1);
							}
	  				}else{
	 		      disping = false;
				  dispend = true;
	  			}	
	 				
		  		}
		  }
		  if(complete){
			  delay++;
		 		// In the complete phase time counts once per six frames, so the picture shows for
		 		// about 306 frames before hiding.
		 		if(delay > 5){
		 			delay = 0;
		 			time++;
		 		}
			  
			if(time>50){
				disping = false;
				dispend = true;
				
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
		  if(disping){
		  if(!complete){
		  switch(type){
		  case 0:g.drawPixmap(Assets.girl, 
				   (int)(disp_x), (int)(disp_y),
				   postbl[type][stage][pat*2], postbl[type][stage][pat*2+1], (int)(disp_w), (int)(disp_h),(int)(disp_w), (int)(disp_h));
		  break;
		  case 1:g.drawPixmap(Assets.girl, 
				   (int)(disp_x), (int)(disp_y),
				   postbl[type][stage][pat*2], postbl[type][stage][pat*2+1], (int)(disp_w), (int)(disp_h),(int)(disp_w), (int)(disp_h));
		  break;
		  case 2:g.drawPixmap(Assets.girl, 
				   (int)(disp_x), (int)(disp_y),
				   postbl[type][stage][pat*2], postbl[type][stage][pat*2+1], (int)(disp_w), (int)(disp_h),(int)(disp_w), (int)(disp_h));
		  break;
		  }}}
		  if(disping){
			  if(complete){
				  g.drawRect(0, 0, 321, 481, Color.RED);
				  switch(type){
				  case 0:g.drawPixmap(Assets.reel, 0, 25, 
						  256, 0, 321, 457);
				  
				  	break;        
				  case 1 :g.drawPixmap(Assets.baseDouble, 0, 35, 
								315, 578, 312, 446);
				  		break;
				  case 2 :g.drawPixmap(Assets.baseDouble, 9, 11, 
							630, 553, 313, 470);
				  break;
				  }
				  // The black overlay fades over the first five counts, alpha 255 at time 0 down
				  // to 51 at time 4; after 30 a white overlay builds, 13 at time 31 and 255 at
				  // time 50.
				  if(time<5){
				  g.drawRect(0, 0, 321, 481, Color.argb(255-(time)*255/5, 0, 0, 0));
				  }else if(time>30){
					  g.drawRect(0, 0, 321, 481, Color.argb(255-(50-time)*255/20, 255, 255, 255));
				  }
			  }
			  
		  }	    	
		   
	   }

	private static int rand(int range)
	{
		return (rand.nextInt()>>>1)%range;
	}
	
	
}
