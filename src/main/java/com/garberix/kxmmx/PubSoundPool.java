/*
 * Plays the game's audio through shared static state: a looping MediaPlayer for background music
 * and a SoundPool of short effects. preLoad must run first. It reads the music and sound
 * preferences, caches the AudioManager and the music stream's maximum volume, and loads each
 * effect into the pool. play swaps the background track after stopping the old one. playAction
 * fires an effect at a volume scaled to the current music-stream level.
 */
package com.garberix.kxmmx;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.wiyun.engine.utils.PrefUtil;

/**
 * 声音播放控制
 */
public class PubSoundPool {
	public static Context c = null;
	public static SoundPool spool = null;
	public static MediaPlayer mp = null;
	public static AudioManager mgr = null;

	/**
	 * Set only after the track has started, while ii_current_backmusic is set before start, so
	 * only that one keeps the id when start throws.
	 */
	public static int curr_play_id = 0;// 当前播放的音乐id
	/**
	 * _music gates play and _sound gates playAction; preLoad fills both from preferences that
	 * default to true. _ready becomes true only if every load in preLoad finished without an
	 * exception.
	 */
	public static boolean _music = false;
	public static boolean _ready = false;
	public static boolean _sound = false;
	public static float streamVolumeMax = 0f;

	/**
	 * 音效加载结果
	 */

	public static int sound_button_click = 0;// 按钮点中的声音
	public static int sound_select = 0;// 点选声音
	public static int sound_clear_same = 0;// 清除相同色彩砖块
	public static int sound_clear = 0;
	public static int sound_land1 = 0;
	public static int sound_land2 = 0;
	public static int sound_land3 = 0;
	public static int sound_land4 = 0;
	public static int sound_time = 0;
	public static int sound_addtime = 0;
	public static int sound_time_tension = 0;
	public static int sound_gamewin = 0;//胜利
	public static int sound_gamefail = 0;//失败
	public static int sound_gamepass = 0;//通过
	public static int sound_ready = 0;
	public static int sound_knock = 0;
	public static int sound_movedown = 0;
	public static int sound_good = 0;
	public static int sound_great = 0;
	public static int sound_isgreat = 0;
	public static int sound_excellent = 0;
	public static int sound_amazing = 0;
	public static int sound_unbelievable = 0;
	public static int sound_allclear = 0;
	public static int sound_youwin = 0;
	public static int sound_youlose = 0;
	public static int sound_choose = 0;
	public static int sound_target_achieved=0; //完成步骤限制的目标
	public static int sound_bonustime =0;
	public static int ii_current_backmusic = 0;//当前音乐

	public static boolean get_sound() {
		return _sound;
	}

	/**
	 * Stopping first keeps a single background player; any failure while creating or starting is
	 * caught and printed, and the old track stays stopped.
	 */
	public static void play(Context context, int id) {
		if (_music) {
			try {
				stop();
				mp = MediaPlayer.create(context, id);
				ii_current_backmusic = id;
				mp.setLooping(true);
				mp.start();
				curr_play_id = id;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static void playAction(int soundId) {
		if (get_sound()) {
			if (_ready && spool != null) {
				float sp = 0.8f;
				// Volume is the music stream's level over its maximum, e.g. level 9 of 15 gives
				// 0.6 on both channels; a maximum of 0 falls back to 0.8. Loop 0 plays once and
				// rate 1f is normal speed.
				if (streamVolumeMax > 0) {
					sp = mgr.getStreamVolume(AudioManager.STREAM_MUSIC)
							/ streamVolumeMax;
					spool.play(soundId, sp, sp, 0, 0, 1f);
					return;
				} else {
					sp = 0.8f;
				}
				spool.play(soundId, sp, sp, 0, 0, 1f);
			}
		}
	}

	public static void preLoad(Context context) {
		c = context;
		_music = PrefUtil.getBoolPref("music", true);
		_sound = PrefUtil.getBoolPref("sound", true);
		mgr = (AudioManager) c
				.getSystemService(Context.AUDIO_SERVICE);
		// Kept as a float so the division in playAction is not integer division: level 7 of 15
		// gives about 0.47 instead of 0.
		streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		boolean yc = true;
		try {
			// Up to 20 effects can sound at once. If any load throws, yc is cleared so _ready
			// stays false and playAction stays silent, though IDs loaded before the failure keep
			// their values.
			spool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
			sound_button_click = spool.load(c, R.raw.buttonsound, 0);//系统按钮音效
			sound_clear_same=spool.load(c, R.raw.super_colour_bomb1, 0);//相同色彩砖块消除
			sound_clear=spool.load(c, R.raw.bomb_sound1, 0);
			sound_land1=spool.load(c, R.raw.candy_land1, 0);
			sound_land2=spool.load(c, R.raw.candy_land2, 0);
			sound_land3=spool.load(c, R.raw.candy_land3, 0);
			sound_land4=spool.load(c, R.raw.candy_land4, 0);
			sound_addtime = spool.load(c,R.raw.sound_diamond_add_time,0);
			sound_time_tension = spool.load(c,R.raw.clock_tick,0);
			sound_gamewin = spool.load(c,R.raw.win,0); //胜利
			sound_gamefail = spool.load(c,R.raw.over,0); //失败
			sound_gamepass = spool.load(c,R.raw.sfx_pass,0); //通过
			sound_ready = spool.load(c,R.raw.readygo,0); 
			sound_movedown = spool.load(c,R.raw.movedown,0); 
			sound_good = spool.load(c,R.raw.good,0); 
			sound_great = spool.load(c,R.raw.great,0); 
			sound_excellent = spool.load(c,R.raw.excellent,0); 
			sound_amazing = spool.load(c,R.raw.amazing,0); 
			sound_unbelievable = spool.load(c,R.raw.unbelievable,0);
			sound_allclear = spool.load(c,R.raw.allclear,0);
			sound_youwin = spool.load(c,R.raw.youwin,0);
			sound_youlose = spool.load(c,R.raw.youlose,0);
			sound_choose = spool.load(c,R.raw.choose,0);
			sound_bonustime  = spool.load(c,R.raw.bonustime,0);
		} catch (Exception e) {
			yc = false;
		}
		_ready = yc;
		return;
	}

	/**
	 * The player is stopped and released, and mp is cleared until the next play.
	 * Exceptions from an invalid player state are ignored.
	 */
	public static void stop() {
		if (mp != null) {
			try {
				if (mp.isPlaying()) {
					mp.pause();
					mp.stop();
				}
				mp.release();
			} catch (Exception ex) {

			}
			mp = null;
		}
	}
}
