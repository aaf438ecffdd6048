package com.garberix.kxmmx;

import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Layer that builds the in-game shop and the gift and egg purchase dialogs. Each builder lays a
 * dialog sprite over a full-screen translucent sprite and leaves both hidden, except
 * createGamegift_LimitTime_stage.
 */
public class GameStage extends PubLayer implements ActivityState, INodeVirtualMethods, ScrollableLayer.IScrollableLayerCallback{
	WYRect rBg,rBg2,rBg3,rBg4,rBg5,rWin_Caidan,
	rWin_gameShop,rWin_giftLuck,rWin_giftDay,rWin_giftLimitTime;
	Sprite sWin_gameShop,sTranslucent,sTranslucent2
	,sTranslucent3,sTranslucent4, sWin_giftLuck,sWin_giftDay, sWin_giftLimitTime,sTranslucent5,sWin_Caidan;
	
	
	//创建游戏内购买商城
	public void createGameshop(){
		// The shop window and its backing both cover the whole screen, so the item buttons are
		// placed in screen-sized coordinates.
		rWin_gameShop = WYRect.make(0,0,ws.width,ws.height);
		rBg = WYRect.make(0,0, ws.width, ws.height);	
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect1 = WYRect.make(30*fw, 380*fw, 200*fw, 240*fw);
		WYRect rect2 = WYRect.make(250*fw, 380*fw, 200*fw, 240*fw);
		WYRect rect3 = WYRect.make(30*fw, 120*fw, 200*fw, 240*fw);
		WYRect rect4 = WYRect.make(250*fw, 120*fw, 200*fw, 240*fw);
		// The cancel button is centred across the width. With ws.width 480 and fw 1, x =
		// (480-110)*0.5 = 185. Its y and height are scaled by fh, while the item slots use fw.
		WYRect rect5 = WYRect.make((ws.width-110*fw)*0.5f, 50*fh, 110*fw, 60*fh);
	
		// The dialog passes 6 and its full-screen backing passes 5, the same pair every builder in
		// this class uses.
		sWin_gameShop = (Sprite) of_create_label_sprite(rWin_gameShop,  PubTexture2D.make(PubTextureManager.translucent_bg),6);
		sTranslucent = (Sprite) of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		// The float argument tells buyOk which item was picked, 1.0 to 4.0 in the order of these
		// four buttons. The selector string names the method and its parameter types, so renaming
		// buyOk or changing its signature means updating these strings too.
		of_create_button(sWin_gameShop, rect1, PubTexture2D.make(PubTextureManager.magic_sale), new TargetSelector(this, "buyOk(float)",new Object[]{1.0f}));	
		of_create_button(sWin_gameShop, rect2, PubTexture2D.make(PubTextureManager.life_sale), new TargetSelector(this, "buyOk(float)",new Object[]{2.0f}));	
		of_create_button(sWin_gameShop, rect3, PubTexture2D.make(PubTextureManager.wind_sale), new TargetSelector(this, "buyOk(float)",new Object[]{3.0f}));	
		
		of_create_button(sWin_gameShop, rect4, PubTexture2D.make(PubTextureManager.double_sale), new TargetSelector(this, "buyOk(float)",new Object[]{4.0f}));	

		of_create_button(sWin_gameShop, rect5, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "closeGameshopDialog(float)",new Object[]{0.0f}));
	
		// The shop and its backing start hidden and only appear once something makes them visible.
		sWin_gameShop.setVisible(false);
		sTranslucent.setVisible(false);		
	}
	
	//创建幸运礼包对话框
	public void createGamegift(){
		// The dialog is centred on screen. With ws 480 by 800 and fw 1, x = 0.5*(480-430) = 25 and
		// y = 0.5*(800-350) = 225.
		rWin_giftLuck = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
		rBg2 = WYRect.make(0,0, ws.width, ws.height);
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
		// The close button sits at the top right corner and runs past the dialog's edges. With fw
		// 1 the dialog is 430 by 350, and the button covers x 400 to 450 and y 330 to 380, hanging
		// 20 out on the right and 30 above the top.
		WYRect rect4 =  WYRect.make(rWin_giftLuck.size.width-30*fw, rWin_giftLuck.size.height-20*fw, 50*fw, 50*fw);
		WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftLuck.size.height-35*fw, 280*fw, 70*fw);
		WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftLuck.size.height-170*fw, 380*fw, 130*fw);
		WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftLuck.size.height-210*fw, 300*fw, 35*fw);
		WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
		
		sWin_giftLuck = (Sprite) of_create_label_sprite(rWin_giftLuck,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent2 = (Sprite) of_create_label_sprite(rBg2, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
		
		of_create_label_sprite(sWin_giftLuck, rect5, PubTexture2D.make(PubTextureManager.title_giftLuck));
		of_create_label_sprite(sWin_giftLuck, rect6, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sWin_giftLuck, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_giftLuck, rect8, PubTexture2D.make(PubTextureManager.price_20_Yuan));
		of_create_button(sWin_giftLuck, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_stage(float)",new Object[]{0.0f}));	
		// The int argument tells dialogClose which dialog to shut. The builders pass 41 to 45, one
		// id each, so a new dialog needs an id not yet in use.
		of_create_button(sWin_giftLuck, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,41}));	
		sWin_giftLuck.setVisible(false);


		// The start and end points are both the dialog's centre, so the eased move leaves the
		// sprite where it was placed.
		MoveTo mto = (MoveTo) MoveTo.make(1, rWin_giftLuck.midX(), rWin_giftLuck.midY(), rWin_giftLuck.midX(), rWin_giftLuck.midY()).autoRelease();
		sWin_giftLuck.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
		sTranslucent2.setVisible(false);
					
	}
	
	//得到每日礼包
	public void createGamegift_Day(){
		rWin_giftDay = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
		rBg3 = WYRect.make(0,0, ws.width, ws.height);
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
		WYRect rect4 =  WYRect.make(rWin_giftDay.size.width-30*fw, rWin_giftDay.size.height-20*fw, 50*fw, 50*fw);
		WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftDay.size.height-35*fw, 280*fw, 70*fw);
		WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftDay.size.height-170*fw, 380*fw, 130*fw);
		WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftDay.size.height-210*fw, 300*fw, 35*fw);
		WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
		
		sWin_giftDay = (Sprite) of_create_label_sprite(rWin_giftDay,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent3 = (Sprite) of_create_label_sprite(rBg3, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
		
		of_create_label_sprite(sWin_giftDay, rect5, PubTexture2D.make(PubTextureManager.title_giftDay));
		of_create_label_sprite(sWin_giftDay, rect6, PubTexture2D.make(PubTextureManager.giftDay_body));
		of_create_label_sprite(sWin_giftDay, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_giftDay, rect8, PubTexture2D.make(PubTextureManager.price_8_Yuan));
		of_create_button(sWin_giftDay, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_Day(float)",new Object[]{0.0f}));	
		of_create_button(sWin_giftDay, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,42}));	
		sWin_giftDay.setVisible(false);


		MoveTo mto = (MoveTo) MoveTo.make(1, rWin_giftDay.midX(), rWin_giftDay.midY(), rWin_giftDay.midX(), rWin_giftDay.midY()).autoRelease();
		sWin_giftDay.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
		sTranslucent3.setVisible(false);
					
	}
	
	//限时豪华礼包
	public void createGamegift_LimitTime(){
		rWin_giftLimitTime = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
		rBg4 = WYRect.make(0,0, ws.width, ws.height);
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
		WYRect rect4 =  WYRect.make(rWin_giftLimitTime.size.width-30*fw, rWin_giftLimitTime.size.height-20*fw, 50*fw, 50*fw);
		WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftLimitTime.size.height-35*fw, 280*fw, 70*fw);
		WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftLimitTime.size.height-170*fw, 380*fw, 130*fw);
		WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftLimitTime.size.height-210*fw, 300*fw, 35*fw);
		WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
		
		sWin_giftLimitTime = (Sprite) of_create_label_sprite(rWin_giftLimitTime,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent4 = (Sprite) of_create_label_sprite(rBg4, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
		
		of_create_label_sprite(sWin_giftLimitTime, rect5, PubTexture2D.make(PubTextureManager.title_giftLimitTime));
		of_create_label_sprite(sWin_giftLimitTime, rect6, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_giftLimitTime, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_giftLimitTime, rect8, PubTexture2D.make(PubTextureManager.price_30_Yuan));
		of_create_button(sWin_giftLimitTime, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_LimitTime(float)",new Object[]{0.0f}));	
		of_create_button(sWin_giftLimitTime, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,43}));	
		sWin_giftLimitTime.setVisible(false);


		MoveTo mto = (MoveTo) MoveTo.make(1, rWin_giftLimitTime.midX(), rWin_giftLimitTime.midY(), rWin_giftLimitTime.midX(), rWin_giftLimitTime.midY()).autoRelease();
		sWin_giftLimitTime.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
		sTranslucent4.setVisible(false);
					
	}
	
	//限时礼包对话框，确认按钮调用 buyGiftLucky_LimitTime_stage
		public void createGamegift_LimitTime_stage(){
			// This rebuilds the limited-time dialog into the same fields that
			// createGamegift_LimitTime fills, so after both have run the fields point only at the
			// sprites made last. Unlike the other builders it never hides the dialog or its
			// backing and starts no move action.
			rWin_giftLimitTime = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
			rBg4 = WYRect.make(0,0, ws.width, ws.height);
			
			/* 
			 * 创建物品区域
			 * */
			WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
			WYRect rect4 =  WYRect.make(rWin_giftLimitTime.size.width-30*fw, rWin_giftLimitTime.size.height-20*fw, 50*fw, 50*fw);
			WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftLimitTime.size.height-35*fw, 280*fw, 70*fw);
			WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftLimitTime.size.height-170*fw, 380*fw, 130*fw);
			WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftLimitTime.size.height-210*fw, 300*fw, 35*fw);
			WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
			
			sWin_giftLimitTime = (Sprite) of_create_label_sprite(rWin_giftLimitTime,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
			sTranslucent4 = (Sprite) of_create_label_sprite(rBg4, PubTexture2D.make(PubTextureManager.translucent_bg),5);
			
			
			of_create_label_sprite(sWin_giftLimitTime, rect5, PubTexture2D.make(PubTextureManager.title_giftLimitTime));
			of_create_label_sprite(sWin_giftLimitTime, rect6, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
			of_create_label_sprite(sWin_giftLimitTime, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
			of_create_label_sprite(sWin_giftLimitTime, rect8, PubTexture2D.make(PubTextureManager.price_30_Yuan));
			// The OK button here calls buyGiftLucky_LimitTime_stage rather than
			// buyGiftLucky_LimitTime, which is what sets this variant apart.
			of_create_button(sWin_giftLimitTime, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_LimitTime_stage(float)",new Object[]{0.0f}));	
			// The id 44 differs from the 43 of the other limited-time dialog, so dialogClose can
			// tell the two apart.
			of_create_button(sWin_giftLimitTime, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,44}));	
						
		}
		//创建彩蛋购买对话框
		public void createGameCaidan(){
			rWin_Caidan = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
			rBg5 = WYRect.make(0,0, ws.width, ws.height);
			
			/* 
			 * 创建物品区域
			 * */
			WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
			WYRect rect4 =  WYRect.make(rWin_Caidan.size.width-30*fw, rWin_Caidan.size.height-20*fw, 50*fw, 50*fw);
			// The egg dialog uses a narrower title than the gift dialogs, 180 wide against 280,
			// and a 100-wide picture against 380.
			WYRect rect5 = WYRect.make((0.5f*(ws.width-180*fw))-20*fw, rWin_Caidan.size.height-35*fw, 180*fw, 70*fw);
			WYRect rect6 = WYRect.make((0.5f*(ws.width-100*fw))-30*fw, rWin_Caidan.size.height-170*fw, 100*fw, 130*fw);
			WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_Caidan.size.height-210*fw, 300*fw, 35*fw);
			WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
			// The price label sits at 0.75 of the free width rather than the centre, beside the
			// picture in rect6 and on the same row.
			WYRect rect9 = WYRect.make((0.75f*(ws.width-100*fw))-20*fw, rWin_Caidan.size.height-170*fw, 100*fw, 20*fw);
			
			sWin_Caidan = (Sprite) of_create_label_sprite(rWin_Caidan,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
			sTranslucent5 = (Sprite) of_create_label_sprite(rBg5, PubTexture2D.make(PubTextureManager.translucent_bg),5);
			
			
			of_create_label_sprite(sWin_Caidan, rect5, PubTexture2D.make(PubTextureManager.title_Caidan));
			of_create_label_sprite(sWin_Caidan, rect6, PubTexture2D.make(PubTextureManager.SignIn_3));
			of_create_label_sprite(sWin_Caidan, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
			of_create_label_sprite(sWin_Caidan, rect9, PubTexture2D.make(PubTextureManager.Caidan_01_Yuan));
			of_create_button(sWin_Caidan, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyCaidan(float)",new Object[]{0.0f}));	
			// The id 45 marks the egg dialog for dialogClose.
			of_create_button(sWin_Caidan, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,45}));	
			sWin_Caidan.setVisible(false);


			MoveTo mto = (MoveTo) MoveTo.make(1, rWin_Caidan.midX(), rWin_Caidan.midY(), rWin_Caidan.midX(), rWin_Caidan.midY()).autoRelease();
			sWin_Caidan.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
			sTranslucent5.setVisible(false);
						
		}
}
