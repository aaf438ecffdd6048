package com.garberix.kxmmx;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Level map layer. It receives node callbacks, scroll callbacks from the scrollable layer, and
 * activity state changes.
 */
public class GameStage extends PubLayer implements INodeVirtualMethods,
ScrollableLayer.IScrollableLayerCallback,ActivityState {
	float poor;
	int action;
	boolean isdialog;
	boolean isStarDialog;
	boolean isLifeDialog;
	boolean isMagicDialog;
	boolean isActDialog;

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
	WYRect rLife_bg;
	WYRect rHeart;
	WYRect rStar;
	WYRect raLife_number;
	WYRect rastar_number;
	WYRect rbox;
	WYRect rMagic_bg;
	WYRect raMagic_number;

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
	
	CandyActivity act2;
	Dialog mDialog;
	Label aStageInfo;
	Label acontext;
	Label sOk_context;
	AtlasLabel aLife_number;
	AtlasLabel aStar_number;
	AtlasLabel alevel_value;
	AtlasLabel aTaget_value1;
	AtlasLabel aTaget_value;
	AtlasLabel aPace_value;
	AtlasLabel aMagic_number;
	AtlasLabel aDouble_number;
	AtlasLabel aWind_number;
	
	Sprite sdialog;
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
	Sprite sTranslucent;
	Sprite sTranslucent2;
	Sprite sTranslucent3;
	Sprite sTranslucent4;
	Sprite sTranslucent5;
	
	Sprite sPriceInfo;
	Sprite stimeStep;
	WYRect rPoints_double_bg;
	WYRect rPoints_rainbow_bg;
	WYRect rPoints_wind_bg;
	WYRect rPoints_magic1_bg;
	WYRect[][] arrays;
	Texture2D textPlay;
	Sprite play;
	float interval;

	NinePatchSprite normal;
	NinePatchSprite normal1;
	NinePatchSprite normal2;
	NinePatchSprite normal3;
	NinePatchSprite lock;

	ScrollableLayer layer;
	WYSize mWySize;
	Button bplay, bOk, bCancel;
	Button sGameshop, sGamegift, sGamegift_2, sGamegift_3,sGameCaidan;
	float[] stage50;

	int cont = 0;
	Map<Integer, float[]> maps = new HashMap<Integer, float[]>();

	int value1;
	int rowcount;
	int colcount;
	boolean isFull;

	MyShared mShared;
	float[][] arrayTile;

	List<Sprite> spXianArray;
	List<int[]> ptSelect;
	GameManager g;

	/**
	 * Builds the whole map when constructed. The steps below depend on the fields being set up in
	 * this order.
	 */
	public GameStage(GameManager pgm) {

		super(pgm);
		// The activity is reached through the manager, so pgm and pgm.act must already be set when
		// this stage is built.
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
		arrays = null;
		g = pgm;
		// The mode is written on the shared manager, so it stays 1 until another screen changes
		// it.
		pgm.gameMode = 1;
		setKeyEnabled(true);
		// Key input is turned on for the layer while touch is turned off; input on the map comes
		// from keys and the engine callbacks.
		setTouchEnabled(false);
		// The activity keeps a reference to this layer as its state monitor, which replaces any
		// monitor set before.
		pgm.act.setStateMonitor(this);
		PubSoundPool.play(pgm.act, R.raw.home);
		// Rects are set up first, then data is loaded, then elements are created. Keep this order
		// unless the called methods are checked.
		initRect();
		LoadData(pgm);
		createElement();
		showAllMagic();
		// Registered last so that engine virtual-method callbacks only arrive after every field
		// above is built.
		setJavaVirtualMethods(this);
	}
}
