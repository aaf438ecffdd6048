/*
 * Holds the game's shared constants as static fields: string codes for prop types, counts and
 * prices for free items, ids for moved status, dialogs, music and exchange modes, and a set of
 * string names. The only behaviour is getThreeRowcount, which derives a row count from a pass id
 * and falls back to slHSize_Tow for low ids. Most fields are final, but a few ints and every
 * String from SHARED_TABLE down are plain static and can be reassigned by any class at runtime.
 */
package com.garberix.kxmmx;

public class Constant {
	
	public static final int BELOWADDMAX_W = 4;

	public static final String PROPS_TYPE_GETFULL = "001";
	public static final String PROPS_TYPE_MAGIC = "002";
	public static final String PROPS_TYPE_LIFE = "003";
	public static final String PROPS_TYPE_STEP = "004";
	public static final String PROPS_TYPE_ACTSTAGE = "005";
	public static final String PROPS_TYPE_STAR = "008";
	
	public static final int ONE = 1;
	public static final int PROPS_MAGIC = 1;
	public static final int PROPS_LIFE = 2;
	
	public static final int slWidth = 5;
	
	public static final int slHSize_One = 6;
	public static final int slHSize_Tow = 8;
	private static int slHSize_There = 8;
	
	/**
	 * For passID above 110 this is (passID-70)/5 with integer division, so 111 gives 8, 115 gives
	 * 9 and 120 gives 10. At 110 and below it always returns 8 from slHSize_Tow. Negative or very
	 * large ids are not checked.
	 */
	public static int getThreeRowcount(int passID) {
		if(passID > 110) {
			return ((passID-30)-4*10)/5;
		}else{
			return slHSize_Tow;
		}
	}
	
	public static final int Free_STEP_NUMBER = 5;
	public static final int Free_MAGIC_NUMBER = 5;
	public static final int Free_LIFE_NUMBER = 5;
	public static final int Free_FULL_PRICE = 4;
	public static final int Free_OPENSTAGE_PRICE = 2;
	public static final int Free_LIFE_PRICE = -2;
	public static final int FREE_STEP_PRICE = -3;
	public static final int Free_MAGIC_PRICE = -3;

	public static final int MOVEDSTATUS_1 = 1;
	public static final int MOVEDSTATUS_2 = 2;
	public static final int MOVEDSTATUS_3 = 3;
	public static final int MOVEDSTATUS_4 = 4;
	
	public static final int DIALOG_PAUSE = 1;
	public static final int DIALOG_PASS = 2;
	public static final int DIALOG_FAILURE = 3;
	public static int DIALOG_3 = 3;
	public static final int DIALOG_LIFE = 4;
	public static final int DIALOG_STEPS = 5;
	public static final int DIALOG_OTHER = 6;
	public static final int DIALOG_MAGIC = 7;
	public static final int DIALOG_FULL = 10;
	public static final int life_tmp = -1;
	
	public static int MUSIC_1 = 1;
	public static int MUSIC_2 = 2;

	public static final int EXCHANGEMODE_START = 1;
	public static final int EXCHANGEMODE_FREE = 2;
	public static final int EXCHANGEMODE_SHARE = 3;

	/**
	 * From here down the Strings are not final, so changing one changes the name that every reader
	 * sees.
	 */
	public static String SHARED_TABLE = "MHTANGGUO-10";
	public static String LOAD = "LOAD";
	public static String MUSIC = "MUSIC";
	public static String SOUND = "SOUND";
	public static String GAME_LOAD = "GAME_LOAD";
	public static String GAME_FULL = "GAME_FULL";
	public static String MAGIC_NUMBER = "MAGIC_NUMBER";
	public static String LIFE_NUMBER = "LIFE_NUMBER";
	public static String WIND_NUMBER = "WIND_NUMBER";
	public static String DOUBLE_NUMBER = "DOUBLE_NUMBER";
	public static String YEAR_NUMBER = "YEAR_NUMBER";
	public static String MONTH_NUMBER = "MONTH_NUMBER";
	public static String DATE_NUMBER = "DATE_NUMBER";
	public static String CAIDAN_FLAG = "CAIDAN_FLAG";
	public static String TOTAL_SCORE = "TOTAL_SCORE";
	public static String BONUS_MAGIC = "BONUS_MAGIC";
	public static String STARS_NUMBER = "STARS_NUMBER";
	public static String FREE_NUMBER = "FREE_NUMBER";
	public static String MODE_TWO = "MODE_TWO";
	public static String MODE_ONE_STAR = "MODE_ONE_STAR";
	public static String MODE_TWO_STAR = "MODE_TWO_STAR";
	public static String MODE_THERE_STAR = "MODE_THERE_STAR";
	public static String MODE_THERE = "MODE_THERE";
	public static String THAER_DATA = "THAER_DATA";
}
