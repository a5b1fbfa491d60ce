/*
 * Base for every touch region. Subclasses supply a hotspot and an animation, while isSpecial
 * returns false and getMultiAnimation reuses getAnimation unless a subclass overrides them.
 */
package com.pelritro.talkinggremlin.hits;

import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.hotspots.IHotspot;

public abstract class Hit {
	public boolean isSpecial() {
		return false;
	}

	public abstract PuppetAnimation getAnimation();

	public abstract IHotspot getHotspot();

	public PuppetAnimation getMultiAnimation() {
		return getAnimation();
	}

	/**
	 * Joins the concrete subclass name with the hotspot's own text.
	 */
	public String toString() {
		String res = "class: " + this.getClass().getName() + " "
				+ getHotspot().toString();
		return res;
	}
}
