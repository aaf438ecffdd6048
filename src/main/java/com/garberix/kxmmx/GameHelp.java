/*
 * Shows a swipeable help screen of seven full-size image pages in a PageControl with a dot
 * indicator, scaled from a 480x800 design. The constructor enables key input and builds everything
 * through createElement. The page control calls back onPageChanged, which shows a pulsing play
 * button only on the first page and only when isMain is false. Pressing that button calls ts_play,
 * which either goes on to the game view or, in main mode, pops the scene. The back key is routed
 * through toLayer.
 */
package com.garberix.kxmmx;

import android.app.Activity;
import android.view.KeyEvent;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class GameHelp extends PubLayer implements PageControl.IPageControlCallback {

	PageControl pc;
	Sprite[] sHelp;
	Button sPlay;
	Activity act;
	/**
	 * When true, the play button is never shown and ts_play pops the scene instead of opening the
	 * game view.
	 */
	boolean isMain = false;

	MyShared mShared;

	public GameHelp(final GameManager gm, boolean ismain) {
		super(gm);
		setKeyEnabled(true);
		
		isMain = ismain;

		mShared = MyShared.getShared(Director.getInstance().getContext());

		createElement();
	}

	public void createElement() {
		WYSize ws = Director.getInstance().getWindowSize();
		
		// Scale factors against a 480x800 layout; a 720x1280 window gives fx=1.5 and fy=1.6.
		float fx = (ws.width / 480);
		float fy = (ws.height / 800);

		// On a 480x800 window this is x=(480-300)*0.5=90, y=(800-150)*0.1=65, with size 250x150.
		WYRect rPlay = WYRect.make((ws.width-(300*fx))*0.5F, (ws.height-(150*fy))*0.1F, 250*fx, 150*fy);
		// Both axes scale by fx, so the page keeps its 420:740 shape whatever the window's aspect
		// ratio.
		WYRect rPL = WYRect.make(fx * 30, fx * 30, fx * 420, fx * 740);
		WYRect.make(0,0, this.ws.width, this.ws.height);
		
		pc = PageControl.make();
		sHelp = new Sprite[7];
		sHelp[0] = Sprite.make(PubTexture2D.make(PubTextureManager.help[0]));
		sHelp[1] = Sprite.make(PubTexture2D.make(PubTextureManager.help[1]));
		sHelp[2] = Sprite.make(PubTexture2D.make(PubTextureManager.help[2]));
		sHelp[3] = Sprite.make(PubTexture2D.make(PubTextureManager.help[3]));
		sHelp[4] = Sprite.make(PubTexture2D.make(PubTextureManager.help[4]));
		sHelp[5] = Sprite.make(PubTexture2D.make(PubTextureManager.help[5]));
		sHelp[6] = Sprite.make(PubTexture2D.make(PubTextureManager.help[6]));
		
		sPlay = of_create_button(sHelp[0], rPlay, PubTexture2D.make(PubTextureManager.dialog_play), new TargetSelector(this, "ts_play(float)", new Object[] { 0f }));
		// Hidden until onPageChanged reports page 0 in non-main mode.
		sPlay.setVisible(false);
		
		sHelp[0].setContentSize(rPL.size.width, rPL.size.height);
		sHelp[1].setContentSize(rPL.size.width, rPL.size.height);
		sHelp[2].setContentSize(rPL.size.width, rPL.size.height);
		sHelp[3].setContentSize(rPL.size.width, rPL.size.height);
		sHelp[4].setContentSize(rPL.size.width, rPL.size.height);
		sHelp[5].setContentSize(rPL.size.width, rPL.size.height);
		sHelp[6].setContentSize(rPL.size.width, rPL.size.height);
		
		sHelp[0].setPosition(rPL.minX(), rPL.minY());
		sHelp[1].setPosition(rPL.minX(), rPL.minY());
		sHelp[2].setPosition(rPL.minX(), rPL.minY());
		sHelp[3].setPosition(rPL.minX(), rPL.minY());
		sHelp[4].setPosition(rPL.minX(), rPL.minY());
		sHelp[5].setPosition(rPL.minX(), rPL.minY());
		sHelp[6].setPosition(rPL.minX(), rPL.minY());

		sHelp[0].setAutoFit(true);
		sHelp[1].setAutoFit(true);
		sHelp[2].setAutoFit(true);
		sHelp[3].setAutoFit(true);
		sHelp[4].setAutoFit(true);
		sHelp[5].setAutoFit(true);
		sHelp[6].setAutoFit(true);
		
		sHelp[0].autoRelease();
		sHelp[1].autoRelease();
		sHelp[2].autoRelease();
		sHelp[3].autoRelease();
		sHelp[4].autoRelease();
		sHelp[5].autoRelease();
		sHelp[6].autoRelease();
		
		pc.autoRelease(true);
		pc.setCallback(this);
		pc.setPageSpacing(fx * 20);
		// On 480x800, fx=1, so y=0+20=20.
		pc.setPosition(0,(((this.ws.height-(800*fx))*0.5F)+(fx*20)));
		pc.addPage(sHelp[0]);
		pc.addPage(sHelp[1]);
		pc.addPage(sHelp[2]);
		pc.addPage(sHelp[3]);
		pc.addPage(sHelp[4]);
		pc.addPage(sHelp[5]);
		pc.addPage(sHelp[6]);
		pc.setInitialPage(0);
		DotPageIndicator indicator = DotPageIndicator
				.make(PubTexture2D.make(PubTextureManager.thumb), PubTexture2D.make("stage_bg"));
		
		indicator.setPosition((ws.width/2), fx*30);
		indicator.setInterceptTouch(false);
		pc.setPageIndicator(indicator);
		
		addChild(pc);

	}

	public void onPageChanged(int control, int page) {
		if(page == 0) {
			if(!isMain) {
				sPlay.setVisible(true);
				FadeTo fa = (FadeTo) FadeTo.make(1.0F, 120,250).autoRelease();
				RepeatForever rf = (RepeatForever) RepeatForever.make(
						(Sequence) Sequence.make(fa,
								new FiniteTimeAction[] { (FadeTo) fa.reverse()
										.autoRelease() }).autoRelease())
						.autoRelease();
				sPlay.runAction(rf);
			}
		}else {
			// Stopping actions before hiding matters: each visit to page 0 starts a new
			// RepeatForever, and without cleanup they would pile up on the button.
			sPlay.cleanup();
			sPlay.setVisible(false);
		}
	}

	public void onPageClicked(int control, int page) {
	}

	public void onPagePositionChanged(int control, int page, float offset) {
	}

	public void toGameView(float dt) {
		toLayer(0, 8);
	}
	
	/**
	 * Bound to the play button through the TargetSelector built in createElement, which passes 0f.
	 */
	public void ts_play(float dt) {
		if(!isMain) {
			toGameView(0f);
		}else {
			Director.getInstance().popScene();
		}
	}

	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The event still goes on to PubLayer.wyKeyDown afterwards, and its result is
			// returned.
			toLayer(0, 6);
		}
		return super.wyKeyDown(event);
	}
}
