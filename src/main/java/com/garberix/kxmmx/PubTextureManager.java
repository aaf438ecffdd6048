/*
 * Keeps the names of the game's textures in static fields and loads the textures behind them.
 * preLoad and loadHelp pass each key to make, which goes through getTexture: it builds the texture
 * with PubTexture2D, loads it at once and returns the key, so the fields end up holding Assets
 * keys rather than texture objects. Each loadX and unLoadX screen phase reports a start and a
 * finish to an optional ILoadMonitor set by setMonitor. Only the help pair also loads or unloads
 * textures, and unLoadHelp removes the same keys loadHelp made. get() hands out one shared
 * instance, and the static name fields are shared by every instance.
 */
package com.garberix.kxmmx;

import com.wiyun.engine.utils.ZwoptexManager;

public class PubTextureManager {

	/**
	 * Every name field holds the key given to make, which need not match the field name: stage_bg
	 * holds "gamestage_bg" and steps_title holds "dialog_steps_title". A field reads null until
	 * preLoad or loadHelp assigns it, so preLoad has to run before screens read these.
	 */
	public static String main_bg;
	public static String points_life_bg;
	public static String points_add;
	public static String game_exit;
	public static String main_title_top;
	public static String points_magic1_bg;
	public static String points_rainbow_bg;
	public static String points_wind_bg;
	public static String points_double_bg;
	public static String thumb;
	/**
	 * Filled by loadHelp with help_1 to help_7 at indices 0 to 6; unLoadHelp frees those textures
	 * but leaves these names in place.
	 */
	public static String help[];
	/**
	 * Indexed by tile colour as preLoad fills it: 0 is pic_none, then blue, green, purple, red and
	 * yellow at 1 to 5.
	 */
	public static String pictures[];
	public static String main_title;
	public static String main_start;
	public static String main_modifiers;
	public static String main_setting;
	public static String main_help;
	public static String call_number;
	public static String number2;
	public static String game_shop;
	public static String super_star;
	/**
	 * heng_pictures, su_pictures and shi_pictures get the same six keys as pictures, so after
	 * preLoad each index names the same texture in all four arrays.
	 */
	public static String heng_pictures[];
	public static String su_pictures[];
	public static String shi_pictures[];
	public static String pic_action;
	public static String game_help_0;
	public static String game_help_1;
	public static String game_help_2;
	public static String game_help_3;
	public static String game_help_4;
	public static String game_help_end;
	public static String dialog_home;
	public static String dialog_restart;
	public static String dialog_next;
	public static String windowButtom;
	public static String jianTou;
	public static String life_body;
	public static String magic_body;
	public static String wind_body;
	public static String double_body;
	public static String bonus_Magic;
	public static String introduction_Magic;
	public static String introduction_Life;
	public static String introduction_Wind;
	public static String introduction_Double;
	public static String use_Addsteps;
	public static String buy_Addsteps;
	public static String buy_Addtime;
	public static String buy_Gamestars;
	public static String textureBingdong; //冻住 冰冻 爆炸效果
	public static String bingdong;
	public static String pic_magic;
	public static String magic_use;
	public static String dianWo_continue;
	public static String luoLi;
	public static String dianWo_Magic;
	public static String jingcaihaobuting;
	public static String goodPlay;
	public static String howToPlay;
	public static String guanqia_No1;
	public static String guanqia_No2;
	public static String guanqia_No3;
	public static String guanqia_No4;
	public static String guanqia_No5;
	public static String particle_texture; // 砖块爆炸主图片
	public static String effects_add10s;
	public static String particle_light;
	public static String light_su;
	public static String light_heng;
	public static String magic_title;
	public static String magic_sale;
	public static String life_title;
	public static String life_sale;
	public static String wind_title;
	public static String wind_sale;
	public static String double_title;
	public static String double_sale;
	public static String particle_blik;
	public static String tile_start; // 消除方块颜色
	public static String tile_unfinished;
	public static String cancel_but;
	public static String ok_but;
	public static String ok_no_but;
	public static String jindu_bg;
	public static String jindu;
	public static String line1;
	public static String line2;
	public static String line3;
	public static String line4;
	public static String line5;
	public static String points_star;
	public static String points_number;
	public static String guid_panel_bg;
	public static String ready;
	public static String go;
	public static String points_magic_bg;
	public static String dialog_magic;
	public static String dialog_life;
	public static String dialog_wind;
	public static String dialog_double;
	public static String dialog_steps;
	public static String dialog_bg;
	public static String dialog_warning_bg;
	public static String dialog_continue;
	public static String dialog_play;
	public static String steps_title;
	public static String steps_tag;
	public static String steps_fiv;
	public static String dialog_close;
	public static String gameview_bg;
	public static String stage_bg;
	public static String stage_top;
	public static String score_bg;
	public static String points_star_bg;
	public static String steps_bg;
	public static String level_title;
	public static String points_level_bg;
	public static String points_targer_bg;
	public static String bg_block;
	public static String steps_demand_bg;
	public static String time_demand_bg;
	public static String prompt_bg;
	public static String prompt_context;
	public static String pass_title;
	public static String pass_score_bg;
	public static String failure_title;
	public static String pause_title;
	public static String selectPic;
	public static String game_effect_1;
	public static String game_effect_2;
	public static String game_effect_3;
	public static String game_effect_4;
	public static String game_effect_5;
	public static String game_effect_pass;
	public static String game_effect_time;
	public static String particle_baozha;
	public static String label_score;
	public static String btn_pause;
	public static String btn_play2;
	public static String button_play;
	public static String particle_menu;
	public static String signMore;
	public static String game_gift;
	public static String game_gift_2;
	public static String game_gift_3;
	public static String top_button;
	public static String setting_title;
	public static String points_star_not;
	public static String music_word;
	public static String sound_word;
	public static String button_vol;
	public static String button_music;
	public static String button_music_close;
	public static String button_vol_close;
	public static String sprite_start1;
	public static String price_8_Yuan;
	public static String price_10_Yuan;
	public static String price_20_Yuan;
	public static String price_30_Yuan;
	public static String translucent_bg;
	public static String btn_next;
	public static String btn_OK;
	public static String btn_vol;
	public static String btn_vol_close;
	public static String game_win_bg;
	public static String game_failure_bg;
	public static String star_max_bg;
	public static String star_max;
	public static String game_fail_1;
	public static String game_pause_bg;
	public static String btn_retry;
	public static String btn_menu;
	public static String btn_music;
	public static String btn_music_close;
	public static String btn_props_bg;
	public static String btn_props_heng;
	public static String btn_props_ice;
	public static String btn_props_magic;
	public static String btn_props_shi;
	public static String btn_props_su;
	public static String btn_props_time;

	/**
	 * game_center is not set by preLoad or loadHelp, so through these methods it stays null.
	 */
	public static String game_center; 

	public static String giftLuck_body;
	public static String title_giftLuck;
	public static String title_giftDay;
	public static String title_giftLimitTime;
	public static String giftDay_body;
	public static String giftLimitTime_body;
	public static String title_goToGame;
	public static String title_gameStop;
	public static String title_giftXinShou;
	public static String giftFirstPlay_body;
	public static String title_giftSignIn;
	public static String SignIn_1;
	public static String SignIn_2;
	public static String SignIn_3;
	public static String SignIn_4;
	public static String Caidan;
	public static String title_Caidan;
	public static String Caidan_01_Yuan;
	public static String Caidan_End;
	public static String gift_1;
	public static String gift_2;
	public static String gift_3;
	public static String gift_first_play_photo;
	public static String gift_free;
	public static String gift_free_title;
	public static String gift_free_photo;
	public static String gift_lucky_photo;
	
	/**
	 * Created on the first call to get() and returned by every later call.
	 */
	static PubTextureManager ptm = null;
	/**
	 * Per instance, unlike the static names; while it is null every phase runs without reporting
	 * anything.
	 */
	ILoadMonitor lm;

	/**
	 * Lazily creates the shared instance, so setMonitor on the returned object sets the monitor
	 * its phase methods report to.
	 */
	public static PubTextureManager get() {
		if (null == ptm) {
			ptm = new PubTextureManager();
		}
		return ptm;
	}

	/**
	 * Builds the texture through PubTexture2D.make, which marks it auto-released, and calls
	 * loadTexture on it at once; only the name comes back, so this class keeps no reference to the
	 * texture.
	 */
	String getTexture(String texture_name, boolean loadNow) {
		PubTexture2D.make(texture_name).loadTexture();

		return texture_name;

	}

	/**
	 * start and finish are reported back to back with LOAD, so a listener still receives the
	 * full pair of load events.
	 */
	public void loadGame() {
		if (null != lm) {
			lm.start(ILoadMonitor.LOAD);
		}
		if (null != lm)
			lm.finish(ILoadMonitor.LOAD);
	}

	/**
	 * start is reported before the eight textures are made and finish after them; if a make
	 * throws, finish is not reported.
	 */
	public void loadHelp() {
		if (null != lm) {
			lm.start(ILoadMonitor.LOAD);
		}
		// thumb is made here rather than in preLoad, so it reads null until the help phase has
		// run.
		thumb = make("thumb");
		help = new String[7];
		help[0] = make("help_1");
		help[1] = make("help_2");
		help[2] = make("help_3");
		help[3] = make("help_4");
		help[4] = make("help_5");
		help[5] = make("help_6");
		help[6] = make("help_7");
		if (null != lm) {
			lm.finish(ILoadMonitor.LOAD);
		}
	}

	/**
	 * Reports a load phase with LOAD, the same as loadGame.
	 */
	public void loadMain() {
		if (null != lm) {
			lm.start(ILoadMonitor.LOAD);
		}
		if (null != lm) {
			lm.finish(ILoadMonitor.LOAD);
		}
	}

	/**
	 * Like loadMain, this reports a LOAD start and finish and loads nothing.
	 */
	public void loadMain2() {
		if (null != lm) {
			lm.start(ILoadMonitor.LOAD);
		}
		if (null != lm)
			lm.finish(ILoadMonitor.LOAD);
	}

	/**
	 * Reports only the LOAD start and finish pair; stage_bg and stage_top are assigned in preLoad
	 * instead.
	 */
	public void loadStage() {
		if (null != lm) {
			lm.start(ILoadMonitor.LOAD);
		}
		if (null != lm) {
			lm.finish(ILoadMonitor.LOAD);
		}
	}

	/**
	 * Shorthand for getTexture with loadNow true; each call builds and loads a texture and returns
	 * its key unchanged, e.g. make("ok") returns "ok".
	 */
	String make(String texture_name) {
		return getTexture(texture_name, true);

	}

	/**
	 * Loads the shared textures for every screen in one pass, without reporting to the monitor.
	 * Keys repeated here, such as pic_none across the four colour arrays or game_shop twice, are
	 * made again on each call and store the same name.
	 */
	public void preLoad() {

		// Each line waits on its texture load, and an exception from any make ends the method,
		// leaving every field after it null.
		main_bg = make("main_bg");
		points_life_bg = make("points_life_bg");
		points_add = make("points_add");
		points_magic1_bg = make("points_magic1_bg");
		points_rainbow_bg = make("points_rainbow_bg");
		points_wind_bg = make("points_wind_bg");
		points_double_bg = make("points_double_bg");
		game_shop = make("game_shop");
		super_star = make("super_star");
		main_title_top = make("main_title_top");
		game_exit = make("game_exit");

		pictures = new String[7];
		pictures[0] = make("pic_none");
		pictures[1] = make("pic_blue");
		pictures[2] = make("pic_green");
		pictures[3] = make("pic_purple");
		pictures[4] = make("pic_red");
		pictures[5] = make("pic_yellow");

		heng_pictures = new String[6];
		heng_pictures[0] = make("pic_none");
		heng_pictures[1] = make("pic_blue");
		heng_pictures[2] = make("pic_green");
		heng_pictures[3] = make("pic_purple");
		heng_pictures[4] = make("pic_red");
		heng_pictures[5] = make("pic_yellow");

		su_pictures = new String[6];
		su_pictures[0] = make("pic_none");
		su_pictures[1] = make("pic_blue");
		su_pictures[2] = make("pic_green");
		su_pictures[3] = make("pic_purple");
		su_pictures[4] = make("pic_red");
		su_pictures[5] = make("pic_yellow");

		shi_pictures = new String[6];
		shi_pictures[0] = make("pic_none");
		shi_pictures[1] = make("pic_blue");
		shi_pictures[2] = make("pic_green");
		shi_pictures[3] = make("pic_purple");
		shi_pictures[4] = make("pic_red");
		shi_pictures[5] = make("pic_yellow");
		pic_action = make("pic_action");
		game_help_0 = make("game_help_0");
		game_help_1 = make("game_help_1");
		game_help_2 = make("game_help_2");
		game_help_3 = make("game_help_3");
		game_help_4 = make("game_help_4");
		game_help_end = make("game_help_end");
		dialog_home = make("dialog_home");
		dialog_restart = make("dialog_restart");
		dialog_next = make("dialog_next");

		windowButtom = make("windowButtom");
		// The stored key is all lower case, "jiantou", though the field is jianTou.
		jianTou = make("jiantou");
		bonus_Magic = make("bonus_Magic");
		introduction_Magic = make("introduction_Magic");
		introduction_Life = make("introduction_Life");
		introduction_Wind = make("introduction_Wind");
		introduction_Double = make("introduction_Double");
		use_Addsteps = make("use_Addsteps");
		buy_Addsteps = make("buy_Addsteps");
		buy_Addtime = make("buy_Addtime");
		// Here too the key differs from the field: textureBingdong holds "bingdongbaopo".
		textureBingdong = make("bingdongbaopo");
		bingdong = make("bingdong");
		pic_magic = make("pic_magic");

		magic_use = make("magic_use");

		pass_title = make("pass_title");
		pass_score_bg = make("pass_score_bg");

		failure_title = make("failure_title");

		pause_title = make("pause_title");

		gameview_bg = make("gameview_bg");

		score_bg = make("score_bg");
		steps_bg = make("steps_bg");
		level_title = make("level_title");
		bg_block = make("bg_block");

		star_max_bg = make("star_max_bg");
		star_max = make("star_max");

		prompt_bg = make("prompt_bg");
		prompt_context = make("prompt_context");
		btn_pause = make("btn_pause");
		game_shop = make("game_shop");

		btn_play2 = make("btn_play2");

		steps_title = make("dialog_steps_title");
		steps_tag = make("dialog_steps_tag");
		steps_fiv = make("steps_fiv");

		selectPic = make("selectionsss");

		game_effect_1 = make("game_effect_1");
		game_effect_2 = make("game_effect_2");
		game_effect_3 = make("game_effect_3");
		game_effect_4 = make("game_effect_4");
		game_effect_5 = make("game_effect_5");
		game_effect_pass = make("game_effect_pass");
		game_effect_time = make("game_effect_time");
		// The baozha key is made here as a plain texture and again at the end, when the baozha
		// sheet is registered with ZwoptexManager.
		particle_baozha = make("baozha");
		particle_texture = make("particletexture");
		effects_add10s = make("add10s");
		particle_blik = make("blik_particle");
		light_su = make("light2");
		light_heng = make("light1");

		jindu = make("jindu");
		jindu_bg = make("jindu_bg");
		ready = make("ready");
		go = make("go");

		dialog_steps = make("dialog_steps");

		main_title = make("main_title");
		main_start = make("main_start");
		main_modifiers = make("main_modifiers");
		main_setting = make("main_setting");
		main_help = make("main_help");
		call_number = make("call_number");
		setting_title = make("setting_title");

		music_word = make("music_word");
		sound_word = make("sound_word");

		sprite_start1 = make("sprite_start1");
		line1 = make("line1");
		line2 = make("line2");
		line3 = make("line3");
		line4 = make("line4");
		line5 = make("line5");
		points_magic_bg = make("points_magic_bg");
		points_number = make("points_number");
		game_gift = make("game_gift");
		game_gift_2 = make("game_gift_2");
		game_gift_3 = make("game_gift_3");
		title_giftLuck = make("title_giftLuck");
		giftLuck_body = make("giftLuck_body");
		jingcaihaobuting = make("jingcaihaobuting");
		btn_OK = make("btn_OK");
		price_20_Yuan = make("price_20_Yuan");
		magic_body = make("magic_body");
		life_body = make("life_body");
		wind_body = make("wind_body");
		double_body = make("double_body");
		price_8_Yuan = make("price_8_Yuan");
		price_10_Yuan = make("price_10_Yuan");
		price_30_Yuan = make("price_30_Yuan");
		title_giftDay = make("title_giftDay");
		title_giftLimitTime = make("title_giftLimitTime");
		giftDay_body = make("giftDay_body");
		giftLimitTime_body = make("giftLimitTime_body");
		
		title_goToGame = make("title_goToGame");
		title_gameStop = make("title_gameStop");
		title_giftXinShou = make("title_giftXinShou");
		giftFirstPlay_body = make("giftFirstPlay_body");
		title_giftSignIn = make("title_giftSignIn");
		SignIn_1 = make("SignIn_1");
		SignIn_2 = make("SignIn_2");
		SignIn_3 = make("SignIn_3");
		SignIn_4 = make("SignIn_4");
		signMore = make("signMore");
		Caidan = make("Caidan");
		title_Caidan = make("title_Caidan");
		Caidan_01_Yuan = make("Caidan_01_Yuan");
		Caidan_End = make("Caidan_End");
		gift_1 = make("gift_1");
		gift_2 = make("gift_2");
		gift_3 = make("gift_3");
		buy_Gamestars = make("buy_Gamestars");
		gift_first_play_photo = make("gift_first_play_photo");
		// The keys carry a game prefix the fields lack: "gamestage_bg" and "gamestage_top".
		stage_bg = make("gamestage_bg");
		stage_top = make("gamestage_top");
		points_star_bg = make("points_star_bg");
		points_star = make("points_star");
		points_star_not = make("points_star_not");
		points_level_bg = make("points_level_bg");
		// The field is spelled points_targer_bg while its key is "points_target_bg".
		points_targer_bg = make("points_target_bg");
		steps_demand_bg = make("steps_demand_bg");
		time_demand_bg = make("time_demand_bg");
		particle_menu = make("particle_menu");
		luoLi = make("luoLi");
		dianWo_continue = make("dianWo_continue");
		goodPlay = make("goodPlay");
		guanqia_No1 = make("guanqia_No1");
		guanqia_No2 = make("guanqia_No2");
		guanqia_No3 = make("guanqia_No3");
		guanqia_No4 = make("guanqia_No4");
		guanqia_No5 = make("guanqia_No5");
		dianWo_Magic = make("dianWo_Magic");
		howToPlay = make("howToPlay");

		dialog_bg = make("dialog_bg");
		// dialog_warning_bg gets the same key as dialog_bg, so both fields name one texture.
		dialog_warning_bg = make("dialog_bg");

		dialog_continue = make("dialog_continue");

		dialog_play = make("dialog_play");

		dialog_close = make("dialog_close");

		magic_title = make("magic_title");
		life_title = make("life_title");
		wind_title = make("wind_title");
		double_title = make("double_title");

		// The button fields use short keys: "ok" here, then "ok_no" for ok_no_but and "cancel" for
		// cancel_but.
		ok_but = make("ok");

		magic_sale = make("magic_sale");
		life_sale = make("life_sale");
		wind_sale = make("wind_sale");
		double_sale = make("double_sale");

		gift_free = make("gift_free");
		gift_free_title = make("gift_free_title");

		gift_free_photo = make("gift_free_photo");
		gift_lucky_photo = make("gift_lucky_photo");
		ok_no_but = make("ok_no");
		cancel_but = make("cancel");

		dialog_magic = make("dialog_magic");
		dialog_life = make("dialog_life");
		dialog_wind = make("dialog_wind");
		dialog_double = make("dialog_double");

		button_vol = make("button_vol");
		button_vol_close = make("button_vol_close");
		button_music = make("button_music");
		button_music_close = make("button_music_close");

		translucent_bg = make("translucent_bg");

		number2 = make("number2");
		{
			// Registers the baozha and heart frame sheets with ZwoptexManager, each under its own
			// key, with frame data from Assets.getRaw and the texture from PubTexture2D.make;
			// these textures skip getTexture, so loadTexture is not called on them here.
			ZwoptexManager.addZwoptex("baozha",
					Assets.getRaw("baozha"),
					false, PubTexture2D.make("baozha"));
			ZwoptexManager.addZwoptex("heart",
					Assets.getRaw("heart"),
					false, PubTexture2D.make("heart"));

		}

	}

	/**
	 * Replaces any earlier monitor, and passing null turns reporting off. A phase only reports to
	 * the monitor that was set before it starts.
	 */
	public void setMonitor(ILoadMonitor monitor) {
		lm = monitor;
	}

	/**
	 * Unload phases report UNLOAD, where load phases report LOAD.
	 */
	public void unLoadGame() {
		if (null != lm) {
			lm.start(ILoadMonitor.UNLOAD);
		}

		if (null != lm)
			lm.finish(ILoadMonitor.UNLOAD);
	}

	/**
	 * Reports an UNLOAD start and finish around removing the eight textures loadHelp made, using
	 * the same keys. thumb and help keep their names, which then point at keys whose textures are
	 * no longer cached until loadHelp runs again.
	 */
	public void unLoadHelp() {
		if (null != lm) {
			lm.start(ILoadMonitor.UNLOAD);
		}
		unMake("thumb");
		unMake("help_1");
		unMake("help_2");
		unMake("help_3");
		unMake("help_4");
		unMake("help_5");
		unMake("help_6");
		unMake("help_7");

		if (null != lm) {
			lm.finish(ILoadMonitor.UNLOAD);
		}
	}

	/**
	 * Reports only an UNLOAD start and finish pair; no texture is removed, so those from preLoad
	 * stay cached.
	 */
	public void unLoadMain() {
		if (null != lm) {
			lm.start(ILoadMonitor.UNLOAD);
		}

		if (null != lm) {
			lm.finish(ILoadMonitor.UNLOAD);
		}
	}

	/**
	 * Like unLoadMain, this reports the UNLOAD pair without removing any texture.
	 */
	public void unLoadStage() {

		if (null != lm) {
			lm.start(ILoadMonitor.UNLOAD);
		}

		if (null != lm) {
			lm.finish(ILoadMonitor.UNLOAD);
		}
	}

	/**
	 * Resolves the key through Assets and drops that path from the TextureManager cache by way of
	 * PubTexture2D.unMake.
	 */
	public void unMake(String texture_name) {
		PubTexture2D.unMake(texture_name);
	}
}
