/*
 * Detects a rubbing gesture over the same rectangle Body uses. Callers feed move coordinates into
 * increaseMoves, ask shouldAnimate once three moves have arrived, and call resetMoves to start a
 * new gesture. A successful shouldAnimate stamps lastHit, which lastHitMoreThanXMilisecondsAgo
 * compares against a 500 ms gap.
 */
package com.pelritro.talkinggremlin.hits;

import android.content.Context;

import com.pelritro.talkinggremlin.animations.AnimationBallHit;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;
import com.pelritro.talkinggremlin.hotspots.RectangleHotspot;

public class BodyRubbing extends Hit {
	PuppetAnimation anim;
	RectangleHotspot hotspot;
	int nMoves;
	int x1, x2, y1, y2;
	long lastHit = 0;

	public BodyRubbing(Context c) {
		hotspot = new RectangleHotspot(129, 296, 181, 347);
		anim = new AnimationBallHit(c);
		nMoves = 0;
		x1 = y1 = x2 = y2 = 0;
	}

	@Override
	public PuppetAnimation getAnimation() {
		return anim;
	}

	@Override
	public IHotspot getHotspot() {
		return hotspot;
	}

	/**
	 * Only the first and third moves are stored. Every other move only bumps the counter, so after
	 * a fourth move shouldAnimate stays false until resetMoves.
	 */
	public void increaseMoves(int x, int y) {
		nMoves++;
		if (nMoves == 1) {
			x1 = x;
			y1 = y;
		} else if (nMoves == 3) {
			x2 = x;
			y2 = y;
		}
	}

	public double distance() {
		return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	}

	public void resetMoves() {
		nMoves = x1 = y1 = x2 = y2 = 0;
	}

	/**
	 * lastHit starts at 0, so this returns true until the first successful shouldAnimate.
	 */
	public boolean lastHitMoreThanXMilisecondsAgo() {
		long current = System.currentTimeMillis();
		if (current - lastHit >= 500) {
			return true;
		} else
			return false;
	}

	public boolean shouldAnimate() {
		boolean res = false;

		// Example: a first move at (10,10) and a third at (12,12) give a distance of about 2.83,
		// which passes the 2.5 threshold.
		if (nMoves == 3 && distance() >= 2.5) {
			res = true;
			lastHit = System.currentTimeMillis();
		}

		return res;
	}

	public boolean isIn(int _x, int _y) {
		return hotspot.isIn(_x, _y);
	}
}
