/*
 * Holds one round's board and counters, and decodes piece codes for the board and its sprites.
 * initData must run after stage is set and before play: it takes the stage's rule, sizes and fills
 * screen, and zeroes the counters. After a clear, calculateClearDown packs each column toward row
 * 0 and lists the moves in downs for the view to animate. getGrade and passStage turn the score
 * into stars and the next open stage.
 */
package com.garberix.kxmmx;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game's shared state: the chosen stage and its rule, the board model and the round's counters.
 *
 * A piece code is 0 for an empty cell, else colour + 10 * (kind index - 1): the colour is 1..5
 * (pictures[1..5]) or 6 for the colourless magic piece, the kind is a Daoju index.
 */
public class GameManager {
	/**
	 * Piece kinds; ordinal() is the index the board's switches use.
	 */
	public enum Daoju {
		none, plain, row, column, ice, cross, sameColour, time;

		public int getIndex() {
			return ordinal();
		}
	}

	public static final int MAGIC = 6;
	public static final int MAX_STAGE = 108;

	/** Selection order of the board's pieces; back to zero when a selection ends. */
	public static int selectCount;

	CandyActivity act;
	int stage = 1;
	int gameMode;
	boolean isNext;
	GameRuleManager.Rule rule;

	int rowcount = Constant.slHSize_Tow;
	int colcount = Constant.slHSize_Tow;
	float boxlength;
	int[][] screen;
	List<int[]> downs = new ArrayList<int[]>();

	int targetStep;
	int currentStep;
	int times;
	boolean isTimeMode;
	int OWF_New_targetScore;
	int currentScore;
	int maxScore;
	int animScore;
	int animCountScore;
	boolean passed;

	Random random = new Random();

	public GameManager(CandyActivity act) {
		this.act = act;
	}

	/**
	 * Prepares the round of the chosen stage: its rule, a new board and zeroed counters.
	 */
	public void initData() {
		rule = GameRuleManager.get().getRule(stage);
		targetStep = rule.targetStep;
		times = rule.times;
		isTimeMode = times > 0;
		OWF_New_targetScore = rule.targetScore;
		rowcount = colcount = Constant.getThreeRowcount(stage);
		currentStep = 0;
		currentScore = 0;
		animScore = 0;
		animCountScore = 0;
		passed = false;
		selectCount = 0;
		downs.clear();
		screen = new int[rowcount][colcount];
		for (int i = 0; i < rowcount; i++)
			for (int j = 0; j < colcount; j++)
				screen[i][j] = randomPiece();
	}

	/**
	 * Mostly plain pieces of the stage's colours; now and then a special one. Time pieces only on
	 * time stages.
	 */
	public int randomPiece() {
		// rates is held to 2..5 colours, and with no rule yet all five are used; rates 3 gives
		// colours 1..3.
		int colour = 1 + random.nextInt(Math.max(2, Math.min(5, rule == null ? 5 : rule.rates)));
		// Of 100 draws: 1 magic, 3 row, 3 column, 2 cross, 1 same-colour, 2 ice and 3 time on time
		// stages; the rest, and those 3 elsewhere, are plain.
		int r = random.nextInt(100);
		if (r < 1) return MAGIC;
		if (r < 4) return piece(colour, Daoju.row);
		if (r < 7) return piece(colour, Daoju.column);
		if (r < 9) return piece(colour, Daoju.cross);
		if (r < 10) return piece(colour, Daoju.sameColour);
		if (r < 12) return piece(colour, Daoju.ice);
		if (r < 15 && isTimeMode) return piece(colour, Daoju.time);
		return colour;
	}

	public static int piece(int colour, Daoju kind) {
		// Plain has index 1, so a plain piece is its bare colour; piece(5, row) is 5 + 10 = 15.
		return colour + 10 * (kind.getIndex() - 1);
	}

	public static int colourOf(int piece) {
		return piece % 10;
	}

	public static Daoju kindOf(int piece) {
		// 15 / 10 + 1 = 2 gives row; the magic code 6 decodes as plain.
		return piece == 0 ? Daoju.none : Daoju.values()[piece / 10 + 1];
	}

	/**
	 * Cleared cells are 0 in screen; the pieces above fall toward row 0. Each move is recorded
	 * in downs as {fromRow, fromCol, toRow, toCol}.
	 */
	public void calculateClearDown() {
		downs.clear();
		for (int j = 0; j < colcount; j++) {
			// to is the lowest free row, and the order within a column is kept: {1, 0, 2} becomes
			// {1, 2, 0} with the one move {2, 0, 1, 0}.
			int to = 0;
			for (int i = 0; i < rowcount; i++) {
				if (screen[i][j] == 0) continue;
				if (i != to) {
					screen[to][j] = screen[i][j];
					screen[i][j] = 0;
					downs.add(new int[] { i, j, to, j });
				}
				to++;
			}
		}
	}

	public int getMode() {
		return isTimeMode ? 1 : 0;
	}

	public int getTargetScore() {
		return OWF_New_targetScore;
	}

	/**
	 * Stars: 0 below the target, 1 from it, 2 from one and a half times it, 3 from twice it.
	 */
	public int getGrade() {
		if (currentScore < OWF_New_targetScore) return 0;
		// Compared in integers: with a target of 100, a score of 149 gives 298 < 300, so 1 star,
		// while 150 gives 2.
		if (currentScore * 2 < OWF_New_targetScore * 3) return 1;
		if (currentScore < OWF_New_targetScore * 2) return 2;
		return 3;
	}

	public boolean isLevelNext() {
		return passed;
	}

	/**
	 * Records the pass of this round and opens the next stage.
	 */
	public void passStage(int grade) {
		passed = true;
		if (stage < MAX_STAGE) {
			MyShared.getShared(act).setSouLevel(stage + 1);
		}
	}

	public int getCanBeMaxStage() {
		MyShared shared = MyShared.getShared(act);
		int max = 1;
		// Scans every stage, so the result is the highest open one, or 1 when none is open.
		for (int i = 1; i <= MAX_STAGE; i++) {
			if (shared.getSouLevel(i)) max = i;
		}
		return max;
	}
}
