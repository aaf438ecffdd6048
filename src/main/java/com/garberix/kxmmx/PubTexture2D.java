/*
 * Resolves texture keys to file paths through Assets; make builds an auto-released WiYun Texture2D
 * from that path, and unMake removes the same path from the TextureManager cache and then calls
 * its autoRelease.
 */
package com.garberix.kxmmx;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class PubTexture2D extends Texture2D{

	public static Texture2D make(String texture_name) {
		String file = Assets.get(texture_name);
		MyLog.d("", ">>>>>>>>>>>make>>>>>>>>path:" + file + "   name:"
				+ texture_name);
		return Texture2D.make(file).autoRelease();
	}

	public static void unMake(String texture_name) {
		String file = Assets.get(texture_name);

		MyLog.d("", ">>>>>>>>>>unMake>>>>>>>>>path:" + file + "   name:"
				+ texture_name);

		TextureManager.getInstance().removeTexture(file);
		TextureManager.getInstance().autoRelease();
	}

}
