package dp.android.Line8_9006;

import dp.android.framework.Music;
import dp.android.framework.Pixmap;
import dp.android.framework.Sound;

/**
 * Static holders shared by every screen. This class assigns none of them, so each field stays null
 * until it is set, and drawing or playing a null field throws.
 */
public class Assets {
	public static Pixmap reel, wakudai, fairy, fairyeffect, catmove;
	public static Pixmap asciismall, asciibig, info;
	public static Pixmap belleffect, bigbell, fontbell;
	public static Pixmap banner1, banner2, banner3;
	// base: the game screen's parts; datasbase: the picture of the title, shop, My data and other apps
	public static Pixmap base, datasbase;
	// drawn only by the parts that this version never starts
	public static Pixmap baseDouble, girl, obj;

	public static Music bgm1, bgm2, bgm3, bgm4, bgm5, bgm6, bgm7;
	public static Music pay1, pay2, pay3, pay4;

	public static Sound hit1, hit2, hit3, hit4, pay;
	public static Sound se01, se02, se03, se04, se05, se06;
	public static Sound start01, stop01;
	public static Sound fan1, fan2, fan3, fan4, fan5, fan6, fan7, fan8, fan9, fan10;
	public static Sound yokoku1, yokoku2, yokoku3, yokoku4, yokoku5, yokoku6;
	public static Sound reelround;
}
