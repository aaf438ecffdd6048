/*
 * Gives every screen its scale factors, node builders, particle effects, delayed removals and the
 * scene moves between screens. Builders centre each node on a rect given in window pixels and add
 * it to its parent before autoRelease, so callers keep only a reference. Delayed removals go
 * through the engine's scheduler with a TargetSelector, whose method string must match a ts_
 * method here exactly. Every screen gets the one GameManager, whose activity posts toasts to the
 * UI thread.
 */
package com.garberix.kxmmx;

import android.content.Context;
import android.widget.Toast;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.QuadParticleSystem;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * Base of the game's screens. Layouts are written for a 480x800 portrait design and scaled by fw
 * and fh; y is measured up from the bottom. The of_create_ helpers size an item to its rect,
 * centre it there and add it to the parent, or to this layer at z.
 */
public class PubLayer extends Layer {
	WYSize ws;
	float fw;
	float fh;
	GameManager g;
	int ii_tag = 10000;

	public PubLayer(GameManager gm) {
		g = gm;
		ws = Director.getInstance().getWindowSize();
		// A 720x1280 window gives fw 1.5 and fh 1.6.
		fw = ws.width / 480f;
		fh = ws.height / 800f;
	}

	public Sprite of_create_label_sprite(WYRect r, Texture2D tex) {
		return of_create_label_sprite(this, r, tex, 0);
	}

	public Sprite of_create_label_sprite(WYRect r, Texture2D tex, int z) {
		return of_create_label_sprite(this, r, tex, z);
	}

	public Sprite of_create_label_sprite(Node parent, WYRect r, Texture2D tex) {
		return of_create_label_sprite(parent, r, tex, 0);
	}

	Sprite of_create_label_sprite(Node parent, WYRect r, Texture2D tex, int z) {
		Sprite s = Sprite.make(tex);
		s.setContentSize(r.size.width, r.size.height);
		s.setAutoFit(true);
		s.setPosition(r.midX(), r.midY());
		parent.addChild(s, z);
		s.autoRelease();
		return s;
	}

	public Button of_create_button(WYRect r, Texture2D tex, TargetSelector ts) {
		return of_create_button(this, r, tex, ts);
	}

	public Button of_create_button(Node parent, WYRect r, Texture2D tex, TargetSelector ts) {
		Sprite normal = Sprite.make(tex);
		Sprite selected = Sprite.make(tex);
		normal.setContentSize(r.size.width, r.size.height);
		normal.setAutoFit(true);
		selected.setContentSize(r.size.width, r.size.height);
		selected.setAutoFit(true);
		// Only the pressed image is enlarged, by 10 percent, as the press feedback.
		selected.setScale(1.1f);
		Button b = Button.make(normal, selected, null, null, ts);
		b.setContentSize(r.size.width, r.size.height);
		b.setPosition(r.midX(), r.midY());
		parent.addChild(b);
		b.autoRelease();
		return b;
	}

	public Label of_create_label(Node parent, WYRect r, String text) {
		// The default font grows with the window width: 21 at fw 1.5.
		return of_create_label(parent, r, 14 * fw, text);
	}

	public Label of_create_label(Node parent, WYRect r, float fontSize, String text) {
		Label l = Label.make(text);
		l.setFontSize(fontSize);
		l.setContentSize(r.size.width, r.size.height);
		l.setPosition(r.midX(), r.midY());
		parent.addChild(l);
		l.autoRelease();
		return l;
	}

	public AtlasLabel of_create_atlasLabel(Node parent, WYRect r, String text, Texture2D tex, CharMap map) {
		return of_create_atlasLabel(parent, r, text, tex, map, 0);
	}

	public AtlasLabel of_create_atlasLabel(Node parent, WYRect r, String text, Texture2D tex, CharMap map, int z) {
		// Unlike the other builders, no size is set here, so the text and its glyphs decide it.
		AtlasLabel l = AtlasLabel.make(text, tex, map);
		l.setPosition(r.midX(), r.midY());
		parent.addChild(l, z);
		l.autoRelease();
		return l;
	}

	/**
	 * Moves between the screens, as a scene stack: 1 map over the main menu, 2 board over the map,
	 * 3 back to the map, 4 back to the main menu, 5 and 7 help from the menu or the map, 6 leave
	 * help, 8 the board in place of help.
	 */
	public void toLayer(float dt, int code) {
		// The dt parameter lets a TargetSelector schedule this call; pushes keep the screen below,
		// so a pop returns to it.
		Director d = Director.getInstance();
		switch (code) {
		case 1:
			d.pushScene(scene(new GameStage(g)));
			break;
		case 2:
			d.pushScene(scene(new GameView(g)));
			break;
		case 3:
		case 4:
			d.popScene();
			break;
		case 5:
			// Help textures load before the help screen is built and unload only after its scene
			// is popped.
			PubTextureManager.get().loadHelp();
			d.pushScene(scene(new GameHelp(g, true)));
			break;
		case 6:
			d.popScene();
			PubTextureManager.get().unLoadHelp();
			break;
		case 7:
			PubTextureManager.get().loadHelp();
			d.pushScene(scene(new GameHelp(g, false)));
			break;
		case 8:
			// Replacing instead of pushing drops help from the stack, so leaving the board returns
			// to the screen beneath help.
			d.replaceScene(scene(new GameView(g)));
			break;
		}
	}

	/**
	 * Each screen runs as the only child of a new scene.
	 */
	static Scene scene(Node layer) {
		Scene s = Scene.make();
		s.addChild(layer);
		s.autoRelease(true);
		return s;
	}

	public float getWHRatio() {
		return ws.width / ws.height;
	}

	public float DP(float v) {
		// Scales by the width factor alone, as the dialogs do for both of their sides.
		return v * fw;
	}

	/**
	 * Frames are named by pattern with 1..count and looked up in the registered atlases.
	 */
	public Animation getAnimforFrame(int count, String pattern, float delay) {
		Animation anim = new Animation(0, delay);
		for (int i = 1; i <= count; i++) {
			// The pattern takes the frame number, so a%d with count 3 names a1, a2 and a3; those
			// frames must already be in a registered atlas.
			String name = String.format(pattern, i);
			anim.addFrame(delay, ZwoptexManager.getFrameTexture(name), ZwoptexManager.getFrameRect(name));
		}
		return anim;
	}

	/**
	 * Adds n looping sparkles spread across the upper part of the screen.
	 */
	public void of_play_particle_starlight(int n) {
		for (int i = 0; i < n; i++) {
			QuadParticleSystem p = ParticleLoader.load(Assets.getRaw("particle_menu"));
			p.setTexture(PubTexture2D.make(PubTextureManager.particle_menu));
			p.setDuration(-1);
			// With n 3 the sparkles sit at a quarter, a half and three quarters of the width,
			// three quarters of the way up.
			p.setPosition(ws.width * (i + 1) / (n + 1), ws.height * 0.75f);
			addChild(p, 1);
			p.autoRelease(true);
		}
	}

	/**
	 * A one-shot explosion at p that removes itself; the caller adds it.
	 */
	public Node of_get_particle_explorsion(int kind, WYPoint p) {
		QuadParticleSystem ps = ParticleLoader.load(Assets.getRaw("bomb5"));
		ps.setTexture(PubTexture2D.make(PubTextureManager.particle_texture));
		ps.setPosition(p.x, p.y);
		ps.setAutoRemoveOnFinish(true);
		ps.autoRelease(true);
		return ps;
	}

	/**
	 * Posted to the activity's UI thread, so engine callbacks may call it.
	 */
	public void showToast(final Context c, final int resId, final Object... args) {
		g.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The Toast is made on the UI thread, and the string resource is formatted with
				// args.
				Toast.makeText(c, c.getString(resId, args), Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * A 430x400 dialog centred on this layer above the backdrop; the caller lays out its content.
	 */
	public Sprite showBuyDialog() {
		return of_create_label_sprite(dialogRect(), PubTexture2D.make(PubTextureManager.dialog_bg), 6);
	}

	public Sprite showBuyStarDialog() {
		return of_create_label_sprite(dialogRect(), PubTexture2D.make(PubTextureManager.buy_Gamestars), 6);
	}

	WYRect dialogRect() {
		// Both sides scale by fw to keep the dialog's shape: at fw 1.5 on 720x1280 it is 645x600
		// with its corner at (37.5, 340).
		return WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height - 400 * fw) * 0.5f, 430 * fw, 400 * fw);
	}

	/**
	 * Debug print of the board's clear: the free memory of the running VM.
	 */
	public void showFree() {
		System.out.println(">> showFree()   free memory = " + Runtime.getRuntime().freeMemory());
	}

	public int get_tag() {
		// Pre-increment, so the first tag handed out is 10001 and each later call gives a new one
		// in this layer.
		return ++ii_tag;
	}

	public void removeByTime(float t, int tag) {
		// The signature string must match ts_removeChildByTag exactly; the int in the argument
		// array carries the tag through the delay.
		scheduleOnce(new TargetSelector(this, "ts_removeChildByTag(float,int)", new Object[] { 0f, tag }), t);
	}

	public void ts_removeChildByTag(float dt, int tag) {
		removeChild(tag, true);
	}

	/**
	 * nodePointer is a node's handle, turned back into a node by Node.from when the delay ends.
	 */
	public void removeByTimeSprite(float t, int nodePointer) {
		scheduleOnce(new TargetSelector(this, "ts_removeSprite(float,int)", new Object[] { 0f, nodePointer }), t);
	}

	public void ts_removeSprite(float dt, int nodePointer) {
		Node n = Node.from(nodePointer);
		// A node that is already off its parent, or not found, is left alone.
		if (n != null && n.getParent() != null) {
			n.getParent().removeChild(n, true);
		}
	}

	public void buttonDownImitate(Node n) {
		// Grows 20 percent over 0.1 s, then the reverse shrinks it back, so the node ends at its
		// starting scale.
		IntervalAction s1 = ScaleBy.make(0.1f, 1.2f).autoRelease();
		IntervalAction s2 = s1.reverse().autoRelease();
		n.runAction(Sequence.make(s1, s2).autoRelease());
	}
}
