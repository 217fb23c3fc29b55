/*
 * Holds the whole game state as static fields that the screens and the reels read and write
 * directly, along with the shared reels, info panel, splash and credit-help objects. Counters grow
 * through addSettings, which caps them at the eight-digit limit. getbeaseOut turns the credit
 * counters into the payout rate that the reels' lotteries test. save and load move the state
 * through one private file as a fixed sequence of values, so both must handle the same fields in
 * the same order.
 */
package dp.android.Line8_9006;

import android.content.Context;

import dp.android.framework.FileIO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Settings {
	public static final int _BET_MIN = 1;
	public static final int _BET_MAX = 10;
	// the double-up stops at this win
	public static final int _NUM_DOUBLEMAX = 50000;
	// what 8 digits show
	static final int _NUM_MAX = 99999999;
	static final String FILE_NAME = ".line8_9006";

	public static int state = 0;
	/**
	 * A new player, or one with no save file, starts with 100 credits.
	 */
	public static int credit = 100;
	public static int bet = _BET_MIN;
	public static int win = 0;
	public static int paid = 0;
	public static int originalWin = 0;
	public static int doubleTry = 0;
	public static int ctFreeGame = 0;
	public static int ctHitContinue = 0;
	public static int ctBell = 0;
	public static int ctSymbol = 0;
	/**
	 * Set to 0, 1 or 2 by Reels9LibertyBell.chk3wild, from fewer than two, two, or three or more
	 * jokers on the reels.
	 */
	public static int nextCtFreegame = 0;
	public static int ctFreeGameOdds = 1;
	public static int flBonusKind = 0;
	public static int selectGirl = 0;
	public static boolean soundEnabled = true;
	public static long nextservicetime = 0;
	/**
	 * The mean frame time that BenchMark measures over 60 frames; it is saved so the measurement
	 * carries over to later starts.
	 */
	public static float averageDeltaTime = 0;

	// the frame's size and place on the screen, set by AndroidGame
	public static int m_toDispScaleW = 320;
	public static float m_toDispScaleH = 480;
	public static float m_dispOffH = 0;

	// 0 games, 1 credit in, 2 credit out, 3 winning games, 4 credit collected
	public static int[] datasNormal = new int[5];
	// 0 double-ups, 1 tries, 2 win, 3 extra win, 4 draw, 5 lose, 6 limit, 7 credit in, 8 credit out
	public static int[] datasDouble = new int[9];
	// 0 games, 1 credit out
	public static int[] datasBonusGame = new int[2];
	public static int[] datasScatterGame = new int[2];
	public static int[] datasWildGame = new int[2];
	public static int[] datasFreeGame = new int[3];
	/**
	 * Indexed by combination minus 10, covering the reels' 7 combinations 10..17.
	 */
	public static int[] datasAll7Yaku = new int[8];
	/**
	 * Indexed by combination 0..9; hitCheck adds one for each winning line.
	 */
	public static int[] datasAllYaku = new int[10];
	/**
	 * [0][k] counts winning lines that show picture kind k, where a joker cell counts as no
	 * picture; datasExtraYaku counts the same for the extra wins of a double-up.
	 */
	public static int[][] datasLineYaku = new int[1][12];
	public static int[][] datasExtraYaku = new int[1][12];
	public static int mydatas7bingo = 0;
	public static int mydataswinning7 = 0;
	public static int mydatassymbolcomplete = 0;
	public static int mydatasbellextend = 0;
	/**
	 * Set to 1 for each cell where a 7 stood on a winning line; a full line of these is a 7 bingo,
	 * and clrBingo resets all nine.
	 */
	public static int[] mydatas7bingoPos = new int[9];
	/**
	 * 1 for each picture kind that has won on a line; posBell marks the same way the cells where a
	 * bell won.
	 */
	public static int[] compHitPicture = new int[12];
	public static int[] posBell = new int[9];
	public static int[] numberMissionClr = new int[3];

	/**
	 * Created once, when the class loads, so every screen shares one set of reels and panels.
	 */
	public static Reels9LibertyBell reels = new Reels9LibertyBell();
	public static Info info = new Info();
	public static Splash splash = new Splash();
	public static CreditHelpUp credithelpup = new CreditHelpUp();

	public static int addSettings(int a, int b) {
		// The sum is taken as a long so that two large ints cannot wrap: 99999990 + 20 gives
		// 99999999.
		return (int) Math.min((long) a + b, _NUM_MAX);
	}

	public static int decSettings(int a, int b) {
		// The result never goes below zero: 5 - 8 gives 0.
		return Math.max(a - b, 0);
	}

	/**
	 * The payout rate in percent: all that was paid out against all that was bet, as My data
	 * shows it. 100 before any bet.
	 */
	public static int getbeaseOut() {
		// Credit bet in normal games plus credit put into double-ups, against everything paid out
		// below.
		long in = (long) datasNormal[1] + datasDouble[7];
		long out = (long) datasNormal[2] + datasDouble[8] + datasBonusGame[1]
				+ datasScatterGame[1] + datasWildGame[1];
		// With nothing bet yet the rate is 100, and no division by zero takes place.
		if (in == 0)
			return 100;
		// 100 * out is computed in long, and the division rounds down: 899 out against 1000 in
		// gives 89, which is under the 90 the lotteries test.
		return (int) (100 * out / in);
	}

	// every counter, as save and load write and read them
	static int[][] counters() {
		// Both save and load walk this list in this order. Adding an array at the end keeps an
		// older, shorter file readable up to that array; inserting one shifts every later value.
		return new int[][] { datasNormal, datasDouble, datasBonusGame, datasScatterGame,
				datasWildGame, datasFreeGame, datasAll7Yaku, datasAllYaku, datasLineYaku[0],
				datasExtraYaku[0], mydatas7bingoPos, compHitPicture, posBell, numberMissionClr };
	}

	public static void save(FileIO files, Context context) {
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(files.writeFile(FILE_NAME));
			// ctSymbol, ctFreeGameOdds, flBonusKind and selectGirl are not written, so they start
			// at their initial values on each launch.
			out.writeInt(state);
			out.writeInt(credit);
			out.writeInt(bet);
			out.writeInt(win);
			out.writeInt(paid);
			out.writeInt(originalWin);
			out.writeInt(doubleTry);
			out.writeInt(ctFreeGame);
			out.writeInt(ctHitContinue);
			out.writeInt(ctBell);
			out.writeInt(nextCtFreegame);
			out.writeBoolean(soundEnabled);
			out.writeFloat(averageDeltaTime);
			out.writeLong(nextservicetime);
			out.writeInt(mydatas7bingo);
			out.writeInt(mydataswinning7);
			out.writeInt(mydatassymbolcomplete);
			out.writeInt(mydatasbellextend);
			// The counters follow the single fields, one int for each element.
			for (int[] counter : counters())
				for (int v : counter)
					out.writeInt(v);
		} catch (IOException e) {
			// the game goes on unsaved
		} finally {
			try {
				// A failing close is ignored, just as a failing write is.
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}

	// a missing or short file leaves the rest at the values of a new player
	public static void load(FileIO files) {
		DataInputStream in = null;
		try {
			in = new DataInputStream(files.readFile(FILE_NAME));
			// Fields are read in the order save wrote them; if the file ends early, the fields
			// already read keep their new values.
			state = in.readInt();
			credit = in.readInt();
			bet = in.readInt();
			win = in.readInt();
			paid = in.readInt();
			originalWin = in.readInt();
			doubleTry = in.readInt();
			ctFreeGame = in.readInt();
			ctHitContinue = in.readInt();
			ctBell = in.readInt();
			nextCtFreegame = in.readInt();
			soundEnabled = in.readBoolean();
			averageDeltaTime = in.readFloat();
			nextservicetime = in.readLong();
			mydatas7bingo = in.readInt();
			mydataswinning7 = in.readInt();
			mydatassymbolcomplete = in.readInt();
			mydatasbellextend = in.readInt();
			for (int[] counter : counters())
				for (int i = 0; i < counter.length; i++)
					counter[i] = in.readInt();
		} catch (IOException e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}
}
