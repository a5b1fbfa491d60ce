/*
 * Supplies a fixed 49-frame image sequence and two sound names to the PuppetAnimation base. The
 * constructor hands the Context up and then replaces the inherited audioFiles field. getAnimations
 * returns the same static path array to every caller and every instance.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationBallHit extends PuppetAnimation
{
	/**
	 * Index i holds the path ending in _i, from 0 to 48, so the order is numeric: frame 10 sits
	 * after frame 9, not after frame 1 as a string sort would place it. The array is static and
	 * not final, so all instances share it, and it can be reassigned or edited in place.
	 */
	static String[] animation_ballhit = new String[]{
		"gremlin/animations/Ball-Hit/Ball-Hit_0.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_1.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_2.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_3.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_4.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_5.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_6.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_7.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_8.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_9.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_10.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_11.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_12.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_13.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_14.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_15.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_16.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_17.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_18.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_19.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_20.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_21.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_22.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_23.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_24.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_25.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_26.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_27.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_28.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_29.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_30.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_31.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_32.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_33.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_34.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_35.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_36.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_37.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_38.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_39.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_40.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_41.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_42.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_43.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_44.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_45.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_46.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_47.jpg",
		"gremlin/animations/Ball-Hit/Ball-Hit_48.jpg"
	};


	public AnimationBallHit(Context c)
	{
		super(c);
		// Java runs this only after super(c) returns, so it replaces any audioFiles value the
		// superclass constructor set. The entries are bare file names, unlike the folder-qualified
		// frame paths.
		audioFiles = new String[]{"punchow.wav", "punchow2.wav"};
	}

	@Override
	public String[] getAnimations()
	{

		// Returns the shared static array itself, not a per-instance copy.
		return animation_ballhit;
	}
}
