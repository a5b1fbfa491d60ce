/*
 * Supplies a 37-frame image sequence from the Ear-Picking folder to the PuppetAnimation base. Its
 * constructor only forwards the Context and assigns no audioFiles, so that field keeps whatever
 * the superclass gives it. getAnimations returns the one static path array that all instances
 * share.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationEarPicking extends PuppetAnimation
{
	/**
	 * 37 paths, Ear-Picking_0 through _36, held in numeric order so index i is frame _i; a string
	 * sort would misplace _10 right after _1. The final comma is allowed by Java and adds no
	 * element.
	 */
	static String[] animation_earpicking = new String[]{
		"gremlin/animations/Ear-Picking/Ear-Picking_0.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_1.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_2.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_3.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_4.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_5.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_6.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_7.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_8.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_9.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_10.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_11.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_12.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_13.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_14.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_15.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_16.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_17.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_18.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_19.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_20.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_21.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_22.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_23.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_24.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_25.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_26.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_27.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_28.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_29.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_30.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_31.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_32.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_33.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_34.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_35.jpg",
		"gremlin/animations/Ear-Picking/Ear-Picking_36.jpg",
	};


	public AnimationEarPicking(Context c)
	{
		// No audioFiles assignment follows, so this animation keeps the superclass's audioFiles
		// value unchanged.
		super(c);
	}

	@Override
	public String[] getAnimations()
	{

		// Returns the static array itself, so edits by a caller reach every instance.
		return animation_earpicking;
	}
}
