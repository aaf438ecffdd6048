/*
 * Lays out a horizontal row of Constant.slWidth Sprit tiles at y=0, each 60 square and deselected,
 * bound to the given GameManager.
 */
package com.garberix.kxmmx;

import com.wiyun.engine.nodes.Layer;

public class DaojuLayer extends Layer {
	
	float w = 60;
	GameManager g;
	
	public DaojuLayer(GameManager gameManger) {
		g = gameManger;
		for (int i = 0; i < Constant.slWidth; i++) {
			// Pieces are 6*(i+1), which gives 6, 12, 18, 24 and 30.
			addMagicSprite(i+6+(i*5));
		}
	}
	
	void addMagicSprite(int piece) {
		Sprit s = new Sprit(piece-1, null, g);
		s.setBox(w);
		s.setContentSize(w, w);
		s.setPiece(piece);
		// With w=60, piece 6 lands at x=50, 12 at 160 and 30 at 490.
		s.setPosition(((piece/6)*(w+50))-w, 0);
		s.setAutoFit(true);
		s.autoRelease();
		s.setSelect(false);
		addChild(s);
	}
	
}
