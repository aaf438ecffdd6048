package com.garberix.kxmmx;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.actions.ease.EaseSineOut;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;
import java.util.Map;

public class GameStage extends PubLayer implements INodeVirtualMethods, ScrollableLayer.IScrollableLayerCallback,
		ActivityState {

	/**
	 * Id passed to dialogClose by the first-play gift dialog's close button.
	 */
	private static final int BUY_GIFT_FirstPlay = 50;

	float[][] arrayTile;

	Map<Integer, float[]> maps = new HashMap<Integer, float[]>();
	
	WYRect rWin_Caidan_End;
	
	WYRect rBg5;
	
	WYRect rBg;
	
	WYRect rBuyGift_firstplay;
	
	WYRect rBuyGift3;
	
	Button sGameCaidan;
	
	Sprite sMagicDialog; // 购买魔法的
	
	Sprite sBuyGift_firstplay; // 首次玩赠送道具
	
	Sprite sBuyGift3;
	
	Sprite sTranslucent; // 半透明效果
	
	Sprite sTranslucent5;
	
	Sprite sWin_Caidan_End;

	NinePatchSprite lock, normal, normal1, normal2, normal3;

	WYRect[][] arrays;

	GameManager g;

	ScrollableLayer layer;

	Sprite play;

	MyShared mShared;

	int colcount;

	int rowcount;
	
	//购买魔法的弹出窗口
	public void createMagicDialog()
	{
		sMagicDialog = showBuyDialog();
		WYRect s_title = WYRect.make((sMagicDialog.getWidth() - 190*fw) * 0.5f, sMagicDialog.getHeight() - 130 * fw, 190 * fw, 50 * fw);
		WYRect rect_price = WYRect.make((sMagicDialog.getWidth() - 308*fw) * 0.5f, 60 * fw, 308 * fw, 36 * fw);
		WYRect rect_ok = WYRect.make((sMagicDialog.getWidth() - 123 * fw)*0.8f, rect_price.maxY()+10*fw, 123 * fw, 46 * fw);
		
		WYRect dialog = WYRect.make(60*fw, rect_ok.maxY()+20*fw, 86 * fw, 86 * fw);
		WYRect number = WYRect.make(dialog.maxX() + 10 * fw, dialog.minY() + 15 * fw, 260 * fw, 80 * fw);
		
		WYRect rect_close = WYRect.make(sMagicDialog.getWidth() - 50 * fw, sMagicDialog.getHeight() - 50 * fw, 50 * fw, 50 * fw);	

		of_create_label_sprite(sMagicDialog, s_title, PubTexture2D.make(PubTextureManager.magic_title));
		of_create_label_sprite(sMagicDialog, dialog, PubTexture2D.make(PubTextureManager.dialog_magic));
		of_create_label_sprite(sMagicDialog, rect_price, PubTexture2D.make("dialog_price3"));	
		// The format arguments resolve to 5 and 3.
		of_create_label(sMagicDialog, number, 12 * fw, g.act.getString( R.string.str_buy_magic,
				new Object[] { 5, Math.abs(-3)}))
		.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sMagicDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "magicOk(float)", new Object[] { 0f }));
		// 关闭按钮
		of_create_button(sMagicDialog, rect_close, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0f, 7 }));
		// Built hidden, so the dialog only appears when something makes it visible.
		sMagicDialog.setVisible(false);
	}
	
	public void createGameCaidan_End()
	{		
		// Centred box. With ws.width = 800 and fw = 1 the x is 0.5 * (800 - 430) = 185.
		rWin_Caidan_End = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);
		rBg5 = WYRect.make(0, 0, ws.width, ws.height);
		WYRect rect_ok = WYRect.make(0.5f*(ws.width - 220 * fw)-20*fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rect_close = WYRect.make(rWin_Caidan_End.size.width -30 * fw, rWin_Caidan_End.size.height - 20 * fw, 50 * fw, 50 * fw);
		
		WYRect rect_title = WYRect.make(0.5f * (ws.width - 180 * fw)-20 * fw, rWin_Caidan_End.size.height - 35 * fw, 180 * fw, 70 * fw);			
		WYRect dialog = WYRect.make(0.5f*(ws.width - 100 * fw)-30 * fw, rWin_Caidan_End.size.height - 170 * fw, 100 *fw, 130 * fw);
		WYRect rect_Message = WYRect.make(0.5f*(ws.width - 240 * fw)-20 * fw, rWin_Caidan_End.size.height - 210 * fw , 240 * fw, 160 * fw);			
		WYRect rect_Name = WYRect.make(0.5f*(ws.width - 200 * fw)-20 * fw, 25 * fw, 200 * fw, 15 * fw);		
		WYRect rect_Total = WYRect.make(0.75f*(ws.width - 100 * fw)-20 * fw, rWin_Caidan_End.size.height - 170 * fw , 130 * fw, 45 * fw);
		sWin_Caidan_End = of_create_label_sprite(rWin_Caidan_End, PubTexture2D.make(PubTextureManager.dialog_bg), 6);
		sTranslucent5 = of_create_label_sprite(rBg5, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		of_create_label_sprite(sWin_Caidan_End, rect_title, PubTexture2D.make(PubTextureManager.title_Caidan));
		of_create_label_sprite(sWin_Caidan_End, rect_Message, PubTexture2D.make(PubTextureManager.Caidan_End));
		of_create_button(sWin_Caidan_End, rect_ok, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0f, 46 }));
		of_create_button(sWin_Caidan_End, rect_close, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0f, 46 }));
		// Dialog and backdrop start hidden. The OK and close buttons both send id 46 to
		// dialogClose.
		sWin_Caidan_End.setVisible(false);
		// Start and end points are the same, so the elastic ease leaves the dialog at its centre.
		MoveTo mvto = (MoveTo) MoveTo.make(1, rWin_Caidan_End.midX(), rWin_Caidan_End.midY(), rWin_Caidan_End.midX(), rWin_Caidan_End.midY()).autoRelease();
		sWin_Caidan_End.runAction((EaseElasticOut) EaseElasticOut.make(mvto).autoRelease());
		sTranslucent5.setVisible(false);
	}
	
	// 创建关卡滚动层
	public void createStageLayer(int stage) {
		WYRect r = WYRect.make(10 * fw, ws.height - 260 * fh, 1 * fw, 1 * fh);

		layer = ScrollableLayer.make_3(WYColor4B.make(255, 0, 0, 0));
		layer.autoRelease(true);
		layer.setContentSize(ws.width , ws.height - 180 * fh- DP(50));
		layer.setRelativeAnchorPoint(true);
		layer.setPosition(ws.width / 2f, ws.height / 2f - DP(10));
		layer.setVertical(true);
		layer.setCallback(this);
		addChild(layer, 1);

		// Each call adds another DP(50) to every tile's y in place, so building the layer twice
		// shifts the tiles twice.
		for (int i = 0; i < this.arrayTile.length; i++) {
			arrayTile[i][1] += DP(50);
		}

		colcount = 6;
		// Integer division: with 40 tiles this gives 6 rows (36 slots), and tiles past the last
		// full row of 6 get no row in arrays.
		rowcount = this.arrayTile.length / colcount;
		arrays = new WYRect[rowcount][colcount];

		int i = 0;
		normal = NinePatchSprite.make(PubTexture2D.make("btn_normal"), WYRect.make(0, 0, DP(60), DP(60)));
		normal.setContentSize(DP(60), DP(60));
		normal1 = NinePatchSprite.make(PubTexture2D.make("btn_normal1"), WYRect.make(0, 0, DP(60), DP(60)));
		normal1.setContentSize(DP(60), DP(60));
		normal2 = NinePatchSprite.make(PubTexture2D.make("btn_normal2"), WYRect.make(0, 0, DP(60), DP(60)));
		normal2.setContentSize(DP(60), DP(60));
		normal3 = NinePatchSprite.make(PubTexture2D.make("btn_normal3"), WYRect.make(0, 0, DP(60), DP(60)));
		normal3.setContentSize(DP(60), DP(60));
		lock = NinePatchSprite.make(PubTexture2D.make("btn_lock"), WYRect.make(0, 0, DP(60), DP(60)));
		lock.setContentSize(DP(60), DP(60));

		addTile();

		// i always equals j here, so every tile index from 0 up is passed to addGuanKa.
		for (int j = 0; j < this.arrayTile.length; j++) {
			addGuanKa(layer, i);
			i++;
		}

		// Opacity goes 200 to 250 over 1 second and back via reverse, repeated forever.
		FadeTo blink = (FadeTo) FadeTo.make(1, 200, 250).autoRelease();
		FadeTo f = (FadeTo) blink.reverse().autoRelease();
		RepeatForever forever = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(blink, f)
				.autoRelease()).autoRelease();

		// 添加菜单按钮
		Texture2D image_add4 = PubTexture2D.make(PubTextureManager.Caidan);
		sGameCaidan = of_create_button(r, image_add4, new TargetSelector(this, "openCaidanDialog(float)", new Object[] { 0f }));
		sGameCaidan.runAction(forever);

		drawLine(layer);

		// -1 means "use the current stage from GameManager".
		if (stage == -1) {
			stage = g.stage;
		}

		// The resolved stage must already have an entry in maps; otherwise f0 is null and f0[0]
		// throws a NullPointerException.
		float[] f0 = maps.get(stage);
		play = Sprite.make(PubTexture2D.make(PubTextureManager.sprite_start1));
		// Marker x in screen units. With f0[0] = 100, fw = 1.5 and DP(10) = 15 this gives 165.
		float f1 = f0[0] * fw + DP(10);
		float f2 = f0[1] * fw;

		System.out.println(">> createStageLayer( )   -->  stage = " + stage);
		System.out.println(">> createStageLayer( )   -->   pos[0] = " + f0[0]);
		System.out.println(">> createStageLayer( )   -->   pos[1]  = " + f0[1]);
		System.out.println(">> createStageLayer( )   -->   fw = " + fw);
		System.out.println(">> createStageLayer( )   -->   fh  = " + fh);
		System.out.println(">> createStageLayer( )   -->   f1 = " + f1);
		System.out.println(">> createStageLayer( )   -->   f2 = " + f2);

		float y = 0f;
		// The marker's vertical lift follows g.stage, not the stage argument, even when a stage is
		// passed in explicitly.
		if (g.stage == 1) {
			y = DP(40);
		} else {
			y = DP(120);
		}

		// The final x adds another 15 * fw on top of f1, and the y drops 20 * fw below the lifted
		// tile position.
		play.setPosition(15 * fw + f1, y + f2 - 20 * fw);
		play.autoRelease(true);
		layer.addScrollableChild(play);

		MoveBy m1 = (MoveBy) MoveBy.make(0.5f, 0f, DP(10)).autoRelease();
		MoveBy m2 = (MoveBy) m1.reverse().autoRelease();

		RepeatForever f3 = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(m1, m2).autoRelease()).autoRelease();
		play.runAction(f3);
		// Scroll offset from the tile's y. With f0[1] = 1000 and fw = 1 it is (3480 + 640 - 1000)
		// = 3120.
		layer.setOffsetY((3480 + 640 - f0[1]) * fw);
		layer.setOffsetX(f0[0] * fw);

		stage = (stage == -1) ? g.stage : stage;
		move(stage);
		// Applied last, so every child added above is squashed vertically to 90%.
		layer.setScaleY(0.9f);
	}
	
	// 首次玩，赠送道具对话框 <<<自动加F道具对话框 >>>
	public void createGiftFirstPlay()
	{
		rBuyGift_firstplay = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);
		WYRect rect_ok = WYRect.make(0.5f*(ws.width - 220 * fw)-20*fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rect_close = WYRect.make(rBuyGift_firstplay.size.width -30 * fw, rBuyGift_firstplay.size.height - 20 * fw, 50 * fw, 50 * fw);
		
		WYRect rect_title = WYRect.make(0.5f * (ws.width - 280 * fw)-20 * fw, rBuyGift_firstplay.size.height - 35 * fw, 280 * fw, 70 * fw);			
		WYRect bodyImg = WYRect.make(0.5f*(ws.width - 220 * fw)-30 * fw, rBuyGift_firstplay.size.height - 170 * fw, 220 *fw, 130 * fw);
		WYRect tag = WYRect.make(0.5f*(ws.width - 300 * fw)-20 * fw, rBuyGift_firstplay.size.height - 210 * fw , 300 * fw, 35 * fw);			
		WYRect rect_Name = WYRect.make(0.5f*(ws.width - 200 * fw)-20 * fw, 25 * fw, 200 * fw, 15 * fw);		

		sBuyGift_firstplay = of_create_label_sprite(rBuyGift_firstplay, PubTexture2D.make( PubTextureManager.dialog_bg),6);
		// rBg must already hold the backdrop rect before this call, because it sizes the
		// translucent layer.
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(  PubTextureManager.translucent_bg), 5);
		
		of_create_label_sprite(sBuyGift_firstplay, rect_title, PubTexture2D.make(PubTextureManager.title_giftXinShou));
		of_create_label_sprite(sBuyGift_firstplay, bodyImg, PubTexture2D.make( PubTextureManager.giftFirstPlay_body));
		of_create_label_sprite(sBuyGift_firstplay, tag, PubTexture2D.make( PubTextureManager.jingcaihaobuting));
		of_create_button(sBuyGift_firstplay, rect_ok, PubTexture2D.make(PubTextureManager.btn_OK),new TargetSelector(this, "buyGiftFirstPlay(float)", new Object[] { 0f }));
		// 关闭按钮
		of_create_button(sBuyGift_firstplay, rect_close, PubTexture2D.make(PubTextureManager.dialog_close),new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0f, BUY_GIFT_FirstPlay }));
		sBuyGift_firstplay.setVisible(true);
		// Slides from near the top edge down to the centre over 2 seconds. Unlike the other
		// dialogs, it is shown at once.
		MoveTo mvto = (MoveTo) MoveTo.make(2, rBuyGift_firstplay.midX(), ws.height - 20 * fw,rBuyGift_firstplay.midX(), rBuyGift_firstplay.midY()).autoRelease();
		sBuyGift_firstplay.runAction((EaseSineOut) EaseSineOut.make(mvto).autoRelease());
		sTranslucent.setVisible(true);
		// Needs createStageLayer to have run first, since layer is created there. Scrolling stays
		// off while this dialog is up.
		layer.setEnabled(false);
	}
	
	// 首次玩，赠送道具对话框 <<<点击确定获取免费道具 >>>
	public void getGiftFree(float pf)
	{
		// Passes fixed counts for each item.
		mShared.setMagicTotal(2);
		mShared.setLifeTotal(1);
		mShared.setWindTotal(1);
		mShared.setDoubleTotal(1);
		refreshNumber();
		// Closes the dialog with id 30 after the counts are stored and the display is refreshed.
		dialogClose(0f, 30);
	}
	
	// 免费赠送道具对话框
	public void createGiftFree()
	{
		rBuyGift3 = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);
		WYRect rect_ok = WYRect.make(0.5f*(ws.width - 160 * fw)-20*fw, 5 * fw, 160 * fw, 90 * fw);
		WYRect rect_close = WYRect.make(rBuyGift3.size.width -30 * fw, rBuyGift3.size.height - 20 * fw, 50 * fw, 50 * fw);
		
		WYRect bodyImg = WYRect.make(0.1f*(rBuyGift3.size.width - 210 * fw), rBuyGift3.size.height - 200 * fw, 210 *fw, 150 * fw);
		WYRect dialog = WYRect.make(0.95f*(ws.width - 150 * fw), 60 * fw+10*fw, 150 * fw, 100 * fw);
		WYRect bodyMsg = WYRect.make(40 * fw + 80 * fw, 110 * fw, 300 * fw, 400 * fw);

		// Shown immediately together with the translucent backdrop. Its OK button calls
		// getGiftFree.
		sBuyGift3 = of_create_label_sprite(rBuyGift3, PubTexture2D.make(PubTextureManager.gift_free_photo),6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		
		of_create_button(sBuyGift3, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),	new TargetSelector(this, "getGiftFree(float)", new Object[] { 0f }));
		
		sBuyGift3.setVisible(true);
		sTranslucent.setVisible(true);
	}
}
