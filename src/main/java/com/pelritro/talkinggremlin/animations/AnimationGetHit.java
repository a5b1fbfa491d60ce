/*
 * Supplies an 8-frame image sequence, Get-Hit_0 to _7, to the PuppetAnimation base and, after
 * super(c), replaces audioFiles with six sound names.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationGetHit extends PuppetAnimation
{
	static String[] animation_gethit = new String[]{"gremlin/animations/Get-Hit/Get-Hit_0.jpg",
		"gremlin/animations/Get-Hit/Get-Hit_1.jpg",
		"gremlin/animations/Get-Hit/Get-Hit_2.jpg",
		"gremlin/animations/Get-Hit/Get-Hit_3.jpg",
		"gremlin/animations/Get-Hit/Get-Hit_4.jpg",
		"gremlin/animations/Get-Hit/Get-Hit_5.jpg",
		"gremlin/animations/Get-Hit/Get-Hit_6.jpg",
		"gremlin/animations/Get-Hit/Get-Hit_7.jpg"};


	public AnimationGetHit(Context c)
	{
		super(c);
		// Six bare names: three slap files followed by three punch files.
		audioFiles = new String[]{"slap1.wav", "slap2.wav", "slap3.wav", "punch1.wav", "punch2.wav", "punch3.wav"};
	}

	@Override
	public String[] getAnimations()
	{

		return animation_gethit;
	}
}
