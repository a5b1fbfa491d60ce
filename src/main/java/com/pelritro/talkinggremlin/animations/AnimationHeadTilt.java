/*
 * Supplies the Head-Tilt image sequence to the PuppetAnimation base. Its entries run in numeric
 * suffix order, so index i is frame _i, where a string sort would put _10 right after _1, and the
 * comma after the last path adds no element. The constructor only forwards the Context and sets no
 * audioFiles. getAnimations returns the static path array shared by all instances.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationHeadTilt extends PuppetAnimation
{
	/**
	 * 36 paths, Head-Tilt_0 through Head-Tilt_35.
	 */
	static String[] animation_headtilt = new String[]{"gremlin/animations/Head-Tilt/Head-Tilt_0.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_1.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_2.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_3.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_4.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_5.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_6.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_7.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_8.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_9.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_10.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_11.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_12.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_13.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_14.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_15.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_16.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_17.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_18.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_19.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_20.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_21.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_22.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_23.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_24.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_25.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_26.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_27.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_28.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_29.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_30.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_31.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_32.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_33.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_34.jpg",
		"gremlin/animations/Head-Tilt/Head-Tilt_35.jpg",
	};


	public AnimationHeadTilt(Context c)
	{
		// No audioFiles assignment follows, so that field stays as the superclass constructor
		// leaves it.
		super(c);
	}

	@Override
	public String[] getAnimations()
	{

		// Returns the static array itself, not a copy, so a caller writing into it alters the
		// frames for every AnimationHeadTilt.
		return animation_headtilt;
	}
}
