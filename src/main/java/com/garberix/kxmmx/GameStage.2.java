package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameStage extends PubLayer implements INodeVirtualMethods,
		ScrollableLayer.IScrollableLayerCallback, ActivityState {

	NinePatchSprite normal;
	NinePatchSprite lock;
	NinePatchSprite normal1;
	NinePatchSprite normal2;
	NinePatchSprite normal3;

	boolean isStarDialog;

	ScrollableLayer layer;
	float interval;

	int rowcount;
	int colcount;
	float arrayTile[][];
	WYSize mWySize;
	MyShared mShared;
	Map<Integer, float[]> maps = new HashMap<Integer, float[]>();

	// 美工
	Sprite sBuyMagic;
	Sprite sWin_gameShop;
	Sprite sLifeDialog;
	Sprite sStarDialog;
	Sprite sTranslucent;
	Sprite sBuyLife;
	Sprite sBuyWind;
	Sprite sBuyDouble;
	Sprite sBuyGift1;
	Sprite sBuyGift2;
	Sprite sBuyGift3;
	AtlasLabel aMagic_number;
	AtlasLabel aLife_number;
	AtlasLabel aWind_number;
	AtlasLabel aDouble_number;
	Sprite sTranslucent2;
	Sprite sTranslucent3;
	Sprite sTranslucent4;
	Sprite sWin_giftLuck;
	Sprite sWin_giftDay;
	Sprite sWin_giftLimitTime;
	Sprite sTranslucent5;
	Sprite sWin_Caidan;
	Sprite sWin_Caidan_End;

	// 数据
	List<Sprite> spXianArray;
	List<int[]> ptSelect;
	WYRect arrays[][];

	// 代码引用
	GameManager g;
	CandyActivity act2;

	// 创建一个关卡按钮，按星级选择底图，并记录其网格位置
	private void addGuanKa(ScrollableLayer scroll, int index) {
		Label stageLabel = Label.make(String.valueOf(index + 1));
		stageLabel.autoRelease();
		stageLabel.setPosition(DP(60.0f) / 2.0f, DP(80.0f) / 2.0f - 55.0f * fw);
		stageLabel.setFontSize(15.0f * fw);
		if (index > 80 && !mShared.getSouLevel(index - 80)) {
			stageLabel.setFontSize(1.0f * fw);
		}
		Button btn;
		if (!mShared.getSouLevel(index + 1)) {
			Object[] args = { index + 1 };
			btn = Button.make(lock, lock, null, null, new TargetSelector(this,
					"onButtonClicked(int)", args));
			stageLabel.setColor(WYColor3B.make(255, 255, 255));
		} else {
			int star = mShared.getLevelStar(index + 1);
			System.out.println(">>>>>>>>>>>>>stage:" + (index + 1) + "   star:" + star);
			if (star == 0) {
				Object[] args = { index + 1 };
				btn = Button.make(normal, normal, null, null, new TargetSelector(
						this, "onButtonClicked(int)", args));
				stageLabel.setPosition(DP(60.0f) / 2.0f, DP(80.0f) / 2.0f - 70.0f * fw);
			} else if (star == 1) {
				Object[] args = { index + 1 };
				btn = Button.make(normal1, normal1, null, null, new TargetSelector(
						this, "onButtonClicked(int)", args));
				stageLabel.setPosition(DP(60.0f) / 2.0f, DP(80.0f) / 2.0f - 70.0f * fw);
			} else if (star == 2) {
				Object[] args = { index + 1 };
				btn = Button.make(normal2, normal2, null, null, new TargetSelector(
						this, "onButtonClicked(int)", args));
				stageLabel.setPosition(DP(60.0f) / 2.0f, DP(80.0f) / 2.0f - 70.0f * fw);
			} else if (star == 3) {
				Object[] args = { index + 1 };
				btn = Button.make(normal3, normal3, null, null, new TargetSelector(
						this, "onButtonClicked(int)", args));
				stageLabel.setPosition(DP(60.0f) / 2.0f, DP(80.0f) / 2.0f - 70.0f * fw);
			} else {
				Object[] args = { index + 1 };
				btn = Button.make(normal3, normal3, null, null, new TargetSelector(
						this, "onButtonClicked(int)", args));
				stageLabel.setPosition(DP(60.0f) / 2.0f, DP(80.0f) / 2.0f - 70.0f * fw);
			}
			stageLabel.setColor(WYColor3B.make(56, 21, 6));
		}
		float[] tilePos = arrayTile[index];
		int col = index % colcount;
		int row = index / colcount % rowcount;
		int[] rowCol = { row, col };
		ptSelect.add(rowCol);
		maps.put(index + 1, tilePos);
		btn.setClickScale(1.1f);
		btn.setPosition(tilePos[0] * fw + DP(10.0f), tilePos[1] * fw);
		btn.autoRelease();
		btn.addChild(stageLabel);
		scroll.addScrollableChild(btn);
		arrays[row][col] = btn.getBoundingBoxRelativeToParent();
	}

	// 在相邻关卡之间画连线
	private void drawLine(ScrollableLayer scroll) {
		int count = ptSelect.size();
		Iterator<Sprite> it = spXianArray.iterator();
		while (it.hasNext()) {
			scroll.removeScrollableChild(it.next(), true);
		}
		spXianArray.clear();
		for (int i = 1; i < count; i++) {
			int[] prev = ptSelect.get(i - 1);
			int[] cur = ptSelect.get(i);
			WYRect rectPrev = arrays[prev[0]][prev[1]];
			WYRect rectCur = arrays[cur[0]][cur[1]];
			Texture2D tex = PubTexture2D.make(PubTextureManager.line5);
			if (i < 10) {
				tex = PubTexture2D.make(PubTextureManager.line1);
			} else if (i < 30) {
				tex = PubTexture2D.make(PubTextureManager.line2);
			} else if (i < 40) {
				tex = PubTexture2D.make(PubTextureManager.line3);
			} else if (i < 60) {
				tex = PubTexture2D.make(PubTextureManager.line4);
			}
			Sprite line = Sprite.make(tex);
			line.setPosition(rectPrev.midX(), rectPrev.midY());
			if (rectPrev.midY() == rectCur.midY() && rectPrev.midX() != rectCur.midX()) {
				// 水平连线
				line.setRotation(90.0f);
				line.setPosition(rectPrev.midX() / 2.0f + rectCur.midX() / 2.0f,
						line.getPositionY());
			} else if (rectPrev.midY() != rectCur.midY() && rectPrev.midX() != rectCur.midX()) {
				// 斜向连线
				if (rectPrev.midX() < rectCur.midX() && rectPrev.midY() < rectCur.midY()) {
					line.setRotation(60.0f);
				} else if (rectPrev.midX() < rectCur.midX() && rectPrev.midY() > rectCur.midY()) {
					line.setRotation(-60.0f);
				} else if (rectPrev.midX() > rectCur.midX() && rectPrev.midY() < rectCur.midY()) {
					line.setRotation(-60.0f);
				} else if (rectPrev.midX() > rectCur.midX() && rectPrev.midY() > rectCur.midY()) {
					line.setRotation(60.0f);
				}
				line.setPosition(rectPrev.midX() / 2.0f + rectCur.midX() / 2.0f,
						rectPrev.midY() / 2.0f + rectCur.midY() / 2.0f);
			} else if (rectPrev.midX() == rectCur.midX() && rectPrev.midY() != rectCur.midY()) {
				// 竖直连线
				line.setPosition(line.getPositionX(),
						rectPrev.midY() / 2.0f + rectCur.midY() / 2.0f);
			}
			scroll.addScrollableChild(line, -1);
			line.autoRelease();
			spXianArray.add(line);
		}
	}

	public void LoadData(GameManager gameManager) {

		mWySize = Director.getInstance().getWindowSize();
		float fwidth = mWySize.width / 480;
		float fheight = mWySize.height / 800;

		g = gameManager;
		interval = 15 * fwidth;
		mShared = MyShared.getShared(Director.getInstance().getContext());

		// 粒子效果的加载

		of_play_particle_starlight(3);
	}

	public void addStar(float dt) {
		UMGameAgent.pay(4.00, "Stage_GameStars", 1, 1.00, 5);
		OnPurchaseListener mIAPListener = new OnPurchaseListener() {

		    String result = "订购结果：订购成功";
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

		    @Override
		    public void onBillingFinish(int code, HashMap arg1) {
		         if (code == 102 || code == 104 || code == 1001) 
		               {
                               // 购买成功之后，更新数据
                        	   mShared.setStarTotal(10);
                        	   refreshNumber();
                        	   System.out.println(">> addStar()    buy 201411260002 successfully !");
		                }else{
		            	result = "订购结果：" + Purchase.getReason(code);
		            	System.out.println(">> addStar()    buy 201411260002 fail !");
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
		}else{
			System.out.println("YES YES YES");
			act2.purchase.order(act2, "YOUR_PAYCODE", 1, "0", true, mIAPListener);
		}
		
		dialogClose(0, 20);
	}

	public void addLife(float dt) {
		mShared.setLifeTotal(5);
		refreshNumber();
		dialogClose(0, 4);

	}

	public void addMagic(float dt) {
		mShared.setMagicTotal(5);
		refreshNumber();
		dialogClose(0, 7);
	}

	public void openMagicDialog(float dt) {

		sWin_gameShop.setVisible(true);
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
	}

	public void openLifeDialog(float dt) {
		sLifeDialog.setVisible(true);
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
	}

	public void openStarDialog(float dt) {
		sStarDialog.setVisible(true);
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
	}

	public void closeGameshopDialog(float dt) {
		sWin_gameShop.setVisible(false);
		sWin_giftLuck.setVisible(false);
		layer.setEnabled(true);
		sTranslucent.setVisible(false);
		sTranslucent2.setVisible(false);
		aMagic_number.setScale(0.6f);
		aLife_number.setScale(0.6f);
		aWind_number.setScale(0.6f);
		aDouble_number.setScale(0.6f);

	}

	public void openCaidanDialog(float dt) {
		sWin_gameShop.setVisible(false);
		sWin_giftLuck.setVisible(false);
		sWin_giftDay.setVisible(false);
		sWin_giftLimitTime.setVisible(false);
		if (mShared.getCaidanFlag()) {
			sWin_Caidan.setVisible(true);
		} else {
			sWin_Caidan_End.setVisible(true);
		}
		layer.setEnabled(false);
		sTranslucent.setVisible(false);
		sTranslucent2.setVisible(false);
		sTranslucent3.setVisible(false);
		sTranslucent4.setVisible(false);
		sTranslucent5.setVisible(true);
		sBuyMagic.setVisible(false);
		sBuyLife.setVisible(false);
		sBuyWind.setVisible(false);
		sBuyDouble.setVisible(false);
		sBuyGift1.setVisible(false);
		sBuyGift2.setVisible(false);
		sBuyGift3.setVisible(false);
		isStarDialog = false;
		sStarDialog.setVisible(false);
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);

	}

	public void closeGamegiftDialog(float dt) {
		sWin_giftLuck.setVisible(false);
		sWin_gameShop.setVisible(false);
		layer.setEnabled(true);
		sTranslucent2.setVisible(false);
		sTranslucent.setVisible(false);
		aMagic_number.setScale(0.6f);
		aLife_number.setScale(0.6f);
		aWind_number.setScale(0.6f);
		aDouble_number.setScale(0.6f);
	}

	public void openGameshopDialog(float dt) {
		sWin_gameShop.setVisible(true);
		sWin_giftLuck.setVisible(false);
		sWin_giftDay.setVisible(false);
		sWin_giftLimitTime.setVisible(false);
		sWin_Caidan.setVisible(false);
		sWin_Caidan_End.setVisible(false);
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
		sTranslucent2.setVisible(false);
		sTranslucent3.setVisible(false);
		sTranslucent4.setVisible(false);
		sTranslucent5.setVisible(false);
		sBuyMagic.setVisible(false);
		sBuyLife.setVisible(false);
		sBuyWind.setVisible(false);
		sBuyDouble.setVisible(false);
		sBuyGift1.setVisible(false);
		sBuyGift2.setVisible(false);
		sBuyGift3.setVisible(false);
		isStarDialog = false;
		sStarDialog.setVisible(false);
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
	}

	public void opengiftLuckDialog(float dt) {
		sWin_gameShop.setVisible(false);
		sWin_giftLuck.setVisible(true);
		sWin_giftDay.setVisible(false);
		sWin_giftLimitTime.setVisible(false);
		sWin_Caidan.setVisible(false);
		sWin_Caidan_End.setVisible(false);
		layer.setEnabled(false);
		sTranslucent2.setVisible(true);
		sTranslucent.setVisible(false);
		sTranslucent3.setVisible(false);
		sTranslucent4.setVisible(false);
		sTranslucent5.setVisible(false);
		sBuyMagic.setVisible(false);
		sBuyLife.setVisible(false);
		sBuyWind.setVisible(false);
		sBuyDouble.setVisible(false);
		sBuyGift1.setVisible(false);
		sBuyGift2.setVisible(false);
		sBuyGift3.setVisible(false);
		isStarDialog = false;
		sStarDialog.setVisible(false);
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
	}

	public void opengiftDayDialog(float dt) {
		sWin_gameShop.setVisible(false);
		sWin_giftLuck.setVisible(false);
		sWin_giftDay.setVisible(true);
		sWin_giftLimitTime.setVisible(false);
		sWin_Caidan.setVisible(false);
		sWin_Caidan_End.setVisible(false);
		layer.setEnabled(false);
		sTranslucent.setVisible(false);
		sTranslucent2.setVisible(false);
		sTranslucent3.setVisible(true);
		sTranslucent4.setVisible(false);
		sTranslucent5.setVisible(false);
		sBuyMagic.setVisible(false);
		sBuyLife.setVisible(false);
		sBuyWind.setVisible(false);
		sBuyDouble.setVisible(false);
		sBuyGift1.setVisible(false);
		sBuyGift2.setVisible(false);
		sBuyGift3.setVisible(false);
		isStarDialog = false;
		sStarDialog.setVisible(false);
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
	}

	public void opengiftLimitTimeDialog(float dt) {
		sWin_gameShop.setVisible(false);
		sWin_giftLuck.setVisible(false);
		sWin_giftDay.setVisible(false);
		sWin_giftLimitTime.setVisible(true);
		sWin_Caidan.setVisible(false);
		sWin_Caidan_End.setVisible(false);
		layer.setEnabled(false);
		sTranslucent.setVisible(false);
		sTranslucent2.setVisible(false);
		sTranslucent3.setVisible(false);
		sTranslucent4.setVisible(true);
		sTranslucent5.setVisible(false);
		sBuyMagic.setVisible(false);
		sBuyLife.setVisible(false);
		sBuyWind.setVisible(false);
		sBuyDouble.setVisible(false);
		sBuyGift1.setVisible(false);
		sBuyGift2.setVisible(false);
		sBuyGift3.setVisible(false);
		isStarDialog = false;
		sStarDialog.setVisible(false);
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
	}

	@Override
	public void act_pause() {

	}

	@Override
	public void act_resume() {
	}



	void addTile() {
		Sprite bg = Sprite.make(PubTexture2D.make(PubTextureManager.main_bg));

		bg.setContentSize(ws.width, ws.height);
		bg.setPosition(ws.width / 2.0f, ws.height / 2.0f);
		bg.setAutoFit(true);
		bg.autoRelease();
		this.addChild(bg, -1);

		WYRect.make(0, ws.height - fw * 112.0f, fw * 480.0f, fw * 112.0f);
		WYRect.make(0, 0, fw * 480.0f, fw * 112.0f);

	}

	@Override
	public void buttonDownImitate(Node item) {
		IntervalAction action1 = (IntervalAction) ScaleBy.make(0.2f, 1.5f)
				.autoRelease();
		IntervalAction action2 = (IntervalAction) action1.reverse()
				.autoRelease();
		item.runAction((IntervalAction) Sequence.make(action1, action2)
				.autoRelease());
	}

}
