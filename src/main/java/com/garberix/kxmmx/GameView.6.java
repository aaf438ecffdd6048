package com.garberix.kxmmx;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Builds the shop and pause dialogs from sprites laid out in design units scaled by fw and fh,
 * inherited from PubLayer. Each create method overwrites rWin or rWin_fail, sWin or sWin_fail,
 * sTranslucent, rMusic, rVol, sMusic and sVol, so these fields only ever refer to the most
 * recently built dialog.
 */
public class GameView extends PubLayer implements ActivityState {

	WYRect rWin;
	WYRect rMusic;
	WYRect rVol;
	
	Sprite sWin;
	Sprite sTranslucent;
	
	
	WYRect rBg;
	
	WYRect rWin_fail;
	
	Sprite sWin_fail;
	
	Sprite sMusic;
	Sprite sVol;
	
	GameManager g;
	
	
	/**
	 * The shop window fills the whole screen. g must already be set before this runs, because it
	 * reads g.act and a null g throws here.
	 */
	public void createGameshop(){
		rWin = WYRect.make(0, 0, ws.width, ws.height);

		//---------------------------------商品购买区域-------------------------------------
		WYRect rMagicSale = WYRect.make(70*fw, 380*fw, 170*fw, 200*fw);
		WYRect rLifeSale = WYRect.make(260*fw, 380*fw, 170*fw, 200*fw);
		WYRect rWindSale = WYRect.make(70*fw, 150*fw, 170*fw, 200*fw);
		WYRect rDoubleSale = WYRect.make(260*fw, 150*fw, 170*fw, 200*fw);

		// The cancel button scales its vertical position and height by fh, while the other
		// rectangles here use fw for both axes. With fw = 1 and a 480-wide screen, x = 0.5 * (480
		// - 120) = 180.
		WYRect rCancel = WYRect.make(0.5f * (ws.width - 120*fw), 80*fh, 120*fw, 60*fh);

        WYRect rName_top = WYRect.make(0.5f * (rWin.size.width - 127*fw), rMagicSale.maxY()+20*fw, 127*fw, 46*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, rMagicSale.maxY()+35*fw, 1*fw, 1*fw);

        rVol = WYRect.make(250*fw, rMusic.minY(), 1*fw, 1*fw);
        //--------------------------------------------------------------------------------------------------

        WYRect rect_titl = WYRect.make(0.5f * (rWin.size.width - 210*fw), rWin.size.height - 115*fw, 1*fw, 1*fw);


		WYRect rect = WYRect.make(60*fw, 60*fw+ 60*fw, 1*fw, 1*fw);
		WYRect rect_dollar = WYRect.make(0.5f * (rWin.size.width - 308*fw), 60*fw, 1*fw, 1*fw);//美元
		WYRect rect2 = WYRect.make(60*fw+100*fw, 135*fw, 260*fw, 80*fw);
		
		// The window gets 6 and the backdrop gets 5. Keep the backdrop's value below the window's
		// whenever either one changes.
		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg) , 6);
		of_create_label_sprite(sWin, rect_titl,  PubTexture2D.make(PubTextureManager.life_title));
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		
		of_create_label_sprite(sWin,  rect,  PubTexture2D.make(PubTextureManager.dialog_life));

		Sprite shopWin = sWin;
		float gap = 12*fw;
		CandyActivity act = g.act;
		Object[] args = {5, Math.abs(-3)};

		// The texture is picked once from the sound flags at build time. The sprite does not
		// follow later changes to the flags by itself.
		sMusic = of_create_label_sprite(sWin, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));
		
		
		// TargetSelector looks up the callback by its signature string, so renaming buyOk or
		// changing its parameters breaks every one of these buttons. The float argument, 1f
		// through 4f, is the only thing that tells the four sale buttons apart.
		of_create_button(sWin, rMagicSale, PubTexture2D.make(PubTextureManager.magic_sale), new TargetSelector(this, "buyOk(float)", new Object[]{1f}));
		of_create_button(sWin, rLifeSale, PubTexture2D.make(PubTextureManager.life_sale), new TargetSelector(this, "buyOk(float)", new Object[]{2f}));
		of_create_button(sWin, rWindSale, PubTexture2D.make(PubTextureManager.wind_sale), new TargetSelector(this, "buyOk(float)", new Object[]{3f}));
		of_create_button(sWin, rDoubleSale, PubTexture2D.make(PubTextureManager.double_sale), new TargetSelector(this, "buyOk(float)", new Object[]{4f}));
		of_create_button(sWin, rCancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "toResume(float)", new Object[]{0f}));
	}
	
	
	
	
	void createPause(){
		// Centres a 430 by 350 panel on the screen. On a 480 by 800 screen with fw = 1, the panel
		// starts at (25, 225).
		rWin = WYRect.make(0.5f * (ws.width - 430*fw), 0.5f * (ws.height - 350*fw), 430*fw, 350*fw);

        WYRect rOK = WYRect.make(0.5f * (ws.width - 220*fw) - 20*fw, 45*fw, 220*fw, 90*fw);
        // Child rectangles are relative to the panel. The close button starts 30 from the right
        // edge and 20 from the top, and its size is 50, so it overhangs the corner by 20 to the
        // right and 30 above.
        WYRect rClose = WYRect.make(rWin.size.width - 30*fw, rWin.size.height - 20*fw, 50*fw, 50*fw);

        // The title is 70 high and sits 35 below the top, so it straddles the panel's top edge.
        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin.size.height - 35*fw, 280*fw, 70*fw);
        WYRect rect_bg = WYRect.make(0.5f * (ws.width - 380*fw) - 30*fw, rWin.size.height - 170*fw, 380*fw, 130*fw);
        WYRect rect__ = WYRect.make(0.5f * (ws.width - 300*fw) - 20*fw, rWin.size.height - 210*fw, 300*fw, 35*fw);
        WYRect rect__price = WYRect.make(0.5f * (ws.width - 200*fw) - 20*fw, 25*fw, 200*fw, 15*fw);

		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        of_create_label_sprite(sWin,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_giftLuck));
        of_create_label_sprite(sWin,  rect_bg,  PubTexture2D.make(PubTextureManager.giftLuck_body));
        of_create_label_sprite(sWin,  rect__,  PubTexture2D.make(PubTextureManager.jingcaihaobuting));
        of_create_label_sprite(sWin,  rect__price,  PubTexture2D.make(PubTextureManager.price_20_Yuan));

        // The int tells dialogClose which dialog and which button fired it. OK sends 40 and close
        // sends 41, and no other dialog here uses either code.
        of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 40}));
        of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 41}));
	}
	
	void createPause_2(){
		// Same centring as createPause, written as half height minus half panel height.
		rWin = WYRect.make(0.5f * (ws.width - 430*fw), ws.height/2 - 350*fw/2, 430*fw, 350*fw);

        WYRect rHome = WYRect.make(46*fw, 60*fw, 77*fw, 77*fw);
        // The restart and continue buttons reuse rHome's y, so the three buttons stay on one row.
        WYRect rRestart = WYRect.make(170*fw, rHome.minY(), 77*fw, 77*fw);
        WYRect rContinue = WYRect.make(297*fw, rHome.minY(), 77*fw, 77*fw);

        WYRect rName_top = WYRect.make(0.5f * (rWin.size.width - 127*fw), rHome.maxY() + 20*fw, 127*fw, 46*fw);

        WYRect rClose = WYRect.make(rWin.size.width - 30*fw, rWin.size.height - 20*fw, 50*fw, 50*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, rHome.maxY()+35*fw, 50*fw, 50*fw);

        // Volume shares the music button's y, so moving rMusic moves both buttons.
        rVol = WYRect.make(250*fw, rMusic.minY(), 50*fw, 50*fw);

        WYRect rect_titl = WYRect.make(0.5f * (rWin.size.width - 210*fw), rWin.size.height - 115*fw, 210*fw, 50*fw);


        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin.size.height - 35*fw, 280*fw, 70*fw);

        sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
        of_create_label_sprite(sWin,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_gameStop));

        of_create_label_sprite(sWin,  rect_titl,  PubTexture2D.make(PubTextureManager.pause_title));
        sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        sMusic = of_create_label_sprite(sWin, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
        sVol = of_create_label_sprite(sWin, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));

        of_create_button(sWin, rHome, PubTexture2D.make(PubTextureManager.dialog_home), new TargetSelector(this, "showWarningDialog(float,int)", new Object[]{0f, 1}));
        of_create_button(sWin, rRestart, PubTexture2D.make(PubTextureManager.dialog_restart), new TargetSelector(this, "showWarningDialog(float,int)", new Object[]{0f, 2}));
        of_create_button(sWin, rContinue, PubTexture2D.make(PubTextureManager.dialog_continue), new TargetSelector(this, "toResume(float)", new Object[]{0f}));
        // Close here sends code 1, while continue goes straight to toResume.
        of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 1}));
	}
	
	void createPause_3(){
		// The fail dialogs use their own rWin_fail and sWin_fail, so building one does not replace
		// sWin.
		rWin_fail = WYRect.make(0.5f * (ws.width - 430*fw), 0.5f * (ws.height - 350*fw), 430*fw, 350*fw);
		
		WYRect rClose = WYRect.make(430*fw - 30*fw, 350*fw-20*fw, 50*fw, 50*fw);
		WYRect rOK = WYRect.make(0.5f * (ws.width - 220*fw) - 20*fw, 45*fw, 220*fw, 90*fw);

        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin_fail.size.height - 35*fw, 280*fw, 70*fw);
        WYRect rect_bg = WYRect.make(0.5f * (ws.width - 380*fw) - 30*fw, rWin_fail.size.height - 170*fw, 380*fw, 130*fw);
        WYRect rect__ = WYRect.make(0.5f * (ws.width - 300*fw) - 20*fw, rWin_fail.size.height - 210*fw, 300*fw, 35*fw);
        WYRect rect__price = WYRect.make(0.5f * (ws.width - 200*fw) - 20*fw, 25*fw, 200*fw, 15*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, 35*fw, 1*fw, 1*fw);

        rVol = WYRect.make(250*fw, rMusic.minY(), 1*fw, 1*fw);
        //--------------------------------------------------------------------------------------------------

        sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
        sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        of_create_label_sprite(sWin_fail,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_giftLimitTime));
        of_create_label_sprite(sWin_fail,  rect_bg,  PubTexture2D.make(PubTextureManager.giftLimitTime_body));
        of_create_label_sprite(sWin_fail,  rect__,  PubTexture2D.make(PubTextureManager.jingcaihaobuting));
        of_create_label_sprite(sWin_fail,  rect__price,  PubTexture2D.make(PubTextureManager.price_30_Yuan));

        sMusic = of_create_label_sprite(sWin_fail, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
        sVol = of_create_label_sprite(sWin_fail, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));

        // OK sends 50 and close sends 51. createPause_4 builds the same layout but sends 70 and
        // 71, and that code is the only thing dialogClose gets to tell them apart.
        of_create_button(sWin_fail, rOK, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 50}));
        of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 51}));
        //---------------------------------------------------------------------------------------------------------------------

        sWin_fail.setVisible(false);
		// The panel and the backdrop start out hidden, and both have to be made visible together
		// to show the dialog.
		sTranslucent.setVisible(false);
	}
	
	void createPause_4(){
		// This matches createPause_3's layout, with the centring written differently.
		rWin_fail = WYRect.make(0.5f * (ws.width - 430*fw), ws.height/2 - 350*fw/2, 430*fw, 350*fw);

        WYRect rClose = WYRect.make(430*fw - 30*fw, 350*fw-20*fw, 50*fw, 50*fw);
        WYRect rOK = WYRect.make(0.5f * (ws.width - 220*fw) - 20*fw, 45*fw, 220*fw, 90*fw);

        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin_fail.size.height - 35*fw, 280*fw, 70*fw);
        WYRect rect_bg = WYRect.make(0.5f * (ws.width - 380*fw) - 30*fw, rWin_fail.size.height - 170*fw, 380*fw, 130*fw);
        WYRect rect__ = WYRect.make(0.5f * (ws.width - 300*fw) - 20*fw, rWin_fail.size.height - 210*fw, 300*fw, 35*fw);
        WYRect rect__price = WYRect.make(0.5f * (ws.width - 200*fw) - 20*fw, 25*fw, 200*fw, 15*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, 35*fw, 1*fw, 1*fw);

        rVol = WYRect.make(250*fw, rMusic.minY(), 1*fw, 1*fw);
        //--------------------------------------------------------------------------------------------------

        sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
        sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        of_create_label_sprite(sWin_fail,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_giftLimitTime));
        of_create_label_sprite(sWin_fail,  rect_bg,  PubTexture2D.make(PubTextureManager.giftLimitTime_body));
        of_create_label_sprite(sWin_fail,  rect__,  PubTexture2D.make(PubTextureManager.jingcaihaobuting));
        of_create_label_sprite(sWin_fail,  rect__price,  PubTexture2D.make(PubTextureManager.price_30_Yuan));

        sMusic = of_create_label_sprite(sWin_fail, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
        sVol = of_create_label_sprite(sWin_fail, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));

        of_create_button(sWin_fail, rOK, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 70}));
        of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 71}));
        //---------------------------------------------------------------------------------------------------------------------
        sWin_fail.setVisible(false);
		// Like createPause_3, this dialog is built hidden along with its backdrop.
		sTranslucent.setVisible(false);
	}


}
