package dp.android.Line8_9006;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class DispCoin{
    private static Random rand = new Random();
    
    // 画像上の位置
    private float HOLI = 560;	
    private float x=0;
    private float y=0;
    private float ball_x = 100;
    private float ball_y = 100;
    private float ball_w = 10;
    private float ball_h = 10;
    private float g =10;		//重量
    private float gd=1;			//重量変化量
    private float s =1;			//速度
    
    private boolean mini;
    
    private boolean flying =false;	//飛行中フラグ
    public int pat =0;  //アニメーションパターン
    public int type =0;  //配色  金 = 0,  銀 = 1,
    public int zoom =0;  //拡大縮小
    private int delay =0;


    public DispCoin() {
    }

    public void init( int val){
        flying=false;	//表示フラグ
    }
	
    public void flying(boolean m){
        mini = m;
        type = rand(2);
        pat = rand(6);
        zoom=0;
        
        // The start x is 120..159 and the start y is 440..449.
        ball_x=rand(40) + 120;
        ball_y=rand(10) + 440;
        
        flying = true;
        // The lift comes out as 9..24, so this roll never reaches the clamp at 25.
        g=rand(16) + 9;
        if(g>25) g = 25;
        
        // The sideways speed is -5..5 pixels per step.
        s=5-rand(11);
        if(s>5) s = 5;
        if(s<-5) s = -5;
        
    }
		
    public boolean isFlying () {
        return flying ;	
    }
    
    public void move(){
        if(flying){		//飛行中
            // delay is reset to 0 on every call, so the coin moves every frame.
            if(++delay>0) delay=0;
            if(mini){
                if(delay==0){
                    ball_x += s;
                    // With gd at 1 and g at 9, the coin rises 9, 8, 7 pixels per frame, peaks when
                    // g reaches 0, and then falls faster each frame.
                    ball_y -= g ;
                    g -= gd;                     //重力加速度
                    if(++pat>5){pat=0;}  
                }
            }else{
                if(delay==0){
                    ball_x += s;
                    ball_y -= g ;                    
                    g -= gd;                     //重力加速度
                    if(++pat>5){pat=0;}
                    // zoom grows at spin frames 0, 2 and 4, which is three steps per six-frame
                    // cycle.
                    if(pat==0){ zoom++;}
                    if(pat==2){ zoom++;}
                    if(pat==4){ zoom++;}                    
                }
            }
        }		
        // This check runs even when the coin is not flying. Once y is past 560, the flight ends.
        if(ball_y > HOLI) flying = false;  
    }
   
   public android.graphics.Point getCenter(){
        // The centre uses the fixed 10x10 size, so it is the ball position plus 5.
        return(new Point( (int)(ball_x + ball_w/2), (int)(ball_y + ball_h/2) ));
   }
 
    public void draw(Graphics g){
        if(flying){
            if(mini){
                // The 80x80 source cell is chosen by pat (column) and type (row) and scaled to
                // 40+2*zoom. Offsetting the position by -zoom keeps the growing sprite centred.
                g.drawPixmap(Assets.base, (int)ball_x-zoom, (int)ball_y-zoom, 544 + 80 * pat, 864+80*type, 80, 80, 40+zoom*2, 40+zoom*2);
            }else{
                g.drawPixmap(Assets.base, (int)ball_x-zoom, (int)ball_y-zoom, 544 + 80 * pat, 864+80*type, 80, 80, 40+zoom*2, 40+zoom*2);
            }
        }
    }

    private static int rand(int number){
        return ((rand.nextInt()>>>1)% number);		//符号ビットを落として非負にする
    }

}
