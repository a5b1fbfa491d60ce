/*
 * Binds a rectangle for both feet to an AnimationFalls, the same animation class LeftFoot and
 * RightFoot use. Both objects are created once in the constructor and returned unchanged.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationFalls;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class Feet extends Hit {
	PuppetAnimation anim;
	RectangleHotspot hotspot;

	public Feet(Context c) {
		hotspot = new RectangleHotspot(106, 366, 196, 417);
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
