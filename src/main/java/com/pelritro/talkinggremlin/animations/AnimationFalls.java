/*
 * Supplies a 37-frame image sequence from the Falls-After-Being-Hit folder and one sound name to
 * the PuppetAnimation base. Construction first runs the superclass constructor with the Context,
 * then overwrites the inherited audioFiles field. getAnimations returns the static path array that
 * every instance shares.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationFalls extends PuppetAnimation
{
	/**
	 * 37 paths with suffixes _0 to _36 in numeric order, so getAnimations()[i] ends in _i; for
	 * example, index 36 is the last frame. The trailing comma is valid Java and leaves the length
	 * at 37. The array is static and not final, so the whole class uses one array.
	 */
	static String[] animation_falls = new String[]{
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_0.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_1.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_2.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_3.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_4.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_5.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_6.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_7.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_8.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_9.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_10.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_11.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_12.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_13.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_14.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_15.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_16.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_17.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_18.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_19.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_20.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_21.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_22.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_23.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_24.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_25.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_26.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_27.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_28.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_29.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_30.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_31.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_32.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_33.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_34.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_35.jpg",
		"gremlin/animations/Falls-After-Being-Hit/Falls-After-Being-Hit_36.jpg",
	};


	public AnimationFalls(Context c)
	{
		super(c);
		// Java requires super(c) to come first, so any audioFiles value the superclass constructor
		// assigned is replaced here, and the superclass constructor itself never sees this
		// one-element array.
		audioFiles = new String[]{"fall.wav"};
	}

	@Override
	public String[] getAnimations()
	{

		// Hands out the shared array rather than a copy, so a caller that changes an entry changes
		// it for every AnimationFalls.
		return animation_falls;
	}
}
