package com.garberix.kxmmx;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameView extends PubLayer implements ActivityState{
	boolean disabledTouch;
	boolean isMagic_use;//是否在使用魔法
	ParticleSystem pmagicUse;
	WYRect rGameRect;
	WYRect rMagic_add;
	CandyActivity act3;
	Sprit[][] arrays;
	GameManager g;
	Context context;
	MyShared mShared;
	boolean bonusTime_TimeType;
	
	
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
	          marks[r][c] = -2;
	      }
	    }
	    closeTouch(0.0F);//关闭触摸
	    HashSet<Sprit> clearSet = new HashSet<Sprit>();
	    for (int r = 0; r < this.g.rowcount; r++)
	    {
	      for (int c = 0; c < this.g.colcount; c++)
	      {
	        Sprit sprit = this.arrays[r][c];
	        if (marks[r][c] == -2 && !clearSet.contains(sprit))
	          clearSet.add(sprit);
	      }
	    }
	    int clearCount = 0;
	    for (int r = 0; r < this.g.rowcount; r++)
	    {
	      for (int c = 0; c < this.g.colcount; c++)
	      {
	        if (marks[r][c] == -2)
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
                              final Sprite targetSprite = effectSprite;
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
                              targetSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_good);
                    	  }else if((clearCount>=7)&&(clearCount<10)){                		  
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_2));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              final Sprite targetSprite = effectSprite;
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
                              targetSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_great);
                    	  }else if((clearCount>=10)&&(clearCount<13)){
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_3));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              final Sprite targetSprite = effectSprite;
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
                              targetSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_excellent);
                        }else if((clearCount>=13)&&(clearCount<16)){
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_4));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              final Sprite targetSprite = effectSprite;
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
                              targetSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_amazing);
                    	  }else if((clearCount>=16)&&(clearCount<24)){
                    		  Sprite effectSprite = Sprite.make(PubTexture2D.make(PubTextureManager.game_effect_5));
                              effectSprite.autoRelease();
                              effectSprite.setPosition(0.5F * this.ws.width, 0.75F *this.ws.height);
                              addChild(effectSprite, 5);
                              effectSprite.setScale(0.0F);
                              setTouchEnabled(true);
                              ScaleTo scaleTo = ((ScaleTo)ScaleTo.make(2.0F, 0.0F, 1.0F).autoRelease());
                              final Sprite targetSprite = effectSprite;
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
                              targetSprite.runAction(scaleTo);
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
                              final Sprite targetSprite = effectSprite;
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
                              targetSprite.runAction(scaleTo);
                              PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
                              PubSoundPool.playAction(PubSoundPool.sound_allclear);
                    	  }
                      }
                      ts_showScore(0.0f);
                      showMinusStep();
                      for (int r = 0; r < g.rowcount; r++) {
                          for (int c = 0; c < g.colcount; c++) {
                              if (marks[r][c] == -2) {
                            	  g.screen[r][c] = 0;
                              } else if (marks[r][c] == -1) {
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
}
