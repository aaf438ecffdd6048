package com.garberix.kxmmx;

import android.app.Activity;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Stage screen layer. It builds the counters, the pulsing shop and gift buttons, and the buy
 * dialogs. Layout values are scaled by fw/fh, and y is measured up from the bottom, so "ws.height
 * - n" sits near the top.
 */
public class GameStage extends PubLayer implements INodeVirtualMethods, ScrollableLayer.IScrollableLayerCallback, ActivityState{
	Label aStageInfo;
	
	
	GameManager g;
	MyShared mShared;
	
	AtlasLabel aMagic_number,aLife_number,aWind_number,aDouble_number;
	AtlasLabel aStar_number;
	
	WYRect rPoints_magic1_bg,rPoints_rainbow_bg,rPoints_wind_bg,rPoints_double_bg;
	WYRect rHeart,rLife_bg,rMagic_bg;
	WYRect raLife_number,raMagic_number,rastar_number;
	
	Sprite sHeart;
	Sprite sLifeDialog,sStarDialog;
	Button sGameshop,sGamegift,sGamegift_2,sGamegift_3;
	
	
	/**
	 * Replaces the aMagic_number and aLife_number labels made in createElement. Later setText
	 * calls reach only the newest labels, and the older ones stay in the layer unchanged.
	 */
	public void showAllMagic(){
		// Icons are 120*fw apart (x = 25, 145, 265, 385). Both sides use fw, so each stays square
		// even when fh differs.
		rPoints_magic1_bg = WYRect.make(25 * fw, 10 * fh, 70*fw, 70*fw);
		rPoints_rainbow_bg = WYRect.make(145 * fw, 10 * fh, 70*fw, 70*fw);
		rPoints_wind_bg = WYRect.make(265 * fw, 10 * fh, 70*fw, 70*fw);
		rPoints_double_bg =WYRect.make(385* fw, 10 * fh, 70*fw, 70*fw); 
		
		// Each count label starts 20*fw left of the icon in the same column.
		WYRect life_rect= WYRect.make(125 * fw, 60 * fh, 64*fw, 20*fh);
		WYRect magic_rect= WYRect.make(5 * fw, 60 * fh, 64*fw, 20*fh);
		WYRect wind_rect= WYRect.make(245 * fw, 60 * fh, 64*fw, 20*fh);
		WYRect double_rect= WYRect.make(365 * fw, 60 * fh, 64*fw, 20*fh);
		
		of_create_label_sprite(rPoints_magic1_bg, PubTexture2D.make(PubTextureManager.points_magic1_bg));
		of_create_label_sprite(rPoints_rainbow_bg, PubTexture2D.make(PubTextureManager.points_rainbow_bg));
		of_create_label_sprite(rPoints_wind_bg, PubTexture2D.make(PubTextureManager.points_wind_bg));
		of_create_label_sprite(rPoints_double_bg, PubTexture2D.make(PubTextureManager.points_double_bg));
		
		aMagic_number= of_create_atlasLabel(this, magic_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		aLife_number= of_create_atlasLabel(this, life_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		aWind_number= of_create_atlasLabel(this, wind_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		aDouble_number= of_create_atlasLabel(this, double_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		aMagic_number.setScale(0.6f);
		aLife_number.setScale(0.6f);
		aWind_number.setScale(0.6f);
		aDouble_number.setScale(0.6f);
		
		aLife_number.setText(String.format("%d",mShared.getLifeTotal()));
		aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));
		aWind_number.setText(String.format("%d", mShared.getWindTotal()));
		aDouble_number.setText(String.format("%d", mShared.getDoubleTotal()));
		
	}
	
	public void createElement(){
		
		
		WYRect rect_bg= WYRect.make(0,0,ws.width,ws.height);
		// The sizes here are 1*fw, so the sprite's final size depends on of_create_label_sprite
		// rather than on this rect.
		WYRect rect_top= WYRect.make(0,ws.height-88 *fw,1 * fw,1 * fw);
		rMagic_bg = WYRect.make(20*fw,ws.height-65 *fw,1 *fw,1 *fw);
		// Centred horizontally: with ws.width 480 and fw 1, x = (480 - 142) * 0.5 = 169.
		WYRect rect_star_bg = WYRect.make((ws.width - 142 * fw) * 0.5f, ws.height - 170 * fw, 142 * fw, 46 * fw);
		rLife_bg = WYRect.make(ws.width-142 *fw,rMagic_bg.minY(),1 *fw,1 *fw);
		
		// Full-screen backdrop at z 5, above the z 2 stage parts, and hidden until a dialog needs
		// it.
		sTranslucent = of_create_label_sprite(rect_bg,PubTexture2D.make(PubTextureManager.translucent_bg),5);
		sTranslucent.setVisible(false);
				
		raLife_number = WYRect.make(rLife_bg.midX()-25*fw,rLife_bg.midY()-12*fw,64*fw,24*fw);
		raMagic_number = WYRect.make(rMagic_bg.midX()-25*fw,rMagic_bg.midY()-12*fw,64*fw,24*fw);
		rastar_number = WYRect.make(rect_star_bg.midX() - 20 * fw,rect_star_bg.midY() - 15*fw, 70*fw, 30*fw);
		
		sHeart= of_create_label_sprite(rHeart,PubTexture2D.make("pic_none"), 100);
		
		
		of_create_label_sprite(rect_bg,PubTexture2D.make(PubTextureManager.stage_bg));
		
		
		
		of_create_label_sprite(rect_top,PubTexture2D.make(PubTextureManager.stage_top), 2);
		of_create_label_sprite(rect_star_bg,PubTexture2D.make(PubTextureManager.points_star_bg),2);
		of_create_label_sprite(rLife_bg,PubTexture2D.make(PubTextureManager.points_life_bg),2);
		of_create_label_sprite(rMagic_bg,PubTexture2D.make(PubTextureManager.points_magic_bg),2);
		
		
		aStar_number = of_create_atlasLabel(this, rastar_number, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		aLife_number = of_create_atlasLabel(this, raLife_number, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		aMagic_number = of_create_atlasLabel(this, raMagic_number, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		// At a scale of 0.01 these labels are created and their text kept current, but they draw
		// at a hundredth of their size.
		aLife_number.setScale(0.01f);
		aMagic_number.setScale(0.01f);
		
		aStar_number.setText(String.format("%d", mShared.getStarTotal()));
		
		aLife_number.setText(String.format("%d",mShared.getLifeTotal()));
		aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));
		
		
		
		
		// The shop and gift buttons exist only when this returns true. Otherwise sGameshop and the
		// sGamegift fields stay null, and any code that touches them must check for that.
		if(mShared.isOpenPoint((Activity)Director.getInstance().getContext())){
			
			
			
		WYRect shop_rect = WYRect.make(10 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		WYRect gift_rect = WYRect.make(130 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		WYRect gift2_rect = WYRect.make(ws.width-230 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		WYRect gift3_rect = WYRect.make(ws.width-110 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		
		WYRect moreGames_rect = WYRect.make(10 * fw, ws.height-260 * fh, 100 * fw, 100 * fh);
		
		
		// Fades opacity from 100 to 250 over 1 second, then the reverse brings it back down,
		// giving a 2-second pulse that repeats forever. Each button builds its own chain instead
		// of sharing one action instance.
		FadeTo fadeTo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo2 = (FadeTo) fadeTo.reverse().autoRelease();
	    RepeatForever repea = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo,fadeTo2).autoRelease()
	    ).autoRelease();
		
		// TargetSelector finds the handler by its signature string. Renaming the method or
		// changing its parameters breaks the button without any compile error, and the Object[]
		// must match the listed parameter types.
		sGameshop=of_create_button(shop_rect,PubTexture2D.make(PubTextureManager.game_shop),
				new TargetSelector(this, "openGameshopDialog(float)", new Object[]{0.f}));
		sGameshop.runAction(repea);
		
		
		FadeTo fadeTo7 = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo8 = (FadeTo) fadeTo7.reverse().autoRelease();
	    RepeatForever repea2 = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo7,fadeTo8).autoRelease()
	    ).autoRelease();
	    
		sGamegift=of_create_button(gift_rect,PubTexture2D.make(PubTextureManager.game_gift_2),
				new TargetSelector(this, "opengiftDayDialog(float)", new Object[]{0.f}));
	    sGamegift.runAction(repea2);
	     
		FadeTo fadeTo3 = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo4 = (FadeTo) fadeTo3.reverse().autoRelease();
	    RepeatForever repea3 = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo3,fadeTo4).autoRelease()
	    ).autoRelease();
		
		sGamegift_2=of_create_button(gift2_rect,PubTexture2D.make(PubTextureManager.game_gift),
				new TargetSelector(this, "opengiftLuckDialog(float)", new Object[]{0.f}));
		sGamegift_2.runAction(repea3);
	    
		FadeTo fadeTo5 = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo6 = (FadeTo) fadeTo5.reverse().autoRelease();
	    RepeatForever repea4 = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo5,fadeTo6).autoRelease()
	    ).autoRelease();
	    
		sGamegift_3=of_create_button(gift3_rect,PubTexture2D.make(PubTextureManager.game_gift_3),
				new TargetSelector(this, "opengiftLimitTimeDialog(float)", new Object[]{0.f}));
		sGamegift_3.runAction(repea4);
	    
		}
		// The dialogs are built whatever isOpenPoint returns.
		createMagicDialog();
		showPlayDialog();
		createStarDialog();
		
		createGameshop();
		createGamegift();
		createGamegift_Day();
		createGamegift_LimitTime();
		createGameCaidan();
		createGameCaidan_End();
		
		createBuyMagicDialog();
		createBuyLifeDialog();
		createBuyWindDialog();
		createBuyDoubleDialog();
		createBuyGift1Dialog();
		createBuyGift2Dialog();
		createBuyGift3Dialog();
	}
	
	
	/**
	 * Builds the full-version dialog and returns it still visible, unlike the other builders,
	 * which hide their dialogs. It also overwrites sFtitle, sFlogo and aStageInfo.
	 */
	public Sprite createGetFullDialog(){
		Sprite yourPointDialog = showBuyDialog();
		WYRect rect_title = WYRect.make((yourPointDialog.getWidth() - 190*fw)*0.5f, yourPointDialog.getHeight()-130*fw, 190*fw, 50*fw);
		WYRect rect_price = WYRect.make((yourPointDialog.getWidth() - 308*fw)*0.5f, 60*fw, 308*fw, 36*fw);
		// The 0.8 factor pushes the button right of centre. With a dialog width of 430*fw, x =
		// (430 - 123) * 0.8 = 245.6*fw.
		WYRect rect_ok = WYRect.make((yourPointDialog.getWidth() - 123*fw)*0.8f, rect_price.maxY()+10*fw, 123*fw, 46*fw);
		
		WYRect rect_logo = WYRect.make(60*fw, rect_ok.maxY()+20*fw, 86*fw, 86*fw);
		WYRect info_rect = WYRect.make(rect_logo.maxX()+15*fw, rect_logo.minY()+5*fw, 260*fw, 80*fw);
		
		WYRect close_rect = WYRect.make(yourPointDialog.getWidth()-50*fw, yourPointDialog.getHeight()-50*fw, 50*fw, 50*fw);
		
		sFtitle = of_create_label_sprite(yourPointDialog, rect_title, PubTexture2D.make(PubTextureManager.magic_title));
		
		sFlogo = of_create_label_sprite(yourPointDialog, rect_logo, PubTexture2D.make(PubTextureManager.dialog_magic));
		aStageInfo= of_create_label(yourPointDialog, info_rect, 12*fw,g.act.getString(R.string.str_buy_fullversion,4));
		aStageInfo.setColor(WYColor3B.make(252,224,1));
		
		of_create_button(yourPointDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "fullOk(float)", new Object[]{0.f}));
		
		// The int passed to dialogClose identifies the dialog being closed: 10 here, 20 for the
		// star dialog and 4 for the life dialog. Each dialog needs its own value.
		of_create_button(yourPointDialog, close_rect, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{0.f,10}));
		return yourPointDialog;
		
	}
	
	Sprite sTranslucent;
	Sprite sFtitle,sFlogo;
	public void createStarDialog(){
		sStarDialog = showBuyStarDialog();
		WYRect rect_star_t = WYRect.make((sStarDialog.getWidth() - 190*fw)*0.5f, sStarDialog.getHeight()-130*fw, 190*fw, 50*fw);
		WYRect rect_price = WYRect.make((sStarDialog.getWidth() - 308*fw)*0.5f, 60*fw, 308*fw, 36*fw);
		// This rect is based on ws.width, not on sStarDialog's width, so the button's position
		// inside the dialog changes with the screen width.
		WYRect rect_ok = WYRect.make((ws.width - 160*fw)*0.5f - 20 * fw, 5*fw, 160*fw, 90*fw);
		
		WYRect rect_life = WYRect.make(60*fw, rect_ok.maxY()+20*fw, 86*fw, 86*fw);
		WYRect info_rect = WYRect.make(rect_life.maxX()+10*fw, rect_life.minY()+15*fw, 260*fw, 80*fw);
		
		WYRect close_rect = WYRect.make(sStarDialog.getWidth()-30*fw, sStarDialog.getHeight()-40*fw, 50*fw, 50*fw);
		
		WYRect logo_mango_rect = WYRect.make((430*fw - 360*fw)*0.5f, (400*fw - 90*fw)*0.5f, 360*fw, 100*fw);
		WYRect mango_text = WYRect.make((ws.width - 100*fw)*0.85f - 50*fw,200*fw+10*fw, 120*fw, 120*fw);
		WYRect msg_rect = WYRect.make((430*fw - 210*fw)*0.5f-20*fw, (400*fw - 60*fw), 240*fw, 50*fw);
		
		
		of_create_button(sStarDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "StarOk(float)", new Object[]{0.f}));
		
		of_create_button(sStarDialog, close_rect, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{0.f,20}));
		
		sStarDialog.setVisible(false);
		
	}
	
	public void createLifeDialog(){
		sLifeDialog = showBuyDialog();
		
		WYRect rect_life_t = WYRect.make((sLifeDialog.getWidth() - 190*fw)*0.5f, sLifeDialog.getHeight()-130*fw, 190*fw, 50*fw);
		WYRect rect_price = WYRect.make((sLifeDialog.getWidth() - 308*fw)*0.5f, 60*fw, 308*fw, 36*fw);
		WYRect rect_ok = WYRect.make((sLifeDialog.getWidth() - 123*fw)*0.8f, rect_price.maxY()+10*fw, 123*fw, 46*fw);
		
		WYRect rect_life = WYRect.make(60*fw, rect_ok.maxY()+20*fw, 86*fw, 86*fw);
		WYRect info_rect = WYRect.make(rect_life.maxX()+10*fw, rect_life.minY()+15*fw, 260*fw, 80*fw);
		
		WYRect close_rect = WYRect.make(sLifeDialog.getWidth()-50*fw, sLifeDialog.getHeight()-50*fw, 50*fw, 50*fw);
		
		
		of_create_label_sprite(sLifeDialog, rect_life_t, PubTexture2D.make(PubTextureManager.life_title));
		of_create_label_sprite(sLifeDialog, rect_life, PubTexture2D.make(PubTextureManager.dialog_life));
		
		// Formats the message with 5 and 2, since Math.abs(-2) is 2. The text is yellow,
		// (252,224,1), as in the full-version dialog.
		of_create_label(sLifeDialog, info_rect, 11*fw,g.act.getString(R.string.str_buy_life,5,Math.abs(-2))).setColor(WYColor3B.make(252,224,1));
		
		of_create_button(sLifeDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "lifeOk(float)", new Object[]{0.f}));
		
		of_create_button(sLifeDialog, close_rect, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{0.f,4}));
		
		// Built hidden, so it appears only when something makes it visible.
		sLifeDialog.setVisible(false);
		
	}
}
