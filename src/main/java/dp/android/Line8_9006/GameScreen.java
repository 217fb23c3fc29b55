/*
 * Runs the main slot-machine screen as a state machine keyed on Settings.state. update adds each
 * frame's time into fixed-step timers. Every 35 ms step counts down waittm, advances the animation
 * objects and calls gameControl, which moves to the next state once that state's wait or reel
 * condition holds, then passes the step's touches to the handler for the current state. Normal
 * spins use states 0-9, the double-up 10-16 with collect at 99/100, the door bonus 20-26, the bell
 * bonus 30-40 and the joker bonus 50-57. Credit, bet, win, paid and the statistics arrays live in
 * Settings and are shared with the reel and display objects; win counts up toward originalWin, and
 * paid tracks how much of win the payout states have moved into credit. present redraws everything
 * each frame, choosing a layout from the same state.
 */
package dp.android.Line8_9006;

import android.graphics.Color;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Graphics.PixmapFormat;
import dp.android.framework.Input.TouchEvent;
import dp.android.framework.Screen;

import java.util.List;
import java.util.Random;

/**
 * Game values such as credit, bet, win and the state number are read from and written to Settings;
 * this class keeps only timers, flags and display objects.
 */
public class GameScreen extends Screen {
	/**
	 * Step lengths in seconds for the fixed-rate timers that update drains.
	 */
	static final float TIME_60S = 60.0f;
	static final float TIME_1S = 1.0f;
	static final float TIME_500MS = 0.5f;
	static final float TIME_300MS = 0.3f;
	static final float TIME_100MS = 0.1f;
	static final float TIME_35MS = 0.035f;
	static final float TIME_16MS = 0.016f;
	static final float TIME_10MS = 0.01f;
	static final float TIME_5MS = 0.005f;
	
	/**
	 * Step lengths read by update; they are static, so every GameScreen shares them.
	 */
	static float tick60s = TIME_60S;
	static float tick1s = TIME_1S;
	static float tick300ms = TIME_300MS;
	static float tick100ms = TIME_100MS;
	static float tick16ms = TIME_16MS;
	static float tick35ms = TIME_35MS;
	static float tick10ms = TIME_10MS;
	static float tick5ms = TIME_5MS;
	
	/**
	 * Time left over since each timer's last whole step; update subtracts the step length in a
	 * loop, so a long frame runs several steps and the remainder carries over.
	 */
	float time60s = 0.0f;
	float time1s = 0.0f;
	float time300ms = 0.0f;
	float time100ms = 0.0f;
	float time16ms = 0.0f;
	float time35ms = 0.0f;
	float time10ms = 0.0f;
	float time5ms = 0.0f;
	
	/**
	 * Delay counter in 35 ms logic steps, lowered once per step; gameControl waits for it to drop
	 * below zero, so waittm = 100 holds a state for 101 steps, about 3.5 s.
	 */
	float waittm = 0.0f;
	
	/**
	 * Animation counter bumped every 100 ms; present and dispextra derive blink phases and sprite
	 * frames from it, e.g. lampMusk % 8 < 4 is on for 0.4 s of every 0.8 s.
	 */
	int lampMusk = 0;
	/**
	 * Auto-play flag; while set, state 1 starts a spin on every step. The handlers clear it
	 * whenever credit is below the bet.
	 */
	boolean autoFl = false;
	/**
	 * Set after a game whenever the bet is above _BET_MIN; the next BET press then drops the bet
	 * back to _BET_MIN instead of raising it.
	 */
	boolean betInit = false;
	int reelIntTime = 0;
	/**
	 * Which of the currently hit lines to highlight; bumped every 300 ms and wrapped by
	 * dispHitline.
	 */
	int hitlinedisp_pt = 0;
	int stage = 0;

	/**
	 * Coin animation pool; each payout step launches at most one coin from the first idle slot,
	 * with states 7, 25, 39 and 56 searching slots 0-9 and state 99 all 20.
	 */
	DispCoin[] dcoin = new DispCoin[20];
	/**
	 * crossbellEffect shows the bell-cross animation from a cross-bell hit in state 4 until state
	 * 9 heads for the bell bonus; lampEffect lights the win lamps while state 7 counts up.
	 */
	boolean crossbellEffect,lampEffect;
	Effect effect = new Effect();
	Fairy fairy = new Fairy();
	CatMove catmove = new CatMove();
	DispWin dispwin = new DispWin();
	BigWin bigwin = new BigWin();
	GirlDouble girldouble = new GirlDouble();
	/**
	 * Door bonus round number handed to Door.set in state 20; state 9 resets it to 0 when the
	 * bonus starts, and state 20 increments it after each setup.
	 */
	int bonusstage = 0;
	/**
	 * Static, so all GameScreen instances share it; each constructor replaces the three doors.
	 */
	static Door[] door = new Door[3];
	/**
	 * Set to 1 when the chosen door has type 1; states 23 and 24 then end the door bonus.
	 */
	int dokurohit = 0;
	/**
	 * Reset when a double-up starts and incremented for each WIN or EXTRA WIN result in state 13.
	 */
	int doublestage = 0;
	public CtGameDoor[] ctgamedoor = new CtGameDoor[3];
	OddsSelectObj oddsselectobj = new OddsSelectObj();
	long counter = 0L;
	
	private static Random rand = new Random();
	
	/**
	 * Fills every array slot before update or present can run, since both index all coins, doors
	 * and scatter doors directly.
	 */
	public GameScreen(Game game) {
		super(game);
		for (int i=0;i<20;i++) dcoin[i] = new DispCoin();
		for (int i=0;i<3;i++) door[i] = new Door();
		for (int i=0;i<3;i++) ctgamedoor[i] = new CtGameDoor();
	}

	@Override
	public void update(float deltaTime) {
		// Every timer advances by the same frame time; each is drained separately below.
		time60s += deltaTime;
		time1s += deltaTime;
		time300ms += deltaTime;
		time100ms += deltaTime;
		time35ms += deltaTime;
		time16ms += deltaTime;
		time10ms += deltaTime;
		time5ms += deltaTime;
		while(time60s > tick60s) time60s -= tick60s;
		
		// A frame longer than 100 ms bumps lampMusk once per whole step, e.g. a 250 ms frame adds
		// 2 and carries 50 ms.
		while(time100ms > tick100ms){
			time100ms -= tick100ms;
			lampMusk++;
		}
		while(time300ms > tick300ms){
			time300ms -= tick300ms;
			hitlinedisp_pt++;
		}
		// The game logic step. An 80 ms frame runs it twice and keeps 10 ms. waittm and every
		// moving object advance before gameControl, so a value a state sets into waittm starts
		// dropping on the next step.
		while(time35ms > tick35ms){
			time35ms -= tick35ms;
			waittm--;
			int i;
			for(i=0;i<20;i++) dcoin[i].move();
			dispwin.move();
			bigwin.move();
			for (i=0;i<3;i++) door[i].move();
			Settings.reels.doubleselectobj.move();
			Settings.info.move();
			Settings.splash.move();
			// gameデータコントロール
			List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
			// Key events are fetched, but their list is not used.
			game.getInput().getKeyEvents();
			gameControl(touchEvents);
		}
		while(time16ms > tick16ms){
			time16ms -= tick16ms;
			Settings.credithelpup.move(game);
		}
			// Reel control runs once per frame, outside the fixed steps.
			Settings.reels.reelControl();
	}

	/**
	 * Input for state 0, the idle screen. The first matching button wins and returns, so one touch
	 * never fires two actions. Only touch-downs are handled.
	 */
	private void updateGameover(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			// inBounds leaves out the box edges, so this box accepts x 51-97 and y 431-478.
			if (inBounds(event, 50, 430, 49, 50)){
				// coinshop
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			if (inBounds(event, 99, 430, 44, 50)){
				// => mydata
				game.setScreen(new MydataScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			if (inBounds(event, 260, 0, 60, 55)) {
				// otherapp
				game.setScreen(new OtherAppScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			// Opens the same screen as the box at x 50; this strip covers x 1-48.
			if (inBounds(event, 0, 430, 50, 50)){
				// open coinshop
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			// Double-up is offered only while part of the last win is still unpaid.
			if (inBounds(event, 187, 430, 61, 50)){
				if ((Settings.win - Settings.paid) != 0) {
					// doubleStart
					doubleStart();
					return;
				}
			}
			// Checked for each touch without returning: with too little credit auto is forced off,
			// otherwise a touch on the auto button flips it and the loop goes on to test BET.
			if(Settings.credit < Settings.bet) autoFl = false;
			else if ((event.type == TouchEvent.TOUCH_DOWN) && inBounds(event, 248, 385, 72, 35) ){
				autoFl = (autoFl?false:true);// auto off=>on, on=>off
				if (Settings.soundEnabled) Assets.se01.play(1);
			}
			// BET is locked while free games remain; the method returns either way, so the touch
			// triggers nothing else.
			if (inBounds(event, 143, 430, 44, 50)){
				// BET add
				if (Settings.ctFreeGame == 0) addBet();
				return;
			}
		}
	}


	/**
	 * Input for state 1. With auto on, a game starts on every logic step, and the step's touches
	 * go to the handler of the spin that it started.
	 */
	private void updateReady(List<TouchEvent> touchEvents) {
		// With auto on, the buttons are skipped; the touches only reach updateElse, which can
		// switch auto off.
		if (autoFl == true) {
			nomalGameStart();
			updateElse(touchEvents);
			return;
		}
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			if (inBounds(event, 50, 430, 49, 50)){
				// coinshop
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			if (inBounds(event, 99, 430, 44, 50)){
				// => mydata
				game.setScreen(new MydataScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			if (inBounds(event, 260, 0, 60, 55)) {
				// otherapp
				game.setScreen(new OtherAppScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			if (inBounds(event, 0, 430, 50, 50)){
				// open coinshop
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1);
				return;
			}
			if (inBounds(event, 187, 430, 61, 50)){
				if ((Settings.win - Settings.paid) != 0) {
					// doubleStart
					doubleStart();
					return;
				}
			}
			if(Settings.credit < Settings.bet) autoFl = false;
			else if ((event.type == TouchEvent.TOUCH_DOWN) && inBounds(event, 248, 385, 72, 35) ){
				autoFl = (autoFl?false:true);// auto off=>on, on=>off
				if (Settings.soundEnabled) Assets.se01.play(1);
			}
			if (inBounds(event, 143, 430, 44, 50)){
				// BET add
				if (Settings.ctFreeGame == 0) addBet();
				return;
			}
			// START also takes any touch on the reel area above y 360, but it is tested last, so
			// the other-app box in the top-right corner wins there.
			if (inBounds(event, 248, 420, 72, 60) || inBounds(event, 0, 0, 320, 360)){
				// STOP -> START
				nomalGameStart();
				return;
			}
		}
	}

	/**
	 * Prepares the double-up from Settings.win: originalWin keeps the staked amount shown on the
	 * double screen, doubleTry and paid restart at 0, all nine big and 27 small symbols are reset,
	 * and the reels and selector are cleared. State 10 then waits for waittm, which this method
	 * leaves unchanged.
	 */
	private void doubleStart() {
		Settings.splash.set();
		Settings.state = 10;
		if (Settings.soundEnabled) Assets.se01.play(1);
		Settings.originalWin = Settings.win;
		Settings.doubleTry = 0;
		for(int i = 0; i < 9; i++)	Settings.reels.bigsymbol[i].init();
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 3; j++){
				Settings.reels.smallsymbol[i][j].init();
			}
		}
		Settings.paid = 0;
		Settings.reels.reelClr();
		Settings.reels.doubleselectobj.init();
	}

	/**
	 * Settles the previous win into credit and the paid-out statistic, then pays for the new game,
	 * spins every reel and enters state 2.
	 */
	private void nomalGameStart() {
		dispwin.init();
		// The idle check in state 0 relies on this: credit plus win must cover the bet. Worked:
		// credit 500, win 30, bet 10 gives 530, then 520 once the bet is taken.
		Settings.credit = Settings.addSettings(Settings.credit, Settings.win);
		Settings.datasNormal[4]
				= Settings.addSettings(Settings.datasNormal[4],
				Settings.win);
		// Outside free games the bet is taken and counted as a game and as credit in, and win is
		// cleared; with free games left only the counter drops and win is kept.
		if (Settings.ctFreeGame == 0) {
			Settings.credit = Settings.decSettings(Settings.credit, Settings.bet);
			Settings.datasNormal[0]
					= Settings.addSettings(Settings.datasNormal[0], 1);	// number of games
			Settings.datasNormal[1]
					= Settings.addSettings(Settings.datasNormal[1],
					Settings.bet);		// credit in
			Settings.win = 0;
		} else {
			Settings.ctFreeGame--;
		}
		Settings.reels.allStart();
		Settings.originalWin = 0;
		Settings.paid = 0;
		Settings.state = 2;
		if (Settings.soundEnabled) Assets.start01.play(1);
		// Only big symbols 0-4 are reset here, whereas doubleStart and the bonus setups reset all
		// nine.
		for(int i = 0; i < 5; i++)	Settings.reels.bigsymbol[i].init();
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 3; j++){
				Settings.reels.smallsymbol[i][j].init();
			}
		}
	}

	/**
	 * Input for state 12: besides the auto button, a touch picks one of three columns on the
	 * double selector while it is shown and not yet picked.
	 */
	private void updateStopWait(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			if(Settings.credit < Settings.bet) autoFl = false;
			else if ((event.type == TouchEvent.TOUCH_DOWN) && inBounds(event, 248, 385, 72, 35) ){
				autoFl = (autoFl?false:true);// auto off=>on, on=>off
				if (Settings.soundEnabled) Assets.se01.play(1);
			}
			if(Settings.reels.doubleselectobj.isDisping() && !Settings.reels.doubleselectobj.isSelected()){
				for(int j = 0; j < 3; j++){
					// Column j spans x 9 + 112j to 118 + 112j and y 211-328 once inBounds drops
					// the edges; e.g. x 150 falls in column 1.
					if(inBounds(event, 8 + j * 112, 210, 112, 120)){
						if (Settings.reels.doubleselectobj.isSelected()) {
							break;
						}
						Settings.reels.doubleselectobj.select(j);
						break;
					}
				}
			}
		}
		// Runs even with no touches, so auto switches off as soon as credit falls below the bet.
		if (Settings.credit < Settings.bet) autoFl = false;

	}

	/**
	 * Used by the states that only let the auto button be toggled. Unlike the other handlers, it
	 * does not filter out events other than touch-downs.
	 */
	private void updateElse(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if(Settings.credit < Settings.bet) autoFl = false;
			else if ((event.type == TouchEvent.TOUCH_DOWN) && inBounds(event, 248, 385, 72, 35) ){
				autoFl = (autoFl?false:true);// auto off=>on, on=>off
				if (Settings.soundEnabled) Assets.se01.play(1);
			}
		}
		if (Settings.credit < Settings.bet) autoFl = false;
	}
	/**
	 * Input for state 11: collect or double the current win.
	 */
	private void updateDouble(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			// Collect is tested first because its box overlaps the reel area that also means
			// double; a touch in the overlap collects.
			if (inBounds(event, 180, 310, 57, 60)) {
				//collect
				Settings.state = 99;
				if (Settings.soundEnabled) Assets.se01.play(1);
				// Wins above 9999 also start bgm1, which states 9 and 100 stop.
				if (Settings.win > 9999) {
					if (Settings.soundEnabled) Assets.bgm1.play();
				}
				break;
			} else if (inBounds(event, 237, 310, 68, 60) || inBounds(event, 0, 0, 320, 340)) {
				//double
				dispwin.init();
				Settings.reels.doubleStart();
				Settings.reels.doubleselectobj.setEffect();
				Settings.doubleTry++;
				Settings.datasDouble[1]
						= Settings.addSettings(Settings.datasDouble[1], 1);
				Settings.datasDouble[7]
						= Settings.addSettings(Settings.datasDouble[7],
						Settings.win);
				if (Settings.doubleTry == 1)
					Settings.datasDouble[0]
							= Settings.addSettings(Settings.datasDouble[0], 1);
				Settings.state = 12;
				if (Settings.soundEnabled) Assets.start01.play(1);
				break;
			}
		}
		if (Settings.credit < Settings.bet) autoFl = false;
	}

	/**
	 * Input for state 16: a touch anywhere gives up the lost double, sets win, originalWin and
	 * paid to 0 and goes through the splash to state 100.
	 */
	private void updateDoubleEnd(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			if(inBounds(event, 0, 0, 320, 480)){
				Assets.bgm3.stop();
				Settings.originalWin = 0;
				Settings.paid = 0;
				Settings.win = 0;
				dispwin.init();
				Settings.splash.set();
				Settings.state = 100;
			}
		}
		if (Settings.credit < Settings.bet) autoFl = false;
	}

	/**
	 * Each scatter door's hit box is row j of that door's own reelZahyo table, sized by its
	 * display width and height. A touch on door j selects it, fades the info text, shows 777 WIN
	 * and moves to state 32 with a 100-step wait; the loop does not stop after a hit.
	 */
	private void updateScatterGameInit(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			for(int j = 0; j < 3; j++){
				if(inBounds(event,
						ctgamedoor[j].reelZahyo[j][0], ctgamedoor[j].reelZahyo[j][1],
						(int)ctgamedoor[j].disp_w, (int)ctgamedoor[j].disp_h)){
					ctgamedoor[j].select();
					Settings.info.fadeoff();
					dispwin.set("777 WIN");
					Settings.state = 32;
					waittm = 100;
				}
			}
		}
	}

	/**
	 * Input for state 21. The first door hit returns, so at most one door opens per step; its box
	 * comes from row j of that door's reelZahyo and its display size.
	 */
	private void updateBonusGameLottery(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			for(int j = 0; j < 3; j++){
				if(inBounds(event,
						door[j].reelZahyo[j][0], door[j].reelZahyo[j][1],
						(int)door[j].disp_w, (int)door[j].disp_h)){
					door[j].select();
					Settings.info.fadeoff();
					dispwin.set("BONUS WIN");
					if (door[j].getType() == 1) dokurohit = 1;// black
					Settings.state = 23;
					waittm = 100;
					return;
				}
			}
		}
	}

	/**
	 * A touch anywhere moves to state 25, where the door bonus win is paid into credit.
	 */
	private void updateBonusGameHitdisp(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			if(inBounds(event, 0, 0, 320, 480)) Settings.state = 25;
		}
	}

	/**
	 * A touch anywhere leaves the bonus for the idle state: the splash is set, the base image
	 * reloaded for state 0, the bonus music stopped and free games cleared.
	 */
	private void updateBonusGameEnd(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type != TouchEvent.TOUCH_DOWN) continue;
			if(inBounds(event, 0, 0, 320, 480)){
				Settings.state = 0;
				Settings.splash.set();
				LoadAsset();
				Assets.bgm5.stop();
				Assets.bgm6.stop();
				Assets.bgm7.stop();
				Settings.ctFreeGame = 0;
			}
		}
	}
	
	/**
	 * Strict on the near side and one pixel short on the far side: with x 50 and w 49 it accepts
	 * 51-97, so 50 and 98 miss.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int w, int h){
		return (event.x > x && event.x < x + w - 1)
				&& (event.y > y && event.y < y + h - 1);
	}
	
	/**
	 * True only if entries 0-7 are all set and at least one of 9, 10 and 11 is; entry 8 is not
	 * checked. State 4 awards 300 for it, and state 9 counts it and clears the array.
	 */
	private boolean chkCompHitPicture() {
		int i; boolean fl;
		fl = true;
		for(i = 0;i<8;i++) {
			if (Settings.compHitPicture[i] == 0) fl = false;
		}
		// one of 9..11 is also required
		if (!(Settings.compHitPicture[9]!=0 || Settings.compHitPicture[10]!=0 ||
				Settings.compHitPicture[11]!=0)) fl = false;
		return fl;
	}
	
	private void clrCompHitPicture() {
		int i;
		// Clears all twelve entries, entry 8 included.
		for(i=0;i<12;i++) Settings.compHitPicture[i] = 0;
	}

	/**
	 * True when all nine bell positions are marked; state 4 awards 200 for it and state 9 counts
	 * it and clears the positions.
	 */
	private boolean chkPosBellFull() {
		int i; boolean fl;
		fl=true;
		for(i=0;i<9;i++) {
			if (Settings.posBell[i] == 0)fl=false;
		}
		return fl;
	}
	
	private void clrPosBellFull() {
		int i;
		for(i=0;i<9;i++)  Settings.posBell[i] = 0;
	}

	/**
	 * Runs once per 35 ms step. Most cases first check whether their wait or reel condition holds
	 * and, if so, do the transition work, then pass the step's touches to a handler. A case that
	 * sets waittm = 50 holds the next state for 51 steps.
	 */
	private void gameControl(List<TouchEvent> touchEvents) {int extMonay;
		// Settings.nextCtFreegame indexes these, so it must be 0, 1 or 2.
		final int	_CTFREEDATA0 = 5;
		final int	_CTFREEDATA1 = 7;
		final int	_CTFREEDATA2 = 20;
		final int 	countArray[] = {_CTFREEDATA0, _CTFREEDATA1, _CTFREEDATA2};	// joker bonus free game counts
		switch(Settings.state){
		case 0:	// max waiting and reset
			// Becomes ready only after the wait, and only when credit plus the unsettled win
			// covers the bet, since nomalGameStart adds win to credit before taking the bet.
			if (waittm < 0) {
				if (Settings.credit + Settings.win >= Settings.bet) {
					Settings.state = 1;
				}
			}
			updateGameover(touchEvents);
			break;
		case 1:	// init => control reel
			updateReady(touchEvents);
			break;
		case 2:	// wait reel select
			// Waits until chkAllRound reports the reels ready for stopping; meanwhile only the
			// auto button responds.
			if (Settings.reels.chkAllRound()) {
				Settings.state = 3;
			}
			updateElse(touchEvents);	// auto forced stop available
			break;
		case 3:	// wait stop button
			// The stop waits for the pause and for the cat, fairy and selector displays to finish;
			// with auto on, waittm is then set to 20-39 steps.
			if (waittm < 0 && catmove.isDispEnd()
					&& fairy.isDispEnd() && Settings.reels.doubleselectobj.isDispEnd()) {
				Settings.reels.rControl();
				if(autoFl == true) waittm = rand(20) + 20;
				Settings.state = 4;
			}
			updateElse(touchEvents);
			break;
		case 4:	// wait reel
			// Once every reel has stopped, hitCheck's line win is raised by the special awards
			// below. State 9 clears each award condition after counting it, so each is paid once.
			if (Settings.reels.chkReelAllStop()){
				waittm=0;
				Reels9LibertyBell.reelpink = false;
				// call judgment
				int hitValue = Settings.reels.hitCheck();
				
				if(hitValue==0) {
					Settings.ctHitContinue = 0; // 連続ヒット数クリア
				} else {
					//  hit!!
					Settings.ctHitContinue ++;
					dispwin.set("WIN");
				}
				
				// Worked: a 40 line win on the seventh hit in a row that also completes a bingo
				// gives 40 + 100 + 1000 = 1140.
				if (Settings.ctHitContinue >= 7) {
					bigwin.set(1, 100);
					hitValue += 100;
				}
	
				if (chkCompHitPicture()) {
					bigwin.set(2, 300);
					hitValue += 300;
				}
				if (chkPosBellFull()) {
					bigwin.set(3, 200);
					hitValue += 200;
				}
				if(Settings.reels.chkBingo()) {
					dispwin.set("BINGO HIT");
					bigwin.set(0, 1000);
					hitValue += 1000;
				}
				// At most one of these three labels is shown, cross bell first; each bell adds to
				// ctBell, which state 30 turns into bell bonus free games.
				if(Settings.reels.chkCrossBellHit()){
					dispwin.set("BELL BONUS");
					Settings.ctBell++;
					crossbellEffect = true;
				}
				else if(Settings.reels.chkWMHit()) {
					dispwin.set("BONUS WIN");
				}
				else if(Settings.reels.chkBellHit()){
					dispwin.set("BELL WIN");
					Settings.ctBell++;
				}
				// The pauses are set only here, so with sound off or no win waittm stays at 0 and
				// state 6 runs after one step. A later match overwrites an earlier wait, e.g.
				// bingo (300) with a cross bell ends at 150.
				if(Settings.soundEnabled && hitValue!=0){
					if (Settings.ctHitContinue >= 7) {
						Assets.fan10.play(1);
						waittm = 300;
					}
					if (chkCompHitPicture()) {
						Assets.fan10.play(1);
						waittm = 300;
					}
					if (chkPosBellFull()) {
						Assets.fan10.play(1);
						waittm = 300;
					}
					if(Settings.reels.chkBingo()) {
						Assets.fan10.play(1);
						waittm = 300;
					}
					if(Settings.reels.chkCrossBellHit()){
						Assets.fan8.play(1);
						waittm = 150;
					} else if (Settings.reels.chkHitall()){
						Assets.hit3.play(1);
						waittm = 30;
					} else if(Settings.reels.chkWMHit()) {
						Assets.fan6.play(1);
						waittm = 150;
					} else if(Settings.reels.chkBellHit()){
						Assets.yokoku5.play(1);
						waittm = 100;
					}
				}
				// The target that state 7 counts win up to.
				Settings.originalWin = hitValue;
				Settings.state = 6;
			}
			updateElse(touchEvents);
			break;
		case 6:	// judgment wait + BigWin screen
			// Waits for the pause and the big-win display. The tune is pay1 under ten times the
			// bet by integer division, else pay2: 90 on a bet of 10 gives 9 and pay1, 100 gives 10
			// and pay2.
			if (waittm < 0 && !bigwin.isdisping()) {
				// play hit sound effect
				if (Settings.soundEnabled && Settings.originalWin != 0) {
					if(Settings.reels.chkCenterJKHit() != 0) {
						// centerJKPlayEffect
						Assets.pay2.play();
					} else if(Settings.reels.chkWildHit()) {
						// wildPlayEffect
						Assets.pay2.play();
					} else if (Settings.originalWin / Settings.bet < 10 ) {
						Assets.pay1.play();
					} else {
						Assets.pay2.play();
					}
				}
				Settings.state = 7;
				// The payout goes to the normal table, with a hit count, when no free games
				// remain, or to the free-game table otherwise.
				if (Settings.ctFreeGame == 0) {
					Settings.datasNormal[2]
							= Settings.addSettings(
									Settings.datasNormal[2],
									Settings.originalWin);
					if (Settings.originalWin > 0) {
						Settings.datasNormal[3]
								= Settings.addSettings(
										Settings.datasNormal[3], 1);
					}
				} else {
					Settings.datasFreeGame[2]
							= Settings.addSettings(Settings.datasFreeGame[2],
							Settings.originalWin);
				}
			}
			updateElse(touchEvents);
			break;
		case 7:	// payout count up
			// Counts win up in steps chosen from the remaining gap: over 1000 by 100, over 100 by
			// 10, else by 1. Worked: a target of 1250 takes 3 steps to 300, 85 steps to 1150 (gap
			// now 100), then 100 steps of 1, 188 steps or about 6.6 s.
			if (Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
				// lamp on
				lampEffect = true;
				if(Settings.originalWin - Settings.win > 1000){
					extMonay = 100;
				} else if(Settings.originalWin - Settings.win > 100){
					extMonay = 10;
				} else {
					extMonay = 1;
				}
				Settings.win = Settings.addSettings(Settings.win, extMonay);
				// Wins above 20 times the bet fly big coins, smaller ones medals, one per step
				// from the first idle slot of ten.
				if (Settings.originalWin / Settings.bet > 20) {
					// coin main
					for (int pt = 0;pt < 10;pt++) {
						if ( !dcoin[pt].isFlying() ) {
							dcoin[pt].flying(false);
							break;
						}
					}
				}
				else {
					// coin medal
					for (int pt = 0;pt < 10;pt++) {
						if ( !dcoin[pt].isFlying() ) {
							// medal
							dcoin[pt].flying(true);
							break;
						}
					}
				}
			}
			// Credit is not touched here; the counted win is moved into credit by the next
			// nomalGameStart or by collect.
			if (Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
				// lamp off
				// coin stop
				lampEffect = false;
				if(Settings.bet != Settings._BET_MIN) betInit = true;
				Settings.reels.chk3wild();
				Settings.state = 9;
				// Bingo, chkCenterJKHit and chkWildHit results hold the screen 50 steps and any
				// other win 1 step; with no win waittm keeps its value, already below zero from
				// state 6.
				if(Settings.reels.chkBingo()){
					waittm = 50;
				} else if(Settings.reels.chkCenterJKHit() != 0) {
					// centerjkpause
					waittm = 50;
				} else if(Settings.reels.chkWildHit()) {
					// wildpause
					waittm = 50;
				} else if (Settings.win != 0){
					// pause
					waittm = 1;
				}
			}
			updateElse(touchEvents);
			break;
		case 9:	// result and next game
			// After the pause, the award counters are recorded and their conditions cleared, then
			// the result chooses the next state: cross bell goes to the bell bonus (30),
			// chkCenterJKHit to the joker bonus (50), chkWMHit to the door bonus (20), anything
			// else back to idle. Every path saves.
			if (waittm < 0) {
				Assets.pay1.stop();
				Assets.pay2.stop();
				Assets.bgm1.stop();
				if (Settings.ctHitContinue >= 7) {
					Settings.mydataswinning7 = Settings.addSettings(Settings.mydataswinning7, 1);
					Settings.ctHitContinue = 0;
				}
				if (chkCompHitPicture()) {
					Settings.mydatassymbolcomplete = Settings.addSettings(Settings.mydatassymbolcomplete, 1);
					clrCompHitPicture();
				}
				if (chkPosBellFull()) {
					Settings.mydatasbellextend = Settings.addSettings(Settings.mydatasbellextend, 1);
					clrPosBellFull();
				}
				if (Settings.reels.chkBingo()) {
					Settings.reels.clrBingo();
				}
				if (Settings.reels.chkCrossBellHit()) {
					Settings.state = 30;
					dispwin.init();
					crossbellEffect = false;
					Settings.datasScatterGame[0] = Settings.addSettings(Settings.datasScatterGame[0], 1);
				} else if (Settings.reels.chkCenterJKHit() != 0) {
					Settings.state = 50;
					dispwin.init();
					Settings.datasWildGame[0] = Settings.addSettings(Settings.datasWildGame[0], 1);
				} else if (Settings.reels.chkWMHit()) {
					Settings.datasBonusGame[0] = Settings.addSettings(Settings.datasBonusGame[0], 1);
					bonusstage = 0;
					Settings.state = 20;
				} else if (Settings.win != 0) {
					Settings.state = 0;
				} else {
					Settings.state = 0;
				}
				if(Settings.bet != Settings._BET_MIN) betInit = true;
				waittm = 20;
				Settings.save(game.getFileIO(), game.getContext());
			}
			updateElse(touchEvents);
			break;
		case 10:	// doublestart
			// Shows the GOOD LUCK message and double music once waittm is below zero, then waits
			// for a choice in state 11.
			if (waittm < 0) {
				doublestage = 0;
				Settings.info.set("GOOD LUCK", 1);
				if (Settings.soundEnabled) Assets.bgm3.play();
				Settings.state = 11;
			}
			updateElse(touchEvents);
			break;
		case 11:
			// While girldouble is showing, only the auto button responds.
			if (girldouble.isDisping()) {
				updateElse(touchEvents);
				break;
			}
			updateDouble(touchEvents);
			break;
		case 12:
			// Like state 3, but it starts the double-up reels; touches here pick the selector
			// column.
			if (waittm < 0 && catmove.isDispEnd()
					&& fairy.isDispEnd()
					&& Settings.reels.doubleselectobj.isDispEnd()) {
				effect.dispOff();
				Settings.reels.rDControl();
				Settings.state = 13;
			}
			updateStopWait(touchEvents);
			break;
		case 13:	// wait stop
			if (Settings.reels.chkReelAllStop()) {
				int gkombi = Settings.reels.doublehitCheck();
				Settings.win = gkombi;
				Settings.datasDouble[8]
						= Settings.addSettings(Settings.datasDouble[8],
						gkombi);
				waittm = 15;
				if(Settings.reels.getStopPic3(Settings.reels.doubleselectobj.getp())
				 > Settings.reels.getStopPic3(Settings.reels.doubleselectobj.getd())) {
					dispwin.set("WIN");
					doublestage ++;
					if (Settings.soundEnabled) Assets.se03.play(1);
					waittm = 50;
				} else if(Settings.reels.line[0][2] == 0
						&& Settings.reels.line[0][3] == 0
						&& Settings.reels.line[0][4] == 0){
					if(Settings.reels.getStopPic3(Settings.reels.doubleselectobj.getp())
							< Settings.reels.getStopPic3(Settings.reels.doubleselectobj.getd())) {
						dispwin.set("LOSE");
						if (Settings.soundEnabled) Assets.se05.play(1);
						waittm=50;
					} else {
						dispwin.set("DRAW");
						if (Settings.soundEnabled) Assets.se04.play(1);
						waittm=50;
					}
				} else {
					// hit
					dispwin.set("EXTRA WIN");
					doublestage ++;
					if (Settings.soundEnabled) Assets.se03.play(1);
					waittm = 50;
				}
				Settings.state = 14;
			}
			updateElse(touchEvents);
			break;
		case 14:
			// A positive win either reaches _NUM_DOUBLEMAX and is forced to collect through state
			// 15, or returns to state 11 for another choice; a zero win ends the double-up in
			// state 16.
			if (waittm < 0) {
				if (Settings.win > 0) {
					if(Settings.win >= Settings._NUM_DOUBLEMAX){
						Assets.bgm3.stop();
						Settings.info.set("LIMIT", 1);
						Settings.state = 15;
						Settings.datasDouble[6]
								= Settings.addSettings(Settings.datasDouble[6], 1);
						if (Settings.soundEnabled) Assets.bgm2.play();
					} else {
						Settings.state = 11;
					}
				} else {
					Settings.state = 16;
				}
			}
			updateElse(touchEvents);
			break;
		case 15:	// double limit
			// Moves on only after the girldouble display ends.
			if (!girldouble.isDisping()) {
				Settings.state = 99;
				// the double music comes back for the collect in place of the limit tune
				Assets.bgm2.stop();
				if (Settings.soundEnabled) Assets.bgm3.play();
			}
			break;
		case 16:	// double end
			// Stopped on every step while waiting for the touch that leaves the lost double.
			Assets.bgm3.stop();
			updateDoubleEnd(touchEvents);
			break;
		case 20:	// bonus game init
			// Runs in a single step: sets up three doors for the current stage, then bumps
			// bonusstage so the next round uses the following stage.
			Settings.splash.set();
			if (Settings.soundEnabled) Assets.bgm5.play();
			for (int i=0;i<3;i++){
				door[i].init();
				door[i].set(bonusstage);
			}
			dispwin.init();
			bonusstage++;
			Settings.info.set("SELECT 1 COIN", 0);
			dokurohit = 0;
			Settings.state = 21;
			updateElse(touchEvents);
			break;
		case 21:
			updateBonusGameLottery(touchEvents);
			break;
		case 23:
			// After the reveal wait, a type 1 door ends the bonus; any other door adds one bet to
			// win directly and leads through 24 and 20 to another round. In both cases all doors
			// open and waittm is set to 100.
			if (waittm < 0) {
				if (dokurohit != 0) {
					Assets.bgm5.stop();
					Settings.state = 24;
				} else {
					if (Settings.soundEnabled) Assets.fan6.play(1);
					Settings.win += Settings.bet;
					Settings.datasBonusGame[1]
							= Settings.addSettings(Settings.datasBonusGame[1],
										Settings.bet);
					Settings.info.set("STAGE CLEAR", 1);
					Settings.state = 24;
				}
				for (int i=0;i<3;i++) door[i].open();
				waittm = 100;
			}
			updateElse(touchEvents);
			break;
		case 24:
			if (waittm < 0) {
				if(dokurohit != 0) {
					// hit check end
					if (Settings.soundEnabled) Assets.bgm2.play();
					Settings.state = 25;
				} else {
					// goto next bonusgame
					Settings.state = 20;
				}
			}
			updateElse(touchEvents);
			break;
		case 25:
			// Moves the door bonus win into credit at the same step sizes as state 7, with paid
			// tracking the amount moved.
			if (Settings.win != 0 && Settings.win > Settings.paid) {
				if(Settings.win - Settings.paid > 1000){
					extMonay = 100;
				} else if(Settings.win - Settings.paid > 100){
					extMonay = 10;
				} else {
					extMonay = 1;
				}
				Settings.credit = Settings.addSettings(Settings.credit, extMonay);
				Settings.paid = Settings.addSettings(Settings.paid, extMonay);
				if (Settings.win / Settings.bet > 20) {
					// coin main
					for (int pt = 0;pt < 10;pt++) {
						if ( !dcoin[pt].isFlying()) {
							dcoin[pt].flying(false);
							break;
						}
					}
				}
				if (Settings.soundEnabled) Assets.pay.play(0.1f);
			}
			if (Settings.win == 0 || Settings.win <= Settings.paid) {
				Settings.state = 26;
				waittm = 100;
			}
			updateElse(touchEvents);
			break;
		case 26:	// max waiting and reset
			// Returns to idle with the base image reloaded, the bonus music stopped, the doors and
			// win figures cleared, and the game saved.
			if (waittm < 0) {
				Settings.state = 0;
				Settings.splash.set();
				LoadAsset();
				Assets.bgm2.stop();
				Assets.bgm5.stop();
				Assets.bgm6.stop();
				Assets.bgm7.stop();
				for (int i=0;i<3;i++) door[i].init();
				Settings.win = 0;
				Settings.paid = 0;
				Settings.originalWin = 0;
				dispwin.init();
				Settings.reels.reelClr();
				Settings.save(game.getFileIO(), game.getContext());
			}
			updateElse(touchEvents);
			break;
		case 30:	// bell bonus init
			// Bell bonus setup: the bells in ctBell become the free game count, ctBell restarts at
			// 0, and the reels switch to kind 20 until state 40 restores kind 0. Worked: 3 bells
			// give 3 free games.
			if (waittm < 0 && oddsselectobj.isDispEnd()) {
				Settings.splash.set();
				Settings.reels.reelKindChg(20);
				Settings.reels.bingobonusstartPos();
				if (Settings.soundEnabled) Assets.bgm7.play();
				for(int i = 0; i < 9; i++)	Settings.reels.bigsymbol[i].init();	// effectless
				for(int i = 0; i < 9; i++){
					for(int j = 0; j < 3; j++){
						Settings.reels.smallsymbol[i][j].init();	// effectless
					}
				}
				Settings.ctFreeGame = Settings.ctBell;
				Settings.ctBell = 0;
				Settings.state = 34;
				waittm = 100;
			}
			updateElse(touchEvents);
			break;
		case 34:
			// Starts one free spin. originalWin is reset to the running win, so after state 36
			// adds this spin's result the gap originalWin - win is exactly this spin's payout.
			// Worked: win 150 and a 40 hit give 190, counted up by 40 steps of 1.
			if (waittm < 0 && oddsselectobj.isDispEnd()) {
				Settings.state = 35;
				dispwin.set("BELL BONUS");
				Settings.reels.reelKindChg(20);
				for (int j = 0; j < 9; j++) {
					for (int i=0; i < 3; i++) {
						if (Settings.reels.smallsymbol[j][i].isFlying() != false) {
							Settings.reels.smallsymbol[j][i].reflying(Settings.flBonusKind);
						}
					}
				}
				for (int j=0;j<9;j++) {
					if (Settings.reels.bigsymbol[j].isFlying() != false) {
						Settings.reels.bigsymbol[j].reflying(Settings.flBonusKind);
					}
				}
				Settings.ctFreeGame--;
				Settings.reels.freeStart();
                Settings.originalWin = Settings.win;
				Settings.paid = 0;
				if (Settings.soundEnabled) Assets.start01.play(1);
			}
			updateElse(touchEvents);
			break;
		case 35:
			// Like state 3, but with the free-spin stop control.
			if (waittm < 0 && catmove.isDispEnd()
					&& fairy.isDispEnd() && Settings.reels.doubleselectobj.isDispEnd()) {
				effect.dispOff();
				Settings.reels.rWControl();
				if(autoFl == true) waittm = rand(20) + 20;
				Settings.state = 36;
			}
			updateElse(touchEvents);
			break;
		case 36:	// wait reel
			if (Settings.reels.chkReelAllStop()){
				waittm=0;
				int hitValue = Settings.reels.hitCheck();
				Settings.originalWin += hitValue;
				Settings.state = 37;
			}
			updateElse(touchEvents);
			break;
		case 37:
			if (waittm < 0) {
				if (Settings.soundEnabled && Settings.originalWin - Settings.win != 0) {
					if (Settings.soundEnabled) Assets.yokoku5.play(1);
				}
				Settings.state = 38;
			}
			updateElse(touchEvents);
			break;
		case 38:
			// Counts win up as state 7 does and adds the same amounts to datasScatterGame[1];
			// after the last free game it waits 300 steps for state 40, otherwise 100 steps for
			// the next spin in 34. Each free spin saves.
			if (Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
				if(Settings.originalWin - Settings.win > 1000){
					extMonay = 100;
				} else if(Settings.originalWin - Settings.win > 100){
					extMonay = 10;
				} else {
					extMonay = 1;
				}
				Settings.win = Settings.addSettings(Settings.win, extMonay);
				Settings.datasScatterGame[1]
						= Settings.addSettings(Settings.datasScatterGame[1],
						extMonay);
			}
			if (Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
				Assets.pay2.stop();
				if (Settings.ctFreeGame <= 0) {
					Settings.state = 40;
					waittm = 300;
				} else{
					Settings.state = 34;
					waittm = 100;
				}
				Settings.save(game.getFileIO(), game.getContext());
			}
			updateElse(touchEvents);
			break;
		case 39:
			// Pays win into credit as state 25 does; when done it raises the mission count for
			// Settings.selectGirl, capped at 5, and waits 200 steps for state 40.
			if (waittm < 0) {
				Assets.bgm6.stop();
				if (Settings.soundEnabled) Assets.bgm2.play();
				if (Settings.win != 0 && Settings.win > Settings.paid) {
					if(Settings.win - Settings.paid > 1000){
						extMonay = 100;
					} else if(Settings.win - Settings.paid > 100){
						extMonay = 10;
					} else {
						extMonay = 1;
					}
					Settings.credit = Settings.addSettings(Settings.credit, extMonay);
					Settings.paid = Settings.addSettings(Settings.paid, extMonay);
					if (Settings.win / Settings.bet > 20) {
						// coin main
						for (int pt = 0;pt < 10;pt++) {
							if ( !dcoin[pt].isFlying()) {
								dcoin[pt].flying(false);
								break;
							}
						}
					}
					if (Settings.soundEnabled) Assets.pay.play(0.1f);
				}
				if (Settings.win == 0 || Settings.win <= Settings.paid) {
					Settings.state = 40;
					if (Settings.numberMissionClr[Settings.selectGirl] < 5) {
						Settings.numberMissionClr[Settings.selectGirl]++;
						Settings.info.set("MISSION CLEAR", 1);
						if (Settings.soundEnabled) {
							Assets.fan4.play(1);
						}
					}
					waittm = 200;
				}
			}
			updateElse(touchEvents);
			break;
		case 40:
			// Ends the bell bonus: scatter doors, all symbols, the reel kind, nextCtFreegame and
			// the bell positions are reset, then doubleStart offers the bonus total as a double-up
			// in state 10.
			if (waittm < 0) {
				Settings.splash.set();
				Assets.bgm2.stop();
				Assets.bgm5.stop();
				Assets.bgm6.stop();
				Assets.bgm7.stop();
				for (int i = 0; i < 3; i++) ctgamedoor[i].init();
				for (int i = 0; i < 9; i++) {
					for (int j = 0; j < 3; j++) Settings.reels.smallsymbol[i][j].init();
				}
				for (int i = 0; i < 9; i++) Settings.reels.bigsymbol[i].init();
				Settings.reels.reelKindChg(0);
				Settings.nextCtFreegame = 0;
				oddsselectobj.init();
				clrPosBellFull();
				doubleStart();
				Settings.save(game.getFileIO(), game.getContext());
			}
			updateElse(touchEvents);
			break;
		case 50:	// joker bonus init
			if (waittm < 0 && oddsselectobj.isDispEnd()) {
				if (Settings.soundEnabled) Assets.bgm7.play();
				for(int i = 0; i < 9; i++)	Settings.reels.bigsymbol[i].init();	// effectless
				for(int i = 0; i < 9; i++){
					for(int j = 0; j < 3; j++){
						Settings.reels.smallsymbol[i][j].init();	// effectless
					}
				}
				// Worked: nextCtFreegame 1 gives 7 free games.
				Settings.ctFreeGame = countArray[Settings.nextCtFreegame];

				Settings.state = 51;
				waittm = 100;
			}
			updateElse(touchEvents);
			break;
		case 51:
			if (waittm < 0 && oddsselectobj.isDispEnd()) {
				Settings.state = 52;
				dispwin.set("JOKER BONUS");
				for (int j = 0; j < 9; j++) {
					for (int i=0;i<3;i++) {
						if (Settings.reels.smallsymbol[j][i].isFlying() != false) {
							Settings.reels.smallsymbol[j][i].reflying(Settings.flBonusKind);
						}
					}
				}
				for (int j=0;j<9;j++) {
					if (Settings.reels.bigsymbol[j].isFlying() != false) {
						Settings.reels.bigsymbol[j].reflying(Settings.flBonusKind);
					}
				}
				// With ctSymbol at 5, the first five big symbols are cleared before the spin.
				if(Settings.ctSymbol == 5){
					for (int k=0;k<5;k++) {	Settings.reels.bigsymbol[k].init(); }
				}
				// goto wild
				Settings.ctFreeGame--;
				Settings.reels.freeStart();
                Settings.originalWin = Settings.win;
				Settings.paid = 0;
				if (Settings.soundEnabled) Assets.start01.play(1);
			}
			updateElse(touchEvents);
			break;
		case 52:
			if (waittm < 0 && catmove.isDispEnd()
					&& fairy.isDispEnd()
					&& Settings.reels.doubleselectobj.isDispEnd()) {
				effect.dispOff();
				Settings.reels.rWControl();
				if(autoFl == true) waittm = rand(20) + 20;
				Settings.state = 53;
			}
			updateElse(touchEvents);
			break;
		case 53:
			// Adds this free spin's hitCheck result to the running target, as state 36 does.
			if (Settings.reels.chkReelAllStop()){
				waittm=0;
				// call judgment
				int hitValue = Settings.reels.hitCheck();
				Settings.originalWin += hitValue;
				Settings.state = 54;
			}
			updateElse(touchEvents);
			break;
		case 54:
			if (waittm < 0){
				if (Settings.soundEnabled && Settings.originalWin - Settings.win != 0) {
					if (Settings.soundEnabled) Assets.pay2.play();
				}
				Settings.state = 55;
			}
			updateElse(touchEvents);
			break;
		case 55:
			// Counts win up as state 38 does, recording the amounts in datasWildGame[1]; the last
			// free game waits 300 steps for state 57, otherwise 100 steps for state 51.
			if (Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
				if(Settings.originalWin - Settings.win > 1000){
					extMonay = 100;
				} else if(Settings.originalWin - Settings.win > 100){
					extMonay = 10;
				} else {
					extMonay = 1;
				}
				Settings.win = Settings.addSettings(Settings.win, extMonay);
				Settings.datasWildGame[1]
						= Settings.addSettings(Settings.datasWildGame[1],
						extMonay);
			}
			if (Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
				// lamp off
				Assets.pay2.stop();
				if (Settings.ctFreeGame <= 0) {
					Settings.state = 57;
					waittm = 300;
				} else {
					Settings.state = 51;
					waittm = 100;
				}
			}
			updateElse(touchEvents);
			break;
		case 56:
			// Pays win into credit as state 39 does, then waits 200 steps for state 57.
			if (waittm < 0) {
				Assets.bgm7.stop();
				if (Settings.soundEnabled) Assets.bgm2.play();
				if (Settings.win != 0 && Settings.win > Settings.paid) {
					if(Settings.win - Settings.paid > 1000){
						extMonay = 100;
					} else if(Settings.win - Settings.paid > 100){
						extMonay = 10;
					} else {
						extMonay = 1;
					}
					Settings.credit = Settings.addSettings(Settings.credit, extMonay);
					Settings.paid = Settings.addSettings(Settings.paid, extMonay);
					if (Settings.win / Settings.bet > 20) {
						// coin main
						for (int pt = 0;pt < 10;pt++) {
							if ( !dcoin[pt].isFlying()) {
								dcoin[pt].flying(false);
								break;
							}
						}
					}
					if (Settings.soundEnabled) Assets.pay.play(0.1f);
				}
				if (Settings.win == 0 || Settings.win <= Settings.paid) {
					Settings.state = 57;
					waittm = 200;
				}
			}
			updateElse(touchEvents);
			break;
		case 57:
			// Same wrap-up as state 40, but the reel kind and bell positions stay as they are.
			if (waittm < 0) {
				Settings.splash.set();
				Assets.bgm2.stop();
				Assets.bgm5.stop();
				Assets.bgm6.stop();
				Assets.bgm7.stop();
				for (int i = 0; i < 3; i++) ctgamedoor[i].init();
				for(int i = 0; i < 9; i++){
					for(int j = 0; j < 3; j++){
						Settings.reels.smallsymbol[i][j].init();
					}
				}
				for(int i = 0; i < 9; i++)	Settings.reels.bigsymbol[i].init();
				Settings.nextCtFreegame = 0;
				oddsselectobj.init();
				doubleStart();
				Settings.save(game.getFileIO(), game.getContext());
			}
			updateElse(touchEvents);
			break;
		case 99:	// collect
			// Collect: moves win into credit in the usual steps, adding each amount to
			// datasNormal[4] too, and can fly coins from all 20 slots. When done it clears the win
			// figures and waits 50 steps in state 100.
			if (Settings.win != 0 && Settings.win > Settings.paid) {
				if(Settings.win - Settings.paid > 1000){
					extMonay = 100;
				} else if(Settings.win - Settings.paid > 100){
					extMonay = 10;
				} else {
					extMonay = 1;
				}
				Settings.credit = Settings.addSettings(Settings.credit, extMonay);
				Settings.paid = Settings.addSettings(Settings.paid, extMonay);
				Settings.datasNormal[4] = Settings.addSettings(Settings.datasNormal[4], extMonay);
				if (Settings.win / Settings.bet > 20) {
					for (int pt = 0;pt < 20;pt++) {
						if ( !dcoin[pt].isFlying()) {
							dcoin[pt].flying(false);
							break;
						}
					}
				}
				if (Settings.soundEnabled) Assets.pay.play(0.1f);
			}
			if (Settings.win == 0 || Settings.win <= Settings.paid) {
				Settings.state = 100;
				Settings.win = 0;
				Settings.paid = 0;
				Settings.originalWin = 0;
				dispwin.init();
				Settings.reels.reelClr();
				Settings.splash.set();
				waittm = 50;
			}
			updateElse(touchEvents);
			break;
		case 100:
			// Stops the payout and double music, returns to idle with a 20-step wait and saves.
			if (waittm < 0) {
				Assets.pay1.stop();
				Assets.pay2.stop();
				Assets.bgm1.stop();
				Assets.bgm3.stop();
				Settings.state = 0;
				if(Settings.bet != Settings._BET_MIN) betInit = true;
				waittm = 20;
				Settings.save(game.getFileIO(), game.getContext());
			}
			updateElse(touchEvents);
			break;
		default:
			break;
		}
	}

	/**
	 * Disposes the current base image before loading the new one, so Assets.base must not be drawn
	 * between the two calls. Every branch loads base.png as RGB565.
	 */
	private void LoadAsset() {
		Graphics g = game.getGraphics();
		if (Assets.base != null) Assets.base.dispose();
		switch (Settings.state) {
		case 26:
		case 24:
		case 20:
		case 21:
		case 23:
		case 25:
		case 30:
		case 31:
		case 32:
		case 33:
			Assets.base = g.newPixmap("base.png", PixmapFormat.RGB565);
	        break;
		case 40:
		case 37:
		case 34:
		case 35:
		case 36:
		case 38:
		case 39:
			Assets.base = g.newPixmap("base.png", PixmapFormat.RGB565);
			break;
		case 57:
		case 54:
		case 50:
		case 51:
		case 52:
		case 53:
		case 55:
		case 56:
			Assets.base = g.newPixmap("base.png", PixmapFormat.RGB565);
			break;
		default:
			Assets.base = g.newPixmap("base.png", PixmapFormat.RGB565);
			break;
		}
	}

	/**
	 * Draws one run icon for each consecutive hit, 16 px apart. The picture icons blink on
	 * (lampMusk / 8) % 2, so they show for 0.8 s and hide for 0.8 s; entries 9-11 share a single
	 * icon.
	 */
	private void dispextra() {
		Graphics g = game.getGraphics();

		for(int i = 0; i < Settings.ctHitContinue; i++){
				g.drawPixmap(Assets.base, 100 + i * 16, 116, 23 * i, 840, 23, 20);
		}
		if((lampMusk/8)%2==0) {
			// blink
			for (int i = 0; i < 8; i++) {
				if (Settings.compHitPicture[i] != 0)
					g.drawPixmap(Assets.base, 61+i*22, 364, 22*i, 820, 23, 20);
			}
			if (Settings.compHitPicture[9] != 0
					|| Settings.compHitPicture[10] != 0
					|| Settings.compHitPicture[11] != 0)
				g.drawPixmap(Assets.base, 237, 364, 176, 820, 23, 20);
		}
	}

	/**
	 * Redraws the whole screen each frame. The state picks one of five layouts (double-up, door
	 * bonus, bell bonus, other bonus states, normal play), then the shared lamps, counters, coins
	 * and overlays go on top in a fixed order, with the cover and splash last so they stay in
	 * front.
	 */
	@Override
	public void present(float deltaTime) {
	    Graphics g = game.getGraphics();

		int state = Settings.state;
		if (state == 99 || state == 10 || state == 11 || state == 12
				|| state == 13 || state == 14 || state == 15 || state == 16) {
			// double screen
			g.drawRect(0, 0, 481, 321, 0xff000000);// black
			g.drawPixmap(Assets.base, 68, 15, 100, 862,  181, 101, 181, 101);
			g.drawPixmap(Assets.base, 0, 0);
			dispextra();
			for (int i = 0; i < 9; i++) Settings.reels.draw(g, i, lampMusk);
			dispHitlineKAGE(g);
			g.drawPixmap(Assets.base, 0, 69, 0, 480, 321, 301);
			if (lampMusk % 8  < 4 && Settings.state == 11) {
				girldouble.isDisping();
			}
			drawNumber(g, num2str(Settings.originalWin, 8), 98, 320);
			drawNumber(g, num2str(Settings.doubleTry, 8), 98, 337);
			Settings.reels.doubleselectobj.draw(g);
			dispHitline(g);
		} else if (state == 26 || state == 24 || state == 20
				|| state == 21 || state == 23 || state == 25) {
			// bonus game doors
			g.drawPixmap(Assets.base, 69, 15, 100, 862,  181, 101, 181, 101);
			g.drawPixmap(Assets.base, 0, 0);
			g.drawPixmap(Assets.base, 0, 138, 320, 480, 320, 128, 321, 226);
			dispextra();
			for (int i = 0; i < 3; i++) door[i].draw(g, i);
		} else if (state == 40 || state == 37 || state == 34 || state == 35
				|| state == 36 || state == 38 || state == 39) {
			// center horn
			g.drawPixmap(Assets.base, 68, 15, 280, 862,  181, 101, 181, 101);
			// The frame (lampMusk % 16) + 3 runs 3-18 and splits into column frame % 4 and row
			// frame / 4, e.g. lampMusk 13 gives frame 16, column 0, row 4.
			g.drawPixmap(Assets.bigbell, 83, 30, (((lampMusk%16)+3)%4)*220, (((lampMusk%16)+3)/4) * 140, 220, 140, 154, 98);
			g.drawPixmap(Assets.base, 0, 0);
			dispextra();
			for (int i = 0; i < 9; i++) Settings.reels.draw(g, i, lampMusk);
		    g.drawPixmap(Assets.base, 115, 8, 66, 795,  65, 12, 65, 12);
			drawNumber(g,num2str(Settings.ctFreeGame,2),191,7);
			dispHitlineKAGE(g);
			for(int j = 0; j < 9; j++){
				for(int i = 0; i < 3; i++){
					Settings.reels.smallsymbol[j][i].draw(g, j, i);
				}
			}
			for (int i = 0; i < 9; i++) 		Settings.reels.bigsymbol[i].draw(g, i);
			dispHitline(g);
		} else if (state == 30 || state == 31 || state == 32 || state == 33
				|| state == 57 || state == 54 || state == 50 || state == 51
				|| state == 52 || state == 53 || state == 55 || state == 56) {
			g.drawPixmap(Assets.base, 68, 15, 100, 862,  181, 101, 181, 101);
			g.drawPixmap(Assets.base, 0, 0);
			dispextra();
			for (int i = 0; i < 9; i++) Settings.reels.draw(g, i, lampMusk);
			drawNumber(g, num2str(Settings.ctFreeGame,2),191,7);
			dispHitlineKAGE(g);
			for(int i = 0; i < 9; i++){
				for(int j = 0; j < 3; j++){
					Settings.reels.smallsymbol[i][j].draw(g, i, j);
				}
			}
			for(int i = 0; i < 9; i++)	Settings.reels.bigsymbol[i].draw(g, i);
			dispHitline(g);
		} else {
			g.drawRect(0, 0, 481, 321, 0xff000000);// black
			g.drawPixmap(Assets.base, 68, 15, 100, 862,  181, 101, 181, 101);
			g.drawPixmap(Assets.base, 0, 0);
			dispextra();
			for (int i = 0; i < 9; i++) Settings.reels.draw(g, i, lampMusk);
			dispHitlineKAGE(g);
			for(int i = 0; i < 9; i++){
				for(int j = 0; j < 3; j++){
					Settings.reels.smallsymbol[i][j].draw(g, i, j);
				}
			}
			for(int i = 0; i < 9; i++)	Settings.reels.bigsymbol[i].draw(g, i);
			dispHitline(g);

			// Both lamps cycle on lampMusk % 4: the left takes frame columns 0, 1, 2, 0 on rows 0,
			// 0, 0, 1, the right columns 1, 2, 0, 1 on rows 1, 1, 2, 2.
			if (lampEffect == true) {
				// win lamp
				g.drawPixmap(Assets.base, 0, 46,
						(lampMusk % 4 % 3) * 114 + 320, ((lampMusk % 4) / 3) * 97, 114, 97,
						114, 97);
				g.drawPixmap(Assets.base, 320 - 114, 46,
						320 + (1 - (lampMusk % 4 / 2) + (lampMusk % 4 % 2)) * 114, (lampMusk % 4 / 2) * 97 + 97, 114, 97,
						114, 97);
			}
			// lampMusk % 21 steps through 21 frames laid out six per row.
			if (crossbellEffect == true) {
				// bellcross
				g.drawPixmap(Assets.belleffect, 0, 320-180-32,
						(lampMusk % 21 % 6) * 160, (lampMusk % 21 / 6) * 138, 160, 138,
						320, 276);
			}
		}
		// Bingo marks form a 3×3 grid 16 px apart: entries 0-2 on the middle row, 3-5 above, 6-8
		// below.
		if(Settings.mydatas7bingoPos[0] != 0) g.drawPixmap(Assets.reel, 191, 425-16, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[1] != 0) g.drawPixmap(Assets.reel, 191+16, 425-16, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[2] != 0) g.drawPixmap(Assets.reel, 191+16*2, 425-16, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[3] != 0) g.drawPixmap(Assets.reel, 191, 425-32, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[4] != 0) g.drawPixmap(Assets.reel, 191+16, 425-32, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[5] != 0) g.drawPixmap(Assets.reel, 191+16*2, 425-32, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[6] != 0) g.drawPixmap(Assets.reel, 191, 425, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[7] != 0) g.drawPixmap(Assets.reel, 191+16, 425, 0, 400, 96, 50, 17, 11);
		if(Settings.mydatas7bingoPos[8] != 0) g.drawPixmap(Assets.reel, 191+16*2, 425, 0, 400, 96, 50, 17, 11);

		// Idle and ready show a different pair of button graphics from the other states.
		if (Settings.state == 1 || Settings.state == 0) {
			g.drawPixmap(Assets.base, 99, 423+20, 99+320, 423+20, 44, 38);
			g.drawPixmap(Assets.base, 271, 0, 320, 292,  50, 55);
		} else {
			g.drawPixmap(Assets.base, 0, 423+20, 320, 423+20, 50, 38);
			g.drawPixmap(Assets.base, 50, 443, 370, 443, 49, 38);
		}

		// WIN LAMP
		if ((lampMusk % 8  < 4)
		  && ((Settings.win - Settings.paid) != 0)
		  && (Settings.state == 1
		  || Settings.state == 0)) {
			g.drawPixmap(Assets.base, 186, 423+20, 506, 423+20, 61, 38);
		}
		if (autoFl == true) g.drawPixmap(Assets.base, 247, 387, 567, 387, 73, 33); // WIN LAMP (auto)
		// The BET lamp lights when a press of BET would change the bet, matching the two cases in
		// addBet.
		if ((Settings.state == 1 || Settings.state == 0)
		&& (Settings.reels.getReelKind(0) == 0)
				&& (betInit && Settings.bet > Settings._BET_MIN
				|| Settings.credit + Settings.win >= Settings.bet + Settings._BET_MIN))
			g.drawPixmap(Assets.base, 143, 423+20, 463, 423+20, 43, 38); // BET LAMP
		if ((lampMusk %8 < 4) && (Settings.state == 1))
			g.drawPixmap(Assets.base, 247, 420, 567, 420, 73, 60);	// WIN LAMP (start)
		Settings.credithelpup.draw(g);
		drawNumber(g,num2str(Settings.credit,8),62,402+25);
		drawNumber(g,num2str(Settings.bet,8),62,363+26);
		// Shows only the part of win not yet moved into credit.
		drawNumber(g,num2str(Settings.win - Settings.paid, 8),62,382+26);
		
		if((lampMusk/8)%2==0) drawNumber(g,num2str(Settings.ctBell,5),147,36);
		
		for(int i = 0; i < 20; i++){
			dcoin[i].draw(g);
		}
	    
	    // win
	    dispwin.draw(g);
	    
	    Settings.info.draw(g);

		bigwin.draw(g);

	    // ***** cover
		g.drawPixmap(Assets.base, 0,0, 662, 0, 320,480, 320,480);
		
		Settings.splash.draw(g);
	}

	public void dispHitline(Graphics g){
		if(Settings.win + Settings.originalWin == 0 || Settings.reels.linenum == 0) return;
		if(hitlinedisp_pt >= Settings.reels.linenum) hitlinedisp_pt = 0;
		int ln, j = 0;
		for(ln = 0; ln < 8; ln++){
			int fl = (Settings.reels.line[ln][2] | Settings.reels.line[ln][3] | Settings.reels.line[ln][4]) & 0x1ffe;
			if(fl != 0){
				if(j == hitlinedisp_pt) break;
				j++;
			}
		}
		int[] xy = lineZahyo[ln];
		g.drawLine(xy[0], xy[1], xy[2], xy[3], Color.argb(128 , 212, 212, 100));
	}

	/**
	 * Endpoints x1, y1, x2, y2 for the eight lines, indexed like Settings.reels.line: rows at y
	 * 252, 177 and 327, two diagonals, and columns at x 57, 160 and 263.
	 */
	private int[][] lineZahyo = new int[][]{
			// オリジナル線
		{57,252,263,252},
		{57,177,263,177},
		{57,327,263,327},
		{57,177,263,327},//大右下り斜め線
		{57,327,263,177},//大右上り斜め線
		{57,177,57,327},
		{160,177,160,327},
		{263,177,263,327}
	};

	/**
	 * Same line search as dispHitline, drawn 4 px down and right in translucent dark grey; present
	 * draws it before the symbols and dispHitline after them.
	 */
	public void dispHitlineKAGE(Graphics g){
		if(Settings.win + Settings.originalWin == 0 || Settings.reels.linenum == 0) return;
		if(hitlinedisp_pt >= Settings.reels.linenum) hitlinedisp_pt = 0;
		int ln, j = 0;
		for(ln = 0; ln < 8; ln++){
			int fl = (Settings.reels.line[ln][2] | Settings.reels.line[ln][3] | Settings.reels.line[ln][4]) & 0x1ffe;
			if(fl != 0){
				if(j == hitlinedisp_pt) break;
				j++;
			}
		}
		int[] xy = lineZahyo[ln];
		g.drawLine(xy[0]+4, xy[1]+4, xy[2]+4, xy[3]+4, Color.argb(32 , 64, 64, 64));
	}


	/**
	 * Each character takes a 9 px cell, with digit d read at offset 66 + 9d of the digit strip,
	 * e.g. '7' at 129.
	 */
	public void drawNumber(Graphics g, String s, int gx, int gy) {
		int length = s.length();
		for (int i = 0; i < length; i++) {
			int num = s.charAt(i);
			// a space leaves an empty digit cell
			if(num != 32) {
				g.drawPixmap(Assets.base, gx, gy, 66+(num-'0') * 9, 781,  9, 14);
			}
			gx += 9;
		}
	}

	/**
	 * Right-aligns by padding with spaces; longer numbers are not cut, e.g. num2str(42, 5) gives
	 * three spaces then 42, and num2str(123456, 2) stays 123456.
	 */
	public String num2str(int i, int length) {
		String text = i + "";
		while(text.length() < length) {
			text = " " + text;
		}
		return text;
	}	

	/**
	 * >>> 1 clears the sign bit, so the result runs from 0 to range - 1 for a positive range;
	 * rand(20) + 20 gives 20-39.
	 */
	private static int rand(int range) {
		return (rand.nextInt() >>> 1) % range;
	}
	
	/**
	 * The bet changes only on reel kind 0. The first press after a game with a raised bet resets
	 * it to _BET_MIN; later presses add _BET_MIN when credit plus win covers the larger bet, and a
	 * bet past _BET_MAX wraps back to _BET_MIN.
	 */
	private void addBet() {
		if (Settings.reels.getReelKind(0)
				!= 0) return;
		if (betInit == true) {
			betInit = false;
			if (Settings.bet != Settings._BET_MIN) {
				Settings.bet = Settings._BET_MIN;
				if (Settings.soundEnabled) Assets.se01.play(1);
			}
		} else if (Settings.credit + Settings.win >= Settings.bet + Settings._BET_MIN) {
			Settings.bet = Settings.addSettings(Settings.bet, Settings._BET_MIN);
			if (Settings.soundEnabled) Assets.se01.play(1);
		}
		if (Settings.bet < Settings._BET_MIN) Settings.bet = Settings._BET_MIN;
		if (Settings.bet > Settings._BET_MAX) Settings.bet = Settings._BET_MIN;
	}
	
	/**
	 * Stops all music and payout loops; resume restarts what the current state needs.
	 */
	@Override
	public void pause() {
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();
		Assets.pay3.stop();
	}
	 
	/**
	 * Reloads the base image, sets betInit again, relaunches every symbol still in flight with its
	 * own type, and restarts the music and label for the current state group; normal states get
	 * the WIN label back only when win is nonzero.
	 */
	@Override
	public void resume() {
		Settings.splash.set();
		LoadAsset();
		 if (Settings.bet != Settings._BET_MIN) betInit = true;
		 for(int j = 0; j < 9; j++){
			 for(int i = 0; i < 3; i++){
				if (Settings.reels.smallsymbol[j][i].isFlying())
					Settings.reels.smallsymbol[j][i].reflying(Settings.reels.smallsymbol[j][i].type);
			 }
		 }
		 for(int j = 0; j < 9; j++) {
			 if (Settings.reels.bigsymbol[j].isFlying())
				 Settings.reels.bigsymbol[j].reflying(Settings.reels.bigsymbol[j].type);
		}
		 switch(Settings.state){
		 	case 24:
			case 20:
		 	case 21:
			case 23:
				 dispwin.set("BONUS WIN");
				 if (Settings.soundEnabled) Assets.bgm5.play();
				 break;
			case 37:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 38:
				 dispwin.set("BELL BONUS");
				 if (Settings.soundEnabled) Assets.bgm7.play();
				 break;
			case 54:
			case 50:
			case 51:
			case 52:
			case 53:
			case 55:
				 dispwin.set("JOKER BONUS");
				 oddsselectobj.dispOn();
				 if (Settings.soundEnabled) Assets.bgm7.play();
				 break;
		 	case 16:
		 	case 14:
		 	case 10:
		 	case 11:
		 	case 12:
		 	case 13:
		 	case 15:
				if (Settings.soundEnabled) Assets.bgm3.play();
				break;
			default:
				if (Settings.win != 0) dispwin.set("WIN");
				break;
		}
	}

	@Override
	public void dispose() {
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();
		Assets.pay3.stop();
	}
}
