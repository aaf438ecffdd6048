package com.garberix.kxmmx;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashSet;
import java.util.Iterator;

//游戏操作界面显示
public class GameView extends PubLayer implements ActivityState {
	boolean isMagic_use;
	/**
	 * Board origin: a cell's pixel position is minX/minY plus its index times g.boxlength.
	 */
	WYRect rGameRect;
	WYRect rMagic_add;
	/**
	 * Indexed [row][col], with the same shape as g.screen.
	 */
	Sprit[][] arrays;
	GameManager g;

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
				id[i][j] = -2;// 消除

		closeTouch(0);

		// A set, so each Sprit is handled once even if the same object sits in several cells.
		// Iteration order is unspecified, so effects are not played in board order.
		HashSet<Sprit> set_daoju = new HashSet<Sprit>();

		for (int i = 0; i < g.rowcount; i++)// add daoju
			for (int j = 0; j < g.colcount; j++) {
				Sprit t = arrays[i][j];
				if ((id[i][j] == -2) && (!set_daoju.contains(t)))
					set_daoju.add(t);
			}

		int sum_dj = 0;
		for (int i = 0; i < g.rowcount; i++)
			for (int j = 0; j < g.colcount; j++) {
				if (id[i][j] == -2)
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
				if (id[row][col] == -2)
					g.screen[row][col] = 0;
				else if (id[row][col] == -1)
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
			id[r][i] = -2;// 消除

		closeTouch(0);

		HashSet<Sprit> set_daoju = new HashSet<Sprit>();

		for (int i = 0; i < g.rowcount; i++)// add daoju
			for (int j = 0; j < g.colcount; j++) {
				Sprit t = arrays[i][j];
				if ((id[i][j] == -2) && (!set_daoju.contains(t)))
					set_daoju.add(t);
			}

		int sum_dj = 0;
		for (int i = 0; i < g.rowcount; i++)
			for (int j = 0; j < g.colcount; j++) {
				if (id[i][j] == -2)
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
				if (id[row][col] == -2)
					g.screen[row][col] = 0;
				else if (id[row][col] == -1)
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

}
