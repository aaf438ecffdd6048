/*
 * Draws one board cell. setPiece swaps the colour texture and the kind's mark overlay, and
 * setSelect adds the selection frame and numbers the order of picks through GameManager's shared
 * counter. setBox must come before setPiece or setSelect, since overlays are sized from box when
 * they are made.
 */
package com.garberix.kxmmx;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * A piece of the board. Its piece code (GameManager's encoding) gives its colour and its kind; a
 * special kind shows a mark over the colour, and a selected piece shows the selection frame.
 */
public class Sprit extends Sprite {
	GameManager g;
	int piece;
	int row;
	int col;
	int id;
	int background;
	int index;
	boolean select;
	float box;
	Sprite mark;
	Sprite selectMark;

	public Sprit(int piece, Texture2D tex, GameManager gm) {
		super(tex);
		g = gm;
		this.piece = piece;
	}

	public void setPiece(int p) {
		piece = p;
		int colour = GameManager.colourOf(p);
		// The magic colour has its own texture; colours 1..5 index pictures.
		setTexture(PubTexture2D.make(colour == GameManager.MAGIC ? PubTextureManager.pic_magic
				: PubTextureManager.pictures[colour]));
		// The old mark goes first, so a piece changed from a special kind to plain loses its mark.
		if (mark != null) {
			removeChild(mark, true);
			mark = null;
		}
		String name = markOf(getDj());
		if (name != null) {
			mark = overlay(name);
		}
	}

	static String markOf(GameManager.Daoju kind) {
		switch (kind) {
		case row:
			return PubTextureManager.light_heng;
		case column:
			return PubTextureManager.light_su;
		case ice:
			return PubTextureManager.bingdong;
		case cross:
			return PubTextureManager.pic_action;
		case sameColour:
			return PubTextureManager.super_star;
		case time:
			return PubTextureManager.effects_add10s;
		default:
			return null;
		}
	}

	Sprite overlay(String name) {
		Sprite s = Sprite.make(PubTexture2D.make(name));
		// 80 percent of the cell, centred in the sprite's own coordinates.
		s.setContentSize(box * 0.8f, box * 0.8f);
		s.setAutoFit(true);
		s.setPosition(box / 2, box / 2);
		addChild(s, 1);
		s.autoRelease();
		return s;
	}

	public int getPiece() {
		return piece;
	}

	/**
	 * The colour without the kind: the plain piece that ice leaves behind.
	 */
	public int getPicBaseId() {
		return GameManager.colourOf(piece);
	}

	public GameManager.Daoju getDj() {
		return GameManager.kindOf(piece);
	}

	public boolean isMagic() {
		return GameManager.colourOf(piece) == GameManager.MAGIC;
	}

	/**
	 * A newly selected piece takes the next number of the selection order.
	 */
	public void setSelect(boolean b) {
		// Only a change from unselected takes a number, so selecting twice keeps the first index;
		// three picks in turn get 1, 2 and 3.
		if (b && !select) {
			index = ++GameManager.selectCount;
		}
		select = b;
		if (b && selectMark == null) {
			selectMark = overlay(PubTextureManager.selectPic);
		} else if (!b && selectMark != null) {
			removeChild(selectMark, true);
			selectMark = null;
		}
	}

	public boolean isSelect() {
		return select;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Clears this piece's number only; GameManager.selectCount is left as it is.
	 */
	public void resetIndex() {
		index = 0;
	}

	/**
	 * A cleared cell that is not yet refilled.
	 */
	public boolean isDie() {
		return piece == 0;
	}

	public void randomBorthPic() {
		setPiece(g.randomPiece());
	}

	public String toXy() {
		// Row 3, column 6 gives 3_6.
		return row + "_" + col;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int r) {
		row = r;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int c) {
		col = c;
	}

	public void setId(int i) {
		id = i;
	}

	public void setBackground(int b) {
		background = b;
	}

	public void setBox(float b) {
		box = b;
		// The mark follows the new size, but a selection frame that already exists keeps its old
		// size.
		if (mark != null) {
			mark.setContentSize(box * 0.8f, box * 0.8f);
			mark.setPosition(box / 2, box / 2);
		}
	}
}
