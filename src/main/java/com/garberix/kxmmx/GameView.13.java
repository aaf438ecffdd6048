package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameView extends PubLayer implements ActivityState {
	CandyActivity act3;
	MyShared mShared;

	private Sprit tmpSprit;

	WYRect rGameRect;
	WYRect rBg;
	WYRect rEffect;
	WYRect rEffectStar;
	Sprite sEffectStar1;
	Sprite sEffectStar2;
	Sprite sEffectStar3;

	ProgressTimer tProgress;
	ProgressTimer tStarProgress;
	Sprite sWin;
	WYRect rProgress;
	WYRect rStar;
	WYRect rPrompt;
	Sprite sPrompt;
	Sprite sPrompt_context;
	WYRect rScore_bg;
	WYRect rStep_bg;
	Sprite sStep_bg;
	WYRect rStep;
	AtlasLabel aStep;
	WYRect rLevel_bg;
	WYRect rState;
	WYRect rGame_shop;
	AtlasLabel aMagic_number;
	AtlasLabel aLife_number;
	AtlasLabel aWind_number;
	AtlasLabel aDouble_number;

	int ii_tag_last;

	float top_Gap = 0;
	Sprite sTranslucent;// 半透明
	/**
	 * 游戏逻辑
	 */
	GameManager g;

	Sprit[][] arrays;

	@Override
	public int get_tag() {
		ii_tag_last++;
		if (ii_tag_last >= Integer.MAX_VALUE) {
			ii_tag_last = 10000;
		}
		return ii_tag_last;
	}

	/**
	 * 初始化界面元素
	 */
	public void initBody() {
		System.out.println(">> initBody( )   -->  this.g.boxlength = "
				+ g.boxlength);
		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
				float x = j * g.boxlength + g.boxlength
						/ 2f + 10 * fw;
				float y = rGameRect.minY()
						+ i * g.boxlength + g.boxlength
						/ 2f;
				Sprite spr = Sprite.make(PubTexture2D
						.make(PubTextureManager.bg_block));
				spr.autoRelease();
				spr.setPosition(x, y);
				spr.setContentSize(g.boxlength,
						g.boxlength);
				spr.setAutoFit(true);

				Sprit sprit = new Sprit(g.screen[i][j], null,
						g);
				sprit.autoRelease(true);

				sprit.setId(i + j);
				sprit.setBackground(0);
				sprit.setRow(i);
				sprit.setCol(j);
				sprit.setPiece(g.screen[i][j]);
				sprit.setBox(g.boxlength);
				sprit.setContentSize(g.boxlength,
						g.boxlength);
				sprit.setPosition(x, y);
				sprit.setAutoFit(true);

				sprit.setSelect(false);
				addChild(spr, 2);
				addChild(sprit, 3);
				arrays[i][j] = sprit;
			}
		}

	}

	public void initRect() {
		rGameRect = WYRect.make(0 + 10 * fw,
				155 * fw,
				ws.width - 20 * fw, ws.width);

		rBg = WYRect.make(0, 0, ws.width,ws.height);
		rProgress = WYRect.make((ws.width - 327*fw)* 0.5f,
				ws.height - (60 + 100) * fh, 327*fw, 16*fw);

		rPrompt = WYRect.make(8 * fw, ws.height / 2 - 97*fw/ 2,
				464*fw, 97 * fw);

		System.out.println(">> getWHratio() = " + getWHRatio());
		if(getWHRatio() >= 0.72f){
			top_Gap = 20*fw;
			rGameRect = WYRect.make(
					0, 10*fw,
					ws.width , ws.width);
			
			rProgress = WYRect.make((ws.width - 327*fw)* 0.5f,
					ws.height - (50 + 120) * fw, 327*fw,21 * fw);
			System.out.println(">> 111  getWHratio() = " + getWHRatio());
			
		}else if(getWHRatio() >= 0.62f){
			top_Gap = 24*fw;
			rGameRect = WYRect.make(
					0, 76 * fw-top_Gap,
					ws.width , ws.width);
			
			rProgress = WYRect.make((ws.width - 327*fw)* 0.5f,
					ws.height - (50 + 120) * fw, 327*fw,21 * fw);
			System.out.println(">> 222 getWHratio() = " + getWHRatio());
		}
		System.out.println(">>8888   this.rGameRect.minY()= "
				+ rGameRect.minY());

		rScore_bg = WYRect.make(5 * fw, rProgress.maxY() + 10 * fw, 194*fw,
				85 * fw);
		rStep_bg = WYRect.make(50 * fw, rProgress.maxY() - 35 * fw, 150 * fw,
				45 * fw);
		rStep = WYRect.make(rStep_bg.minX() + 45 * fw, rStep_bg.minY() + 16 * fw,
				40 * fw, 20 * fw);

		rLevel_bg = WYRect.make(65 * fw, rScore_bg.maxY() - fw * 2, 130 * fw, 45 * fw);
		rState = WYRect.make(ws.width - 70 * fw, rScore_bg.maxY() + fw * 0,
				50 * fw, 50 * fw);

		rGame_shop = WYRect.make(ws.width / 2 + 40 * fw,
				rScore_bg.maxY()- 100 * fw, fw * 120, fw * 120);


		rEffect = WYRect.make(0, 0.7f*ws.height, ws.width , 126 * fw);
		rEffectStar = WYRect.make(0.4f*ws.width, 0.3f*ws.height , fw * 120, fw * 120);
	}

	public void initView() {

		createBg();
		createPrompt();
		createMandatory();
		createGameHelp_0();

		sWin.setVisible(false);
		sTranslucent.setVisible(false);

		aMagic_number.setScale(0.6f);
		aLife_number.setScale(0.6f);
		aWind_number.setScale(0.6f);
		aDouble_number.setScale(0.6f);

		sEffectStar1 = of_create_label_sprite(rEffectStar,
				PubTexture2D.make(PubTextureManager.super_star),
				5);
		sEffectStar2 = of_create_label_sprite(rEffectStar,
				PubTexture2D.make(PubTextureManager.super_star),
				5);
		sEffectStar3 = of_create_label_sprite(rEffectStar,
				PubTexture2D.make(PubTextureManager.super_star),
				5);

		sEffectStar1.setVisible(false);
		sEffectStar2.setVisible(false);
		sEffectStar3.setVisible(false);

		tStarProgress = ProgressTimer.make(PubTexture2D.make("label_star2"));
		tStarProgress.autoRelease();
		tStarProgress.setPosition(rStar.midX(), rStar.midY());
		tStarProgress.setContentSize(rStar.size.width, rStar.size.height);
		tStarProgress.setStyle(6);
		tStarProgress.setPercentage(100f);
		tStarProgress.setAnchorX(0.5f);
		addChild(tStarProgress, 1);

		if (g.isTimeMode) {

			Sprite spr = of_create_label_sprite(rProgress,
					PubTexture2D.make(PubTextureManager.jindu_bg));
			spr.setPosition(rProgress.midX(), rProgress.midY() - 25 * fh);
			spr.setAnchorX(0.5f);

			tProgress = ProgressTimer.make(PubTexture2D
					.make(PubTextureManager.jindu));
			tProgress.autoRelease();
			tProgress.setPosition(rProgress.midX(), rProgress.midY() - 25 * fh);
			tProgress.setContentSize(rProgress.size.width, rProgress.size.height);
			tProgress.setStyle(3);
			tProgress.setPercentage(100f);
			tProgress.setAnchorX(0.5f);
			addChild(tProgress, 1);
		} else {
			sStep_bg = of_create_label_sprite(rStep_bg, PubTexture2D
					.make(PubTextureManager.steps_bg), -2);

			aStep = of_create_atlasLabel(this, rStep,
					String.format("%d", g.targetStep),
					PubTexture2D.make(PubTextureManager.number2),
					getCharMap1());
			aStep.setScale(0.7f);

			sPrompt = of_create_label_sprite(rPrompt, PubTexture2D
					.make(PubTextureManager.prompt_bg),
					5);
			WYRect rt = WYRect.make(53 * fw, 97*fw / 2 - 39*fw/ 2,
					357 * fw, 39 * fw);
			sPrompt_context = of_create_label_sprite(sPrompt, rt, PubTexture2D
					.make(PubTextureManager.prompt_context));

			sPrompt.setVisible(false);
		}

	}

	public void isMaxGrade() {
		if (g.targetStep - g.currentStep >= 0
				&& g.getGrade() >= 3) {
			gameEnd();
		}
	}

	float getLength(float startX, float startY, float endX, float endY) {
		float result = 0;
		float tmpX = Math.abs(endX - startX);
		float tmpY = Math.abs(endY - startY);
		result = (float) Math.sqrt((float) Math.pow(tmpX, 2) + (float) Math.pow(tmpY, 2));
		return result;
	}

	int[][] getClearSelect(Set<Sprit> selectes, Set<Sprit> pset2) {

		
		int[][] tmpTouch ;
		// 点阵的行数和列数
		tmpTouch = new int[g.rowcount][g.colcount];

		int numIsSelect = 0;

		boolean local_boom = false;

		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
				Sprit sprit = arrays[i][j];
				if (sprit.isSelect() && !sprit.isDie() && !selectes.contains(sprit)) {

					selectes.add(sprit);// 瞬时消除的必须是当前选中的连消效果
					
					if(!sprit.isMagic()){
						numIsSelect = sprit.getPicBaseId();
					}
				}
			}
		}

		HashSet<Sprit> selectestemp = new HashSet<Sprit>(selectes);
		Iterator<Sprit> ite = selectestemp.iterator();

		while (ite.hasNext()) {
			Sprit element = ite.next();

			int temp_col = element.getCol();
			int tmp_row = element.getRow();
			
			switch (element.getDj().getIndex()) {
			default: {
			}
				break;
			case 5://十字
				PubSoundPool.playAction(PubSoundPool.sound_land4);
				for (int j = 0; j < g.colcount; j++) {
					switch (arrays[tmp_row][j].getDj().getIndex()) {
					case 4:
						tmpTouch[tmp_row][j] = -1;
					break;
					default:
						tmpTouch[tmp_row][j] = -2;
					}
					selectes.add(arrays[tmp_row][j]);
				}
				for (int i = 0; i < g.rowcount; i++) {
					switch (arrays[i][temp_col].getDj().getIndex()) {
					case 4:
						tmpTouch[i][temp_col] = -1;
					break;
					default:
						tmpTouch[i][temp_col] = -2;
					}
					selectes.add(arrays[i][temp_col]);
				}
				addShi(element.getPositionX(),element.getPositionY());
				System.out.println(">> addshi()");
			tmpTouch[tmp_row][temp_col] = -2;
			
										
				break;
			case 1:
				tmpTouch[tmp_row][temp_col] = -2;
				break;
			case 2://横
				PubSoundPool.playAction(PubSoundPool.sound_land2);
				for (int j = 0; j < g.colcount; j++) {
					switch (arrays[tmp_row][j].getDj().getIndex()) {
					case 4:
						tmpTouch[tmp_row][j] = -1;
					break;
					default:
						tmpTouch[tmp_row][j] = -2;
					}
					selectes.add(arrays[tmp_row][j]);
				}
				addHeng(element.getPositionY());
				System.out.println(">> addheng()");
				
				tmpTouch[tmp_row][temp_col] = -2;
			
				break;
			case 3://竖
				PubSoundPool.playAction(PubSoundPool.sound_land3);
				for (int i = 0; i < g.rowcount; i++) {
					switch (arrays[i][temp_col].getDj().getIndex()) {
					case 4:
						tmpTouch[i][temp_col] = -1;
					break;
					default:
						tmpTouch[i][temp_col] = -2;
					}
					selectes.add(arrays[i][temp_col]);
				}
				addSu(element.getPositionX());
				System.out.println(">> addsu()");
				
				tmpTouch[tmp_row][temp_col] = -2;
			
				break;
			case 6:// 同色 
				for (int i = 0; i < g.rowcount; i++) {
					for (int j = 0; j < g.colcount; j++) {
						if (numIsSelect == arrays[i][j].getPicBaseId()
								&& !arrays[i][j].isMagic()
								 ) {
							switch (arrays[i][j].getDj().getIndex()) {
							case 4:
								tmpTouch[i][j] = -1;
							break;
							default:
								tmpTouch[i][j] = -2;
							}
						
							selectes.add(arrays[i][j]);
						}
					}
				}
				
				PubSoundPool.playAction(PubSoundPool.sound_clear_same);
				tmpTouch[tmp_row][temp_col] = -2;
								
				break;
			case 7:
				
				pset2.add(arrays[tmp_row][temp_col]);
				
			tmpTouch[tmp_row][temp_col] = -2;
			
				PubSoundPool.playAction(PubSoundPool.sound_addtime);
				break;

			case 4:
				
				tmpTouch[tmp_row][temp_col] = -1;
				
				local_boom = true;//要消失了。
				PubSoundPool.playAction(PubSoundPool.sound_clear);
				break;
			
			}// switch

			
		}// for ite

		
		if (selectestemp.size() == selectes.size() || local_boom) {
			PubSoundPool.playAction(PubSoundPool.sound_land1);
		}
		
		
		return tmpTouch;
	}

	int getRotation(float px, float py, float qx, float qy) {
		float dx = Math.abs(px - qx);
		float dy = Math.abs(py - qy);

		double val = Math.sqrt(dx * dx + dy * dy);
		float angle = (float) (Math.acos(dy / val) / Math.PI * 180);
		return Math.round(angle);
	}

	int getMoveRowCount(List<Sprit> list, int col, int row) {
		int count = 0;
		for (Sprit sprit : list) {
			if (col == sprit.getCol() && row > sprit.getRow()) {
				count++;
			}

		}
		return count;
	}

	int getMoveSize(Map<int[], Integer> moveCols, int[] curMove) {
		int result = 1;
		for (Map.Entry<int[], Integer> entry : moveCols.entrySet()) {
			int[] key = entry.getKey();
			if (curMove[0] == key[0] && curMove[1] == key[1]) {
				result = entry.getValue();
			}
		}
		return result;
	}

	/**
	 * 获得已选中且未消除的个数
	 */
	int getSelectCount() {

		int countIsDie = 0;
		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
				Sprit tmpSprit = arrays[i][j];
				if (tmpSprit.isSelect()) {
					if (!tmpSprit.isDie()) {

						countIsDie++;
					}
				}

			}
		}
		

		return countIsDie;
	}

	/**
	 * 获取当前选中方块中的先前点击.(lastClick)
	 */
	Sprit getPreSprit() {

		ArrayList<Sprit> list = new ArrayList<Sprit>();

		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
				if (arrays[i][j].isSelect()) {
					list.add(arrays[i][j]);
				}

			}
		}

		Collections.sort(list, new DataCompare());

		if (list.size() <= 1) {
			return tmpSprit;
		} else {
			return list.get(list.size() - 1 - 1);
		}

	}

	public void doubleOk( final float single_z) {
		
		Math.abs(-2);
		CandyActivity act = g.act;
		Object[] param = new Object[] { 5, Math.abs(-2) };
		
		UMGameAgent.pay(10.0, "Magic_Double", 10, 1.0, 5);
		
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

				if (code == 102 || code == 104 || code == 1001) {
					addDouble(0f);
					System.out.println(">> doubleOk()    buy 201411260014 successfully !");
				} else {
					result = "订购结果：" + Purchase.getReason(code);
					System.out.println(">> doubleOk()    buy 201411260014 fail !");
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
		
		if (!CandyActivity.MMSDKCheckhadcard) {
			System.out.println("NO NO NO");
		} else {
			System.out.println("YES YES YES");
			act3.purchase.order(act3, "MM_PAYCODE_DOUBLE", 1, "0",
					true, mIAPListener);
		}

		dialogClose(0f, 1);
	}

	public void windOk( final float single_z) {
		
		Math.abs(-2);
		CandyActivity act = g.act;
		Object[] param = new Object[] { 5, Math.abs(-2) };
		
		UMGameAgent.pay(10.0, "Magic_Wind", 10, 1.0, 5);
		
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

				if (code == 102 || code == 104 || code == 1001) {
					addWind(0f);
					System.out.println(">> windOk()    buy 201411260015 successfully !");
				} else {
					result = "订购结果：" + Purchase.getReason(code);
					System.out.println(">> windOk()    buy 201411260015 fail !");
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
		
		if (!CandyActivity.MMSDKCheckhadcard) {
			System.out.println("NO NO NO");
		} else {
			System.out.println("YES YES YES");
			act3.purchase.order(act3, "MM_PAYCODE_WIND", 1, "0",
					true, mIAPListener);
		}

		dialogClose(0f, 1);
	}

	public void lifeOk( final float single_z) {
		
		Math.abs(-2);
		CandyActivity act = g.act;
		Object[] param = new Object[] { 5, Math.abs(-2) };
		
		UMGameAgent.pay(10.0, "Magic_Addsteps", 10, 1.0, 5);
		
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

				if (code == 102 || code == 104 || code == 1001) {
					mShared.setLifeTotal(10);
					refreshNumber();
					addStep(0f);
					System.out.println(">> lifeOk()    buy 201411260016 successfully !");
				} else {
					result = "订购结果：" + Purchase.getReason(code);
					System.out.println(">> lifeOk()    buy 201411260016 fail !");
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
		
		if (!CandyActivity.MMSDKCheckhadcard) {
			System.out.println("NO NO NO");
		} else {
			System.out.println("YES YES YES");
			act3.purchase.order(act3, "MM_PAYCODE_LIFE", 1, "0",
					true, mIAPListener);
		}

		dialogClose(0f, 1);
	}

	public void StepOk_useMagic( final float single_z) {
		
		Math.abs(-2);
		CandyActivity act = g.act;
		Object[] param = new Object[] { 5, Math.abs(-2) };
		addStep(0f);

		dialogClose(0f,1);
	}
	public void StepOk( final float single_z) {
		
		Math.abs(-2);
		CandyActivity act = g.act;
		Object[] param = new Object[] { 5, Math.abs(-2) };
		addStep(0f);
		mShared.setLifeTotal(-1);// 只能用一个生命。
		refreshNumber( );

		dialogClose(0f,1);
	}

}
