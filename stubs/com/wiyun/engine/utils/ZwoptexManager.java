// Stand-in for the WiYun 2D engine's ZwoptexManager, not the real library.
package com.wiyun.engine.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Sprite sheets: a plist in the assets names each frame and its rect in the sheet's texture
 * (image coordinates, kept as written). Frames are found by name across all added sheets.
 */
public class ZwoptexManager {
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\s*\\{\\{([^}]*)\\},\\{([^}]*)\\}\\}\\s*</string>");
	private static final Map<String, WYRect> rects = new HashMap<>();
	private static final Map<String, Texture2D> textures = new HashMap<>();

	public static void addZwoptex(String name, String path, boolean b, Texture2D tex) {
		String xml;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("atlas file not found: " + path, e);
		}
		Matcher m = FRAME.matcher(xml);
		synchronized (rects) {
			while (m.find()) {
				String[] o = m.group(2).split(","), s = m.group(3).split(",");
				rects.put(m.group(1), WYRect.make(Float.parseFloat(o[0].trim()), Float.parseFloat(o[1].trim()),
						Float.parseFloat(s[0].trim()), Float.parseFloat(s[1].trim())));
				textures.put(m.group(1), tex);
			}
		}
	}

	/** The frame's rect in its sheet; an unknown frame name fails. */
	public static WYRect getFrameRect(String frameName) {
		synchronized (rects) {
			WYRect r = rects.get(frameName);
			if (r == null) {
				throw new IllegalArgumentException("no atlas frame " + frameName);
			}
			return r;
		}
	}

	/** The texture of the frame's sheet; an unknown frame name fails. */
	public static Texture2D getFrameTexture(String frameName) {
		synchronized (rects) {
			Texture2D t = textures.get(frameName);
			if (t == null) {
				throw new IllegalArgumentException("no atlas frame " + frameName);
			}
			return t;
		}
	}
}
