package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameView extends PubLayer implements ActivityState
{
	WYRect rWin;
	WYRect rBg;
	WYRect rBuyGift_lucky;
	WYRect rGuide;

	Sprite sWin;
	Sprite sTranslucent;
	Sprite sBuyGift_lucky;

	AtlasLabel aMagic_number;
	AtlasLabel aLife_number;
	AtlasLabel aWind_number;
	AtlasLabel aDouble_number;

	Button sGuide_button;

	CandyActivity act3;
	GameManager g;
	MyShared mShared;
	/*
	 * 游戏结束的帮助窗口2
	 */
	public void createGameHelpEnd_2()
	{
		rWin = WYRect.make( 0.0f, 0.0f, ws.width, ws.height);
		rBg = WYRect.make( 0.0f, 0.0f, ws.width, ws.height);
		rGuide = WYRect.make( 100.0f*fw, 10.0f*fw, 1.0f*fw, 1.0f*fw);

		WYRect rWell = WYRect.make( 0.6f*(ws.width-400.0f*fw), 250.0f*fw, 400.0f*fw, 400.0f*fw);
		WYRect rOk = WYRect.make( 0, 0, ws.width, ws.height);
		WYRect rLuoli = WYRect.make( 0.5f*(ws.width-350.0f*fw),  0.01f*(ws.height-350.0f*fw), 1.0f*fw, 1.0f*fw);
		WYRect rGoodPlay = WYRect.make( 0.9f*(ws.width-200.0f*fw),  0.5f*(ws.height-200.0f*fw), 1.0f*fw, 1.0f*fw);
		WYRect rGuanqia_No1 = WYRect.make( 0.5f*(ws.width-430.0f*fw),  0.85f*(ws.height-100.0f*fw), 1.0f*fw, 1.0f*fw);

		WYRect rjianTou_Mic = WYRect.make( 125.0f*fw, 120.0f*fh, 120.0f*fw, 100.0f*fh);
		WYRect rDianWo_Magic = WYRect.make( 210.0f*fw, 200.0f*fh, 200.0f*fw, 60.0f*fh);
		WYRect rPoints_rainbow_bg = WYRect.make( 145.0f*fw, 50.0f*fh, 70.0f*fw, 70.0f*fw);

		sWin = of_create_label_sprite( rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		sTranslucent = of_create_label_sprite( rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		aMagic_number.setScale( 0.01f);
		aLife_number.setScale( 0.01f);
		aWind_number.setScale( 0.01f);
		aDouble_number.setScale( 0.01f);

		of_create_button( sWin, rLuoli, PubTexture2D.make(PubTextureManager.luoLi), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		of_create_button( sWin, rGoodPlay, PubTexture2D.make(PubTextureManager.goodPlay), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		of_create_button( sWin, rGuanqia_No1, PubTexture2D.make(PubTextureManager.guanqia_No1), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		sGuide_button = of_create_button( sWin, rjianTou_Mic, PubTexture2D.make(PubTextureManager.jianTou), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		// -----渐入渐出-----
		FadeTo  fade_1 = (FadeTo)FadeTo.make(1.0f, 100, 250).autoRelease();
		FadeTo fade_2 = (FadeTo)fade_1.reverse().autoRelease();

		Sequence seq1 = (Sequence) Sequence.make(fade_1, fade_2).autoRelease();
		RepeatForever repeat_1 = (RepeatForever) RepeatForever.make(seq1).autoRelease();
		sGuide_button.runAction(  repeat_1);
		// -----渐入渐出-----
		sGuide_button = of_create_button( sWin, rDianWo_Magic, PubTexture2D.make(PubTextureManager.dianWo_Magic), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		sGuide_button = of_create_button( sWin, rPoints_rainbow_bg, PubTexture2D.make(PubTextureManager.points_rainbow_bg), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));

		sGuide_button = of_create_button( sWin, rOk, PubTexture2D.make(PubTextureManager.windowButtom),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{ 1.0f, 62}));
	}
	/*
	 * 游戏结束的帮助窗口3
	 */
	public void createGameHelpEnd_3()
	{
		rWin = WYRect.make( 0.0f, 0.0f, ws.width, ws.height);
		rBg = WYRect.make( 0.0f, 0.0f, ws.width, ws.height);
		rGuide = WYRect.make( 100.0f*fw, 10.0f*fw, 1.0f*fw, 1.0f*fw);

		WYRect rWell = WYRect.make( 0.6f*(ws.width-400.0f*fw), 250.0f*fw, 400.0f*fw, 400.0f*fw);
		WYRect rOk = WYRect.make( 0, 0, ws.width, ws.height);
		WYRect rLuoli = WYRect.make( 0.5f*(ws.width-350.0f*fw),  0.01f*(ws.height-350.0f*fw), 1.0f*fw, 1.0f*fw);
		WYRect rGoodPlay = WYRect.make( 0.9f*(ws.width-200.0f*fw),  0.5f*(ws.height-200.0f*fw), 1.0f*fw, 1.0f*fw);
		WYRect rGuanqia_No1 = WYRect.make( 0.5f*(ws.width-430.0f*fw),  0.85f*(ws.height-100.0f*fw), 1.0f*fw, 1.0f*fw);

		WYRect rjianTou_Mic = WYRect.make( 245.0f*fw, 120.0f*fh, 120.0f*fw, 100.0f*fh);
		WYRect rDianWo_Magic = WYRect.make( 80.0f*fw, 200.0f*fh, 200.0f*fw, 60.0f*fh);
		WYRect rPoints_rainbow_bg = WYRect.make( 265.0f*fw, 50.0f*fh, 70.0f*fw, 70.0f*fw);

		sWin = of_create_label_sprite( rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		sTranslucent = of_create_label_sprite( rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		aMagic_number.setScale( 0.01f);
		aLife_number.setScale( 0.01f);
		aWind_number.setScale( 0.01f);
		aDouble_number.setScale( 0.01f);

		of_create_button( sWin, rLuoli, PubTexture2D.make(PubTextureManager.luoLi), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		of_create_button( sWin, rGoodPlay, PubTexture2D.make(PubTextureManager.goodPlay), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		of_create_button( sWin, rGuanqia_No1, PubTexture2D.make(PubTextureManager.guanqia_No1), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		sGuide_button = of_create_button( sWin, rjianTou_Mic, PubTexture2D.make(PubTextureManager.jianTou), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		// -----渐入渐出-----
		FadeTo  fade_1 = (FadeTo)FadeTo.make(1.0f, 100, 250).autoRelease();
		FadeTo fade_2 = (FadeTo)fade_1.reverse().autoRelease();

		Sequence seq1 = (Sequence) Sequence.make(fade_1, fade_2).autoRelease();
		RepeatForever repeat_1 = (RepeatForever) RepeatForever.make(seq1).autoRelease();
		sGuide_button.runAction(  repeat_1);
		// -----渐入渐出-----
		sGuide_button = of_create_button( sWin, rDianWo_Magic, PubTexture2D.make(PubTextureManager.dianWo_Magic), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		sGuide_button = of_create_button( sWin, rPoints_rainbow_bg, PubTexture2D.make(PubTextureManager.points_wind_bg), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));

		sGuide_button = of_create_button( sWin, rOk, PubTexture2D.make(PubTextureManager.windowButtom),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{ 1.0f, 63}));
	}
	/*
	 * 游戏结束的帮助窗口4
	 */
	public void createGameHelpEnd_4()
	{
		rWin = WYRect.make( 0.0f, 0.0f, ws.width, ws.height);
		rBg = WYRect.make( 0.0f, 0.0f, ws.width, ws.height);
		rGuide = WYRect.make( 100.0f*fw, 10.0f*fw, 1.0f*fw, 1.0f*fw);

		WYRect rWell = WYRect.make( 0.6f*(ws.width-400.0f*fw), 250.0f*fw, 400.0f*fw, 400.0f*fw);
		WYRect rOk = WYRect.make( 0, 0, ws.width, ws.height);
		WYRect rLuoli = WYRect.make( 0.5f*(ws.width-350.0f*fw),  0.01f*(ws.height-350.0f*fw), 1.0f*fw, 1.0f*fw);
		WYRect rGoodPlay = WYRect.make( 0.9f*(ws.width-200.0f*fw),  0.5f*(ws.height-200.0f*fw), 1.0f*fw, 1.0f*fw);
		WYRect rGuanqia_No1 = WYRect.make( 0.5f*(ws.width-430.0f*fw),  0.85f*(ws.height-100.0f*fw), 1.0f*fw, 1.0f*fw);

		WYRect rjianTou_Mic = WYRect.make( 365.0f*fw, 120.0f*fh, 120.0f*fw, 100.0f*fh);
		WYRect rDianWo_Magic = WYRect.make( 190.0f*fw, 200.0f*fh, 200.0f*fw, 60.0f*fh);
		WYRect rPoints_rainbow_bg = WYRect.make( 385.0f*fw, 50.0f*fh, 70.0f*fw, 70.0f*fw);

		sWin = of_create_label_sprite( rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		sTranslucent = of_create_label_sprite( rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		aMagic_number.setScale( 0.01f);
		aLife_number.setScale( 0.01f);
		aWind_number.setScale( 0.01f);
		aDouble_number.setScale( 0.01f);

		of_create_button( sWin, rLuoli, PubTexture2D.make(PubTextureManager.luoLi), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		of_create_button( sWin, rGoodPlay, PubTexture2D.make(PubTextureManager.goodPlay), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		of_create_button( sWin, rGuanqia_No1, PubTexture2D.make(PubTextureManager.guanqia_No1), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		sGuide_button = of_create_button( sWin, rjianTou_Mic, PubTexture2D.make(PubTextureManager.jianTou), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		// -----渐入渐出-----
		FadeTo  fade_1 = (FadeTo)FadeTo.make(1.0f, 100, 250).autoRelease();
		FadeTo fade_2 = (FadeTo)fade_1.reverse().autoRelease();

		Sequence seq1 = (Sequence) Sequence.make(fade_1, fade_2).autoRelease();
		RepeatForever repeat_1 = (RepeatForever) RepeatForever.make(seq1).autoRelease();
		sGuide_button.runAction(  repeat_1);
		// -----渐入渐出-----
		sGuide_button = of_create_button( sWin, rDianWo_Magic, PubTexture2D.make(PubTextureManager.dianWo_Magic), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));
		sGuide_button = of_create_button( sWin, rPoints_rainbow_bg, PubTexture2D.make(PubTextureManager.points_double_bg), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));

		sGuide_button = of_create_button( sWin, rOk, PubTexture2D.make(PubTextureManager.windowButtom),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{ 1.0f, 64}));
	}

	/*
	 * 创建购买礼盒 [幸运]
	 */
	public void createGiftLucky()
	{
		rBuyGift_lucky = WYRect.make( 0.5f*(ws.width-430.0f*fw), 0.5f*(ws.height-350.0f*fw), 430.0f*fw, 350.0f*fw);

		WYRect r_ok =  WYRect.make( 0.5f*(ws.width-160.0f*fw)-20.0f*fw, 5.0f*fw, 160.0f*fw, 90.0f*fw);
		WYRect rClose =  WYRect.make( rBuyGift_lucky.size.width-30.0f*fw, rBuyGift_lucky.size.height-20.0f*fw, 50.0f*fw, 50.0f*fw);

		sBuyGift_lucky = of_create_label_sprite( rBuyGift_lucky, PubTexture2D.make(PubTextureManager.gift_lucky_photo), 6);
		sTranslucent = of_create_label_sprite( rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_button( sBuyGift_lucky, r_ok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyGiftLucky(float)", new Object[]{ 0.0f}));
		of_create_button( sBuyGift_lucky, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{ 0.0f, 30}));

		sBuyGift_lucky.setVisible( true);
		sTranslucent.setVisible( true);
	}

	/**
	 * [购买礼盒 幸运] 返回函数
	 */
	public void buyGiftLucky(float pf)
	{
		int i = -2;
		i = Math.abs(i);

		CandyActivity act = g.act;
		Object[] os = { 5, i};

		UMGameAgent.pay(20.0, "Gift_Lucky", 1, 1.0, 5);

		OnPurchaseListener mIAPListener = new OnPurchaseListener() {
			String result = "订购结果：订购成功";
			@Override
			public void onAfterApply() {}

			@Override
			public void onAfterDownload() {}

			@Override
			public void onBeforeApply() {}

			@Override
			public void onBeforeDownload() {}

			@Override
			public void onBillingFinish(int arg0, HashMap arg1) {
				if (arg0 == 102 || arg0 == 104 || arg0 == 1001) {
					mShared.setMagicTotal(5);
					mShared.setLifeTotal(5);
					mShared.setWindTotal(5);
					mShared.setDoubleTotal(5);
					refreshNumber();
					System.out
							.println(">> buyGiftLucky()    buy 201411260013 successfully !");
				} else {
					result = "订购结果：" + Purchase.getReason(arg0);
					System.out
							.println(">> buyGiftLucky()    buy 201411260013 fail !");
				}
			}

			@Override
			public void onInitFinish(int arg0) { }

			@Override
			public void onQueryFinish(int arg0, HashMap arg1) {}

			@Override
			public void onUnsubscribeFinish(int arg0) {
			}

		};
		
		if (!CandyActivity.MMSDKCheckhadcard) {
			System.out.println("NO NO NO");
		} else {	
			System.out.println("YES YES YES");
			act3.purchase.order(act3, "PAYCODE_PLACEHOLDER", 1, "0",true, mIAPListener);
		}

		sBuyGift_lucky.setVisible( false);
		dialogClose( 0.0f, 1);
	}
}
