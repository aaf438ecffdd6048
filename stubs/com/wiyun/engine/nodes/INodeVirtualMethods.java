// Stand-in for the WiYun 2D engine's INodeVirtualMethods, not the real library.
package com.wiyun.engine.nodes;

/** Called on a node that registered itself with setJavaVirtualMethods. */
public interface INodeVirtualMethods {
	void jOnEnter();

	void jOnExit();

	void jOnEnterTransitionDidFinish();

	void jDraw();
}
