/*
 * Models one of three face-down cards on a bonus pick screen. set() draws a hidden outcome and a
 * game count, select() and open() mark the card as picked or passed over, move() steps a per-frame
 * counter, and draw() renders the card at the slot the caller passes. The counter pat drives both
 * the reveal and the payout: once a picked card reaches frame 10, move() writes its game count
 * into Settings.ctFreeGame and plays a hit or miss sound. set() must run before move() or draw()
 * does anything, because both check disping and only set() turns it on.
 */
package dp.android.Line8_9006;

import android.graphics.Color;

import dp.android.framework.Graphics;

import java.util.Random;

public class CtGameDoor{
    private static Random rand = new Random();
    
    // 画像上の位置
    private float x=0, y=0;
    public float disp_w=94, disp_h=171;
    /**
     * Weighted draw table where column 0 is a percentage weight and column 1 the outcome, with 3
     * meaning a miss. The weights sum to 100, so any roll from 0 to 99 lands on a row before the
     * {0,0} stopper.
     */
    private int ctFreeGameTabel45[][]={
    {85, 3},	//はずれ(85%)
    {5, 2},
    {5, 1},
    {5, 0},
    {0, 0}		//stopper
    };
    private int ctFreeGameTabel3_low[][]={	//低設定用
    {85, 3},	//はずれ(85%)
    {5, 2},
    {5, 1},
    {5, 0},
    {0, 0}		//stopper
    };
    private int ctFreeGameTabel3_high[][]={	//高設定用
    {40, 3},	//はずれ(40%)
    {20, 2},
    {20, 1},
    {20, 0},
    {0, 0}		//stopper
    };
    /**
     * Screen top-left corner of each of the three slots, indexed by the xp argument of draw().
     */
    public int reelZahyo[][]= 
                          {{13 , 134},
                           {19+94, 134}, 
                           {25+94*2, 134}, 
                          };

    /**
     * Source rectangle on Assets.baseDouble for each card face, indexed by type, so type must stay
     * within 0..3.
     */
    private int cardZahyo[][]= {{320 + 94*2 , 114},
                                {320 + 94, 114},
                                {320 + 94*3, 114},
                                {320 , 114}
    };    


    private boolean disping=false;	//表示フラグ
    private boolean selected=false;	//選択時true
    private boolean winadd=false;		//当選時true
    public boolean glay=false;			//不選択時true
    public int pat=0;				//アニメーターン
    public int type=0;			    //タイプ
    public int delay=0;				//動作ディレイ
    public int number=0;            //ゲーム数


    public CtGameDoor() {		
    }

    public void init(){
        disping=false;	//表示フラグ
        selected=false;
        winadd=false;		//当選時true
        glay=false;			//不選択時true
        pat=0;				//アニメーターン
        type=0;			//タイプ
        delay=0;				//動作ディレイ
        number=0;           //ゲーム数

    }
    
    public void set(){
        type=getCtFreeGame();     //あたり、はずれ
        // The drawn row only decides win versus miss. On a win, the face shown becomes
        // Settings.selectGirl, which therefore must also index cardZahyo.
        if(type!=3) type=Settings.selectGirl;       //キャラに決定
        if(type!=3){
            // With ctSymbol 3 a win is worth 10 games instead of 5. A miss is worth 5 either way.
            if(Settings.ctSymbol==3){
                number=10;
            }else{
                number=5;
            }
        }else{ 
            number=5;
        }
        
        disping=true;
        pat=0;
        delay=0;        
    }

    private int getCtFreeGame(){
        int mrand;
        int type=3;     //はずれ
        
        //ＣＴはずれ
        mrand=rand(100);
        
        int skok;
        if(Settings.ctSymbol==3){
            // 高設定用テーブル
            if(Settings.getbeaseOut()<87){
                skok=0;
                while(true){
                    // Reaching the stopper leaves type at 3, a miss.
                    if(ctFreeGameTabel3_high[skok][0]==0) break;
                    // Each weight is subtracted until the running value goes negative. For
                    // example, mrand 87 on the standard table gives 87-85=2, which is kept, then
                    // 2-5=-3, which stops on the second row with outcome 2.
                    if((mrand-=ctFreeGameTabel3_high[skok][0])<0){
                        type=ctFreeGameTabel3_high[skok][1];
                        break;
                    }
                    skok++;
                }
            }else{
                // 低設定用テーブル
                skok=0;
                while(true){
                    if(ctFreeGameTabel3_low[skok][0]==0) break;
                    if((mrand-=ctFreeGameTabel3_low[skok][0])<0){
                        type=ctFreeGameTabel3_low[skok][1];
                        break;
                    }
                    skok++;
                }                
            }
        }else{
            // 標準設定用テーブル
            skok=0;
            while(true){
                if(ctFreeGameTabel45[skok][0]==0) break;
                if((mrand-=ctFreeGameTabel45[skok][0])<0){
                    type=ctFreeGameTabel45[skok][1];
                    break;
                }
                skok++;
            }
        }
        
        return type;            //抽選したタイプをかえす
    }
    
    public void winadd(){
        winadd=true;
    }

    /**
     * A card that was not picked is greyed out at reveal time; move() still opens it to frame 10,
     * and draw() then dims it.
     */
    public void open(){
        if(!selected) glay=true;	
    }

    public int getType(){
        return(type);
    }

    public void select(){
        selected=true;	
        if(Settings.soundEnabled)  Assets.se01.play(1);
    }

    public boolean isdisping(){
        return disping ;	
    }
    
    public void move(){
        if(disping){			//表示中
            // delay cycles through 0..3, so the slower branches step pat once every fourth frame.
            if(++delay>3) delay=0;
            if(glay){
                if(delay==0){
                    if(++pat>10) pat=10;
                }
            }else if(winadd){
                // Once the card has won, pat advances every frame up to 20, which carries it
                // through the 13..19 window where draw() floats the game count.
                if(++pat>20) pat=20;			//カウントアップ				
            }else if(delay==0 && selected){
                // A picked card passes frame 10 after roughly 40 frames (10 steps at one per four
                // frames), then reports its result exactly once, because winadd diverts later
                // calls.
                if(++pat>10){				//時間経過で自分の選択が当選になる
                    pat=10;
                    winadd=true;
                    if(type!=3){    //あたり
                        // Both outcomes write number into Settings.ctFreeGame; only the sound
                        // differs.
                        Settings.ctFreeGame=number;
                        if(Settings.soundEnabled)  Assets.hit1.play(1);

                    }else{  //はずれ                        
                        Settings.ctFreeGame=number;                        
                        if(Settings.soundEnabled)  Assets.hit4.play(1);
                    }
                }
            }					
        }
    }

    public void draw(Graphics g, int xp){
        if(disping){
            // From frame 10 onward the card face is fully shown.
            if(pat>=10) {
                g.drawPixmap(Assets.baseDouble, reelZahyo[xp][0], reelZahyo[xp][1], cardZahyo[type][0], cardZahyo[type][1], (int)disp_w,(int)disp_h, (int)disp_w, (int)disp_h);
                // During frames 13..19 the game count rises one pixel per frame, since its y is
                // base+100-pat. area_w, (94-16)/2 = 39, shifts it right.
                if(pat>12 && pat<20){
                    String disp_string;
                    int area_w=(((int)disp_w-16)/2);
            
                    disp_string=num2str(number, 2);
                    drawNumber(g, disp_string, reelZahyo[xp][0]+ area_w, reelZahyo[xp][1]+100-pat);
                }
                
                if(glay) {
                    // A half-transparent black rectangle (alpha 0x80) dims an unpicked card.
                    g.drawRect(reelZahyo[xp][0], reelZahyo[xp][1], (int)disp_w, (int)disp_h, Color.argb(0x80, 0, 0,0));           //暗幕セット
                }
            }else if(pat>1){
                g.drawPixmap(Assets.baseDouble, reelZahyo[xp][0], reelZahyo[xp][1], cardZahyo[type][0], cardZahyo[type][1], (int)disp_w,(int)disp_h, (int)disp_w, (int)disp_h);
                g.drawPixmap(Assets.baseDouble, reelZahyo[xp][0], reelZahyo[xp][1], 696, 114+pat*10, 94,87-pat*10);
                g.drawPixmap(Assets.baseDouble, reelZahyo[xp][0], reelZahyo[xp][1]+81+pat*10, 696, 202, 94, 93-pat*10);
            }else{
                g.drawPixmap(Assets.baseDouble, reelZahyo[xp][0], reelZahyo[xp][1], 696, 114, 94, 87);
                g.drawPixmap(Assets.baseDouble, reelZahyo[xp][0], reelZahyo[xp][1]+81, 696, 202, 94, 87);
            }
        }
    }	
    
    /**
     * Each digit character minus 48 ('0') selects a 9-pixel-wide cell on a digit strip. A space
     * draws nothing but still uses its slot, because x is computed from the index.
     */
    public void drawNumber(Graphics g, String st, int start_x, int start_y){
        int len=st.length();
        int w;
        int numWidth=9;
        
        for(int p=0;p<len;p++){
            w=st.charAt(p);
            if(w!=' '){
                w-=48;
                g.drawPixmap(Assets.base, start_x+numWidth*p, start_y, 172+w*numWidth, 879 , 9,14);

            }
        }
    }    

    /**
     * Left-pads the number with spaces to width w. For example, 5 with w 2 gives " 5"; longer
     * numbers are left whole.
     */
    public String num2str(int num, int w){
        String st="";
        st=""+num;
        while(st.length()<w) st=" "+st;
        return st;
    }

    /**
     * Returns a value from 0 to number-1. A number of 0 makes % throw ArithmeticException.
     */
    private static int rand(int number){
      return ((rand.nextInt()>>>1)% number);		//符号ビットを落として非負にする
    }
}
