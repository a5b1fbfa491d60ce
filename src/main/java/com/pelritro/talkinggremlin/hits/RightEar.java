/*
 * Binds the right-ear rectangle to AnimationHeadTilt2, whereas LeftEar uses ear picking. The
 * animation is built once, and Hit's getMultiAnimation default also returns it.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationHeadTilt2;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class RightEar extends Hit {
	RectangleHotspot hotspot;
	PuppetAnimation headtilt2;

	public RightEar(Context c) {
		hotspot = new RectangleHotspot(221, 152, 307, 260);
		headtilt2 = new AnimationHeadTilt2(c);
	}

	@Override
	public PuppetAnimation getAnimation() {
		return headtilt2;
	}

	@Override
	public IHotspot getHotspot() {
		return hotspot;
	}

}
