/*
 * Binds the left-hand rectangle to an AnimationRightHand created from the Context. RightHand is
 * paired the other way round, with AnimationLeftHand, and both objects are built once here.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationRightHand;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class LeftHand extends Hit {
	RectangleHotspot hotspot;
	PuppetAnimation anim;

	public LeftHand(Context c) {
		hotspot = new RectangleHotspot(73, 328, 116, 373);
		anim = new AnimationRightHand(c);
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
