/*
 * Tracks quick repeated hits on the face to choose between a normal hit animation and a blasting
 * punch. The caller bumps the counter with increaseHit, then markCurrentHit stores the current
 * time in one of three slots. shouldSuperHit checks whether the span from the first to the third
 * slot is at most 2000 ms, and initHits restarts the count. isSpecial returns true, which gives
 * callers a reason to ask for getSpecialAnimation.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationBlastingPunch;
import com.pelritro.talkinggremlin.animations.AnimationGetHit;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class Face extends Hit {

	PuppetAnimation anim;
	RectangleHotspot hotspot;
	PuppetAnimation blastingPunch;

	long firstHit, secondHit, thirdHit;
	int numberHits;

	public Face(Context c) {
		hotspot = new RectangleHotspot(90, 180, 220, 281);
		anim = new AnimationGetHit(c);
		blastingPunch = new AnimationBlastingPunch(c);
		initHits();
	}

	public void increaseHit() {
		++numberHits;
	}

	public void initHits() {
		numberHits = 0;
	}

	/**
	 * Call after increaseHit. From the fourth hit on, the slots slide and the oldest time drops
	 * out. With the count at 0, the default branch also runs.
	 */
	public void markCurrentHit() {
		long currentHit = System.currentTimeMillis();

		switch (numberHits) {
		case 1:
			firstHit = currentHit;
			break;
		case 2:
			secondHit = currentHit;
			break;
		case 3:
			thirdHit = currentHit;
			break;
		default:
			firstHit = secondHit;
			secondHit = thirdHit;
			thirdHit = currentHit;
			break;
		}
	}

	public boolean shouldSuperHit() {
		boolean res = false;
		
		// Example: hits at 0, 800 and 1900 ms give 1900 <= 2000, so the punch fires. A third hit
		// at 2100 ms would not fire it.
		if(numberHits >= 3
				&& thirdHit - firstHit <= 2000) {
			res = true;
		}
		
		return res;
	}
	
	@Override
	public boolean isSpecial() {
		return true;
	}

	@Override
	public PuppetAnimation getAnimation() {
		return anim;
	}

	@Override
	public IHotspot getHotspot() {
		return hotspot;
	}

	public PuppetAnimation getSpecialAnimation() {
		return blastingPunch;
	}

}
