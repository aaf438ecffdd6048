package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameView extends PubLayer implements ActivityState {
	/** 游戏是否暂停 */
	boolean isPause;
	/** 是否禁止触摸 */
	boolean disabledTouch;

	GameManager g;// 游戏的基础数据

	CandyActivity act3;

	Sprite sEffect1;
	Sprite sEffect2;
	Sprite sEffect3;
	Sprite sEffect_time;
	Sprite sEffect_pass;


	/** 游戏区域 */
	WYRect rGameRect;
	/** 游戏效果区域（播放游戏连消效果、结关文字效果区域） */
	WYRect rEffect;
	WYRect rMagic_add;

	Sprite sState;

	// *****************************************************************************
	// 一些效果

	// 冰冻动画
	Animation animBingdong;
	Animation.IAnimationCallback aCallback;

	// 定时记时器
	boolean timeFlag;
	boolean timeFlag_1_2;

	
	List<Sprite> spXianArray;
	List<String> ptSelect;

	Sprit[][] arrays;

	boolean isMagic_use;

	boolean giftLucky_flag;
	boolean bonusTime_Flag;
	void magic0_gameEnd(int i, int j) {
		g.animCountScore = 0;
		g.animScore = g.currentScore;
		final int finalPicBaseId = arrays[i][j].getPicBaseId();

		int movemap[][] = new int[g.rowcount][g.colcount];

		// 初始化动画状态：-2代表记录的有被动画的，-1代表记录的变化（下移动画），0代表记录的无变化
		for (int a = 0; a < g.rowcount; a++) {
			for (int b = 0; b < g.colcount; b++) {
				if (arrays[a][b].getPicBaseId() == finalPicBaseId) {
					movemap[a][b] = -2;
				} else {
					movemap[a][b] = 0;
				}
			}
		}

		closeTouch(0f);// 关闭触摸

		// 收集要消除的精灵
		HashSet setDaoJu = new HashSet();

		for (int a = 0; a < g.rowcount; a++) {
			for (int b = 0; b < g.colcount; b++) {
				Sprit sprit = arrays[a][b];
				if (movemap[a][b] == -2) {// 执行动画

					// 处理道具
					if (!setDaoJu.contains(sprit)) {
						setDaoJu.add(sprit);
					}
				}
			}
		}

		// 统计消除个数并播放效果
		int countMagicColumn = 0;
		for (int a = 0; a < g.rowcount; a++) {
			for (int b = 0; b < g.colcount; b++) {
				if (movemap[a][b] == -2) {// 执行动画
					countMagicColumn++;
				}
			}
		}
		showEffect(countMagicColumn);

		rMagic_add.midX();
		rMagic_add.midY();

		for (Iterator iterator = setDaoJu.iterator(); iterator.hasNext();) {// 处理
																			// 道具
			Sprit sprit = (Sprit) iterator.next();

			showAddScore(sprit, sprit.getDj(), countMagicColumn);

			WYRect rect = sprit.getBoundingBoxRelativeToParent();

			switch (sprit.getDj().getIndex()) {
			case -1:
				break;
			case 0:
				break;
			case 1:
				sprit.setPiece(0);
				sprit.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;
			case 2:
				sprit.setPiece(0);
				sprit.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());

				break;
			case 3:
				sprit.setPiece(0);
				sprit.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());

				break;
			case 4:
				// 炸弹的消除
				sprit.setPiece(sprit.getPicBaseId());// 显示自己
				sprit.setSelect(false);
				AddSpriteBingBaoPo(sprit, rect.midX(), rect.midY());
				break;
			case 5:
				sprit.setPiece(0);
				sprit.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;
			case 6:
				sprit.setPiece(0);
				sprit.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;
			case 7:
				AddSpriteTimer(rect.midX(), rect.midY());
				sprit.setPiece(0);
				sprit.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;
			}
		}

		if (countMagicColumn >= 4) {
			if (countMagicColumn < 7) {
				Sprite sMagic = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_1));
				sMagic.autoRelease();
				sMagic.setPosition(ws.width * 0.5f, ws.height * .75f);
				addChild(sMagic, 5);
				sMagic.setScale(0f);

				setTouchEnabled(true);

				ScaleTo scaleto = (ScaleTo) ScaleTo.make(2f, 0f, 1f)
						.autoRelease();

				scaleto.setCallback(new Action.Callback() {

					public void onUpdate(int key, float f) {
					}

					public void onStop(int key) {
						Action a = Action.from(key);
						removeChild(a.getTarget(), true);

						setTouchEnabled(true);
					}

					public void onStart(int key) {
					}
				});
				sMagic.runAction(scaleto);
				PubSoundPool.playAction(PubSoundPool.sound_good);
			} else if (countMagicColumn < 10) {
				Sprite sMagic = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_2));
				sMagic.autoRelease();
				sMagic.setPosition(ws.width * 0.5f, ws.height * .75f);
				addChild(sMagic, 5);
				sMagic.setScale(0f);

				setTouchEnabled(true);

				ScaleTo scaleto = (ScaleTo) ScaleTo.make(2f, 0f, 1f)
						.autoRelease();

				scaleto.setCallback(new Action.Callback() {

					public void onUpdate(int key, float f) {
					}

					public void onStop(int key) {
						Action a = Action.from(key);
						removeChild(a.getTarget(), true);

						setTouchEnabled(true);
					}

					public void onStart(int key) {
					}
				});
				sMagic.runAction(scaleto);
				PubSoundPool.playAction(PubSoundPool.sound_great);

			} else if (countMagicColumn < 13) {
				Sprite sMagic = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_3));
				sMagic.autoRelease();
				sMagic.setPosition(ws.width * 0.5f, ws.height * .75f);
				addChild(sMagic, 5);
				sMagic.setScale(0f);

				setTouchEnabled(true);

				ScaleTo scaleto = (ScaleTo) ScaleTo.make(2f, 0f, 1f)
						.autoRelease();

				scaleto.setCallback(new Action.Callback() {

					public void onUpdate(int key, float f) {
					}

					public void onStop(int key) {
						Action a = Action.from(key);
						removeChild(a.getTarget(), true);

						setTouchEnabled(true);
					}

					public void onStart(int key) {
					}
				});
				sMagic.runAction(scaleto);
				PubSoundPool.playAction(PubSoundPool.sound_excellent);
			} else if (countMagicColumn < 16) {
				Sprite sMagic = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_4));
				sMagic.autoRelease();
				sMagic.setPosition(ws.width * 0.5f, ws.height * .75f);
				addChild(sMagic, 5);
				sMagic.setScale(0f);

				setTouchEnabled(true);

				ScaleTo scaleto = (ScaleTo) ScaleTo.make(2f, 0f, 1f)
						.autoRelease();

				scaleto.setCallback(new Action.Callback() {

					public void onUpdate(int key, float f) {
					}

					public void onStop(int key) {
						Action a = Action.from(key);
						removeChild(a.getTarget(), true);

						setTouchEnabled(true);
					}

					public void onStart(int key) {
					}
				});
				sMagic.runAction(scaleto);
				PubSoundPool.playAction(PubSoundPool.sound_amazing);
			} else if (countMagicColumn < 24) {
				Sprite sMagic = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_5));
				sMagic.autoRelease();
				sMagic.setPosition(ws.width * 0.5f, ws.height * .75f);
				addChild(sMagic, 5);
				sMagic.setScale(0f);

				setTouchEnabled(true);

				ScaleTo scaleto = (ScaleTo) ScaleTo.make(2f, 0f, 1f)
						.autoRelease();

				scaleto.setCallback(new Action.Callback() {

					public void onUpdate(int key, float f) {
					}

					public void onStop(int key) {
						Action a = Action.from(key);
						removeChild(a.getTarget(), true);

						setTouchEnabled(true);
					}

					public void onStart(int key) {
					}
				});
				sMagic.runAction(scaleto);
				PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
			} else {
				Sprite sMagic = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_5));
				sMagic.autoRelease();
				sMagic.setPosition(ws.width * 0.5f, ws.height * .75f);
				addChild(sMagic, 5);
				sMagic.setScale(0f);

				setTouchEnabled(true);

				ScaleTo scaleto = (ScaleTo) ScaleTo.make(2f, 0f, 1f)
						.autoRelease();

				scaleto.setCallback(new Action.Callback() {

					public void onUpdate(int key, float f) {
					}

					public void onStop(int key) {
						Action a = Action.from(key);
						removeChild(a.getTarget(), true);

						setTouchEnabled(true);
					}

					public void onStart(int key) {
					}
				});
				sMagic.runAction(scaleto);
				PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
				PubSoundPool.playAction(PubSoundPool.sound_allclear);
			}
		}

		ts_showScore(0f);
		showMinusStep();

		// 更新g.screen
		for (int m = 0; m < g.rowcount; m++) {
			for (int n = 0; n < g.colcount; n++) {
				if (movemap[m][n] == -2) {// 消除掉的
					g.screen[m][n] = 0;
				} else if (movemap[m][n] == -1) {// 移动的
					g.screen[m][n] = arrays[m][n].getPicBaseId();
				}
			}
		}

		isMagic_use = false;
		g.calculateClearDown();

		// 0.5秒后更新数据
		scheduleOnce(new TargetSelector(this, "updateData(float)",
				new Object[] { 0 }), 0.5f);

		if (!g.isTimeMode && g.targetStep - g.currentStep == 5
				&& !g.isLevelNext()) {// 步骤模式下剩5步时的提示
			scheduleOnce(new TargetSelector(this, "showStepsPanel(float)",
					new Object[] { 0f }), 0.5f);
		}

	}

	public void addStep_Help(float pt) {
		g.targetStep += 5;
		resetNumberShow();

	}

	public void magicOk(float pt) {// 购买魔法道具
		final int ff = Math.abs(-3);

		CandyActivity act = (g.act);
		Object[] args = { 5, ff };
		UMGameAgent.pay(6, "Magic_Supersun", 10, 1f, 5);
		
		OnPurchaseListener mIAPListener = new OnPurchaseListener() {
			String result = "订购结果：订购成功";

			public void onBillingFinish(int arg0, HashMap arg1) {
				switch (arg0) {
				case 1001:
					addMagic(0f);
					System.out
							.println(">> magicOk()    buy 201411260018 successfully !");
					break;
				case 102:
					addMagic(0f);
					System.out
							.println(">> magicOk()    buy 201411260018 successfully !");
					break;
				case 104:
					addMagic(0f);
					System.out
							.println(">> magicOk()    buy 201411260018 successfully !");
					break;

				default:
					result = "订购结果：" + Purchase.getReason(arg0);
					System.out.println(">> magicOk()    buy 201411260018 fail !");
					break;
				}
			}

			public void onInitFinish(int arg0) {
			}

			public void onBeforeApply() {
			}

			public void onAfterApply() {
			}

			public void onBeforeDownload() {
			}

			public void onAfterDownload() {
			}

			public void onQueryFinish(int arg0, HashMap arg1) {
			}

			public void onUnsubscribeFinish(int arg0) {

			}

		};

		String str0 = "YOUR_MM_PAYCODE";

		if (!CandyActivity.MMSDKCheckhadcard) {
			System.out.println("NO NO NO");
		} else {
			System.out.println("YES YES YES");
			act3.purchase.order(act3, str0, 1, "0", true, mIAPListener);
		}

		dialogClose(0f, 1);

	}

	public void move(WYPoint pww) {
		WYPoint pt = pww;

		if (!rGameRect.containsPoint(pt)) {
			return;
		}

		int col = (int) (pt.x / g.boxlength);
		int row = (int) ((pt.y - rGameRect.minY()) / g.boxlength);		
		if (col < 0 || col >= g.rowcount || row < 0 || row >= g.colcount) {
			return;
		}

		// 设置selected
		for (int a = 0; a < g.rowcount; a++) {
			for (int b = 0; b < g.colcount; b++) {
				boolean selected = selected(arrays[a][b], col, row);

				Sprit sprit = arrays[a][b];
				if (selected) {

					calculation(sprit);
				}
			}
		}

	}

	public void openTouch(float pt) {
		if (!bonusTime_Flag) {
			disabledTouch = false;
		}
	}

	void pause() {
		sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
		isPause = true;
		disabledTouch = true;
		giftLucky_flag = true;
		
		showPausePanel();
	}

	void printLine() {

		ptSelect.clear();
		for (Iterator it = spXianArray.iterator(); it.hasNext();) {
			Sprite s = (Sprite) it.next();
			removeChild(s, true);
		}
		spXianArray.clear();
	}

	/** 每局开始 */
	public void ready(float pt) {
		final Sprite sReadyLabel = Sprite.make(PubTexture2D
				.make(PubTextureManager.ready));
		sReadyLabel.autoRelease();
		sReadyLabel.setPosition(ws.width * 0.5f, ws.height * .5f);
		WYRect rect = WYRect.make(sReadyLabel.getWidth() * 0.2f,
				sReadyLabel.getHeight() * 0.3f,
				100f * fw,
				30f * fw);
		CandyActivity act = (g.act);
		String sl = act.getString(R.string.str_msg_ready_1, g.times,
				g.getTargetScore());
		String sl2 = act.getString(R.string.str_msg_ready_2, g.targetStep,
				g.getTargetScore());

		String sNo = g.times > 0 ? sl2 : sl;

		of_create_label(sReadyLabel, rect, sNo);
		addChild(sReadyLabel, 5);

		ScaleTo scaleto = (ScaleTo) ScaleTo.make(0.2f, 0.3f, 1f, 3f, 1f)
				.autoRelease();
		scaleto.setCallback(new Action.Callback() {

			public void onUpdate(int key, float f) {
			}

			public void onStop(int key) {
			}

			public void onStart(int key) {
			}
		});

		DelayTime dtime = (DelayTime) DelayTime.make(3f).autoRelease();

		FiniteTimeAction action = (FiniteTimeAction) MoveTo.make(0.5f,
				ws.width * 0.5f, ws.height * 0.5f, -0.5f * ws.height,
				0.5f * ws.height).autoRelease();

		FiniteTimeAction[] shineArray = new FiniteTimeAction[] { dtime, action };

		Sequence sequence2 = (Sequence) Sequence.make(scaleto, shineArray)
				.autoRelease();
		sequence2.setCallback(new Action.Callback() {

			public void onUpdate(int key, float f) {
			}

			public void onStop(int key) {
				setTouchEnabled(true);
			}

			public void onStart(int key) {
			}
		});
		sReadyLabel.runAction(sequence2);

	}

	public void readyGo(float pt) {
		final Sprite sReady = Sprite.make(PubTexture2D
				.make(PubTextureManager.ready));
		sReady.autoRelease();
		sReady.setPosition(ws.width * 0.5f, ws.height * .5f);
		addChild(sReady, 5);
		sReady.setScale(0);

		ScaleTo scaleto2 = (ScaleTo) ScaleTo.make(1f, 0f, 1.2f).autoRelease();
		scaleto2.setCallback(new Action.Callback() {
			public void onUpdate(int key, float f) {
			}

			public void onStop(int key) {
				Action a = Action.from(key);
				removeChild(a.getTarget(), true);
				// Go
				final Sprite sGo = Sprite
						.make(PubTexture2D.make(PubTextureManager.go));
				sGo.autoRelease();
				sGo.setPosition(ws.width * 0.5f, ws.height * .5f);
				addChild(sGo, 5);
				sGo.setScale(0f);

				ScaleTo scaleto22 = (ScaleTo) ScaleTo.make(0.5f, 0f, 1f)
						.autoRelease();

				scaleto22.setCallback(new Action.Callback() {

					public void onUpdate(int key, float f) {
					}

					public void onStop(int key) {
						Action a = Action.from(key);
						removeChild(a.getTarget(), true);

						if (g.isTimeMode) {// 限时模式开始计时
							timeFlag = true;
							timeFlag_1_2 = true;
							startTime(true);
						}

						setTouchEnabled(true);
					}

					public void onStart(int key) {
					}
				});
				sGo.runAction(scaleto22);
			}

			public void onStart(int key) {
			}
		});
		sReady.runAction(scaleto2);

		PubSoundPool.playAction(PubSoundPool.sound_ready);
		PubSoundPool.play(g.act, R.raw.candy_crush_intro2);
	}

	public void playAnimBingdong(float xx, float yy) {
		Sprite sp = Sprite.make(
				PubTexture2D.make(PubTextureManager.textureBingdong), WYRect
						.make(0f, 0f, 0f, 0f));
		sp.setPosition(xx, yy);
		sp.autoRelease();
		addChild(sp, 20);

		// 显示动画
		if (animBingdong == null) {
			animBingdong = new Animation(0, 0.07f);

			animBingdong.addFrame(0.07f, new WYRect[] { frameAtBoLi(0, 0),
					frameAtBoLi(1, 0), frameAtBoLi(2, 0) });

			animBingdong.setName(String.valueOf(sp.getPointer()));
			animBingdong.setCallback(aCallback);
			animBingdong.autoRelease();
		}

		sp.runAction((Animate) Animate.make(animBingdong).autoRelease());
	}

	public void playDown(float pt) {// 消子后，下降音效
		PubSoundPool.playAction(PubSoundPool.sound_movedown);
	}

	public void playEffect(int kind, int style) {
		Director.getInstance().getWindowSize();
		Sprite sp = null;

		FiniteTimeAction ft = (FiniteTimeAction) Show.make().autoRelease();
		FiniteTimeAction ft2 = (FiniteTimeAction) Hide.make().autoRelease();

		Sequence sequence = null;

		switch (kind) {
		case 1:
			sp = sEffect1;
			break;
		case 2:
			sp = sEffect2;
			break;
		case 3:
			sp = sEffect3;
			break;
		case 4:
			sp = sEffect_time;
			break;
		case 11:
			sp = sEffect_pass;
			
			PubSoundPool.playAction(PubSoundPool.sound_gamepass);
			break;
		}
		FiniteTimeAction delayAction = (FiniteTimeAction) DelayTime.make(2f)
				.autoRelease();

		FiniteTimeAction moveAction = null;

		float f1 = rEffect.midX();
		float f2 = rEffect.midY();
		float f3 = rEffect.size.height / 2;

		switch (style) {
		case 1:
		case 2:
			if (sp != null) {
				sp.setAutoFit(true);
				sp.setAlpha(0xff);
				sp.runAction(moveAction);
			}
			break;
		case 3:
			FiniteTimeAction st_1 = (FiniteTimeAction) ScaleTo.make(0.2f, 1.8f,
					0.8f);
			ScaleTo st_2 = ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_22 = (FiniteTimeAction) st_2.reverse();
			ScaleTo st_22_ = (ScaleTo) ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_3 = (FiniteTimeAction) ScaleTo.make(0.5f, 1.2f,
					0.8f);

			FadeOut fffo = (FadeOut) FadeOut.make(0.7f);

			sequence = (Sequence) Sequence
					.make(
							ft,
							new FiniteTimeAction[] { st_1, st_2, st_22, st_22_,
									st_3, fffo, ft2 }).autoRelease();
			break;
		case 4:
			FiniteTimeAction st_4 = (FiniteTimeAction) ScaleTo.make(0.2f, 1.8f,
					0.8f);

			ScaleTo st_2_1 = ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_2_2 = (FiniteTimeAction) st_2_1.reverse();
			ScaleTo st_2_2_2 = (ScaleTo) ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_3_3 = (FiniteTimeAction) ScaleTo.make(0.5f,
					1.2f, 0.8f);
			sEffect_pass.setPosition(rEffect.midX(), ws.height * 0.5f);
			FiniteTimeAction st_4_4 = (MoveTo) MoveTo.make(1f, rEffect.midX(),
					rEffect.midY(), 1.5f * rEffect.midX(), 2.5f * rEffect
							.midY()).autoRelease();

			sequence = (Sequence) Sequence.make(ft,
					new FiniteTimeAction[] { st_4, st_2_1, st_2_2, st_2_2_2,
							st_3_3, st_4_4, ft2 }).autoRelease();
			break;
		}
	}
}
