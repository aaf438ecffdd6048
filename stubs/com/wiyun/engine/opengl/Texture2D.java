// Stand-in for the WiYun 2D engine's Texture2D, not the real library.
package com.wiyun.engine.opengl;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.nodes.Director;

/**
 * A PNG in the app's assets. Only its size is read (from the IHDR header); nothing is decoded.
 * make fails with the path in its message when the file is missing. Textures are shared by path
 * through TextureManager.
 */
public class Texture2D extends EngineObject {
	private String path;
	private int width, height;
	private boolean loaded;

	public Texture2D() {
	}

	public static Texture2D make(String path) {
		return TextureManager.getInstance().get(path);
	}

	/** Reads the PNG's size, if not read yet. */
	public void loadTexture() {
		if (loaded || path == null) {
			return;
		}
		Context c = Director.getInstance().getContext();
		if (c == null) {
			throw new IllegalStateException("no engine context to load texture " + path);
		}
		try (InputStream in = c.getAssets().open(path)) {
			DataInputStream d = new DataInputStream(in);
			byte[] header = new byte[16];
			d.readFully(header);
			if ((header[0] & 0xff) != 0x89 || header[1] != 'P' || header[12] != 'I' || header[15] != 'R') {
				throw new RuntimeException("texture is not a PNG: " + path);
			}
			width = d.readInt();
			height = d.readInt();
			loaded = true;
		} catch (IOException e) {
			throw new RuntimeException("texture not found: " + path, e);
		}
	}

	void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public Texture2D autoRelease() {
		return this;
	}
}
