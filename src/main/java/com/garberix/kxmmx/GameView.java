package com.garberix.kxmmx;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameView extends PubLayer implements ActivityState {
	private static float ITEM_WIDTH= 96;   
	private static float ITEM_HEIGHT= 96; 
	private static float ITEM_WIDTHBoli= 150;  
	private static float ITEM_HEIGHTBoli= 141; 
	float top_Gap = 0;
	
	CandyActivity act3;
	private Sprit startSprit;
	private Sprit tmpSprit;
	Sprit[][] arrays = new Sprit[8][8];
	
	boolean magic_littestars;
	
	float bottom = 55;
	
	GameManager g;
	MyShared mShared;
	Context context;
	
	boolean isPause;
	boolean gameOver;
	boolean disabledTouch;
	boolean isSwitch;
	
	Timer mTimer ;
	float currTime = 0;
	
	AtlasLabel aStep;
	
	WYRect rGameRect;
	
	Sprite sState;
	
	AtlasLabel stageLabel;
	AtlasLabel currentScoreLablel;
	AtlasLabel targetScoreLablel;
	ProgressTimer tProgress ;
	ProgressTimer tStarProgress ;
	
	Animation animsPause;
	Animation animsFailue;
	Animation animsPass;
	Animation animsStar;
	Animation animsLight;
	Animation animBingdong;
	
	PubParticleManager pm ;
	
	// 动画监听
	Animation.IAnimationCallback aCallback = new Animation.IAnimationCallback() {
		
		@Override
		public void onAnimationEnded(int tag) {
		}
		
		@Override
		public void onAnimationFrameChanged(int tag, int frame) {
		}
	};
	
	int magicType;
	
	final int state_die = -2;
	final int state_un_ice = -1;
	
	AtlasLabel sLabelStage ;
	
	WYRect rPoints_rainbow_bg;
	WYRect rPoints_double_bg;
	WYRect rPoints_wind_bg;
	WYRect rPoints_magic1_bg;
	
	AtlasLabel aDouble_number;
	AtlasLabel aWind_number;
	AtlasLabel aMagic_number;
	AtlasLabel aLife_number;
	
	//道具激活状态 true已激活，false未激活
	boolean isLife_use;
	boolean isMagic_use;
	boolean isDouble_use;
	boolean isWind_use;
	
	//相关属性 是否开启关闭
	boolean isOpen;
	
	int ii_tag_last = 10000;
	
	AtlasLabel pass_score;
	ParticleSystem pmagicUse;
	
	AtlasLabel failure_score;
	
	Sprite sTranslucent;
	
	boolean isHowtoPlay;
	Label acontext;
	
	List<String> ptSelect = new ArrayList<String>();
	
	List<Sprite> spXianArray = new ArrayList<Sprite>();
	
	int action = 0;
	int snew;
	int sold;
	
	Button bOk;
	Label sOk_context;
	
	WYRect rBg;
	WYRect rBg4;
	WYRect rBuyDouble;
	WYRect rBuyGift_lucky;
	WYRect rBuyLife;
	WYRect rBuyMagic;
	WYRect rBuyWind;
	WYRect rDouble_add;
	WYRect rEffect;
	WYRect rEffectStar;
	WYRect rGame_shop;
	WYRect rGuide;
	WYRect rLevel_bg;
	WYRect rLife_add;
	WYRect rLife_bg;
	WYRect rMagic_add;
	WYRect rMagic_bg;
	WYRect rMagic_use;
	WYRect rMusic;
	WYRect rProgress;
	WYRect rPrompt;
	WYRect rScore_bg;
	WYRect rStar;
	WYRect rStar1;
	WYRect rStar2;
	WYRect rStar3;
	WYRect rState;
	WYRect rStep;
	WYRect rStep_bg;
	WYRect rVol;
	WYRect rWarning;
	WYRect rWin;
	WYRect rWin_fail;
	WYRect rWin_giftLimitTime;
	WYRect rWind_add;
	
	Sprite sBg;
	Sprite sBuyDouble;
	Sprite sBuyGift_lucky;
	Sprite sBuyLife;
	Sprite sBuyMagic;
	Sprite sBuyWind;
	Sprite sDouble_add;
	Sprite sDouble_use2;
	Sprite sEffect1;
	Sprite sEffect2;
	Sprite sEffect3;
	Sprite sEffect4;
	Sprite sEffect5;
	Sprite sEffectStar1;
	Sprite sEffectStar2;
	Sprite sEffectStar3;
	Sprite sEffect_pass;
	Sprite sEffect_time;
	Sprite sGame_shop;
	Sprite sGuide;
	Button sGuide_button;
	Sprite sLevel_title;
	Sprite sLifeDialog;
	Sprite sLife_add;
	Sprite sLife_use2;
	Sprite sMagicDialog;
	Sprite sMagic_add;
	Sprite sMagic_use2;
	Sprite sMusic;
	Sprite sPrompt;
	Sprite sPrompt_context;
	Sprite sScore;
	Sprite sStar1;
	Sprite sStar2;
	Sprite sStar3;
	Sprite sStep_bg;
	Sprite sStore_title;
	Sprite sVol;
	Sprite sWarning;
	Sprite sWin;
	Sprite sWin_fail;
	Sprite sWin_giftLimitTime;
	Sprite sWind_add;
	Sprite sWind_use2;
	
	boolean star1;
	boolean star2;
	boolean star3;
	boolean timeFlag;
	boolean timeFlag_1_2;
	boolean unlock;
	
	boolean doubleTime;
	boolean giftLucky_flag;
	boolean bonusTime_Flag;
	boolean bonusTime_First;
	boolean bonusTime_TimeType;
	boolean guide_HowtoPlay;
	boolean guide_End_Flag;
	boolean doOneTme;
	boolean GameView_isTimeMode;
	boolean guide_Magic_Flag;
	boolean guide_Life_Flag;
	boolean guide_Double_Flag;
	boolean guide_Wind_Flag;
	
	private void addStep() {
		if (g.currentStep >= 0) {
			g.currentStep += 5;
		} else {
			g.currentStep = 0;
		}
		
	}
	
	private void AddSpriteXing(float x, float y) {
		playAnimforRectStar(x, y);
		
	}
	
	private void AddSpriteTimer(float x, float y) {
		
		awardTime();
		
		Sprite spr = Sprite.make(PubTexture2D.make(PubTextureManager.effects_add10s));
		spr.autoRelease();
		spr.setPosition(x, y);
		
		MoveTo mvto = MoveTo.make(1, x, y, tProgress.getPercentage()
				* (rProgress.size.width / 100.0f) + 10 * fw / 2.0f,
				rProgress.midY());
		mvto.autoRelease();
		MoveTo.Callback m = new Action.Callback() {
			
			@Override
			public void onStart(int tag) {
				
			}
			
			@Override
			public void onUpdate(int tag, float percent) {
				
			}
			
			@Override
			public void onStop(int tag) {
				QuadParticleSystem qpsTime = ParticleLoader
						.load(Assets.getRaw("award3_follow"));
				qpsTime.setTexture(PubTexture2D
						.make(PubTextureManager.particle_blik));
				qpsTime.setPosition(tProgress.getPercentage()
						* (rProgress.size.width / 100.0f) + 10 * fw / 2.0f,
						rProgress.midY());
				qpsTime.setAutoRemoveOnFinish(true);
				qpsTime.autoRelease(true);
				addChild(qpsTime, 5);
				
				
			}
			
			
		};
		mvto.setCallback(m);
		spr.runAction(mvto);
		
		int timer_tag = get_tag();
		addChild(spr, 30, timer_tag);
		
		removeByTime(1.2f, timer_tag);
	}
	
	private void AddSpriteBingBaoPo(Sprite sp, float x, float y) {
		
		QuadParticleSystem qpsTime = ParticleLoader
				.load(Assets.getRaw("bomb5"));
		qpsTime.setAutoRemoveOnFinish(true);
		qpsTime.autoRelease(true);
		qpsTime.setPosition(x, y);
		
		qpsTime.setStartColorVariance(0.9686f, 0.2078f,
				0.4941f, 0.7f, 0f, 0f, 0.1f, 0.1f);
		qpsTime.setEndColorVariance(0.9686f, 0.2078f,
				0.4941f, 0.7f, 0f, 0f, 0.1f, 0.1f);
		qpsTime.setTexture(PubTexture2D
				.make(PubTextureManager.particle_texture));
		addChild(qpsTime, 3);
		sp.runAction((Shake) Shake.make(1, 5).autoRelease());
	}
	
	private void playAnimforRectStar(float x, float y) {
		
		final Sprite spr = Sprite.make(
				PubTexture2D.make(PubTextureManager.particle_baozha),
				WYRect.make(0, 0, 0, 0));
		spr.setPosition(x, y);
		spr.autoRelease();
		addChild(spr, 20);
		if (null == animsStar) {
			int count = 13;
			String fn = "baozha_%d.png";
			animsStar = getAnimforFrame(count, fn, 0.04f);
			animsStar.setName(String.valueOf(spr.getPointer()));
			animsStar.setCallback(aCallback);
		}
		removeByTimeSprite(1.0f, spr.getPointer());
		spr.runAction((Animate) Animate.make(animsStar).autoRelease());
		
	}
	
	private void failueAnimforRectStar(final float x, final float y) {
		
	}
	
	private void passAnimforRectStar(final float x, final float y) {
		
	}
	
	
	private void pauseAnimforRectStar(final float x, final float y) {
		
	}
	
	
	private WYRect frameAt(int x, int y) {
		
		return WYRect.make(x * ITEM_WIDTH, y * ITEM_HEIGHT, ITEM_WIDTH ,
				ITEM_HEIGHT );
	}
	
	private WYRect frameAtBoLi(int x, int y) {
		
		return WYRect.make(x * ITEM_WIDTHBoli, y * ITEM_HEIGHTBoli, ITEM_WIDTHBoli ,
				ITEM_HEIGHTBoli );
	}
	
	private boolean selected(Sprit piv, int x, int y) {
		return (x == piv.getCol() && y == piv.getRow());
	}
	
	public GameView(GameManager gm) {
		super(gm);
		act3 = gm.act;
		g = gm;
		g.act.setStateMonitor(this);
		g.boxlength = (ws.width - 10 * 2 * fw) / g.colcount;
		
		
		ITEM_HEIGHT= DP(ITEM_HEIGHT);
		ITEM_WIDTH=ITEM_HEIGHT;
		ITEM_WIDTHBoli=DP(ITEM_WIDTHBoli);
		ITEM_HEIGHTBoli=DP(ITEM_HEIGHTBoli);
		bottom=DP(bottom);
		
		
		context=Director.getInstance().getContext();
		mShared = MyShared.getShared(context);
		pm = new PubParticleManager(this, 0);
		isSwitch=mShared.isOpenPoint((Activity) context);
		
		initRect();
		
		initView();
		
		mTimer = new Timer(new TargetSelector(this, "updateTime(float)", new Object[] { 0 }), 0.1f);
		
		// 初始化精灵数组
		arrays = new Sprit[g.rowcount][g.colcount];
		
		// 初始化棋盘坐标和元精灵
		initBody();
		
		setKeyPriority(getKeyPriority() + 10000);
		
		setKeyEnabled(true);
		//关卡，分数，步数等变量的维护
		
		resetNumberShow();
		
		doubleTime = false;
		giftLucky_flag = false;
		bonusTime_Flag = false;
		bonusTime_First = true;
		if (gm.isTimeMode) {
			bonusTime_TimeType = true;
		} else {
			bonusTime_TimeType = false;
		}
		
		if (g.stage == 1) {
			guide_HowtoPlay = true;
		} else if (g.stage == 3) {
			guide_Magic_Flag = true;
		} else if (g.stage == 2) {
			guide_Life_Flag = true;
		} else if (g.stage == 4) {
			guide_Double_Flag = true;
		} else if (g.stage == 5) {
			guide_Wind_Flag = true;
		}
		
		guide_End_Flag = false;
		if(g.stage == 2)
		{
			doOneTme = true;
		}
		
		if (gm.isTimeMode) {
			GameView_isTimeMode = true;
			scheduleOnce(new TargetSelector(this, "readyGo(float)", new Object[] { 0 }), 1.0f);
		} else {
			GameView_isTimeMode = false;
			PubSoundPool.play(g.act, R.raw.candy_crush_intro2);
			scheduleOnce(new TargetSelector(this, "stepStar(float)", new Object[] { 0 }), 1.0f);
		}
		
	}
	
	private void showAddScore(Sprit pspr, GameManager.Daoju type, int count) {
		if (type!=GameManager.Daoju.ice) {
			int adds = 0;
			if (count < 3) {
				adds = 5;
			} else if (count < 5) {
				adds = 10;
			} else if (count < 10) {
				adds = 20;
			} else if (count < 15) {
				adds = 50;
			} else {
				adds = 100;
			}
			if (doubleTime) {
				adds *= 2;
			}
			g.animCountScore += adds;
			g.currentScore += adds;
			// 当前分数 若大于最大分数，则设置最大分数
			if (g.maxScore<g.currentScore) {
				g.maxScore = g.currentScore;
			}
			// 若当前分数 达到今关卡目标 判断此关通过
			if (!unlock) {
				if (g.currentScore >= g.OWF_New_targetScore) {
					showPassCurStage();
				}
			}
			// label显示
			String addstr = (adds <= 0) ? (adds + "") : ("+" + adds);
			if (doubleTime) {
				addstr = "+" + adds / 2 + "+" + adds / 2;
			}
			AtlasLabel label1 = AtlasLabel.make(addstr,
					PubTexture2D.make(PubTextureManager.number2), getCharMap1());
			label1.autoRelease();
			
			if (adds != 100) {
				label1.setScale(0.8f);
			} else {
				label1.setScale(0.5f);
			}
			if (doubleTime) {
				label1.setScale(0.4f);
			}
			WYRect rec = pspr.getBoundingBoxRelativeToParent();
			label1.setPosition(rec.midX(), rec.midY());
			
			label1.runAction((MoveBy) MoveBy.make(1.0f, 0.0f, DP(100.0f)).autoRelease());
			int tag = get_tag();
			addChild(label1, 30, tag);
			
			removeByTime(1.0f, tag);
			
			scheduleOnce(new TargetSelector(this, "ts_showScoreAdded(float)", new Object[] { 0.0f }), 1.0f);
			
			if (g.currentScore >= g.OWF_New_targetScore) {
				
				if (!star3) {
					if (g.getGrade() == 2) {
						star3 = true;
						// 几颗星
						scheduleOnce(new TargetSelector(this, "showOptResult2(float,int)", new Object[] { 0, 2 }), 0.6f);
					}
				}
				if (!star2) {
					if (g.getGrade() == 3) {
						star2 = true;
						// 几颗星
						scheduleOnce(new TargetSelector(this, "showOptResult2(float,int)", new Object[] { 0, 3 }), 1.1f);
					}
				}
				if (unlock) {
					if (!star1) {
						star1 = true;
						// 几颗星
						scheduleOnce(new TargetSelector(this, "showOptResult2(float,int)", new Object[] { 0, 1 }), 0.1f);
					}
				}
			}
		}
		
	}
	
	private void showEffect(int count) {
		if (count >= 5) {
			playEffect(3, 3);
		} else if (count >= 4) {
			playEffect(2, 3);
		} else if(count>3){
			playEffect(1, 3);
		}
		
	}
	
	private void showMinusStep() {
		if(!g.isTimeMode){
			g.currentStep ++;
			if(!bonusTime_Flag && g.targetStep -g.currentStep == g.targetStep/2
					&& g.stage > 4){
				isPause=true;
				disabledTouch=true;
				showBuyStepPanel();
			}
			if(!bonusTime_Flag && g.targetStep - g.currentStep == 1){
				isPause=true;
				disabledTouch=true;
				showBuyStepPanel();
			}
			if(!bonusTime_Flag && g.targetStep - g.currentStep == 0){
				gameOver = true;
				gameEnd();
			}
		}
	}
	
	private void showPassCurStage() {
		unlock = true;
		g.passStage(1);
		playEffect(11, 4);
	}
	
	void addHeng(float y) {
		
		QuadParticleSystem qps = ParticleLoader.load(Assets
				.getRaw("shizi6"));
		qps.setAutoRemoveOnFinish(true);
		qps
		.autoRelease(true);
		
		qps.setPosition(rGameRect.midX(), y);
		qps.setTexture(PubTexture2D
		.make(PubTextureManager.light_heng));
		addChild(qps, 3);
		
	}
	
	void addSu(float x) {
		QuadParticleSystem qps = ParticleLoader.load(Assets
				.getRaw("shizi5"));
		qps.setAutoRemoveOnFinish(true);
		qps
		.autoRelease(true);
		qps.setPosition(x, rGameRect.midY());
		qps.setTexture(PubTexture2D
		.make(PubTextureManager.light_su));
		addChild(qps, 3);
	}
	
	void addShi(float x, float y) {
		addHeng(y);
		addSu(x);
		
	}
	
	void addHeng(float y, float rotation, float ts) {
		QuadParticleSystem qps = ParticleLoader.load(Assets
				.getRaw("shizi6"));
		qps.setScale(ts / getWidth());
		qps.setAutoRemoveOnFinish(true);
		qps.setRotation(rotation);
		qps
		.autoRelease(true);
		
		qps.setPosition(rGameRect.midX(), y);
		qps.setTexture(PubTexture2D
		.make(PubTextureManager.light_heng));
		addChild(qps, 3);
		
	}
	
	public void addStep(float dt) {
		g.currentStep = g.currentStep - 5;
		resetNumberShow();
	}
	
	private void awardTime()
	{
		if (currTime <= 60 * 1000 && currTime > 10 * 1000) {
			currTime -= 20 * 1000;
		} else{
			currTime = 0;
		}
	}
	
	public void addTime(float dt) {
		awardTime();
		
		
		Sprite spr = Sprite.make(PubTexture2D.make(PubTextureManager.effects_add10s));
		spr.autoRelease();
		spr.setPosition(ws.width / 2.0f, ws.height);
		
		MoveTo mvto = MoveTo.make(1, ws.width / 2.0f,ws.height / 2.0f, tProgress.getPercentage()
				* (rProgress.size.width / 100.0f) + 10 * fw / 2.0f,
				rProgress.midY());
		mvto.autoRelease();
		MoveTo.Callback m = new Action.Callback() {
			
			@Override
			public void onStart(int tag) {
				
			}
			
			@Override
			public void onUpdate(int tag, float percent) {
				
			}
			
			@Override
			public void onStop(int tag) {
				QuadParticleSystem qpsTime = ParticleLoader
						.load(Assets.getRaw("award3_follow"));
				qpsTime.setTexture(PubTexture2D
						.make(PubTextureManager.particle_blik));
				qpsTime.setPosition(tProgress.getPercentage()
						* (rProgress.size.width / 100.0f) + 10 * fw / 2.0f,
						rProgress.midY());
				qpsTime.setAutoRemoveOnFinish(true);
				qpsTime.autoRelease(true);
				addChild(qpsTime, 5);
			}
			
			
		};
		mvto.setCallback(m);
		spr.runAction(mvto);
		
		int tag = get_tag();
		addChild(spr, 30, tag);
		
		removeByTime(1.2f, tag);
	}
	
	
	
	public void addDouble(float dt) {
		
		mShared.setDoubleTotal(10);
		
		refreshNumber();
	}
	
	public void addWind(float dt) {
		
		mShared.setWindTotal(10);
		
		refreshNumber();
	}
	
	public void addLife(float dt) {
	    UMGameAgent.pay(10, "Magic_Addsteps", 10, 1, 5);
	    
		OnPurchaseListener mIAPListener = new OnPurchaseListener() {
			String result = "订购结果：订购成功";
			
			// 初始化结束
			@Override
			public void onInitFinish(int code) {
			}
			
			// 订购结束
			@Override
			public void onBillingFinish(int code, HashMap arg1) {
				if (code == 102 || 
				code == 104 ||
				code == 1001) {	
					mShared.setLifeTotal(10);
					
					refreshNumber();
					addStep(0);	
					
					System.out.println(">> addLife()    buy 201411260012 successfully !");
				} else {// 表示计费请求失败
					result = "订购结果：" + Purchase.getReason(code);
					System.out.println(">> addLife()    buy 201411260012 fail !");
				}
			}
			
			// Query结束
			@Override
			public void onQueryFinish(int code, HashMap arg1) {
				
			}
			
			// 退订结束
			@Override
			public void onUnsubscribeFinish(int arg0) {
				
			}
			
			@Override
			public void onBeforeDownload() {
				
			}
			
			@Override
			public void onBeforeApply() {
				
			}
			
			@Override
			public void onAfterDownload() {
				
			}
			
			@Override
			public void onAfterApply() {
				
			}
			
			
		};
		if(!CandyActivity.MMSDKCheckhadcard)
		{
			System.out.println("NO NO NO");
		}
		else
		{
			System.out.println("YES YES YES");
			act3.purchase.order(act3, "YOUR_MM_PAYCODE", 1, "0", true,
					mIAPListener);
		}
		
		dialogClose(0, 1);
	}
	
	public void addMagic(float dt) {
		mShared.setMagicTotal(10);
		refreshNumber();
	}
	
	
	@Override
	public void act_pause() {
	}
	
	@Override
	public void act_resume() {
	}
	
}
