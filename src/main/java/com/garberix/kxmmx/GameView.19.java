package com.garberix.kxmmx;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.JumpBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.actions.ease.EaseExponentialOut;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Game layer for one stage: board sprites, score and step labels, star rating, item shop dialogs
 * and pause panels.
 */
public class GameView extends PubLayer implements ActivityState {

	boolean gameOver;
	Sprite sWin, sWin_fail;
	GameManager g;
	Sprit[][] arrays;
	Timer mTimer;
	Sprite sState;
	
	AtlasLabel targetScoreLablel, currentScoreLablel;
	
	boolean disabledTouch;
	boolean isPause;
	ProgressTimer tProgress, tStarProgress;
	boolean star1, star2, star3;
	Sprite sStar1, sStar2, sStar3;
	Sprite sEffectStar1, sEffectStar2, sEffectStar3;
	Sprite sTranslucent;
	Sprite sWarning;
	Label acontext;
	Sprite sBuyMagic, sBuyLife, sBuyWind, sBuyDouble;
	boolean isMagic_use, isLife_use, isWind_use, isDouble_use;
	Sprite sMagicDialog, sLifeDialog;
	Sprite sPrompt_context;
	AtlasLabel aLife_number, aMagic_number, aWind_number, aDouble_number, aStep, stageLabel;
	WYRect rBg;
	WYRect rStar, rStar1, rStar2, rStar3, rEffectStar, rWin;
	PubParticleManager pm;
	ParticleSystem pmagicUse;
	boolean magic_littestars;
	float currTime;
	MyShared mShared;
	int action;

	/**
	 * Copies the stored item counts into the four shop labels. Call it after any purchase or use
	 * so the labels stay in step with mShared.
	 */
	public void refreshNumber() {
		this.aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));
		this.aLife_number.setText(String.format("%d", mShared.getLifeTotal()));
		this.aWind_number.setText(String.format("%d", mShared.getWindTotal()));
		this.aDouble_number.setText(String.format("%d", mShared.getDoubleTotal()));
	}

	@Override
	public void removeByTime(final float t, final int md) {
		// removes the child tagged md after t seconds
		this.scheduleOnce(new TargetSelector(this, "ts_removeChildByTag(float,int)", new Object[] { 0, md }), t);
	}

	/**
	 * Puts the stage back to its start state. g.initData() must run before the loop because the
	 * loop copies g.screen into the sprites. arrays must hold at least g.rowcount by g.colcount
	 * entries.
	 */
	void resetData() {
		gameOver = false;
	
	
		currTime = 0;

		g.currentScore = 0;
		g.currentStep = 0;
		tStarProgress.setPercentage(100);
		star1 = false;
		star2 = false;
		star3 = false;
		g.initData();
		// The time bar is refilled only in time mode, and the star bar always goes back to 100.
		if (g.isTimeMode) {
			tProgress.setPercentage(100);
		}

		resetNumberShow();

		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
			

				arrays[i][j].setRow(i);
				arrays[i][j].setCol(j);
				arrays[i][j].setPiece(g.screen[i][j]);
				arrays[i][j].setSelect(false);
			
			}
		}

	}

	/**
	 * Labels read g after initData, so the target and stage numbers shown belong to the new stage.
	 */
	public void resetNumberShow() {
		this.targetScoreLablel.setText(String.format("%d", g.OWF_New_targetScore));
		this.stageLabel.setText(String.format("%d", g.stage));
		if (!g.isTimeMode) {
			JumpBy jb = (JumpBy) JumpBy.make(0.2f, 0, 0, 10 * fw, 1).autoRelease();
			aStep.runAction(jb);
			jb.setCallback(new Action.Callback() {
				@Override
				public void onStart(int tag) {

				}

				// The step label changes only when the 0.2s jump lands, so the new count appears
				// at the top of the bounce.
				@Override
				public void onStop(int tag) {
					aStep.setText(String.format("%d", g.targetStep - g.currentStep));
				}

				@Override
				public void onUpdate(int tag, float t) {

				}
			});
		}
	}

	/**
	 * The float first parameter lets this be used as a scheduled TargetSelector callback. Score
	 * adds up across calls, e.g. animScore 120 plus 30 shows 150.
	 */
	public void resetScore(float t, int score) {
		g.animScore += score;
		currentScoreLablel.setText(String.format("%d", g.animScore));
	}

	void resume() {
		sState.setTexture(PubTexture2D.make(PubTextureManager.btn_pause));
		isPause = false;
		disabledTouch = false;

	}

	/**
	 * Writes only when the grade improves, and totals grow by the difference only. For example, 1
	 * star stored and 3 earned adds 2, while a replay with fewer stars changes nothing.
	 */
	public void saveData() {
		int currGrade = mShared.getLevelStar(g.stage);
		int newGrade = g.getGrade();
		if (newGrade > currGrade) {
			mShared.setLevelStar(g.stage, newGrade);
			mShared.setStarTotal((newGrade - currGrade));
			// Stages 1 to 30 count toward mode one, 31 to 100 toward mode two, and anything above
			// toward mode three.
			if (g.stage <= 30) {
				mShared.setMode_One_Star((newGrade - currGrade));
			} else if (g.stage > 30 && g.stage <= 100) {
				mShared.setMode_Two_Star((newGrade - currGrade));
			} else {
				mShared.setMode_There_Star((newGrade - currGrade));
			}

		}

		// finishing the last stage of a mode unlocks the next mode
		if (g.stage == 30 && !mShared.getMode_Two()) {
			mShared.setMode_Two();
		} else if (g.stage == 30 + 40 && !mShared.getMode_There()) {
			mShared.setMode_There();
		}

	}

	/**
	 * Only the middle row gets effects, e.g. with 9 rows that is row index 4.
	 */
	public void show(float t) {
		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
				
				WYRect rect = arrays[i][j].getBoundingBoxRelativeToParent();
				if (i == g.rowcount / 2) {
					AddSpriteXing(rect.midX(), rect.midY());
				}
			}
		}
	}

    public void showLifeDialog() {
		
		sTranslucent = of_create_label_sprite(rBg,
				PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		float x = sLifeDialog.getPositionX();
		float y = sLifeDialog.getPositionY();
        // The dialog is lifted by one screen height before the ease runs. The end point is the
        // position read before the lift.
        sLifeDialog.setPosition(x,  ws.height + y);
        sLifeDialog.setVisible(true);
        MoveTo mt = (MoveTo) MoveTo.make(1, x, y, x, y).autoRelease();
        EaseElasticOut eout = (EaseElasticOut)EaseElasticOut.make(mt).autoRelease();
        sLifeDialog.runAction(eout);
	}
    public void showMagicDialog() {
		
		sTranslucent = of_create_label_sprite(rBg,
				PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		float x = sMagicDialog.getPositionX();
		float y = sMagicDialog.getPositionY();
        sMagicDialog.setPosition(x,  ws.height + y);
        sMagicDialog.setVisible(true);
        MoveTo mt = (MoveTo) MoveTo.make(1, x, y, x, y).autoRelease();
        EaseElasticOut eout = (EaseElasticOut) EaseElasticOut.make(mt).autoRelease();
        sMagicDialog.runAction(eout);
	}
    /**
     * Only the first item flag that is set picks the particle x. The slots sit 120 units apart
     * (60, 180, 300, 420) at y 48, scaled by fw and fh.
     */
    public void showMagicUse() {
		if (isMagic_use) {
			this.pmagicUse = pm.particleLoad(60 * fw, 48 * fh, Assets.getRaw("particle_menu"));
		} else if (isLife_use) {
			this.pmagicUse = pm.particleLoad(180 * fw, 48 * fh, Assets.getRaw("particle_menu"));
		} else if (isWind_use) {
			this.pmagicUse = pm.particleLoad(300 * fw, 48 * fh, Assets.getRaw("particle_menu"));
		} else if (isDouble_use) {
			this.pmagicUse = pm.particleLoad(420 * fw, 48 * fh, Assets.getRaw("particle_menu"));
		}
		magic_littestars = true;
	}

	/**
	 * Star bursts are staggered at 0.5s, 1.5s and 2.0s, one per star earned. The leading 0 in each
	 * Object[] fills showParticle's float parameter.
	 */
	public void showOptResult() {
		if (g.getGrade() >= 1) {
			scheduleOnce(new TargetSelector(this, "showParticle(float,float,float,int)", new Object[] { 0,
					this.rStar1.midX(), this.rStar1.midY(), 1 }), 0.5f);
		}
		if (g.getGrade() >= 2) {
			scheduleOnce(new TargetSelector(this, "showParticle(float,float,float,int)", new Object[] { 0,
					this.rStar2.midX(), this.rStar2.midY(), 2 }), 1.5f);
		}
		if (g.getGrade() >= 3) {
			scheduleOnce(new TargetSelector(this, "showParticle(float,float,float,int)", new Object[] { 0,
					this.rStar3.midX(), this.rStar3.midY(), 3 }), 2.0f);
		}
		g.passStage(g.getGrade());
		mShared.setSouLevel(g.stage);

	}

	/**
	 * Each star shows the effect sprite, scales it, flies it to rStar and hides it, then plays the
	 * same moves in reverse. The whole sequence runs under an exponential ease.
	 */
	public void showOptResult2(float delay, int star) {
		Show s = (Show) Show.make().autoRelease();
		Hide h = (Hide) Hide.make().autoRelease();

		if (star == 1) {
			MoveTo mt = (MoveTo) MoveTo.make(1, rEffectStar.midX(), rEffectStar.midY(), rStar.midX(), rStar.midY())
					.autoRelease();
			mt.setCallback(new Action.Callback() {
				@Override
				public void onStart(int tag) {

				}

				// The burst at rStar fires once the forward move stops, and it also drains the
				// star bar.
				@Override
				public void onStop(int tag) {
					scheduleOnce(new TargetSelector(GameView.this, "showParticle2(float,float,float,int)",
							new Object[] { 0, rStar.midX(), rStar.midY(), 1 }), 0.1f);

				}

				@Override
				public void onUpdate(int tag, float t) {

				}
			});

			ScaleTo scale = (ScaleTo) ScaleTo.make(3.0f, 1, 3.0f).autoRelease();
			FiniteTimeAction[] ft = { scale, mt, h, (MoveTo) mt.reverse().autoRelease(),
					(ScaleTo) scale.reverse().autoRelease(), h };

			Sequence seq = (Sequence) Sequence.make(s, ft).autoRelease();
			EaseExponentialOut eout = (EaseExponentialOut) EaseExponentialOut.make(seq).autoRelease();
			sEffectStar1.runAction(eout);
		}
		if (star == 2) {
			MoveTo mt = (MoveTo) MoveTo.make(1, rEffectStar.midX(), rEffectStar.midY(), rStar.midX(), rStar.midY())
					.autoRelease();
			mt.setCallback(new Action.Callback() {
				@Override
				public void onStart(int tag) {

				}

				@Override
				public void onStop(int tag) {
					scheduleOnce(new TargetSelector(GameView.this, "showParticle2(float,float,float,int)",
							new Object[] { 0, rStar.midX(), rStar.midY(), 2 }), 0.3f);
				}

				@Override
				public void onUpdate(int tag, float t) {

				}
			});

			ScaleTo scale = (ScaleTo) ScaleTo.make(2.5f, 1, 3.0f).autoRelease();
			FiniteTimeAction[] ft = { scale, mt, h, (MoveTo) mt.reverse().autoRelease(),
					(ScaleTo) scale.reverse().autoRelease(), h };

			Sequence seq = (Sequence) Sequence.make(s, ft).autoRelease();
			EaseExponentialOut eout = (EaseExponentialOut) EaseExponentialOut.make(seq).autoRelease();
			sEffectStar2.runAction(eout);
		}
		if (star == 3) {
			MoveTo mt = (MoveTo) MoveTo.make(0.5f, rEffectStar.midX(), rEffectStar.midY(), rStar.midX(), rStar.midY())
					.autoRelease();
			mt.setCallback(new Action.Callback() {
				@Override
				public void onStart(int tag) {

				}

				@Override
				public void onStop(int tag) {
					scheduleOnce(new TargetSelector(GameView.this, "showParticle2(float,float,float,int)",
							new Object[] { 0, rStar.midX(), rStar.midY(), 3 }), 0.5f);
				}

				@Override
				public void onUpdate(int tag, float t) {

				}
			});

			// The third star is shorter, using a 0.5s move and 1.8x scale, and adds a 180 degree
			// spin.
			ScaleTo scale = (ScaleTo) ScaleTo.make(1.8f, 1, 3.0f).autoRelease();
			RotateBy rt = (RotateBy) RotateBy.make(3.0f, 180).autoRelease();
			FiniteTimeAction[] ft = { scale, rt, mt, h, (MoveTo) mt.reverse().autoRelease(),
					(ScaleTo) scale.reverse().autoRelease(), h };

			Sequence seq = (Sequence) Sequence.make(s, ft).autoRelease();
			EaseExponentialOut eout = (EaseExponentialOut) EaseExponentialOut.make(seq).autoRelease();
			sEffectStar3.runAction(eout);
		}

	}

	/**
	 * Turning the star sprite white marks it as earned on the win panel.
	 */
	public void showParticle(float t, float x, float y, int tag) {
		sWin.addChild(of_get_particle_explorsion(1, WYPoint.make(x, y)));

		if (tag == 1) {
			sStar1.setColor(WYColor3B.make(255, 255, 255));
		} else if (tag == 2) {

			sStar2.setColor(WYColor3B.make(255, 255, 255));
		} else if (tag == 3) {

			sStar3.setColor(WYColor3B.make(255, 255, 255));
		}

	}

	/**
	 * Each star lowers the star bar: 100 at reset, then 60, 30 and 0 for stars 1, 2 and 3.
	 */
	public void showParticle2(float t, float x, float y, int tag) {
		addChild(of_get_particle_explorsion(1, WYPoint.make(x, y)), 5);
		if (tag == 1) {
			tStarProgress.setPercentage(60f);
		} else if (tag == 2) {

			tStarProgress.setPercentage(30f);

		} else if (tag == 3) {

			tStarProgress.setPercentage(0f);
		}

	}

	void showBuyWindPanel() {
		if (sWin != null) {
			System.out.println(">> showBuyMagicPanel()    this.sWin != null");
		}
		// The create call comes first. The failure panel and the dimming layer are then made
		// visible on top of it.
		createPause_8();
		sWin_fail.setVisible(true);
		sTranslucent.setVisible(true);
	}

	void showBuyDoublePanel() {
		if (sWin != null) {
			System.out.println(">> showBuyMagicPanel()    this.sWin != null");
		}
		createPause_9();
		sWin_fail.setVisible(true);
		sTranslucent.setVisible(true);
	}

	void showBuyLifePanel() {
		if (sWin != null) {
			System.out.println(">> showBuyMagicPanel()    this.sWin != null");
		}
		createPause_7();
		sWin_fail.setVisible(true);
		sTranslucent.setVisible(true);
	}

	void showBuyStepPanel() {
		if (sWin != null) {
			System.out.println(">> showBuyStepPanel()    this.sWin != null");
		}
		createPause_4();
		sWin_fail.setVisible(true);
		sTranslucent.setVisible(true);
		System.out.println(">>222 showBuyStepPanel -->createPause_4()");
	}

	void showBuyTimePanel() {
		createPause_3();
		sWin_fail.setVisible(true);
		sTranslucent.setVisible(true);
		System.out.println(">>1111 showBuyTimePanel -->createPause_3()");
	}

	void showBuyMagicPanel() {
		if (sWin != null) {
			System.out.println(">> showBuyMagicPanel()    this.sWin != null");
		}
		createPause_6();
		sWin_fail.setVisible(true);
		sTranslucent.setVisible(true);
	}

	void showBuyGiftLuckyPanel() {
		createGiftLucky();
	}

	/**
	 * The item labels start at 0.01 scale, so they are almost invisible until scaled up again.
	 */
	void showGameshopPanel() {
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
		createGameshop();
		// start above the screen and drop into place
		sWin.setPosition(rWin.midX(), rWin.maxY() + ws.height);
		pauseAnimforRectStar(28 * fw, rWin.size.height - 45 * fw);
		MoveTo mt = (MoveTo) MoveTo.make(1, rWin.midX(), rWin.midY(), rWin.midX(), rWin.midY()).autoRelease();
		EaseElasticOut eout = (EaseElasticOut) EaseElasticOut.make(mt).autoRelease();
		sWin.runAction(eout);
	}

	void showPausePanel() {
		createPause_5();
		sWin_fail.setVisible(true);
		sTranslucent.setVisible(true);
	}

	void showPausePanel_2() {
		createPause_2();
		sWin.setPosition(rWin.midX(), rWin.maxY() + ws.height);
		pauseAnimforRectStar(28 * fw, rWin.size.height - 45 * fw);
		MoveTo mt = (MoveTo) MoveTo.make(1, rWin.midX(), rWin.midY(), rWin.midX(), rWin.midY()).autoRelease();
		EaseElasticOut eout = (EaseElasticOut) EaseElasticOut.make(mt).autoRelease();
		sWin.runAction(eout);
	}

	void showGiftLuckyPanel() {
		createGiftLucky();
	}

    public void showStepsPanel(float t) {
    	sPrompt_context.setTexture(PubTexture2D.make(PubTextureManager.steps_fiv));
    	stepStar(0);
    	
	}
	
	/**
	 * The stored action is kept in the field for whatever handles this dialog's buttons. The win
	 * panel is hidden while the shop dialog shows.
	 */
	public void showShopMagicDialog(float t ,int action) {
	 this.action=action;
	 acontext.setText(g.act.getString(R.string.str_gameshop_magic));

	 sWin.setVisible(false);	 
	 // The home position is read before the sprite is lifted off screen. A call made while an
	 // earlier drop is still running would read a mid-flight y.
	 float x = sBuyMagic.getPositionX();
	 float y = sBuyMagic.getPositionY();
     sBuyMagic.setPosition(x,  ws.height + y);
     sBuyMagic.setVisible(true);
     MoveTo mt = (MoveTo) MoveTo.make(1, x, (ws.height + y) , x, y).autoRelease();
     EaseElasticOut eout = (EaseElasticOut)EaseElasticOut.make(mt).autoRelease();
     sBuyMagic.runAction(eout);

		
	}
  public void showShopLifeDialog(float t ,int action) {
	 this.action=action;
	 
	 acontext.setText(g.act.getString(R.string.str_gameshop_life));
	 sWin.setVisible(false);
	 
	 float x = sBuyLife.getPositionX();
	float y = sBuyLife.getPositionY();
    sBuyLife.setPosition(x,  ws.height + y);
    sBuyLife.setVisible(true);
    MoveTo mt = (MoveTo) MoveTo.make(1, x, (ws.height + y) , x, y).autoRelease();
    EaseElasticOut eout = (EaseElasticOut)EaseElasticOut.make(mt).autoRelease();
    sBuyLife.runAction(eout);
	  
		
	}
  public void showShopWindDialog(float t ,int action) {
	 this.action=action;
	 
	 acontext.setText(g.act.getString(R.string.str_gameshop_wind));
	 sWin.setVisible(false);
	 
	 float x = sBuyWind.getPositionX();
	 float y = sBuyWind.getPositionY();
	 sBuyWind.setPosition(x,  ws.height + y);
	 sBuyWind.setVisible(true);
	 MoveTo mt = (MoveTo) MoveTo.make(1, x, (ws.height + y) , x, y).autoRelease();
	 EaseElasticOut eout = (EaseElasticOut)EaseElasticOut.make(mt).autoRelease();
	 sBuyWind.runAction(eout);
		
	 
	}

  public void showShopDoubleDialog(float t ,int action) {
	  this.action=action;
	  acontext.setText(g.act.getString(R.string.str_gameshop_double));
	  sWin.setVisible(false);
	  
	  float x = sBuyDouble.getPositionX();
	  float y = sBuyDouble.getPositionY();
	  sBuyDouble.setPosition(x,  ws.height + y);
	  sBuyDouble.setVisible(true);
	  MoveTo mt = (MoveTo) MoveTo.make(1, x, (ws.height + y) , x, y).autoRelease();
	  EaseElasticOut eout = (EaseElasticOut)EaseElasticOut.make(mt).autoRelease();
	  sBuyDouble.runAction(eout);
		
	  
	 }
  /**
   * An action of 1 shows the ongoing-game text. Any other value shows the refresh text.
   */
  public void showWarningDialog(float t ,int action) {
		 this.action=action;
			
		 if (action==1) {
				
		     acontext.setText(g.act.getString(R.string.str_game_ongoing));
		    
		 }else {
		
		     acontext.setText(g.act.getString(R.string.str_game_refresh));
			 
		}
		  sWin.setVisible(false);
		  
		  float x = sWarning.getPositionX();
		  float y = sWarning.getPositionY();
		    sWarning.setPosition(x,  ws.height + y);
		    sWarning.setVisible(true);
		  MoveTo mt = (MoveTo) MoveTo.make(1, x, y, x, y).autoRelease();
		  EaseElasticOut eout = (EaseElasticOut)EaseElasticOut.make(mt).autoRelease();
		    sWarning.runAction(eout);
			
		 
	 }
	/**
	 * This only logs the pay id and message. num is not used.
	 */
	void spend(String payid , int num , String info){
    	MyLog.d("", ">>>>>>>>>actionCode:" + payid + "   msg:" + info);
    }
	/**
	 * The timer is scheduled only in time mode and only when isRun is true. In step mode this call
	 * does nothing.
	 */
	public void startTime(boolean isRun) {
		if (g.isTimeMode && isRun) {
			MyLog.d("", ">>>>>>>>>>>>>>>>>>time  starttime");
			Scheduler.getInstance().schedule(mTimer);
		}
	}
}
