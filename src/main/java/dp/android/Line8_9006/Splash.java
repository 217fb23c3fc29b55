/*
 * Shows a full-screen black overlay that fades out over half a second in fixed 16 ms steps once
 * set is called.
 */
package dp.android.Line8_9006;

import android.graphics.Color;

import dp.android.framework.Graphics;

public class Splash {
	private boolean disping=false;
	public float splash_tm=0;

	public void init(int type){
		disping=false;
		splash_tm=0;
	}

	public void set(){
		this.disping=true;
		this.splash_tm=0;
	}
	
	public boolean isDisping(){
		return this.disping;
	}
	
	public void move(){
		if(disping==true){
			splash_tm=splash_tm+16.0f/1000.0f;
			if(splash_tm>0.5f){
				splash_tm=0.5f;
				disping=false;
			}
		}
	}
	
	public void dispOff(){
		disping=false;
	}
	
	public void draw(Graphics g){

		if(disping==true) {
			// Alpha is 255 at the start and reaches 0 when splash_tm hits 0.5, after about 32 move
			// calls.
			g.drawRect(0, 0, 321, 481, Color.argb((int) (255.0f - (splash_tm * 2.0f * 255.0f)), 0, 0, 0));
		}    
		
	}
}
