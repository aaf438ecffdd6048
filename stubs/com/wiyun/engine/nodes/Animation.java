// Stand-in for the WiYun 2D engine's Animation, not the real library.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Frames (a rect, and the texture it is cut from when it is not the sprite's own) each shown for
 * its duration. Animate plays it; the callback hears every frame change and the end.
 */
public class Animation extends EngineObject {
	public interface IAnimationCallback {
		void onAnimationFrameChanged(int animId, int frame);

		void onAnimationEnded(int animId);
	}

	private static class Frame {
		float duration;
		Texture2D texture;
		WYRect rect;
	}

	private final List<Frame> frames = new ArrayList<>();
	private IAnimationCallback callback;
	private String name;

	public Animation(int id, float delay) {
	}

	public void addFrame(float duration, WYRect... rects) {
		for (WYRect r : rects) {
			addFrame(duration, null, r);
		}
	}

	/** A frame cut from another texture, e.g. an atlas registered with ZwoptexManager. */
	public void addFrame(float duration, Texture2D tex, WYRect rect) {
		Frame f = new Frame();
		f.duration = duration;
		f.texture = tex;
		f.rect = rect;
		frames.add(f);
	}

	public void setCallback(IAnimationCallback cb) {
		callback = cb;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The sum of the frames' durations. */
	public float getDuration() {
		float d = 0;
		for (Frame f : frames) {
			d += f.duration;
		}
		return d;
	}

	/** The frame shown at that time from the start, or -1 when there are no frames. */
	public int frameIndexAt(float time) {
		float end = 0;
		for (int i = 0; i < frames.size(); i++) {
			end += frames.get(i).duration;
			if (time < end) {
				return i;
			}
		}
		return frames.size() - 1;
	}

	/** Shows frame i on the target (a Sprite takes the frame's texture) and reports the change. */
	public void showFrame(Node target, int i) {
		Frame f = frames.get(i);
		if (f.texture != null && target instanceof Sprite) {
			((Sprite) target).setTexture(f.texture);
		}
		if (callback != null) {
			callback.onAnimationFrameChanged(getPointer(), i);
		}
	}

	/** Reports that a run of this animation has ended. */
	public void animationEnded() {
		if (callback != null) {
			callback.onAnimationEnded(getPointer());
		}
	}
}
