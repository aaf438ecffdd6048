package com.garberix.kxmmx;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Game layer that owns the Sprit grid and runs the magic skills; each skill spends one stored
 * charge and falls back to a prompt when none are left.
 */
public class GameView extends PubLayer implements
		ActivityState {
	WYRect rGameRect;
	WYRect rMagic_add;
	

	Sprit[][] arrays;
	GameManager g;
	Context context;
	MyShared mShared;
	
	ParticleSystem pmagicUse;
	boolean isMagic_use;// 魔法的地方的炸掉了
	boolean disabledTouch;//屏蔽了触摸
	
	
	boolean bonusTime_TimeType;// 时间 奖励时间 独立使用
	
	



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
					tempArrays[ii][jj] = -2;
			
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
					if (tempArrays[ii][jj] == -2 && !hasp.contains(sprite))
						hasp.add(sprite);
				}
			int sum_dely = 0;
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == -2)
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
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_1));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_good);

				} else if (sum_dely < 10) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_2));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_great);
				} else if (sum_dely < 13) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_3));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_excellent);
				} else if (sum_dely < 16) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_4));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_amazing);

				} else if (sum_dely < 24) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				} else {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}
			
			ts_showScore(0.0f);
			showMinusStep();

			// The board model is written only after the visuals are queued. calculateClearDown
			// below works from g.screen, so these zeros must be in place first.
			for (int ii = 0; ii < g.rowcount; ii++) {
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == -2) {
						g.screen[ii][jj] = 0;
					} else if (tempArrays[ii][jj] == -1) {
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
					tempArrays[ii][jj] = -2;
			closeTouch(0.0f);
			HashSet<Sprit> hasp = new HashSet<Sprit>();
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++) {
					Sprit sprite = arrays[ii][jj];
					if (tempArrays[ii][jj] == -2 && !hasp.contains(sprite))
						hasp.add(sprite);
				}
			// Equals ceil(rowcount / 2) * colcount. For example, 7 rows by 7 columns gives 4 * 7 =
			// 28.
			int sum_dely = 0;
			for (int ii = 0; ii < g.rowcount; ii++)
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == -2)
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
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_1));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_good);

				} else if (sum_dely < 10) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_2));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_great);
				} else if (sum_dely < 13) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_3));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);

					PubSoundPool.playAction(PubSoundPool.sound_excellent);
				} else if (sum_dely < 16) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_4));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_amazing);

				} else if (sum_dely < 29) {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				} else {
					Sprite spriold = Sprite.make(PubTexture2D
							.make(PubTextureManager.game_effect_5));
					spriold.autoRelease();
					spriold.setPosition(ws.width * 0.5f, ws.height * 0.75f);
					addChild(spriold, 5);
					spriold.setScale(0.0f);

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
					spriold.runAction(sc);
					PubSoundPool.playAction(PubSoundPool.sound_unbelievable);
					PubSoundPool.playAction(PubSoundPool.sound_allclear);
				}

			ts_showScore(0.0f);
			showMinusStep();

			for (int ii = 0; ii < g.rowcount; ii++) {
				for (int jj = 0; jj < g.colcount; jj++) {
					if (tempArrays[ii][jj] == -2) {
						g.screen[ii][jj] = 0;
					} else if (tempArrays[ii][jj] == -1) {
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


}
