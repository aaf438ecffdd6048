package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameStage extends PubLayer implements INodeVirtualMethods,
		ScrollableLayer.IScrollableLayerCallback, ActivityState {
	CandyActivity act2;
	GameManager g;
	Sprite sBuyGift1, sBuyGift2, sBuyGift3;
	WYRect rBuyGift1, rBuyGift2, rBuyGift3;
	boolean isdialog;
	MyShared mShared;
	WYRect rHeart;
	WYRect rOptions;
	WYRect rStar;
	WYRect rbox;
	WYRect rdialog_bg;
	Sprite sHeart;
	Sprite sTranslucent;
	Sprite sWin_giftLuck;
	Sprite sdialog;
	public void buyGiftOk(float type) {
		sWin_giftLuck.setVisible(true);
		System.out.println(">> buyGiftOk   -->  type = "+type);
		if (type == 1.0f) {
			UMGameAgent.pay(6, "Stage_Gift_1", 1, 1, 5);
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
	    		String result = "订购结果：订购成功";
				@Override	public void onAfterApply() {				}
				@Override	public void onAfterDownload() {				}
				@Override	public void onBeforeApply() {				}
				@Override	public void onBeforeDownload() {			}
				@Override	public void onQueryFinish(int countCode, HashMap arg1) {}
				@Override	public void onUnsubscribeFinish(int arg0) {	}
				@Override	public void onInitFinish(int code) {   }
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					if (code == 102 || code == 104 || code == 1001) {
						System.out.println(">> buyGiftOk 1111");
						mShared.setMagicTotal(2);
						mShared.setLifeTotal(2);
						mShared.setWindTotal(2);
						mShared.setDoubleTotal(2);
						refreshNumber();
						System.out.println(">> buyGiftOk()    buy 201411260009 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyGiftOk()    buy 201411260009 fail !");
					}
				}
			};
			if( CandyActivity.MMSDKCheckhadcard ){
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_PLACEHOLDER", 1, "0", true, mIAPListener);
			}else{
				System.out.println("NO NO NO");	
			}
			sBuyGift1.setVisible(false);
		} else if (type == 2.0f) {
			UMGameAgent.pay(15, "Stage_Gift_2", 1, 1, 5);
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
	    		String result = "订购结果：订购成功";
				@Override	public void onAfterApply() {				}
				@Override	public void onAfterDownload() {				}
				@Override	public void onBeforeApply() {				}
				@Override	public void onBeforeDownload() {			}
				@Override	public void onQueryFinish(int countCode, HashMap arg1) {}
				@Override	public void onUnsubscribeFinish(int arg0) {	}
				@Override	public void onInitFinish(int code) {   }
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setMagicTotal(5);
						mShared.setLifeTotal(5);
						mShared.setWindTotal(5);
						mShared.setDoubleTotal(5);
						refreshNumber();
						System.out.println(">> buyGiftOk()    buy 201411260010 successfully !");						
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyGiftOk()    buy 201411260010 fail !");
					}
				}
			};
			if( CandyActivity.MMSDKCheckhadcard ){
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_PLACEHOLDER", 1, "0", true, mIAPListener);
			}else{
				System.out.println("NO NO NO");	
			}
			System.out.println(">> buyGiftOk 2222");
			sBuyGift2.setVisible(false);
		} else if (type == 3.0f) {
			UMGameAgent.pay(20, "Stage_Gift_3", 1, 1, 5);
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
	    		String result = "订购结果：订购成功";
				@Override	public void onAfterApply() {				}
				@Override	public void onAfterDownload() {				}
				@Override	public void onBeforeApply() {				}
				@Override	public void onBeforeDownload() {			}
				@Override	public void onQueryFinish(int countCode, HashMap arg1) {}
				@Override	public void onUnsubscribeFinish(int arg0) {	}
				@Override	public void onInitFinish(int code) {   }
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setMagicTotal(25);
						mShared.setLifeTotal(25);
						mShared.setWindTotal(25);
						mShared.setDoubleTotal(25);
						refreshNumber();
						System.out.println(">> buyGiftOk()    buy 201411260011 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyGiftOk()    buy 201411260011 fail !");
					}
				}
			};
			if( CandyActivity.MMSDKCheckhadcard ){
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_PLACEHOLDER", 1, "0", true, mIAPListener);
			}else{
				System.out.println("NO NO NO");	
			}
			System.out.println(">> buyGiftOk 3333");
			sBuyGift3.setVisible(false);
		}
		buyGiftCancel(type);
	}

	public void createBuyGift1Dialog() {
		rBuyGift1 = WYRect.make(0, 0, ws.width, ws.height);
		WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect ok_but = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect cancel_but = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect gift1 = WYRect.make(20 * fw, 300 * fw, 450 * fw, 180 * fw);

		sBuyGift1 = of_create_label_sprite(rBuyGift1, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyGift1, gift1, PubTexture2D.make(PubTextureManager.gift_1));
		of_create_button(sBuyGift1, ok_but, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "buyGiftOk(float)", new Object[] { 1.0f }));
		of_create_button(sBuyGift1, cancel_but, PubTexture2D.make(PubTextureManager.cancel_but),
				new TargetSelector(this, "buyGiftCancel(float)", new Object[] { 1.0f }));

		sBuyGift1.setVisible(false);
	}
	public void createBuyGift2Dialog() {
		rBuyGift2 = WYRect.make(0, 0, ws.width, ws.height);
		WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect ok_but = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect cancel_but = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect gift2 = WYRect.make(20 * fw, 300 * fw, 450 * fw, 180 * fw);

		sBuyGift2 = of_create_label_sprite(rBuyGift2, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyGift2, gift2, PubTexture2D.make(PubTextureManager.gift_2));
		of_create_button(sBuyGift2, ok_but, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "buyGiftOk(float)", new Object[] { 2.0f }));
		of_create_button(sBuyGift2, cancel_but, PubTexture2D.make(PubTextureManager.cancel_but),
				new TargetSelector(this, "buyGiftCancel(float)", new Object[] { 2.0f }));

		sBuyGift2.setVisible(false);
	}
	public void createBuyGift3Dialog() {
		rBuyGift3 = WYRect.make(0, 0, ws.width, ws.height);
		WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect ok_but = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect cancel_but = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect gift3 = WYRect.make(20 * fw, 300 * fw, 450 * fw, 180 * fw);

		sBuyGift3 = of_create_label_sprite(rBuyGift3, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyGift3, gift3, PubTexture2D.make(PubTextureManager.gift_3));

		of_create_button(sBuyGift3, ok_but, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "buyGiftOk(float)", new Object[] { 3.0f }));
		of_create_button(sBuyGift3, cancel_but, PubTexture2D.make(PubTextureManager.cancel_but),
				new TargetSelector(this, "buyGiftCancel(float)", new Object[] { 3.0f }));

		sBuyGift3.setVisible(false);
	}

	int action;
	public void showGift1Dialog(float dt, int action) {
		this.action = action;
		sWin_giftLuck.setVisible(false);
		float x = sBuyGift1.getPositionX();
		float y = sBuyGift1.getPositionY();
		sBuyGift1.setPosition(x, ws.height + y);
		sBuyGift1.setVisible(true);

		MoveTo mvto = (MoveTo) MoveTo.make(1, x, ws.height + y, x, y)
				.autoRelease();
		sBuyGift1.runAction(((EaseElasticOut) EaseElasticOut.make(mvto)
				.autoRelease()));
	}
	public void showGift2Dialog(float dt, int action) {
		this.action = action;
		sWin_giftLuck.setVisible(false);
		float x = sBuyGift2.getPositionX();
		float y = sBuyGift2.getPositionY();
		sBuyGift2.setPosition(x, ws.height + y);
		sBuyGift2.setVisible(true);
		
		MoveTo mvto = (MoveTo) MoveTo.make(1, x, ws.height + y, x, y)
				.autoRelease();
		sBuyGift2.runAction(((EaseElasticOut) EaseElasticOut.make(mvto)
				.autoRelease()));
	}
	public void showGift3Dialog(float dt, int action) {
		this.action = action;
		sWin_giftLuck.setVisible(false);
		float x = sBuyGift3.getPositionX();
		float y = sBuyGift3.getPositionY();
		sBuyGift3.setPosition(x, ws.height + y);
		sBuyGift3.setVisible(true);
		
		MoveTo mvto = (MoveTo) MoveTo.make(1, x, ws.height + y, x, y)
				.autoRelease();
		sBuyGift3.runAction(((EaseElasticOut) EaseElasticOut.make(mvto)
				.autoRelease()));
	}
	boolean isFull;
	public void fullOk(float pfloat) {
		sTranslucent.setVisible(false);
		if (isFull){
			Math.abs(4);
		}else{
			Math.abs(2);
		}
	}
	public CharMap getCharMap() {
		CharMap cm = CharMap.make();
		cm.autoRelease();
		cm.mapChar(WYRect.make(0, 0, DP(30), DP(42)), 48);
		cm.mapChar(WYRect.make(1 * DP(37), 0, DP(16), DP(42)), 49);
		cm.mapChar(WYRect.make(2 * DP(30), 0, DP(30), DP(42)), 50);
		cm.mapChar(WYRect.make(3 * DP(30), 0, DP(30), DP(42)), 51);
		cm.mapChar(WYRect.make(4 * DP(30), 0, DP(30), DP(42)), 52);
		cm.mapChar(WYRect.make(5 * DP(30), 0, DP(30), DP(42)), 53);
		cm.mapChar(WYRect.make(6 * DP(30), 0, DP(30), DP(42)), 54);
		cm.mapChar(WYRect.make(7 * DP(30), 0, DP(30), DP(42)), 55);
		cm.mapChar(WYRect.make(8 * DP(30), 0, DP(30), DP(42)), 56);
		cm.mapChar(WYRect.make(9 * DP(30), 0, DP(30), DP(42)), 57);
		return cm;
	}

	CharMap getCharMap1() {
		CharMap cm = CharMap.make();
		cm.mapChar(WYRect.make(0, 0, DP(18), DP(22)), 48);
		cm.mapChar(WYRect.make(DP(20), 0, DP(12), DP(22)), 49);
		cm.mapChar(WYRect.make(DP(36), 0, DP(18), DP(22)), 50);
		cm.mapChar(WYRect.make(DP(54), 0, DP(18), DP(22)), 51);
		cm.mapChar(WYRect.make(DP(72), 0, DP(18), DP(22)), 52);
		cm.mapChar(WYRect.make(DP(90), 0, DP(18), DP(22)), 53);
		cm.mapChar(WYRect.make(DP(108), 0, DP(18), DP(22)), 54);
		cm.mapChar(WYRect.make(DP(126), 0, DP(18), DP(22)), 55);
		cm.mapChar(WYRect.make(DP(144), 0, DP(18), DP(22)), 56);
		cm.mapChar(WYRect.make(DP(162), 0, DP(18), DP(22)), 57);
		cm.mapChar(WYRect.make(DP(180), 0, DP(13), DP(22)), 58);
		return cm;
	}

	public void heartAnim() {
		sHeart.setContentSize(rHeart.size.width, rHeart.size.height);
		sHeart.setPosition(rHeart.midX(), rHeart.midY());
		sHeart.setTexture(PubTexture2D.make("pic_none"));
		Animation an = getAnimforFrame(10, "heart%d.png", 0.1f);
		Animate a = (Animate) Animate.make(an).autoRelease();
		sHeart.runAction(a);
		an.setCallback(new Animation.IAnimationCallback() {

			@Override
			public void onAnimationEnded(int arg0) {
				sdialog.setVisible(false);
				sHeart.setVisible(false);
				isdialog = false;
				if (mShared.getGameLoad()) {
					scheduleOnce(new TargetSelector(GameStage.this,
							"ts_gamePage(float)", new Object[] { 0.f }), 0.05f);

				} else {
					scheduleOnce(new TargetSelector(GameStage.this,
							"ts_gamePage(float)", new Object[] { 0.f }), 0.05f);
				}
			}

			@Override
			public void onAnimationFrameChanged(int arg0, int arg1) {

			}
		});
	}

	public void initRect() {
		rbox = WYRect.make(32 * fw, 166 * fw, 411 * fw, 507 * fw);
		rOptions = WYRect.make(0 * fw, 0 * fw, 76 * fw, 79 * fw);
		rStar = WYRect.make(0 * fw, 0 * fw, 22 * fw, 22 * fw);
		rdialog_bg = WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height - 350 * fw) * 0.5f,
				       430 * fw, 350 * fw);
		rHeart = WYRect.make(rdialog_bg.minX() + 137 * fw, rdialog_bg.minY() + 85 * fw,
				     136 * fw, 155 * fw);

	}

	
	ScrollableLayer layer;
	@Override
	public void jOnEnter() {
	}

	@Override
	public void jDraw() {
	}
	
	
	AtlasLabel aLife_number;
	@Override
	public void jOnEnterTransitionDidFinish() {
		if (layer != null) { // 判断层存在就移除
			this.removeChild(layer, true);
		}

		if (g.isNext) {
			
			createStageLayer(g.stage + 1);
			
		} else {
			
			createStageLayer(-1);
			
		}
		if (CandyActivity.inAppFirst&&!mShared.getGameLoad()) {
			CandyActivity.inAppFirst = false;
			createGiftFirstPlay();
		}

		if (g.isNext) {
			g.isNext = false;
			scheduleOnce(
					new TargetSelector(this, "toNext(float)", new Object[] { 0.f }),1.3f);
		}

		if (aLife_number != null) {
			refreshNumber();
		}

	}

	@Override
	public void jOnExit() {

	}


	public void StarOk(float pfloat) {
		sTranslucent.setVisible(false);
		
		Math.abs(-2);
		addStar(0.0f);
	}
	
	public void lifeOk(float pfloat) {
		sTranslucent.setVisible(false);
		
		Math.abs(-2);
		addLife(0.0f);
	}

	public void magicOk(float pfloat) {
		System.out.println("magicOk-------------");
		sTranslucent.setVisible(false);
		
		Math.abs(-3);
		addMagic(0.0f);
	}
}
