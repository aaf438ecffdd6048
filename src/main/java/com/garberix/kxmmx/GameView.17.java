package com.garberix.kxmmx;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Game board layer. The two methods here carry out the bonus-time column clear and the
 * row-plus-column clear.
 */
public class GameView extends PubLayer implements ActivityState {
    GameManager g;
    // game board area
    WYRect rGameRect;
    WYRect rMagic_add;

    /**
     * Board pieces indexed [row][column], with the same g.rowcount by g.colcount shape as
     * g.screen.
     */
    Sprit[][] arrays;
    boolean isMagic_use = false;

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
            flag[i][sy] = -2;
        }

        closeTouch(0);
        //确定最终删除那些点添加到Hashset中
        HashSet<Sprit> dellist = new HashSet<Sprit>();
        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                Sprit spr_tmp = arrays[i][j];
                // The contains check lists a Sprit once even if it sits in more than one flagged
                // cell. add would ignore a repeat in any case.
                if (flag[i][j] == -2 && !dellist.contains(spr_tmp)) {
                    dellist.add(spr_tmp);
                }
            }
        }

        // count is the number of flagged cells, taken before the loop because every showAddScore
        // call gets the same total. For a column it equals g.rowcount, so 8 on an 8-row board.
        int count = 0;

        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                if (flag[i][j] == -2) {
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
                if (flag[i][j] == -2) {
                    g.screen[i][j] = 0;
                } else if (flag[i][j] == -1) {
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
            flag[sx][i] = -2;
        }

        //标记要消除的整列
        for (int i = 0; i < g.rowcount; i++) {
            flag[i][sy] = -2;
        }

        closeTouch(0);
        //确定最终删除那些点添加到Hashset中
        HashSet<Sprit> dellist = new HashSet<Sprit>();
        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                Sprit spr_tmp = arrays[i][j];
                if (flag[i][j] == -2 && !dellist.contains(spr_tmp)) {
                    dellist.add(spr_tmp);
                }
            }
        }

        // The crossing cell is flagged once, so count is rowcount + colcount - 1. On an 8 by 8
        // board that is 8 + 8 - 1 = 15.
        int count = 0;

        for (int i = 0; i < g.rowcount; i++) {
            for (int j = 0; j < g.colcount; j++) {
                if (flag[i][j] == -2) {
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
                if (flag[k][j] == -2) {
                    g.screen[k][j] = 0;
                } else if (flag[k][j] == -1) {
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
}
