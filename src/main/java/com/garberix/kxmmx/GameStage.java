package com.garberix.kxmmx;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.actions.ease.EaseSineOut;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.QuadParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Registered with the engine for node callbacks in the constructor, with the scroll layer as its
 * fling and offset callback in createStageLayer, and with the activity as its state monitor, so
 * act_pause and act_resume land here.
 */
public class GameStage extends PubLayer implements INodeVirtualMethods,
ScrollableLayer.IScrollableLayerCallback,ActivityState {
	/**
	 * Tag the first-play gift dialog passes to dialogClose; as a static final int it can be a case
	 * label there, next to the literal tags 6, 20, 30 and 40 to 46.
	 */
	private static final int BUY_GIFT_FirstPlay = 50;

	float poor;
	/**
	 * Last int passed to a showShop or showGift method; the methods here only write it.
	 */
	int action;
	/**
	 * Raised while the start dialog or a gift offer is open; onButtonClicked ignores taps while it
	 * is set, and Back closes the start dialog only when it is set.
	 */
	boolean isdialog;
	/**
	 * isStarDialog and isLifeDialog are raised by showStarDialog and showLifeDialog; both also
	 * make onButtonClicked ignore taps, and Back checks them ahead of isdialog.
	 */
	boolean isStarDialog;
	boolean isLifeDialog;
	/**
	 * Raised by showMagicDialog and cleared by dialogClose with DIALOG_MAGIC, by successAdd and by
	 * Back, which checks it before any other flag.
	 */
	boolean isMagicDialog;
	/**
	 * Raised while the dialog from showGetFullDialog is up; unlike the other flags it does not
	 * stop onButtonClicked.
	 */
	boolean isActDialog;

	/**
	 * Frames of dialogs and counters, filled in by initRect, createElement and the create methods;
	 * sizes are design units scaled by fw.
	 */
	WYRect rBuyLife;
	WYRect rBuyWind;
	WYRect rBuyMagic;
	WYRect rBuyDouble;
	WYRect rBuyGift1;
	WYRect rBuyGift2;
	WYRect rBuyGift3;
	WYRect rBuyGift_lucky;
	WYRect rBuyGift_firstplay;
	WYRect rBuyGift_day;
	WYRect rBuyGift_limitTime;
	/**
	 * rLife_bg and rMagic_bg are each fw by fw in the top bar; their centres anchor the life and
	 * magic counters and they are the touch targets in wyTouchesBegan.
	 */
	WYRect rLife_bg;
	WYRect rHeart;
	WYRect rStar;
	WYRect raLife_number;
	WYRect rastar_number;
	WYRect rbox;
	WYRect rMagic_bg;
	WYRect raMagic_number;

	/**
	 * Frames of the shop, gift and bonus windows; both createGamegift_LimitTime and its stage
	 * variant write rWin_giftLimitTime.
	 */
	WYRect rWin_Caidan;
	WYRect rWin_gameShop;
	WYRect rWin_giftDay;
	WYRect rWin_giftLimitTime;
	WYRect rWin_Caidan_End;
	WYRect rWin_giftLuck;
	WYRect rOptions;
	WYRect rBg;
	WYRect rBg2;
	WYRect rBg3;
	WYRect rBg4;
	WYRect rBg5;
	WYRect rdialog_bg;
	
	/**
	 * The activity taken from the manager; every purchase order in this class goes through its
	 * purchase field.
	 */
	CandyActivity act2;
	Dialog mDialog;
	Label aStageInfo;
	Label acontext;
	Label sOk_context;
	/**
	 * Counters are AtlasLabels on the number2 texture with getCharMap1. showAllMagic replaces the
	 * life and magic labels made by createElement, so these fields end up on the bottom-row ones.
	 */
	AtlasLabel aLife_number;
	AtlasLabel aStar_number;
	AtlasLabel alevel_value;
	AtlasLabel aTaget_value1;
	AtlasLabel aTaget_value;
	AtlasLabel aPace_value;
	AtlasLabel aMagic_number;
	AtlasLabel aDouble_number;
	AtlasLabel aWind_number;
	
	/**
	 * Start-level dialog built by showPlayDialog; refreshPlayData fills and slides it in, and
	 * ts_Start, heartAnim, dialogClose(6) and Back hide it.
	 */
	Sprite sdialog;
	/**
	 * Built lazily by showGetFullDialog on first use and reused afterwards.
	 */
	Sprite sGetFull;
	Sprite sLifeDialog;
	Sprite sStarDialog;
	Sprite sMagicDialog;

	Sprite sStar_add;
	Sprite sLife_add;
	Sprite sMagic_add;
	Sprite sHeart;
	Sprite sWin_Caidan;
	Sprite sWin_gameShop;
	Sprite sWin_giftDay;
	Sprite sWin_giftLimitTime;
	Sprite sWin_Caidan_End;
	Sprite sWin_giftLuck;
	
	
	
	Sprite sBuyLife;
	Sprite sBuyWind;
	Sprite sBuyDouble;
	Sprite sBuyMagic;
	Sprite sBuyGift1;
	Sprite sBuyGift2;
	Sprite sBuyGift3;
	Sprite sBuyGift_lucky;
	Sprite sBuyGift_firstplay;
	Sprite sBuyGift_day;
	Sprite sBuyGift_limitTime;
	
	Sprite sFlogo;
	Sprite sFtitle;
	/**
	 * Dim full-screen backings drawn under dialogs. Several builders assign a new sprite to
	 * sTranslucent, and both Caidan builders to sTranslucent5, so each field reaches only the most
	 * recently made one.
	 */
	Sprite sTranslucent;
	Sprite sTranslucent2;
	Sprite sTranslucent3;
	Sprite sTranslucent4;
	Sprite sTranslucent5;
	
	Sprite sPriceInfo;
	/**
	 * Band in the start dialog whose texture refreshPlayData switches between the time and step
	 * backgrounds.
	 */
	Sprite stimeStep;
	WYRect rPoints_double_bg;
	WYRect rPoints_rainbow_bg;
	WYRect rPoints_wind_bg;
	WYRect rPoints_magic1_bg;
	/**
	 * Tile bounding boxes indexed [row][col], read by drawLine. Null until the first
	 * createStageLayer, which uses that null to lift the tile y values exactly once.
	 */
	WYRect[][] arrays;
	Texture2D textPlay;
	/**
	 * Marker on the current level; move, onEndFling and the scroll callbacks add or remove its
	 * particle child.
	 */
	Sprite play;
	float interval;

	/**
	 * Tile bases for star counts 0 to 3 plus a locked one, made anew on each createStageLayer and
	 * shared by every tile button of that build.
	 */
	NinePatchSprite normal;
	NinePatchSprite normal1;
	NinePatchSprite normal2;
	NinePatchSprite normal3;
	NinePatchSprite lock;

	/**
	 * The scrolling map; null until jOnEnterTransitionDidFinish first calls createStageLayer.
	 * Dialog methods disable it to block map input while a dialog is up and enable it when they
	 * close.
	 */
	ScrollableLayer layer;
	WYSize mWySize;
	Button bplay, bOk, bCancel;
	Button sGameshop, sGamegift, sGamegift_2, sGamegift_3,sGameCaidan;
	/**
	 * Tile position of the level move last slid the marker to, read by its stop callback.
	 */
	float[] stagePos;

	int cont = 0;
	/**
	 * Maps a 1-based level number to its arrayTile row. addGuanKa stores the row array itself, not
	 * a copy, so later changes to arrayTile show through.
	 */
	Map<Integer, float[]> maps = new HashMap<Integer, float[]>();

	int value1;
	/**
	 * Grid size for arrays: colcount is fixed at 6 and rowcount is arrayTile.length / 6, both set
	 * in createStageLayer.
	 */
	int rowcount;
	int colcount;
	/**
	 * Mode of the last showGetFullDialog call: true for the full version, false for opening one
	 * level.
	 */
	boolean isFull;

	/**
	 * Store for item totals, stars and opened levels; LoadData sets it, and the constructor runs
	 * LoadData before createElement reads totals from it.
	 */
	MyShared mShared;
	/**
	 * Tile positions in a 480-wide design space, one {x, y} row per level; layouts scale them by
	 * fw.
	 */
	float[][] arrayTile;

	/**
	 * Line sprites drawLine has added, kept so the next drawLine can remove them first.
	 */
	List<Sprite> spXianArray;
	/**
	 * Row and column of each tile in the order addGuanKa built them; drawLine joins consecutive
	 * entries. Cleared at the start of each createStageLayer.
	 */
	List<int[]> ptSelect;
	GameManager g;

	/**
	 * Builds the fixed parts of the map scene; the call order matters. initRect supplies rHeart
	 * and rdialog_bg that createElement and showPlayDialog read, LoadData sets mShared before
	 * createElement reads totals, and showAllMagic runs after createElement so its labels are the
	 * ones the counter fields keep. The scroll layer itself is built later, on entry.
	 */
	public GameStage(GameManager pgm) {

		super(pgm);
		act2=pgm.act;
		System.out.println("GameStage----------");
		// positions of the 108 level buttons on the map
		arrayTile = new float[][] { {20, 110}, {120, 60}, {220, 60}, {310, 110},
				{420, 110}, {420, 210}, {330, 210}, {210, 160}, {110, 210},
				{20, 210}, {20, 310}, {120, 310}, {210, 360}, {310, 410},
				{420, 460}, {420, 590}, {330, 640}, {220, 640}, {110, 640},
				{20, 690}, {20, 790}, {120, 840}, {220, 840}, {330, 840},
				{420, 840}, {420, 970},
				{320, 1000},{230, 920},
				{120, 970}, {20, 970}, {20, 1070}, {120, 1070}, {230,1070},  
				{320, 1120}, {420, 1120}, {420, 1240}, {330, 1290},
				{230, 1350}, {120, 1420}, {20, 1470}, {20, 1570}, {130, 1570},
				{220, 1620}, {320, 1670},{420, 1620}, {420, 1720}, {330, 1770},
				{230, 1720}, {120, 1760}, {20, 1820}, {20, 1920}, {130, 1920},
				{240, 1920}, {340, 1970}, {420, 1970}, {420, 2070}, {310, 2070},
				{220, 2120}, {110, 2170}, {20, 2220}, {20, 2320}, {130, 2370},
				{230, 2420}, {340, 2420}, {420, 2470}, {420, 2570}, {310, 2520},
				{210, 2520}, {110, 2570}, {20, 2620}, {20,2720}, {120, 2770},
			    {240, 2770}, {330, 2820}, {420,2870}, {420,2970},{330,2950},{240,3020},
			    {130,3070},{20,3120},{20,3220},{130,3220},{240,3220},{330,3270},{420,3320},
			    {420,3420},{330,3440},{230,3470},{110,3420},{20,3470},{20,3570},{120,3570},{220,3620},{330,3620},
			    {420,3670},{420,3770},{320,3770},{220,3720},{120,3720},{20,3770},{20,3870},{120,3870},{220,3870},
			    {330,3920},{420,3970},{420,4070},{310,4070},{200,4120}
			};

		System.out.println(">> guanka 108----------");
		spXianArray = new ArrayList<Sprite>();
		ptSelect = new ArrayList<int[]>();
		// Null here tells createStageLayer that the tile positions have not been lifted yet.
		arrays = null;
		g = pgm;
		pgm.gameMode = 1;
		setKeyEnabled(true);
		setTouchEnabled(false);
		// Registers this scene with the activity, so its pause and resume reach act_pause and
		// act_resume.
		pgm.act.setStateMonitor(this);
		PubSoundPool.play(pgm.act, R.raw.home);
		initRect();
		LoadData(pgm);
		createElement();
		showAllMagic();
		// Routes the engine's jOnEnter, jDraw, jOnEnterTransitionDidFinish and jOnExit calls to
		// this object.
		setJavaVirtualMethods(this);
	}

	// 创建一个关卡按钮，按星级选择底图，并记录其网格位置
	private void addGuanKa(ScrollableLayer scroll, int index) {
		// Label text is the 1-based level number, so index 0 shows "1".
		Label stageLabel = Label.make(String.valueOf(index + 1));
		stageLabel.autoRelease();
		stageLabel.setPosition(DP(60.0f) / 2.0f, DP(80.0f) / 2.0f - 55.0f * fw);
		stageLabel.setFontSize(15.0f * fw);
		// For tiles past index 80 the number shrinks to 1 * fw while level index - 80 is not open;
		// index 90 (level 91) checks level 10.
		if (index > 80 && !mShared.getSouLevel(index - 80)) {
			stageLabel.setFontSize(1.0f * fw);
		}
		Button btn;
		// A level not yet open gets the lock base and white text. Every branch below wires the tap
		// to onButtonClicked with the 1-based level number.
		if (!mShared.getSouLevel(index + 1)) {
			Object[] args = { index + 1 };
			btn = Button.make(lock, lock, null, null, new TargetSelector(this,
					"onButtonClicked(int)", args));
			stageLabel.setColor(WYColor3B.make(255, 255, 255));
		} else {
			// Opened levels pick a base by star count, 0 to 3 giving normal to normal3; any other
			// value also uses normal3. Opened tiles lower their number by 70 * fw instead of 55 *
			// fw.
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
		// Grid cell from the index: with colcount 6, index 13 gives col 1 and row 2. Cells stay
		// distinct only while arrayTile.length is a multiple of colcount, since row wraps modulo
		// rowcount.
		float[] tilePos = arrayTile[index];
		int col = index % colcount;
		int row = index / colcount % rowcount;
		int[] rowCol = { row, col };
		ptSelect.add(rowCol);
		// Keyed by the 1-based level, matching what onButtonClicked receives and what
		// createStageLayer and move look up.
		maps.put(index + 1, tilePos);
		btn.setClickScale(1.1f);
		// x gets DP(10) on top of the scaled design x; y uses the design y already lifted by
		// createStageLayer.
		btn.setPosition(tilePos[0] * fw + DP(10.0f), tilePos[1] * fw);
		btn.autoRelease();
		btn.addChild(stageLabel);
		scroll.addScrollableChild(btn);
		// The box is in the scroll layer's coordinates, the space drawLine places its sprites in.
		arrays[row][col] = btn.getBoundingBoxRelativeToParent();
	}

	// 在相邻关卡之间画连线
	private void drawLine(ScrollableLayer scroll) {
		// Joins each tile to the next with one sprite, rebuilding all of them; 108 tiles give 107
		// lines.
		int count = ptSelect.size();
		// Old lines go first so a rebuild does not stack a second set.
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
			// Texture by segment index: i below 10 uses line1, below 30 line2, below 40 line3,
			// below 60 line4, and 60 or more keeps line5; segment 35 gets line3.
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
			// Starts on the previous tile's centre; each case below moves it to the midpoint along
			// the axes that differ.
			line.setPosition(rectPrev.midX(), rectPrev.midY());
			// Same height: turned 90 degrees and centred between the two x values, keeping the
			// previous y.
			if (rectPrev.midY() == rectCur.midY() && rectPrev.midX() != rectCur.midX()) {
				// 水平连线
				line.setRotation(90.0f);
				line.setPosition(rectPrev.midX() / 2.0f + rectCur.midX() / 2.0f,
						line.getPositionY());
			} else if (rectPrev.midY() != rectCur.midY() && rectPrev.midX() != rectCur.midX()) {
				// 斜向连线
				if (rectPrev.midX() < rectCur.midX() && rectPrev.midY() < rectCur.midY()) {
					// Both axes differ: the angle is a fixed 60 or -60 by slope sign, not the true
					// slope. Both coordinates rising or both falling gives 60, opposite directions
					// give -60. From (100, 200) to (200, 300) it gets 60 and sits at (150, 250).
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
			// Added at z -1, beneath the tile buttons. If both centres coincide no case matches
			// and the sprite stays unrotated on that centre.
			scroll.addScrollableChild(line, -1);
			line.autoRelease();
			spXianArray.add(line);
		}
	}

	/**
	 * Reads the window size and scales it against a 480 by 800 layout; a 720-wide window gives
	 * fwidth 1.5 and interval 22.5. Then fetches the store and starts the starlight particles.
	 */
	public void LoadData(GameManager gameManager) {

		mWySize = Director.getInstance().getWindowSize();
		float fwidth = mWySize.width / 480;
		float fheight = mWySize.height / 800;

		g = gameManager;
		interval = 15 * fwidth;
		// mShared has to be set before createElement, which reads totals from it.
		mShared = MyShared.getShared(Director.getInstance().getContext());

		// 粒子效果的加载

		of_play_particle_starlight(3);
	}

	/**
	 * Logs a pay event to the analytics agent, then orders stars through the activity only when
	 * MMSDKCheckhadcard is true. The star dialog closes at once in either case, before any billing
	 * result arrives.
	 */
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
		         // Codes 102, 104 and 1001 count as success here: 10 goes to setStarTotal and the
		         // counters are redrawn. Any other code only sets a reason string and logs.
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
		
		// Tag 20 hides the star dialog, clears isStarDialog, re-enables the map and hides
		// sTranslucent.
		dialogClose(0, 20);
	}

	/**
	 * Grants without placing an order: passes 5 to setLifeTotal, redraws the counters and closes
	 * the life dialog. Also reached from wyTouchesBegan on the life panel.
	 */
	public void addLife(float dt) {
		mShared.setLifeTotal(5);
		refreshNumber();
		dialogClose(0, Constant.DIALOG_LIFE);

	}

	/**
	 * Same pattern as addLife for magic, also reached from wyTouchesBegan; dialogClose with
	 * DIALOG_MAGIC hides sWin_gameShop and clears isMagicDialog.
	 */
	public void addMagic(float dt) {
		mShared.setMagicTotal(5);
		refreshNumber();
		dialogClose(0, Constant.DIALOG_MAGIC);
	}

	/**
	 * Shows the shop window, not sMagicDialog, over the dim backing and locks the map.
	 */
	public void openMagicDialog(float dt) {

		sWin_gameShop.setVisible(true);
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
	}

	/**
	 * Shows the life dialog in place, without the slide or isLifeDialog that showLifeDialog adds.
	 */
	public void openLifeDialog(float dt) {
		sLifeDialog.setVisible(true);
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
	}

	/**
	 * Shows the star dialog in place, without the slide or isStarDialog that showStarDialog adds.
	 */
	public void openStarDialog(float dt) {
		sStarDialog.setVisible(true);
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
	}

	/**
	 * Cancel button of the shop. Open methods hide the counters by scaling them to 0.01; this puts
	 * them back at 0.6.
	 */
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

	/**
	 * Hides the other shop and gift windows and buy panels, then shows the bonus offer when
	 * getCaidanFlag is true and its closing dialog otherwise; buyCaidan calls setCaidanFlag after
	 * a successful purchase. Uses sTranslucent5 and hides the counters.
	 */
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

	/**
	 * Hides the lucky-gift and shop windows with their backings, unlocks the map and restores the
	 * counters to 0.6.
	 */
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

	/**
	 * Target of the flashing shop button. Shows only the shop window on sTranslucent, hides every
	 * other window and buy panel, clears isStarDialog and shrinks the counters to 0.01 until a
	 * close restores 0.6.
	 */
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

	/**
	 * Lucky-gift window from the map button, on sTranslucent2; its close sends tag 41.
	 */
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

	/**
	 * Daily-gift window on sTranslucent3; buyGiftLucky_Day and its close button both end in
	 * dialogClose 42.
	 */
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

	/**
	 * Limited-time window on sTranslucent4. It shows whatever sprite sWin_giftLimitTime refers to,
	 * which createGamegift_LimitTime_stage can replace until dialogClose 44 rebuilds it.
	 */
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



	/**
	 * Adds the full-window background at z -1 behind everything else; createStageLayer calls it
	 * after making the tile bases.
	 */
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

	/**
	 * Pulse feedback: scales by 1.5 over 0.2 s and then runs the reverse, ending at the original
	 * scale.
	 */
	@Override
	public void buttonDownImitate(Node item) {
		IntervalAction action1 = ScaleBy.make(0.2f, 1.5f)
				.autoRelease();
		IntervalAction action2 = action1.reverse()
				.autoRelease();
		item.runAction(Sequence.make(action1, action2)
				.autoRelease());
	}

	/**
	 * Bottom row of four item slots: squares at x 25, 145, 265 and 385 (times fw), 120 apart, each
	 * with a counter at x 5, 125, 245 and 365. It assigns new labels to aMagic_number and
	 * aLife_number and the first ones to aWind_number and aDouble_number, so refreshNumber needs
	 * this to have run.
	 */
	public void showAllMagic(){
		rPoints_magic1_bg = WYRect.make(25 * fw, 10 * fh, 70*fw, 70*fw);
		rPoints_rainbow_bg = WYRect.make(145 * fw, 10 * fh, 70*fw, 70*fw);
		rPoints_wind_bg = WYRect.make(265 * fw, 10 * fh, 70*fw, 70*fw);
		rPoints_double_bg =WYRect.make(385* fw, 10 * fh, 70*fw, 70*fw); 
		
		WYRect life_rect= WYRect.make(125 * fw, 60 * fh, 64*fw, 20*fh);
		WYRect magic_rect= WYRect.make(5 * fw, 60 * fh, 64*fw, 20*fh);
		WYRect wind_rect= WYRect.make(245 * fw, 60 * fh, 64*fw, 20*fh);
		WYRect double_rect= WYRect.make(365 * fw, 60 * fh, 64*fw, 20*fh);
		
		of_create_label_sprite(rPoints_magic1_bg, PubTexture2D.make(PubTextureManager.points_magic1_bg));
		of_create_label_sprite(rPoints_rainbow_bg, PubTexture2D.make(PubTextureManager.points_rainbow_bg));
		of_create_label_sprite(rPoints_wind_bg, PubTexture2D.make(PubTextureManager.points_wind_bg));
		of_create_label_sprite(rPoints_double_bg, PubTexture2D.make(PubTextureManager.points_double_bg));
		
		aMagic_number= of_create_atlasLabel(this, magic_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		aLife_number= of_create_atlasLabel(this, life_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		aWind_number= of_create_atlasLabel(this, wind_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		aDouble_number= of_create_atlasLabel(this, double_rect, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		// 0.6 is the visible size; shop and gift windows shrink these to 0.01 and their close
		// paths restore 0.6.
		aMagic_number.setScale(0.6f);
		aLife_number.setScale(0.6f);
		aWind_number.setScale(0.6f);
		aDouble_number.setScale(0.6f);
		
		aLife_number.setText(String.format("%d",mShared.getLifeTotal()));
		aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));
		aWind_number.setText(String.format("%d", mShared.getWindTotal()));
		aDouble_number.setText(String.format("%d", mShared.getDoubleTotal()));
		
	}
	
	/**
	 * Builds the top bar: dim backing, stage background, star, life and magic panels with
	 * counters, then, when isOpenPoint allows, four flashing shop and gift buttons, and last every
	 * dialog, all hidden. rHeart from initRect must already exist.
	 */
	public void createElement(){
		
		
		WYRect rect_bg= WYRect.make(0,0,ws.width,ws.height);
		// rect_top, rMagic_bg and rLife_bg are 1 by 1 (times fw) anchors; rLife_bg shares
		// rMagic_bg's y and sits 142 * fw from the right edge.
		WYRect rect_top= WYRect.make(0,ws.height-88 *fw,1 * fw,1 * fw);
		rMagic_bg = WYRect.make(20*fw,ws.height-65 *fw,1 *fw,1 *fw);
		WYRect rect_star_bg = WYRect.make((ws.width - 142 * fw) * 0.5f, ws.height - 170 * fw, 142 * fw, 46 * fw);
		rLife_bg = WYRect.make(ws.width-142 *fw,rMagic_bg.minY(),1 *fw,1 *fw);
		
		sTranslucent = of_create_label_sprite(rect_bg,PubTexture2D.make(PubTextureManager.translucent_bg),5);
		sTranslucent.setVisible(false);
				
		// Counter frames start 25 * fw left and 12 * fw below their panel centres; the star
		// counter uses 20 and 15.
		raLife_number = WYRect.make(rLife_bg.midX()-25*fw,rLife_bg.midY()-12*fw,64*fw,24*fw);
		raMagic_number = WYRect.make(rMagic_bg.midX()-25*fw,rMagic_bg.midY()-12*fw,64*fw,24*fw);
		rastar_number = WYRect.make(rect_star_bg.midX() - 20 * fw,rect_star_bg.midY() - 15*fw, 70*fw, 30*fw);
		
		// sHeart starts with a blank texture; ts_Start and heartAnim give it frames and size
		// later.
		sHeart= of_create_label_sprite(rHeart,PubTexture2D.make("pic_none"), 100);
		
		
		of_create_label_sprite(rect_bg,PubTexture2D.make(PubTextureManager.stage_bg));
		
		
		
		of_create_label_sprite(rect_top,PubTexture2D.make(PubTextureManager.stage_top), 2);
		of_create_label_sprite(rect_star_bg,PubTexture2D.make(PubTextureManager.points_star_bg),2);
		of_create_label_sprite(rLife_bg,PubTexture2D.make(PubTextureManager.points_life_bg),2);
		of_create_label_sprite(rMagic_bg,PubTexture2D.make(PubTextureManager.points_magic_bg),2);
		
		
		aStar_number = of_create_atlasLabel(this, rastar_number, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		aLife_number = of_create_atlasLabel(this, raLife_number, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		aMagic_number = of_create_atlasLabel(this, raMagic_number, "0", PubTexture2D.make(PubTextureManager.number2), getCharMap1(), 10);
		
		// These two labels are shrunk to 0.01 and then replaced in their fields by showAllMagic;
		// aStar_number is the one label here that stays referenced.
		aLife_number.setScale(0.01f);
		aMagic_number.setScale(0.01f);
		
		aStar_number.setText(String.format("%d", mShared.getStarTotal()));
		
		aLife_number.setText(String.format("%d",mShared.getLifeTotal()));
		aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));
		
		
		
		
		// The shop and gift buttons exist only when isOpenPoint returns true; otherwise sGameshop
		// and the gift button fields stay null.
		if(mShared.isOpenPoint((Activity)Director.getInstance().getContext())){
			
			
			
		WYRect shop_rect = WYRect.make(10 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		WYRect gift_rect = WYRect.make(130 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		WYRect gift2_rect = WYRect.make(ws.width-230 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		WYRect gift3_rect = WYRect.make(ws.width-110 * fw, ws.height-120 * fh, 100 * fw, 100 * fh);
		
		WYRect moreGames_rect = WYRect.make(10 * fw, ws.height-260 * fh, 100 * fw, 100 * fh);
		
		
		// Each button gets its own fade chain, alpha 100 to 250 over one second and back, repeated
		// forever.
		FadeTo fadeTo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo2 = (FadeTo) fadeTo.reverse().autoRelease();
	    RepeatForever repea = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo,fadeTo2).autoRelease()
	    ).autoRelease();
		
		sGameshop=of_create_button(shop_rect,PubTexture2D.make(PubTextureManager.game_shop),
				new TargetSelector(this, "openGameshopDialog(float)", new Object[]{0.f}));
		sGameshop.runAction(repea);
		
		
		FadeTo fadeTo7 = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo8 = (FadeTo) fadeTo7.reverse().autoRelease();
	    RepeatForever repea2 = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo7,fadeTo8).autoRelease()
	    ).autoRelease();
	    
		sGamegift=of_create_button(gift_rect,PubTexture2D.make(PubTextureManager.game_gift_2),
				new TargetSelector(this, "opengiftDayDialog(float)", new Object[]{0.f}));
	    sGamegift.runAction(repea2);
	     
		FadeTo fadeTo3 = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo4 = (FadeTo) fadeTo3.reverse().autoRelease();
	    RepeatForever repea3 = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo3,fadeTo4).autoRelease()
	    ).autoRelease();
		
		sGamegift_2=of_create_button(gift2_rect,PubTexture2D.make(PubTextureManager.game_gift),
				new TargetSelector(this, "opengiftLuckDialog(float)", new Object[]{0.f}));
		sGamegift_2.runAction(repea3);
	    
		FadeTo fadeTo5 = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
	    FadeTo fadeTo6 = (FadeTo) fadeTo5.reverse().autoRelease();
	    RepeatForever repea4 = (RepeatForever) RepeatForever.make(
	     (Sequence)Sequence.make(fadeTo5,fadeTo6).autoRelease()
	    ).autoRelease();
	    
		sGamegift_3=of_create_button(gift3_rect,PubTexture2D.make(PubTextureManager.game_gift_3),
				new TargetSelector(this, "opengiftLimitTimeDialog(float)", new Object[]{0.f}));
		sGamegift_3.runAction(repea4);
	    
		}
		// Dialog builders run last. After them sTranslucent refers to the backing made in
		// createGameshop and sTranslucent5 to the one from createGameCaidan_End.
		createMagicDialog();
		showPlayDialog();
		createStarDialog();
		
		createGameshop();
		createGamegift();
		createGamegift_Day();
		createGamegift_LimitTime();
		createGameCaidan();
		createGameCaidan_End();
		
		createBuyMagicDialog();
		createBuyLifeDialog();
		createBuyWindDialog();
		createBuyDoubleDialog();
		createBuyGift1Dialog();
		createBuyGift2Dialog();
		createBuyGift3Dialog();
	}
	
	
	/**
	 * Builds the shared full-version and open-level dialog on a showBuyDialog base and returns it;
	 * showGetFullDialog swaps its title, logo and text. OK calls fullOk and close calls
	 * dialogClose with DIALOG_FULL.
	 */
	public Sprite createGetFullDialog(){
		Sprite yourPointDialog = showBuyDialog();
		WYRect rect_title = WYRect.make((yourPointDialog.getWidth() - 190*fw)*0.5f, yourPointDialog.getHeight()-130*fw, 190*fw, 50*fw);
		WYRect rect_price = WYRect.make((yourPointDialog.getWidth() - 308*fw)*0.5f, 60*fw, 308*fw, 36*fw);
		WYRect rect_ok = WYRect.make((yourPointDialog.getWidth() - 123*fw)*0.8f, rect_price.maxY()+10*fw, 123*fw, 46*fw);
		
		WYRect rect_logo = WYRect.make(60*fw, rect_ok.maxY()+20*fw, 86*fw, 86*fw);
		WYRect info_rect = WYRect.make(rect_logo.maxX()+15*fw, rect_logo.minY()+5*fw, 260*fw, 80*fw);
		
		WYRect close_rect = WYRect.make(yourPointDialog.getWidth()-50*fw, yourPointDialog.getHeight()-50*fw, 50*fw, 50*fw);
		
		sFtitle = of_create_label_sprite(yourPointDialog, rect_title, PubTexture2D.make(PubTextureManager.magic_title));
		
		sFlogo = of_create_label_sprite(yourPointDialog, rect_logo, PubTexture2D.make(PubTextureManager.dialog_magic));
		aStageInfo= of_create_label(yourPointDialog, info_rect, 12*fw,g.act.getString(R.string.str_buy_fullversion,4));
		aStageInfo.setColor(WYColor3B.make(252,224,1));
		
		of_create_button(yourPointDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "fullOk(float)", new Object[]{0.f}));
		
		of_create_button(yourPointDialog, close_rect, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{0.f,Constant.DIALOG_FULL}));
		return yourPointDialog;
		
	}

	/**
	 * Star purchase dialog: OK runs StarOk, close sends tag 20. The OK frame is centred on the
	 * window width, not the dialog's.
	 */
	public void createStarDialog(){
		sStarDialog = showBuyStarDialog();
		WYRect rect_star_t = WYRect.make((sStarDialog.getWidth() - 190*fw)*0.5f, sStarDialog.getHeight()-130*fw, 190*fw, 50*fw);
		WYRect rect_price = WYRect.make((sStarDialog.getWidth() - 308*fw)*0.5f, 60*fw, 308*fw, 36*fw);
		WYRect rect_ok = WYRect.make((ws.width - 160*fw)*0.5f - 20 * fw, 5*fw, 160*fw, 90*fw);
		
		WYRect rect_life = WYRect.make(60*fw, rect_ok.maxY()+20*fw, 86*fw, 86*fw);
		WYRect info_rect = WYRect.make(rect_life.maxX()+10*fw, rect_life.minY()+15*fw, 260*fw, 80*fw);
		
		WYRect close_rect = WYRect.make(sStarDialog.getWidth()-30*fw, sStarDialog.getHeight()-40*fw, 50*fw, 50*fw);
		
		WYRect logo_mango_rect = WYRect.make((430*fw - 360*fw)*0.5f, (400*fw - 90*fw)*0.5f, 360*fw, 100*fw);
		WYRect mango_text = WYRect.make((ws.width - 100*fw)*0.85f - 50*fw,200*fw+10*fw, 120*fw, 120*fw);
		WYRect msg_rect = WYRect.make((430*fw - 210*fw)*0.5f-20*fw, (400*fw - 60*fw), 240*fw, 50*fw);
		
		
		of_create_button(sStarDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "StarOk(float)", new Object[]{0.f}));
		
		of_create_button(sStarDialog, close_rect, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{0.f,20}));
		
		sStarDialog.setVisible(false);
		
	}
	
	/**
	 * Life dialog on a showBuyDialog base: title, icon, str_buy_life filled with 5 and 2, OK to
	 * lifeOk and close to dialogClose with DIALOG_LIFE.
	 */
	public void createLifeDialog(){
		sLifeDialog = showBuyDialog();
		
		WYRect rect_life_t = WYRect.make((sLifeDialog.getWidth() - 190*fw)*0.5f, sLifeDialog.getHeight()-130*fw, 190*fw, 50*fw);
		WYRect rect_price = WYRect.make((sLifeDialog.getWidth() - 308*fw)*0.5f, 60*fw, 308*fw, 36*fw);
		WYRect rect_ok = WYRect.make((sLifeDialog.getWidth() - 123*fw)*0.8f, rect_price.maxY()+10*fw, 123*fw, 46*fw);
		
		WYRect rect_life = WYRect.make(60*fw, rect_ok.maxY()+20*fw, 86*fw, 86*fw);
		WYRect info_rect = WYRect.make(rect_life.maxX()+10*fw, rect_life.minY()+15*fw, 260*fw, 80*fw);
		
		WYRect close_rect = WYRect.make(sLifeDialog.getWidth()-50*fw, sLifeDialog.getHeight()-50*fw, 50*fw, 50*fw);
		
		
		of_create_label_sprite(sLifeDialog, rect_life_t, PubTexture2D.make(PubTextureManager.life_title));
		of_create_label_sprite(sLifeDialog, rect_life, PubTexture2D.make(PubTextureManager.dialog_life));
		
		of_create_label(sLifeDialog, info_rect, 11*fw,g.act.getString(R.string.str_buy_life,5,Math.abs(-2))).setColor(WYColor3B.make(252,224,1));
		
		of_create_button(sLifeDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),
				new TargetSelector(this, "lifeOk(float)", new Object[]{0.f}));
		
		of_create_button(sLifeDialog, close_rect, PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this, "dialogClose(float,int)", new Object[]{0.f,Constant.DIALOG_LIFE}));
		
		sLifeDialog.setVisible(false);
		
	}

	//创建游戏内购买商城
	public void createGameshop(){
		// Full-window shop: a 2 by 2 grid of 200 by 240 (times fw) item buttons passing 1 magic, 2
		// life, 3 wind and 4 double to buyOk, plus a cancel button to closeGameshopDialog.
		rWin_gameShop = WYRect.make(0,0,ws.width,ws.height);
		rBg = WYRect.make(0,0, ws.width, ws.height);	
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect1 = WYRect.make(30*fw, 380*fw, 200*fw, 240*fw);
		WYRect rect2 = WYRect.make(250*fw, 380*fw, 200*fw, 240*fw);
		WYRect rect3 = WYRect.make(30*fw, 120*fw, 200*fw, 240*fw);
		WYRect rect4 = WYRect.make(250*fw, 120*fw, 200*fw, 240*fw);
		WYRect rect5 = WYRect.make((ws.width-110*fw)*0.5f, 50*fh, 110*fw, 60*fh);
	
		sWin_gameShop = of_create_label_sprite(rWin_gameShop,  PubTexture2D.make(PubTextureManager.translucent_bg),6);
		// Replaces the sTranslucent made in createElement; later dialog toggles reach this
		// backing.
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		of_create_button(sWin_gameShop, rect1, PubTexture2D.make(PubTextureManager.magic_sale), new TargetSelector(this, "buyOk(float)",new Object[]{1.0f}));	
		of_create_button(sWin_gameShop, rect2, PubTexture2D.make(PubTextureManager.life_sale), new TargetSelector(this, "buyOk(float)",new Object[]{2.0f}));	
		of_create_button(sWin_gameShop, rect3, PubTexture2D.make(PubTextureManager.wind_sale), new TargetSelector(this, "buyOk(float)",new Object[]{3.0f}));	
		
		of_create_button(sWin_gameShop, rect4, PubTexture2D.make(PubTextureManager.double_sale), new TargetSelector(this, "buyOk(float)",new Object[]{4.0f}));	

		of_create_button(sWin_gameShop, rect5, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "closeGameshopDialog(float)",new Object[]{0.0f}));
	
		sWin_gameShop.setVisible(false);
		sTranslucent.setVisible(false);		
	}
	
	//创建幸运礼包对话框
	public void createGamegift(){
		// Lucky-gift window, 430 by 350 (times fw) centred: a 720 by 1280 window with fw 1.5 gives
		// 645 by 525 at (37.5, 377.5). OK runs buyGiftLucky_stage and close sends 41.
		rWin_giftLuck = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
		rBg2 = WYRect.make(0,0, ws.width, ws.height);
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
		WYRect rect4 =  WYRect.make(rWin_giftLuck.size.width-30*fw, rWin_giftLuck.size.height-20*fw, 50*fw, 50*fw);
		WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftLuck.size.height-35*fw, 280*fw, 70*fw);
		WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftLuck.size.height-170*fw, 380*fw, 130*fw);
		WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftLuck.size.height-210*fw, 300*fw, 35*fw);
		WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
		
		sWin_giftLuck = of_create_label_sprite(rWin_giftLuck,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent2 = of_create_label_sprite(rBg2, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
		
		of_create_label_sprite(sWin_giftLuck, rect5, PubTexture2D.make(PubTextureManager.title_giftLuck));
		of_create_label_sprite(sWin_giftLuck, rect6, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sWin_giftLuck, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_giftLuck, rect8, PubTexture2D.make(PubTextureManager.price_20_Yuan));
		of_create_button(sWin_giftLuck, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_stage(float)",new Object[]{0.0f}));	
		of_create_button(sWin_giftLuck, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,41}));	
		sWin_giftLuck.setVisible(false);


		// Start and end are both the window centre, so the eased move leaves it in place.
		MoveTo mto = (MoveTo) MoveTo.make(1, rWin_giftLuck.midX(), rWin_giftLuck.midY(), rWin_giftLuck.midX(), rWin_giftLuck.midY()).autoRelease();
		sWin_giftLuck.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
		sTranslucent2.setVisible(false);
					
	}
	
	//得到每日礼包
	public void createGamegift_Day(){
		// Same layout as createGamegift with the daily texts and price; OK runs buyGiftLucky_Day
		// and close sends 42.
		rWin_giftDay = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
		rBg3 = WYRect.make(0,0, ws.width, ws.height);
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
		WYRect rect4 =  WYRect.make(rWin_giftDay.size.width-30*fw, rWin_giftDay.size.height-20*fw, 50*fw, 50*fw);
		WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftDay.size.height-35*fw, 280*fw, 70*fw);
		WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftDay.size.height-170*fw, 380*fw, 130*fw);
		WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftDay.size.height-210*fw, 300*fw, 35*fw);
		WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
		
		sWin_giftDay = of_create_label_sprite(rWin_giftDay,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent3 = of_create_label_sprite(rBg3, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
		
		of_create_label_sprite(sWin_giftDay, rect5, PubTexture2D.make(PubTextureManager.title_giftDay));
		of_create_label_sprite(sWin_giftDay, rect6, PubTexture2D.make(PubTextureManager.giftDay_body));
		of_create_label_sprite(sWin_giftDay, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_giftDay, rect8, PubTexture2D.make(PubTextureManager.price_8_Yuan));
		of_create_button(sWin_giftDay, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_Day(float)",new Object[]{0.0f}));	
		of_create_button(sWin_giftDay, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,42}));	
		sWin_giftDay.setVisible(false);


		MoveTo mto = (MoveTo) MoveTo.make(1, rWin_giftDay.midX(), rWin_giftDay.midY(), rWin_giftDay.midX(), rWin_giftDay.midY()).autoRelease();
		sWin_giftDay.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
		sTranslucent3.setVisible(false);
					
	}
	
	//限时豪华礼包
	public void createGamegift_LimitTime(){
		// Same layout for the limited-time pack; OK runs buyGiftLucky_LimitTime and close sends
		// 43.
		rWin_giftLimitTime = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
		rBg4 = WYRect.make(0,0, ws.width, ws.height);
		
		/* 
		 * 创建物品区域
		 * */
		WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
		WYRect rect4 =  WYRect.make(rWin_giftLimitTime.size.width-30*fw, rWin_giftLimitTime.size.height-20*fw, 50*fw, 50*fw);
		WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftLimitTime.size.height-35*fw, 280*fw, 70*fw);
		WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftLimitTime.size.height-170*fw, 380*fw, 130*fw);
		WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftLimitTime.size.height-210*fw, 300*fw, 35*fw);
		WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
		
		sWin_giftLimitTime = of_create_label_sprite(rWin_giftLimitTime,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent4 = of_create_label_sprite(rBg4, PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
		
		of_create_label_sprite(sWin_giftLimitTime, rect5, PubTexture2D.make(PubTextureManager.title_giftLimitTime));
		of_create_label_sprite(sWin_giftLimitTime, rect6, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
		of_create_label_sprite(sWin_giftLimitTime, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sWin_giftLimitTime, rect8, PubTexture2D.make(PubTextureManager.price_30_Yuan));
		of_create_button(sWin_giftLimitTime, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_LimitTime(float)",new Object[]{0.0f}));	
		of_create_button(sWin_giftLimitTime, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,43}));	
		sWin_giftLimitTime.setVisible(false);


		MoveTo mto = (MoveTo) MoveTo.make(1, rWin_giftLimitTime.midX(), rWin_giftLimitTime.midY(), rWin_giftLimitTime.midX(), rWin_giftLimitTime.midY()).autoRelease();
		sWin_giftLimitTime.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
		sTranslucent4.setVisible(false);
					
	}
	
	//限时礼包对话框，确认按钮调用 buyGiftLucky_LimitTime_stage
		public void createGamegift_LimitTime_stage(){
			// This rebuilds the limited-time dialog into the same fields that
			// createGamegift_LimitTime fills; dialogClose(44) builds the map's dialog into them
			// again. Unlike the other builders it never hides the dialog or its backing and starts
			// no move action.
			rWin_giftLimitTime = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
			rBg4 = WYRect.make(0,0, ws.width, ws.height);
			
			/* 
			 * 创建物品区域
			 * */
			WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
			WYRect rect4 =  WYRect.make(rWin_giftLimitTime.size.width-30*fw, rWin_giftLimitTime.size.height-20*fw, 50*fw, 50*fw);
			WYRect rect5 = WYRect.make((0.5f*(ws.width-280*fw))-20*fw, rWin_giftLimitTime.size.height-35*fw, 280*fw, 70*fw);
			WYRect rect6 = WYRect.make((0.5f*(ws.width-380*fw))-30*fw, rWin_giftLimitTime.size.height-170*fw, 380*fw, 130*fw);
			WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_giftLimitTime.size.height-210*fw, 300*fw, 35*fw);
			WYRect rect8 = WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
			
			sWin_giftLimitTime = of_create_label_sprite(rWin_giftLimitTime,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
			sTranslucent4 = of_create_label_sprite(rBg4, PubTexture2D.make(PubTextureManager.translucent_bg),5);
			
			
			of_create_label_sprite(sWin_giftLimitTime, rect5, PubTexture2D.make(PubTextureManager.title_giftLimitTime));
			of_create_label_sprite(sWin_giftLimitTime, rect6, PubTexture2D.make(PubTextureManager.giftLimitTime_body));
			of_create_label_sprite(sWin_giftLimitTime, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
			of_create_label_sprite(sWin_giftLimitTime, rect8, PubTexture2D.make(PubTextureManager.price_30_Yuan));
			// Its buttons use the stage variants: buyGiftLucky_LimitTime_stage and tag 44, whose
			// close path also shows sTranslucent and goes on to refreshPlayData.
			of_create_button(sWin_giftLimitTime, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky_LimitTime_stage(float)",new Object[]{0.0f}));	
			of_create_button(sWin_giftLimitTime, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,44}));	
						
		}
		//创建彩蛋购买对话框
		public void createGameCaidan(){
			// Bonus offer dialog in the same frame; OK runs buyCaidan and close sends 45.
			rWin_Caidan = WYRect.make(0.5f*(ws.width-430*fw), 0.5f*(ws.height-350*fw), 430*fw, 350*fw);
			rBg5 = WYRect.make(0,0, ws.width, ws.height);
			
			/* 
			 * 创建物品区域
			 * */
			WYRect rect3 =  WYRect.make((0.5f*(ws.width-220*fw))-20*fw, 45*fw, 220*fw, 90*fw);
			WYRect rect4 =  WYRect.make(rWin_Caidan.size.width-30*fw, rWin_Caidan.size.height-20*fw, 50*fw, 50*fw);
			WYRect rect5 = WYRect.make((0.5f*(ws.width-180*fw))-20*fw, rWin_Caidan.size.height-35*fw, 180*fw, 70*fw);
			WYRect rect6 = WYRect.make((0.5f*(ws.width-100*fw))-30*fw, rWin_Caidan.size.height-170*fw, 100*fw, 130*fw);
			WYRect rect7 = WYRect.make((0.5f*(ws.width-300*fw))-20*fw, rWin_Caidan.size.height-210*fw, 300*fw, 35*fw);
			WYRect.make((0.5f*(ws.width-200*fw))-20*fw, 25*fw, 200*fw, 15*fw);
			WYRect rect9 = WYRect.make((0.75f*(ws.width-100*fw))-20*fw, rWin_Caidan.size.height-170*fw, 100*fw, 20*fw);
			
			sWin_Caidan = of_create_label_sprite(rWin_Caidan,  PubTexture2D.make(PubTextureManager.dialog_bg),6);
			// createGameCaidan_End overwrites sTranslucent5 and rBg5 right after this, so later
			// toggles of sTranslucent5 reach only that later backing.
			sTranslucent5 = of_create_label_sprite(rBg5, PubTexture2D.make(PubTextureManager.translucent_bg),5);
			
			
			of_create_label_sprite(sWin_Caidan, rect5, PubTexture2D.make(PubTextureManager.title_Caidan));
			of_create_label_sprite(sWin_Caidan, rect6, PubTexture2D.make(PubTextureManager.SignIn_3));
			of_create_label_sprite(sWin_Caidan, rect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
			of_create_label_sprite(sWin_Caidan, rect9, PubTexture2D.make(PubTextureManager.Caidan_01_Yuan));
			of_create_button(sWin_Caidan, rect3, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyCaidan(float)",new Object[]{0.0f}));	
			of_create_button(sWin_Caidan, rect4, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,45}));	
			sWin_Caidan.setVisible(false);


			MoveTo mto = (MoveTo) MoveTo.make(1, rWin_Caidan.midX(), rWin_Caidan.midY(), rWin_Caidan.midX(), rWin_Caidan.midY()).autoRelease();
			sWin_Caidan.runAction((EaseElasticOut) EaseElasticOut.make(mto).autoRelease());
			sTranslucent5.setVisible(false);
						
		}

	//购买魔法的弹出窗口
	public void createMagicDialog()
	{
		// Magic purchase dialog on a showBuyDialog base; str_buy_magic gets 5 and 3, OK goes to
		// magicOk and close to dialogClose with DIALOG_MAGIC.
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
		of_create_label(sMagicDialog, number, 12 * fw, g.act.getString( R.string.str_buy_magic,
				new Object[] { 5, Math.abs(-3)}))
		.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sMagicDialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "magicOk(float)", new Object[] { 0f }));
		// 关闭按钮
		of_create_button(sMagicDialog, rect_close, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0f, Constant.DIALOG_MAGIC }));
		sMagicDialog.setVisible(false);
	}
	
	public void createGameCaidan_End()
	{		
		// Shown by openCaidanDialog when getCaidanFlag is false; both its buttons send tag 46,
		// which hides it and restores the counters.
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
		sWin_Caidan_End.setVisible(false);
		MoveTo mvto = (MoveTo) MoveTo.make(1, rWin_Caidan_End.midX(), rWin_Caidan_End.midY(), rWin_Caidan_End.midX(), rWin_Caidan_End.midY()).autoRelease();
		sWin_Caidan_End.runAction((EaseElasticOut) EaseElasticOut.make(mvto).autoRelease());
		sTranslucent5.setVisible(false);
	}
	
	// 创建关卡滚动层
	public void createStageLayer(int stage) {
		// Builds the map around the given level, or g.stage when stage is -1: layer, tiles, lines,
		// the bonus button and the hovering marker, then scrolls to the marker and runs move.
		// jOnEnterTransitionDidFinish removes the old layer before each call.
		WYRect r = WYRect.make(10 * fw, ws.height - 260 * fh, 1 * fw, 1 * fh);

		// Fully transparent layer that scrolls vertically, centred with a DP(10) drop, reporting
		// scroll events to this object.
		layer = ScrollableLayer.make(WYColor4B.make(255, 0, 0, 0));
		layer.autoRelease(true);
		// Height leaves 180 * fh for the bars plus DP(50): a 1280-high window with fh 1.6, taking
		// DP(50) as 75, gives 917.
		layer.setContentSize(ws.width , ws.height - 180 * fh- DP(50));
		layer.setRelativeAnchorPoint(true);
		layer.setPosition(ws.width / 2f, ws.height / 2f - DP(10));
		layer.setVertical(true);
		layer.setCallback(this);
		addChild(layer, 1);

		// The tiles' y is raised by DP(50) in place once, on the first build; a rebuild (back
		// from the board) keeps them, and draws the path anew.
		ptSelect.clear();
		if (arrays == null) {
			for (int i = 0; i < this.arrayTile.length; i++) {
				arrayTile[i][1] += DP(50);
			}
		}

		// A 108-entry table gives 18 rows of 6.
		colcount = 6;
		rowcount = this.arrayTile.length / colcount;
		arrays = new WYRect[rowcount][colcount];

		int i = 0;
		// Bases are made anew each build; addGuanKa reads these fields, so they must exist before
		// its loop.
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

		// i and j advance together, so each arrayTile index is built once, in order.
		for (int j = 0; j < this.arrayTile.length; j++) {
			addGuanKa(layer, i);
			i++;
		}

		// The bonus button blinks between alpha 200 and 250 every second.
		FadeTo blink = (FadeTo) FadeTo.make(1, 200, 250).autoRelease();
		FadeTo f = (FadeTo) blink.reverse().autoRelease();
		RepeatForever forever = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(blink, f)
				.autoRelease()).autoRelease();

		// 添加菜单按钮
		Texture2D image_add4 = PubTexture2D.make(PubTextureManager.Caidan);
		sGameCaidan = of_create_button(r, image_add4, new TargetSelector(this, "openCaidanDialog(float)", new Object[] { 0f }));
		// Lifted above the stage layer (z 1), which otherwise takes the touches on this spot.
		removeChild(sGameCaidan, false);
		addChild(sGameCaidan, 2);
		sGameCaidan.runAction(forever);

		drawLine(layer);

		// -1 keeps the manager's current level.
		if (stage == -1) {
			stage = g.stage;
		}

		// The resolved stage must already have an entry in maps; otherwise pos is null and pos[0]
		// throws a NullPointerException.
		float[] pos = maps.get(stage);
		play = Sprite.make(PubTexture2D.make(PubTextureManager.sprite_start1));
		// Marker x in screen units. With pos[0] = 100, fw = 1.5 and DP(10) = 15 this gives 165.
		float posX = pos[0] * fw + DP(10);
		float posY = pos[1] * fw;

		System.out.println(">> createStageLayer( )   -->  stage = " + stage);
		System.out.println(">> createStageLayer( )   -->   pos[0] = " + pos[0]);
		System.out.println(">> createStageLayer( )   -->   pos[1]  = " + pos[1]);
		System.out.println(">> createStageLayer( )   -->   fw = " + fw);
		System.out.println(">> createStageLayer( )   -->   fh  = " + fh);
		System.out.println(">> createStageLayer( )   -->   f1 = " + posX);
		System.out.println(">> createStageLayer( )   -->   f2 = " + posY);

		// The extra height uses g.stage, not the resolved argument: level 1 gets DP(40), any other
		// DP(120).
		float y = 0f;
		if (g.stage == 1) {
			y = DP(40);
		} else {
			y = DP(120);
		}

		// The final x adds another 15 * fw on top of posX, and the y drops 20 * fw below the lifted
		// tile position.
		play.setPosition(15 * fw + posX, y + posY - 20 * fw);
		play.autoRelease(true);
		layer.addScrollableChild(play);

		// Hover: up DP(10) in 0.5 s and back, forever.
		MoveBy m1 = (MoveBy) MoveBy.make(0.5f, 0f, DP(10)).autoRelease();
		MoveBy m2 = (MoveBy) m1.reverse().autoRelease();

		RepeatForever hover = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(m1, m2).autoRelease()).autoRelease();
		play.runAction(hover);
		// 3480 + 640 is 4120, the base move's stop callback also uses; for pos[1] 1000 and fw 1.5
		// the offset is 4680.
		layer.setOffsetY((3480 + 640 - pos[1]) * fw);
		layer.setOffsetX(pos[0] * fw);

		stage = (stage == -1) ? g.stage : stage;
		move(stage);
		// Squashes the layer to 90% height once set up.
		layer.setScaleY(0.9f);
	}
	
	// 首次玩，赠送道具对话框 <<<自动加F道具对话框 >>>
	public void createGiftFirstPlay()
	{
		// First-play gift, shown by jOnEnterTransitionDidFinish. Slides over 2 s from near the top
		// edge to the centre with a sine ease, raises a new sTranslucent and locks the map; OK
		// calls buyGiftFirstPlay and close sends BUY_GIFT_FirstPlay.
		rBuyGift_firstplay = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);
		WYRect rect_ok = WYRect.make(0.5f*(ws.width - 220 * fw)-20*fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rect_close = WYRect.make(rBuyGift_firstplay.size.width -30 * fw, rBuyGift_firstplay.size.height - 20 * fw, 50 * fw, 50 * fw);
		
		WYRect rect_title = WYRect.make(0.5f * (ws.width - 280 * fw)-20 * fw, rBuyGift_firstplay.size.height - 35 * fw, 280 * fw, 70 * fw);			
		WYRect bodyImg = WYRect.make(0.5f*(ws.width - 220 * fw)-30 * fw, rBuyGift_firstplay.size.height - 170 * fw, 220 *fw, 130 * fw);
		WYRect tag = WYRect.make(0.5f*(ws.width - 300 * fw)-20 * fw, rBuyGift_firstplay.size.height - 210 * fw , 300 * fw, 35 * fw);			
		WYRect rect_Name = WYRect.make(0.5f*(ws.width - 200 * fw)-20 * fw, 25 * fw, 200 * fw, 15 * fw);		

		sBuyGift_firstplay = of_create_label_sprite(rBuyGift_firstplay, PubTexture2D.make( PubTextureManager.dialog_bg),6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(  PubTextureManager.translucent_bg), 5);
		
		of_create_label_sprite(sBuyGift_firstplay, rect_title, PubTexture2D.make(PubTextureManager.title_giftXinShou));
		of_create_label_sprite(sBuyGift_firstplay, bodyImg, PubTexture2D.make( PubTextureManager.giftFirstPlay_body));
		of_create_label_sprite(sBuyGift_firstplay, tag, PubTexture2D.make( PubTextureManager.jingcaihaobuting));
		of_create_button(sBuyGift_firstplay, rect_ok, PubTexture2D.make(PubTextureManager.btn_OK),new TargetSelector(this, "buyGiftFirstPlay(float)", new Object[] { 0f }));
		// 关闭按钮
		of_create_button(sBuyGift_firstplay, rect_close, PubTexture2D.make(PubTextureManager.dialog_close),new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0f, BUY_GIFT_FirstPlay }));
		sBuyGift_firstplay.setVisible(true);
		MoveTo mvto = (MoveTo) MoveTo.make(2, rBuyGift_firstplay.midX(), ws.height - 20 * fw,rBuyGift_firstplay.midX(), rBuyGift_firstplay.midY()).autoRelease();
		sBuyGift_firstplay.runAction((EaseSineOut) EaseSineOut.make(mvto).autoRelease());
		sTranslucent.setVisible(true);
		layer.setEnabled(false);
	}
	
	// 首次玩，赠送道具对话框 <<<点击确定获取免费道具 >>>
	public void getGiftFree(float pf)
	{
		// Passes 2 magic, 1 life, 1 wind and 1 double to the store setters, redraws the counters
		// and closes with tag 30.
		mShared.setMagicTotal(2);
		mShared.setLifeTotal(1);
		mShared.setWindTotal(1);
		mShared.setDoubleTotal(1);
		refreshNumber();
		dialogClose(0f, 30);
	}
	
	// 免费赠送道具对话框
	public void createGiftFree()
	{
		// Free-gift panel that reuses rBuyGift3 and sBuyGift3, replacing the third gift panel
		// those fields held. It shows at once over a new sTranslucent; OK runs getGiftFree, and
		// dialogClose 30 hides it.
		rBuyGift3 = WYRect.make(0.5f * (ws.width - 430 * fw), 0.5f * (ws.height - 350 * fw), 430 * fw, 350 * fw);
		WYRect rect_ok = WYRect.make(0.5f*(ws.width - 160 * fw)-20*fw, 5 * fw, 160 * fw, 90 * fw);
		WYRect rect_close = WYRect.make(rBuyGift3.size.width -30 * fw, rBuyGift3.size.height - 20 * fw, 50 * fw, 50 * fw);
		
		WYRect bodyImg = WYRect.make(0.1f*(rBuyGift3.size.width - 210 * fw), rBuyGift3.size.height - 200 * fw, 210 *fw, 150 * fw);
		WYRect dialog = WYRect.make(0.95f*(ws.width - 150 * fw), 60 * fw+10*fw, 150 * fw, 100 * fw);
		WYRect bodyMsg = WYRect.make(40 * fw + 80 * fw, 110 * fw, 300 * fw, 400 * fw);

		sBuyGift3 = of_create_label_sprite(rBuyGift3, PubTexture2D.make(PubTextureManager.gift_free_photo),6);
		sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
		
		of_create_button(sBuyGift3, rect_ok, PubTexture2D.make(PubTextureManager.ok_but),	new TargetSelector(this, "getGiftFree(float)", new Object[] { 0f }));
		
		sBuyGift3.setVisible(true);
		sTranslucent.setVisible(true);
	}

	public void createGiftLucky(){

		// Built fresh on each call from onButtonClicked for an even level; OK runs buyGiftLucky
		// and close sends 40, whose path opens the start dialog afterwards.
		rBuyGift_lucky = WYRect.make(0.5f*(ws.width-430*fw),0.5f*(ws.height-350*fw),430*fw,350*fw);

		WYRect wyrect3 = WYRect.make(0.5f*(ws.width-220*fw)-20*fw,45*fw,220*fw,90*fw);
		WYRect wyrect4 = WYRect.make(rBuyGift_lucky.size.width-30*fw,rBuyGift_lucky.size.height-20*fw,50*fw,50*fw);

		WYRect wyrect5 = WYRect.make(0.5f*(ws.width-280*fw)-20*fw,rBuyGift_lucky.size.height-35*fw,280*fw,70*fw);
		WYRect wyrect6 = WYRect.make(0.5f*(ws.width-380*fw)-30*fw,rBuyGift_lucky.size.height-170*fw,380*fw,130*fw);
		WYRect wyrect7 = WYRect.make(0.5f*(ws.width-300*fw)-20*fw,rBuyGift_lucky.size.height-210*fw,300*fw,35*fw);

		WYRect wyrect8 = WYRect.make(0.5f*(ws.width-200*fw)-20*fw,25*fw,200*fw,15*fw);
		
		sBuyGift_lucky = of_create_label_sprite(rBuyGift_lucky,PubTexture2D.make(PubTextureManager.dialog_bg),6);
		sTranslucent = of_create_label_sprite(rBg,PubTexture2D.make(PubTextureManager.translucent_bg),5);
		
	
		of_create_label_sprite(sBuyGift_lucky,wyrect5, PubTexture2D.make(PubTextureManager.title_giftLuck));
		of_create_label_sprite(sBuyGift_lucky,wyrect6, PubTexture2D.make(PubTextureManager.giftLuck_body));
		of_create_label_sprite(sBuyGift_lucky,wyrect7, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		of_create_label_sprite(sBuyGift_lucky,wyrect8, PubTexture2D.make(PubTextureManager.price_20_Yuan));
		
		of_create_button(sBuyGift_lucky, wyrect3,PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky(float)",new Object[]{0.0f}));
		of_create_button(sBuyGift_lucky, wyrect4,PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)",new Object[]{0.0f,40}));
		
		sBuyGift_lucky.setVisible(true);
		
		MoveTo mv = (MoveTo) MoveTo.make(1,rBuyGift_lucky.midX(), rBuyGift_lucky.midY(), rBuyGift_lucky.midX(),rBuyGift_lucky.midY()).autoRelease();
		sBuyGift_lucky.runAction((EaseElasticOut) EaseElasticOut.make(mv).autoRelease());
		
		sTranslucent.setVisible(true);
	}
	
	
	/**
	 * Logs a 20-unit pay event, orders the pack when MMSDKCheckhadcard is true, and closes with
	 * tag 40 at once; tag 40 opens the start dialog, so the level can start while billing is
	 * pending.
	 */
	public void buyGiftLucky(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				// A success code passes 5 for each of magic, life, wind and double to the store
				// and redraws the counters.
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(5);
						mShared.setLifeTotal(5);
						mShared.setWindTotal(5);
						mShared.setDoubleTotal(5);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
						
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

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
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375806", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,40);
		
	}

	/**
	 * Same purchase and grant as buyGiftLucky, from the map's lucky-gift window; closes with tag
	 * 41, which returns to the map instead of opening the start dialog.
	 */
	public void buyGiftLucky_stage(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(5);
						mShared.setLifeTotal(5);
						mShared.setWindTotal(5);
						mShared.setDoubleTotal(5);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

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
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375806", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,41);
		
	}
	

	
	/**
	 * Daily pack: same flow with its own pay code; success passes 2 for each item. Closes with 42.
	 */
	public void buyGiftLucky_Day(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(2);
						mShared.setLifeTotal(2);
						mShared.setWindTotal(2);
						mShared.setDoubleTotal(2);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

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
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375807", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,42);
		
	}
	
	

	/**
	 * Limited-time pack from the map button: success passes 10 for each item. Closes with 43.
	 */
	public void buyGiftLucky_LimitTime(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(10);
						mShared.setLifeTotal(10);
						mShared.setWindTotal(10);
						mShared.setDoubleTotal(10);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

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
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375808", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,43);
		
	}
	
	/**
	 * Same pack from the level-start offer; closes with 44, which rebuilds the map's limited-time
	 * window and opens the start dialog.
	 */
	public void buyGiftLucky_LimitTime_stage(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setMagicTotal(10);
						mShared.setLifeTotal(10);
						mShared.setWindTotal(10);
						mShared.setDoubleTotal(10);
						refreshNumber();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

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
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375808", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,44);
		
	}
	
	/**
	 * Bonus purchase: success passes 1 to setWindTotal, redraws and calls setCaidanFlag, which
	 * decides what openCaidanDialog shows next. Closes with 45.
	 */
	public void buyCaidan(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		// 数据分析程序
		UMGameAgent.pay(20, "Gift_Lucky", 1, 1, intfirstgame); 							// buy goods

	
		/**
		 * 购买监听
		 */
		  OnPurchaseListener mIAPListener=new OnPurchaseListener(){   
				String result="订购结果：订购成功";
				
				public void onInitFinish(int code) {
					
				}
				public void onBillingFinish(int code, HashMap arg1) {
					if (code==102||code==104||code==1001) {
						mShared.setWindTotal(1);
						refreshNumber();
						mShared.setCaidanFlag();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}else{
						result="订购结果："+ Purchase.getReason(code);  
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					}
				}
			    public void onQueryFinish(int code, HashMap arg1) {
			    }

				public void onUnsubscribeFinish(int code) {
				}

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
		  };
		
		  if(CandyActivity.MMSDKCheckhadcard==false)
			  System.out.println("NO NO NO");
		  else {
			  System.out.println("YES YES YES");
			 	act2.purchase.order(act2,"30000897375801", 1,"0",true, mIAPListener);
		  }

		dialogClose(0,45);
		
	}
	
	/**
	 * Grants without an order: 1 magic and 1 life, then setGameLoad; jOnEnterTransitionDidFinish
	 * offers this gift only while getGameLoad is false.
	 */
	public void buyGiftFirstPlay(float pf){
		
		final int intfirstgame 	= 5;
		final int intCmd 				= Math.abs(-2);
		CandyActivity act = g.act;
		final Object[] data = new Object[] {intfirstgame, intCmd};

		mShared.setMagicTotal(1);
		mShared.setLifeTotal(1);
		refreshNumber();
		System.out.println(">> buyGiftLucky()    buy 201411260023 successfully !");
		mShared.setGameLoad();
		
		dialogClose(0,BUY_GIFT_FirstPlay);
		
	}
	

	
	
	
	/**
	 * Closes the dialog named by tag: clears its flag, hides the window and its backing, and
	 * re-enables the map. pf is not read; buttons pass 0 for it. Unknown tags do nothing.
	 */
	public void dialogClose(float pf ,int tag){
		
		System.out.println("dialogClose--------------");
		
		switch(tag){
		
		// Constant.DIALOG_* must be compile-time constants distinct from the literal tags below,
		// or this switch does not compile.
		case Constant.DIALOG_LIFE:
			
			isLifeDialog = false;
			sLifeDialog.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;
			
		// 6 comes from the start dialog's close button.
		case 6:
			
			isdialog = false;
			sdialog.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;
			
		// Reached from the magic dialog's close button and from addMagic.
		case Constant.DIALOG_MAGIC:

			isMagicDialog = false;
			sWin_gameShop.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;
			
		// From the close button of the dialog built by createGetFullDialog.
		case Constant.DIALOG_FULL:
			
			isActDialog = false;
			sGetFull.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			
			break;			

		// 20 comes from the star dialog's close button and from addStar.
		case 20:
			
			isStarDialog = false;
			sStarDialog.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
	
			break;	
			
		// 30 comes from getGiftFree.
		case 30:
			
			isdialog = false;
			sBuyGift3.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(false);
			sTranslucent.setVisible(false);
			
			break;
			
		// 40 closes the lucky offer shown before an even level. The backing stays visible and
		// refreshPlayData follows, which shows the start dialog over it or, for a level not yet
		// open, hides it again.
		case 40:
			
			isdialog = false;
			sBuyGift_lucky.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(true);
			
			refreshPlayData();
			
			break;
		// 41 to 43 close the map's gift windows; each restores the counters to 0.6, undoing the
		// 0.01 set when the window opened.
		case 41:
			
			isdialog = false;
			sWin_giftLuck.setVisible(false);

			this.layer.setEnabled(true);
			sTranslucent2.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 42:
			
			isdialog = false;
			sWin_giftDay.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent3.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 43:
			
			isdialog = false;
			sWin_giftLimitTime.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent4.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 44:
			
			isdialog = false;
			sWin_giftLimitTime.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent.setVisible(true);
			sTranslucent4.setVisible(false);
			// The stage's copy took over the map gift's fields; the map button gets its own again.
			createGamegift_LimitTime();
			
			refreshPlayData();
			
			break;
		// 45 and 46 close the bonus offer and its closing dialog, both on sTranslucent5.
		case 45:
			
			isdialog = false;
			sWin_Caidan.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent5.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
		case 46:
			
			isdialog = false;
			sWin_Caidan_End.setVisible(false);
			
			this.layer.setEnabled(true);
			sTranslucent5.setVisible(false);
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;

			
		// The first-play gift; hides its backing and unlocks the map.
		case BUY_GIFT_FirstPlay:
			
			isdialog = false;
			sBuyGift_firstplay.setVisible(false);
			sTranslucent.setVisible(false);
			
			this.layer.setEnabled(true);
			
			break;	
			
		default:
			
			break;	
			
		}
		
	}
	
	/**
	 * Hides the buy panel for types 1 to 4 (magic, life, wind, double) and reshows the shop
	 * window; buyOk ends here too, so the shop stays open after a buy. pf compares as a float, so
	 * 1.0f matches 1.
	 */
	public void buyCancel(float pf){

		if(pf==1){System.out.println(">> buyCancel 1111");
			sBuyMagic.setVisible(false);

		}else if(pf==2){System.out.println(">> buyCancel 2222");
			sBuyLife.setVisible(false);
			
		}else if(pf==3){System.out.println(">> buyCancel 3333");
			sBuyWind.setVisible(false);
			
		}else if(pf==4){System.out.println(">> buyCancel 4444");
			sBuyDouble.setVisible(false);
		}
		
		sWin_gameShop.setVisible(true);
		
	}

	/**
	 * Orders one shop item by type, then returns to the shop through buyCancel. Each branch logs a
	 * pay event, orders only when MMSDKCheckhadcard is true, and hides its panel without waiting
	 * for billing; success passes 10 to the item's setter. Any other type just reshows the shop.
	 */
	public void buyOk(float type){
		sWin_gameShop.setVisible(true);
		
		System.out.println(">> buyOk   -->  type = " + type);

		if (type == 1) {
			UMGameAgent.pay(6.0, "Magic_Supersun", 10, 1.0, 5);
			System.out.println(">> buy 1111");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}
				@Override
				public void onAfterDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}
				@Override
				public void onBeforeDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setMagicTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260004 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260004 fail !");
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
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_MAGIC", 1, "0", true, mIAPListener);
			}
			sBuyMagic.setVisible(false);
		}
		else if (type == 2) {
			UMGameAgent.pay(10.0, "Magic_Addsteps", 10, 1.0, 5);
			System.out.println(">> buy 2222");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}
				@Override
				public void onAfterDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}
				@Override
				public void onBeforeDownload() {
				}
				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setLifeTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260005 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260005 fail !");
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
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_LIFE", 1, "0", true, mIAPListener);
			}
			sBuyLife.setVisible(false);
		}
		else if (type == 3) {
			UMGameAgent.pay(10.0, "Magic_Wind", 10, 1.0, 5);
			System.out.println(">> buy 3333");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}

				@Override
				public void onAfterDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}

				@Override
				public void onBeforeDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setWindTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260006 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260006 fail !");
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
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_WIND", 1, "0", true, mIAPListener);
			}
			sBuyWind.setVisible(false);
		}
		else if (type == 4) {
			UMGameAgent.pay(10.0, "Magic_Double", 10, 1.0, 5);
			System.out.println(">> buy 4444");
			
			// 计费
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";
				@Override
				public void onAfterApply() {
				}

				@Override
				public void onAfterDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBeforeApply() {
				}

				@Override
				public void onBeforeDownload() {
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 以下返回码视为购买成功，增加道具个数
					if (code == 102 || code == 104 || code == 1001) {
						mShared.setDoubleTotal(10);
						refreshNumber();
						System.out.println(">> buyOk()    buy 201411260008 successfully !");
					} else {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyOk()    buy 201411260008 fail !");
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
			}
			else{
				System.out.println("YES YES YES");
				act2.purchase.order(act2, "MM_PAYCODE_DOUBLE", 1, "0", true, mIAPListener);
			}
			sBuyDouble.setVisible(false);
		}
		
		buyCancel(type);
	}
	
	/**
	 * Full-window buy panel for magic: icon, text, OK to buyOk(1), cancel to buyCancel(1);
	 * showShopMagicDialog slides it in. The life, wind and double builders repeat this with types
	 * 2, 3 and 4.
	 */
	public void createBuyMagicDialog(){
		rBuyMagic = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyMagic = of_create_label_sprite(rBuyMagic, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyMagic, r4, PubTexture2D.make(PubTextureManager.dialog_magic));
		
		// acontext is reassigned by each buy builder and ends on the double panel's text.
		acontext = of_create_label(sBuyMagic,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_magic));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyMagic, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{1f}));
		of_create_button(sBuyMagic, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{1f}));
		
		sBuyMagic.setVisible(false);
	}
	
	/**
	 * Type 2 panel for life, built like createBuyMagicDialog.
	 */
	public void createBuyLifeDialog(){
		rBuyLife = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyLife = of_create_label_sprite(rBuyLife, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyLife, r4, PubTexture2D.make(PubTextureManager.dialog_life));
		
		acontext = of_create_label(sBuyLife,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_life));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyLife, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{2f}));
		of_create_button(sBuyLife, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{2f}));
		
		sBuyLife.setVisible(false);
	}
	
	/**
	 * Type 3 panel for wind.
	 */
	public void createBuyWindDialog(){
		rBuyWind = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyWind = of_create_label_sprite(rBuyWind, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyWind, r4, PubTexture2D.make(PubTextureManager.dialog_wind));
		
		acontext = of_create_label(sBuyWind,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_wind));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyWind, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{3f}));
		of_create_button(sBuyWind, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{3f}));
		
		sBuyWind.setVisible(false);
	}
	
	/**
	 * Type 4 panel for double.
	 */
	public void createBuyDoubleDialog(){
		rBuyDouble = WYRect.make(0f, 0f, ws.width, ws.height);
		WYRect r1 = WYRect.make(140f*fw, 310f*fw, 360f*fw, 60f*fw);
		WYRect r2 = WYRect.make(100f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r3 = WYRect.make(270f*fw, 100f*fw, 123f*fw, 60f*fw);
		WYRect r4 = WYRect.make(ws.width/2f-50f*fw, ws.height/2f+100f*fh, 150f*fw, 100f*fw);
		
		sBuyDouble = of_create_label_sprite(rBuyDouble, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
		
		of_create_label_sprite(sBuyDouble, r4, PubTexture2D.make(PubTextureManager.dialog_double));
		
		acontext = of_create_label(sBuyDouble,  r1, 13f*fw,g.act.getString(R.string.str_gameshop_double));
		acontext.setColor(WYColor3B.make(252, 224, 1));
		of_create_button(sBuyDouble, r2, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyOk(float)", new Object[]{4f}));
		of_create_button(sBuyDouble, r3, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "buyCancel(float)", new Object[]{4f}));
		
		sBuyDouble.setVisible(false);
	}
	
	/**
	 * Hides the shop, moves the panel one window height above its current spot and eases it back
	 * with an elastic bounce over one second; py 640 in a 1280-high window starts it at 1920. The
	 * current position is taken as the resting one, so the panel should be at rest when this runs.
	 */
	public void showShopMagicDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyMagic.getPositionX();
		float py = sBuyMagic.getPositionY();
		sBuyMagic.setPosition(px, py+ws.height);
		sBuyMagic.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyMagic.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	/**
	 * Same slide-in for the life panel.
	 */
	public void showShopLifeDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyLife.getPositionX();
		float py = sBuyLife.getPositionY();
		sBuyLife.setPosition(px, py+ws.height);
		sBuyLife.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyLife.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	/**
	 * Same slide-in for the wind panel.
	 */
	public void showShopWindDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyWind.getPositionX();
		float py = sBuyWind.getPositionY();
		sBuyWind.setPosition(px, py+ws.height);
		sBuyWind.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyWind.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	/**
	 * Same slide-in for the double panel.
	 */
	public void showShopDoubleDialog(float pf, int pint){
		action = pint;
		
		sWin_gameShop.setVisible(false);
		
		float px = sBuyDouble.getPositionX();
		float py = sBuyDouble.getPositionY();
		sBuyDouble.setPosition(px, py+ws.height);
		sBuyDouble.setVisible(true);
		
		MoveTo move = (MoveTo) MoveTo.make(1, px, py+ws.height, px, py).autoRelease();
		sBuyDouble.runAction((EaseElasticOut) EaseElasticOut.make(move).autoRelease());
	}
	
	/**
	 * Hides gift panel 1, 2 or 3 and reshows the lucky-gift window.
	 */
	public void buyGiftCancel(float type){
		if(type == 1){
			System.out.println(">> buyGiftCancel 1111");
			sBuyGift1.setVisible(false);
		}
		else if(type == 2){
			System.out.println(">> buyGiftCancel 2222");
			sBuyGift2.setVisible(false);
		}
		else if(type == 3){
			System.out.println(">> buyGiftCancel 3333");
			sBuyGift3.setVisible(false);
		}
		
		sWin_giftLuck.setVisible(true);
	}

	/**
	 * Gift packs 1 to 3: success passes 2, 5 or 25 for each of the four items. As with buyOk, the
	 * panel hides right after the order and buyGiftCancel reshows the lucky-gift window.
	 */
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

	/**
	 * Full-window gift panel 1, OK to buyGiftOk(1) and cancel to buyGiftCancel(1); panels 2 and 3
	 * follow the same pattern.
	 */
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

	/**
	 * Same one-window-height elastic slide as the shop panels, over the hidden lucky-gift window.
	 */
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
	/**
	 * Same slide for gift panel 2.
	 */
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

	/**
	 * Hides sTranslucent only; the dialog from showGetFullDialog stays visible until closed.
	 */
	public void fullOk(float pfloat) {
		sTranslucent.setVisible(false);
		if (isFull){
			Math.abs(4);
		}else{
			Math.abs(2);
		}
	}
	/**
	 * Glyph map for a 42 DP strip: codes 48 to 57 ('0' to '9') at DP(30) steps, so '5' starts at 5
	 * * DP(30); '1' is narrower, DP(16) wide at DP(37).
	 */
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

	/**
	 * Smaller 22 DP strip used by every counter here: '1' is DP(12) wide at DP(20), the other
	 * digits DP(18) apart ('3' starts at DP(54)), plus ':' (58) at DP(180).
	 */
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

	/**
	 * Second half of the start sequence after ts_Start's move: resets sHeart to rHeart's frame,
	 * plays ten frames at 0.1 s (one second), then hides the start dialog and heart, clears
	 * isdialog and schedules ts_gamePage 0.05 s later.
	 */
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
				// Both branches schedule the same page change.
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

	/**
	 * Builds rects needed before createElement: rdialog_bg is a centred 430 by 350 (times fw) box,
	 * and rHeart sits inside it at offset (137, 85), 136 by 155.
	 */
	public void initRect() {
		rbox = WYRect.make(32 * fw, 166 * fw, 411 * fw, 507 * fw);
		rOptions = WYRect.make(0 * fw, 0 * fw, 76 * fw, 79 * fw);
		rStar = WYRect.make(0 * fw, 0 * fw, 22 * fw, 22 * fw);
		rdialog_bg = WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height - 350 * fw) * 0.5f,
				       430 * fw, 350 * fw);
		rHeart = WYRect.make(rdialog_bg.minX() + 137 * fw, rdialog_bg.minY() + 85 * fw,
				     136 * fw, 155 * fw);

	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jDraw() {
	}

	/**
	 * Runs each time the scene finishes entering: rebuilds the map, may offer the first-play gift,
	 * and after a cleared level opens the next level's start dialog.
	 */
	@Override
	public void jOnEnterTransitionDidFinish() {
		if (layer != null) { // 判断层存在就移除
			this.removeChild(layer, true);
		}

		// After a cleared level the map centres on g.stage + 1; otherwise on g.stage.
		if (g.isNext) {
			
			createStageLayer(g.stage + 1);
			
		} else {
			
			createStageLayer(-1);
			
		}
		// inAppFirst is static and cleared here, so the gift shows at most once while the process
		// lives, and only while getGameLoad is false.
		if (CandyActivity.inAppFirst&&!mShared.getGameLoad()) {
			CandyActivity.inAppFirst = false;
			createGiftFirstPlay();
		}

		// Cleared after the build, which needed it above. toNext fires after 1.3 s and opens
		// g.stage + 1 through onButtonClicked.
		if (g.isNext) {
			g.isNext = false;
			scheduleOnce(
					new TargetSelector(this, "toNext(float)", new Object[] { 0.f }),1.3f);
		}

		// Redraws the counters from the store on every entry.
		if (aLife_number != null) {
			refreshNumber();
		}

	}

	@Override
	public void jOnExit() {

	}


	/**
	 * Hides the backing and starts the star purchase through addStar.
	 */
	public void StarOk(float pfloat) {
		sTranslucent.setVisible(false);
		
		Math.abs(-2);
		addStar(0.0f);
	}
	
	/**
	 * Hides the backing and grants through addLife.
	 */
	public void lifeOk(float pfloat) {
		sTranslucent.setVisible(false);
		
		Math.abs(-2);
		addLife(0.0f);
	}

	/**
	 * Hides the backing and grants through addMagic.
	 */
	public void magicOk(float pfloat) {
		System.out.println("magicOk-------------");
		sTranslucent.setVisible(false);
		
		Math.abs(-3);
		addMagic(0.0f);
	}

    /**
     * Slides the marker from the previous level's tile to this one over one second, then scrolls
     * the map to it and starts the sparkle. Skipped when g.stage is 1 or not below
     * arrayTile.length; otherwise both stage and stage - 1 must be keys in maps.
     */
    public void move(final int stage) {
    	if (g.stage >= arrayTile.length || g.stage == 1)
    		return;
    	
        stagePos = maps.get(stage);
        float[] ps = maps.get(stage - 1);
        // Start is the previous tile's scaled spot; the end adds DP(10) in x and DP(30) in y, the
        // offsets onStop reapplies.
        MoveTo move = (MoveTo) MoveTo.make(1.0f, ps[0] * fw, ps[1] * fw,
                stagePos[0] * fw + DP(10f), stagePos[1] * fw + DP(30f)).autoRelease();
        move.setCallback(new Action.Callback() {

            @Override
            public void onStop(int tag) {
                // For y 1000 and fw 1.5 this is 4680, the same offset createStageLayer computes.
                layer.setOffsetY((4120 - stagePos[1]) * fw);
                layer.setOffsetX(stagePos[0] * fw);

                float[] point = maps.get(stage);
                play.setPosition(point[0] * fw + DP(10f),
                        point[1] * fw + DP(30f));

               // The particle is a child of play at z -10, placed from play's size so it moves
               // with the marker; any scroll strips it.
               QuadParticleSystem pEmitter = ParticleLoader.load(Assets.getRaw("particle_menu"));
                pEmitter.setDuration(-1);
                pEmitter.setPosition(play.getWidth() / 2f - DP(5f),
                        play.getHeight() / 2f - DP(30f));
                pEmitter.autoRelease(true);
                pEmitter.setTexture(PubTexture2D.make(PubTextureManager.particle_menu));
                pEmitter.setScale(0.3f);
                play.addChild(pEmitter, -10);
            }

            @Override
            public void onUpdate(int arg0, float arg1) {
            }

            @Override
            public void onStart(int arg0) {
            }
        });
        play.runAction(move);

    }

    /**
     * Tile tap, ignored while the start, life or star flag is set. Sets the manager's level and
     * reloads its data, then offers a gift first for even levels and otherwise opens the start
     * dialog.
     */
    public void onButtonClicked(final int stage) {
    	if (isdialog || isLifeDialog || isStarDialog)
    		return;
    	
		PubSoundPool.playAction(PubSoundPool.sound_button_click);
    	
    	// Raised before any dialog shows, so repeated taps during the slide-in are dropped.
    	isdialog = true;
    	
		this.g.stage = stage;
		this.g.initData();
		
		// 偶数关卡先弹出礼包
		List<Integer> list = Arrays.asList(2, 4, 6, 8, 10, 12, 14, 16, 18, 20
				, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40
				, 42, 44, 46, 48, 50, 52, 54, 56, 58, 60 
				, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80
				, 82, 84, 86, 88, 90, 92, 94, 96, 98, 100 
				, 102, 104, 106, 108);
		
		// Type is 1 or 2 with about equal chance: Math.random() * 2 + 1 lies in [1, 3) and the
		// cast drops the fraction. 1 builds the lucky gift, 2 the stage copy of the limited-time
		// gift; both close paths (40 and 44) go on to refreshPlayData.
		if (list.contains(g.stage)) {
			int Type = (int) (Math.random() * 2 + 1);
			
			System.out.println(">>> Type = " + Type);
			
			if (Type == 1) {
				createGiftLucky();
			} else {
				createGamegift_LimitTime_stage();
			}
		} else {
			refreshPlayData();
		}

    }
    
    /**
     * When a fling ends the marker gets its sparkle again; onStartFling and onScrollOffsetChanged
     * strip every child of play, so the effect shows only while the map is still.
     */
    @Override
    public void onEndFling(int scrollable) {
			 QuadParticleSystem pEmitter = ParticleLoader.load(Assets.getRaw("particle_menu"));
			    pEmitter.setRelativeAnchorPoint(false);
		        pEmitter.setDuration(-1);
		        pEmitter.setPosition(play.getWidth() / 2f - DP(5f),
		                play.getHeight() / 2f - DP(30f));
		        pEmitter.autoRelease(true);
		        pEmitter.setTexture(PubTexture2D.make(PubTextureManager.particle_menu));
		        pEmitter.setScale(0.3f);
		        play.addChild(pEmitter, -10);
    }

    @Override
    public void onScrollOffsetChanged(int scrollable) {
        // Drops the sparkle, and any other child of the marker, on every offset change.
        play.removeAllChildren(true);
    }

    @Override
    public void onScrollableChildNotVisible(int scrollable, int child) {

    }

    @Override
    public void onStartFling(int scrollable) {
        play.removeAllChildren(true);

    }

    /***
     * 刷新数量
     */
    public void refreshNumber(){
    	aStar_number.setText(String.format("%d", mShared.getStarTotal()));
        aLife_number.setText(String.format("%d", mShared.getLifeTotal()));
        aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));
        aWind_number.setText(String.format("%d",mShared.getWindTotal()));
        aDouble_number.setText(String.format("%d", mShared.getDoubleTotal()));
    }
    
	/**
	 * 刷新并显示开始关卡的对话框，关卡未开启时给出提示
	 */
	public void refreshPlayData() {
		// A level not yet open closes everything, unlocks the map and shakes the star counter; the
		// toast shows only for odd levels and is posted to the UI thread.
		if (mShared.getSouLevel(g.stage) == false) {
			sTranslucent.setVisible(false);
			layer.setEnabled(true);
			
			sdialog.setVisible(false);
			isdialog = false;
			
	        Shake shake = (Shake) Shake.make(0.5f, 5.0f * fw).autoRelease();
	        aStar_number.runAction(shake);
	        
	        if (g.stage % 2 == 1) {
				this.g.act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast(g.act, R.string.str_msg_stage_guid_tip2);
					}
				});
	        }
			return;
		} 
		
		layer.setEnabled(false);
		sTranslucent.setVisible(true);
		
		// Parked one window height above its final spot so the eased move at the end slides it
		// down to rdialog_bg's centre.
		sdialog.setPosition(rdialog_bg.midX(), rdialog_bg.maxY() + ws.height);
		
		Texture2D mTexture2d = null;
		// Mode 1 shows the time band and the time limit; any other mode shows the steps band and
		// the target step count.
		if (g.getMode() == 1) {
			mTexture2d = PubTexture2D.make(PubTextureManager.time_demand_bg);
		} else {
			mTexture2d = PubTexture2D.make(PubTextureManager.steps_demand_bg);
		}
		
        stimeStep.setTexture(mTexture2d);
        
		int mPace_value = 0;
		
		if (g.getMode() == 1) {
			mPace_value = g.rule.times;
		} else {
			mPace_value = g.rule.targetStep;
		}
		
		aPace_value.setText(String.format("%d", mPace_value));
		// The target score appears twice, in the band and in the target box.
		aTaget_value1.setText(String.format("%d", g.OWF_New_targetScore));
		alevel_value.setText(String.format("%d", g.rule.stage));
		aTaget_value.setText(String.format("%d", g.OWF_New_targetScore));
		
        sdialog.setVisible(true);
        // Flagged here too: after an even stage's gift, dialogClose has cleared it, and Back
        // closes the start dialog only while it is set.
        isdialog = true;
        
        MoveTo mvto = (MoveTo) MoveTo.make(1.0f, //
        		rdialog_bg.midX(), rdialog_bg.maxY() + ws.height, //
        		rdialog_bg.midX(), rdialog_bg.midY() //
        		).autoRelease();
        
        sdialog.runAction((EaseElasticOut) EaseElasticOut.make(mvto).autoRelease());
	}
    
	/**
	 * 显示完美版或开启关卡的提示框
	 */
	public void showGetFullDialog(boolean isFull) {
		// isFull picks the full-version text with 4 filled in, or the open-level text with the
		// level and 2; either way the dialog slides down from one window height above.
		this.isFull = isFull;
		isActDialog = true;

		layer.setEnabled(false);
		sTranslucent.setVisible(true);

		// Built on first use only; later calls reuse the same sprite and labels.
		if (sGetFull == null) {
			sGetFull = createGetFullDialog();
		}

		if (isFull) {
			aStageInfo.setText(this.g.act.getString(
					R.string.str_buy_fullversion, 4));
			sFtitle.setTexture(PubTexture2D.make("title_full"));
			sFlogo.setTexture(PubTexture2D.make("dialog_full"));
			sPriceInfo.setTexture(PubTexture2D.make("dialog_price4"));
		} else {
			aStageInfo.setText(this.g.act.getString(
					R.string.str_buy_openstage, g.stage, 2));
			sFtitle.setTexture(PubTexture2D.make("title_stage"));
			sFlogo.setTexture(PubTexture2D.make("dialog_stage"));
		}

		float x = sGetFull.getPositionX();
		float y = sGetFull.getPositionY();

		sGetFull.setPosition(x, y + ws.height);
		sGetFull.setVisible(true);

		MoveTo mvto = (MoveTo) MoveTo.make(1.0f, //
				x, y + ws.height, //
				x, y //
				).autoRelease();

		sGetFull.runAction((EaseElasticOut) EaseElasticOut.make(mvto).autoRelease());
	}

	
    /**
     * Raises isStarDialog, locks the map and slides the star dialog in from one window height up;
     * dialogClose 20, successAdd or Back closes it.
     */
    public void showStarDialog() {
        isStarDialog = true;
        layer.setEnabled(false);
        
        float x = sStarDialog.getPositionX();
        float y = sStarDialog.getPositionY();

        sStarDialog.setPosition(x, y + ws.height);
        sStarDialog.setVisible(true);
        sTranslucent.setVisible(true);
        
        MoveTo mvto = (MoveTo) MoveTo.make(1.0f, //
                x, y + ws.height, //
                x, y //
                ).autoRelease();
        
        sStarDialog.runAction((EaseElasticOut) EaseElasticOut.make(mvto).autoRelease());
    	
    }

    /**
     * Life counterpart of showStarDialog; closed by dialogClose with DIALOG_LIFE, successAdd or
     * Back.
     */
    public void showLifeDialog() {
        isLifeDialog = true;
        layer.setEnabled(false);
        
        float x = sLifeDialog.getPositionX();
		float y = sLifeDialog.getPositionY();

		sLifeDialog.setPosition(x, y + ws.height);
		sLifeDialog.setVisible(true);
		sTranslucent.setVisible(true);
		
		MoveTo mvto = (MoveTo) MoveTo.make(1.0f,//
                x, y + ws.height, //
                x, y //
                ).autoRelease();
		
		sLifeDialog.runAction((EaseElasticOut) EaseElasticOut.make(mvto).autoRelease());
    }
    
    /**
     * Magic counterpart; Back and successAdd hide sMagicDialog and clear the flag.
     */
    public void showMagicDialog(){
    	isMagicDialog = true;
    	layer.setEnabled(false);
    	
        float x = sMagicDialog.getPositionX();
        float y = sMagicDialog.getPositionY();
        
        sMagicDialog.setPosition(x, y + ws.height);
        sMagicDialog.setVisible(true);
        sTranslucent.setVisible(true);
        
        MoveTo mvto = (MoveTo) MoveTo.make(1.0f,//
                x, y + ws.height, //
                x, y//
                ).autoRelease();
        sMagicDialog.runAction((EaseElasticOut) EaseElasticOut.make(mvto).autoRelease());
    }
    
    /**
     * Builds the hidden start dialog in rdialog_bg: level and target boxes, a time or step band,
     * four numeric labels, a play button to ts_Start and a close button sending 6. refreshPlayData
     * fills and shows it.
     */
    public void showPlayDialog() {
        // Inner rects use dialog-local coordinates from rdialog_bg's size; rect_name_top and
        // rect_play are placed from the window width instead.
        WYRect rect_time_step = WYRect.make(fw * 4, rdialog_bg.size.height - fw * 92, fw * 329, fw * 92);
        WYRect rect_lvl_bg = WYRect.make((rdialog_bg.size.width - fw * 160) * 0.5f - 40f * fw,
                rdialog_bg.size.height - fw * 115, fw * 160, fw * 50);
        WYRect rect_target_bg = WYRect.make((rdialog_bg.size.width - fw * 160) * 0.5f - 55f * fw,
                rect_lvl_bg.minY() - fw * 50, fw * 150, fw * 40);
        WYRect rect_name_top = WYRect.make((ws.width - fw * 280) * 0.5f - 20f * fw,
                rdialog_bg.size.height - fw * 35, fw * 280, fw * 70);
        WYRect rect_play = WYRect.make((ws.width - fw * 220) * 0.5f - 20f * fw,
                fw * 45, fw * 220, fw * 90);
        WYRect rect_time_ste = WYRect.make((rdialog_bg.size.width - fw * 375) * 0.5f,
                rect_play.maxY() + fw * 10, fw * 375, fw * 33);
        WYRect rect_level = WYRect.make(rect_lvl_bg.maxX() - fw * 30, rect_lvl_bg.minY(),
                fw * 90, fw * 40);
        WYRect rect_target2 = WYRect.make(rect_target_bg.maxX() - fw * 10, rect_target_bg.minY(),
                fw * 120, fw * 40);
        WYRect rect_pace = WYRect.make(rect_time_ste.minX() + fw * 65, rect_time_ste.minY(),
                fw * 44, fw * 40);
        WYRect rect_target1 = WYRect.make(fw * 310, rect_pace.minY(), fw * 80, fw * 40);
        WYRect rect_close = WYRect.make(rdialog_bg.size.width - fw * 30, rdialog_bg.size.height - fw * 20,
                fw * 50, fw * 50);

        // 开始游戏对话框
        sdialog = of_create_label_sprite(rdialog_bg,
                PubTexture2D.make(PubTextureManager.dialog_bg), 10);
        of_create_label_sprite(sdialog, rect_lvl_bg,
                PubTexture2D.make(PubTextureManager.points_level_bg));
        of_create_label_sprite(sdialog, rect_target_bg,
                PubTexture2D.make(PubTextureManager.points_targer_bg));
        of_create_label_sprite(sdialog, rect_name_top,
                PubTexture2D.make(PubTextureManager.title_goToGame));
        stimeStep = of_create_label_sprite(sdialog, rect_time_ste,
                PubTexture2D.make(PubTextureManager.time_demand_bg));

        aPace_value = of_create_atlasLabel(sdialog, rect_pace, "0",
                PubTexture2D.make(PubTextureManager.number2), getCharMap1());
        aTaget_value1 = of_create_atlasLabel(sdialog, rect_target1, "0",
                PubTexture2D.make(PubTextureManager.number2), getCharMap1());
        alevel_value = of_create_atlasLabel(sdialog, rect_level, "0",
                PubTexture2D.make(PubTextureManager.number2), getCharMap1());
        aTaget_value = of_create_atlasLabel(sdialog, rect_target2, "0",
                PubTexture2D.make(PubTextureManager.number2), getCharMap1());

        // Label scales: level 1.2, target 1.0, pace and band target 0.8.
        alevel_value.setScale(1.2f);
        aTaget_value.setScale(1.0f);
        aTaget_value1.setScale(0.8f);
        aPace_value.setScale(0.8f);

        bplay = of_create_button(sdialog, rect_play, PubTexture2D.make(PubTextureManager.dialog_play),
                new TargetSelector(this, "ts_Start(float)", new Object[] { 0f }));

        of_create_button(sdialog, rect_close,
                PubTexture2D.make(PubTextureManager.dialog_close),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { 0f, 6 }));

        sdialog.setVisible(false);
    }

    void spend(String EVENT_ID, int up, String s) {

    }

    /**
     * Applies a finished purchase named by the stored action_code: closes the matching dialog,
     * updates the store, shows a toast and unlocks the map. Codes 005 and 001 then open the start
     * flow through onButtonClicked; any other code only redraws the counters.
     */
    public void successAdd() {
    	MyShared shared = MyShared.getShared(this.g.act);
    	String action_code = shared.getStr("action_code");
    	
		if (action_code.equals("002")) { // 泡泡
			sMagicDialog.setVisible(false);
			mShared.setMagicTotal(5);
			showToast(g.act, R.string.str_buy_magic_yes, 5);
			isMagicDialog = false;
			layer.setEnabled(true);
		} else if (action_code.equals("003")) { // 体力
			sLifeDialog.setVisible(false);
			mShared.setLifeTotal(5);
			showToast(g.act, R.string.str_buy_life_yes, 5);
			isLifeDialog = false;
			layer.setEnabled(true);
		} else if (action_code.equals("008")) { // 星星
			sStarDialog.setVisible(false);
			mShared.setStarTotal(10);
			showToast(g.act, R.string.str_buy_life_yes, 5);
			isStarDialog = false;
			layer.setEnabled(true);
		} else if (action_code.equals("005")) { // 一次购图关
			isActDialog = false;
			layer.setEnabled(true);
			sGetFull.setVisible(false);
			showToast(g.act, R.string.str_buy_stage_yes, g.stage);

			mShared.setSouLevel(g.stage);
			// isActDialog was just cleared, but onButtonClicked still returns early while
			// isdialog, isLifeDialog or isStarDialog is set.
			onButtonClicked(g.stage);
		} else if (action_code.equals("001")) { // 购完美版
			isActDialog = false;
			layer.setEnabled(true);
			sGetFull.setVisible(false);

			mShared.openFullVersion();

			showToast(g.act, R.string.str_buy_fullversion_yes);
			// Jumps to the highest level the manager allows.
			onButtonClicked(g.getCanBeMaxStage());
		}
		
		refreshNumber();
	}
    
  /**
   * Schedules toLayer with 7 after 0.15 s.
   */
  public void toHelp(float dt) {
        scheduleOnce(
                new TargetSelector(this, "toLayer(float, int)",
                        new Object[] { 0f, 7 }), 0.15f);
    }

  /**
   * Opens the start flow for the level after g.stage; scheduled by jOnEnterTransitionDidFinish.
   */
  public void toNext(float f) {
      onButtonClicked(g.stage + 1);
  }
  
    /**
     * Play button. A level not yet open closes the dialog as refreshPlayData does, with the toast
     * shown for any level. An open level flies a heart from the life counter to the bottom centre
     * of rHeart in 0.4 s, then heartAnim plays and moves to the game page.
     */
    public void ts_Start(float dt) {
    	PubSoundPool.playAction(PubSoundPool.sound_button_click);
    	
    	MoveTo mvto = (MoveTo) MoveTo.make(0.4f, //
                 raLife_number.midX(),//
                 raLife_number.midY(), //
                 rHeart.midX() , 
                 rHeart.minY() //
                 ).autoRelease();
        
    	System.out.println(">> ts_Start()   this.g.stage = " + this.g.stage);
    	
    	if (mShared.getSouLevel(this.g.stage) == false) {
    		sTranslucent.setVisible(false);
			layer.setEnabled(true);
			
			sdialog.setVisible(false);
			isdialog = false;
	        Shake shake = (Shake) Shake.make(0.5f, 5.0f * fw).autoRelease();
	        aStar_number.runAction(shake);
	        
			this.g.act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showToast(g.act, R.string.str_msg_stage_guid_tip2);
				}
			});
		} else {
			sTranslucent.setVisible(false);
			
			sHeart.setPosition(raLife_number.midX(), raLife_number.midY());
			sHeart.setTexture(PubTexture2D.make("heart1"));
			sHeart.setContentSize(fw * 50.0f, fw * 50.0f);
			sHeart.setVisible(true);
			
			sHeart.runAction(mvto);
			// The callback is set after runAction; heartAnim runs when the move stops.
			mvto.setCallback(new Action.Callback() {
				@Override
				public void onUpdate(int arg0, float arg1) {
				}
				@Override
				public void onStop(int arg0) { heartAnim(); }
				@Override
				public void onStart(int pint) {}
		    });
		}
    }

    /**
     * Switches to the game page through toLayer with 2.
     */
    public void ts_gamePage(float dt) {
        toLayer(dt, 2);
    }

	/**
	 * Back closes the top dialog in a fixed order: magic, life, star, full-version, then start
	 * dialog; with none open it schedules toLayer with 4 after 0.15 s. sTranslucent is hidden
	 * first in every case, and every key event goes on to the superclass.
	 */
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			sTranslucent.setVisible(false);
			
			if (isMagicDialog) {
				isMagicDialog = false;
				
				sMagicDialog.setVisible(false);
				layer.setEnabled(true);
			} else if (isLifeDialog) {
				isLifeDialog = false;
				
				sLifeDialog.setVisible(false);
				layer.setEnabled(true);
			} else if (isStarDialog) {
				isStarDialog = false;
				
				sStarDialog.setVisible(false);
				layer.setEnabled(true);
			} else if (isActDialog) {
				isActDialog = false;
				sGetFull.setVisible(false);
				layer.setEnabled(true);
			} else if (isdialog) {
				isdialog = false;
				
				sdialog.setVisible(false);
				layer.setEnabled(true);
			} else {
				scheduleOnce(new TargetSelector(this, "toLayer(float, int)",
						new Object[] { 0f, 4 }), 0.15f);
			}
		}
		return super.wyKeyDown(event);
	}
	
	/**
	 * Converts the touch to GL coordinates, where y grows upward, to match the rects.
	 */
	@Override
    public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint mPoint=Director.getInstance().convertToGL(event.getX(), event.getY());
		

    	// When isOpenPoint allows, a touch in rMagic_bg grants through addMagic and one in
    	// rLife_bg through addLife; magic is checked first.
    	if (mShared.isOpenPoint((Activity)Director.getInstance().getContext())) {
			if (rMagic_bg.containsPoint(mPoint)) { // 泡泡
				addMagic(0);
			} else if (rLife_bg.containsPoint(mPoint)) { // 生命
				addLife(0);
			}
		}
    	
    	return super.wyTouchesBegan(event);
    }
}
