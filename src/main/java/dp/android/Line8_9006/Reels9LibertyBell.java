package dp.android.Line8_9006;

import android.graphics.Color;

import dp.android.framework.Graphics;

import java.util.Random;

/**
 * The nine reels of the 3x3 window, their lottery and the judging of the eight lines.
 *
 * Choices: _BET_MIN 1, _BET_MAX 10 and _NUM_DOUBLEMAX 50000 (Settings). A symbol is a bit: picture
 * kind k (0..11) is 1 << (k + 1), within 0x1ffe: 0 cherry, 1 orange, 2 plum, 3 melon, 4 grape,
 * 5 watermelon, 6 bar, 7 bell, 8 WM, 9 white 7, 10 blue 7, 11 red 7 (0x1000); the joker JK
 * (0x2000) is wild. Pay, in bets a line: cherry 1, orange 2, plum 3, melon 4, grape 5,
 * watermelon 8, bar 10, bell 3, WM 3, three jokers 50; red 777 100, blue 777 50, white 777 30,
 * three colours of 7 20, two red 7s 15, two blue 12, two white 10, 7s with a joker 10.
 * The normal strip (35) pays about 0.8 of the bet by itself, on 37 % of the games. The lottery
 * of a normal game gives, in 3000 games, 1 a 7 line, 10 a cross of bells, 15 a centre joker and
 * 10 a WM line, twice as often while the payout rate is under 90 %; the random stops never give
 * these by themselves.
 * Bell bonus games run on the bell strip (24, 10 bells).
 */
public class Reels9LibertyBell {
	/**
	 * JK is bit 13, outside the picture kinds, so yaku() can mask it out. SEVENS holds the bits of
	 * kinds 9 to 11.
	 */
	static final int JK = 0x2000, BELL = 0x100, WM = 0x200, SEVENS = 0x1c00;
	static final int H = 50;		// symbol height in reel.png and in the window
	static final int SPEED = 25;	// px a frame
	static final int STAGGER = 6;	// frames between two reels' stops

	/**
	 * Each entry is a symbol bit. A stopped reel shows entry pos / H.
	 */
	static final int[] STRIP = { 0x2, 0x4, 0x100, 0x2, 0x8, 0x2000, 0x2, 0x10, 0x4, 0x2, 0x1000, 0x8,
			0x2, 0x20, 0x100, 0x4, 0x2, 0x80, 0x2, 0x10, 0x200, 0x4, 0x2, 0x800, 0x8, 0x2, 0x40,
			0x100, 0x10, 0x2, 0x4, 0x2000, 0x20, 0x2, 0x400 };
	/**
	 * Ten of the 24 entries are bells, and index 0 is one of them.
	 */
	static final int[] BELL_STRIP = { 0x100, 0x2, 0x4, 0x100, 0x2, 0x100, 0x8, 0x100, 0x2, 0x4,
			0x100, 0x2, 0x100, 0x10, 0x100, 0x2, 0x4, 0x100, 0x2, 0x100, 0x8, 0x4, 0x100, 0x2 };
	// the row of each symbol bit in reel.png; row 8 is the small 7 of the bingo map
	static final int[] ROW = { 0, 0, 1, 2, 6, 7, 9, 10, 11, 12, 5, 4, 3, 13 };
	// the pay of each combination: 0..8 the kinds (datasAllYaku), 9 three jokers
	// (datasAllYaku[9]), 10..17 the 7s (datasAll7Yaku[0..7])
	static final int[] PAY = { 1, 2, 3, 4, 5, 8, 10, 3, 3, 50, 100, 50, 30, 20, 15, 12, 10, 10 };
	static final int[][] LINES = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 3, 1, 8 }, { 6, 1, 5 },
			{ 3, 0, 6 }, { 4, 1, 7 }, { 5, 2, 8 } };
	/**
	 * The middle row plus the centre column; cell 1 belongs to both.
	 */
	static final int[] CROSS = { 0, 1, 2, 4, 7 };
	// cells top row first: the reels stop in this order
	static final int[] ORDER = { 3, 4, 5, 0, 1, 2, 6, 7, 8 };
	static final int[] CELL_X = { 9, 112, 215 };
	static final int[] CELL_Y = { 215, 140, 290 };

	/**
	 * rControl sets this on every normal game. rWControl and rDControl leave it as it was.
	 */
	public static boolean reelpink = false;	// the lottery picked a feature

	public SmallSymbol[][] smallsymbol = new SmallSymbol[9][3];
	public BigSymbol[] bigsymbol = new BigSymbol[9];
	public DoubleSelectObj doubleselectobj = new DoubleSelectObj();
	// [0] the combination or -1, [1] its pay, [2..4] the symbols of the line's cells
	public int[][] line = new int[8][5];
	public int linenum = 0;

	/**
	 * A kind of 20 selects BELL_STRIP; any other value selects STRIP.
	 */
	int[] kind = new int[9];
	int[] pos = new int[9];		// px along the strip
	int[] round = new int[9];	// px run since the start
	int[] stop = new int[9];	// the index each reel stops on
	int[] cell = new int[9];	// the symbol each reel stops on
	/**
	 * Frames a stopping reel still waits before its turn. It goes negative while the reel runs on
	 * to its stop.
	 */
	int[] wait = new int[9];
	boolean[] spinning = new boolean[9];
	boolean[] stopping = new boolean[9];

	private static Random rand = new Random();

	public Reels9LibertyBell() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 3; j++)
				smallsymbol[i][j] = new SmallSymbol();
			bigsymbol[i] = new BigSymbol();
			// kind is still 0 at this point, so the first stops come from STRIP.
			setAt(i, rand(STRIP.length));
			pos[i] = stop[i] * H;
		}
		reelClr();
	}

	int[] strip(int i) {
		return kind[i] == 20 ? BELL_STRIP : STRIP;
	}

	static int row(int symbol) {
		return ROW[Integer.numberOfTrailingZeros(symbol)];
	}

	public void reelKindChg(int k) {
		for (int i = 0; i < 9; i++) {
			kind[i] = k;
			// Wraps pos into the new strip before the stop is read from it. Going from 35 to 24
			// entries, pos 1500 (index 30) becomes 300 (index 6).
			pos[i] %= strip(i).length * H;
			setAt(i, pos[i] / H);
		}
	}

	public int getReelKind(int i) {
		return kind[i];
	}

	// the bell bonus starts with a bell in every window
	public void bingobonusstartPos() {
		// Index 0 is a bell only on BELL_STRIP, so reelKindChg(20) must run before this.
		for (int i = 0; i < 9; i++) {
			pos[i] = 0;
			setAt(i, 0);
		}
	}

	/**
	 * Sets every reel running without choosing a stop. A reel only stops once a control method has
	 * called stopAll().
	 */
	private void start() {
		reelClr();
		for (int i = 0; i < 9; i++) {
			spinning[i] = true;
			stopping[i] = false;
			round[i] = 0;
		}
	}

	public void allStart() {
		start();
	}

	public void freeStart() {
		start();
	}

	public void doubleStart() {
		start();
	}

	/**
	 * True once every reel has run at least one full strip length since start.
	 */
	public boolean chkAllRound() {
		for (int i = 0; i < 9; i++)
			if (round[i] < strip(i).length * H)
				return false;
		return true;
	}

	public boolean chkReelAllStop() {
		for (int i = 0; i < 9; i++)
			if (spinning[i])
				return false;
		return true;
	}

	// once a frame: the reels run, and each stops on its symbol in turn
	public void reelControl() {
		for (int i = 0; i < 9; i++) {
			if (spinning[i]) {
				int len = strip(i).length * H;
				int step = SPEED;
				// The stagger counts down first. On the first frame that wait turns negative, the
				// reel jumps to one symbol before its stop, so it always lands exactly H px later,
				// on the second frame at SPEED 25.
				if (stopping[i] && --wait[i] < 0) {
					// at its turn the reel brings the symbol before its stop into the window
					if (wait[i] == -1)
						pos[i] = (stop[i] * H - H + len) % len;
					// Adding len keeps the distance positive across the strip's wrap.
					int left = (stop[i] * H - pos[i] + len) % len;
					if (left <= step) {
						step = left;
						spinning[i] = false;
						if (Settings.soundEnabled)
							Assets.stop01.play(1);
					}
				}
				pos[i] = (pos[i] + step) % len;
				// Counts every px run, including laps past one length, for chkAllRound.
				round[i] += step;
			}
			// Symbols animate whether the reel runs or not.
			for (int j = 0; j < 3; j++)
				smallsymbol[i][j].move();
			bigsymbol[i].move();
		}
	}

	void setAt(int i, int index) {
		stop[i] = index;
		cell[i] = strip(i)[index];
	}

	// reel i stops on a symbol sym, from a random place of its strip on
	void setStop(int i, int sym) {
		// sym must be on strip(i), or the scan never ends. BELL_STRIP has no joker, WM or 7s.
		int[] s = strip(i);
		int k = rand(s.length);
		while (s[k] != sym)
			k = (k + 1) % s.length;
		setAt(i, k);
	}

	private void randomStops() {
		for (int i = 0; i < 9; i++)
			setAt(i, rand(strip(i).length));
	}

	private void stopAll() {
		// Drops the lines left by judge(), so no line shows before hitCheck judges the final
		// stops.
		reelClr();
		for (int k = 0; k < 9; k++) {
			stopping[ORDER[k]] = true;
			// The k-th reel in ORDER waits k * 6 frames, so the last one (cell 8) waits 48 frames.
			wait[ORDER[k]] = k * STAGGER;
		}
	}

	/**
	 * Overwrites line and linenum. Combinations 10 and above are the 7 lines.
	 */
	private boolean hasFeature() {
		judge(8);
		for (int l = 0; l < 8; l++)
			if (line[l][0] >= 10)
				return true;
		return chkCrossBellHit() || chkCenterJKHit() != 0 || chkWMHit();
	}

	// the lottery of a normal game
	public void rControl() {
		// Under 90 % the range halves, so each feature comes twice as often: a 7 line is 1 in 1500
		// instead of 1 in 3000.
		int lot = rand(Settings.getbeaseOut() < 90 ? 1500 : 3000);
		int tries = 0;
		// At most 100 draws look for stops with no feature. After that the last draw stands.
		do {
			randomStops();
		} while (hasFeature() && ++tries < 100);
		int[] l = LINES[rand(8)];
		// Lots 0 to 35 are exactly the four features below.
		reelpink = lot < 36;
		if (lot < 1) {
			// Each cell gets a random white, blue or red 7, so mixed colours give the three-colour
			// or pair pay.
			for (int c : l)
				setStop(c, 0x400 << rand(3));
		} else if (lot < 11) {
			for (int c : CROSS)
				setStop(c, BELL);
		} else if (lot < 26) {
			setStop(1, JK);
		} else if (lot < 36) {
			for (int c : l)
				setStop(c, WM);
		}
		stopAll();
	}

	// free games; under 90 % the better of two draws stands
	public void rWControl() {
		randomStops();
		if (Settings.getbeaseOut() < 90) {
			// Kept so the first draw can be restored if the second pays less. On a tie the second
			// draw stands.
			int[] first = stop.clone();
			int pay = judge(8);
			randomStops();
			if (judge(8) < pay)
				for (int i = 0; i < 9; i++)
					setAt(i, first[i]);
		}
		stopAll();
	}

	// the double-up; at 100 % and over, a player's win is drawn once more
	public void rDControl() {
		randomStops();
		// p and d are compared by bit rank. There is only one redraw, and it may win again.
		if (Settings.getbeaseOut() >= 100
				&& getStopPic3(doubleselectobj.getp()) > getStopPic3(doubleselectobj.getd()))
			randomStops();
		stopAll();
	}

	// the combination of three symbols, or -1
	static int yaku(int a, int b, int c) {
		// Picture bits without the joker. None at all means three jokers (9).
		int any = (a | b | c) & ~JK;
		if (any == 0)
			return 9;
		// True when every picture present is a 7.
		if ((any & SEVENS) == any) {
			// Any joker among 7s pays combination 17, before the colour checks.
			if (((a | b | c) & JK) != 0)
				return 17;
			// A kind of 11 (red) gives 10, 10 (blue) gives 11 and 9 (white) gives 12.
			if (a == b && b == c)
				return 10 + 11 - kind(a);
			if (a != b && b != c && a != c)
				return 13;
			// The colour of the pair: red gives 14, blue 15 and white 16.
			return 14 + 11 - kind(a == b || a == c ? a : b);
		}
		// One picture kind, with jokers filling in. For example, cherry, JK, cherry gives 0.
		if (Integer.bitCount(any) == 1)
			return kind(any);
		return -1;
	}

	static int kind(int symbol) {
		return Integer.numberOfTrailingZeros(symbol) - 1;
	}

	// judges the first n lines of the stop; returns the pay in bets
	private int judge(int n) {
		int pay = 0;
		// n = 1 judges the middle row only. linenum ends as the number of winning lines.
		reelClr();
		for (int l = 0; l < n; l++) {
			int[] c = LINES[l];
			int y = yaku(cell[c[0]], cell[c[1]], cell[c[2]]);
			if (y < 0)
				continue;
			// a joker shows the picture it stands for; three of them the red 7
			int pics = pics(l);
			line[l][0] = y;
			line[l][1] = PAY[y];
			for (int j = 0; j < 3; j++)
				line[l][2 + j] = cell[c[j]] == JK ? JK | (pics != 0 ? pics : 0x1000) : cell[c[j]];
			linenum++;
			pay += PAY[y];
		}
		return pay;
	}

	// the pictures on line l, each once
	private int pics(int l) {
		// OR of the non-joker symbols; three jokers give 0.
		int pics = 0;
		for (int c : LINES[l])
			if (cell[c] != JK)
				pics |= cell[c];
		return pics;
	}

	public int hitCheck() {
		// Line pays are summed, then multiplied by the bet. At bet 3, a cherry line plus a plum
		// line (1 + 3) pays 12.
		int pay = judge(8) * Settings.bet;
		// Read before this game's 7s are marked, so mydatas7bingo counts only a newly completed
		// bingo.
		boolean bingo = chkBingo();
		for (int l = 0; l < 8; l++) {
			int y = line[l][0];
			if (y < 0)
				continue;
			if (y < 10)
				Settings.datasAllYaku[y] = Settings.addSettings(Settings.datasAllYaku[y], 1);
			else
				Settings.datasAll7Yaku[y - 10] = Settings.addSettings(Settings.datasAll7Yaku[y - 10], 1);
			int pics = pics(l);
			for (int k = 0; k < 12; k++) {
				// 2 << k is the bit of picture kind k.
				if ((pics & 2 << k) != 0) {
					Settings.datasLineYaku[0][k] = Settings.addSettings(Settings.datasLineYaku[0][k], 1);
					Settings.compHitPicture[k] = 1;
				}
			}
			for (int c : LINES[l]) {
				if (cell[c] == BELL)
					Settings.posBell[c] = 1;
				// The marks stay until clrBingo.
				if ((cell[c] & SEVENS) != 0)
					Settings.mydatas7bingoPos[c] = 1;
			}
		}
		if (!bingo && chkBingo())
			Settings.mydatas7bingo = Settings.addSettings(Settings.mydatas7bingo, 1);
		return pay;
	}

	/**
	 * The new win of a double-up: the player's picture over the dealer's doubles it, a win on the
	 * middle row doubles it and adds the line's pay, a draw keeps it and a loss takes it.
	 */
	public int doublehitCheck() {
		// Only the middle row, cells 0 to 2, counts here.
		int pay = judge(1) * Settings.bet;
		int p = getStopPic3(doubleselectobj.getp());
		int d = getStopPic3(doubleselectobj.getd());
		int outcome, newWin;
		// A higher picture wins before the line is checked, so the row pays only when p <= d. With
		// win 100, a cherry row and bet 2: p > d gives 200, and otherwise 200 + 2 = 202. Both are
		// capped at _NUM_MAX.
		if (p > d) {
			outcome = 2;
			newWin = Settings.addSettings(Settings.win, Settings.win);
		} else if (linenum != 0) {
			outcome = 3;
			newWin = Settings.addSettings(Settings.addSettings(Settings.win, Settings.win), pay);
			for (int k = 0; k < 12; k++)
				if ((pics(0) & 2 << k) != 0)
					Settings.datasExtraYaku[0][k] = Settings.addSettings(Settings.datasExtraYaku[0][k], 1);
		} else if (p < d) {
			outcome = 5;
			newWin = 0;
		} else {
			outcome = 4;
			newWin = Settings.win;
		}
		Settings.datasDouble[outcome] = Settings.addSettings(Settings.datasDouble[outcome], 1);
		return newWin;
	}

	// the rank of the picture on middle-row reel c
	public int getStopPic3(int c) {
		// Cherry ranks 1 and red 7 ranks 12. The joker's 13 outranks every picture.
		return Integer.numberOfTrailingZeros(cell[c]);
	}

	public void reelClr() {
		for (int l = 0; l < 8; l++) {
			line[l][0] = -1;
			for (int j = 1; j < 5; j++)
				line[l][j] = 0;
		}
		linenum = 0;
	}

	public boolean chkBellHit() {
		for (int l = 0; l < 8; l++)
			if (line[l][0] == 7)
				return true;
		return false;
	}

	// bells on the middle row and the centre column
	public boolean chkCrossBellHit() {
		return line[0][0] == 7 && line[6][0] == 7;
	}

	public boolean chkWMHit() {
		for (int l = 0; l < 8; l++)
			if (line[l][0] == 8)
				return true;
		return false;
	}

	public int chkCenterJKHit() {
		return cell[1] == JK ? 1 : 0;
	}

	public boolean chkWildHit() {
		for (int l = 0; l < 8; l++)
			if (line[l][0] >= 0 && ((line[l][2] | line[l][3] | line[l][4]) & JK) != 0)
				return true;
		return false;
	}

	public boolean chkHitall() {
		// All eight lines; judge() must have run.
		return linenum == 8;
	}

	public boolean chkBingo() {
		// True if any line's three cells are all marked on the bingo map.
		for (int[] l : LINES)
			if (Settings.mydatas7bingoPos[l[0]] != 0 && Settings.mydatas7bingoPos[l[1]] != 0
					&& Settings.mydatas7bingoPos[l[2]] != 0)
				return true;
		return false;
	}

	public void clrBingo() {
		for (int i = 0; i < 9; i++)
			Settings.mydatas7bingoPos[i] = 0;
	}

	// the jokers on the reels pick the joker bonus' 5, 7 or 20 free games
	public void chk3wild() {
		int n = 0;
		for (int i = 0; i < 9; i++)
			if (cell[i] == JK)
				n++;
		// Counts jokers in all nine cells, not along a line.
		Settings.nextCtFreegame = n >= 3 ? 2 : n == 2 ? 1 : 0;
	}

	private boolean isHit(int c) {
		for (int l = 0; l < 8; l++)
			if (line[l][0] >= 0 && (LINES[l][0] == c || LINES[l][1] == c || LINES[l][2] == c))
				return true;
		return false;
	}

	// reel i in its cell: the running strip, or the stopped symbol, lit in turn when it won
	public void draw(Graphics g, int i, int lampMusk) {
		int x = CELL_X[i % 3], y = CELL_Y[i / 3] + 12;
		int[] s = strip(i);
		if (spinning[i]) {
			// a is the index at the top of the cell and off the px past it. Symbol a slides down
			// by off and the next index fills the gap above it.
			int a = pos[i] / H, off = pos[i] % H;
			g.drawPixmap(Assets.reel, x, y + off, 0, row(s[a]) * H, 96, H - off);
			if (off > 0)
				g.drawPixmap(Assets.reel, x, y, 0, row(s[(a + 1) % s.length]) * H + H - off, 96, off);
			if (reelpink)
				g.drawRect(x, y, 96, H, Color.argb(96, 255, 64, 160));
		} else {
			// A winning cell shows the lit column at 96 for 4 of every 8 lampMusk counts.
			int lit = isHit(i) && lampMusk % 8 < 4 ? 96 : 0;
			g.drawPixmap(Assets.reel, x, y, lit, row(s[pos[i] / H]) * H, 96, H);
		}
	}

	private static int rand(int range) {
		// The shift clears the sign bit, giving 0 to range - 1. range must be above 0.
		return (rand.nextInt() >>> 1) % range;
	}
}
