/*
 * Keeps the game's persistent state in one private SharedPreferences file behind a lazily built
 * singleton. That state covers item counts, stars, mode flags, audio settings and a saved date.
 * Load must run at startup to seed defaults. Counters are read by the getX methods and raised by
 * the setX methods, which add to the stored value instead of replacing it. GiftProps and SameCont
 * compare a yyyy-MM-dd date from getSystemTime with the one last saved.
 */
package com.garberix.kxmmx;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyShared {
	private static MyShared myShared;
	private static SharedPreferences shared;

	/**
	 * The preferences are opened with the context of the first call; contexts passed later are
	 * ignored.
	 */
	public static MyShared getShared(Context context) {
		if (myShared == null) {
			shared = context.getSharedPreferences(
					Constant.SHARED_TABLE,
					Context.MODE_PRIVATE
					);
			
			myShared = new MyShared();
		}
		return myShared;
	}
	/**
	 * Returns true when the saved date matches time in all three parts; otherwise it saves time
	 * and returns false. So on a new day the first call gives false and later calls that day give
	 * true.
	 */
	public boolean GiftProps(String time){
		if(SameCont(time)>=3){
			return true;
		}else{
			this.setStartData(time);
			return false;
		}
	}
	/**
	 * Seeds defaults only while the LOAD flag is unset, then sets it. The return value is the flag
	 * as read before, so the first run returns false and later runs return true.
	 */
	public boolean Load(Context context){
		boolean isLoad = getLoadStatus();
		if (!isLoad) {
			// Key "1" is level 1 in the per-level booleans read by getSouLevel, so level 1 starts
			// set. A null string removes THAER_DATA, so getStartData returns null.
			shared.edit()
			.putBoolean(String.valueOf(Integer.valueOf(1)), true)
			.putBoolean(Constant.LOAD, !isLoad)
			.putBoolean(Constant.GAME_LOAD, false)
			
			.putInt(Constant.MAGIC_NUMBER, 0)
			.putInt(Constant.STARS_NUMBER, 0)
			.putInt(Constant.LIFE_NUMBER, 0)
			.putInt(Constant.WIND_NUMBER, 0)
			.putInt(Constant.DOUBLE_NUMBER, 0)
			.putInt(Constant.YEAR_NUMBER, 2015)
			.putInt(Constant.MONTH_NUMBER, 1)
			.putInt(Constant.DATE_NUMBER, 1)
			.putBoolean(Constant.CAIDAN_FLAG, true)
			.putLong(Constant.TOTAL_SCORE, 0)
			.putBoolean(Constant.BONUS_MAGIC, true)
			.putInt(Constant.FREE_NUMBER, 0)

			.putInt(Constant.MODE_ONE_STAR, 0)
			.putBoolean(Constant.MODE_TWO, false)
			.putInt(Constant.MODE_TWO_STAR, 0)
			.putBoolean(Constant.MODE_THERE, false)
			.putInt(Constant.MODE_THERE_STAR, 0)
			.putString(Constant.THAER_DATA, null)
			
			.commit();
			setLoadStatus();
		}
		return isLoad;
	}
	/**
	 * Counts matching year, month and day parts. Saved 2015-03-07 against 2015-03-08 gives 2,
	 * since only "08" fails to end with "07". With no saved date the count is 0.
	 */
	public int SameCont(String curr){
		String time = getStartData();
		if(time==null){
			return 0;
		}else{
			int cont=0;
			String[] currParts = curr.split("-");
			String[] startParts = time.split("-");
			for(int i=0;i<startParts.length;i++){
				if(currParts[i].endsWith(startParts[i])) cont++;
			}
			return cont;
		}
	}
	public int getFreeTotal() {
		return shared.getInt(Constant.FREE_NUMBER, 0);
	}
	public boolean getGameLoad() {
		return shared.getBoolean(Constant.GAME_LOAD, false);
	}
	public int getLevelStar(int lvl) {
		return shared.getInt("Star-"+lvl, 0);
	}
	public int getMagicTotal() {
		return shared.getInt(Constant.MAGIC_NUMBER, 0);
	}
	public int getLifeTotal() {
		return shared.getInt(Constant.LIFE_NUMBER, 0);
	}
	public int getWindTotal() {
		return shared.getInt(Constant.WIND_NUMBER, 0);
	}
	public int getDoubleTotal() {
		return shared.getInt(Constant.DOUBLE_NUMBER, 0);
	}
	public int getYear_LastTime() {
		return shared.getInt(Constant.YEAR_NUMBER, 0);
	}
	public int getMonth_LastTime() {
		return shared.getInt(Constant.MONTH_NUMBER, 0);
	}
	public int getDate_LastTime() {
		return shared.getInt(Constant.DATE_NUMBER, 0);
	}
	public boolean getCaidanFlag() {
		return shared.getBoolean(Constant.CAIDAN_FLAG, true);
	}
	public long getTotalScore() {
		return shared.getLong(Constant.TOTAL_SCORE, 0);
	}
	public boolean getBonusMagic() {
		return shared.getBoolean(Constant.BONUS_MAGIC, true);
	}
	public boolean getLoadStatus() {
		return shared.getBoolean(Constant.LOAD, false);
	}
	public int getMode_One_Star() {
		return shared.getInt(Constant.MODE_ONE_STAR, 0);
	}
	public boolean getMode_There() {
		return shared.getBoolean(Constant.MODE_THERE, false);
	}
	public int getMode_There_Star() {
		return shared.getInt(Constant.MODE_THERE_STAR, 0);
	}
	public boolean getMode_Two() {
		return shared.getBoolean(Constant.MODE_TWO, false);
	}
	public int getMode_Two_Star() {
		return shared.getInt(Constant.MODE_TWO_STAR, 0);
	}
	/**
	 * Music and sound default to on when never set.
	 */
	public boolean getMusic() {
		return shared.getBoolean(Constant.MUSIC, true);
	}
	public boolean getSouLevel(int lvl) {
		return shared.getBoolean(String.valueOf(lvl), false);
	}
	public boolean getSound() {
		return shared.getBoolean(Constant.SOUND, true);
	}
	public int getStarTotal() {
		return shared.getInt(Constant.STARS_NUMBER, 0);
	}
	public String getStartData() {
		return shared.getString(Constant.THAER_DATA, null);
	}
	public String getSystemTime() {
		Date dt = new Date();
		// Zero-padded months and days keep each part two digits long, as in 2015-03-07, so
		// SameCont compares parts of equal length.
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
		return sdformat.format(dt);
	}

	public boolean isFullVersion() {
		return false;
	}

	public boolean isOpenPoint(Activity activity) {
		return true;
	}

	public void openFullVersion() {
		shared.edit().putBoolean(Constant.GAME_FULL, true).commit();
	}
	/**
	 * Like the other count setters, this adds free to the stored total: 3 stored plus
	 * setFreeTotal(2) leaves 5. A negative argument lowers the total.
	 */
	public void setFreeTotal(int free) {
		int a = shared.getInt(Constant.FREE_NUMBER, 0);
		shared.edit().putInt(Constant.FREE_NUMBER, a+free).commit();
	}
	public void setGameLoad() {
		shared.edit().putBoolean(Constant.GAME_LOAD, true).commit();
	}

	/**
	 * Star counts per level are overwritten, not added, under the key "Star-" plus the level.
	 */
	public void setLevelStar(int i, int star) {
		shared.edit().putInt("Star-"+i, star).commit();
	}
	public void setMagicTotal(int num) {
		int a = shared.getInt(Constant.MAGIC_NUMBER, 0);
		shared.edit().putInt(Constant.MAGIC_NUMBER, a+num).commit();
	}
	public void setLifeTotal(int num) {
		int a = shared.getInt(Constant.LIFE_NUMBER, 0);
		shared.edit().putInt(Constant.LIFE_NUMBER, a+num).commit();
	}
	public void setWindTotal(int num) {
		int a = shared.getInt(Constant.WIND_NUMBER, 0);
		shared.edit().putInt(Constant.WIND_NUMBER, a+num).commit();
	}
	public void setDoubleTotal(int num) {
		int a = shared.getInt(Constant.DOUBLE_NUMBER, 0);
		shared.edit().putInt(Constant.DOUBLE_NUMBER, a+num).commit();
	}
	public void setYear_Now(int num) {
		shared.edit().putInt(Constant.YEAR_NUMBER, num).commit();
	}
	public void setMonth_Now(int num) {
		shared.edit().putInt(Constant.MONTH_NUMBER, num).commit();
	}
	public void setDate_Now(int num) {
		shared.edit().putInt(Constant.DATE_NUMBER, num).commit();
	}	
	/**
	 * Clears the flag that getCaidanFlag reports as true until this is called.
	 */
	public void setCaidanFlag() {
		shared.edit().putBoolean(Constant.CAIDAN_FLAG, false).commit();
	}
	/**
	 * The running total is stored as a long, while each increment is an int.
	 */
	public void setTotalScore(int num) {
		long a = shared.getLong(Constant.TOTAL_SCORE, 0);
		shared.edit().putLong(Constant.TOTAL_SCORE, a+num).commit();
	}
	public void setBonusMagic() {
		shared.edit().putBoolean(Constant.BONUS_MAGIC, false).commit();
	}
	public void setLoadStatus() {
		shared.edit().putBoolean(Constant.LOAD, true).commit();
	}
	public void setMode_One_Star(int num) {
		int a = shared.getInt(Constant.MODE_ONE_STAR, 0);
		shared.edit().putInt(Constant.MODE_ONE_STAR, a+num).commit();
	}
	public void setMode_There() {
		shared.edit().putBoolean(Constant.MODE_THERE, true).commit();
	}
	public void setMode_There_Star(int num) {
		int a = shared.getInt(Constant.MODE_THERE_STAR, 0);
		shared.edit().putInt(Constant.MODE_THERE_STAR, a+num).commit();
	}
	public void setMode_Two() {
		shared.edit().putBoolean(Constant.MODE_TWO, true).commit();
	}
	public void setMode_Two_Star(int num) {
		int a = shared.getInt(Constant.MODE_TWO_STAR, 0);
		shared.edit().putInt(Constant.MODE_TWO_STAR, a+num).commit();
	}
	public void setMusic(boolean bool) {
		shared.edit().putBoolean(Constant.MUSIC, bool).commit();
	}
	public void setSouLevel(int lv) {
		shared.edit().putBoolean(String.valueOf(lv), true).commit();
	}
	public void setSound(boolean bool) {
		shared.edit().putBoolean(Constant.SOUND, bool).commit();
	}
	public void setStarTotal(int number) {
		int a = shared.getInt(Constant.STARS_NUMBER, 0);
		shared.edit().putInt(Constant.STARS_NUMBER, a+number).commit();
	}
	/**
	 * Overwrites the date that GiftProps and SameCont compare against.
	 */
	public void setStartData(String time) {
		shared.edit().putString(Constant.THAER_DATA, time).commit();
	}
	/**
	 * Returns an empty string, not null, for an absent key.
	 */
	public String getStr(String string) {
		return shared.getString(string, "");
	}
}
