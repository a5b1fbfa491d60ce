/*
 * Pairs a 41-frame image sequence with a single sound name for the PuppetAnimation base. The
 * constructor passes the Context to the superclass before overwriting the inherited audioFiles
 * field. getAnimations hands back the shared static path array rather than a per-instance one.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationBlastingPunch extends PuppetAnimation
{
	/**
	 * 41 paths, Blasting-Punch_0 through _40, in numeric order so the array index equals the frame
	 * number. The comma after the last entry is legal Java and adds no empty element, so the
	 * length stays 41.
	 */
	static String[] animation_blastingpunch = new String[]{
		"gremlin/animations/Blasting-Punch/Blasting-Punch_0.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_1.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_2.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_3.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_4.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_5.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_6.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_7.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_8.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_9.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_10.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_11.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_12.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_13.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_14.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_15.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_16.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_17.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_18.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_19.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_20.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_21.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_22.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_23.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_24.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_25.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_26.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_27.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_28.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_29.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_30.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_31.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_32.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_33.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_34.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_35.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_36.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_37.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_38.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_39.jpg",
		"gremlin/animations/Blasting-Punch/Blasting-Punch_40.jpg",
	};


	public AnimationBlastingPunch(Context c)
	{
		super(c);
		// Java reaches this assignment only once super(c) has finished, so whatever audioFiles the
		// superclass constructor left is discarded. The one-element array holds only this name.
		audioFiles = new String[]{"explosiontimed.wav"};
	}

	@Override
	public String[] getAnimations()
	{

		// Returns the static array itself, so a caller that writes into it changes the frames seen
		// by every AnimationBlastingPunch instance.
		return animation_blastingpunch;
	}
}
