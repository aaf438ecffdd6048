/*
 * Maps a bare name to an asset path by a fixed folder and extension, so bg becomes images/bg.png;
 * nothing checks that the file exists.
 */
package com.garberix.kxmmx;

/**
 * Resolves the game's texture and data names to the asset paths that the engine loaders read.
 * The same name always gives the same path, so PubTexture2D.unMake removes what make loaded.
 */
public class Assets {

	public static String get(String name) {
		return "images/" + name + ".png";
	}

	/**
	 * Atlas and particle data, read by ZwoptexManager and ParticleLoader.
	 */
	public static String getRaw(String name) {
		return "data/" + name + ".plist";
	}
}
