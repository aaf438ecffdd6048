package com.garberix.kxmmx;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashSet;
import java.util.Iterator;

public class GameView extends PubLayer implements ActivityState{
	
	AtlasLabel failure_score;
	MyShared mShared;
	
	private Sprit tmpSprit ;
	Sprit[][] arrays;
	GameManager g;
	Sprite sBg;
	WYRect rBg;
	Sprite sMusic;
	Sprite sVol;
	WYRect rMusic;
	WYRect rVol;
	Sprite sWin;
	Sprite sTranslucent;
	WYRect rWin;
	
	boolean isHowtoPlay;
	boolean disabledTouch;
	boolean bonusTime_TimeType;
	
	/**
	 * Commits the current selection only if at least two live cells are selected and at most one
	 * of them is magic. Otherwise it rolls the selection back. On both paths it then checks the
	 * grade and may end the game.
	 */
	public void clear() {
		System.out.println(">> Clear () -->");
		showFree();
		printLine();
		
		int i =0;
		int j =0;
		
		// -2 marks a cell that is selected and still alive
		int[][] data2=new int[this.g.rowcount][this.g.colcount];
		
		for (int row=0; row< this.g.rowcount; row+=1)
			for (int col=0; col< this.g.colcount; col+=1) {
				Sprit sp= this.arrays[row][col];
				if ((sp.isSelect()) && (!sp.isDie())) {
					i++;
					if (sp.isMagic()) {
						j++;
					}
					data2[row][col]=-2;
				}
			}
		
		System.out.println(new StringBuilder(">> Clear number (i): ").append(i).toString());
		System.out.println(new StringBuilder(">> Clear number (j): ").append(j).toString());

		// i counts selected live cells and j counts the magic ones among them. A single cell, or
		// two or more magic cells, never clears.
		if ((i>=2) && (j<=1)) {
			System.out.println(">> 1111111111111111 ");
			
			tmpSprit = null;
			
			closeTouch(0.0F);
			
			HashSet<Sprit> selects = new HashSet<Sprit>();
			// getClearSelect fills selects and returns a grid. Below, -2 empties a cell in
			// g.screen and -1 restores the cell's base picture. Every other value leaves g.screen
			// as it is.
			int[][] data = getClearSelect(selects, new HashSet<Sprit>());
			// i2 is counted from the returned grid, not from i. It alone drives the effect, the
			// per-cell score and the banner tier.
			int i2=0;
			
			for (int row = 0; row< g.rowcount; row+=1)
				for (int col=0; col<g.colcount; col+=1) {
					if (data[row][col] == -2)
						i2++;
				}
			
			System.out.println(new StringBuilder(">> Clear number (i2): ").append(i2).toString());
			showEffect(i2);
			showFree();
			{
				
				Iterator<Sprit> itor= selects.iterator();
				// The score animation restarts from the current score before showAddScore runs for
				// each cleared sprite.
				g.animCountScore = 0;
				g.animScore = g.currentScore;
				
				while (itor.hasNext()){
					Sprit sp= (Sprit)itor.next();
					showAddScore(sp, sp.getDj(), i2);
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
			// Banner tiers by i2: 4–6 good, 7–9 great, 10–12 excellent, 13–15 amazing, 16–23
			// unbelievable, 24 and up all clear. Fewer than 4 shows no banner.
			if (i2>=4){
				Sprite spr;
				ScaleTo scaleto;
				if (i2<7){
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
				if (i2<10){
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
				if (i2<13){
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
				if (i2<16){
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
				if (i2<24){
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
					if(data[row][col] == -2){
						this.g.screen[row][col]=0;
					}else
					if (data[row][col] == -1){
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
			if ((this.isHowtoPlay) && (i2 > 3)) {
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
		
		of_create_button(sWin, rX, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[] { Float.valueOf(0.0F), Integer.valueOf(3) }));
	}
	
	
	public void createStepDialog_useMagic(){
	WYRect rHome,rCancle,rOk;
	
	rWin = WYRect.make(0.5f*(ws.width - 430f*fw), (ws.height/2) - 350f*fw/2, 430F*fw,300f*fw);
	
	rHome = WYRect.make(46f*fw, 60f*fw, 1f*fw, 1f*fw);
	
	rCancle = WYRect.make(170f*fw, rHome.minY(), 1f*fw, 1f*fw);
	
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
		
	of_create_button(sWin, rCancle, PubTexture2D.make(PubTextureManager.dialog_restart), new TargetSelector(this, "showWarningDialog(float,int)", new Object[] { 0f, 2 }));//重玩
	
	of_create_button(sWin, rOk, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "StepOk(float)", new Object[] { 0f }));
		
	of_create_button(sWin, rClose, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "dialogClose(float,int)", new Object[] { Float.valueOf(0.0F), Integer.valueOf(5) }));
	}
	
	
}
