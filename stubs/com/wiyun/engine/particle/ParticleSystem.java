// Stand-in for the WiYun 2D engine's ParticleSystem, not the real library.
package com.wiyun.engine.particle;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * An emitter that draws nothing. It runs for its duration (-1: until removed) while in the running
 * scene; with setAutoRemoveOnFinish(true) it then removes itself from its parent.
 */
public class ParticleSystem extends Node {
	private float duration = -1;
	private boolean autoRemove;

	/** Counts the emitter's running time. */
	private static class Life extends Action {
		private float elapsed;

		@Override
		public void step(float dt) {
			ParticleSystem p = (ParticleSystem) target;
			elapsed += dt;
			if (p.duration >= 0 && elapsed >= p.duration) {
				finish();
				if (p.autoRemove && p.getParent() != null) {
					p.getParent().removeChild(p, true);
				}
			}
		}
	}

	protected ParticleSystem() {
		runAction(new Life());
	}

	public void setDuration(float d) {
		duration = d;
	}

	public void setAutoRemoveOnFinish(boolean b) {
		autoRemove = b;
	}

	public void setTexture(Texture2D t) {
		texture = t;
	}

	/**
	 * Both colour setters have empty bodies here; the engine's emitter uses them as start and end
	 * colours with their variances.
	 */
	public void setStartColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
	}
}
