package dp.android.Line8_9006;

import dp.android.framework.Graphics;

import java.util.Random;

public class Door{
    private static Random rand = new Random();
    
    // 画像上の位置
    private float x=0, y=0;
    public float disp_w=80, disp_h=80;
    /**
     * Source tiles for the result faces, with row 0 for a win and row 1 for a miss, indexed by
     * type.
     */
    private int cardZahyo[][]= {{463 + 80*6, 702},			//あたり
                                {463 + 80*6, 702+80},			//はずれ
    };    

    /**
     * Opening frames, indexed by pat while pat is 0..3.
     */
    private int patZahyo[][]= {
                                {463 , 702},			
                                {463 + 80, 702},			        
                                {463 + 80*2, 702},	
                                {463 + 80*3, 702},
                                {463 + 80*7, 702},
    };    

    /**
     * Screen slot positions, indexed by the xp argument of draw().
     */
    public int reelZahyo[][]= {
                               {20, 210}, 
                               {40+80, 210}, 
                               {60+80*2, 210}
                               };

    private boolean disping;	//表示フラグ
    private boolean selected;	//選択時true
    private boolean winadd;		//当選時true
    public boolean glay;			//不選択時true
    public int pat;				//アニメーターン
    public int type;			//タイプ
    public int delay;				//動作ディレイ


    public Door() {		
        disping=false;	//表示フラグ
        selected=false;
        winadd=false;		//当選時true
        glay=false;			//不選択時true
        pat=0;				//アニメーターン
        type=0;			//タイプ
        delay=0;				//動作ディレイ
    }

    public void init(){
        disping=false;	//表示フラグ
        selected=false;
        winadd=false;		//当選時true
        glay=false;			//不選択時true
        pat=0;				//アニメーターン
        type=0;			//タイプ
        delay=0;				//動作ディレイ
    }
    
    /**
     * The constructor and init() reset the same fields; set() then makes the door visible.
     */
    public void set(int st){
        // Below 5, a miss has probability 1/(9-st): st 0 gives 1 in 9 and st 4 gives 1 in 5. At 5
        // and above, win and miss are an even 50/50.
        if(st <5){
            if (rand(9-st) == 0) type=1;
            else type=0;
        }else{
            type=rand(2);                 //ランダムセット
        }
        disping=true;
        pat=0;
        delay=0;
    }

    public void winadd(){
        winadd=true;
    }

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
    
    public boolean isselected(){
        return selected;
    }
    
    public void move(){
        if(disping){			//表示中
            // delay cycles through 0..2, so the slow branches step pat every third frame.
            if(++delay>2) delay=0;
            if(glay){
                if(delay==0){
                    // An unpicked door stops at 5, past the pat>=4 threshold, so draw() shows its
                    // result with the dimming tile on top.
                    if(++pat>5) pat=5;
                }
            }else if(winadd){
                if(++pat>20) pat=20;			//カウントアップ				
            }else if(delay==0 && selected){
                // A picked door needs five steps, about 15 frames, to pass 4. It then pays once,
                // because winadd diverts later calls to the count-up branch.
                if(++pat>4){				//時間経過で自分の選択が当選になる
                    pat=4;
                    winadd=true;
                    if(type!=1){
                        // Any type other than 1 pays out: the bet is added to win and passed to
                        // addSettings along with bonus-game slot 1.
                        Settings.win+=Settings.bet;	//あたり
                        Settings.datasBonusGame[1]=Settings.addSettings(Settings.datasBonusGame[1], Settings.bet);
                        if(Settings.soundEnabled)  Assets.hit1.play(1);

                    }else{
                        //はずれSEセット
                        if(Settings.soundEnabled)  Assets.hit4.play(1);
                    }
                }
            }					
        }
    }

    public void draw(Graphics g, int xp){
        if(disping){
            if(pat>=4) {
                // Tiles are 81x81 (disp size plus 1), copied at the same size.
                g.drawPixmap(Assets.base, reelZahyo[xp][0], reelZahyo[xp][1], cardZahyo[type][0], cardZahyo[type][1], (int)disp_w+1,(int)disp_h+1, (int)disp_w+1, (int)disp_h+1);
                // Only a winning door floats the bet, which rises one pixel per frame during
                // frames 13..19. area_w is (80-24)/2 = 28.
                if(pat>12 && pat<20 && type==0){
                    String disp_string;
                    int area_w=(((int)disp_w-24)/2);
            
                    disp_string=num2str(Settings.bet,2);
                    drawNumber(g, disp_string, reelZahyo[xp][0]+ area_w, reelZahyo[xp][1]-pat);
                }
                
                if(glay) {
                    g.drawPixmap(Assets.base, reelZahyo[xp][0], reelZahyo[xp][1],465, 702+80, (int)disp_w+1,(int)disp_h+1, (int)disp_w+1, (int)disp_h+1);
                }
            }else if(pat>0 && pat<4){
                // Frames 1..3 show the door partway open.
                g.drawPixmap(Assets.base, reelZahyo[xp][0], reelZahyo[xp][1], patZahyo[pat][0], patZahyo[pat][1], (int)disp_w+1,(int)disp_h+1, (int)disp_w+1, (int)disp_h+1);
            }else{
                // This branch is reached at pat 0, the closed door.
                g.drawPixmap(Assets.base, reelZahyo[xp][0], reelZahyo[xp][1], patZahyo[pat][0], patZahyo[pat][1], (int)disp_w+1,(int)disp_h+1, (int)disp_w+1, (int)disp_h+1);
            }
            
        }
    }	

    /**
     * Same digit layout as CtGameDoor but from another strip on Assets.base. A space draws nothing
     * yet keeps its slot.
     */
    public void drawNumber(Graphics g, String st, int start_x, int start_y){
        int len=st.length();
        int w;
        int numWidth=9;
        
        for(int p=0;p<len;p++){
            w=st.charAt(p);
            if(w!=' '){
                w-=48;
                g.drawPixmap(Assets.base, start_x+numWidth*p, start_y, 66+w*numWidth, 781 , 9,14);

            }
        }
    }
    
    /**
     * Left-pads with spaces to width w; for example, a bet of 3 with w 2 becomes " 3".
     */
    public String num2str(int num, int w){
        String st="";
        st=""+num;
        while(st.length()<w) st=" "+st;
        return st;
    }

    /**
     * Returns a value from 0 to number-1. In set(), 9-st stays positive for every st below 5.
     */
    private static int rand(int number){
      return ((rand.nextInt()>>>1)% number);		//符号ビットを落として非負にする
    }
}
