package com.garberix.kxmmx;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * This excerpt of the game view's class covers the pause-dialog builders and the
 * effect-sprite setup. Its methods lay out the dialog rectangles, create the labels,
 * music and sound toggles and close buttons, and hide the dialog and effect sprites
 * until they are needed.
 */
public class GameView extends PubLayer implements ActivityState {

	WYRect rBg;
	WYRect rEffect;
	WYRect rMusic;
	WYRect rVol;
	WYRect rWin_fail;
	Sprite sEffect1;
	Sprite sEffect2;
	Sprite sEffect3;
	Sprite sEffect4;
	Sprite sEffect5;
	Sprite sEffect_pass;
	Sprite sEffect_time;
	Sprite sMusic;
	Sprite sTranslucent;
	Sprite sVol;
	Sprite sWin_fail;

	/**
	 * Builds the limit-time gift dialog and its backing layer, both hidden until shown. It
	 * overwrites rWin_fail, sWin_fail, sTranslucent, sMusic and sVol, so after any createPause_*
	 * call those fields refer to the last dialog built. ws, fw and rBg must already be set.
	 */
	void createPause_5() {

		// Centres a 430 by 350 box, scaled by fw, on the screen. With ws at 800 by 480 and fw at 1
		// it starts at (185, 65).
		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		// Placed from the dialog's own size rather than the screen's. With fw at 1 it sits at
		// (400, 330), near the dialog's top-right corner.
		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		// Child x positions derive from ws.width, while y positions derive from rWin_fail's
		// height. With ws.width at 800 and fw at 1 the title starts at x 240 and y 315.
		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		// The music and sound toggles are 1 by 1, scaled by fw. rVol takes rMusic's y, so moving
		// rMusic keeps both on one row.
		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		// z-order 6 puts the dialog above the translucent layer at 5.
		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		// Spans rBg rather than the dialog rectangle.
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLimitTime));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_30_Yuan));

		// The icon follows PubSoundPool._music (and sVol follows _sound) as it is when the dialog
		// is built. Nothing here updates it if the flag changes later.
		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		// 按钮代码交给 dialogClose 区分确定与关闭
		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 80 }));

		// dialogClose is named by a string, so the compiler does not catch a rename or a change to
		// its (float,int) signature. The boxed Float and Integer must keep matching it. Each
		// builder passes its own code pair, 80 and 81 here, and the pairs must stay distinct
		// across builders.
		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 81 }));

		// The labels and buttons are children of sWin_fail, so they are hidden along with it.
		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Same layout and textures as createPause_5, with codes 90 and 91.
	 */
	void createPause_6() {

		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLimitTime));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_30_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 90 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 91 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Luck gift variant: title, body and the 20-yuan price texture differ from createPause_5, and
	 * the codes are 92 and 93.
	 */
	void createPause_7() {

		// Gives the same value as the ws.height / 2.0f - 350 * fw / 2.0f form used in the other
		// builders.
		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLuck));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_20_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 92 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 93 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Same layout and textures as createPause_5, with codes 94 and 95.
	 */
	void createPause_8() {

		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLimitTime));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_30_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 94 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 95 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Same layout and textures as createPause_7, with codes 96 and 97.
	 */
	void createPause_9() {

		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLuck));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_20_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 96 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 97 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * 创建提示特效精灵, 初始隐藏.
	 */
	public void createPrompt() {

		// All seven effect sprites share rEffect and z-order 5, so they overlap in one spot.
		// rEffect must be set before this call.
		sEffect1 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_1), 5);
		sEffect2 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_2), 5);
		sEffect3 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_3), 5);
		sEffect4 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_4), 5);
		sEffect5 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_5), 5);

		sEffect_pass = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_pass), 5);
		sEffect_time = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_time), 5);

		// Each starts hidden, so none appears until other game code makes it visible.
		sEffect1.setVisible(false);
		sEffect2.setVisible(false);
		sEffect3.setVisible(false);
		sEffect4.setVisible(false);
		sEffect5.setVisible(false);

		sEffect_pass.setVisible(false);
		sEffect_time.setVisible(false);
	}


}
