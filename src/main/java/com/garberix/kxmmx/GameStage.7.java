package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameStage extends PubLayer implements INodeVirtualMethods,
		ScrollableLayer.IScrollableLayerCallback,ActivityState {
	Label acontext;
	
	Sprite sBuyMagic,sBuyLife,sBuyWind,sBuyDouble,sBuyGift1,sBuyGift2,sBuyGift3;
	Sprite sWin_gameShop, sWin_giftLuck;
	
	WYRect rBuyMagic, rBuyLife, rBuyWind, rBuyDouble;

	GameManager g;
	CandyActivity act2;
	MyShared mShared;
	
	int action;

	public void buyOk(float type){
		sWin_gameShop.setVisible(true);
		
		System.out.println(">> buyOk   -->  type = " + type);

		if (type == 1) {
			UMGameAgent.pay(6.0, "Magic_Supersun", 10, 1.0, 5);
			System.out.println(">> buy 1111");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}
				@Override
				public void onAfterDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}
				@Override
				public void onBeforeDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setMagicTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260004 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260004 fail !");
					}
				}
				@Override
				public void onInitFinish(int code) {
				}
				@Override
				public void onQueryFinish(int code, HashMap arg1) {
				}
				@Override
				public void onUnsubscribeFinish(int code) {
				}
			};
			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_MAGIC", 1, "0", true, mIAPListener);
			}
			sBuyMagic.setVisible(false);
		}
		else if (type == 2) {
			UMGameAgent.pay(10.0, "Magic_Addsteps", 10, 1.0, 5);
			System.out.println(">> buy 2222");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}
				@Override
				public void onAfterDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}
				@Override
				public void onBeforeDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setLifeTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260005 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260005 fail !");
					}
				}
				@Override
				public void onInitFinish(int code) {
				}
				@Override
				public void onQueryFinish(int code, HashMap arg1) {
				}
				@Override
				public void onUnsubscribeFinish(int code) {
				}
			};
			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_LIFE", 1, "0", true, mIAPListener);
			}
			sBuyLife.setVisible(false);
		}
		else if (type == 3) {
			UMGameAgent.pay(10.0, "Magic_Wind", 10, 1.0, 5);
			System.out.println(">> buy 3333");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}

				@Override
				public void onAfterDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}

				@Override
				public void onBeforeDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setWindTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260006 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260006 fail !");
					}
				}

				@Override
				public void onInitFinish(int code) {
				}

				@Override
				public void onQueryFinish(int code, HashMap arg1) {
				}

				@Override
				public void onUnsubscribeFinish(int code) {
				}
			};
			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_WIND", 1, "0", true, mIAPListener);
			}
			sBuyWind.setVisible(false);
		}
		else if (type == 4) {
			UMGameAgent.pay(10.0, "Magic_Double", 10, 1.0, 5);
			System.out.println(">> buy 4444");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}

				@Override
				public void onAfterDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}

				@Override
				public void onBeforeDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setDoubleTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260008 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260008 fail !");
					}
				}

				@Override
				public void onInitFinish(int code) {
				}

				@Override
				public void onQueryFinish(int code, HashMap arg1) {
				}

				@Override
				public void onUnsubscribeFinish(int code) {
				}
			};
			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_DOUBLE", 1, "0", true, mIAPListener);
			}
			sBuyDouble.setVisible(false);
		}
		
		buyCancel(type);
	}
	
	public void createBuyMagicDialog(){
		rBuyMagic = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyMagic = of_create_label_sprite(rBuyMagic, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyMagic, r4, PubTexture2D.make(PubTextureManager.dialog_magic));
		
		acontext = of_create_label(sBuyMagic,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_magic));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyMagic, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{1f}));
		of_create_button(sBuyMagic, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{1f}));
		
		sBuyMagic.setVisible(false);
	}
	
	public void createBuyLifeDialog(){
		rBuyLife = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyLife = of_create_label_sprite(rBuyLife, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyLife, r4, PubTexture2D.make(PubTextureManager.dialog_life));
		
		acontext = of_create_label(sBuyLife,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_life));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyLife, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{2f}));
		of_create_button(sBuyLife, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{2f}));
		
		sBuyLife.setVisible(false);
	}
	
	public void createBuyWindDialog(){
		rBuyWind = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyWind = of_create_label_sprite(rBuyWind, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyWind, r4, PubTexture2D.make(PubTextureManager.dialog_wind));
		
		acontext = of_create_label(sBuyWind,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_wind));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyWind, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{3f}));
		of_create_button(sBuyWind, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{3f}));
		
		sBuyWind.setVisible(false);
	}
	
	public void createBuyDoubleDialog(){
		rBuyDouble = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyDouble = of_create_label_sprite(rBuyDouble, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyDouble, r4, PubTexture2D.make(PubTextureManager.dialog_double));
		
		acontext = of_create_label(sBuyDouble,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_double));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyDouble, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{4f}));
		of_create_button(sBuyDouble, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{4f}));
		
		sBuyDouble.setVisible(false);
	}
	
	public void showShopMagicDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyMagic.getPositionX();
		float py = sBuyMagic.getPositionY();
		sBuyMagic.setPosition(px, py+ws.height);
		sBuyMagic.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyMagic.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	public void showShopLifeDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyLife.getPositionX();
		float py = sBuyLife.getPositionY();
		sBuyLife.setPosition(px, py+ws.height);
		sBuyLife.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyLife.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	public void showShopWindDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyWind.getPositionX();
		float py = sBuyWind.getPositionY();
		sBuyWind.setPosition(px, py+ws.height);
		sBuyWind.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyWind.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	public void showShopDoubleDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyDouble.getPositionX();
		float py = sBuyDouble.getPositionY();
		sBuyDouble.setPosition(px, py+ws.height);
		sBuyDouble.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyDouble.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	public void buyGiftCancel(float type){
		if(type == 1){
			System.out.println(">> buyGiftCancel 1111");
			sBuyGift1.setVisible(false);
		}
		else if(type == 2){
			System.out.println(">> buyGiftCancel 2222");
			sBuyGift2.setVisible(false);
		}
		else if(type == 3){
			System.out.println(">> buyGiftCancel 3333");
			sBuyGift3.setVisible(false);
		}
		
		sWin_giftLuck.setVisible(true);
	}

}
