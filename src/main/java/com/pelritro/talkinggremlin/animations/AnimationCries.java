/*
 * Supplies a 32-frame image sequence from the Cries folder and one sound name to the
 * PuppetAnimation base. The constructor sets the inherited audioFiles after super(c), and
 * getAnimations returns the shared static array.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationCries extends PuppetAnimation
{
	/**
	 * Indices 0 to 31 match the _0 to _31 suffixes, and the trailing comma adds no element, so the
	 * length is 32.
	 */
	static String[] animation_cries = new String[]{
		"gremlin/animations/Cries/Cries_0.jpg",
		"gremlin/animations/Cries/Cries_1.jpg",
		"gremlin/animations/Cries/Cries_2.jpg",
		"gremlin/animations/Cries/Cries_3.jpg",
		"gremlin/animations/Cries/Cries_4.jpg",
		"gremlin/animations/Cries/Cries_5.jpg",
		"gremlin/animations/Cries/Cries_6.jpg",
		"gremlin/animations/Cries/Cries_7.jpg",
		"gremlin/animations/Cries/Cries_8.jpg",
		"gremlin/animations/Cries/Cries_9.jpg",
		"gremlin/animations/Cries/Cries_10.jpg",
		"gremlin/animations/Cries/Cries_11.jpg",
		"gremlin/animations/Cries/Cries_12.jpg",
		"gremlin/animations/Cries/Cries_13.jpg",
		"gremlin/animations/Cries/Cries_14.jpg",
		"gremlin/animations/Cries/Cries_15.jpg",
		"gremlin/animations/Cries/Cries_16.jpg",
		"gremlin/animations/Cries/Cries_17.jpg",
		"gremlin/animations/Cries/Cries_18.jpg",
		"gremlin/animations/Cries/Cries_19.jpg",
		"gremlin/animations/Cries/Cries_20.jpg",
		"gremlin/animations/Cries/Cries_21.jpg",
		"gremlin/animations/Cries/Cries_22.jpg",
		"gremlin/animations/Cries/Cries_23.jpg",
		"gremlin/animations/Cries/Cries_24.jpg",
		"gremlin/animations/Cries/Cries_25.jpg",
		"gremlin/animations/Cries/Cries_26.jpg",
		"gremlin/animations/Cries/Cries_27.jpg",
		"gremlin/animations/Cries/Cries_28.jpg",
		"gremlin/animations/Cries/Cries_29.jpg",
		"gremlin/animations/Cries/Cries_30.jpg",
		"gremlin/animations/Cries/Cries_31.jpg",
	};


	public AnimationCries(Context c)
	{
		super(c);
		// Assigned after super(c), so it overrides any audioFiles value set by the superclass
		// constructor.
		audioFiles = new String[]{"cry.wav"};
	}

	@Override
	public String[] getAnimations()
	{

		// The same array object is returned for all instances, not a copy.
		return animation_cries;
	}
}
