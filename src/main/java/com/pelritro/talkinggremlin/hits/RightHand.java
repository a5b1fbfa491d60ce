/*
 * Binds the right-hand rectangle to an AnimationLeftHand created from the Context, the reverse of
 * LeftHand's pairing. Hit's default makes getMultiAnimation return this same animation.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationLeftHand;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class RightHand extends Hit {

	RectangleHotspot hotspot;
	PuppetAnimation anim;

	public RightHand(Context c) {
		hotspot = new RectangleHotspot(183, 332, 232, 396);
		anim = new AnimationLeftHand(c);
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
