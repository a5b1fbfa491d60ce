/*
 * Supplies a short 5-frame image sequence, Eye-Blinking_0 to _4, to the PuppetAnimation base. No
 * audioFiles are assigned, so the superclass value stands.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationEyeBlinking extends PuppetAnimation
{
	static String[] animation_eyeblinking = new String[]{
		"gremlin/animations/Eye-Blinking/Eye-Blinking_0.jpg",
		"gremlin/animations/Eye-Blinking/Eye-Blinking_1.jpg",
		"gremlin/animations/Eye-Blinking/Eye-Blinking_2.jpg",
		"gremlin/animations/Eye-Blinking/Eye-Blinking_3.jpg",
		"gremlin/animations/Eye-Blinking/Eye-Blinking_4.jpg",
	};


	public AnimationEyeBlinking(Context c)
	{
		super(c);
	}

	@Override
	public String[] getAnimations()
	{

		return animation_eyeblinking;
	}
}
