/*
 * Loads a particle file onto one parent at a fixed z, always with the menu particle texture
 * whatever the file; the returned system stays attached until the caller removes it.
 */
package com.garberix.kxmmx;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

/**
 * Loads particles into one node, at the z given here; the caller removes them.
 */
public class PubParticleManager {
	Node parent;
	int z;

	public PubParticleManager(Node parent, int z) {
		this.parent = parent;
		this.z = z;
	}

	public ParticleSystem particleLoad(float x, float y, String raw) {
		QuadParticleSystem p = ParticleLoader.load(raw);
		p.setTexture(PubTexture2D.make(PubTextureManager.particle_menu));
		p.setPosition(x, y);
		parent.addChild(p, z);
		p.autoRelease(true);
		return p;
	}
}
