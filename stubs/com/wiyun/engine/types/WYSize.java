// Stand-in for the WiYun 2D engine's WYSize, not the real library.
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;
}
