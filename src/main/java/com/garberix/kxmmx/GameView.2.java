package com.garberix.kxmmx;

import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GameView extends PubLayer implements ActivityState{

	GameManager g;
	WYRect rPoints_magic1_bg;
	WYRect rPoints_rainbow_bg;
	WYRect rPoints_wind_bg;
	WYRect rPoints_double_bg;
	List<String> ptSelect;
	boolean magic_littestars;
	ParticleSystem pmagicUse;
	boolean isSwitch;
	int magicType;
	
	WYRect rMagic_add;
	WYRect rLife_add;
	WYRect rWind_add;
	WYRect rDouble_add;
	Sprite sMagic_add;
	Sprite sLife_add;
	Sprite sWind_add;
	Sprite sDouble_add;
	WYRect rGame_shop;
	Sprite sGame_shop;
	
	private Sprit tmpSprit;
	

	public void added() {
		// Counts, per column, how many cells have been refilled so far, so each new piece in a
		// column starts one box higher than the one before it.
		HashMap<Integer,Integer> newYindex = new HashMap<Integer,Integer>();
		for (int j=0;j<g.colcount;j++) {
			newYindex.put(j, 0);
		}
		
		for (int i=0;i<g.rowcount;i++) {
			for (int j=0;j<g.colcount;j++){
				if (g.screen[i][j]!=0) continue;
				arrays[i][j].randomBorthPic();
				arrays[i][j].setSelect(false);
				g.screen[i][j] = arrays[i][j].getPiece();
				
				newYindex.put(j, newYindex.get(j)+1);
				
				float x = arrays[i][j].getPositionX();
				float toy = arrays[i][j].getPositionY();
				// New pieces stack above the reference row. With boxlength 60, the first refilled
				// cell in a column starts at refY+60 and the second at refY+120, so they fall in
				// order.
				float createy = arrays[g.rowcount-1][0].getAbsolutePosition().y+newYindex.get(j)*g.boxlength;
				
				arrays[i][j].setPosition(x, createy);
				// Each piece slides to its grid position over 0.25s. playDown is scheduled at
				// 0.15s, so it fires while these moves are still running.
				MoveTo mvto = (MoveTo) MoveTo.make(0.25f, x, createy, x, toy).autoRelease();
				arrays[i][j].runAction(mvto);
			}
		}
		Object[] args = {0};
		this.scheduleOnce(new TargetSelector(this, "playDown(float)", args),0.15f); 
	}
	
	public void added0() {
		for (int i=0;i<g.rowcount;i++) {
			for (int j=0;j<g.colcount;j++){
				if (g.screen[i][j]!=0) continue;
				arrays[i][j].randomBorthPic();
				arrays[i][j].setSelect(false);
				g.screen[i][j] = arrays[i][j].getPiece();
				// k counts the entries in g.downs whose element [3] equals this column.
				int k=0;
				Iterator iterator = g.downs.iterator();
				while (iterator.hasNext()) {
					if (j == ((int[]) iterator.next())[3]) {
						k++;
					}
				}
				// The drop height is rowcount-k boxes. For example, rowcount 9 and k 3 start the
				// piece 6 boxes above its slot. When r is 0, it still drops one box.
				int r = g.rowcount-k;
				float x = arrays[i][j].getPositionX();
				float y = arrays[i][j].getPositionY();
				
				MoveTo moveUp = (MoveTo) MoveTo.make(0.3f, x, y+g.boxlength*(r==0?1:r), x, y).autoRelease();
				MoveTo moveBack = (MoveTo) MoveTo.make(0.5f, x, y, x, y).autoRelease();
				arrays[i][j].runAction(moveUp);
			}
		}
		Object[] args = {0};
		this.scheduleOnce(new TargetSelector(this, "playDown(float)", args),0.15f); 
	}
	
	/**
	 * True for all eight neighbours of tmpSprit and false for the cell itself. tmpSprit must be
	 * non-null.
	 */
	boolean adjacentLink(Sprit pspr) {
		return  (tmpSprit.getRow()==pspr.getRow() && (tmpSprit.getCol()==pspr.getCol()-1||tmpSprit.getCol()==pspr.getCol()+1)) ||
				(tmpSprit.getCol()==pspr.getCol() && (tmpSprit.getRow()==pspr.getRow()-1||tmpSprit.getRow()==pspr.getRow()+1)) ||
				(tmpSprit.getRow()==pspr.getRow()-1 && (tmpSprit.getCol()==pspr.getCol()-1||tmpSprit.getCol()==pspr.getCol()+1)) ||
				(tmpSprit.getRow()==pspr.getRow()+1 && (tmpSprit.getCol()==pspr.getCol()-1||tmpSprit.getCol()==pspr.getCol()+1));
	}
	
	public void buttonDownImitate(Sprite sprite) {
		// Scales up by 1.2 and then reverses, so the sprite ends at its original size.
		IntervalAction animateDown = (IntervalAction) ScaleBy.make(0.1f, 1.2f).autoRelease();
		IntervalAction animateUp = (IntervalAction) animateDown.reverse().autoRelease();
		FiniteTimeAction[] rest = {animateUp};
		sprite.runAction((IntervalAction) Sequence.make(animateDown,rest).autoRelease());	
	}
	
	void buttonclick(WYPoint wyPoint){
		// Branch order matters. Because the paused branch sits above rainbow, wind, double and
		// shop, a paused touch that misses the earlier rects goes to the volume and music test
		// instead.
		if(!disabledTouch && rState.containsPoint(wyPoint)){
			buttonDownImitate(sState);
			if(isPause){
				resume();
			}else{
				pause();		
			}
			
		}else if(!disabledTouch && rMagic_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sMagic_add);
				// Opening a buy panel sets disabledTouch, so every !disabledTouch branch is
				// skipped until it is cleared. magicType records the panel: 1 magic, 2 life, 3
				// wind, 4 double.
				isPause = true;
				disabledTouch = true;
				magicType = 1;
				showBuyMagicPanel();
			}
		}else if(!disabledTouch && rLife_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sLife_add);
				isPause = true;
				disabledTouch = true;
				magicType = 2;
				showBuyLifePanel();
			}
		}else if(!disabledTouch && rWind_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sWind_add);
				isPause = true;
				disabledTouch = true;
				magicType = 3;
				showBuyWindPanel();
			}
		}else if(!disabledTouch && rDouble_add.containsPoint(wyPoint)){
			if(isSwitch){
				buttonDownImitate(sDouble_add);
				isPause = true;
				disabledTouch = true;
				magicType = 4;
				showBuyDoublePanel();
			}
		}else if(!disabledTouch && rPoints_magic1_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getMagicTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 1;
				showBuyMagicPanel();
			}else{
				if(!isMagic_use){
					
					// Only one prop flag may be active at a time. The existing particle effect is
					// removed before showMagicUse adds a new one.
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isMagic_use = true;
					showMagicUse();
				}else{
					isMagic_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(isPause && !giftLucky_flag){
			// Volume and music rects are relative to the panel, so the touch is shifted by rWin's
			// origin first.
			WYPoint wyp = WYPoint.make(wyPoint.x-rWin.minX(), wyPoint.y-rWin.minY());
			System.out.println(">>1111 Gameview -->buttonclick()");

			if(rVol.containsPoint(wyp)){
				buttonDownImitate(sVol);
				// Flips the stored preference, then reads it back so the in-memory flag matches
				// what was saved.
				PrefUtil.setBoolPref("sound", PrefUtil.getBoolPref("sound", true) ? false : true);
				PubSoundPool._sound = PrefUtil.getBoolPref("sound", true);
				if(PubSoundPool._sound){
					sVol.setTexture(PubTexture2D.make(PubTextureManager.button_vol));	
				}else{
					sVol.setTexture(PubTexture2D.make(PubTextureManager.button_vol_close));
				}
			}else if(rMusic.containsPoint(wyp)){
				buttonDownImitate(sMusic);
				PrefUtil.setBoolPref("music", PrefUtil.getBoolPref("music", true) ? false : true);
				PubSoundPool._music = PrefUtil.getBoolPref("music", true);
				if(PubSoundPool._music){
					sMusic.setTexture(PubTexture2D.make(PubTextureManager.button_music));
					if(GameView_isTimeMode){
						PubSoundPool.play(g.act, R.raw.candy_crush_intro2);
					}else{
						PubSoundPool.play(g.act, R.raw.candy_crush_intro2);					
					}
				}else{
					sMusic.setTexture(PubTexture2D.make(PubTextureManager.button_music_close));					
					PubSoundPool.stop();
				}			
			}	
			
		}else if(!disabledTouch && rPoints_rainbow_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getLifeTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 2;
				showBuyLifePanel();
			}else{
				
				if(!isLife_use){
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isLife_use = true;
					showMagicUse();
				}else{
					isLife_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(!disabledTouch && rPoints_wind_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getWindTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 3;
				showBuyWindPanel();					
			}else{

				if(!isWind_use){
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isWind_use = true;
					showMagicUse();
				}else{
					isWind_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(!disabledTouch && rPoints_double_bg.containsPoint(wyPoint)){
			PubSoundPool.playAction(PubSoundPool.sound_choose);
			if(mShared.getDoubleTotal()<=0){
				isPause = true;
				disabledTouch = true;
				magicType = 4;
				showBuyDoublePanel();					
			}else{
				if(!isDouble_use){
					isMagic_use = false;
					isLife_use = false;
					isWind_use = false;
					isDouble_use = false;
					if(magic_littestars){
						magic_littestars = false;
						removeChild(pmagicUse, true);
					}
					
					isDouble_use = true;
					showMagicUse();
				}else{
					isDouble_use = false;
					removeChild(pmagicUse, true);
				}
			}
			
		}else if(!disabledTouch && rGame_shop.containsPoint(wyPoint)){
			buttonDownImitate(sGame_shop);
			isPause = true;
			disabledTouch = true;	
			showGameshopPanel();
			
		}
		
	}
	
	public void buyStepOK(float pf) {
		
	}
	
	void calculation(Sprit selected) {
		// The first tap sets the anchor, so the first comparison below is always with itself.
		if (tmpSprit == null) {
			tmpSprit = selected;
		}
		float f1 =selected.getCol() - tmpSprit.getCol();
		float f2 =selected.getRow() -tmpSprit.getRow();
		if (f1==0 && f2==0) {
			if (!tmpSprit.isSelect())
				tmpSprit.setSelect(true);
		} else if ((tmpSprit.getPicBaseId() == selected.getPicBaseId() || tmpSprit.isMagic() || selected.isMagic()) && adjacentLink(selected)) {
			if (selected.isSelect()) {
				Sprit pre =  getPreSprit();

				// Tapping the piece selected just before the anchor backtracks by one and
				// unselects the anchor. Any other already-selected piece triggers clear().
				if (pre.getRow() == selected.getRow() && pre.getCol() == selected.getCol()){
					tmpSprit.setSelect(false);
				}else {
					System.out.println(">> 1111   Clear()");
					clear();
				}
			} else {
				selected.setSelect(true);
				PubSoundPool.playAction(PubSoundPool.sound_choose);
			}
			
			// Guards the magic checks below against a null anchor.
			if (tmpSprit == null) {
				tmpSprit = selected;
			}
			if (selected.isMagic() && tmpSprit.isMagic()) {
				// both magic: keep the current anchor
			} else if (tmpSprit.isMagic()) {
				System.out.println(">> 2222   Clear()");
				clear();
			} else {
				// A magic piece ends the chain once anything is already selected. Otherwise the
				// new piece becomes the anchor.
				if (selected.isMagic() && getSelectCount() >= 1) {
					System.out.println(">> 3333   Clear()");
					clear();
				}else{
					tmpSprit = selected;	
				}
				
			}
		}
	}
	
	void calculationSelect() {
		System.out.println(">> 4444   Clear()");
		// Rebuilds ptSelect from every selected cell in DataCompare order. sold keeps the last
		// count.
		ptSelect.clear();
		ArrayList<Sprit> alist = new ArrayList<Sprit>();
		for (int i=0;i<g.rowcount;i++) {
			for (int j=0;j<g.colcount;j++){
				if (arrays[i][j].isSelect()) {
					alist.add(arrays[i][j]);
				}
			}
		}
		Collections.sort(alist, new DataCompare());
		for (int k=0;k<alist.size();k++) {
			String xy = alist.get(k).toXy();
			ptSelect.add(xy);
		}
		int size = ptSelect.size();
		if (size != sold) {
			sold = size;
			
		}
		for (int k=0;k<ptSelect.size();k++) {
		}

	}
	
	int sold;

	boolean disabledTouch;
	
	Timer mTimer;
	
	boolean isPause;
	boolean isMagic_use;
	boolean isLife_use;
	boolean isWind_use;
	boolean isDouble_use;
	WYRect rWin;
	WYRect rMusic;
	WYRect rVol;
	WYRect rState;
	Sprite sMusic;
	Sprite sState;
	Sprite sVol;
	MyShared mShared;
	Sprit[][] arrays;

	public void cancelTime(boolean pbool) {

		// The timer is only unscheduled in time mode, and only when pbool is true.
		if(g.isTimeMode && pbool){
			MyLog.d("", ">>>>>>>>>>>>>>>>>>time  canceltime");
			Scheduler.getInstance().unschedule(mTimer);		
		}
		
	}

	
	void checkClear(Set<Sprit> pset, int[][] values, GameManager.Daoju item, int row, int col) {
		// the item with ordinal 4 marks the cell -1, every other item marks it -2
		switch (item.ordinal()) {
		case 4:
			values[row][col] = -1;
			break;

		default:
			values[row][col] = -2;
			break;
		}
	}
	
	boolean giftLucky_flag;
	
	boolean GameView_isTimeMode;

}
