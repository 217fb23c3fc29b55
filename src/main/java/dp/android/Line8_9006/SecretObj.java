/*
 * Plays a timed full-screen effect. set() resets the sprite frame and sizes the display to the
 * 320x480 screen. move() then advances time once every six calls, plays a sound at time 5, and
 * ends the display once time passes 50. draw() paints a tinted background, the base pixmap and a
 * sprite frame chosen from postbl. It then overlays a fade in from black during the first five
 * time units and a fade toward white after time 30.
 */
package dp.android.Line8_9006;

import android.graphics.Color;
import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class SecretObj {
	private static Random rand = new Random();
	private float HOLI = 400;
	private float x = 0f;
	private float y = 0f;
	private float disp_x = 480f;
	private float disp_y = 0f;
	private float disp_w = 72f;
	private float disp_h = 80f;
	private float s = 1f;
	private boolean disping = false;
	private boolean dispend = true;
	private int sizetbl[][] = {
			{ 160 + 5, 480 }, { 160 + 5, 480 },
			{ 160 + 5, 480 }, { 0, 0 }
	};

	private int postbl[][][] = {
			{ { 0, 0, 0, 0 }, { 0, 0, 165, 0 }, { 165, 0, 330, 0 },
					{ 330, 0, 495, 0 }, { 495, 0, 660, 0 },
					{ 660, 0, 0, 480 }, { 0, 480, 165, 480 },
					{ 165, 480, 330, 480 }, { 330, 480, 495, 480 },
					{ 495, 480, 660, 480 }, { 660, 480, 660, 480 },
					{ 0, 0 } },
			{ { 0, 0, 0, 0 }, { 0, 0, 165, 0 }, { 165, 0, 330, 0 },
					{ 330, 0, 495, 0 }, { 495, 0, 660, 0 },
					{ 660, 0, 0, 480 }, { 0, 480, 165, 480 },
					{ 165, 480, 330, 480 }, { 330, 480, 495, 480 },
					{ 495, 480, 660, 480 }, { 660, 480, 660, 480 },
					{ 0, 0 } },
			{ { 0, 0, 0, 0 }, { 0, 0, 165, 0 }, { 165, 0, 330, 0 },
					{ 330, 0, 495, 0 }, { 495, 0, 660, 0 },
					{ 660, 0, 0, 480 }, { 0, 480, 165, 480 },
					{ 165, 480, 330, 480 }, { 330, 480, 495, 480 },
					{ 495, 480, 660, 480 }, { 660, 480, 660, 480 },
					{ 0, 0 } } };

	public int backpat;
	public int stage;
	public int pt = 0;
	public int pat = 0;
	public int type = 0;
	public int time;
	public int delay = 0;

	public void init() {
		disping = false;
		dispend = false;
	}

	public void set(int game, int all) {

		backpat = game;
		stage = 0;
		type = 0;
		time = 0;
		pt = 0;
		pat = 0;
		disp_x = 0f;
		disp_y = 0f;
		disping = true;
		dispend = false;
		disp_w = 320f;
		disp_h = 480f;
		s = 10 + rand(10);
		if (s > 20)
			s = 20;
	}

	public boolean isDisping() {
		return disping;
	}

	public boolean isDispEnd() {
		return dispend;
	}

	public void move() {
		if (disping) {
			delay++;
			if(delay > 5){
				// delay must exceed 5, so time rises once per six calls; the effect lasts about
				// 306 calls after set(), which does not reset delay.
				delay = 0;
				time++;
			}
			if(time == 5){
				if (Settings.soundEnabled)
					Assets.yokoku4.play(1.0f);	
			}
			if (time > 50) {
				disping = false;
				dispend = true;
			}
		}
	}

	public void dispOff() {
		disping = false;
		pt = 0;
	}

	public Point getCenter() {
		Point p = new Point();

		p.x = (int) (disp_x + disp_w / 2);
		p.y = (int) (disp_y + disp_h / 2);
		return p;
	}

	public void draw(Graphics g) {
		if (!disping)
			return;

		g.drawRect(0, 0, 321, 481,
				Color.argb(255, 255, 50 * (5 - backpat), 15 * (5 - backpat)));
		g.drawPixmap(Assets.base, 0, 0);
		
		g
				.drawPixmap(Assets.obj, (int) disp_x, (int) disp_y,
						postbl[type][stage][pat * 2],
						postbl[type][stage][(pat * 2) + 1], (int) disp_w,
						(int) disp_h, (int) disp_w + 1, (int) disp_h + 1);
		// The black overlay's alpha falls by 51 per time unit, from 255 at time 0 to 51 at time 4.
		// The white overlay rises from 13 at time 31 to 255 at time 50, and time 51 never reaches
		// this point because move() clears disping.
		if(time < 5)
			g.drawRect(0, 0, 321, 481, Color.argb(255 - 255 * time / 5, 0, 0, 0));
		else if( time > 30)
			g.drawRect(0, 0, 321, 481, Color.argb(255 - 255 * (50 - time) / 20, 255, 255, 255));
	}

	private static int rand(int v) {
		return (rand.nextInt() >>> 1) % v;
	}
}
