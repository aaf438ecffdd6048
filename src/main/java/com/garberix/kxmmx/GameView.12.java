package com.garberix.kxmmx;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

/**
 * Game layer: turns touches into cell picks and power-up use, runs the per-stage tutorial prompts,
 * and plays the win, bonus and lose sequences.
 */
public class GameView extends PubLayer implements ActivityState {
	GameManager g;
	WYRect rGameRect, rPrompt, rWin;
	AtlasLabel aLife_number, aMagic_number, aWind_number, aDouble_number;
	Sprite sPrompt, sPrompt_context, sTranslucent, sWin,sStar1,sStar2,sStar3;
	ParticleSystem pmagicUse;
	Sprit[][] arrays;
	private Sprit startSprit, tmpSprit;
	boolean disabledTouch, isWind_use, isDouble_use, isMagic_use, isPause, isLife_use, timeFlag, gameOver, unlock,
			bonusTime_Flag, guide_HowtoPlay, guide_Magic_Flag, guide_Life_Flag, guide_Double_Flag, guide_End_Flag,
			bonusTime_First;
	MyShared mShared;
	boolean guide_Wind_Flag, doOneTme,doubleTime;

	public void down(WYPoint wp) {

		if (rGameRect.containsPoint(wp)) {

			// The column comes from the raw x, but the row is measured from the bottom of
			// rGameRect. The grid is indexed as arrays[row][col].
			int tmpCol = (int) (wp.x / g.boxlength);
			int tmpRow = (int) ((wp.y - rGameRect.minY()) / g.boxlength);

			PubSoundPool.playAction(PubSoundPool.sound_choose);

			// An out-of-grid touch returns here, after the choose sound has already played and
			// before anything is selected or any power-up is used.
			if (tmpCol < 0 || tmpCol >= g.rowcount || tmpRow < 0 || tmpRow >= g.colcount) {
				return;
			}
			startSprit = arrays[tmpRow][tmpCol];
			startSprit.setSelect(true);
			// The whole grid is scanned, so tmpSprit ends up as the last cell in row-major order
			// that matches selected().
			for (int i = 0; i < g.rowcount; i++) {
				for (int j = 0; j < g.colcount; j++) {
					Sprit spr = arrays[i][j];
					if (selected(spr, tmpCol, tmpRow)) {
						tmpSprit = spr;
					}
				}
			}
			// Each power-up branch clears its own flag, so a pending power-up fires exactly once.
			// Any that are set all run on the same touch.
			if (isMagic_use) {
				System.out.println(">> down()  --> magic0 ");

				disabledTouch = true;
				magic0(tmpRow, tmpCol);
				isMagic_use = false;
				removeChild(pmagicUse, true);
			}
			if (isLife_use) {
				System.out.println(">> down()  --> magic2 ");

				disabledTouch = true;
				// The first Life use goes through addStep_Help and leaves touch disabled. Later
				// uses call addStep, refresh the counters and re-enable touch themselves.
				if(doOneTme){
					addStep_Help(0);
					mShared.setLifeTotal(-1);
					doOneTme=false;
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}else{
				addStep(0);
				mShared.setLifeTotal(-1);
				refreshNumber();
				disabledTouch = false;
				PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
				PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}
				isLife_use = false;
				removeChild(pmagicUse, true);
			}
			if (isWind_use) {
				System.out.println(">> down()  --> magic1 ");
				disabledTouch = true;
				magic1(tmpRow, tmpCol);
				isWind_use = false;
				removeChild(pmagicUse, true);
			}
			if (isDouble_use) {
				System.out.println(">> down()  --> Double ");
				isDouble_use = false;
				// While doubleTime is already set, another Double use only clears the flag and
				// removes the particle, without spending a count.
				if(!doubleTime){
				doubleTime = true;
				mShared.setDoubleTotal(-1);
				refreshNumber();
				PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
				PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}
				removeChild(pmagicUse, true);
			}
			// The end-of-guide steps are checked before the guide flags below set guide_End_Flag,
			// so they run on the touch after the help prompt, not the same one.
			if (guide_End_Flag && g.stage == 2) {
				isPause = true;
				disabledTouch = true;
				sPrompt_context.setTexture(PubTexture2D.make(PubTextureManager.game_effect_3));
				Show show = Show.make();
				show.autoRelease();
				sPrompt.setPosition(-rPrompt.size.width, rPrompt.midY());
				// Slides the prompt in from off-screen left over 0.5s, holds it for 0.2s, then
				// hides it. onStop re-enables touch and moves to the next help page.
				MoveTo mvto = MoveTo.make(0.5f, -rPrompt.size.width, rPrompt.midY(), rPrompt.midX(), rPrompt.midY());
				mvto.autoRelease();
				DelayTime dtime = DelayTime.make(0.2f);
				dtime.autoRelease();
				Hide hide = Hide.make();
				hide.autoRelease();
				Sequence seque = Sequence.make(mvto, new FiniteTimeAction[] { dtime, hide });
				seque.autoRelease();
				// Show runs as its own action so the prompt is visible while the sequence plays.
				sPrompt.runAction(show);
				sPrompt.runAction(seque);
				seque.setCallback(new Action.Callback() {
					public void onStart(int pActionId) {
					}

					public void onStop(int pActionId) {
						GameView.this.setTouchEnabled(true);
						guide_End_Flag = false;
						createGameHelpEnd_2();
					}

					public void onUpdate(int pActionId, float pDt) {
					}
				});
			}
			if (guide_End_Flag && g.stage == 5) {
				isPause = true;
				disabledTouch = true;
				sPrompt_context.setTexture(PubTexture2D.make(PubTextureManager.game_effect_3));
				Show show = Show.make();
				show.autoRelease();
				sPrompt.setPosition(-rPrompt.size.width, rPrompt.midY());
				MoveTo mvto = MoveTo.make(0.5f, -rPrompt.size.width, rPrompt.midY(), rPrompt.midX(), rPrompt.midY());
				mvto.autoRelease();
				DelayTime dtime = DelayTime.make(0.2f);
				dtime.autoRelease();
				Hide hide = Hide.make();
				hide.autoRelease();
				Sequence seque = Sequence.make(mvto, new FiniteTimeAction[] { dtime, hide });
				seque.autoRelease();
				sPrompt.runAction(show);
				sPrompt.runAction(seque);
				seque.setCallback(new Action.Callback() {
					public void onStart(int pActionId) {
					}

					public void onStop(int pActionId) {
						GameView.this.setTouchEnabled(true);
						guide_End_Flag = false;
						createGameHelpEnd_3();
					}

					public void onUpdate(int pActionId, float pDt) {
					}
				});
			}
			if (guide_End_Flag && g.stage == 4) {
				isPause = true;
				disabledTouch = true;
				guide_End_Flag = false;
				createGameHelpEnd_4();
			}
			if (guide_End_Flag && g.stage == 3) {
				isPause = true;
				disabledTouch = true;
				guide_End_Flag = false;
				Sprite spr = Sprite.make(PubTexture2D.make(PubTextureManager.line2));
				spr.autoRelease();
				spr.setPosition(0.5f * ws.width, 0.1f * ws.height);
				addChild(spr, 5);
				spr.setScale(0);
				// A two-step pop: the line grows from 0 to 1.2 in 0.2s, then a fresh copy grows
				// from 0 to 1.0 in 0.3s. Each copy removes itself through its action's target.
				ScaleTo scaleto = ScaleTo.make(0.2f, 0, 1.2f);
				scaleto.autoRelease();
				scaleto.setCallback(new Action.Callback() {
					public void onStart(int pActionId) {
					}

					public void onStop(int pActionId) {
						removeChild(Action.from(pActionId).getTarget(), true);
						Sprite spr = Sprite.make(PubTexture2D.make(PubTextureManager.line2));
						spr.autoRelease();
						spr.setPosition(0.5f * ws.width, 0.1f * ws.height);
						addChild(spr, 5);
						spr.setScale(0);
						ScaleTo scaleto = ScaleTo.make(0.3f, 0, 1.0f);
						scaleto.autoRelease();
						scaleto.setCallback(new Action.Callback() {
							public void onStart(int pActionId) {
							}

							public void onStop(int pActionId) {
								removeChild(Action.from(pActionId).getTarget(), true);
								if (g.isTimeMode) {
									timeFlag = true;
									// In time mode the clock starts only after the stage-3 intro
									// has finished.
									startTime(true);
								}
								GameView.this.setTouchEnabled(true);
								createGameHelpEnd_1();
							}

							public void onUpdate(int pActionId, float pDt) {
							}
						});
						spr.runAction(scaleto);
					}

					public void onUpdate(int pActionId, float pDt) {
					}
				});
				spr.runAction(scaleto);
			}
			// A guide flag is cleared on the first touch even when the stage does not match. Its
			// help shows only on its own stage, but guide_End_Flag is set either way.
			if (guide_HowtoPlay) {
				if(g.stage==1){
				isPause = true;
				disabledTouch = true;
				createGameHelp_0();
				}
				guide_HowtoPlay = false;
				guide_End_Flag = true;
			}
			if (guide_Magic_Flag) {
				if(g.stage==3){
				isPause = true;
				disabledTouch = true;
				createGameHelp_1();
				}
				guide_Magic_Flag = false;
				guide_End_Flag = true;
			}
			if (guide_Life_Flag) {
				if(g.stage==2){
				isPause = true;
				disabledTouch = true;
				createGameHelp_2();
				}
				guide_Life_Flag = false;
				guide_End_Flag = true;
			}
			if (guide_Wind_Flag) {
				if(g.stage==5){
				isPause = true;
				disabledTouch = true;
				createGameHelp_3();
				}
				guide_Wind_Flag = false;
				guide_End_Flag = true;
			}
			if (guide_Double_Flag) {
				if(g.stage==4){
				isPause = true;
				disabledTouch = true;
				createGameHelp_4();
				}
				guide_Double_Flag = false;
				guide_End_Flag = true;
			}
		}
	}

	public void exit() {
		cancelTime(true);
		toLayer(0, 3);
	}

	public void gameEnd() {
		cancelTime(false);
		if (isMagic_use)
			removeChild(pmagicUse, true);
		disabledTouch = true;

		if (g.currentScore >= g.getTargetScore()) {
			createGameHelp_0();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			// When the target is reached with steps left, one step is used up before the bonus
			// loop starts. Otherwise the win panel is shown.
			if ((g.targetStep - g.currentStep) > 0) {
				// 奖励游戏
				g.currentStep++;
				gameBonusTime();
			} else {
				bonusTime_Flag = false;
				PubSoundPool.playAction(PubSoundPool.sound_youwin);
				saveData();
				createPass();
				// sWin starts one screen height above rWin and drops elastically to its centre
				// over 1s.
				sWin.setPosition(rWin.midX(), rWin.maxY() + ws.height);
				passAnimforRectStar(28 * fw, rWin.size.height - 45 * fw);
				MoveTo mvto2 = MoveTo.make(1.0f, rWin.midX(), rWin.maxY() + ws.height, rWin.midX(), rWin.midY());
				mvto2.autoRelease();
				mvto2.setCallback(new Action.Callback() {
					public void onStart(int pActionId) {
						sStar1.setColor(WYColor3B.make(99, 89, 89));
						sStar2.setColor(WYColor3B.make(99, 89, 89));
						sStar3.setColor(WYColor3B.make(99, 89, 89));
					}

					public void onStop(int pActionId) {
						disabledTouch = true;
						showOptResult();
					}

					public void onUpdate(int pActionId, float pDt) {
					}
				});
				EaseElasticOut eo2 = EaseElasticOut.make(mvto2);
				eo2.autoRelease();
				sWin.runAction(eo2);
			}
			unlock = false;
		} else {
			PubSoundPool.playAction(PubSoundPool.sound_youlose);
			if (g.isTimeMode || gameOver) {
				createFailure();
			} else {
				createFailure();
			}
			sWin.setPosition(rWin.midX(), rWin.maxY() + ws.height);
			failueAnimforRectStar(28 * fw, rWin.size.height - 45 * fw);
			MoveTo mvto1 = MoveTo.make(1.0f, rWin.midX(), rWin.maxY() + ws.height, rWin.midX(), rWin.midY());
			mvto1.autoRelease();
			mvto1.setCallback(new Action.Callback() {
				public void onStart(int pActionId) {
				}

				public void onStop(int pActionId) {
					disabledTouch = true;
				}

				public void onUpdate(int pActionId, float pDt) {
				}
			});
			EaseElasticOut eo1 = EaseElasticOut.make(mvto1);
			eo1.autoRelease();
			sWin.runAction(eo1);
			unlock = false;
		}
	}

	/**
	 * sWin serves as a timer here. MoveTo goes from a point to the same point, so the sequence is
	 * only a wait: 1.01s plus 1.8s on the first pass, then 0.01s plus 0.8s.
	 */
	public void gameBonusTime() {
		bonusTime_Flag = true;
		createGameHelp_0();
		sWin.setVisible(false);
		sTranslucent.setVisible(false);
		aMagic_number.setScale(0.6f);
		aLife_number.setScale(0.6f);
		aWind_number.setScale(0.6f);
		aDouble_number.setScale(0.6f);
		sWin.setPosition(1 * fw, 1 * fw);
		MoveTo mvto;
		DelayTime dtime;
		if (bonusTime_First) {
			mvto = MoveTo.make(1.01f, 1 * fw, 1 * fw, 1 * fw, 1 * fw);
			mvto.autoRelease();
			dtime = DelayTime.make(1.8f);
			dtime.autoRelease();
		} else {
			mvto = MoveTo.make(0.01f, 1 * fw, 1 * fw, 1 * fw, 1 * fw);
			mvto.autoRelease();
			dtime = DelayTime.make(0.8f);
			dtime.autoRelease();
		}
		Hide hide = Hide.make();
		hide.autoRelease();
		Sequence seque = Sequence.make(mvto, new FiniteTimeAction[] { dtime, hide });
		seque.autoRelease();
		seque.setCallback(new Action.Callback() {
			public void onStart(int pActionId) {

			}

			public void onStop(int pActionId) {

				// The first pass only plays the bonus sound. Each later pass fires one random
				// blast.
				if (bonusTime_First) {
					bonusTime_First = false;
					PubSoundPool.playAction(PubSoundPool.sound_bonustime);
				} else {
					// random blast type at a random cell
					int res = (int) (Math.random() * 3 + 1);
					int ii = (int) (Math.random() * 7 + 0);
					int jj = (int) (Math.random() * 7 + 0);
					if (res == 1) {
						magic_Heng_BonusTime(ii, jj);
					} else if (res == 2) {
						magic_Shu_BonusTime(ii, jj);
					} else {
						magic_Shi_BonusTime(ii, jj);
					}
				}

				disabledTouch = true;
				// The loop repeats until no steps remain, then calls gameEnd, which checks the
				// score again. In time mode each pass uses one step; otherwise nothing in this
				// callback moves currentStep.
				if ((g.targetStep - g.currentStep) > 0) {
					gameBonusTime();
					if (g.isTimeMode) {
						g.currentStep++;
					}
				} else {
					gameEnd();
				}
			}

			public void onUpdate(int pActionId, float pDt) {
			}
		});
		sWin.runAction(seque);
	}

	public CharMap getCharMap() {
		CharMap cmap = CharMap.make();
		cmap.autoRelease();
		final float height = DP(42);
		final float width = DP(30);
		final float w2 = DP(37);

		// Digits sit in 30dp cells on a 42dp-high strip, so '2' starts at 60dp. The one exception
		// is '1', which sits at 37dp and is 16dp wide.
		cmap.mapChar(WYRect.make(0, 0, width, height), '0');
		cmap.mapChar(WYRect.make(w2 * 1, 0, DP(16), height), '1');
		cmap.mapChar(WYRect.make(width * 2, 0, width, height), '2');
		cmap.mapChar(WYRect.make(width * 3, 0, width, height), '3');
		cmap.mapChar(WYRect.make(width * 4, 0, width, height), '4');
		cmap.mapChar(WYRect.make(width * 5, 0, width, height), '5');
		cmap.mapChar(WYRect.make(width * 6, 0, width, height), '6');
		cmap.mapChar(WYRect.make(width * 7, 0, width, height), '7');
		cmap.mapChar(WYRect.make(width * 8, 0, width, height), '8');
		cmap.mapChar(WYRect.make(width * 9, 0, width, height), '9');

		return cmap;
	}

	CharMap getCharMap1() {
		CharMap cmap = CharMap.make();
		final float height = DP(22);
		final float width = DP(18);
		final float w2 = DP(20);

		// Digits sit in 18dp cells, so '5' starts at 90dp. '1' sits at 20dp and is 12dp wide, and
		// ':' is 13dp wide, so '+' begins at 193dp.
		cmap.mapChar(WYRect.make(0, 0, width, height), '0');
		cmap.mapChar(WYRect.make(w2 * 1, 0, DP(12), height), '1');
		cmap.mapChar(WYRect.make(DP(36), 0, width, height), '2');
		cmap.mapChar(WYRect.make(DP(54), 0, width, height), '3');
		cmap.mapChar(WYRect.make(DP(72), 0, width, height), '4');
		cmap.mapChar(WYRect.make(DP(90), 0, width, height), '5');
		cmap.mapChar(WYRect.make(DP(108), 0, width, height), '6');
		cmap.mapChar(WYRect.make(DP(126), 0, width, height), '7');
		cmap.mapChar(WYRect.make(DP(144), 0, width, height), '8');
		cmap.mapChar(WYRect.make(DP(162), 0, width, height), '9');
		cmap.mapChar(WYRect.make(DP(180), 0, DP(13), height), ':');
		cmap.mapChar(WYRect.make(DP(193), 0, width, height), '+');
		cmap.mapChar(WYRect.make(DP(211), 0, width, height), '-');

		return cmap;
	}

}
