package com.garberix.kxmmx;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpBy;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.actions.ease.EaseExponentialOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

import java.lang.reflect.Array;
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
	private float ITEM_WIDTH= 96;   
	private float ITEM_HEIGHT= 96; 
	private float ITEM_WIDTHBoli= 150;  
	private float ITEM_HEIGHTBoli= 141; 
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
		} else if(count>2){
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
		if (currTime <= 60 * 1000 && currTime > 20 * 1000) {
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
	

	public void added() {
		// Counts, per column, how many cells have been refilled so far, so each new piece in a
		// column starts one box higher than the one before it.
		HashMap<Integer,Integer> newYindex = new HashMap<Integer,Integer>();
		for (int j=0;j<g.colcount;j++) {
			newYindex.put(j, 0);
		}
		
		for (int i=0;i<g.rowcount;i++) {
			for (int j=0;j<g.colcount;j++){
				if (g.screen[i][j]!=0) continue;
				arrays[i][j].randomBorthPic();
				arrays[i][j].setSelect(false);
				g.screen[i][j] = arrays[i][j].getPiece();
				
				newYindex.put(j, newYindex.get(j)+1);
				
				float x = arrays[i][j].getPositionX();
				float toy = arrays[i][j].getPositionY();
				// New pieces stack above the reference row. With boxlength 60, the first refilled
				// cell in a column starts at refY+60 and the second at refY+120, so they fall in
				// order.
				float createy = arrays[g.rowcount-1][0].getAbsolutePosition().y+newYindex.get(j)*g.boxlength;
				
				arrays[i][j].setPosition(x, createy);
				// Each piece slides to its grid position over 0.25s. playDown is scheduled at
				// 0.15s, so it fires while these moves are still running.
				MoveTo mvto = (MoveTo) MoveTo.make(0.25f, x, createy, x, toy).autoRelease();
				arrays[i][j].runAction(mvto);
			}
		}
		Object[] args = {0};
		this.scheduleOnce(new TargetSelector(this, "playDown(float)", args),0.15f); 
	}
	
	public void added0() {
		for (int i=0;i<g.rowcount;i++) {
			for (int j=0;j<g.colcount;j++){
				if (g.screen[i][j]!=0) continue;
				arrays[i][j].randomBorthPic();
				arrays[i][j].setSelect(false);
				g.screen[i][j] = arrays[i][j].getPiece();
				// k counts the entries in g.downs whose element [3] equals this column.
				int k=0;
				Iterator iterator = g.downs.iterator();
				while (iterator.hasNext()) {
					if (j == ((int[]) iterator.next())[3]) {
						k++;
					}
				}
				// The drop height is rowcount-k boxes. For example, rowcount 9 and k 3 start the
				// piece 6 boxes above its slot. When r is 0, it still drops one box.
				int r = g.rowcount-k;
				float x = arrays[i][j].getPositionX();
				float y = arrays[i][j].getPositionY();
				
				MoveTo moveUp = (MoveTo) MoveTo.make(0.3f, x, y+g.boxlength*(r==0?1:r), x, y).autoRelease();
				MoveTo moveBack = (MoveTo) MoveTo.make(0.5f, x, y, x, y).autoRelease();
				arrays[i][j].runAction(moveUp);
			}
		}
		Object[] args = {0};
		this.scheduleOnce(new TargetSelector(this, "playDown(float)", args),0.15f); 
	}
	
	/**
	 * True for all eight neighbours of tmpSprit and false for the cell itself. tmpSprit must be
	 * non-null.
	 */
	boolean adjacentLink(Sprit pspr) {
		return  (tmpSprit.getRow()==pspr.getRow() && (tmpSprit.getCol()==pspr.getCol()-1||tmpSprit.getCol()==pspr.getCol()+1)) ||
				(tmpSprit.getCol()==pspr.getCol() && (tmpSprit.getRow()==pspr.getRow()-1||tmpSprit.getRow()==pspr.getRow()+1)) ||
				(tmpSprit.getRow()==pspr.getRow()-1 && (tmpSprit.getCol()==pspr.getCol()-1||tmpSprit.getCol()==pspr.getCol()+1)) ||
				(tmpSprit.getRow()==pspr.getRow()+1 && (tmpSprit.getCol()==pspr.getCol()-1||tmpSprit.getCol()==pspr.getCol()+1));
	}
	
	public void buttonDownImitate(Sprite sprite) {
		// Scales up by 1.2 and then reverses, so the sprite ends at its original size.
		IntervalAction animateDown = ScaleBy.make(0.1f, 1.2f).autoRelease();
		IntervalAction animateUp = animateDown.reverse().autoRelease();
		FiniteTimeAction[] rest = {animateUp};
		sprite.runAction(Sequence.make(animateDown,rest).autoRelease());	
	}
	
	void buttonclick(WYPoint wyPoint){
		// Branch order matters. Because the paused branch sits above rainbow, wind, double and
		// shop, a paused touch that misses the earlier rects goes to the volume and music test
		// instead.
		if(!disabledTouch && rState.containsPoint(wyPoint)){
			buttonDownImitate(sState);
			if(isPause){
				resume();
			}else{
				pause();		
			}
			
		}else if(!disabledTouch && rMagic_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sMagic_add);
				// Opening a buy panel sets disabledTouch, so every !disabledTouch branch is
				// skipped until it is cleared. magicType records the panel: 1 magic, 2 life, 3
				// wind, 4 double.
				isPause = true;
				disabledTouch = true;
				magicType = 1;
				showBuyMagicPanel();
			}
		}else if(!disabledTouch && rLife_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sLife_add);
				isPause = true;
				disabledTouch = true;
				magicType = 2;
				showBuyLifePanel();
			}
		}else if(!disabledTouch && rWind_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sWind_add);
				isPause = true;
				disabledTouch = true;
				magicType = 3;
				showBuyWindPanel();
			}
		}else if(!disabledTouch && rDouble_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sDouble_add);
				isPause = true;
				disabledTouch = true;
				magicType = 4;
				showBuyDoublePanel();
			}
		}else if(!disabledTouch && rPoints_magic1_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getMagicTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 1;
				showBuyMagicPanel();
			}else{
				if(!isMagic_use){
					
					// Only one prop flag may be active at a time. The existing particle effect is
					// removed before showMagicUse adds a new one.
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isMagic_use = true;
					showMagicUse();
				}else{
					isMagic_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(isPause && !giftLucky_flag){
			// Volume and music rects are relative to the panel, so the touch is shifted by rWin's
			// origin first.
			WYPoint wyp = WYPoint.make(wyPoint.x-rWin.minX(), wyPoint.y-rWin.minY());
			System.out.println(">>1111 Gameview -->buttonclick()");

			if(rVol.containsPoint(wyp)){
				buttonDownImitate(sVol);
				// Flips the stored preference, then reads it back so the in-memory flag matches
				// what was saved.
				PrefUtil.setBoolPref("sound", PrefUtil.getBoolPref("sound", true) ? false : true);
				PubSoundPool._sound = PrefUtil.getBoolPref("sound", true);
				if(PubSoundPool._sound){
					sVol.setTexture(PubTexture2D.make(PubTextureManager.button_vol));	
				}else{
					sVol.setTexture(PubTexture2D.make(PubTextureManager.button_vol_close));
				}
			}else if(rMusic.containsPoint(wyp)){
				buttonDownImitate(sMusic);
				PrefUtil.setBoolPref("music", PrefUtil.getBoolPref("music", true) ? false : true);
				PubSoundPool._music = PrefUtil.getBoolPref("music", true);
				if(PubSoundPool._music){
					sMusic.setTexture(PubTexture2D.make(PubTextureManager.button_music));
					if(GameView_isTimeMode){
						PubSoundPool.play(g.act, R.raw.candy_crush_intro2);
					}else{
						PubSoundPool.play(g.act, R.raw.candy_crush_intro2);					
					}
				}else{
					sMusic.setTexture(PubTexture2D.make(PubTextureManager.button_music_close));					
					PubSoundPool.stop();
				}			
			}	
			
		}else if(!disabledTouch && rPoints_rainbow_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getLifeTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 2;
				showBuyLifePanel();
			}else{
				
				if(!isLife_use){
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isLife_use = true;
					showMagicUse();
				}else{
					isLife_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(!disabledTouch && rPoints_wind_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getWindTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 3;
				showBuyWindPanel();					
			}else{

				if(!isWind_use){
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isWind_use = true;
					showMagicUse();
				}else{
					isWind_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(!disabledTouch && rPoints_double_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getDoubleTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 4;
				showBuyDoublePanel();					
			}else{
				if(!isDouble_use){
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isDouble_use = true;
					showMagicUse();
				}else{
					isDouble_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(!disabledTouch && rGame_shop.containsPoint(wyPoint)){
			buttonDownImitate(sGame_shop);
			isPause = true;
			disabledTouch = true;	
			showGameshopPanel();
			
		}
		
	}
	
	public void buyStepOK(float pf) {
		
	}
	
	void calculation(Sprit selected) {
		// The first tap sets the anchor, so the first comparison below is always with itself.
		if (tmpSprit == null) {
			tmpSprit = selected;
		}
		float dCol =selected.getCol() - tmpSprit.getCol();
		float dRow =selected.getRow() -tmpSprit.getRow();
		if (dCol==0 && dRow==0) {
			if (!tmpSprit.isSelect())
				tmpSprit.setSelect(true);
		} else if ((tmpSprit.getPicBaseId() == selected.getPicBaseId() || tmpSprit.isMagic() || selected.isMagic()) && adjacentLink(selected)) {
			if (selected.isSelect()) {
				Sprit pre =  getPreSprit();

				// Tapping the piece selected just before the anchor backtracks by one and
				// unselects the anchor. Any other already-selected piece triggers clear().
				if (pre.getRow() == selected.getRow() && pre.getCol() == selected.getCol()){
					tmpSprit.setSelect(false);
				}else {
					System.out.println(">> 1111   Clear()");
					clear();
				}
			} else {
				selected.setSelect(true);
				PubSoundPool.playAction(PubSoundPool.sound_choose);
			}
			
			// Guards the magic checks below against a null anchor.
			if (tmpSprit == null) {
				tmpSprit = selected;
			}
			if (selected.isMagic() && tmpSprit.isMagic()) {
				// both magic: keep the current anchor
			} else if (tmpSprit.isMagic()) {
				System.out.println(">> 2222   Clear()");
				clear();
			} else {
				// A magic piece ends the chain once anything is already selected. Otherwise the
				// new piece becomes the anchor.
				if (selected.isMagic() && getSelectCount() >= 1) {
					System.out.println(">> 3333   Clear()");
					clear();
				}else{
					tmpSprit = selected;	
				}
				
			}
		}
	}
	
	void calculationSelect() {
		System.out.println(">> 4444   Clear()");
		// Rebuilds ptSelect and the chain's line from every selected cell in DataCompare order.
		// sold keeps the last count.
		printLine();
		ArrayList<Sprit> alist = new ArrayList<Sprit>();
		for (int i=0;i<g.rowcount;i++) {
			for (int j=0;j<g.colcount;j++){
				if (arrays[i][j].isSelect()) {
					alist.add(arrays[i][j]);
				}
			}
		}
		Collections.sort(alist, new DataCompare());
		for (int k=0;k<alist.size();k++) {
			String xy = alist.get(k).toXy();
			ptSelect.add(xy);
		}
		int size = ptSelect.size();
		if (size != sold) {
			sold = size;
			
		}
		// Each selected cell is joined to the one selected before it by a light_heng beam as long
		// as their distance; printLine removes the beams again.
		for (int k=1;k<ptSelect.size();k++) {
			float x = alist.get(k-1).getPositionX(), y = alist.get(k-1).getPositionY();
			float dx = alist.get(k).getPositionX() - x, dy = alist.get(k).getPositionY() - y;
			Sprite xian = Sprite.make(PubTexture2D.make(PubTextureManager.light_heng));
			xian.autoRelease();
			xian.setContentSize(getLength(0, 0, dx, dy), 10 * fw);
			xian.setAutoFit(true);
			xian.setPosition(x + dx / 2, y + dy / 2);
			// getRotation is the angle from the vertical; a rising beam turns anticlockwise.
			xian.setRotation((dx * dy > 0 ? -1 : 1) * (90 - getRotation(0, 0, dx, dy)));
			addChild(xian, 4);
			spXianArray.add(xian);
		}

	}

	public void cancelTime(boolean pbool) {

		// The timer is only unscheduled in time mode, and only when pbool is true.
		if(g.isTimeMode && pbool){
			MyLog.d("", ">>>>>>>>>>>>>>>>>>time  canceltime");
			Scheduler.getInstance().unschedule(mTimer);		
		}
		
	}

	
	void checkClear(Set<Sprit> pset, int[][] values, GameManager.Daoju item, int row, int col) {
		// the item with ordinal 4 marks the cell -1, every other item marks it -2
		switch (item.ordinal()) {
		case 4:
			values[row][col] = state_un_ice;
			break;

		default:
			values[row][col] = state_die;
			break;
		}
	}
	
	/**
	 * Commits the current selection only if at least two live cells are selected and at most one
	 * of them is magic. Otherwise it rolls the selection back. On both paths it then checks the
	 * grade and may end the game.
	 */
	public void clear() {
		System.out.println(">> Clear () -->");
		showFree();
		printLine();
		
		int selectedCount =0;
		int magicCount =0;
		
		// -2 marks a cell that is selected and still alive
		int[][] data2=new int[this.g.rowcount][this.g.colcount];
		
		for (int row=0; row< this.g.rowcount; row+=1)
			for (int col=0; col< this.g.colcount; col+=1) {
				Sprit sp= this.arrays[row][col];
				if ((sp.isSelect()) && (!sp.isDie())) {
					selectedCount++;
					if (sp.isMagic()) {
						magicCount++;
					}
					data2[row][col]=-2;
				}
			}
		
		System.out.println(new StringBuilder(">> Clear number (i): ").append(selectedCount).toString());
		System.out.println(new StringBuilder(">> Clear number (j): ").append(magicCount).toString());

		// selectedCount counts selected live cells and magicCount the magic ones among them. A
		// single cell, or two or more magic cells, never clears.
		if ((selectedCount>=2) && (magicCount<=1)) {
			System.out.println(">> 1111111111111111 ");
			
			tmpSprit = null;
			
			closeTouch(0.0F);
			
			HashSet<Sprit> selects = new HashSet<Sprit>();
			// getClearSelect fills selects and returns a grid. Below, -2 empties a cell in
			// g.screen and -1 restores the cell's base picture. Every other value leaves g.screen
			// as it is.
			int[][] data = getClearSelect(selects, new HashSet<Sprit>());
			// clearCount is counted from the returned grid, not from selectedCount. It alone drives
			// the effect, the per-cell score and the banner tier.
			int clearCount=0;
			
			for (int row = 0; row< g.rowcount; row+=1)
				for (int col=0; col<g.colcount; col+=1) {
					if (data[row][col] == state_die)
						clearCount++;
				}
			
			System.out.println(new StringBuilder(">> Clear number (i2): ").append(clearCount).toString());
			showEffect(clearCount);
			showFree();
			{
				
				Iterator<Sprit> itor= selects.iterator();
				// The score animation restarts from the current score before showAddScore runs for
				// each cleared sprite.
				g.animCountScore = 0;
				g.animScore = g.currentScore;
				
				while (itor.hasNext()){
					Sprit sp= itor.next();
					showAddScore(sp, sp.getDj(), clearCount);
					WYRect r=  sp.getBoundingBoxRelativeToParent();
					// Index 4 keeps the piece, reset to its base picture, and plays the bomb
					// effect. Indexes 7 and 1–6 empty it. Any other index leaves the sprite
					// selected and unchanged.
					switch(sp.getDj().getIndex()){
						case 4:  //炸弹
							sp.setPiece(sp.getPicBaseId());
							sp.setSelect(false);
							AddSpriteBingBaoPo(sp, r.midX(), r.midY());
							break;
						case 7://时间
							AddSpriteTimer(r.midX(), r.midY());
							sp.setPiece(0);
							sp.setSelect(false);
							AddSpriteXing(r.midX(), r.midY());
							break;	
						case 1:
						case 2:
						case 3:
						case 5:
						case 6:
							sp.setPiece(0);
							sp.setSelect(false);
							AddSpriteXing(r.midX(), r.midY());
							break;	
						
					}
				}
			}
			// Banner tiers by clearCount: 4–6 good, 7–9 great, 10–12 excellent, 13–15 amazing, 16–23
			// unbelievable, 24 and up all clear. Fewer than 4 shows no banner.
			if (clearCount>=4){
				Sprite spr;
				ScaleTo scaleto;
				if (clearCount<7){
					//GOOD
					spr= Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_1));
					spr.autoRelease();
					spr.setPosition(0.5f*ws.width,0.75f*ws.height);
					addChild(spr, 5);
					spr.setScale(0.0f);
					setTouchEnabled(true);
					
					// The banner scales from 0 to full size over 2 seconds. When the action stops,
					// the banner is removed and touch is enabled again.
					scaleto = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
					scaleto.setCallback(new Action.Callback() {
						@Override
						public void onStart(int pint) {}
						@Override
						public void onStop(int pint) {
							GameView.this.removeChild(Action.from(pint).getTarget(), true);
							GameView.this.setTouchEnabled(true);
						}
						@Override
						public void onUpdate(int pint, float pf) {}
					});
					spr.runAction(scaleto);
					
					PubSoundPool.playAction(PubSoundPool.sound_good);
				}else
				if (clearCount<10){
					//GREAT
					spr= Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_2));
					spr.autoRelease();
					spr.setPosition(0.5f*ws.width,0.75f*ws.height);
					addChild(spr, 5);
					spr.setScale(0.f);
					setTouchEnabled(true);
					scaleto = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
					scaleto.setCallback(new Action.Callback() {
						@Override
						public void onStart(int pint) {}
						@Override
						public void onStop(int pint) {
							GameView.this.removeChild(Action.from(pint).getTarget(), true);
							GameView.this.setTouchEnabled(true);
						}
						@Override
						public void onUpdate(int pint, float pf) {}
					});
					spr.runAction(scaleto);
					PubSoundPool.playAction(PubSoundPool.sound_great);
				}else
				if (clearCount<13){
					//EXCELLENT
					spr= Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_3));
					spr.autoRelease();
					spr.setPosition(0.5f*ws.width,0.75f*ws.height);
					addChild(spr, 5);
					spr.setScale(0.f);
					setTouchEnabled(true);
					scaleto = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
					scaleto.setCallback(new Action.Callback() {
						@Override
						public void onStart(int pint) {}
						@Override
						public void onStop(int pint) {
							GameView.this.removeChild(Action.from(pint).getTarget(), true);
							GameView.this.setTouchEnabled(true);
						}
						@Override
						public void onUpdate(int pint, float pf) {}
					});
					spr.runAction(scaleto);
					
					PubSoundPool.playAction(PubSoundPool.sound_excellent);
				}else
				if (clearCount<16){
					//AMAZING
					spr= Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_4));
					spr.autoRelease();
					spr.setPosition(0.5f*ws.width,0.75f*ws.height);
					addChild(spr, 5);
					spr.setScale(0.f);
					setTouchEnabled(true);
					scaleto = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
					scaleto.setCallback(new Action.Callback() {
						@Override
						public void onStart(int pint) {}
						@Override
						public void onStop(int pint) {
							GameView.this.removeChild(Action.from(pint).getTarget(), true);
							GameView.this.setTouchEnabled(true);
						}
						@Override
						public void onUpdate(int pint, float pf) {}
					});
					spr.runAction(scaleto);
					PubSoundPool.playAction(PubSoundPool.sound_amazing);
				}else
				if (clearCount<24){
					//UNBELIEVABLE
					spr= Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
					spr.autoRelease();
					spr.setPosition(0.5f*ws.width,0.75f*ws.height);
					addChild(spr, 5);
					spr.setScale(0.f);
					setTouchEnabled(true);
					scaleto = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
					scaleto.setCallback(new Action.Callback() {
						@Override
						public void onStart(int pint) {}
						@Override
						public void onStop(int pint) {
							GameView.this.removeChild(Action.from(pint).getTarget(), true);
							GameView.this.setTouchEnabled(true);
						}
						@Override
						public void onUpdate(int pint, float pf) {}
					});
					spr.runAction(scaleto);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}else {
					//ALL CLEAR
					spr= Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
					spr.autoRelease();
					spr.setPosition(0.5f*ws.width,0.75f*ws.height);
					addChild(spr, 5);
					spr.setScale(0.f);
					setTouchEnabled(true);
					scaleto = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
					scaleto.setCallback(new Action.Callback() {
						@Override
						public void onStart(int pint) {}
						@Override
						public void onStop(int pint) {
							GameView.this.removeChild(Action.from(pint).getTarget(), true);
							GameView.this.setTouchEnabled(true);
						}
						@Override
						public void onUpdate(int pint, float pf) {}
					});
					spr.runAction(scaleto);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}
			}
			
			showFree();
			ts_showScore(0.f);
			
			// g.screen is updated before calculateClearDown is called, so that call runs on the
			// emptied and restored cells.
			for (int row=0; row< this.g.rowcount; row+=1)
				for (int col=0; col<this.g.colcount; col+=1){
					if(data[row][col] == state_die){
						this.g.screen[row][col]=0;
					}else
					if (data[row][col] == state_un_ice){
						this.g.screen[row][col]=this.arrays[row][col].getPicBaseId();
					}
				}
			
			showMinusStep();
			showFree();
			
			this.g.calculateClearDown();
			
			// The board data refresh runs 0.5 s after the clear, so the effects started above have
			// begun first.
			TargetSelector ts = new TargetSelector(this, "updateData(float)", new Object[] { 0 });
			scheduleOnce(ts, 0.5F);
			
			// Because of the == test, the steps panel opens only on the move that leaves exactly 5
			// steps, and only outside time mode and before the level is passed.
			if ((!this.g.isTimeMode) && (this.g.targetStep - this.g.currentStep == 5) && (!this.g.isLevelNext())) {
				ts = new TargetSelector(this, "showStepsPanel(float)", new Object[] { Float.valueOf(0.0F) });
				scheduleOnce(ts, 0.5F);
			}
	
			// The how-to-play flag drops after the first clear of more than three cells.
			if ((this.isHowtoPlay) && (clearCount > 3)) {
				this.isHowtoPlay = false;
			}
		}else {
			System.out.println(">> 222222222222 ");
			// Only cells marked -2 in data2 are deselected, but every cell has its index reset,
			// and the global selection count returns to zero.
			for (int row=0; row< this.g.rowcount;row+=1)
				for (int col=0; col< this.g.colcount;col+=1){
					if (data2[row][col] == -2)
						this.arrays[row][col].setSelect(false);
					this.arrays[row][col].resetIndex();
				}
			GameManager.selectCount=0;
		}
		
		// In time mode the first end of game with grade 3 or more sets the step target to 11 and
		// the current step to 0, once, before gameEnd.
		if (g.getGrade() >= 3){
			System.out.println("( 111 clear ) this.g.getGrade() >= 3");
			if ((this.bonusTime_TimeType) && (this.g.isTimeMode)){
				this.bonusTime_TimeType = false;
				g.targetStep = 11;
				g.currentStep = 0;
			}
			gameEnd();
		}
	}
	
	/**
	 * The argument is ignored. This only raises disabledTouch and never lowers it.
	 */
	public void closeTouch(float paramFloat){
		this.disabledTouch = true;
	}
	
	public void createBg() {
		this.sBg= of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.gameview_bg), -3);			
	}
	
	void createFailure(){
		WYRect rL,rR;
		
		// The dialog is centered. For example, with fw = 1 and a 480-wide screen, x = (480 − 430)
		// / 2 = 25, and y = height/2 − 175.
		rWin = WYRect.make(0.5f*(ws.width - 430f*fw), (ws.height/2.f) - 350f*fw/2, 430F*fw,350f*fw);
		
		rL= WYRect.make(100f*fw, 60f*fw, 77f*fw, 77f*fw);
		rR= WYRect.make(250f*fw, rL.minY(), 77f*fw, 77f*fw);
		
		// These rects are sized from rWin.size because they are placed inside sWin.
		WYRect rPaper = WYRect.make(0.5f*(rWin.size.width - 180f*fw), rWin.size.height-100f*fw, 180f*fw, 50f*fw);	
		WYRect rYourScore_title = WYRect.make(0.5f*(rWin.size.width - 127f*fw), 75f*fw, 127f*fw, 46f*fw);
		WYRect rX = WYRect.make(rWin.size.width - 30f*fw, rWin.size.height-20f*fw, 50f*fw, 50f*fw);
		WYRect r_bg_label_score = WYRect.make(0.5f*(rWin.size.width - 100f*fw) - 100f*fw, 200f*fw, 100f*fw, 30f*fw);
		WYRect r_label_score = WYRect.make(r_bg_label_score.maxX() +  5f*fw, r_bg_label_score.minY(), 120f*fw, 30f*fw);
		WYRect r_bonusMagic = WYRect.make(0.5f*(rWin.size.width - 360f*fw), r_bg_label_score.minY()-50f*fw, 360f*fw, 25f*fw);
		WYRect rfailuretitle = WYRect.make(0.5f*(ws.width - 280f*fw)-20f*fw, rWin.size.height-35f*fw, 280f*fw, 70f*fw);
		
		sWin= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg), 6);	
		
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		
		of_create_label_sprite(sWin, rPaper, PubTexture2D.make(PubTextureManager.failure_title));	
		of_create_label_sprite(sWin, rfailuretitle, PubTexture2D.make(PubTextureManager.title_goToGame));	
		of_create_label_sprite(sWin, r_bg_label_score, PubTexture2D.make(PubTextureManager.pass_score_bg));
		of_create_label_sprite(sWin, r_bonusMagic, PubTexture2D.make(PubTextureManager.bonus_Magic));
		
		failure_score = of_create_atlasLabel(sWin, r_label_score, "0",PubTexture2D.make(PubTextureManager.number2), getCharMap1());
		failure_score.setScale(1.f);
		// Shows the stored total score, not the score of the current round.
		failure_score.setText(String.format("%d", mShared.getTotalScore()));
		
		// All three buttons of this dialog pass 3 as their int argument. The step dialog passes 5.
		of_create_button(sWin, rL, PubTexture2D.make(PubTextureManager.dialog_home), new TargetSelector(this, "toHome(float,int)", new Object[] { 0, 3 }));
		
		of_create_button(sWin, rR, PubTexture2D.make(PubTextureManager.dialog_restart), new TargetSelector(this, "toReplay(float,int)", new Object[] { 0, 3 }));
		
		of_create_button(sWin, rX, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[] { Float.valueOf(0.0F), Integer.valueOf(Constant.DIALOG_FAILURE) }));
	}
	
	
	public void createStepDialog_useMagic(){
	WYRect rHome,rRestart,rOk;
	
	rWin = WYRect.make(0.5f*(ws.width - 430f*fw), (ws.height/2) - 350f*fw/2, 430F*fw,300f*fw);
	
	rHome = WYRect.make(46f*fw, 60f*fw, 1f*fw, 1f*fw);
	
	rRestart = WYRect.make(170f*fw, rHome.minY(), 1f*fw, 1f*fw);
	
	rOk = WYRect.make(0.5f*(ws.width - 160f*fw) - 20f*fw, 5f*fw, 160f*fw, 90f*fw);
	
	
	WYRect rMinStep = WYRect.make(0.5f*(rWin.size.width - 127f*fw), rHome.maxY()+20f*fw, 127f*fw, 46f*fw);
	
	WYRect rClose = WYRect.make(rWin.size.width-30f*fw, rWin.size.height - 40f*fw, 50f*fw, 50f*fw);
	
	rMusic= WYRect.make(150f*fw, rHome.maxY()+35f*fw, 1f*fw, 1f*fw);
	rVol= WYRect.make(250f*fw, rMusic.minY(), 1f*fw, 1f*fw);
	
	WYRect rTitle_step = WYRect.make(0.5f*(rWin.size.width - 210f*fw), rWin.size.height-115f*fw, 210f*fw, 50f*fw);
	WYRect r_sign_steps = WYRect.make(0.90f*(rWin.size.width - 86f*fw)-0f*fw, rWin.size.height - 160f*fw, 86f*fw, 86f*fw);
	WYRect r_p_cost = WYRect.make(0.5f*(rWin.size.width - 308f*fw), 60f*fw,308f*fw, 36f*fw);
	WYRect r_cost = WYRect.make(0.5f*(rWin.size.width - 360f*fw), 0.5f*(rWin.size.height - 90f*fw), 360f*fw, 100f*fw);
	WYRect r_short = WYRect.make(0.5f*(rWin.size.width - 210f*fw)-20f*fw, rWin.size.height - 60f*fw, 240f*fw, 50f*fw);
		
	sWin= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.use_Addsteps), 6);
	
	sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
	
	// Each icon is picked from the current music or sound flag when the dialog is built. Changing
	// the flag later does not update it.
	sMusic= of_create_label_sprite(sWin, rMusic, (PubSoundPool._music==true) ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D.make(PubTextureManager.button_music_close));	 
	sVol= of_create_label_sprite(sWin, rVol, (PubSoundPool._sound==true) ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D.make(PubTextureManager.button_vol_close));

	// Home and restart both go through showWarningDialog: 1 means home and 2 means restart.
	of_create_button(sWin, rHome, PubTexture2D.make(PubTextureManager.dialog_home), new TargetSelector(this, "showWarningDialog(float,int)", new Object[] { 0f, 1 }));//首页
		
	of_create_button(sWin, rRestart, PubTexture2D.make(PubTextureManager.dialog_restart), new TargetSelector(this, "showWarningDialog(float,int)", new Object[] { 0f, 2 }));//重玩
	
	of_create_button(sWin, rOk, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "StepOk(float)", new Object[] { 0f }));
		
	of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[] { Float.valueOf(0.0F), Integer.valueOf(Constant.DIALOG_STEPS) }));
	}
	
	/*
	 * Builds the pop-up dialogs shown during play. Every create method reassigns rWin, sWin,
	 * sTranslucent, rMusic, rVol, sMusic and sVol, so these fields only ever refer to the most
	 * recently built dialog.
	 */

	/**
	 * Builds the add-steps dialog; its OK button calls addLife.
	 */
	public void createStepDialog() {
		// Horizontally centred: with ws.width 800 and fw 1, x = (800 - 430) / 2 = 185. The
		// vertical offset uses 350 while the height is 300, so the window sits 25*fw below true
		// centre.
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, ws.height / 2 - 350 * fw / 2, 430 * fw, 300 * fw);
		// Width and height are only 1*fw, so rHome.maxY() is 61*fw and rMusic below lands at y =
		// 96*fw.
		WYRect rHome = WYRect.make(46 * fw, 60 * fw, 1 * fw, 1 * fw);
		WYRect rRestart = WYRect.make(170 * fw, 60 * fw, 1 * fw, 1 * fw);
		// x is taken from ws.width: with 800 and fw 1, (800 - 160) / 2 - 20 = 300.
		WYRect rOk = WYRect.make((ws.width - 160 * fw) * 0.5f - 20*fw, 5*fw, 160 * fw, 90 * fw);
		WYRect rAdd = WYRect.make((rWin.size.width - 127 * fw) * 0.5f, rHome.maxY() + 20 * fw, 127 * fw, 46 * fw);
		// x starts 30*fw from the window's right edge with width 50*fw. The button therefore
		// overhangs the right side by 20*fw and the top by 10*fw.
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-40*fw, 50*fw, 50*fw);
		rMusic = WYRect.make(150 * fw, rHome.maxY() + 35 * fw, 1 * fw, 1 * fw);
		// rVol copies rMusic.minY(), so both icons share one y; moving rMusic vertically moves the
		// volume icon too.
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		//增加步数
		WYRect rTitle = WYRect.make((rWin.size.width - 210 * fw) * 0.5f, rWin.size.height - 115 * fw, 210 * fw, 50 * fw);
		WYRect rIco = WYRect.make((rWin.size.width - 86 * fw) * 0.9f-0*fw, rWin.size.height - 160 * fw, 86 * fw, 86 * fw);

		WYRect rTxt = WYRect.make((rWin.size.width - 308 * fw) * 0.5f, 60 * fw, 308 * fw, 36 * fw);
		WYRect rBody = WYRect.make((rWin.size.width - 360 * fw) * 0.5f, (rWin.size.height - 90*fw) * 0.5f, 360 * fw, 100 * fw);
		WYRect rNum = WYRect.make((rWin.size.width - 210 * fw) * 0.5f - 20 * fw, rWin.size.height - 60*fw, 240 * fw, 50 * fw);		
		
		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.buy_Addsteps),6);
		// rBg is not assigned anywhere in this class, so it must be set before any create method
		// runs. In all five dialogs the backdrop gets 5 and the window gets 6 as the last
		// argument.
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);	
		
		Texture2D tMusic;
		// The icon reflects PubSoundPool._music as it is when the dialog is built; nothing here
		// refreshes it afterwards.
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		

	    // The handler is looked up from the signature string. Renaming showWarningDialog or
	    // changing its parameter types means updating this text too. The int is 1 for home and 2
	    // for restart.
	    of_create_button(sWin, rHome, PubTexture2D
	        .make(PubTextureManager.dialog_home), new TargetSelector(this,
	        "showWarningDialog(float,int)", new Object[] { 0.0f, 1 }));
	    of_create_button(sWin, rRestart, PubTexture2D
	        .make(PubTextureManager.dialog_restart), new TargetSelector(this,
	        "showWarningDialog(float,int)", new Object[] { 0.0f, 2 }));		

		
		
		of_create_button(sWin, rOk, PubTexture2D
				.make(PubTextureManager.ok_but), new TargetSelector(this,
						"addLife(float)", new Object[] { 0.0f }));
		// Each dialog passes its own int to dialogClose: 5 here, 10 in the time dialog, and 1 in
		// the wind, double and life dialogs. Change a value only together with dialogClose.
		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, Constant.DIALOG_STEPS }));
		
		
	}


	
	/**
	 * Same layout as createStepDialog. Only the background texture, the rIco offset and width, the
	 * OK handler and the close code differ.
	 */
	public void createTimeDialog() {
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, ws.height / 2 - 350 * fw / 2, 430 * fw, 300 * fw);
		WYRect rHome = WYRect.make(46 * fw, 60 * fw, 1 * fw, 1 * fw);
		WYRect rRestart = WYRect.make(170 * fw, 60 * fw, 1 * fw, 1 * fw);
		WYRect rOk = WYRect.make((ws.width - 160 * fw) * 0.5f - 20*fw, 5*fw, 160 * fw, 90 * fw);
		WYRect rAdd = WYRect.make((rWin.size.width - 127 * fw) * 0.5f, rHome.maxY() + 20 * fw, 127 * fw, 46 * fw);
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-40*fw, 50*fw, 50*fw);
		rMusic = WYRect.make(150 * fw, rHome.maxY() + 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		//增加时间
		WYRect rTitle = WYRect.make((rWin.size.width - 210 * fw) * 0.5f, rWin.size.height - 115 * fw, 210 * fw, 50 * fw);
		// Shifted 10*fw further left and widened to 100*fw compared with the step dialog's rIco.
		WYRect rIco = WYRect.make((rWin.size.width - 86 * fw) * 0.9f-10*fw, rWin.size.height - 160 * fw, 100 * fw, 86 * fw);

		WYRect rTxt = WYRect.make((rWin.size.width - 308 * fw) * 0.5f, 60 * fw, 308 * fw, 36 * fw);
		WYRect rBody = WYRect.make((rWin.size.width - 360 * fw) * 0.5f, (rWin.size.height - 90*fw) * 0.5f, 360 * fw, 100 * fw);
		WYRect rNum = WYRect.make((rWin.size.width - 210 * fw) * 0.5f - 20 * fw, rWin.size.height - 60*fw, 240 * fw, 50 * fw);		
		
		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.buy_Addtime),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);	
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);

	    of_create_button(sWin, rHome, PubTexture2D
	        .make(PubTextureManager.dialog_home), new TargetSelector(this,
	        "showWarningDialog(float,int)", new Object[] { 0.0f, 1 }));
	    
	    of_create_button(sWin, rRestart, PubTexture2D.make(PubTextureManager.dialog_restart),
	        new TargetSelector( this, "showWarningDialog(float,int)", new Object[] { 0.0f, 2 }));		
		
		
		of_create_button(sWin, rOk, PubTexture2D
				.make(PubTextureManager.ok_but), new TargetSelector(this,
						"TimeOk(float)", new Object[] { 0.0f }));
		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 10 }));
		
		
	}	
	
	
	/**
	 * createWindDialog, createDoubleDialog and createLifeDialog share one layout. They differ only
	 * in the title and body textures and the OK handler.
	 */
	public void createWindDialog() {
		// Centred on both axes: with ws.height 480 and fw 1, y = (480 - 350) / 2 = 65.
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height-350*fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rOk = WYRect.make((ws.width - 220 * fw) * 0.5f - 20*fw, 45 * fw, 220 * fw, 90 * fw);
		// Starts 20*fw below the window top with height 50*fw, so the button overhangs the top by
		// 30*fw and the right side by 20*fw.
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-20*fw, 50*fw, 50*fw);
		
		WYRect rTitle = WYRect.make((ws.width - 210 * fw) * 0.5f - 20*fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw); 
		WYRect rBody = WYRect.make((ws.width - 250 * fw) * 0.5f - 20*fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rJCHBT = WYRect.make((ws.width - 300 * fw) * 0.5f - 20*fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rPrice = WYRect.make((ws.width - 200 * fw) * 0.5f - 20*fw, 25 * fw, 200 * fw, 15 * fw);

		// Here rMusic is placed at a fixed 35*fw rather than relative to rHome.
		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		of_create_label_sprite(sWin, rTitle, PubTexture2D.make(PubTextureManager.wind_title));
		of_create_label_sprite(sWin, rBody, PubTexture2D.make(PubTextureManager.wind_body));
		of_create_label_sprite(sWin, rJCHBT, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin, rPrice, PubTexture2D.make(PubTextureManager.price_10_Yuan));
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		of_create_button(sWin, rOk, PubTexture2D
		.make(PubTextureManager.btn_OK), new TargetSelector(this,
		"windOk(float)", new Object[] { 0.0f }));

		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 1 }));
		
		
	}

	
	
	/**
	 * Same as createWindDialog apart from the title, the body and the doubleOk handler.
	 */
	public void createDoubleDialog() {
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height-350*fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rOk = WYRect.make((ws.width - 220 * fw) * 0.5f - 20*fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-20*fw, 50*fw, 50*fw);
		
		WYRect rTitle = WYRect.make((ws.width - 210 * fw) * 0.5f - 20*fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw); 
		WYRect rBody = WYRect.make((ws.width - 250 * fw) * 0.5f - 20*fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rJCHBT = WYRect.make((ws.width - 300 * fw) * 0.5f - 20*fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rPrice = WYRect.make((ws.width - 200 * fw) * 0.5f - 20*fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		of_create_label_sprite(sWin, rTitle, PubTexture2D.make(PubTextureManager.double_title));
		of_create_label_sprite(sWin, rBody, PubTexture2D.make(PubTextureManager.double_body));
		of_create_label_sprite(sWin, rJCHBT, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin, rPrice, PubTexture2D.make(PubTextureManager.price_10_Yuan));
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		of_create_button(sWin, rOk, PubTexture2D
		.make(PubTextureManager.btn_OK), new TargetSelector(this,
		"doubleOk(float)", new Object[] { 0.0f }));

		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 1 }));
		
		
	}
	
	
	/**
	 * Same as createWindDialog apart from the title, the body and the lifeOk handler.
	 */
	public void createLifeDialog() {
		rWin=WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height-350*fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rOk = WYRect.make((ws.width - 220 * fw) * 0.5f - 20*fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rClose = WYRect.make(rWin.size.width-30*fw, rWin.size.height-20*fw, 50*fw, 50*fw);
		
		WYRect rTitle = WYRect.make((ws.width - 210 * fw) * 0.5f - 20*fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw); 
		WYRect rBody = WYRect.make((ws.width - 250 * fw) * 0.5f - 20*fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rJCHBT = WYRect.make((ws.width - 300 * fw) * 0.5f - 20*fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rPrice = WYRect.make((ws.width - 200 * fw) * 0.5f - 20*fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin=of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		of_create_label_sprite(sWin, rTitle, PubTexture2D.make(PubTextureManager.life_title));
		of_create_label_sprite(sWin, rBody, PubTexture2D.make(PubTextureManager.life_body));
		of_create_label_sprite(sWin, rJCHBT, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin, rPrice, PubTexture2D.make(PubTextureManager.price_10_Yuan));
		
		Texture2D tMusic;
		if (PubSoundPool._music){
			tMusic = PubTexture2D.make(PubTextureManager.button_music);
		}else{
			tMusic = PubTexture2D.make(PubTextureManager.button_music_close);
		}
		sMusic=of_create_label_sprite(sWin,rMusic,tMusic);
		Texture2D tVol;
		if (PubSoundPool._sound){
			tVol = PubTexture2D.make(PubTextureManager.button_vol);	
		}else{
			tVol = PubTexture2D.make(PubTextureManager.button_vol_close);	
		}			
		sVol=of_create_label_sprite(sWin,rVol,tVol);
		
		of_create_button(sWin, rOk, PubTexture2D
		.make(PubTextureManager.btn_OK), new TargetSelector(this,
		"lifeOk(float)", new Object[] { 0.0f }));

		of_create_button(sWin, rClose, PubTexture2D
				.make(PubTextureManager.dialog_close), new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0.0f, 1 }));
		
		
	}
	
	/*
	 * Game layer that builds the in-game HUD and the magic and level-passed dialogs, keeping
	 * references to the sprites and labels it later updates.
	 */

	/**
	 * Builds the magic dialog centred on screen. rWin, sWin, sTranslucent, rMusic, rVol, sMusic
	 * and sVol are overwritten, so they only ever refer to the most recently built dialog. rBg
	 * must already be set.
	 */
	public void createMagicDialog() {
		// Centres a 430x350 box, e.g. ws.width 800 and fw 1 give x = (800 - 430) * 0.5 = 185.
		rWin = WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height - 350 * fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rect_ok = WYRect.make((ws.width - 220 * fw)*0.5f - 20 * fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rect_exit = WYRect.make(rWin.size.width - 30 * fw, rWin.size.height - 20 * fw, 50 * fw, 50 * fw);
		WYRect rect_title = WYRect.make((ws.width - 210 * fw)*0.5f - 20 * fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw);
		WYRect rect_body = WYRect.make((ws.width - 250 * fw)*0.5f - 20 * fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rect_text = WYRect.make((ws.width - 300 * fw)*0.5f - 20 * fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rect_price = WYRect.make((ws.width - 200 * fw)*0.5f - 20 * fw, 25 * fw, 200 * fw, 15 * fw);
		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin = of_create_label_sprite(rWin, 
				PubTexture2D.make(PubTextureManager.dialog_bg),
				6);
		
		sTranslucent = of_create_label_sprite(rBg, 
				PubTexture2D.make(PubTextureManager.translucent_bg),
				5);

		//标题
		of_create_label_sprite(sWin,
				rect_title,
				PubTexture2D.make(PubTextureManager.magic_title));
		of_create_label_sprite(sWin,
				rect_body,
				PubTexture2D.make(PubTextureManager.magic_body));
		of_create_label_sprite(sWin,
				rect_text,
				PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		//价格
		of_create_label_sprite(sWin,
				rect_price,
				PubTexture2D.make(PubTextureManager.price_8_Yuan));

		// 音乐开关, 按当前状态选择图片
		sMusic = of_create_label_sprite(sWin,
				rMusic,
				PubSoundPool._music
						? PubTexture2D.make(PubTextureManager.button_music)
						: PubTexture2D.make(PubTextureManager.button_music_close));
		// 音效开关
		sVol = of_create_label_sprite(sWin,
				rVol,
				PubSoundPool._sound
						? PubTexture2D.make(PubTextureManager.button_vol)
						: PubTexture2D.make(PubTextureManager.button_vol_close));

		// 确定
		of_create_button(sWin,
				rect_ok,
				PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this,
						"magicOk(float)", new Object[] { 0f }));
		// 关闭
		of_create_button(sWin,
				rect_exit,
				PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0f, 1 }));
	}// end of method createMagicDialog

	/**
	 * Builds the level-passed dialog with stars, the score and home, replay, next and close
	 * buttons. It reads g and mShared, which must be set first.
	 */
	void createPass() {
		rWin = WYRect.make((ws.width - 430 * fw) * 0.5f,ws.height/2f - 350 * fw/2f, 430 * fw, 350 * fw);
		WYRect rect_title = WYRect.make((rWin.size.width - 180 * fw)*0.5f, rWin.size.height-80 * fw, 180 * fw, 50 * fw);
		WYRect rect_home = WYRect.make(100 * fw, 30 * fw, 77 * fw, 77 * fw);
		WYRect rect_replay = WYRect.make(170 * fw, rect_home.minY(), 1 * fw, 1 * fw);
		WYRect rect_next = WYRect.make(250 * fw, rect_home.minY(), 77 * fw, 77 * fw);
		WYRect rect_share = WYRect.make((rWin.size.width - 127 * fw)*0.5f, 75 * fw, 127 * fw, 46 * fw);
		WYRect rect_exit = WYRect.make(rWin.size.width - 30 * fw, rWin.size.height - 20 * fw, 50 * fw, 50 * fw);

		// With fw 1: x = (430 - 100) * 0.5 - 100 = 65, so rect_score starts at 65 + 100 + 5 = 170.
		WYRect rect_score_bg = WYRect.make((rWin.size.width - 100 * fw)*0.5f - 100 * fw, 170 * fw, 100 * fw, 30 * fw);
		WYRect rect_score = WYRect.make(rect_score_bg.maxX()+5*fw, rect_score_bg.minY(), 120 * fw, 30 * fw);

		// With fw 1: x = (430 - 360) * 0.5 = 35, y = 170 - 50 = 120.
		WYRect rect_bonus_bg = WYRect.make((rWin.size.width - 360 * fw)*0.5f , rect_score_bg.minY()-50*fw, 360 * fw, 25 * fw);
		// The star row sits 12*fw above the score background's top edge: 170 + 30 + 12 = 212 with
		// fw 1.
		rStar1 = WYRect.make(97 * fw, rect_score_bg.maxY()+12*fw, 55 * fw, 55 * fw);
		rStar2 = WYRect.make(178 * fw, rStar1.minY(), 55 * fw, 55 * fw);
		rStar3 = WYRect.make(258 * fw, rStar1.minY(), 55 * fw, 55 * fw);
		
		WYRect rect_name_top = WYRect.make((ws.width - 280 * fw)*0.5f - 20 * fw, (rWin.size.height- 35 * fw), 280 * fw, 70 * fw);
		
		sWin = of_create_label_sprite(rWin, 
				PubTexture2D.make(PubTextureManager.dialog_bg),
				6);
		
		sTranslucent = of_create_label_sprite(rBg, 
				PubTexture2D.make(PubTextureManager.translucent_bg),
				5);

		//标题
		of_create_label_sprite(sWin,
						rect_title,
						PubTexture2D.make(PubTextureManager.pass_title));		
		//上方名字
		of_create_label_sprite(sWin,
				rect_name_top,
				PubTexture2D.make(PubTextureManager.title_goToGame));		
		//星星
		sStar1 = of_create_label_sprite(sWin,
				rStar1,
				PubTexture2D.make(PubTextureManager.star_max));
		sStar2 = of_create_label_sprite(sWin,
				rStar2,
				PubTexture2D.make(PubTextureManager.star_max));
		sStar3 = of_create_label_sprite(sWin,
				rStar3,
				PubTexture2D.make(PubTextureManager.star_max));
		//分数背景
		of_create_label_sprite(sWin,
						rect_score_bg,
						PubTexture2D.make(PubTextureManager.pass_score_bg));
		
		of_create_label_sprite(sWin,
						rect_bonus_bg,
						PubTexture2D.make(PubTextureManager.bonus_Magic));
		
		//分数
		pass_score = of_create_atlasLabel(sWin, rect_score, "0",
				PubTexture2D.make(PubTextureManager.number2),
				getCharMap1());
		pass_score.setScale(1);
		// The score text is set from getTotalScore() before setTotalScore below runs, so it uses
		// the value stored before this pass.
		pass_score.setText(String.format("%d", g.currentScore + mShared.getTotalScore()));
		
		// 主页
		of_create_button(sWin,
						rect_home,
						PubTexture2D.make(PubTextureManager.dialog_home),
						new TargetSelector(this,
								"toHome(float,int)", new Object[] { 0, 2 }));
		// 重玩
				of_create_button(sWin,
								rect_replay,
						PubTexture2D.make(PubTextureManager.dialog_restart),
						new TargetSelector(this,
								"toReplay(float,int)", new Object[] { 0, 2 }));
				// 下一关
				of_create_button(sWin,
								rect_next,
						PubTexture2D.make(PubTextureManager.dialog_next),
						new TargetSelector(this,
								"toNext(float)", new Object[] { 0 }));
				// 关闭
				of_create_button(sWin, 
						rect_exit, 
						PubTexture2D.make(PubTextureManager.dialog_close),
						new TargetSelector(this,
								"dialogClose(float,int)", new Object[] { 0f, Constant.DIALOG_PASS }));		
				// This must stay after the score label text is set, or the label would read the
				// updated total.
				mShared.setTotalScore(g.currentScore);
				// The bonus applies only while getBonusMagic() is true and the total is 2,000,000
				// or more.
				if(mShared.getBonusMagic())
				{
					if(mShared.getTotalScore() > 1999999)
					{
						mShared.setBonusMagic();
						// The four item counts are set to 20, not added to.
						mShared.setMagicTotal(20);
						mShared.setLifeTotal(20);
						mShared.setWindTotal(20);
						mShared.setDoubleTotal(20);
						refreshNumber();
						
					}
				}
	}// end of method createPass
	
	/**
	 * Builds the HUD: item slots, counts, score, target, stage, pause and shop, then the warning
	 * and buy dialogs. rScore_bg, rLevel_bg, rState, rGame_shop, g and mShared must be set before
	 * the call. A null rScore_bg or rLevel_bg throws on maxY()/minY().
	 */
	public void createMandatory() {
		rMagic_bg = WYRect.make(20*fw, 50*fh, 1*fw, 1*fh);
		// The four item slots are 120*fw apart (x 25, 145, 265, 385). Positions scale by fh but
		// sizes by fw, so the slots stay square.
		rPoints_magic1_bg = WYRect.make(25*fw, 50*fh, 70*fw, 70*fw);
		rPoints_rainbow_bg = WYRect.make(145*fw, 50*fh, 70*fw, 70*fw);
		rPoints_wind_bg = WYRect.make(265*fw, 50*fh, 70*fw, 70*fw);
		rPoints_double_bg = WYRect.make(385*fw, 50*fh, 70*fw, 70*fw);
		rMagic_add = WYRect.make(1*fw, -90*fh, 120*fw, 150*fw);
		rLife_add = WYRect.make(120*fw, -90*fh, 120*fw, 150*fw);
		rWind_add = WYRect.make(240*fw, -90*fh, 120*fw, 150*fw);
		rDouble_add = WYRect.make(360*fw, -90*fh, 120*fw, 150*fw);
		// The count labels follow the same 120*fw step (5, 125, 245, 365). The second slot shows
		// getLifeTotal().
		WYRect rMan_life = WYRect.make(125*fw, 100*fh, 64*fw, 20*fh);
		WYRect rMan_magic = WYRect.make(5*fw, 100*fh, 64*fw, 20*fh);
		WYRect rWind_magic = WYRect.make(245*fw, 100*fh, 64*fw, 20*fh);
		WYRect rDouble_magic = WYRect.make(365*fw, 100*fh, 64*fw, 20*fh);
		
		rStar = WYRect.make((ws.width - 50*fw)*0.5f+0*fw, rScore_bg.maxY()-10*fw, 60*fw, 60*fw);
		rLife_bg = WYRect.make(ws.width - 142*fw, rScore_bg.maxY()+10*fw,
							  1*fw, 1*fw);
		rMagic_use = WYRect.make(10*fw, 15*fh, 100*fw, 150*fw);
		//目前分数位置
		WYRect rScore = WYRect.make(30*fw, rScore_bg.minY()+14*fw,
				  100*fw,  20*fw);
		//关卡数字位置
		WYRect rStage = WYRect.make(90*fw, rLevel_bg.minY()+15*fw,
				60*fw,  20*fw);
		WYRect rTarget = WYRect.make(40*fw, rScore_bg.minY()+60*fw,
				90*fw,  16*fw);

		// 绘制主要内容		
		of_create_label_sprite(rPoints_magic1_bg, PubTexture2D
					.make(PubTextureManager.points_magic1_bg));
		
		of_create_label_sprite(rPoints_rainbow_bg, PubTexture2D
				.make(PubTextureManager.points_rainbow_bg));
		
		of_create_label_sprite(rPoints_wind_bg, PubTexture2D
				.make(PubTextureManager.points_wind_bg));
		
				of_create_label_sprite(rPoints_double_bg, PubTexture2D
				.make(PubTextureManager.points_double_bg));
		
				sMagic_add = of_create_label_sprite(rMagic_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				sLife_add = of_create_label_sprite(rLife_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				sWind_add = of_create_label_sprite(rWind_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				sDouble_add = of_create_label_sprite(rDouble_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				
				aMagic_number = of_create_atlasLabel(this,
						rMan_magic, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);

				aLife_number = of_create_atlasLabel(this,
						rMan_life, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);	
				
				aWind_number = of_create_atlasLabel(this,
						rWind_magic, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);
				
				aDouble_number = of_create_atlasLabel(this,
						rDouble_magic, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);				
		
				of_create_label_sprite(rStar, 
						PubTexture2D.make("label_star"));

				of_create_label_sprite(rLife_bg, 
									   PubTexture2D.make(PubTextureManager.points_life_bg));
				
				// These overlays reuse the slot rects and start hidden. Nothing in this method
				// shows them.
				sMagic_use2 = of_create_label_sprite(rPoints_magic1_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sMagic_use2.setVisible(false);
				
				sLife_use2 = of_create_label_sprite(rPoints_rainbow_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sLife_use2.setVisible(false);
				
				sWind_use2 = of_create_label_sprite(rPoints_wind_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sWind_use2.setVisible(false);
				
				sDouble_use2 = of_create_label_sprite(rPoints_double_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sDouble_use2.setVisible(false);
				
				// The item counts are drawn at 0.6 scale, while score, target and stage use 0.7.
				aMagic_number.setScale(0.6f);
				aLife_number.setScale(0.6f);		
				aWind_number.setScale(0.6f);
				aDouble_number.setScale(0.6f);
				
		aLife_number.setText(String.format("%d", mShared.getLifeTotal()));
		aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));		
		
		// 目前分数
		currentScoreLablel = of_create_atlasLabel(this,
				rScore, "0",
				PubTexture2D.make(PubTextureManager.number2), getCharMap1());
				aWind_number.setText(String.format("%d", mShared.getWindTotal()));
				aDouble_number.setText(String.format("%d", mShared.getDoubleTotal()));
				//目标分数
				targetScoreLablel = of_create_atlasLabel(this,
						rTarget, String.format("%d", g.OWF_New_targetScore),
						PubTexture2D.make(PubTextureManager.number2), getCharMap1());
						//关卡
	stageLabel = of_create_atlasLabel(this,
		rStage, String.format("%d", g.stage),
		PubTexture2D.make(PubTextureManager.number2),
		getCharMap1());
		stageLabel.setScale(0.7f);
		currentScoreLablel.setScale(0.7f);
		targetScoreLablel.setScale(0.7f);
	currentScoreLablel.setText(String.format("%d", g.currentScore));

		//分数背景
		sScore = of_create_label_sprite(rScore_bg, 
				PubTexture2D.make(PubTextureManager.score_bg),
				-2);
		
		//关卡字样背景
		sLevel_title = of_create_label_sprite(rLevel_bg, 
				PubTexture2D.make(PubTextureManager.level_title),
				-2);
		//暂停
		sState = of_create_label_sprite(rState,
				PubTexture2D.make(PubTextureManager.btn_pause));

		// 游戏商店
		sGame_shop = of_create_label_sprite(rGame_shop,
				PubTexture2D.make(PubTextureManager.game_shop));

				//提示
				createWarningDialog();
				//购买道具
					createBuyMagicDialog();
					createBuyLifeDialog();
					createBuyWindDialog();
					createBuyDoubleDialog();
		
	}// end of method createMandatory
	
	/*
	 * Builds the shop and pause dialogs from sprites laid out in design units scaled by fw and fh,
	 * inherited from PubLayer. Each create method overwrites rWin or rWin_fail, sWin or sWin_fail,
	 * sTranslucent, rMusic, rVol, sMusic and sVol, so these fields only ever refer to the most
	 * recently built dialog.
	 */
	
	
	/**
	 * The shop window fills the whole screen. g must already be set before this runs, because it
	 * reads g.act and a null g throws here.
	 */
	public void createGameshop(){
		rWin = WYRect.make(0, 0, ws.width, ws.height);

		//---------------------------------商品购买区域-------------------------------------
		WYRect rMagicSale = WYRect.make(70*fw, 380*fw, 170*fw, 200*fw);
		WYRect rLifeSale = WYRect.make(260*fw, 380*fw, 170*fw, 200*fw);
		WYRect rWindSale = WYRect.make(70*fw, 150*fw, 170*fw, 200*fw);
		WYRect rDoubleSale = WYRect.make(260*fw, 150*fw, 170*fw, 200*fw);

		// The cancel button scales its vertical position and height by fh, while the other
		// rectangles here use fw for both axes. With fw = 1 and a 480-wide screen, x = 0.5 * (480
		// - 120) = 180.
		WYRect rCancel = WYRect.make(0.5f * (ws.width - 120*fw), 80*fh, 120*fw, 60*fh);

        WYRect rName_top = WYRect.make(0.5f * (rWin.size.width - 127*fw), rMagicSale.maxY()+20*fw, 127*fw, 46*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, rMagicSale.maxY()+35*fw, 1*fw, 1*fw);

        rVol = WYRect.make(250*fw, rMusic.minY(), 1*fw, 1*fw);
        //--------------------------------------------------------------------------------------------------

        WYRect rect_titl = WYRect.make(0.5f * (rWin.size.width - 210*fw), rWin.size.height - 115*fw, 1*fw, 1*fw);


		WYRect rect = WYRect.make(60*fw, 60*fw+ 60*fw, 1*fw, 1*fw);
		WYRect rect_dollar = WYRect.make(0.5f * (rWin.size.width - 308*fw), 60*fw, 1*fw, 1*fw);//美元
		WYRect rect2 = WYRect.make(60*fw+100*fw, 135*fw, 260*fw, 80*fw);
		
		// The window gets 6 and the backdrop gets 5. Keep the backdrop's value below the window's
		// whenever either one changes.
		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg) , 6);
		of_create_label_sprite(sWin, rect_titl,  PubTexture2D.make(PubTextureManager.life_title));
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		
		of_create_label_sprite(sWin,  rect,  PubTexture2D.make(PubTextureManager.dialog_life));

		Sprite shopWin = sWin;
		float gap = 12*fw;
		CandyActivity act = g.act;
		Object[] args = {5, Math.abs(-3)};

		// The texture is picked once from the sound flags at build time. The sprite does not
		// follow later changes to the flags by itself.
		sMusic = of_create_label_sprite(sWin, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));
		
		
		// TargetSelector looks up the callback by its signature string, so renaming buyOk or
		// changing its parameters breaks every one of these buttons. The float argument, 1f
		// through 4f, is the only thing that tells the four sale buttons apart.
		of_create_button(sWin, rMagicSale, PubTexture2D.make(PubTextureManager.magic_sale), new TargetSelector(this, "buyOk(float)", new Object[]{1f}));
		of_create_button(sWin, rLifeSale, PubTexture2D.make(PubTextureManager.life_sale), new TargetSelector(this, "buyOk(float)", new Object[]{2f}));
		of_create_button(sWin, rWindSale, PubTexture2D.make(PubTextureManager.wind_sale), new TargetSelector(this, "buyOk(float)", new Object[]{3f}));
		of_create_button(sWin, rDoubleSale, PubTexture2D.make(PubTextureManager.double_sale), new TargetSelector(this, "buyOk(float)", new Object[]{4f}));
		of_create_button(sWin, rCancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "toResume(float)", new Object[]{0f}));
	}
	
	
	
	
	void createPause(){
		// Centres a 430 by 350 panel on the screen. On a 480 by 800 screen with fw = 1, the panel
		// starts at (25, 225).
		rWin = WYRect.make(0.5f * (ws.width - 430*fw), 0.5f * (ws.height - 350*fw), 430*fw, 350*fw);

        WYRect rOK = WYRect.make(0.5f * (ws.width - 220*fw) - 20*fw, 45*fw, 220*fw, 90*fw);
        // Child rectangles are relative to the panel. The close button starts 30 from the right
        // edge and 20 from the top, and its size is 50, so it overhangs the corner by 20 to the
        // right and 30 above.
        WYRect rClose = WYRect.make(rWin.size.width - 30*fw, rWin.size.height - 20*fw, 50*fw, 50*fw);

        // The title is 70 high and sits 35 below the top, so it straddles the panel's top edge.
        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin.size.height - 35*fw, 280*fw, 70*fw);
        WYRect rect_bg = WYRect.make(0.5f * (ws.width - 380*fw) - 30*fw, rWin.size.height - 170*fw, 380*fw, 130*fw);
        WYRect rect__ = WYRect.make(0.5f * (ws.width - 300*fw) - 20*fw, rWin.size.height - 210*fw, 300*fw, 35*fw);
        WYRect rect__price = WYRect.make(0.5f * (ws.width - 200*fw) - 20*fw, 25*fw, 200*fw, 15*fw);

		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        of_create_label_sprite(sWin,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_giftLuck));
        of_create_label_sprite(sWin,  rect_bg,  PubTexture2D.make(PubTextureManager.giftLuck_body));
        of_create_label_sprite(sWin,  rect__,  PubTexture2D.make(PubTextureManager.jingcaihaobuting));
        of_create_label_sprite(sWin,  rect__price,  PubTexture2D.make(PubTextureManager.price_20_Yuan));

        // The int tells dialogClose which dialog and which button fired it. OK sends 40 and close
        // sends 41, and no other dialog here uses either code.
        of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 40}));
        of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 41}));
	}
	
	void createPause_2(){
		// Same centring as createPause, written as half height minus half panel height.
		rWin = WYRect.make(0.5f * (ws.width - 430*fw), ws.height/2 - 350*fw/2, 430*fw, 350*fw);

        WYRect rHome = WYRect.make(46*fw, 60*fw, 77*fw, 77*fw);
        // The restart and continue buttons reuse rHome's y, so the three buttons stay on one row.
        WYRect rRestart = WYRect.make(170*fw, rHome.minY(), 77*fw, 77*fw);
        WYRect rContinue = WYRect.make(297*fw, rHome.minY(), 77*fw, 77*fw);

        WYRect rName_top = WYRect.make(0.5f * (rWin.size.width - 127*fw), rHome.maxY() + 20*fw, 127*fw, 46*fw);

        WYRect rClose = WYRect.make(rWin.size.width - 30*fw, rWin.size.height - 20*fw, 50*fw, 50*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, rHome.maxY()+35*fw, 50*fw, 50*fw);

        // Volume shares the music button's y, so moving rMusic moves both buttons.
        rVol = WYRect.make(250*fw, rMusic.minY(), 50*fw, 50*fw);

        WYRect rect_titl = WYRect.make(0.5f * (rWin.size.width - 210*fw), rWin.size.height - 115*fw, 210*fw, 50*fw);


        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin.size.height - 35*fw, 280*fw, 70*fw);

        sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
        of_create_label_sprite(sWin,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_gameStop));

        of_create_label_sprite(sWin,  rect_titl,  PubTexture2D.make(PubTextureManager.pause_title));
        sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        sMusic = of_create_label_sprite(sWin, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
        sVol = of_create_label_sprite(sWin, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));

        of_create_button(sWin, rHome, PubTexture2D.make(PubTextureManager.dialog_home), new TargetSelector(this, "showWarningDialog(float,int)", new Object[]{0f, 1}));
        of_create_button(sWin, rRestart, PubTexture2D.make(PubTextureManager.dialog_restart), new TargetSelector(this, "showWarningDialog(float,int)", new Object[]{0f, 2}));
        of_create_button(sWin, rContinue, PubTexture2D.make(PubTextureManager.dialog_continue), new TargetSelector(this, "toResume(float)", new Object[]{0f}));
        // Close here sends code 1, while continue goes straight to toResume.
        of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 1}));
	}
	
	void createPause_3(){
		// The fail dialogs use their own rWin_fail and sWin_fail, so building one does not replace
		// sWin.
		rWin_fail = WYRect.make(0.5f * (ws.width - 430*fw), 0.5f * (ws.height - 350*fw), 430*fw, 350*fw);
		
		WYRect rClose = WYRect.make(430*fw - 30*fw, 350*fw-20*fw, 50*fw, 50*fw);
		WYRect rOK = WYRect.make(0.5f * (ws.width - 220*fw) - 20*fw, 45*fw, 220*fw, 90*fw);

        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin_fail.size.height - 35*fw, 280*fw, 70*fw);
        WYRect rect_bg = WYRect.make(0.5f * (ws.width - 380*fw) - 30*fw, rWin_fail.size.height - 170*fw, 380*fw, 130*fw);
        WYRect rect__ = WYRect.make(0.5f * (ws.width - 300*fw) - 20*fw, rWin_fail.size.height - 210*fw, 300*fw, 35*fw);
        WYRect rect__price = WYRect.make(0.5f * (ws.width - 200*fw) - 20*fw, 25*fw, 200*fw, 15*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, 35*fw, 1*fw, 1*fw);

        rVol = WYRect.make(250*fw, rMusic.minY(), 1*fw, 1*fw);
        //--------------------------------------------------------------------------------------------------

        sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
        sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        of_create_label_sprite(sWin_fail,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_giftLimitTime));
        of_create_label_sprite(sWin_fail,  rect_bg,  PubTexture2D.make(PubTextureManager.giftLimitTime_body));
        of_create_label_sprite(sWin_fail,  rect__,  PubTexture2D.make(PubTextureManager.jingcaihaobuting));
        of_create_label_sprite(sWin_fail,  rect__price,  PubTexture2D.make(PubTextureManager.price_30_Yuan));

        sMusic = of_create_label_sprite(sWin_fail, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
        sVol = of_create_label_sprite(sWin_fail, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));

        // OK sends 50 and close sends 51. createPause_4 builds the same layout but sends 70 and
        // 71, and that code is the only thing dialogClose gets to tell them apart.
        of_create_button(sWin_fail, rOK, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 50}));
        of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 51}));
        //---------------------------------------------------------------------------------------------------------------------

        sWin_fail.setVisible(false);
		// The panel and the backdrop start out hidden, and both have to be made visible together
		// to show the dialog.
		sTranslucent.setVisible(false);
	}
	
	void createPause_4(){
		// This matches createPause_3's layout, with the centring written differently.
		rWin_fail = WYRect.make(0.5f * (ws.width - 430*fw), ws.height/2 - 350*fw/2, 430*fw, 350*fw);

        WYRect rClose = WYRect.make(430*fw - 30*fw, 350*fw-20*fw, 50*fw, 50*fw);
        WYRect rOK = WYRect.make(0.5f * (ws.width - 220*fw) - 20*fw, 45*fw, 220*fw, 90*fw);

        WYRect rect_name_top = WYRect.make(0.5f * (ws.width - 280*fw) - 20*fw, rWin_fail.size.height - 35*fw, 280*fw, 70*fw);
        WYRect rect_bg = WYRect.make(0.5f * (ws.width - 380*fw) - 30*fw, rWin_fail.size.height - 170*fw, 380*fw, 130*fw);
        WYRect rect__ = WYRect.make(0.5f * (ws.width - 300*fw) - 20*fw, rWin_fail.size.height - 210*fw, 300*fw, 35*fw);
        WYRect rect__price = WYRect.make(0.5f * (ws.width - 200*fw) - 20*fw, 25*fw, 200*fw, 15*fw);

        //------------------------声音音乐--------------------------------------------------------
        rMusic = WYRect.make(150*fw, 35*fw, 1*fw, 1*fw);

        rVol = WYRect.make(250*fw, rMusic.minY(), 1*fw, 1*fw);
        //--------------------------------------------------------------------------------------------------

        sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg) , 6);
        sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

        of_create_label_sprite(sWin_fail,  rect_name_top,  PubTexture2D.make(PubTextureManager.title_giftLimitTime));
        of_create_label_sprite(sWin_fail,  rect_bg,  PubTexture2D.make(PubTextureManager.giftLimitTime_body));
        of_create_label_sprite(sWin_fail,  rect__,  PubTexture2D.make(PubTextureManager.jingcaihaobuting));
        of_create_label_sprite(sWin_fail,  rect__price,  PubTexture2D.make(PubTextureManager.price_30_Yuan));

        sMusic = of_create_label_sprite(sWin_fail, rMusic, PubSoundPool._music?PubTexture2D.make(PubTextureManager.button_music):PubTexture2D.make(PubTextureManager.button_music_close));
        sVol = of_create_label_sprite(sWin_fail, rVol, PubSoundPool._sound?PubTexture2D.make(PubTextureManager.button_vol):PubTexture2D.make(PubTextureManager.button_vol_close));

        of_create_button(sWin_fail, rOK, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 70}));
        of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[]{0f, 71}));
        //---------------------------------------------------------------------------------------------------------------------
        sWin_fail.setVisible(false);
		// Like createPause_3, this dialog is built hidden along with its backdrop.
		sTranslucent.setVisible(false);
	}
	
	/*
	 * The pause-dialog builders and the effect-sprite setup. Their methods lay out the dialog
	 * rectangles, create the labels, music and sound toggles and close buttons, and hide the
	 * dialog and effect sprites until they are needed.
	 */

	/**
	 * Builds the limit-time gift dialog and its backing layer, both hidden until shown. It
	 * overwrites rWin_fail, sWin_fail, sTranslucent, sMusic and sVol, so after any createPause_*
	 * call those fields refer to the last dialog built. ws, fw and rBg must already be set.
	 */
	void createPause_5() {

		// Centres a 430 by 350 box, scaled by fw, on the screen. With ws at 800 by 480 and fw at 1
		// it starts at (185, 65).
		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		// Placed from the dialog's own size rather than the screen's. With fw at 1 it sits at
		// (400, 330), near the dialog's top-right corner.
		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		// Child x positions derive from ws.width, while y positions derive from rWin_fail's
		// height. With ws.width at 800 and fw at 1 the title starts at x 240 and y 315.
		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		// The music and sound toggles are 1 by 1, scaled by fw. rVol takes rMusic's y, so moving
		// rMusic keeps both on one row.
		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		// z-order 6 puts the dialog above the translucent layer at 5.
		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		// Spans rBg rather than the dialog rectangle.
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLimitTime));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_30_Yuan));

		// The icon follows PubSoundPool._music (and sVol follows _sound) as it is when the dialog
		// is built. Nothing here updates it if the flag changes later.
		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		// 按钮代码交给 dialogClose 区分确定与关闭
		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 80 }));

		// dialogClose is named by a string, so the compiler does not catch a rename or a change to
		// its (float,int) signature. The boxed Float and Integer must keep matching it. Each
		// builder passes its own code pair, 80 and 81 here, and the pairs must stay distinct
		// across builders.
		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 81 }));

		// The labels and buttons are children of sWin_fail, so they are hidden along with it.
		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Same layout and textures as createPause_5, with codes 90 and 91.
	 */
	void createPause_6() {

		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLimitTime));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_30_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 90 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 91 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Luck gift variant: title, body and the 20-yuan price texture differ from createPause_5, and
	 * the codes are 92 and 93.
	 */
	void createPause_7() {

		// Gives the same value as the ws.height / 2.0f - 350 * fw / 2.0f form used in the other
		// builders.
		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLuck));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_20_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 92 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 93 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Same layout and textures as createPause_5, with codes 94 and 95.
	 */
	void createPause_8() {

		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLimitTime));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_30_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 94 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 95 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * Same layout and textures as createPause_7, with codes 96 and 97.
	 */
	void createPause_9() {

		rWin_fail = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);

		WYRect rOk = WYRect.make(0.5f * (ws.width - 220 * fw) - 20 * fw, 45 * fw, 220 * fw, 90 * fw);

		WYRect rClose = WYRect.make((rWin_fail.size.width - 30 * fw), rWin_fail.size.height - 20 * fw, 50 * fw, 50 * fw);

		WYRect rTitle_fail = WYRect.make(0.5f * (ws.width - 280 * fw) - 20 * fw, rWin_fail.size.height - 35 * fw,
				280 * fw, 70 * fw);
		WYRect rBody_fail = WYRect.make(0.5f * (ws.width - 380 * fw) - 30 * fw, rWin_fail.size.height - 170 * fw,
				380 * fw, 130 * fw);

		WYRect rJingcai = WYRect.make(0.5f * (ws.width - 300 * fw) - 20 * fw, rWin_fail.size.height - 210 * fw,
				300 * fw, 35 * fw);

		WYRect rPrice = WYRect.make(0.5f * (ws.width - 200 * fw) - 20 * fw, 25 * fw, 200 * fw, 15 * fw);

		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin_fail = of_create_label_sprite(rWin_fail, PubTexture2D.make(PubTextureManager.dialog_bg), 6);

		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		of_create_label_sprite(sWin_fail, rTitle_fail, PubTexture2D.make(PubTextureManager.title_giftLuck));

		of_create_label_sprite(sWin_fail, rBody_fail, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sWin_fail, rJingcai, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_fail, rPrice, PubTexture2D.make(PubTextureManager.price_20_Yuan));

		sMusic = of_create_label_sprite(sWin_fail, rMusic,
				PubSoundPool._music ? PubTexture2D.make(PubTextureManager.button_music) : PubTexture2D
						.make(PubTextureManager.button_music_close));
		sVol = of_create_label_sprite(sWin_fail, rVol,
				PubSoundPool._sound ? PubTexture2D.make(PubTextureManager.button_vol) : PubTexture2D
						.make(PubTextureManager.button_vol_close));

		of_create_button(sWin_fail, rOk, PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 96 }));

		of_create_button(sWin_fail, rClose, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0.0f, 97 }));

		sWin_fail.setVisible(false);
		sTranslucent.setVisible(false);
	}

	/**
	 * 创建提示特效精灵, 初始隐藏.
	 */
	public void createPrompt() {

		// All seven effect sprites share rEffect and z-order 5, so they overlap in one spot.
		// rEffect must be set before this call.
		sEffect1 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_1), 5);
		sEffect2 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_2), 5);
		sEffect3 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_3), 5);
		sEffect4 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_4), 5);
		sEffect5 = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_5), 5);

		sEffect_pass = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_pass), 5);
		sEffect_time = of_create_label_sprite(rEffect, PubTexture2D.make(PubTextureManager.game_effect_time), 5);

		// Each starts hidden, so none appears until other game code makes it visible.
		sEffect1.setVisible(false);
		sEffect2.setVisible(false);
		sEffect3.setVisible(false);
		sEffect4.setVisible(false);
		sEffect5.setVisible(false);

		sEffect_pass.setVisible(false);
		sEffect_time.setVisible(false);
	}
	
	// 布局Dialog
	// ------------------------------------------------------
	// 创建购买步数Dialog
	void createStepsDialog(float pf) {
		// Centred horizontally; the bottom sits 175*fw below screen centre and the top 225*fw
		// above it. At fw = 1 on a 480x800 screen this gives x = 25, y = 225, 430 wide and 400
		// tall.
		rWin = WYRect.make(0.5f * (ws.width - 430 * fw), ws.height / 2.0f - 350 * fw / 2.0f, 430 * fw, 400 * fw);
		WYRect rtitle = WYRect.make(0.5f * (rWin.size.width - 190 * fw), rWin.size.height - 130 * fw, 190 * fw,
				50 * fw);
		WYRect rContext = WYRect.make(0.5f * (rWin.size.width - 308 * fw), 60 * fw, 308 * fw, 36 * fw);
		WYRect rbutok = WYRect.make(0.5f * (ws.width - 160 * fw) - 20 * fw, 5 * fw, 160 * fw, 90 * fw);
		// Sits 20*fw above the top edge of the OK button, so moving or resizing rbutok moves this
		// icon and the text beside it.
		WYRect rsteps = WYRect.make(60 * fw, rbutok.maxY() + 20 * fw, 86 * fw, 86 * fw);
		// Starts 15*fw right of the icon and 15*fw above its bottom edge.
		WYRect rasteps = WYRect.make(rsteps.maxX() + 15 * fw, rsteps.minY() + 15 * fw, 260 * fw, 80 * fw);
		// A 50x50 square in the dialog's top-right corner.
		WYRect rClose = WYRect.make(rWin.size.width - 50 * fw, rWin.size.height - 50 * fw, 50 * fw, 50 * fw);

		// Within this class rBg is set only by the two help builders, so this overlay uses
		// whichever rectangle they last stored.
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg), 6);
		of_create_label_sprite(sWin, rtitle, PubTexture2D.make(PubTextureManager.steps_title));
		of_create_label_sprite(sWin, rsteps, PubTexture2D.make(PubTextureManager.dialog_steps));
		of_create_label_sprite(sWin, rContext, PubTexture2D.make("dialog_price3"));
		// Math.abs(-3) is 3, so the string is formatted with 5 and 3.
		of_create_label(sWin, rasteps, 13 * fw, g.act.getString(R.string.str_buy_step, 5, Math.abs(-3)))
				.setColor(WYColor3B.make(252, 224, 1));
		// TargetSelector finds the callback by this signature string, so renaming or re-typing
		// dialogClose breaks it at run time, not at compile time. The 5 is the value this dialog
		// passes; the help screens pass 20 and 21.
		of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this,
				"dialogClose(float,int)", new Object[] { 0f, Constant.DIALOG_STEPS }));
		// 去购买！
		of_create_button(sWin, rbutok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyStepOK(float)", new Object[] { 0f }));
	}

	// 购买魔力-------------------------------
	public void createBuyMagicDialog() {
		// Height scales with fh while every other size scales with fw.
		rBuyMagic = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		// The buy dialogs use the translucent texture as their own background and are built
		// hidden.
		sBuyMagic = of_create_label_sprite(rBuyMagic, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyMagic, rtitle, PubTexture2D.make(PubTextureManager.dialog_magic));
		// acontext is overwritten by each buy dialog and keeps only the label created last.
		acontext = of_create_label(sBuyMagic, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_magic));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		// The float handed to buyOk and buyCancel tells the dialogs apart: magic 1, life 2, wind
		// 3, double 4. Keep the OK and cancel codes equal within a dialog.
		of_create_button(sBuyMagic, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 1f }));
		of_create_button(sBuyMagic, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 1f }));
		sBuyMagic.setVisible(false);
	}

	// 购买生命-------------------------------
	public void createBuyLifeDialog() {
		rBuyLife = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);

		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		sBuyLife = of_create_label_sprite(rBuyLife, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyLife, rtitle, PubTexture2D.make(PubTextureManager.dialog_life));
		acontext = of_create_label(sBuyLife, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_life));
		acontext.setColor(WYColor3B.make(252, 224, 1));

		of_create_button(sBuyLife, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 2f }));
		of_create_button(sBuyLife, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 2f }));
		sBuyLife.setVisible(false);
	}

	// 购买风扇-------------------------------
	public void createBuyWindDialog() {
		rBuyWind = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		sBuyWind = of_create_label_sprite(rBuyWind, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyWind, rtitle, PubTexture2D.make(PubTextureManager.dialog_wind));
		acontext = of_create_label(sBuyWind, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_wind));
		acontext.setColor(WYColor3B.make(252, 224, 1));

		of_create_button(sBuyWind, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 3f }));
		of_create_button(sBuyWind, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 3f }));
		sBuyWind.setVisible(false);
	}

	// 购买双倍-------------------------------
	public void createBuyDoubleDialog() {
		rBuyDouble = WYRect.make(0.5f * (ws.width - 500 * fw), ws.height / 2.0f - 360 * fw, 500 * fw, 800 * fh);

		WYRect rContext = WYRect.make(140 * fw, 310 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(100 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(270 * fw, 100 * fw, 123 * fw, 60 * fw);
		WYRect rtitle = WYRect.make(ws.width / 2.0f - 50 * fw, ws.height / 2.0f + 100 * fh, 150 * fw, 100 * fw);

		sBuyDouble = of_create_label_sprite(rBuyDouble, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		of_create_label_sprite(sBuyDouble, rtitle, PubTexture2D.make(PubTextureManager.dialog_double));
		acontext = of_create_label(sBuyDouble, rContext, 13 * fw, g.act.getString(R.string.str_gameshop_double));
		acontext.setColor(WYColor3B.make(252, 224, 1));

		of_create_button(sBuyDouble, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"buyOk(float)", new Object[] { 4f }));
		of_create_button(sBuyDouble, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"buyCancel(float)", new Object[] { 4f }));
		sBuyDouble.setVisible(false);
	}

	// 警告Dialog-------------------------------
	public void createWarningDialog() {
		// Centred on both axes. At fw = 1 on a 480x800 screen: x = 25, y = 278.
		rWarning = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 244 * fw), 430 * fw, 244 * fw);
		WYRect.make(40 * fw, 110 * fw, 360 * fw, 60 * fw);
		WYRect rok = WYRect.make(55 * fw, 28 * fw, 123 * fw, 60 * fw);
		WYRect rcancel = WYRect.make(230 * fw, 28 * fw, 123 * fw, 60 * fw);
		// Evaluates to x = 65*fw and y = 105*fw inside the warning sprite.
		WYRect context = WYRect.make(0.5f * (430 * fw - 300 * fw), 0.35f * (400 * fw - 100 * fw), 300 * fw, 100 * fw);
		sWarning = of_create_label_sprite(rWarning, PubTexture2D.make(PubTextureManager.dialog_warning_bg), 6);
		of_create_label_sprite(sWarning, context, PubTexture2D.make(PubTextureManager.game_exit));

		of_create_button(sWarning, rok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this,
				"warningOk(float)", new Object[] { 0f }));
		of_create_button(sWarning, rcancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this,
				"warningCancel(float)", new Object[] { 0f }));
		sWarning.setVisible(false);
	}

	/**
	 * Replaces rWin, rBg, sWin and sTranslucent with full-screen versions, so later code that
	 * reads them sees this help screen. The four item-number labels must already exist, or the
	 * setScale calls fail.
	 */
	public void createGameHelp_0() {
		rWin = WYRect.make(0, 0, ws.width, ws.height);
		rBg = WYRect.make(0, 0, ws.width, ws.height);
		rGuide = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);
		WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 1 * fw, 1 * fw);
		WYRect rjian = WYRect.make(5 * fw, 120 * fh, 1 * fw, 1 * fh);
		WYRect rClose = WYRect.make(0, 0, ws.width, ws.height);

		// The factor 0.01 keeps this picture almost on the bottom edge.
		WYRect rluoli = WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);// 萝莉
		WYRect rbutdianwo = WYRect.make(0.85f * (ws.width - 150 * fw), 0.5f * (ws.height - 150 * fw), 150 * fw,
				150 * fw); // 点我开始按钮
		WYRect rimagegan = WYRect.make(0.5f * (ws.width - 430 * fw), 0.95f * (ws.height - 150 * fw), 430 * fw,
				120 * fw); // 关卡范例
		WYRect rimagehelp2 = WYRect.make(0.5f * (ws.width - 400 * fw), 0.72f * (ws.height - 120 * fw), 400 * fw,
				120 * fw); // 游戏教学能级
		// Both full-screen sprites use the translucent texture and are stacked over each other.
		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		// 把道具数字缩到几乎不可见
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
		of_create_button(sWin, rluoli, PubTexture2D.make(PubTextureManager.luoLi), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rbutdianwo, PubTexture2D.make(PubTextureManager.dianWo_continue), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagegan, PubTexture2D.make(PubTextureManager.guanqia_No1), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagehelp2, PubTexture2D.make(PubTextureManager.howToPlay), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		// This reference is replaced two statements later, so after the method sGuide_button holds
		// the full-window button, not the arrow.
		sGuide_button = of_create_button(sWin, rjian, PubTexture2D.make(PubTextureManager.jianTou),
				new TargetSelector(this, "doNothing(float)", new Object[] { 1f }));

		// 全窗口
		sGuide_button = of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.windowButtom),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 1f, 20 }));
	}

	/**
	 * Same setup as help 0 with different pictures, plus a blinking arrow. The item-number labels
	 * must already exist.
	 */
	public void createGameHelp_1() {
		rWin = WYRect.make(0, 0, ws.width, ws.height);
		rBg = WYRect.make(0, 0, ws.width, ws.height);
		rGuide = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);

		WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);
		WYRect rjian = WYRect.make(5 * fw, 120 * fh, 1 * fw, 1 * fh);
		WYRect rClose = WYRect.make(0, 0, ws.width, ws.height);

		WYRect rluoli = WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);// 萝莉
		WYRect rbutdianwo = WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw); // 点我开始按钮
		WYRect rimagegan = WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 430 * fw, 100 * fw); // 关卡范例
		WYRect rimagehelp2 = WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw,
				120 * fw); // 魔力图标

		sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);

		// 把道具数字缩到几乎不可见
		aMagic_number.setScale(0.01f);
		aLife_number.setScale(0.01f);
		aWind_number.setScale(0.01f);
		aDouble_number.setScale(0.01f);
		of_create_button(sWin, rluoli, PubTexture2D.make(PubTextureManager.luoLi), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rbutdianwo, PubTexture2D.make(PubTextureManager.dianWo_continue), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagegan, PubTexture2D.make(PubTextureManager.guanqia_No3), new TargetSelector(this,
				"doNothing(float)", new Object[] { 1f }));

		of_create_button(sWin, rimagehelp2, PubTexture2D.make(PubTextureManager.dialog_magic), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));

		/**
		 * 闪烁图片
		 */
		sGuide_button = of_create_button(sWin, rjian, PubTexture2D.make(PubTextureManager.jianTou), new TargetSelector(
				this, "doNothing(float)", new Object[] { 1f }));
		// Fades alpha from 100 to 250 over one second. The reverse goes back from 250 to 100, so
		// each blink cycle lasts two seconds and repeats without end.
		FadeTo fade = (FadeTo) FadeTo.make(1, 100, 250).autoRelease();
		RepeatForever Rep = (RepeatForever) RepeatForever.make(
				(Sequence) Sequence.make(fade, (FadeTo) fade.reverse().autoRelease()).autoRelease()).autoRelease();
		// The action must start here, before sGuide_button is reassigned to the full-window
		// button.
		sGuide_button.runAction(Rep);

		// 全窗口
		sGuide_button = of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.windowButtom),
				new TargetSelector(this, "dialogClose(float,int)", new Object[] { 1f, 21 }));
	}
	
	/*
	 * Builds the help overlays drawn over the game screen. Each create method reassigns rWin, rBg,
	 * rGuide, sWin and sTranslucent, so calling one replaces the references left by the previous call.
	 */

    // 关卡提示
    public void createGameHelp_2()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        // The arrow sits at x 125, 245 and 365 (times fw) in help 2, 3 and 4, a step of 120,
        // always at y 120 * fh.
        WYRect rGuide1 = WYRect.make(125f * fw, (160f - 40f) * fh, 1 * fw, 1 * fh);
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        // Placement rule used below: x = f * (W - w) puts fraction f of the free width to the left
        // of the rect, so 0.5 centres it and 0.9 pushes it toward the right edge. Example: W 800,
        // w 350, fw 1 gives x 225, spanning 225 to 575.
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        // With W 800, w 150 and fw 1 this gives x 585, leaving 65 to the right.
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 430 * fw, 100 * fw);
        WYRect rGuide_Word =WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw, 120 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        // Scaling the four counters to 1% hides them while the overlay is up. They must already be
        // created or this throws NullPointerException, and nothing here sets them back to scale 1.
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        // Decorative buttons send taps to doNothing(float). TargetSelector looks the method up by
        // this string, so it must match the method's name and parameter types exactly.
        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.dianWo_continue),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No2),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGuide_Word, PubTexture2D.make(PubTextureManager.dialog_life),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide1, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        // Fades alpha from 100 to 250 over 1 s, and the reverse goes from 250 back to 100.
        // RepeatForever loops the pair, so the arrow pulses with a 2 s period until its action is
        // stopped.
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);
        // The close button spans the whole screen, so a tap anywhere reaches dialogClose with 22
        // as its int; each help method passes its own value. After this assignment sGuide_button
        // refers to the close button, and no field still refers to the pulsing arrow.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,22 }));


    }
    public void createGameHelp_3()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rGuide1 = WYRect.make(245f * fw, (160f - 40f) * fh, 1 * fw, 1 * fh);
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.9f * (ws.height - 150 * fw), 430 * fw, 150 * fw);
        WYRect rGuide_Word =WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw, 120 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.dianWo_continue),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No5),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGuide_Word, PubTexture2D.make(PubTextureManager.dialog_wind),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide1, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);
        // Same full-screen close button, passing 23. sGuide_button ends up on this button, not on
        // the arrow.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,23 }));


    }
    public void createGameHelp_4()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rGuide1 = WYRect.make(365f * fw, (160f - 40f) * fh, 1 * fw, 1 * fh);
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.8f * (ws.height - 150 * fw), 430 * fw, 150 * fw);
        WYRect rGuide_Word =WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw, 120 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.dianWo_continue),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No4),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGuide_Word, PubTexture2D.make(PubTextureManager.dialog_double),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide1, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);
        // Same full-screen close button, passing 24. sGuide_button ends up on this button, not on
        // the arrow.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,24 }));
    }
    /**
     * Ending overlay: it uses goodPlay in a larger 200-unit square, with no arrow and no
     * rGuide_Word button.
     */
    public void createGameHelpEnd()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 200 * fw), 0.5f * (ws.height - 200 * fw), 200 * fw, 200 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 1 * fw, 1 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.goodPlay),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No1),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        // The close button passes 1 to dialogClose.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,1 }));

    }
    /**
     * Here rIamNo1, rGood_play and rRoad_Position are only 1 by 1 (times fw). This overlay adds a
     * left-side arrow, the dianWo_Magic text and a points_magic1_bg button.
     */
    public void createGameHelpEnd_1()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 1 * fw, 1 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 200 * fw), 0.5f * (ws.height - 200 * fw), 1 * fw, 1 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 1 * fw, 1 * fw);
        WYRect rGuide_button = WYRect.make(5 * fw, 120f * fh, 120f * fw, 100f * fh);
        WYRect rGuide_word = WYRect.make(100f * fw, 200f * fh, 200f * fw, 60f * fh);
        // Height uses fw like the width, so this rect stays square even when fw and fh differ.
        WYRect rbutton_magic = WYRect.make(25f * fw, 50f * fh, 70f * fw, 70f * fw);

        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.goodPlay),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No1),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide_button, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[]{(float) 1}));
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);

        // sGuide_button is reassigned three more times after the arrow. Only the last assignment,
        // the close button, remains in the field.
        sGuide_button   =of_create_button(sWin, rGuide_word, PubTexture2D.make(PubTextureManager.dianWo_Magic),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        sGuide_button   =of_create_button(sWin, rbutton_magic, PubTexture2D.make(PubTextureManager.points_magic1_bg),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        // The full-screen close button passes 61 to dialogClose.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,61 }));


    }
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
		WYRect rPoints_wind_bg = WYRect.make( 265.0f*fw, 50.0f*fh, 70.0f*fw, 70.0f*fw);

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
		sGuide_button = of_create_button( sWin, rPoints_wind_bg, PubTexture2D.make(PubTextureManager.points_wind_bg), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));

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
		WYRect rPoints_double_bg = WYRect.make( 385.0f*fw, 50.0f*fh, 70.0f*fw, 70.0f*fw);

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
		sGuide_button = of_create_button( sWin, rPoints_double_bg, PubTexture2D.make(PubTextureManager.points_double_bg), new TargetSelector(this, "doNothing(float)", new Object[]{ 1.0f}));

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
	
	// 根据对话框ID关闭对话框并恢复相应的游戏状态
	public void dialogClose(float dt, int DialogId)
	{
		disabledTouch = false;
		switch (DialogId)
		{
		
		case 1:
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
			
		case Constant.DIALOG_PASS:
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			exit();
			break;
		
		case Constant.DIALOG_FAILURE:
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			exit();
			break;
			
		case Constant.DIALOG_LIFE:
			startTime(false);
			
			sLifeDialog.setVisible(false);
			removeChild(sTranslucent, true);
			break;
			
		case Constant.DIALOG_STEPS:
			System.out.println(">> dialogClose and Game end ~~~~");
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			break;
		
		case Constant.DIALOG_MAGIC:
			startTime(false);
			
			sMagicDialog.setVisible(false);
			break;
		
		case 10:
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = false;
			break;
			
		case 20:
			System.out.println(">> dialogClose 20  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			isHowtoPlay = true;
			setTouchEnabled(true);
			break;
		
		case 21:
			System.out.println(">> dialogClose 21  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			mShared.setMagicTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			timeFlag = true;
			
			isMagic_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break;
		
		case 22:
			System.out.println(">> dialogClose 22  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			mShared.setLifeTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			isLife_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break;
		
		case 23:
			System.out.println(">> dialogClose 23  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			mShared.setWindTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			isWind_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break;
			
		case 24 ://DoubleScore
			System.out.println(">> dialogClose 24  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			
			mShared.setDoubleTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			timeFlag = true;
			
			isDouble_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break ;
		
		case 30:
			sBuyGift_lucky.setVisible(false);
			sTranslucent.setVisible(false);
			setTouchEnabled(true);
			break;
			
		case 40:
		{
			// ------------------------------------------------------------------
			// 计费无反馈
			UMGameAgent
					.pay(20,
							// 计费名称
							"Gift_Lucky",
							// 支付数量
							1,
							// 快钱单价
							1.00,
							// 游戏类型
							5);
			// ------------------------------------------------------------------
			
			// 初始化回调类
			OnPurchaseListener mIAPListener = new OnPurchaseListener()
			{
				String result = "订购结果：订购成功";

				@Override
				public void onAfterApply()
				{
				}

				@Override
				public void onAfterDownload()
				{
				}

				@Override
				public void onBeforeApply()
				{
				}

				@Override
				public void onBeforeDownload()
				{
				}

				@Override
				public void onBillingFinish(int code, HashMap arg1)
				{
					if (code == 102
							|| (code == 104)
							|| (code == 1001))
					{
						// 订购成功，处理业务
						mShared.setMagicTotal(5);
						mShared.setLifeTotal(5);
						mShared.setWindTotal(5);
						mShared.setDoubleTotal(5);
						refreshNumber();
						System.out.println(">> dialogClose()    buy 201411260007 successfully !");
					}
					else
					{
						result = "订购结果："
								+ Purchase.getReason(code);
						// 订购失败
						System.out.println(">> dialogClose()    buy 201411260007 fail !");
					}
				}

				@Override
				public void onInitFinish(int code)
				{
				}

				@Override
				public void onQueryFinish(int code,
						HashMap arg1)
				{
				}

				@Override
				public void onUnsubscribeFinish(int code)
				{
				}

			};

			if (!CandyActivity.MMSDKCheckhadcard)
				System.out.println("NO NO NO");
			else
			{
				System.out.println("YES YES YES");
				act3.purchase.order(act3,
						"YOUR_PAYCODE_A", 1,
						"0", true, mIAPListener);
			}
			
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				showPausePanel_2();
			}
			break;
		}
		
		case 41:
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = true;

			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D
						.make(PubTextureManager.btn_play2));

				isPause = true;
				disabledTouch = true;
				showPausePanel_2();
			}
			break;
		
		case 50://加时
		{
			//20元，补充加时，道具
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							addTime(0f);
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();
							
							resume();
							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
							
							resume();
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			giftLucky_flag = false;
			break;
		}
		
		case 51://加时 no
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			giftLucky_flag = false;
			break;
		}
		
		case 61:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;

			createMagicDialog();
			sWin.setVisible(true);
			break;
		}
		
		case 62:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;

			createLifeDialog();
			sWin.setVisible(true);
			break;
		}
		
		case 63:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			createWindDialog();
			sWin.setVisible(true);
			break;
		}
		
		case 64:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;

			createDoubleDialog();
			sWin.setVisible(true);
			break;
		}
		
		
		case 70:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			break;
		}
		
		case 71://结束游戏
		{
			System.out.println(">> dialogClose and Game end ~~~~");
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			break;
		}
		
		case 80:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				showPausePanel_2();
			}
			break;
		}
		
		case 81:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			showPausePanel_2();
			break;
		}

		case 90:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createMagicDialog();
			}
			break;
		}
		
		case 91:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createMagicDialog();
			break;
		}
		
		case 92:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(5);
							mShared.setLifeTotal(5);
							mShared.setWindTotal(5);
							mShared.setDoubleTotal(5);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_A", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createLifeDialog();
			}
			break;
		}
		
		case 93:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createLifeDialog();
			break;
		}
		
		case 94:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createWindDialog();
			}
			break;
		}
		
		case 95:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createWindDialog();
			break;
		}

		case 96:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(5);
							mShared.setLifeTotal(5);
							mShared.setWindTotal(5);
							mShared.setDoubleTotal(5);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_A", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createDoubleDialog();
			}
			break;
		}
		
		case 97:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createDoubleDialog();
			break;
		}

		}
	}
	
	/*
	 * Game layer: turns touches into cell picks and power-up use, runs the per-stage tutorial prompts,
	 * and plays the win, bonus and lose sequences.
	 */

	public void down(WYPoint wp) {

		if (rGameRect.containsPoint(wp)) {

			// The column is measured from the board's left margin (10*fw, as initBody places the
			// pieces) and the row from the bottom of rGameRect. The grid is indexed as arrays[row][col].
			int tmpCol = (int) ((wp.x - 10 * fw) / g.boxlength);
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
				// Only the guided Life use (re-enabled by this guide's end) takes the first-use path;
				// a later one would leave touch disabled for good.
				doOneTme = false;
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
			// A touch that disabled touch (a guide or an item) never reaches clear(), so its piece
			// is let go here rather than joining the next chain.
			if (disabledTouch) {
				startSprit.setSelect(false);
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
		float tmpX = Math.abs(endX - startX);
		float tmpY = Math.abs(endY - startY);
		return (float) Math.sqrt((float) Math.pow(tmpX, 2) + (float) Math.pow(tmpY, 2));
	}

	int[][] getClearSelect(Set<Sprit> selectes, Set<Sprit> timePieces) {

		
		int[][] tmpTouch ;
		// 点阵的行数和列数
		tmpTouch = new int[g.rowcount][g.colcount];

		int selectedColour = 0;

		boolean local_boom = false;

		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
				Sprit sprit = arrays[i][j];
				if (sprit.isSelect() && !sprit.isDie() && !selectes.contains(sprit)) {

					selectes.add(sprit);// 瞬时消除的必须是当前选中的连消效果
					
					if(!sprit.isMagic()){
						selectedColour = sprit.getPicBaseId();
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
						tmpTouch[tmp_row][j] = state_un_ice;
					break;
					default:
						tmpTouch[tmp_row][j] = state_die;
					}
					selectes.add(arrays[tmp_row][j]);
				}
				for (int i = 0; i < g.rowcount; i++) {
					switch (arrays[i][temp_col].getDj().getIndex()) {
					case 4:
						tmpTouch[i][temp_col] = state_un_ice;
					break;
					default:
						tmpTouch[i][temp_col] = state_die;
					}
					selectes.add(arrays[i][temp_col]);
				}
				addShi(element.getPositionX(),element.getPositionY());
				System.out.println(">> addshi()");
			tmpTouch[tmp_row][temp_col] = state_die;
			
										
				break;
			case 1:
				tmpTouch[tmp_row][temp_col] = state_die;
				break;
			case 2://横
				PubSoundPool.playAction(PubSoundPool.sound_land2);
				for (int j = 0; j < g.colcount; j++) {
					switch (arrays[tmp_row][j].getDj().getIndex()) {
					case 4:
						tmpTouch[tmp_row][j] = state_un_ice;
					break;
					default:
						tmpTouch[tmp_row][j] = state_die;
					}
					selectes.add(arrays[tmp_row][j]);
				}
				addHeng(element.getPositionY());
				System.out.println(">> addheng()");
				
				tmpTouch[tmp_row][temp_col] = state_die;
			
				break;
			case 3://竖
				PubSoundPool.playAction(PubSoundPool.sound_land3);
				for (int i = 0; i < g.rowcount; i++) {
					switch (arrays[i][temp_col].getDj().getIndex()) {
					case 4:
						tmpTouch[i][temp_col] = state_un_ice;
					break;
					default:
						tmpTouch[i][temp_col] = state_die;
					}
					selectes.add(arrays[i][temp_col]);
				}
				addSu(element.getPositionX());
				System.out.println(">> addsu()");
				
				tmpTouch[tmp_row][temp_col] = state_die;
			
				break;
			case 6:// 同色 
				for (int i = 0; i < g.rowcount; i++) {
					for (int j = 0; j < g.colcount; j++) {
						if (selectedColour == arrays[i][j].getPicBaseId()
								&& !arrays[i][j].isMagic()
								 ) {
							switch (arrays[i][j].getDj().getIndex()) {
							case 4:
								tmpTouch[i][j] = state_un_ice;
							break;
							default:
								tmpTouch[i][j] = state_die;
							}
						
							selectes.add(arrays[i][j]);
						}
					}
				}
				
				PubSoundPool.playAction(PubSoundPool.sound_clear_same);
				tmpTouch[tmp_row][temp_col] = state_die;
								
				break;
			case 7:
				
				timePieces.add(arrays[tmp_row][temp_col]);
				
			tmpTouch[tmp_row][temp_col] = state_die;
			
				PubSoundPool.playAction(PubSoundPool.sound_addtime);
				break;

			case 4:
				
				tmpTouch[tmp_row][temp_col] = state_un_ice;
				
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

		int count = 0;
		for (int i = 0; i < g.rowcount; i++) {
			for (int j = 0; j < g.colcount; j++) {
				Sprit tmpSprit = arrays[i][j];
				if (tmpSprit.isSelect()) {
					if (!tmpSprit.isDie()) {

						count++;
					}
				}

			}
		}
		

		return count;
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
	
	
	    //time模式下增加时间的充值
	public void TimeOk(float pf)
	  {
		  Math.abs(-2);
		  CandyActivity act = g.act;
		  Object[] os = {5, Math.abs(-2)};
		  OnPurchaseListener mIAPListener = new OnPurchaseListener()
		  {  
		   public void onAfterApply()
		   {
		   }
		  
		   public void onAfterDownload()
		   {
		   }
		  
		   public void onBeforeApply()
		   {
		   }
		  
		   public void onBeforeDownload()
		   {
		 
		   }
		 
		   public void onBillingFinish(int code, HashMap arg1)
		   {
		    String result = "订购结果：";
		    if ((code == 102) || (code == 104) || (code == 1001))
		    {
		     addTime(0.0F);
		     System.out.println(">> TimeOk()    buy 201411260017 successfully !");
		    }
		    else
		    {
		     result = result + Purchase.getReason(code);
		     System.out.println(">> TimeOk()    buy 201411260017 fail !");
		    }
		   }
		 
		   public void onInitFinish(int code)
		   {
		   }
		 
		   public void onQueryFinish(int code, HashMap arg1)
		   {
		   }
		 
		   public void onUnsubscribeFinish(int code)
		   {
		   }
		  };
		  UMGameAgent.pay(2.0, "Magic_Addtime", 1, 1.0D, 5);
		
			if (!CandyActivity.MMSDKCheckhadcard) {
				System.out.println("NO NO NO");
			}else{
				System.out.println("YES YES YES");
			act3.purchase.order(act3, "YOUR_PAYCODE", 1, "0", true, mIAPListener);
			}
			dialogClose(0.0F, 1);
			
		
	  }
	
	/** 参数不为2时,剩余生命-1 **/
	public void lifeReduction(int num){
		if(num!=2){
			mShared.setLifeTotal(-1);//剩余生命-1
			refreshNumber();//刷新剩余生命
		}
	}
	
	//横向消除魔法特效
	void OWF_clearHeng(float posY){
        QuadParticleSystem particle = ParticleLoader.load(Assets.getRaw("shizi6"));
        particle.setAutoRemoveOnFinish(true);
        particle.autoRelease(true);
        particle.setPosition(this.rGameRect.midX(), posY);
        particle.setDuration(3.0F);
        particle.setTexture(PubTexture2D.make(PubTextureManager.light_heng));
        addChild(particle, 3);
      }
	
	 //竖向消除魔法特效
	  void OWF_clearSu(float posX)
	  {
	    QuadParticleSystem particle = ParticleLoader.load(Assets.getRaw("shizi5"));
	    particle.setAutoRemoveOnFinish(true);
	    particle.autoRelease(true);
	    particle.setPosition(posX, this.rGameRect.midY());
	    particle.setDuration(3.0F);
	    particle.setTexture(PubTexture2D.make(PubTextureManager.light_su));
	    addChild(particle, 3);
	  }


	   //横向消除魔法特效 BonusTime
	  void OWF_clearHeng_BonusTime(float posY)
	  {
		  QuadParticleSystem particle = ParticleLoader.load(Assets.getRaw("shizi6"));
	    particle.setAutoRemoveOnFinish(true);
	    particle.autoRelease(true);
	    particle.setPosition(rGameRect.midX(), posY);
	    particle.setDuration(0.3F);
	    particle.setTexture(PubTexture2D.make(PubTextureManager.light_heng));
	    addChild(particle, 3);
	  }
	  
	   //竖向消除魔法特效 BonusTime
	  void OWF_clearShu_BonusTime(float posX){
		  QuadParticleSystem particle = ParticleLoader.load(Assets.getRaw("shizi5"));
	    particle.setAutoRemoveOnFinish(true);
	    particle.autoRelease(true);
	    particle.setPosition(posX, rGameRect.midY());
	    particle.setDuration(0.3F);
	    particle.setTexture(PubTexture2D.make(PubTextureManager.light_su));
	    addChild(particle, 3);
	  }
	
	/** 魔法消除与所选图片相同的所有图片 **/
	void magic0(int row, int col){
		g.animCountScore=0;
		g.animScore=g.currentScore;
		if(mShared.getMagicTotal()<=0){ /** 如果魔法的使用次数小于等于0 **/
			isMagic_use = false;
			arrays[row][col].setSelect(false);
			if(mShared.isOpenPoint((Activity)context)){
				showMagicDialog();//显示魔法提示框
			}else{
				CandyActivity act = g.act;
                         act.runOnUiThread(new Runnable(){
        					 public void run(){
        						 Toast.makeText(context, "魔法使用完成", Toast.LENGTH_LONG).show();
        						 disabledTouch=false;
        						 }
                                      });
			}
		}else{
		mShared.setMagicTotal(-1);//魔法的使用次数-1
		refreshNumber();//刷新数据
		this.removeChild(this.pmagicUse, true);
	    int picId = this.arrays[row][col].getPicBaseId();
	    // -2 标记要消除的格子
	    int[][] marks = (int[][])Array.newInstance(Integer.TYPE, new int[] { this.g.rowcount, this.g.colcount });
	    for (int r = 0; r < this.g.rowcount; r++)
	    {
	      for (int c = 0; c < this.g.colcount; c++)
	      {
	        if (this.arrays[r][c].getPicBaseId() == picId)
	          marks[r][c] = state_die;
	      }
	    }
	    closeTouch(0.0F);//关闭触摸
	    HashSet<Sprit> clearSet = new HashSet<Sprit>();
	    for (int r = 0; r < this.g.rowcount; r++)
	    {
	      for (int c = 0; c < this.g.colcount; c++)
	      {
	        Sprit sprit = this.arrays[r][c];
	        if (marks[r][c] == state_die && !clearSet.contains(sprit))
	          clearSet.add(sprit);
	      }
	    }
	    int clearCount = 0;
	    for (int r = 0; r < this.g.rowcount; r++)
	    {
	      for (int c = 0; c < this.g.colcount; c++)
	      {
	        if (marks[r][c] == state_die)
	          clearCount++;
	      }
	    }
	    showEffect(clearCount);//显示特效
	    Iterator clearIterator = clearSet.iterator();
	    rMagic_add.midX();
	    rMagic_add.midY();
	    while (clearIterator.hasNext())
	    {
	              Sprit clearSprit = (Sprit)clearIterator.next();
	              showAddScore(clearSprit,  clearSprit.getDj(), clearCount);
	              WYRect spritRect = clearSprit.getBoundingBoxRelativeToParent();
	              switch (clearSprit.getDj().getIndex()){
	              case 1:
                      case 2:
                      case 3:
                      case 5:
                      case 6:
	                clearSprit.setPiece(0);
	                clearSprit.setSelect(false);
	                AddSpriteXing(spritRect.midX(), spritRect.midY());
	                break;
                      case 4:
	                clearSprit.setPiece(clearSprit.getPicBaseId());
	                marks[clearSprit.getRow()][clearSprit.getCol()] = state_un_ice;
	                clearSprit.setSelect(false);
	                AddSpriteBingBaoPo(clearSprit,spritRect.midX(), spritRect.midY());
	                break;
                      case 7:	
	                AddSpriteTimer(spritRect.midX(), spritRect.midY());
	                clearSprit.setPiece(0);
	                clearSprit.setSelect(false);
	                AddSpriteXing(spritRect.midX(), spritRect.midY());
	                break;
	              }
	    }
	    	    	//按消除数量显示评价
                      if (clearCount >= 4){
                    	  if( clearCount< 7) {
                        	  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_1));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              scaleTo.setCallback(new Action.Callback()
                              {
                                public void onStart(int actionId)
                                {
                                }

                                public void onStop(int actionId)
                                {
                                	GameView.this.removeChild(Action.from(actionId).getTarget(), true);
                                	GameView.this.setTouchEnabled(true);
                                }

                                public void onUpdate(int actionId, float delta)
                                {
                                }
                              });
                              effectSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_good);
                    	  }else if((clearCount>=7)&&(clearCount<10)){                		  
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_2));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              scaleTo.setCallback(new Action.Callback()
                              {
                                public void onStart(int actionId)
                                {
                                }
                                public void onStop(int actionId)
                                {
                                	GameView.this.removeChild(Action.from(actionId).getTarget(), true);
                                	GameView.this.setTouchEnabled(true);
                                }
                                public void onUpdate(int actionId, float delta)
                                {
                                }
                              });
                              effectSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_great);
                    	  }else if((clearCount>=10)&&(clearCount<13)){
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_3));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              scaleTo.setCallback(new Action.Callback()
                              {
                                public void onStart(int actionId)
                                {
                                }
                                public void onStop(int actionId)
                                {
                                	GameView.this.removeChild(Action.from(actionId).getTarget(), true);
                                	GameView.this.setTouchEnabled(true);
                                }
                                public void onUpdate(int actionId, float delta)
                                {
                                }
                              });
                              effectSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_excellent);
                        }else if((clearCount>=13)&&(clearCount<16)){
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_4));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              scaleTo.setCallback(new Action.Callback()
                              {
                                public void onStart(int actionId)
                                {
                                }
                                public void onStop(int actionId)
                                {
                                	GameView.this.removeChild(Action.from(actionId).getTarget(), true);
                                	GameView.this.setTouchEnabled(true);
                                }
                                public void onUpdate(int actionId, float delta)
                                {
                                }
                              });
                              effectSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_amazing);
                    	  }else if((clearCount>=16)&&(clearCount<24)){
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              scaleTo.setCallback(new Action.Callback()
                              {
                                public void onStart(int actionId)
                                {
                                }
                                public void onStop(int actionId)
                                {
                                	GameView.this.removeChild(Action.from(actionId).getTarget(), true);
                                	GameView.this.setTouchEnabled(true);
                                }
                                public void onUpdate(int actionId, float delta)
                                {
                                }
                              });
                              effectSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
                              PubSoundPool.playAction(PubSoundPool.sound_allclear);
                    	  }else {
                              Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              scaleTo.setCallback(new Action.Callback()
                              {
                                public void onStart(int actionId)
                                {
                                }
                                public void onStop(int actionId)
                                {
                                	GameView.this.removeChild(Action.from(actionId).getTarget(), true);
                                	GameView.this.setTouchEnabled(true);
                                }
                                public void onUpdate(int actionId, float delta)
                                {
                                }
                              });
                              effectSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
                              PubSoundPool.playAction(PubSoundPool.sound_allclear);
                    	  }
                      }
                      ts_showScore(0.0f);
                      showMinusStep();
                      for (int r = 0; r < g.rowcount; r++) {
                          for (int c = 0; c < g.colcount; c++) {
                              if (marks[r][c] == state_die) {
                            	  g.screen[r][c] = 0;
                              } else if (marks[r][c] == state_un_ice) {
                                  g.screen[r][c] = arrays[r][c].getPicBaseId();
                              }
                          }
                      }
	                      isMagic_use = false;
	                      g.calculateClearDown();
	                      scheduleOnce(new TargetSelector(this, "updateData(float)", new Object[]{0}), 0.5f);
	                      /** 非时间模式、剩余步数为5且未过关时显示步数提示 **/
	                	      if ((!this.g.isTimeMode) && (this.g.targetStep - this.g.currentStep) == 5 && (!this.g.isLevelNext()))
		                      {
		                        TargetSelector stepsSelector = new TargetSelector(this, "showStepsPanel(float)", new Object[] { Float.valueOf(0.0F) });
		                        scheduleOnce(stepsSelector, 0.5F);
		                      }
	                	      if (this.g.getGrade() >= 3)
	                	      {
	                	          System.out.println("( 222 magic )this.g.getGrade() >= 3");
	                	          if ((this.bonusTime_TimeType) && (this.g.isTimeMode))
	                	          {
	                	            this.bonusTime_TimeType = false;
	                	            this.g.targetStep = 11;
	                	            this.g.currentStep = 0;
	                	          }
	                	          gameEnd();
	                	      }
	                	      return;
		}
	  }
	
	/*
	 * Game layer that owns the Sprit grid and runs the magic skills; each skill spends one stored
	 * charge and falls back to a prompt when none are left.
	 */
	
	



	/**
	 * 技能1 ->全屏魔法，清除全部
	 */
	void magic1(int i, int j) {
		// These are reset before any showAddScore call, so the score animation for this clear
		// starts from the score held before it.
		g.animCountScore = 0;
		g.animScore = g.currentScore;
		// The skill only runs while a charge is left. The charge is spent and the counter redrawn
		// before any board change, so the shown number is already down when the effects play.
		if (mShared.getWindTotal() > 0) {
			mShared.setWindTotal(-1);
			refreshNumber();
			removeChild(pmagicUse, true);

			arrays[i][j].getPicBaseId();

			// Marker grid: -2 means the cell is removed. Every cell is marked here, so sum_dely
			// below always equals rowcount * colcount.
			int[][] tempArrays = new int[g.rowcount][g.colcount];
			//全部标记为需要删除
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++)
					tempArrays[ii][jj] = state_die;
			
			// Input stays off while the clear animates; touch comes back only through the banner
			// callbacks or the no-charge branch.
			closeTouch(0.0f);
			//删除的sprit集合
			HashSet<Sprit> hasp = new HashSet<Sprit>();
			// Collected in a set, so a Sprit held by several cells gets its score, effect and
			// reset only once.
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++) {
					Sprit sprite = arrays[ii][jj];
					if (tempArrays[ii][jj] == state_die && !hasp.contains(sprite))
						hasp.add(sprite);
				}
			int sum_dely = 0;
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == state_die)
						sum_dely++;
				}

			showEffect(sum_dely);

			Iterator<Sprit> iter = hasp.iterator();
			rMagic_add.midX();
			rMagic_add.midY();
			while (iter.hasNext()) {
				Sprit sprit = iter.next();
				showAddScore(sprit, sprit.getDj(), sum_dely);
				// 魔法删除时，道具4只删除一层
				WYRect rr = sprit.getBoundingBoxRelativeToParent();
				float tui_x = rr.midX();
				float tui_y = rr.midY();
				// Index 4 is reset to its base picture and not to 0, so it loses one layer and
				// stays on the board. Indices outside 1 to 7 match no case and keep their piece
				// and selection.
				switch (sprit.getDj().getIndex()) {
				case 4:
					sprit.setPiece(sprit.getPicBaseId());
					tempArrays[sprit.getRow()][sprit.getCol()] = state_un_ice;
					sprit.setSelect(false);
					AddSpriteBingBaoPo(sprit, tui_x, tui_y);
					break;
					
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
					sprit.setPiece(0);
					sprit.setSelect(false);
					AddSpriteXing(tui_x, tui_y);
					break;
				// Index 7 adds a timer effect on top of the usual star burst.
				case 7:{
					AddSpriteTimer(tui_x, tui_y);
				}
					sprit.setPiece(0);
					sprit.setSelect(false);
					AddSpriteXing(tui_x, tui_y);
					break;
				}
			}
			//魔法全屏，清除3横 3列
			OWF_clearHeng(rGameRect.minY() + 1.0f * g.boxlength + g.boxlength
					/ 2.0f);
			// Each argument is the centre of one row: minY + k * boxlength + boxlength / 2. With
			// minY 100 and boxlength 60, row 3 is 100 + 180 + 30 = 310. Rows 1, 3 and 5 are fixed
			// and do not depend on rowcount.
			OWF_clearHeng(rGameRect.minY() + 3.0f * g.boxlength + g.boxlength
					/ 2.0f);
			OWF_clearHeng(rGameRect.minY() + 5.0f * g.boxlength + g.boxlength
					/ 2.0f);
			// Same centring for columns 1, 3 and 5, measured from minX.
			OWF_clearSu(rGameRect.minX() + 1.0f * g.boxlength + g.boxlength
					/ 2.0f);
			OWF_clearSu(rGameRect.minX() + 3.0f * g.boxlength + g.boxlength
					/ 2.0f);
			OWF_clearSu(rGameRect.minX() + 5.0f * g.boxlength + g.boxlength
					/ 2.0f);

			// 显示好赞棒等信息
			if (sum_dely >= 4)
				if (sum_dely < 7) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_1));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						// Runs when the banner finishes growing from scale 0 to 1 over 2 seconds.
						// It drops the banner and turns touch back on.
						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_good);

				} else if (sum_dely < 10) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_2));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_great);
				} else if (sum_dely < 13) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_3));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_excellent);
				} else if (sum_dely < 16) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_4));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_amazing);

				} else if (sum_dely < 24) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				} else {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}
			
			ts_showScore(0.0f);
			showMinusStep();

			// The board model is written only after the visuals are queued. calculateClearDown
			// below works from g.screen, so these zeros must be in place first.
			for (int ii = 0; ii < g.rowcount; ii++) {
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == state_die) {
						g.screen[ii][jj] = 0;
					} else if (tempArrays[ii][jj] == state_un_ice) {
						g.screen[ii][jj] = arrays[ii][jj].getPicBaseId();
					}
				}
			}

			isMagic_use = false;
			
			g.calculateClearDown();
			{
				// The data refresh waits half a second so the removal effects can start before the
				// board updates.
				TargetSelector ts = new TargetSelector(this,
						"updateData(float)", new Object[] { 0 });
				this.scheduleOnce(ts, 0.5f);

			}

			// The steps panel appears only in step mode, only when exactly 5 steps remain, and
			// only if the level is not yet passed.
			if (!g.isTimeMode && g.targetStep - g.currentStep == 5
					&& !g.isLevelNext()) {
				TargetSelector t_magic3 = new TargetSelector(this,
						"showStepsPanel(float)", new Object[] { 0.0f });
				this.scheduleOnce(t_magic3, 0.5f);

			}

			if (g.getGrade() >= 3) {
				System.out.println("( 222 magic " + ")this.g.getGrade() >= 3");
				//调整到时间模式了
				if(bonusTime_TimeType&&g.isTimeMode){
					bonusTime_TimeType=false;
					g.targetStep=11;
					g.currentStep=0;
				}
				
				gameEnd();
			}

		} else {
			// No charge is left, so the board stays as it is and only the touched cell is
			// deselected.
			isMagic_use = false;
			arrays[i][j].setSelect(false);
			// context must be an Activity for this cast.
			if (!mShared.isOpenPoint((Activity) context)) {
				CandyActivity act = g.act;
				// The Toast and the touch unlock are posted to the UI thread, since a Toast has to
				// be shown from there.
				act.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(context, "魔法使用完成", Toast.LENGTH_LONG)
								.show();
						disabledTouch=false;
					}
				});
			}else{
				showMagicDialog();
			}

		}
	}


	/**
	 * 技能2 ->清除偶数行
	 */
	void magic2(int i, int j) {
		// Same flow as magic1, but it spends the life counter and removes only even-indexed rows.
		g.animCountScore = 0;
		g.animScore=g.currentScore;
		if (mShared.getLifeTotal() > 0) {
			mShared.setLifeTotal(-1);
			refreshNumber();
			removeChild(pmagicUse, true);

			arrays[i][j].getPicBaseId();
			int tempArrays[][] = new int[g.rowcount][g.colcount];
			// Stepping by 2 marks rows 0, 2, 4 and so on. Unmarked cells keep the default 0 and
			// are left untouched in g.screen.
			for (int ii = 0; ii < g.rowcount; ii += 2)
				for (int jj = 0; jj < g.colcount; jj++)
					tempArrays[ii][jj] = state_die;
			closeTouch(0.0f);
			HashSet<Sprit> hasp = new HashSet<Sprit>();
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++) {
					Sprit sprite = arrays[ii][jj];
					if (tempArrays[ii][jj] == state_die && !hasp.contains(sprite))
						hasp.add(sprite);
				}
			// Equals ceil(rowcount / 2) * colcount. For example, 7 rows by 7 columns gives 4 * 7 =
			// 28.
			int sum_dely = 0;
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == state_die)
						sum_dely++;
				}

			showEffect(sum_dely);

			Iterator<Sprit> iter = hasp.iterator();
			rMagic_add.midX();
			rMagic_add.midY();
			while (iter.hasNext()) {
				Sprit sprit = iter.next();
				showAddScore(sprit, sprit.getDj(), sum_dely);
				// 魔法删除时，道具4只删除一层
				WYRect rr = sprit.getBoundingBoxRelativeToParent();
				float tui_x = rr.midX();
				float tui_y = rr.midY();
				switch (sprit.getDj().getIndex()) {
				case 4:
					sprit.setPiece(sprit.getPicBaseId());
					tempArrays[sprit.getRow()][sprit.getCol()] = state_un_ice;
					sprit.setSelect(false);
					AddSpriteBingBaoPo(sprit, tui_x, tui_y);
					break;
					
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
					sprit.setPiece(0);
					sprit.setSelect(false);
					AddSpriteXing(tui_x, tui_y);
					break;
				case 7:{
					AddSpriteTimer(tui_x, tui_y);
				}
					sprit.setPiece(0);
					sprit.setSelect(false);
					AddSpriteXing(tui_x, tui_y);
					break;
				}
			}

			// The row sweeps are fixed at rows 0, 2, 4 and 6, whatever rowcount is.
			OWF_clearHeng(rGameRect.minY() + 0.0f * g.boxlength + g.boxlength
					/ 2.0f);
			OWF_clearHeng(rGameRect.minY() + 2.0f * g.boxlength + g.boxlength
					/ 2.0f);
			OWF_clearHeng(rGameRect.minY() + 4.0f * g.boxlength + g.boxlength
					/ 2.0f);
			OWF_clearHeng(rGameRect.minY() + 6.0f * g.boxlength + g.boxlength
					/ 2.0f);


			// 显示好赞棒等信息
			if (sum_dely >= 4)
				if (sum_dely < 7) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_1));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_good);

				} else if (sum_dely < 10) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_2));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_great);
				} else if (sum_dely < 13) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_3));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_excellent);
				} else if (sum_dely < 16) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_4));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_amazing);

				} else if (sum_dely < 29) {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				} else {
					Sprite effectSprite = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					effectSprite.autoRelease();
					effectSprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(effectSprite, 5);
					effectSprite.setScale(0.0f);

					setTouchEnabled(true);
					ScaleTo sc = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f)
							.autoRelease();
					sc.setCallback(new Action.Callback() {

						public void onStart(int actionTag) {
						}

						public void onUpdate(int actionTag, float dt) {
						}

						public void onStop(int actionTag) {
							Action action = Action.from(actionTag);
							removeChild(action.getTarget(), true);
							setTouchEnabled(true);
						}
					});
					effectSprite.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}

			ts_showScore(0.0f);
			showMinusStep();

			for (int ii = 0; ii < g.rowcount; ii++) {
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == state_die) {
						g.screen[ii][jj] = 0;
					} else if (tempArrays[ii][jj] == state_un_ice) {
						g.screen[ii][jj] = arrays[ii][jj].getPicBaseId();
					}
				}
			}

			
			isMagic_use = false;
			
			g.calculateClearDown();
			{
				TargetSelector ts = new TargetSelector(this,
						"updateData(float)", new Object[] { 0 });
				this.scheduleOnce(ts, 0.5f);

			}

			if (!g.isTimeMode && g.targetStep - g.currentStep == 5
					&& !g.isLevelNext()) {
				TargetSelector t_magic3 = new TargetSelector(this,
						"showStepsPanel(float)", new Object[] { 0.0f });
				this.scheduleOnce(t_magic3, 0.5f);

			}
			if (g.getGrade() >= 3) {
				System.out.println("( 222 magic " + ")this.g.getGrade() >= 3");
				//调整到时间模式了
				if(bonusTime_TimeType&&g.isTimeMode){
					bonusTime_TimeType=false;
					g.targetStep=11;
					g.currentStep=0;
				}
				gameEnd();
			}

		} else {
			isMagic_use = false;
			arrays[i][j].setSelect(false);
			if (!mShared.isOpenPoint((Activity) context)) {
				CandyActivity act = g.act;
				act.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(context, "魔法使用完成", Toast.LENGTH_LONG)
								.show();
						disabledTouch=false;
					}
				});
			}else{
				showMagicDialog();
			}

		}

	}
	
	//游戏操作界面显示

	/**
	 * Clears every cell on the board at once. It plays the per-item effects, the sweeps and a
	 * banner by count, then updates g.screen and starts the cascade. r and c must be valid indices
	 * because arrays[r][c] is read.
	 */
	void magic_gameEnd(int r, int c) {
		// Reset before showAddScore runs, so the score animation starts from the current total.
		g.animCountScore = 0;
		g.animScore = g.currentScore;
		arrays[r][c].getPicBaseId();
		int id[][] = new int[g.rowcount][g.colcount];
		// Every cell is marked -2, so the whole board is cleared and sum_dj below always equals
		// rowcount * colcount. For a 7x7 board that is 49, which lands in the final all-clear
		// branch.
		for (int i = 0; i < g.rowcount; i++)
			for (int j = 0; j < g.colcount; j++)
				id[i][j] = state_die;// 消除

		closeTouch(0);

		// A set, so each Sprit is handled once even if the same object sits in several cells.
		// Iteration order is unspecified, so effects are not played in board order.
		HashSet<Sprit> set_daoju = new HashSet<Sprit>();

		for (int i = 0; i < g.rowcount; i++)// add daoju
			for (int j = 0; j < g.colcount; j++) {
				Sprit t = arrays[i][j];
				if ((id[i][j] == state_die) && (!set_daoju.contains(t)))
					set_daoju.add(t);
			}

		int sum_dj = 0;
		for (int i = 0; i < g.rowcount; i++)
			for (int j = 0; j < g.colcount; j++) {
				if (id[i][j] == state_die)
					sum_dj++;
			}

		showEffect(sum_dj);

		Iterator<Sprit> iter1 = set_daoju.iterator();
		rMagic_add.midX();
		rMagic_add.midY();
		while (iter1.hasNext()) {// update invisible daoju
			Sprit dj2 = iter1.next();
			showAddScore(dj2, dj2.getDj(), sum_dj);
			WYRect rect = dj2.getBoundingBoxRelativeToParent();
			// Index 4 keeps its base picture and gets its own effect instead of being emptied. 7
			// also adds a timer effect. 1-3, 5 and 6 are emptied with a star effect. Any other
			// index only gets the score popup.
			switch (dj2.getDj().getIndex()) {
			case 4:
				dj2.setPiece(dj2.getPicBaseId());
				id[dj2.getRow()][dj2.getCol()] = state_un_ice;
				dj2.setSelect(false);
				AddSpriteBingBaoPo(dj2, rect.midX(), rect.midY());
				continue;

			case 7:
				AddSpriteTimer(rect.midX(), rect.midY());
				dj2.setPiece(0);
				dj2.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;

			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
				dj2.setPiece(0);
				dj2.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;

			}
		}

		// Each y is the centre of a row: minY + k * boxlength + boxlength / 2. With minY 100 and
		// boxlength 60, k = 3 gives 310. Rows and columns 1, 3 and 5 get a sweep effect.
		OWF_clearHeng(rGameRect.minY() + 1 * g.boxlength + g.boxlength / 2f);
		OWF_clearHeng(rGameRect.minY() + 3 * g.boxlength + g.boxlength / 2f);
		OWF_clearHeng(rGameRect.minY() + 5 * g.boxlength + g.boxlength / 2f);
		OWF_clearSu(rGameRect.minX() + 1 * g.boxlength + g.boxlength / 2f);
		OWF_clearSu(rGameRect.minX() + 3 * g.boxlength + g.boxlength / 2f);
		OWF_clearSu(rGameRect.minX() + 5 * g.boxlength + g.boxlength / 2f);

		// Banner tiers by cleared count: 4-6 good, 7-9 great, 10-12 excellent, 13-15 amazing,
		// 16-23 unbelievable, 24 and up all-clear. The last two share game_effect_5 and differ
		// only in sound. Fewer than 4 shows nothing.
		if (sum_dj >= 4) {
			if (sum_dj < 7) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_1));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				// Scales the banner from 0 to full size over 2 seconds. onStop removes the banner
				// with cleanup and re-enables touch, so the sprite lives only as long as the
				// action.
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_good);
			} else if (sum_dj < 10) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_2));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_great);
			} else if (sum_dj < 13) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_3));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_excellent);
			} else if (sum_dj < 16) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_4));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_amazing);
			} else if (sum_dj < 24) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_5));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
			} else {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_5));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_allclear);
			}
		}

		ts_showScore(0);
		showMinusStep();

		// The model is written only after the visual pass. Cleared cells become 0 in g.screen
		// before calculateClearDown runs, and updateData follows 0.5 s later.
		for (int row = 0; row < g.rowcount; row++)
			for (int col = 0; col < g.colcount; col++)
				if (id[row][col] == state_die)
					g.screen[row][col] = 0;
				else if (id[row][col] == state_un_ice)
					g.screen[row][col] = arrays[row][col].getPicBaseId();

		isMagic_use = false;

		g.calculateClearDown();

		scheduleOnce(new TargetSelector(this, "updateData(float)",
				new Object[] { 0 }), 0.5f);

		// Only in step mode, only when exactly five steps remain, and only while g.isLevelNext()
		// is false. Any other remaining count shows nothing.
		if (!g.isTimeMode)
			if ((g.targetStep - g.currentStep == 5) && (!g.isLevelNext()))
				scheduleOnce(new TargetSelector(this, "showStepsPanel(float)",
						new Object[] { 0.0f }), 0.5f);
	}

	/**
	 * Clears row r only, with the same scoring, banner and cascade steps as magic_gameEnd. r and c
	 * must both be valid indices, since arrays[r][c] is read.
	 */
	void magic_Heng_BonusTime(int r, int c) {
		g.animCountScore = 0;
		g.animScore = g.currentScore;
		arrays[r][c].getPicBaseId();
		int id[][] = new int[g.rowcount][g.colcount];
		// Only row r is marked -2. Every other cell keeps Java's default 0, so only row r is
		// zeroed in g.screen later.
		for (int i = 0; i < g.colcount; i++)
			id[r][i] = state_die;// 消除

		closeTouch(0);

		HashSet<Sprit> set_daoju = new HashSet<Sprit>();

		for (int i = 0; i < g.rowcount; i++)// add daoju
			for (int j = 0; j < g.colcount; j++) {
				Sprit t = arrays[i][j];
				if ((id[i][j] == state_die) && (!set_daoju.contains(t)))
					set_daoju.add(t);
			}

		int sum_dj = 0;
		for (int i = 0; i < g.rowcount; i++)
			for (int j = 0; j < g.colcount; j++) {
				if (id[i][j] == state_die)
					sum_dj++;
			}

		showEffect(sum_dj);

		Iterator<Sprit> iter1 = set_daoju.iterator();
		rMagic_add.midX();
		rMagic_add.midY();
		while (iter1.hasNext()) {// update invisible daoju
			Sprit dj2 = iter1.next();
			showAddScore(dj2, dj2.getDj(), sum_dj);
			WYRect rect = dj2.getBoundingBoxRelativeToParent();
			switch (dj2.getDj().getIndex()) {
			case 4:
				dj2.setPiece(dj2.getPicBaseId());
				id[dj2.getRow()][dj2.getCol()] = state_un_ice;
				dj2.setSelect(false);
				AddSpriteBingBaoPo(dj2, rect.midX(), rect.midY());
				continue;

			case 7:
				AddSpriteTimer(rect.midX(), rect.midY());
				dj2.setPiece(0);
				dj2.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;

			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
				dj2.setPiece(0);
				dj2.setSelect(false);
				AddSpriteXing(rect.midX(), rect.midY());
				break;

			}
		}

		// Centre of row r, by the same formula as the full-board sweeps.
		OWF_clearHeng_BonusTime(rGameRect.minY() + r * g.boxlength
				+ g.boxlength / 2f);

		// Same tiers as the full-board clear, except 7-9 plays sound_good with no banner. A row
		// clear counts colcount cells, so a 7-column board gives 7 and takes that sound-only
		// branch.
		if (sum_dj >= 4) {
			if (sum_dj < 7) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_1));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_good);
			} else if (sum_dj < 10) {
				PubSoundPool.playAction(PubSoundPool.sound_good);
			} else if (sum_dj < 13) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_3));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_excellent);
			} else if (sum_dj < 16) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_4));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_amazing);
			} else if (sum_dj < 24) {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_5));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
			} else {
				Sprite nicesprite = Sprite.make(PubTexture2D
						.make(PubTextureManager.game_effect_5));
				nicesprite.autoRelease();
				nicesprite.setPosition(ws.width * 0.5f, ws.height * 0.75f);
				addChild(nicesprite, 5);
				nicesprite.setScale(0.0f);

				setTouchEnabled(true);
				Action action = ScaleTo.make(2, 0.0f, 1.0f).autoRelease();
				action.setCallback(new Action.Callback() {
					@Override
					public void onStart(int actionId) {
					}

					@Override
					public void onStop(int actionId) {
						removeChild(
								Action.from(actionId).getTarget(),
								true);
						setTouchEnabled(true);
					}

					@Override
					public void onUpdate(int actionId, float percent) {
					}

				});
				nicesprite.runAction(action);

				PubSoundPool.playAction(PubSoundPool.sound_allclear);
			}
		}

		ts_showScore(0);
		showMinusStep();

		for (int row = 0; row < g.rowcount; row++)
			for (int col = 0; col < g.colcount; col++)
				if (id[row][col] == state_die)
					g.screen[row][col] = 0;
				else if (id[row][col] == state_un_ice)
					g.screen[row][col] = arrays[row][col].getPicBaseId();

		isMagic_use = false;

		g.calculateClearDown();

		scheduleOnce(new TargetSelector(this, "updateData(float)",
				new Object[] { 0 }), 0.5f);

		if (!g.isTimeMode)
			if ((g.targetStep - g.currentStep == 5) && (!g.isLevelNext()))
				scheduleOnce(new TargetSelector(this, "showStepsPanel(float)",
						new Object[] { 0.0f }), 0.5f);
	}
	
	/*
	 * Game board layer. The two methods here carry out the bonus-time column clear and the
	 * row-plus-column clear.
	 */

    //消除整列
    void magic_Shu_BonusTime(int sx, int sy) {
        // Clears the whole column sy. sx is the row and sy the column, and both must be in range,
        // because arrays[sx][sy] is read before anything else. Every cell in column sy must hold a
        // Sprit, since each one is dereferenced in the loop below. The score-animation counters
        // are reset before any showAddScore call for this clear.
        g.animCountScore = 0;
        g.animScore = g.currentScore;
        arrays[sx][sy].getPicBaseId();

        //存放每个节点的标志
        int[][] flag = new int[g.rowcount][g.colcount];
        //标记要消除的整列
        for (int i = 0; i < g.rowcount; i++) {
            // First index is row, second is column. -2 marks a cell for removal, and 0 leaves it
            // unchanged.
            flag[i][sy] = state_die;
        }

        closeTouch(0);
        //确定最终删除那些点添加到Hashset中
        HashSet<Sprit> dellist = new HashSet<Sprit>();
        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                Sprit spr_tmp = arrays[i][j];
                // The contains check lists a Sprit once even if it sits in more than one flagged
                // cell. add would ignore a repeat in any case.
                if (flag[i][j] == state_die && !dellist.contains(spr_tmp)) {
                    dellist.add(spr_tmp);
                }
            }
        }

        // count is the number of flagged cells, taken before the loop because every showAddScore
        // call gets the same total. For a column it equals g.rowcount, so 8 on an 8-row board.
        int count = 0;

        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                if (flag[i][j] == state_die) {
                    count++;
                }
            }
        }

        showEffect(count);

        // HashSet iteration order is unspecified, so pieces are scored and animated in no
        // particular board order.
        Iterator<Sprit> iterDel = dellist.iterator();
        rMagic_add.midX();
        rMagic_add.midY();

        while (iterDel.hasNext()) {
            Sprit spr_t = iterDel.next();
            //这里执行每个棋子消子的逻辑表现,执行明显的消子动画.
            showAddScore(spr_t, spr_t.getDj(), count);
            WYRect rect_spr_tmp = spr_t.getBoundingBoxRelativeToParent();
            // Index 4 keeps its base picture instead of going to 0, and it gets AddSpriteBingBaoPo
            // rather than the star. Index 7 also spawns a timer sprite. Indexes outside 1 to 7 get
            // no visual change here, but they are still scored and still set to 0 in g.screen
            // below.
            switch (spr_t.getDj().getIndex()) {
                //更改当前的棋子显示,动画,
                case 1:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());

                    break;

                case 2:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;


                case 3:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;
                //裂
                case 4:
                    spr_t.setPiece(spr_t.getPicBaseId());
                    flag[spr_t.getRow()][spr_t.getCol()] = state_un_ice;
                    spr_t.setSelect(false);

                    //同时添加一个小饼爆破的效果
                    AddSpriteBingBaoPo(spr_t, rect_spr_tmp.midX(), rect_spr_tmp.midY());

                    break;

                case 5:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;

                case 6:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;

                case 7:
                    AddSpriteTimer(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;

            }

        }

        // Pixel centre of column sy. With minX 40, boxlength 80 and sy 2 this gives 40 + 160 + 40
        // = 240. Dividing by 2.0f keeps the half cell fractional when boxlength is odd.
        float centerX = rGameRect.minX() + (sy * g.boxlength) + g.boxlength / 2.0f;

        OWF_clearShu_BonusTime(centerX);

        // Banner tiers by count. Below 4 shows nothing. 4 to 6 is Good. 7 to 9 plays the good
        // sound but shows no banner here. 10 to 12 is Excellent, 13 to 15 Amazing and 16 to 23
        // Unbelievable. 24 and up plays the all-clear sound. A full 8-row column lands in the 7 to
        // 9 tier.
        if (count >= 4) {
            Sprite sprj = null;

            if (count < 7) {
                //Good
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_1));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                // The banner starts at scale 0 and this ScaleTo grows it to 1 over 2 seconds.
                // onStop finds the action by tag, removes its target sprite with cleanup and turns
                // touch back on.
                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });

                sprj.runAction(sclt);

                PubSoundPool.playAction(PubSoundPool.sound_good);

            } else if (count < 10) {
                PubSoundPool.playAction(PubSoundPool.sound_good);

            } else if (count < 13) {
                //Excellent
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_3));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });

                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_excellent);

            } else if (count < 16) {
                //Amazing
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_4));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });
                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_amazing);
            } else if (count < 24) {
                //Unbelievable
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });
                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
            } else {
                //All
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });
                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_allclear);
            }


        }

        // Score and step displays are refreshed after all pieces in the clear have been scored.
        ts_showScore(0);
        showMinusStep();

        //重设所有的标志,包括-,确定+不用考虑.
        for (int i = 0; i < g.rowcount; i++)
            for (int j = 0; j < g.colcount; j++) {
                // g.screen must be written before g.calculateClearDown runs below. Cleared cells
                // become 0, and cells left at flag 0 keep their current value.
                if (flag[i][j] == state_die) {
                    g.screen[i][j] = 0;
                } else if (flag[i][j] == state_un_ice) {
                    g.screen[i][j] = arrays[i][j].getPicBaseId();
                }
            }

        // The magic flag is cleared before the board is recalculated.
        isMagic_use = false;

        // The recalculation runs right away, while updateData is scheduled once, 0.5 seconds
        // later.
        g.calculateClearDown();

        TargetSelector ts = new TargetSelector(this, "updateData(float)", new Object[]{0});
        float timeDelay = 0.5f;
        this.scheduleOnce(ts, timeDelay);

        // The steps panel opens only in step mode, only when exactly 5 steps remain, and only if
        // the level is not moving on. It uses the same 0.5-second delay as updateData.
        if (!g.isTimeMode && (g.targetStep - g.currentStep) == 5) {
            if (!g.isLevelNext()) {
                TargetSelector tss = new TargetSelector(this, "showStepsPanel(float)", new Object[]{0.0f});
                this.scheduleOnce(tss, timeDelay);
            }

        }


    }

    //消除整行和整列
    void magic_Shi_BonusTime(int sx, int sy) {
        // Clears row sx and column sy together. sx must be below g.rowcount and sy below
        // g.colcount. Every cell on the cross must hold a Sprit, because each one is dereferenced
        // in the loop below. The score-animation counters are reset before any showAddScore call
        // for this clear.
        g.animCountScore = 0;
        g.animScore = g.currentScore;

        arrays[sx][sy].getPicBaseId();

        //存放每个节点的标志
        int[][] flag = new int[g.rowcount][g.colcount];
        //标记要消除的整行
        for (int i = 0; i < g.colcount; i++) {
            // The row and column loops both write -2 at [sx][sy]. The crossing cell is still just
            // one flagged cell.
            flag[sx][i] = state_die;
        }

        //标记要消除的整列
        for (int i = 0; i < g.rowcount; i++) {
            flag[i][sy] = state_die;
        }

        closeTouch(0);
        //确定最终删除那些点添加到Hashset中
        HashSet<Sprit> dellist = new HashSet<Sprit>();
        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                Sprit spr_tmp = arrays[i][j];
                if (flag[i][j] == state_die && !dellist.contains(spr_tmp)) {
                    dellist.add(spr_tmp);
                }
            }
        }

        // The crossing cell is flagged once, so count is rowcount + colcount - 1. On an 8 by 8
        // board that is 8 + 8 - 1 = 15.
        int count = 0;

        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                if (flag[i][j] == state_die) {
                    count++;
                }
            }
        }

        showEffect(count);

        Iterator<Sprit> iterDel = dellist.iterator();
        rMagic_add.midX();
        rMagic_add.midY();

        while (iterDel.hasNext()) {
            Sprit spr_t = iterDel.next();
            //这里执行每个棋子消子的逻辑表现,执行明显的消子动画.
            showAddScore(spr_t, spr_t.getDj(), count);
            WYRect rect_spr_tmp = spr_t.getBoundingBoxRelativeToParent();
            // Same per-index handling as the single-column clear: 4 keeps its base picture, and 7
            // adds a timer sprite before the star.
            switch (spr_t.getDj().getIndex()) {
                //更改当前的棋子显示,动画,
                case 1:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());

                    break;

                case 2:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;


                case 3:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;
                //裂
                case 4:
                    spr_t.setPiece(spr_t.getPicBaseId());
                    flag[spr_t.getRow()][spr_t.getCol()] = state_un_ice;
                    spr_t.setSelect(false);
                    //同时添加一个小饼爆破的效果
                    AddSpriteBingBaoPo(spr_t, rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;

                case 5:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;

                case 6:
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;

                case 7:
                    AddSpriteTimer(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    spr_t.setPiece(0);
                    spr_t.setSelect(false);

                    AddSpriteXing(rect_spr_tmp.midX(), rect_spr_tmp.midY());
                    break;


            }

        }

        // Pixel centre of row sx, measured from minY. With minY 100, boxlength 80 and sx 3 this
        // gives 100 + 240 + 40 = 380.
        float centerY = rGameRect.minY() + (sx * g.boxlength) + g.boxlength / 2.0f;
        float centerX = rGameRect.minX() + (sy * g.boxlength) + g.boxlength / 2.0f;

        OWF_clearHeng_BonusTime(centerY);
        OWF_clearShu_BonusTime(centerX);

        //星级的动画表现
        if (count >= 4) {
            // Tiers are 4 to 6 Good, 7 to 9 Great, 10 to 12 Excellent, 13 to 15 Amazing and 16 to
            // 23 Unbelievable. 24 and up plays the all-clear sound with the Unbelievable image. An
            // 8 by 8 cross (15) shows Amazing.
            Sprite sprj = null;
            if (count < 7) {
                //Good
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_1));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                // Each banner removes itself when its 2-second grow finishes. Touch is enabled
                // both now and again on stop.
                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });

                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_good);
            } else if (count < 10) {
                //Great
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_2));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });

                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_great);
            } else if (count < 13) {
                //Excellent
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_3));

                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });

                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_excellent);
            } else if (count < 16) {
                //Amazing
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_4));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });
                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_amazing);
            } else if (count < 24) {
                //Unbelievable
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });
                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
            } else {
                //All
                sprj = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
                sprj.autoRelease();
                sprj.setPosition(0.5f * ws.width, 0.75f * ws.height);
                addChild(sprj, 5);
                sprj.setScale(0.0f);

                setTouchEnabled(true);

                ScaleTo sclt = (ScaleTo) ScaleTo.make(2.0f, 0.0f, 1.0f).autoRelease();
                sclt.setCallback(new Action.Callback() {
                    @Override
                    public void onStart(int tag) {

                    }

                    @Override
                    public void onStop(int tag) {
                        Action act = Action.from(tag);
                        removeChild(act.getTarget(), true);
                        setTouchEnabled(true);
                    }

                    @Override
                    public void onUpdate(int tag, float t) {

                    }
                });
                sprj.runAction(sclt);
                PubSoundPool.playAction(PubSoundPool.sound_allclear);
            }


        }

        ts_showScore(0);
        showMinusStep();

        //重设所有的标志,包括-,确定+不用考虑.
        for (int k = 0; k < g.rowcount; k++)
            for (int j = 0; j < g.colcount; j++) {
                // Applies the cross to g.screen before the board is recalculated. Removed cells
                // become 0.
                if (flag[k][j] == state_die) {
                    g.screen[k][j] = 0;
                } else if (flag[k][j] == state_un_ice) {
                    g.screen[k][j] = arrays[k][j].getPicBaseId();
                }
            }

        isMagic_use = false;

        // The recalculation runs right away, while updateData is scheduled once, 0.5 seconds
        // later.
        g.calculateClearDown();

        TargetSelector ts = new TargetSelector(this, "updateData(float)", new Object[]{0});
        float timeDelay = 0.5f;
        this.scheduleOnce(ts, timeDelay);

        // Same rule as the column clear: step mode, exactly 5 steps left, and the level not moving
        // on.
        if (!g.isTimeMode && (g.targetStep - g.currentStep) == 5) {
            if (!g.isLevelNext()) {
                TargetSelector tss = new TargetSelector(this, "showStepsPanel(float)", new Object[]{0.0f});
                this.scheduleOnce(tss, timeDelay);
            }

        }


    }
	void magic0_gameEnd(int i, int j) {
		g.animCountScore = 0;
		g.animScore = g.currentScore;
		final int finalPicBaseId = arrays[i][j].getPicBaseId();

		int movemap[][] = new int[g.rowcount][g.colcount];

		// 初始化动画状态：-2代表记录的有被动画的，-1代表记录的变化（下移动画），0代表记录的无变化
		for (int a = 0; a < g.rowcount; a++) {
			for (int b = 0; b < g.colcount; b++) {
				if (arrays[a][b].getPicBaseId() == finalPicBaseId) {
					movemap[a][b] = state_die;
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
				if (movemap[a][b] == state_die) {// 执行动画

					// 处理道具
					if (!setDaoJu.contains(sprit)) {
						setDaoJu.add(sprit);
					}
				}
			}
		}

		// 统计消除个数并播放效果
		int clearCount = 0;
		for (int a = 0; a < g.rowcount; a++) {
			for (int b = 0; b < g.colcount; b++) {
				if (movemap[a][b] == state_die) {// 执行动画
					clearCount++;
				}
			}
		}
		showEffect(clearCount);

		rMagic_add.midX();
		rMagic_add.midY();

		for (Iterator iterator = setDaoJu.iterator(); iterator.hasNext();) {// 处理
																			// 道具
			Sprit sprit = (Sprit) iterator.next();

			showAddScore(sprit, sprit.getDj(), clearCount);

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
				movemap[sprit.getRow()][sprit.getCol()] = state_un_ice;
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

		if (clearCount >= 4) {
			if (clearCount < 7) {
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
			} else if (clearCount < 10) {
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

			} else if (clearCount < 13) {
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
			} else if (clearCount < 16) {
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
			} else if (clearCount < 24) {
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
				if (movemap[m][n] == state_die) {// 消除掉的
					g.screen[m][n] = 0;
				} else if (movemap[m][n] == state_un_ice) {// 移动的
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

		int col = (int) ((pt.x - 10 * fw) / g.boxlength);
		int row = (int) ((pt.y - rGameRect.minY()) / g.boxlength);		
		if (col < 0 || col >= g.colcount || row < 0 || row >= g.rowcount) {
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
		calculationSelect();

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

		String sNo = g.times > 0 ? sl : sl2;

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

		FiniteTimeAction ft = Show.make().autoRelease();
		FiniteTimeAction ft2 = Hide.make().autoRelease();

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
			FiniteTimeAction st_1 = ScaleTo.make(0.2f, 1.8f,
					0.8f);
			ScaleTo st_2 = ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_22 = (FiniteTimeAction) st_2.reverse();
			ScaleTo st_22_ = ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_3 = ScaleTo.make(0.5f, 1.2f,
					0.8f);

			FadeOut fadeOut = FadeOut.make(0.7f);

			sequence = (Sequence) Sequence
					.make(
							ft,
							new FiniteTimeAction[] { st_1, st_2, st_22, st_22_,
									st_3, fadeOut, ft2 }).autoRelease();
			// The last run faded it out: it shows at full alpha again.
			sp.setAlpha(0xff);
			sp.runAction(sequence);
			break;
		case 4:
			FiniteTimeAction st_4 = ScaleTo.make(0.2f, 1.8f,
					0.8f);

			ScaleTo st_2_1 = ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_2_2 = (FiniteTimeAction) st_2_1.reverse();
			ScaleTo st_2_2_2 = ScaleTo.make(0.2f, 0.8f, 1.2f);
			FiniteTimeAction st_3_3 = ScaleTo.make(0.5f,
					1.2f, 0.8f);
			sEffect_pass.setPosition(rEffect.midX(), ws.height * 0.5f);
			FiniteTimeAction st_4_4 = (MoveTo) MoveTo.make(1f, rEffect.midX(),
					rEffect.midY(), 1.5f * rEffect.midX(), 2.5f * rEffect
							.midY()).autoRelease();

			sequence = (Sequence) Sequence.make(ft,
					new FiniteTimeAction[] { st_4, st_2_1, st_2_2, st_2_2_2,
							st_3_3, st_4_4, ft2 }).autoRelease();
			sp.runAction(sequence);
			break;
		}
	}
	
	/*
	 * Game layer for one stage: board sprites, score and step labels, star rating, item shop dialogs
	 * and pause panels.
	 */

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
		currentScoreLablel.setText("0");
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
			// Stages 1 to 30 count toward mode one, 31 to 70 toward mode two, and anything above
			// toward mode three.
			if (g.stage <= 30) {
				mShared.setMode_One_Star((newGrade - currGrade));
			} else if (g.stage > 30 && g.stage <= 30 + 40) {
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
	
	//step start
	public void stepStar(float dt){
	
		Show show = (Show) Show.make().autoRelease();
		
		sPrompt.setPosition(-rPrompt.size.width, rPrompt.midY());
		
		MoveTo mvto = (MoveTo) MoveTo.make(0.5f, -rPrompt.size.width,rPrompt.midY(), rPrompt.midX(), rPrompt.midY()).autoRelease();
		FiniteTimeAction a[] = new FiniteTimeAction[2];
		a[0] = (DelayTime) DelayTime.make(2.5f).autoRelease();
		a[1] = (Hide) Hide.make().autoRelease();
		Sequence seque = (Sequence) Sequence.make(mvto,a).autoRelease();
	
		sPrompt.runAction(show);
		sPrompt.runAction(seque); 
		seque.setCallback(new Action.Callback() {
			@Override
			public void onStart(int arg0) {}
			@Override
			public void onUpdate(int arg0, float arg1) {}
			@Override
			public void onStop(int arg0) {
				setTouchEnabled(true);
			}
		});
	}
	// 回调函数  --  添加步数 
	public void successAdd(float dt) {
		String ssid = mShared.getStr("action_code");
		if(ssid.equals("004")){
			removeChild(sWin, true);
			aStep.setText(String.format("%d", 5));
			g.currentStep -= 5;
			showToast(g.act,R.string.str_buy_step_yes,5);
		

		}else if(ssid.equals("002")){//成功后增加魔法石
			sMagicDialog.setVisible(false);
			mShared.setMagicTotal(5);
			showToast(g.act,R.string.str_buy_magic_yes,5);
		}else if(ssid.equals("003")){//成功后增加心数
			sLifeDialog.setVisible(false);
			mShared.setLifeTotal(5);
			showToast(g.act,R.string.str_buy_life_yes,5);
		}
		disabledTouch = false;
		sTranslucent.setVisible(false);
		refreshNumber();
	}

	public void toHome(float dt,int p){//回到首页
		exit();
		PubSoundPool.playAction(PubSoundPool.sound_button_click);
	}
	
	public void toNext(float dt){// 下一关; after the last stage there is none, so back to the map as Home
		PubSoundPool.playAction(PubSoundPool.sound_button_click);
		g.isNext = g.stage < GameManager.MAX_STAGE;
		exit();
	}
	public void toReplay(float dt,int p){// 再次进入本关
		
		PubSoundPool.playAction(PubSoundPool.sound_button_click);
		doubleTime = false;
		disabledTouch = false;
		if(p == 1) resume();
		resetData();
		cancelTime(true);
		startTime(true);
		timeFlag = true;
		timeFlag_1_2 = true;
		sTranslucent.setVisible(false);
		removeChild(sWin, true);
	}
	public void toResume(float dt){
		
	
		aMagic_number.setScale(0.6f);
		aLife_number.setScale(0.6f);
		aWind_number.setScale(0.6f);
		aDouble_number.setScale(0.6f);
		sTranslucent.setVisible(false);
		sWin.setVisible(false);
		disabledTouch = false;
		resume();
		PubSoundPool.playAction(PubSoundPool.sound_button_click);
	}
	public void toShare(float dt){//分享
		PubSoundPool.playAction(PubSoundPool.sound_button_click);
	}
	/**
	 *删除child
	 */
	@Override
	public void ts_removeChildByTag(float a,int tag) {
		removeChild(tag, true);
	}
	
	public void ts_showScore(float dt){
		new Thread(){
			@Override
			public void run(){
				for(int i=0 ;i<10;i++){
					scheduleOnce(new TargetSelector(GameView.this, "resetScore(float,int)",  new Object[] { 0F, g.animCountScore / 10 }), i * 1F / 10F);
				}
			}
		}.start();
	}
	
	public void ts_showScoreAdded(float dt){
		resetNumberShow();
	}
	/**
	 *更新降落后矩阵数据
	 */
	public void updateData(float dt) {
		HashMap<String , Integer> dropRows=new HashMap<String , Integer>();
		HashMap<String , int[]> fromCells=new HashMap<String , int[]>();
		int[] xys;
		for (Iterator<int[]> localIterator = g.downs.iterator(); localIterator.hasNext();) {
			 xys = localIterator.next();
			 fromCells.put(xys[2]+"_"+xys[3], new int[]{xys[0],xys[1]});
			 dropRows.put(xys[2]+"_"+xys[3], xys[0]-xys[2]);
		}
		for (int z = 0; z < g.rowcount; ++z) {
			for (int k = 0; k < g.colcount; ++k) {
				arrays[z][k].setPiece(g.screen[z][k]);
				arrays[z][k].setSelect(false);
				arrays[z][k].resetIndex();
				
				String cellKey=z+"_"+k;
				if(dropRows.containsKey(cellKey)){
					int rows =dropRows.get(cellKey);
					int[] beforePosition =fromCells.get(cellKey);
					float tox=arrays[z][k].getPositionX();
					float toy=arrays[z][k].getPositionY();
					 toy+=rows*g.boxlength;
					WYPoint point1=arrays[beforePosition[0]][beforePosition[1]].getAbsolutePosition();
					WYPoint point2=arrays[z][k].getAbsolutePosition();
					arrays[z][k].setPosition(tox, toy);
					
					MoveTo mvto = (MoveTo) MoveTo.make(0.25f, point1.x, point1.y,point2.x,point2.y).autoRelease();
					arrays[z][k].runAction(mvto);
				}
			
			}
		}
		added();
		GameManager.selectCount = 0;
		scheduleOnce(new TargetSelector(GameView.this, "openTouch(float)",  new Object[] { 0 }), 0.3f);
	}

	public void updateData1(float dt) {
		for (int z = 0; z < g.rowcount; ++z) {
			for (int k = 0; k < g.colcount; ++k) {
				arrays[z][k].setPiece(g.screen[z][k]);
				arrays[z][k].setSelect(false);
				arrays[z][k].resetIndex();
			}
		}
		for (int k = 0; k < g.downs.size(); ++k) {
			int[] xys = g.downs.get(k);
			WYPoint point1 = arrays[xys[0]][xys[1]].getAbsolutePosition();
			WYPoint point2 = arrays[xys[2]][xys[3]].getAbsolutePosition();
			MoveTo mvto = (MoveTo) MoveTo.make(0.3f, point1.x, point1.y, point2.x,point2.y).autoRelease();
			arrays[xys[2]][xys[3]].setPosition(point2.x, point2.y);
			arrays[xys[2]][xys[3]].runAction(mvto);
		}
		added();
		GameManager.selectCount = 0;
		scheduleOnce(new TargetSelector(GameView.this, "openTouch(float)",  new Object[] { 0 }), 0.4f);
	}
	
	
	/**
	 *计时
	 */
	public void updateTime(float dt) {
		if (g.isTimeMode) {
			 if(!disabledTouch){
				this.currTime += 100f;
					if(this.currTime<g.times*1000){
						float cc=this.currTime/(g.times*10);
						this.tProgress.setPercentage(100-cc);
						if(this.currTime>=((g.times-5)*1000)) {
							PubSoundPool.playAction(PubSoundPool.sound_time_tension);
						}
						if(!bonusTime_Flag && timeFlag_1_2 && this.currTime>=g.times*1/2*1000 && g.stage > 4) {
							 isPause = true;
							 disabledTouch = true;
							 timeFlag_1_2 = false;
							 showBuyTimePanel();
						}
						
						if(!bonusTime_Flag && timeFlag && this.currTime>=(g.times-1)*1000) {
							 isPause = true;
							 disabledTouch = true;
							 timeFlag = false;
							 showBuyTimePanel();
						}
					}else{
						gameEnd();
					}
			 }
		}
	}

	
	public void buyCancel(float a){
		if(a == 1){
			System.out.println(">> buyCancel 1111");
			sBuyMagic.setVisible(false);
		}else if(a == 2){
			System.out.println(">> buyCancel 2222");
			sBuyLife.setVisible(false);
		}
		else if(a == 3){
			System.out.println(">> buyCancel 3333");
			sBuyWind.setVisible(false);
		}
		else if(a == 4){
			System.out.println(">> buyCancel 4444");
			sBuyDouble.setVisible(false);
		}
		sWarning.setVisible(false);
		sWin.setVisible(true);
	}
	public void doNothing(float a){
		
	}
	public void buyOk(float a){
		
		sWin.setVisible(true);
		System.out.println(">> buyOk   -->  type = "+a);
		if(a == 1){
			System.out.println(">> buy 1111");
			
			UMGameAgent.pay(6, "Magic_Supersun", 10, 1, 5);
			
			OnPurchaseListener mIAPListener = new OnPurchaseListener(){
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
				public void onQueryFinish(int arg0, HashMap arg1) {
				}
				@Override
				public void onUnsubscribeFinish(int arg0) {
				}
				@Override
				public void onInitFinish(int arg0) {
				}
				@Override
				public void onBillingFinish(int arg0, HashMap arg1) {
					// any code other than 102, 104 or 1001 means the order failed
					if (arg0 != 102 && arg0 != 104 && arg0 != 1001) {
						result = "订购结果：" + Purchase.getReason(arg0);
						System.out.println(">> buyOk()    buy 201411260019 fail !");
					}else
					{
						mShared.setMagicTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260019 successfully !");
					}
				}
			};

			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}else{
				System.out.println("YES YES YES");
				act3.purchase.order(act3, "YOUR_MM_PAYCODE_1", 1, "0", true, mIAPListener);
			}

			sBuyMagic.setVisible(false);
		}else if(a == 2){
			System.out.println(">> buy 2222");
			
			UMGameAgent.pay(10, "Magic_Addsteps", 10, 1, 5);
			
			OnPurchaseListener mIAPListener = new OnPurchaseListener(){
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
				public void onQueryFinish(int arg0, HashMap arg1) {
				}
				@Override
				public void onUnsubscribeFinish(int arg0) {
				}
				@Override
				public void onInitFinish(int arg0) {
				}
				@Override
				public void onBillingFinish(int arg0, HashMap arg1) {
					// any code other than 102, 104 or 1001 means the order failed
					if (arg0 != 102 && arg0 != 104 && arg0 != 1001) {
						result = "订购结果：" + Purchase.getReason(arg0);
						System.out.println(">> buyOk()    buy 201411260020 fail !");
					}else
					{
						mShared.setLifeTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260020 successfully !");
					}
				}
			};
			
			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}else{
				System.out.println("YES YES YES");
				act3.purchase.order(act3, "YOUR_MM_PAYCODE_2", 1, "0", true, mIAPListener);
			}
			
			sBuyLife.setVisible(false);
		}
		else if(a == 3){
			System.out.println(">> buy 3333");
			
			UMGameAgent.pay(10, "Magic_Wind", 10, 1, 5);
			
			OnPurchaseListener mIAPListener = new OnPurchaseListener(){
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
				public void onQueryFinish(int arg0, HashMap arg1) {
				}
				@Override
				public void onUnsubscribeFinish(int arg0) {
				}
				@Override
				public void onInitFinish(int arg0) {
				}
				@Override
				public void onBillingFinish(int arg0, HashMap arg1) {
					// any code other than 102, 104 or 1001 means the order failed
					if (arg0 != 102 && arg0 != 104 && arg0 != 1001) {
						result = "订购结果：" + Purchase.getReason(arg0);
						System.out.println(">> buyOk()    buy 201411260021 fail !");
					}else
					{
						mShared.setWindTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260021 successfully !");
					}
				}
			};
			
			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}else{
				System.out.println("YES YES YES");
				act3.purchase.order(act3, "YOUR_MM_PAYCODE_3", 1, "0", true, mIAPListener);
			}
			
			
			sBuyWind.setVisible(false);
		}
		else if(a == 4){
			System.out.println(">> buy 4444");
			
			UMGameAgent.pay(10, "Magic_Double", 10, 1, 5);
			OnPurchaseListener mIAPListener = new OnPurchaseListener(){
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
				public void onQueryFinish(int arg0, HashMap arg1) {
				}
				@Override
				public void onUnsubscribeFinish(int arg0) {
				}
				@Override
				public void onInitFinish(int arg0) {
				}
				@Override
				public void onBillingFinish(int arg0, HashMap arg1) {
					// any code other than 102, 104 or 1001 means the order failed
					if (arg0 != 102 && arg0 != 104 && arg0 != 1001) {
						result = "订购结果：" + Purchase.getReason(arg0);
						System.out.println(">> buyOk()    buy 201411260022 fail !");
					}else
					{
						mShared.setDoubleTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260022 successfully !");
					}
				}
			};
		
			if(!CandyActivity.MMSDKCheckhadcard){
				System.out.println("NO NO NO");
			}else{
				System.out.println("YES YES YES");
				act3.purchase.order(act3, "YOUR_MM_PAYCODE_4", 1, "0", true, mIAPListener);
			}
			
			sBuyDouble.setVisible(false);
		}
		buyCancel(a);
	}
	
	// warning点击取消
	public void warningCancel(float dt){
		sWarning.setVisible(false);
		sWin.setVisible(true);
	}
	// warning点击确认
	public void warningOk(float dt){
		sWin.setVisible(true);
		if(action == 1){
			toHome(0, 3);
		}else{
			resume();
			toReplay(0, 3);
		}
		sWarning.setVisible(false);
	}
	@Override
	public boolean wyKeyDown(KeyEvent keyEvent){
		boolean isConsumed;
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if((!this.disabledTouch) && (!isPause))
			{
			 pause();
			}
		isConsumed = true;
		}else{
		 isConsumed = super.wyKeyDown(keyEvent);
		}
		return isConsumed;
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent motionEvent) {
		WYPoint wyPoint = Director.getInstance().convertToGL(motionEvent.getX(), motionEvent.getY());
		
		buttonclick(wyPoint);
		
		if(disabledTouch){
			return false;
		}
		down(wyPoint);
	
		return true;
	}
	@Override
	public boolean wyTouchesEnded(MotionEvent motionEvent) {
		if(disabledTouch){
			return false;
		}
		System.out.println(">> 7777   Clear()");
		clear();
		super.wyTouchesEnded(motionEvent);
		return true;
	}
	@Override
	public boolean wyTouchesMoved(MotionEvent motionEvent) {
		if(disabledTouch){
			return false;
		}
		 WYPoint wyPoint = Director.getInstance().convertToGL(motionEvent.getX(), motionEvent.getY());
		 move(wyPoint);
		 super.wyTouchesMoved(motionEvent);
		return true;
	}
}
