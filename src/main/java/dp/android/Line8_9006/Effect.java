/*
 * Drives a growing square effect: setEffect anchors it at (240,160) with zero size, and each move
 * call sets width and height to six times the step count. After a hundred steps it flags the end,
 * but it stays displayed until dispOff.
 */
package dp.android.Line8_9006;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Effect {
	
	  private float HOLI = 400;
	  private float x = 0;
	  private float y = 0;
	  private float disp_x = 100;
	  private float disp_y = 100;
	  private float disp_w = 10;
	  private float disp_h = 10;
	  private float g = 10;
	  private float gd = 1;
	  private float s = 1;
	  private boolean disping = false;
	  private boolean dispend = true;
	  
	  private static Random rand = new Random();
	  public int pt = 0;
	  public int pat = 0;
	  public int type = 0;

	  public void init(int r){
		  disping = false;
		  dispend = true;
	  }
	  
	  //エフェクトセット
	  public void setEffect(){
		  pt = 0;
		  disp_x = 240;
		  disp_y = 160;
		  
		  disping = true;
		  dispend = false;
			disp_w = 0;
			disp_h = 0;
		  // g lands in 9 to 24 and s in -4 to 5.
		  g = 9+rand(16);
		  if(g>25)g=25;
		  
		  s = 5-rand(10);
		  if(s>5)s=5;
		  if(s<-5)s=-5;
		  
	  }


	  public boolean isDisping(){
		  return disping;
	  }
	  public boolean isDispEnd(){
		  return dispend;
	  }
	  

	  //移動処理担当
	  public void move(){
		  if(!disping) return;
		  
	  		pt++;
	  		// pt is held at 100, so the size tops out at 600 by 600 and getCenter then reports
	  		// (540,460).
	  		if(pt>100){
	  			dispend = true;
	  			pt = 100;
	  		}
	  			disp_w = pt*6;
	  			disp_h = pt*6;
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
	   }

	private static int rand(int range)
	{
		// The unsigned shift keeps the value non-negative, giving 0 to range-1.
		return (rand.nextInt()>>>1)%range;
	}
	
	
}
