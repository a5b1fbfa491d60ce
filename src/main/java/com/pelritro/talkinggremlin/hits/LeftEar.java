/*
 * Pairs the left-ear rectangle with one AnimationEarPicking built from the Context. Since
 * getMultiAnimation is not overridden, Hit's default returns this same animation for multi lookups
 * as well.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationEarPicking;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class LeftEar extends Hit {
	RectangleHotspot hotspot;
	PuppetAnimation pickEar;

	public LeftEar(Context c) {
		hotspot = new RectangleHotspot(8, 149, 89, 260);
		pickEar = new AnimationEarPicking(c);
	}

	@Override
	public PuppetAnimation getAnimation() {
		return pickEar;
	}

	@Override
	public IHotspot getHotspot() {
		return hotspot;
	}

}
