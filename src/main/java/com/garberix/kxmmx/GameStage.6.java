package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameStage extends PubLayer
                       implements
                       		INodeVirtualMethods,
                       		ScrollableLayer.IScrollableLayerCallback,
                       		ActivityState{
	AtlasLabel aDouble_number;
	AtlasLabel aLife_number;
	AtlasLabel aMagic_number;
	AtlasLabel aWind_number;

	boolean isActDialog;
	boolean isLifeDialog;
	boolean isMagicDialog;
	boolean isStarDialog;
	boolean isdialog;

	// cache ScrollableLayer
	ScrollableLayer layer;

	MyShared mShared;

	WYRect rBg;
	WYRect rBuyGift_lucky;

	Sprite sBuyDouble;		//  购买Double
	Sprite sBuyGift3;
	Sprite sBuyGift_firstplay;		//  首次进入游戏
	Sprite sBuyGift_lucky; 		//福袋--购买福利礼包
	Sprite sBuyLife;		//  购买Life
	Sprite sBuyMagic;		//  购买Magic
	Sprite sBuyWind;		//  购买Wind
	Sprite sGetFull;
	Sprite sLifeDialog;
	Sprite sStarDialog;
	Sprite sTranslucent;
	Sprite sTranslucent2;
	Sprite sTranslucent3;
	Sprite sTranslucent4;
	Sprite sTranslucent5;
	Sprite sWin_Caidan;
	Sprite sWin_Caidan_End; 
	Sprite sWin_gameShop;	//  购买界面_商店主界面
	Sprite sWin_giftDay;
	Sprite sWin_giftLimitTime; //限时--购买界面_限时礼包
	Sprite sWin_giftLuck; //福袋--购买界面_幸运福利礼包
	Sprite sdialog;

	CandyActivity act2;
	GameManager g;


	public void createGiftLucky(){

		rBuyGift_lucky = WYRect.make(0.5f*(ws.width-430*fw),0.5f*(ws.height-350*fw),430*fw,350*fw);

		WYRect wyrect3 = WYRect.make(0.5f*(ws.width-220*fw)-20*fw,45*fw,220*fw,90*fw);
		WYRect wyrect4 = WYRect.make(rBuyGift_lucky.size.width-30*fw,rBuyGift_lucky.size.height-20*fw,50*fw,50*fw);

		WYRect wyrect5 = WYRect.make(0.5f*(ws.width-280*fw)-20*fw,rBuyGift_lucky.size.height-35*fw,280*fw,70*fw);
		WYRect wyrect6 = WYRect.make(0.5f*(ws.width-380*fw)-30*fw,rBuyGift_lucky.size.height-170*fw,380*fw,130*fw);
		WYRect wyrect7 = WYRect.make(0.5f*(ws.width-300*fw)-20*fw,rBuyGift_lucky.size.height-210*fw,300*fw,35*fw);

		WYRect wyrect8 = WYRect.make(0.5f*(ws.width-200*fw)-20*fw,25*fw,200*fw,15*fw);
		
		sBuyGift_lucky = of_create_label_sprite(rBuyGift_lucky,PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent = of_create_label_sprite(rBg,PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
	
		of_create_label_sprite(sBuyGift_lucky,wyrect5, PubTexture2D.make(PubTextureManager.title_giftLuck));
		of_create_label_sprite(sBuyGift_lucky,wyrect6, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sBuyGift_lucky,wyrect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sBuyGift_lucky,wyrect8, PubTexture2D.make(PubTextureManager.price_20_Yuan));
		
		of_create_button(sBuyGift_lucky, wyrect3,PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky(float)",new Object[]{0.0f}));
		of_create_button(sBuyGift_lucky, wyrect4,PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,40}));
		
		sBuyGift_lucky.setVisible(true);
		
		MoveTo mv = (MoveTo) MoveTo.make(1,rBuyGift_lucky.midX(), rBuyGift_lucky.midY(), rBuyGift_lucky.midX(),rBuyGift_lucky.midY()).autoRelease();
		sBuyGift_lucky.runAction((EaseElasticOut) EaseElasticOut.make(mv).autoRelease());
		
		sTranslucent.setVisible(true);
	}
	
	
	public void buyGiftLucky(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(5);
						mShared.setLifeTotal(5);
						mShared.setWindTotal(5);
						mShared.setDoubleTotal(5);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
						
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

				@Override
				public void onAfterApply() {
					
				}

				@Override
				public void onAfterDownload() {
					
				}

				@Override
				public void onBeforeApply() {
					
				}

				@Override
				public void onBeforeDownload() {
					
				}
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375806", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,40);
		
	}

	public void buyGiftLucky_stage(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(5);
						mShared.setLifeTotal(5);
						mShared.setWindTotal(5);
						mShared.setDoubleTotal(5);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

				@Override
				public void onAfterApply() {
					
				}

				@Override
				public void onAfterDownload() {
					
				}

				@Override
				public void onBeforeApply() {
					
				}

				@Override
				public void onBeforeDownload() {
					
				}
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375806", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,41);
		
	}
	

	
	public void buyGiftLucky_Day(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(2);
						mShared.setLifeTotal(2);
						mShared.setWindTotal(2);
						mShared.setDoubleTotal(2);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

				@Override
				public void onAfterApply() {
					
				}

				@Override
				public void onAfterDownload() {
					
				}

				@Override
				public void onBeforeApply() {
					
				}

				@Override
				public void onBeforeDownload() {
					
				}
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375807", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,42);
		
	}
	
	

	public void buyGiftLucky_LimitTime(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(10);
						mShared.setLifeTotal(10);
						mShared.setWindTotal(10);
						mShared.setDoubleTotal(10);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

				@Override
				public void onAfterApply() {
					
				}

				@Override
				public void onAfterDownload() {
					
				}

				@Override
				public void onBeforeApply() {
					
				}

				@Override
				public void onBeforeDownload() {
					
				}
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375808", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,43);
		
	}
	
	public void buyGiftLucky_LimitTime_stage(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(10);
						mShared.setLifeTotal(10);
						mShared.setWindTotal(10);
						mShared.setDoubleTotal(10);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

				@Override
				public void onAfterApply() {
					
				}

				@Override
				public void onAfterDownload() {
					
				}

				@Override
				public void onBeforeApply() {
					
				}

				@Override
				public void onBeforeDownload() {
					
				}
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375808", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,44);
		
	}
	
	public void buyCaidan(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setWindTotal(1);
						refreshNumber();
						mShared.setCaidanFlag();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

				@Override
				public void onAfterApply() {
					
				}

				@Override
				public void onAfterDownload() {
					
				}

				@Override
				public void onBeforeApply() {
					
				}

				@Override
				public void onBeforeDownload() {
					
				}
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375801", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,45);
		
	}
	
	public void buyGiftFirstPlay(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		mShared.setMagicTotal(1);
		mShared.setLifeTotal(1);
		refreshNumber();
		System.out.println(">> buyGiftLucky()    buy 201411260023 successfully !");
		mShared.setGameLoad();
		
		dialogClose(0,50);
		
	}
	

	
	
	
	public void dialogClose(float pf ,int tag){
		
		System.out.println("dialogClose--------------");
		
		switch(tag){
		
		case 4:
			
			isLifeDialog = false;
			sLifeDialog.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;
			
		case 6:
			
			isdialog = false;
			sdialog.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;
			
		case 7:

			isMagicDialog = false;
			sWin_gameShop.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;
			
		case 10:
			
			isActDialog = false;
			sGetFull.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;			

		case 20:
			
			isStarDialog = false;
			sStarDialog.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
	
			break;	
			
		case 30:
			
			isdialog = false;
			sBuyGift3.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			sTranslucent.setVisible(false);
			
			break;
			
		case 40:
			
			isdialog = false;
			sBuyGift_lucky.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(true);
			
			refreshPlayData();
			
			break;
		case 41:
			
			isdialog = false;
			sWin_giftLuck.setVisible(false);

			this.layer.setEnabled(true);
			sTranslucent2.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 42:
			
			isdialog = false;
			sWin_giftDay.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent3.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 43:
			
			isdialog = false;
			sWin_giftLimitTime.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent4.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 44:
			
			isdialog = false;
			sWin_giftLimitTime.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(true);
			sTranslucent4.setVisible(false);
			
			refreshPlayData();
			
			break;
		case 45:
			
			isdialog = false;
			sWin_Caidan.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent5.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 46:
			
			isdialog = false;
			sWin_Caidan_End.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent5.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;

			
		case 50:
			
			isdialog = false;
			sBuyGift_firstplay.setVisible(false);
			sTranslucent.setVisible(false);
			
			this.layer.setEnabled(true);
			
			break;	
			
		default:
			
			break;	
			
		}
		
	}
	
	public void buyCancel(float pf){

		if(pf==1){System.out.println(">> buyCancel 1111");
			sBuyMagic.setVisible(false);

		}else if(pf==2){System.out.println(">> buyCancel 2222");
			sBuyLife.setVisible(false);
			
		}else if(pf==3){System.out.println(">> buyCancel 3333");
			sBuyWind.setVisible(false);
			
		}else if(pf==4){System.out.println(">> buyCancel 4444");
			sBuyDouble.setVisible(false);
		}
		
		sWin_gameShop.setVisible(true);
		
	}

	

}
