// Stand-in for the WiYun 2D engine's TextureManager, not the real library.
package com.wiyun.engine.opengl;

import java.util.HashMap;
import java.util.Map;

import com.wiyun.engine.EngineObject;

/** Keeps one Texture2D per asset path until removeTexture drops it. */
public class TextureManager extends EngineObject {
	private static final TextureManager instance = new TextureManager();

	private final Map<String, Texture2D> textures = new HashMap<>();

	private TextureManager() {
	}

	public static TextureManager getInstance() {
		return instance;
	}

	public void removeTexture(String path) {
		synchronized (textures) {
			textures.remove(path);
		}
	}

	/** The texture at path, loaded on first use. */
	Texture2D get(String path) {
		synchronized (textures) {
			Texture2D t = textures.get(path);
			if (t == null) {
				t = new Texture2D();
				t.setPath(path);
				t.loadTexture();
				textures.put(path, t);
			}
			return t;
		}
	}
}
