/*
 * Shows the loading screen and drives asset loading behind it. Once the enter transition finishes,
 * stardLoad runs on an engine thread. It starts the UpProgress tick, registers a monitor whose
 * finish callback sets isLoaded, and then preloads sounds, stored preferences and textures. The
 * tick fills the bar and slides the animated sprite along it. When loading is done and the bar is
 * full, the tick hands control to the activity's openGameMain.
 */
package com.garberix.kxmmx;

import android.content.Context;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

public class Loading extends PubLayer implements INodeVirtualMethods
{
	ProgressTimer tProgress;
	Animation animsLoad;
	CandyActivity act;
	Sprite aSprite;
	int progre = 0;
	WYRect rProgress,rAction;
	TargetSelector upProgress;
	
	public Loading(GameManager _gm) {
		super(_gm);
		act = _gm.act;
		setJavaVirtualMethods(this);
        setKeyEnabled(true);
        ZwoptexManager.addZwoptex("anims",Assets.getRaw("shandian_long"), false, PubTexture2D.make("anims"));
		float oY = 0f;
		of_create_label_sprite(
				WYRect.make(0, 0, ws.width, ws.height), 
				PubTexture2D.make("main_bg"));
		if (getWHRatio() > 0.6)oY = 60*fw;
		// The bar is centred horizontally: with a 720-wide screen and fw of 1, its left edge is
		// (720 - 312) * 0.5 = 204.
		rProgress = WYRect.make(
				(ws.width - 312 * fw) * 0.5f, 
				600 * fw, 
				312 * fw, 
				32 * fw);
		WYRect.make(
				(ws.width - 225 * fw) * 0.5f, 
				300 * fw + oY, 
				225 * fw, 
				220 * fw);
		rAction = WYRect.make(
				198 * fw, 
				225 * fw,
				68 * fw, 
				78 * fw);
		
        Sprite n = of_create_label_sprite(rProgress, PubTexture2D.make("loading_bar2"));
        // Anchored at its horizontal centre and placed at ws.width/2, so its left edge matches the
        // x computed in rProgress.
        n.setPosition(ws.width/2f, rProgress.midY());
        n.setAnchorX(0.5f);
       
		tProgress = ProgressTimer.make(PubTexture2D.make("loading_bar"));
		tProgress.setPosition(ws.width/2f, rProgress.midY());
		tProgress.setContentSize(rProgress.size.width, rProgress.size.height);
		tProgress.setStyle(3);
		tProgress.setPercentage(0);
		tProgress.setAnchorX(0.5f);
		this.addChild(tProgress, 1);
		this.autoRelease(true);
		loadAnimforRectStar(rAction.midX(),rAction.midY());
	}	
	
	private void loadAnimforRectStar(float posx,float posy) {
		aSprite = Sprite.make(PubTexture2D.make("pic_none"));
		aSprite.setContentSize(68 * fw, 78 * fw);
		aSprite.setPosition(posx, posy);
		aSprite.autoRelease();
		aSprite.setAutoFit(true);
		
		this.addChild(aSprite, 20);
		if (animsLoad==null) {
			animsLoad = getAnimforFrame(8, "xiaoqiang%d.png", 0.1f);
		}
		RepeatForever forever = RepeatForever.make((Animate)Animate.make(animsLoad).autoRelease());
		
		aSprite.runAction(forever);
	}
	boolean isLoaded = false;
	
	/**
	 * Called about every 0.01 with one percent added per tick, so the bar takes at least 100 ticks
	 * to fill. The game opens only when loading has finished and progre has reached 100; then the
	 * tick stops.
	 */
	public void UpProgress(float t){
		progre = progre+1;
		tProgress.setPercentage(progre);
		//加载中放电动画效果
		aSprite.setPosition(rProgress.minX()+rProgress.size.width/100f * progre, rAction.midY());
		if(isLoaded&&progre>=100) {
			// Unscheduling first stops further ticks, so openGameMain is queued only once.
			unschedule(upProgress);
			scheduleOnce(new TargetSelector(act,"openGameMain(float)", new Object[]{0}));
		}
	}

	@Override
	public void jOnEnter() {}
	@Override
	public void jOnEnterTransitionDidFinish() {
		stardLoad();
	}
	@Override
	public void jOnExit() {}
	@Override
	public void jDraw() {}

	public void stardLoad(){
		
			
		Director.getInstance().runThread(new Runnable() {
			@Override
			public void run() {
				Context context = Director.getInstance().getContext();
				// Kept in upProgress so that UpProgress can unschedule itself.
				upProgress = new TargetSelector(Loading.this,"UpProgress(float)", new Object[]{0f});
				schedule(upProgress, 0.01f);
				//异步加载文件
				PubTextureManager.get().setMonitor(new ILoadMonitor(){
					@Override
					public void finish(int type) {
						isLoaded = true;
					}
					@Override
					public void start(int type) {
					}									
				});
				PubSoundPool.preLoad(context);
				// On first run this also writes the default preferences.
				MyShared.getShared(context).Load(context);
				
				PubTextureManager.get().preLoad();
				PubTextureManager.get().loadMain();
			}
		});
		
	}
}
