package dp.android.Line8_9006;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class DispWin{
    private static Random rand = new Random();
    
    // 画像上の位置
    private float x=0, y=0;
    private float waku_x, waku_y;             //文字枠のXY
    private float waku_w=480, waku_h=40;      //文字枠のサイズ
    private float disp_x, disp_y;             //表示文字のXY
    private float disp_w, disp_h;             //表示文字のサイズ
    private float w;                          //表示文字のアスペクト

    private boolean disping=false;                  //表示フラグ
    private boolean fadeoff=false;
    private String str="";                          //表示文字
    public int pat=0;                               //アニメーションパターン
    public int wakupat=0;                           //アニメーションパターン    
    public int type=0;                              //タイプ
    public int delay=0;                             //動作ディレイ


    /**
     * The disp_* fields are read only by getCenter().
     */
    public DispWin() {
        disp_x=-disp_w;
        disp_y=50;
        disp_w=80;
        disp_h=0;
        w=0;
    }
	
    public void init(){
        disping=false;

    }
    
    /**
     * Restarts the animation from frame 0 and makes the banner visible.
     */
    public void set(String st){
        str=st;
        disp_x=-waku_w;
        disp_y=5;
        pat=0;
        wakupat=0;
        delay=0;
        disping=true;
        fadeoff=false;
        w=0;
        disp_h=0;
    }
    
    public void fadeoff(){
        fadeoff=true;
    }    

    public int getType(){
        return(type);
    }
    
    public boolean isdisping(){
        return disping ;	
    }
    
    public void move(){
        if(disping){			//表示中
            // delay cycles through 0..8, so pat steps once per nine frames.
            if(++delay>8) delay=0;			
            if(delay==0){
                pat++;
            }
        }		
    }

   public android.graphics.Point getCenter(){
        return(new Point( (int)(disp_x + disp_w/2), (int)(disp_y + disp_h/2) ));
   }
 
    
    public void draw(Graphics g){
        if(disping){
            drawAsciiBig(g, str, 0, 55);
            // num2str ignores its width argument here, so the amount is drawn as plain decimal
            // digits.
            if(Settings.win-Settings.paid != 0 )  drawAsciiSmallNum(g, num2str(Settings.win-Settings.paid,8), 0, 80);
        }		
    }

    
    public void drawAsciiBig(Graphics g, String st, int start_x, int start_y){
        int len=st.length();
        int w;
        // Glyph width cycles through 22..29 and height through 22..25 as pat advances, which makes
        // the text pulse.
        int numWidth=(22+pat%8);
        int font_hi=22+pat%4;
        int asciiX=0;
        int asciiY=0;

        // At most 17 characters are drawn.
        if(len>17) len=17;

        // Centring example: "WIN" at pat 0 is 3×22 = 66 pixels wide, so x starts at (320-66)/2 =
        // 127, and y adds (40-22)/2 = 9.
        start_x+=(320-(len*numWidth))/2;
        start_y+=((int)waku_h-font_hi)/2;

        for(int p=0;p<len;p++){
            w=st.charAt(p); 
            if(w==' '){
                start_x+=numWidth;
            }else{
                // Letters map from 10 ('A' minus 55) and digits to 0..9 ('0' minus 48). The index
                // selects from a sheet of 11 glyphs per row in 43x46 cells; for example, 'B' = 11
                // lands at column 0, row 1, source (0, 46).
                if(w>='A'){ 
                    w-=55;
                }else{
                    w-=48;
                }                
                asciiX=(w%11)*43;
                asciiY=(w/11)*46;
                g.drawPixmap(Assets.asciibig, start_x, start_y, asciiX, asciiY , 43,46,numWidth, font_hi);
                start_x+=numWidth;
            }
        }
    }
    
    
    public void drawAsciiSmall(Graphics g, String st, int start_x, int start_y){
        int len=st.length();
        int w;
        // Width runs 30..37 and height 32..35 with pat, like the big font.
        int numWidth=(30+pat%8);
        int font_hi=32+pat%4;
        int asciiX=0;
        int asciiY=0;

        if(len>17) len=17;

        start_x+=(320-(len*numWidth))/2;
        start_y+=((int)waku_h-font_hi)/2;

        for(int p=0;p<len;p++){
            w=st.charAt(p); 
            if(w==' '){
                start_x+=numWidth;
            }else{
                if(w>='A'){ 
                    w-=55;
                }else{
                    w-=48;
                }                
                // The small sheet is 16 glyphs per row of 30x32.
                asciiX=(w%16)*30;
                asciiY=(w/16)*32;
                g.drawPixmap(Assets.asciismall, start_x, start_y, asciiX, asciiY , 30,32,numWidth, font_hi);
                start_x+=numWidth;
            }
        }
    }
    
    public void drawAsciiSmallNum(Graphics g, String st, int start_x, int start_y){
        int len=st.length();
        int w;
        // The width is fixed, so an 8-character string starts at (320-240)/2 = 40, and y is offset
        // by (40-20)/2 = 10.
        int numWidth=30;
        int asciiX=0;
        int asciiY=0;

        if(len>17) len=17;

        start_x+=(320-(len*numWidth))/2;
        start_y+=((int)waku_h-20)/2;

        for(int p=0;p<len;p++){
            w=st.charAt(p); 
            if(w!=' '){
                if(w>='A'){ 
                    w-=55;
                }else{
                    w-=48;
                }                
                asciiX=(w%16)*30;
                asciiY=(w/16)*32;
                // Each 30x32 cell is squashed to 30x20 on screen.
                g.drawPixmap(Assets.asciismall, start_x, start_y, asciiX, asciiY , 30,32,30, 20);
            }
            // Spaces still advance x, so the digit columns stay aligned.
            start_x+=numWidth;
        }
    }
        

    /**
     * The w parameter is not used; the result is the plain decimal string.
     */
    public String num2str( int num, int w){
        String st="";
        st=""+num;
        return st;
    }

    private static int rand(int number){
      // Returns a value from 0 to number-1 for a positive number.
      return ((rand.nextInt()>>>1)% number);		//符号ビットを落として非負にする
    }
}
