package com.garberix.kxmmx;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import java.util.HashMap;
import java.util.Iterator;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameView extends PubLayer  implements ActivityState{
	
	
	WYRect rPrompt;
	Sprite sPrompt,sWin;
	Sprite sBuyMagic,sMagicDialog,sBuyLife,sLifeDialog,sTranslucent,sWarning,sBuyWind,sBuyDouble;
	ProgressTimer tProgress;
	AtlasLabel aStep,aMagic_number,aLife_number,aWind_number,aDouble_number;
	GameManager g;//游戏数据管理类
	Sprit arrays[][];//方块容器
	
	int action;// 标识 -- 退出：1
	boolean disabledTouch;//是否禁止触屏
	boolean doubleTime;
	boolean isPause;
	boolean timeFlag;
	boolean timeFlag_1_2;
	
	MyShared mShared;//内部sharepreferences
	float currTime;
	CandyActivity act3;
	boolean bonusTime_Flag;  //是否处于奖励时间模式
	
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
	
	public void toNext(float dt){// 下一关
		PubSoundPool.playAction(PubSoundPool.sound_button_click);
		g.isNext = true;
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
		HashMap<String , Integer> mm=new HashMap<String , Integer>();
		HashMap<String , int[]> pls=new HashMap<String , int[]>();
		int cc=0;
		int[] xys;
		for (Iterator<int[]> localIterator = g.downs.iterator(); localIterator.hasNext();) {
			 xys = (int[]) localIterator.next();
			 cc=xys[0]-xys[2];
			 pls.put(xys[2]+"_"+xys[3], new int[]{xys[0],xys[1]});
			 mm.put(xys[2]+"_"+xys[3], cc);
		}
		for (int z = 0; z < g.rowcount; ++z) {
			for (int k = 0; k < g.colcount; ++k) {
				arrays[z][k].setPiece(g.screen[z][k]);
				arrays[z][k].setSelect(false);
				arrays[z][k].resetIndex();
				
				String mk=z+"_"+k;
				if(mm.containsKey(mk)){
					int kd =mm.get(mk);
					int[] beforePosition =pls.get(mk);
					float tox=arrays[z][k].getPositionX();
					float toy=arrays[z][k].getPositionY();
					float mh=g.boxlength;
					 toy+=kd*mh;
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
			int[] xys = (int[]) g.downs.get(k);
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
		boolean bool;
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if((!this.disabledTouch) && (!isPause))
			{
			 pause();
			}
		bool = true;
		}else{
		 bool = super.wyKeyDown(keyEvent);
		}
		return bool;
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
