/*
 * Animates and draws one highlighted reel symbol: flying or reflying arms it and resets its
 * counters, each move call grows its height and steps two frame counters, and draw paints an image
 * chosen by type plus a frame overlay at one of nine reel cells.
 */
package dp.android.Line8_9006;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class SmallSymbol{
	private static  Random rand=new Random();

	private float HOLI=400;
	private float x=0,y=0;	//物理座標
	private float disp_x=100,disp_y=100;	//表示座標
	private float gravity=10;
	private float gravityStep=1;
	private float speed=1;

	public boolean flying=false;
	
	/**
	 * Top-left screen positions of the nine reel cells, indexed by the x argument of draw.
	 */
	private int reelZahyo[][]={{9,215},{112,215},{215,215},
			{9,140},{112,140},{215,140},{9,290},{112,290},{215,290}};

	public int	pat=0,wakupat=0;
	public int type=0;
	public int delay=0;

	private float disp_w=80,disp_h=0;
	private float dropOffset=0;

	public void init(){
		flying=false;
	}
	
	/**
	* 表示開始（高さ0から伸ばす）
     */
	public void flying(int type){
		this.type=type;
		pat=0;
		wakupat=0;
		delay=0;
		this.flying=true;
		dropOffset=0;
		disp_h=0;
	}	
	/**
	* 表示開始（最大の高さから）
     */
	public void reflying(int type){
		this.type=type;
		pat=0;
		wakupat=0;
		delay=0;
		this.flying=true;
		dropOffset=0;
		disp_h=68;
	}	
	
	public int getType() {
		return type;
	}

	
	public boolean isFlying(){
		return flying;
	}


	//移動処理
	public void move(){
		if (this.flying==true) {
			delay++;
			// delay cycles 0 to 5, so pat and wakupat advance only on every sixth move call.
			if(delay>5)delay=0;

			dropOffset=0;
			disp_h=disp_h+5;
			// Height grows 5 per call and caps at 68, the full height that reflying starts from.
			if(disp_h>68)disp_h=68;
			if(delay==0){
				pat++;
				if(pat>1)pat=0;
                wakupat++;
                if(wakupat>24)wakupat=0;
            }

		}
	}
	public Point getCenter(){
		return new Point((int)(disp_x+disp_w/2),(int)(disp_y+disp_h/2));
	}


    public void draw(Graphics g,int x,int y){
        if(this.flying && y==0){
            if(this.type==4096)g.drawPixmap(Assets.reel,reelZahyo[x][0],reelZahyo[x][1]+y*68+9,0, 150, 96, 50,97,50);
            else if(this.type==1024)g.drawPixmap(Assets.reel,reelZahyo[x][0],reelZahyo[x][1]+y*68+9,0, 250, 96, 50,97,50);
            else if(this.type==2048)g.drawPixmap(Assets.reel,reelZahyo[x][0],reelZahyo[x][1]+y*68+9,0, 200, 96, 50,97,50);

            // wakudai is read as a 5 by 5 grid of 119x150 frames, so wakupat 7 picks column 2 and
            // row 1, source (238,150).
            g.drawPixmap(Assets.wakudai,reelZahyo[x][0]-17,reelZahyo[x][1]+y*68-10,(wakupat%5)*119,(wakupat/5)*150,119,150,141, 89);
        }
    }
	private static int rand(int max){
		// The unsigned shift clears the sign bit, so the result is 0 to max-1; a max of 0 throws
		// ArithmeticException.
		return (rand.nextInt()>>>1)%max;
	}

}
