// Stand-in for the WiYun 2D engine's ParticleLoader, not the real library.
package com.wiyun.engine.particle;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.wiyun.engine.nodes.Director;

/** Reads a particle plist from the assets; only its duration is used. */
public class ParticleLoader {
	private static final Pattern DURATION = Pattern.compile("<key>duration</key>\\s*<(?:real|integer)>([^<]*)<");

	public static QuadParticleSystem load(String path) {
		String xml;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("particle file not found: " + path, e);
		}
		QuadParticleSystem p = new QuadParticleSystem();
		Matcher m = DURATION.matcher(xml);
		if (m.find()) {
			p.setDuration(Float.parseFloat(m.group(1).trim()));
		}
		return p;
	}
}
