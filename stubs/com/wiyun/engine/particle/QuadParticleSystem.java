// Stand-in for the WiYun 2D engine's QuadParticleSystem, not the real library.
package com.wiyun.engine.particle;

/** The emitter ParticleLoader makes. */
public class QuadParticleSystem extends ParticleSystem {

	QuadParticleSystem() {
	}
}
