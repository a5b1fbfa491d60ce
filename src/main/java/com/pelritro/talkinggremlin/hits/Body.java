/*
 * Ties one rectangular touch region on the puppet to an AnimationBallHit. Both are built once in
 * the constructor from the Context, and the getters hand back those same instances on every call.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationBallHit;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class Body extends Hit {
	PuppetAnimation anim;
	RectangleHotspot hotspot;

	public Body(Context c) {
		// Same rectangle as BodyRubbing, so a touch here can match both.
		hotspot = new RectangleHotspot(129, 296, 181, 347);
		anim = new AnimationBallHit(c);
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
