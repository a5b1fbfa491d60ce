/*
 * Binds a small left-foot rectangle to its own AnimationFalls instance, separate from the ones
 * Feet and RightFoot create. Each region owns its animation object for its lifetime.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationFalls;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class LeftFoot extends Hit {
	RectangleHotspot hotspot;
	PuppetAnimation anim;

	public LeftFoot(Context c) {
		hotspot = new RectangleHotspot(106, 377, 145, 396);
		anim = new AnimationFalls(c);
	}

	@Override
	public PuppetAnimation getAnimation() {
		return anim;
	}

	@Override
	public IHotspot getHotspot() {
		return hotspot;
	}

}
