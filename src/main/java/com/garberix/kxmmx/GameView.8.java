package com.garberix.kxmmx;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

// 布局Dialog
public class GameView extends PubLayer implements ActivityState {
	GameManager g; // 指向GameManager
	AtlasLabel aWind_number, aMagic_number, aLife_number, aDouble_number;

	Sprite sTranslucent;
	Label acontext;
	WYRect rBg;
	// Dialog
	Sprite sWin, sWarning;
	WYRect rWin, rWarning;
	Sprite sBuyMagic, sBuyLife, sBuyWind, sBuyDouble;
	WYRect rBuyMagic, rBuyLife, rBuyWind, rBuyDouble;
	// ------------------------------------------------------
	// 创建购买步数Dialog
	void createStepsDialog(float pf) {
		// Centred horizontally; the bottom sits 175*fw below screen centre and the top 225*fw
		// above it. At fw = 1 on a 480x800 screen this gives x = 25, y = 225, 430 wide and 400
		// tall.
		rWin = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 400 * fw);
		WYRect rtitle = WYRect.make(0.5f * (rWin.size.width - 190 * fw), rWin.size.height - 130 * fw, 190 * fw,
				50 * fw);
		WYRect rContext = WYRect.make(0.5f * (rWin.size.width - 308 * fw), 60 * fw, 308 * fw, 36 * fw);
		WYRect rbutok = WYRect.make(0.5f * (ws.width - 160 * fw) - 20 * fw, 5 * fw, 160 * fw, 90 * fw);
		// Sits 20*fw above the top edge of the OK button, so moving or resizing rbutok moves this
		// icon and the text beside it.
		WYRect rsteps = WYRect.make(60 * fw, rbutok.maxY() + 20 * fw, 86 * fw, 86 * fw);
		// Starts 15*fw right of the icon and 15*fw above its bottom edge.
		WYRect rasteps = WYRect.make(rsteps.maxX() + 15 * fw, rsteps.minY() + 15 * fw, 260 * fw, 80 * fw);
		// A 50x50 square in the dialog's top-right corner.
		WYRect rClose = WYRect.make(rWin.size.width - 50 * fw, rWin.size.height - 50 * fw, 50 * fw, 50 * fw);

		// Within this class rBg is set only by the two help builders, so this overlay uses
		// whichever rectangle they last stored.
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg), 6);
		of_create_label_sprite(sWin, rtitle, PubTexture2D.make(PubTextureManager.steps_title));
		of_create_label_sprite(sWin, rsteps, PubTexture2D.make(PubTextureManager.dialog_steps));
		of_create_label_sprite(sWin, rContext, PubTexture2D.make("dialog_price3"));
		// Math.abs(-3) is 3, so the string is formatted with 5 and 3.
		of_create_label(sWin, rasteps, 13 * fw, g.act.getString(R.string.str_buy_step, 5, Math.abs(-3)))
				.setColor(WYColor3B.make(252, 224, 1));
		// TargetSelector finds the callback by this signature string, so renaming or re-typing
		// dialogClose breaks it at run time, not at compile time. The 5 is the value this dialog
		// passes; the help screens pass 20 and 21.
		of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this,
				"dialogClose(float,int)", new Object[] { 0f, 5 }));
		// 去购买！
		of_create_button(sWin, rbutok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyStepOK(float)", new Object[] { 0f }));
	}

	// 购买魔力-------------------------------
	public void createBuyMagicDialog() {
		// Height scales with fh while every other size scales with fw.
		rBuyMagic = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		// The buy dialogs use the translucent texture as their own background and are built
		// hidden.
		sBuyMagic = of_create_label_sprite(rBuyMagic, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyMagic, rtitle, PubTexture2D.make(PubTextureManager.dialog_magic));
		// acontext is overwritten by each buy dialog and keeps only the label created last.
		acontext = of_create_label(sBuyMagic, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_magic));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		// The float handed to buyOk and buyCancel tells the dialogs apart: magic 1, life 2, wind
		// 3, double 4. Keep the OK and cancel codes equal within a dialog.
		of_create_button(sBuyMagic, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 1f }));
		of_create_button(sBuyMagic, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 1f }));
		sBuyMagic.setVisible(false);
	}

	// 购买生命-------------------------------
	public void createBuyLifeDialog() {
		rBuyLife = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);

		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		sBuyLife = of_create_label_sprite(rBuyLife, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyLife, rtitle, PubTexture2D.make(PubTextureManager.dialog_life));
		acontext = of_create_label(sBuyLife, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_life));
		acontext.setColor(WYColor3B.make(252, 224, 1));

		of_create_button(sBuyLife, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 2f }));
		of_create_button(sBuyLife, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 2f }));
		sBuyLife.setVisible(false);
	}

	// 购买风扇-------------------------------
	public void createBuyWindDialog() {
		rBuyWind = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		sBuyWind = of_create_label_sprite(rBuyWind, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyWind, rtitle, PubTexture2D.make(PubTextureManager.dialog_wind));
		acontext = of_create_label(sBuyWind, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_wind));
		acontext.setColor(WYColor3B.make(252, 224, 1));

		of_create_button(sBuyWind, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 3f }));
		of_create_button(sBuyWind, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 3f }));
		sBuyWind.setVisible(false);
	}

	// 购买双倍-------------------------------
	public void createBuyDoubleDialog() {
		rBuyDouble = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		sBuyDouble = of_create_label_sprite(rBuyDouble, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyDouble, rtitle, PubTexture2D.make(PubTextureManager.dialog_double));
		acontext = of_create_label(sBuyDouble, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_double));
		acontext.setColor(WYColor3B.make(252, 224, 1));

		of_create_button(sBuyDouble, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 4f }));
		of_create_button(sBuyDouble, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 4f }));
		sBuyDouble.setVisible(false);
	}

	// 警告Dialog-------------------------------
	public void createWarningDialog() {
		// Centred on both axes. At fw = 1 on a 480x800 screen: x = 25, y = 278.
		rWarning = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 244 * fw), 430 * fw, 244 * fw);
		WYRect.make(40 * fw, 110 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(55 * fw, 28 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(230 * fw, 28 * fw, 123 * fw, 60 * fw);
		// Evaluates to x = 65*fw and y = 105*fw inside the warning sprite.
		WYRect context = WYRect.make(0.5f * (430 * fw - 300 * fw), 0.35f * (400 * fw - 100 * fw), 300 * fw, 100 * fw);
		sWarning = of_create_label_sprite(rWarning, PubTexture2D.make(PubTextureManager.dialog_warning_bg), 6);
		of_create_label_sprite(sWarning, context, PubTexture2D.make(PubTextureManager.game_exit));

		of_create_button(sWarning, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"warningOk(float)", new Object[] { 0f }));
		of_create_button(sWarning, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"warningCancel(float)", new Object[] { 0f }));
		sWarning.setVisible(false);
	}

	Button sGuide_button;
	WYRect rGuide;

	/**
	 * Replaces rWin, rBg, sWin and sTranslucent with full-screen versions, so later code that
	 * reads them sees this help screen. The four item-number labels must already exist, or the
	 * setScale calls fail.
	 */
	public void createGameHelp_0() {
		rWin = WYRect.make(0, 0, ws.width, ws.height);
		rBg = WYRect.make(0, 0, ws.width, ws.height);
		rGuide = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);
		WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 1 * fw, 1 * fw);
		WYRect rjian = WYRect.make(5 * fw, 120 * fh, 1 * fw, 1 * fh);
		WYRect rClose = WYRect.make(0, 0, ws.width, ws.height);

		// The factor 0.01 keeps this picture almost on the bottom edge.
		WYRect rluoli = WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);// 萝莉
		WYRect rbutdianwo = WYRect.make(0.85f * (ws.width - 150 * fw), 0.5f * (ws.height - 150 * fw), 150 * fw,
				150 * fw); // 点我开始按钮
		WYRect rimagegan = WYRect.make(0.5f * (ws.width - 430 * fw), 0.95f * (ws.height - 150 * fw), 430 * fw,
				120 * fw); // 关卡范例
		WYRect rimagehelp2 = WYRect.make(0.5f * (ws.width - 400 * fw), 0.72f * (ws.height - 120 * fw), 400 * fw,
				120 * fw); // 游戏教学能级
		// Both full-screen sprites use the translucent texture and are stacked over each other.
		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		// 把道具数字缩到几乎不可见
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
		of_create_button(sWin, rluoli, PubTexture2D.make(PubTextureManager.luoLi), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rbutdianwo, PubTexture2D.make(PubTextureManager.dianWo_continue), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagegan, PubTexture2D.make(PubTextureManager.guanqia_No1), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagehelp2, PubTexture2D.make(PubTextureManager.howToPlay), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		// This reference is replaced two statements later, so after the method sGuide_button holds
		// the full-window button, not the arrow.
		sGuide_button = of_create_button(sWin, rjian, PubTexture2D.make(PubTextureManager.jianTou),
				new TargetSelector(this, "doNothing(float)", new Object[] { 1f }));

		// 全窗口
		sGuide_button = of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.windowButtom),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 1f, 20 }));
	}

	/**
	 * Same setup as help 0 with different pictures, plus a blinking arrow. The item-number labels
	 * must already exist.
	 */
	public void createGameHelp_1() {
		rWin = WYRect.make(0, 0, ws.width, ws.height);
		rBg = WYRect.make(0, 0, ws.width, ws.height);
		rGuide = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);

		WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);
		WYRect rjian = WYRect.make(5 * fw, 120 * fh, 1 * fw, 1 * fh);
		WYRect rClose = WYRect.make(0, 0, ws.width, ws.height);

		WYRect rluoli = WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);// 萝莉
		WYRect rbutdianwo = WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw); // 点我开始按钮
		WYRect rimagegan = WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 430 * fw, 100 * fw); // 关卡范例
		WYRect rimagehelp2 = WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw,
				120 * fw); // 魔力图标

		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		// 把道具数字缩到几乎不可见
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
		of_create_button(sWin, rluoli, PubTexture2D.make(PubTextureManager.luoLi), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rbutdianwo, PubTexture2D.make(PubTextureManager.dianWo_continue), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagegan, PubTexture2D.make(PubTextureManager.guanqia_No3), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagehelp2, PubTexture2D.make(PubTextureManager.dialog_magic), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));

		/**
		 * 闪烁图片
		 */
		sGuide_button = of_create_button(sWin, rjian, PubTexture2D.make(PubTextureManager.jianTou), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));
		// Fades alpha from 100 to 250 over one second. The reverse goes back from 250 to 100, so
		// each blink cycle lasts two seconds and repeats without end.
		FadeTo fade = (FadeTo) FadeTo.make(1, 100, 250).autoRelease();
		RepeatForever Rep = (RepeatForever) RepeatForever.make(
				(Sequence) Sequence.make(fade, (FadeTo) fade.reverse().autoRelease()).autoRelease()).autoRelease();
		// The action must start here, before sGuide_button is reassigned to the full-window
		// button.
		sGuide_button.runAction(Rep);

		// 全窗口
		sGuide_button = of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.windowButtom),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 1f, 21 }));
	}
}
