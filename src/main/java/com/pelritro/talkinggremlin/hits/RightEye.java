/*
 * Gives the right eye a circular hotspot with AnimationTeeth for single touches and AnimationCries
 * from getMultiAnimation. Apart from the hotspot, it has the same layout as LeftEye.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationCries;
import com.pelritro.talkinggremlin.animations.AnimationTeeth;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.CircularHotspot;
import com.pelritro.talkinggremlin.hotspots.IHotspot;

public class RightEye extends Hit {
	CircularHotspot hotspot;
	PuppetAnimation anim, cries;

	public RightEye(Context c) {
		// Same y value and third argument as LeftEye; only the first value differs, 190 against
		// 109.
		hotspot = new CircularHotspot(190, 228, 30);
		anim = new AnimationTeeth(c);
		cries = new AnimationCries(c);
	}

	@Override
	public PuppetAnimation getAnimation() {
		return anim;
	}

	@Override
	public PuppetAnimation getMultiAnimation() {
		return cries;
	}

	@Override
	public IHotspot getHotspot() {
		return hotspot;
	}

}
