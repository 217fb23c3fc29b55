/*
 * Slowly adds free credits while credit plus win is under 50. A counter ticks down once per
 * simulated second, and each time it reaches 0 one credit is added and the counter restarts at 30.
 * init() must run first to set tm and the counter to 10, which makes the first grant come sooner.
 * draw() shows the remaining seconds while the count is active.
 */
package dp.android.Line8_9006;

import dp.android.framework.Game;
import dp.android.framework.Graphics;

public class CreditHelpUp {
    private float tm;
    private int credit_up_tm;
    private boolean disping = false;

    public void init() {
        tm = 0;
        credit_up_tm = 10;
    }

    public void move( Game game ) {
        // Time is assumed to be 0.016 s per call rather than measured, so one tick takes 63 calls
        // (63*0.016 = 1.008 > 1.0).
        tm += 0.016f;
        if( Settings.credit + Settings.win < 50 ) {
            disping = true;
            if( tm > 1.0f ) {
                tm = tm - 1.0f;
                credit_up_tm--;
                if( Settings.credit + Settings.win < 50 && credit_up_tm <= 0 ) {
                    // After the first grant, each later credit takes 30 ticks.
                    credit_up_tm = 30;
                    Settings.credit = Settings.addSettings(Settings.credit, 1);
                    if( Settings.state == 0 || Settings.state == 1 ){
                        Settings.save(game.getFileIO(), game.getContext());    // セーブ
                    }
                }
            }
        }
        else {
            // Resetting to 30 here means a later drop below 50 starts a full 30-tick wait, not the
            // 10 from init(). tm keeps wrapping so it stays near 1.
            credit_up_tm = 30;
            disping = false;
            if( tm > 1.0f ) {
                tm = tm - 1.0f;
            }
        }
    }

    public void set() {
    }

    public void draw( Graphics g ) {
        if( disping ) {
            String s_str;
            s_str = num2str( credit_up_tm, 2 );
            drawNumber( g, s_str, 158, 427 );
        }
    }

    /**
     * Spaces draw nothing but still move x by 9. " 5" therefore draws the 5 at x+9, which is 167
     * when called from draw().
     */
    private void drawNumber( Graphics g, String mes, int x, int y ) {
        int pat;
        int len = mes.length();
        char c;
        for( int i = 0; i < len; i++ ) {
            c = mes.charAt(i);
            if( c == ' ' )
                ;	// 何もしない
            else {
                pat = c - '0';
                g.drawPixmap(Assets.base, x, y, pat * 9 + 66, 781, 9, 14);	// カウントダウン用
            }
            x += 9;
        }
    }

    /**
     * Pads with spaces rather than zeros, so drawNumber leaves the leading cell blank.
     */
    private String num2str( int n, int len ) {
        String s = "" + n;

        while( s.length() < len )
            s = " " + s;

        return s;
    }


}
