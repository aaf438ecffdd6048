package com.garberix.kxmmx;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Builds the pop-up dialogs shown during play. Every create method reassigns rWin, sWin,
 * sTranslucent, rMusic, rVol, sMusic and sVol, so these fields only ever refer to the most
 * recently built dialog.
 */
public class GameView extends PubLayer implements ActivityState {
	WYRect rBg;

	Sprite  sTranslucent;

	WYRect rWin;
	WYRect rMusic;
	WYRect rVol;
	Sprite  sWin;
	Sprite  sMusic;
	Sprite  sVol;

	/**
	 * Builds the add-steps dialog; its OK button calls addLife.
	 */
	public void createStepDialog() {
		// Horizontally centred: with ws.width 800 and fw 1, x = (800 - 430) / 2 = 185. The
		// vertical offset uses 350 while the height is 300, so the window sits 25*fw below true
		// centre.
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, ws.height / 2 - 350 * fw / 2, 430 * fw, 300 * fw);
		// Width and height are only 1*fw, so rHome.maxY() is 61*fw and rMusic below lands at y =
		// 96*fw.
		WYRect rHome = WYRect.make(46 * fw, 60 * fw, 1 * fw, 1 * fw);
		WYRect rRestart = WYRect.make(170 * fw, 60 * fw, 1 * fw, 1 * fw);
		// x is taken from ws.width: with 800 and fw 1, (800 - 160) / 2 - 20 = 300.
		WYRect rOk = WYRect.make((ws.width - 160 * fw) * 0.5f - 20*fw, 5*fw, 160 * fw, 90 * fw);
		WYRect rAdd = WYRect.make((rWin.size.width - 127 * fw) * 0.5f, rHome.maxY() + 20 * fw, 127 * fw, 46 * fw);
		// x starts 30*fw from the window's right edge with width 50*fw. The button therefore
		// overhangs the right side by 20*fw and the top by 10*fw.
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-40*fw, 50*fw, 50*fw);
		rMusic = WYRect.make(150 * fw, rHome.maxY() + 35 * fw, 1 * fw, 1 * fw);
		// rVol copies rMusic.minY(), so both icons share one y; moving rMusic vertically moves the
		// volume icon too.
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		//增加步数
		WYRect rTitle = WYRect.make((rWin.size.width - 210 * fw) * 0.5f, rWin.size.height - 115 * fw, 210 * fw, 50 * fw);
		WYRect rIco = WYRect.make((rWin.size.width - 86 * fw) * 0.9f-0*fw, rWin.size.height - 160 * fw, 86 * fw, 86 * fw);

		WYRect rTxt = WYRect.make((rWin.size.width - 308 * fw) * 0.5f, 60 * fw, 308 * fw, 36 * fw);
		WYRect rBody = WYRect.make((rWin.size.width - 360 * fw) * 0.5f, (rWin.size.height - 90*fw) * 0.5f, 360 * fw, 100 * fw);
		WYRect rNum = WYRect.make((rWin.size.width - 210 * fw) * 0.5f - 20 * fw, rWin.size.height - 60*fw, 240 * fw, 50 * fw);		
		
		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.buy_Addsteps),6);
		// rBg is not assigned anywhere in this class, so it must be set before any create method
		// runs. In all five dialogs the backdrop gets 5 and the window gets 6 as the last
		// argument.
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);	
		
		Texture2D tMusic;
		// The icon reflects PubSoundPool._music as it is when the dialog is built; nothing here
		// refreshes it afterwards.
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		

	    // The handler is looked up from the signature string. Renaming showWarningDialog or
	    // changing its parameter types means updating this text too. The int is 1 for home and 2
	    // for restart.
	    of_create_button(sWin, rHome, PubTexture2D
	        .make(PubTextureManager.dialog_home), new TargetSelector(this,
	        "showWarningDialog(float,int)", new Object[] { 0.0f, 1 }));
	    of_create_button(sWin, rRestart, PubTexture2D
	        .make(PubTextureManager.dialog_restart), new TargetSelector(this,
	        "showWarningDialog(float,int)", new Object[] { 0.0f, 2 }));		

		
		
		of_create_button(sWin, rOk, PubTexture2D
				.make(PubTextureManager.ok_but), new TargetSelector(this,
						"addLife(float)", new Object[] { 0.0f }));
		// Each dialog passes its own int to dialogClose: 5 here, 10 in the time dialog, and 1 in
		// the wind, double and life dialogs. Change a value only together with dialogClose.
		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 5 }));
		
		
	}


	
	/**
	 * Same layout as createStepDialog. Only the background texture, the rIco offset and width, the
	 * OK handler and the close code differ.
	 */
	public void createTimeDialog() {
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, ws.height / 2 - 350 * fw / 2, 430 * fw, 300 * fw);
		WYRect rHome = WYRect.make(46 * fw, 60 * fw, 1 * fw, 1 * fw);
		WYRect rRestart = WYRect.make(170 * fw, 60 * fw, 1 * fw, 1 * fw);
		WYRect rOk = WYRect.make((ws.width - 160 * fw) * 0.5f - 20*fw, 5*fw, 160 * fw, 90 * fw);
		WYRect rAdd = WYRect.make((rWin.size.width - 127 * fw) * 0.5f, rHome.maxY() + 20 * fw, 127 * fw, 46 * fw);
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-40*fw, 50*fw, 50*fw);
		rMusic = WYRect.make(150 * fw, rHome.maxY() + 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		//增加时间
		WYRect rTitle = WYRect.make((rWin.size.width - 210 * fw) * 0.5f, rWin.size.height - 115 * fw, 210 * fw, 50 * fw);
		// Shifted 10*fw further left and widened to 100*fw compared with the step dialog's rIco.
		WYRect rIco = WYRect.make((rWin.size.width - 86 * fw) * 0.9f-10*fw, rWin.size.height - 160 * fw, 100 * fw, 86 * fw);

		WYRect rTxt = WYRect.make((rWin.size.width - 308 * fw) * 0.5f, 60 * fw, 308 * fw, 36 * fw);
		WYRect rBody = WYRect.make((rWin.size.width - 360 * fw) * 0.5f, (rWin.size.height - 90*fw) * 0.5f, 360 * fw, 100 * fw);
		WYRect rNum = WYRect.make((rWin.size.width - 210 * fw) * 0.5f - 20 * fw, rWin.size.height - 60*fw, 240 * fw, 50 * fw);		
		
		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.buy_Addtime),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);	
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);

	    of_create_button(sWin, rHome, PubTexture2D
	        .make(PubTextureManager.dialog_home), new TargetSelector(this,
	        "showWarningDialog(float,int)", new Object[] { 0.0f, 1 }));
	    
	    of_create_button(sWin, rRestart, PubTexture2D.make(PubTextureManager.dialog_restart),
	        new TargetSelector( this, "showWarningDialog(float,int)", new Object[] { 0.0f, 2 }));		
		
		
		of_create_button(sWin, rOk, PubTexture2D
				.make(PubTextureManager.ok_but), new TargetSelector(this,
						"TimeOk(float)", new Object[] { 0.0f }));
		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 10 }));
		
		
	}	
	
	
	/**
	 * createWindDialog, createDoubleDialog and createLifeDialog share one layout. They differ only
	 * in the title and body textures and the OK handler.
	 */
	public void createWindDialog() {
		// Centred on both axes: with ws.height 480 and fw 1, y = (480 - 350) / 2 = 65.
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height-350*fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rOk = WYRect.make((ws.width - 220 * fw) * 0.5f - 20*fw, 45 * fw, 220 * fw, 90 * fw);
		// Starts 20*fw below the window top with height 50*fw, so the button overhangs the top by
		// 30*fw and the right side by 20*fw.
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-20*fw, 50*fw, 50*fw);
		
		WYRect rTitle = WYRect.make((ws.width - 210 * fw) * 0.5f - 20*fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw); 
		WYRect rBody = WYRect.make((ws.width - 250 * fw) * 0.5f - 20*fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rJCHBT = WYRect.make((ws.width - 300 * fw) * 0.5f - 20*fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rPrice = WYRect.make((ws.width - 200 * fw) * 0.5f - 20*fw, 25 * fw, 200 * fw, 15 * fw);

		// Here rMusic is placed at a fixed 35*fw rather than relative to rHome.
		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		of_create_label_sprite(sWin, rTitle, PubTexture2D.make(PubTextureManager.wind_title));
		of_create_label_sprite(sWin, rBody, PubTexture2D.make(PubTextureManager.wind_body));
		of_create_label_sprite(sWin, rJCHBT, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin, rPrice, PubTexture2D.make(PubTextureManager.price_10_Yuan));
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		of_create_button(sWin, rOk, PubTexture2D
		.make(PubTextureManager.btn_OK), new TargetSelector(this,
		"windOk(float)", new Object[] { 0.0f }));

		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 1 }));
		
		
	}

	
	
	/**
	 * Same as createWindDialog apart from the title, the body and the doubleOk handler.
	 */
	public void createDoubleDialog() {
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height-350*fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rOk = WYRect.make((ws.width - 220 * fw) * 0.5f - 20*fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-20*fw, 50*fw, 50*fw);
		
		WYRect rTitle = WYRect.make((ws.width - 210 * fw) * 0.5f - 20*fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw); 
		WYRect rBody = WYRect.make((ws.width - 250 * fw) * 0.5f - 20*fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rJCHBT = WYRect.make((ws.width - 300 * fw) * 0.5f - 20*fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rPrice = WYRect.make((ws.width - 200 * fw) * 0.5f - 20*fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		of_create_label_sprite(sWin, rTitle, PubTexture2D.make(PubTextureManager.double_title));
		of_create_label_sprite(sWin, rBody, PubTexture2D.make(PubTextureManager.double_body));
		of_create_label_sprite(sWin, rJCHBT, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin, rPrice, PubTexture2D.make(PubTextureManager.price_10_Yuan));
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		of_create_button(sWin, rOk, PubTexture2D
		.make(PubTextureManager.btn_OK), new TargetSelector(this,
		"doubleOk(float)", new Object[] { 0.0f }));

		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 1 }));
		
		
	}
	
	
	/**
	 * Same as createWindDialog apart from the title, the body and the lifeOk handler.
	 */
	public void createLifeDialog() {
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height-350*fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rOk = WYRect.make((ws.width - 220 * fw) * 0.5f - 20*fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-20*fw, 50*fw, 50*fw);
		
		WYRect rTitle = WYRect.make((ws.width - 210 * fw) * 0.5f - 20*fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw); 
		WYRect rBody = WYRect.make((ws.width - 250 * fw) * 0.5f - 20*fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rJCHBT = WYRect.make((ws.width - 300 * fw) * 0.5f - 20*fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rPrice = WYRect.make((ws.width - 200 * fw) * 0.5f - 20*fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		of_create_label_sprite(sWin, rTitle, PubTexture2D.make(PubTextureManager.life_title));
		of_create_label_sprite(sWin, rBody, PubTexture2D.make(PubTextureManager.life_body));
		of_create_label_sprite(sWin, rJCHBT, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin, rPrice, PubTexture2D.make(PubTextureManager.price_10_Yuan));
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		of_create_button(sWin, rOk, PubTexture2D
		.make(PubTextureManager.btn_OK), new TargetSelector(this,
		"lifeOk(float)", new Object[] { 0.0f }));

		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 1 }));
		
		
	}

}
