/*
 * Supplies a 36-frame right-hand flexing image sequence to PuppetAnimation without audio, so
 * hasAudio is false for it.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationRightHand extends PuppetAnimation {

    /**
     * 36 paths: getDurationSeconds rounds 36 up to 45 and returns 3 seconds;
     * getAnimationsForVideo(15) appends 9 default-position frames, and at 12 fps none would be
     * added since 36 is already a multiple of 12.
     */
    static String[] animation_righthand = new String[]{
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_0.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_1.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_2.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_3.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_4.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_5.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_6.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_7.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_8.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_9.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_10.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_11.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_12.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_13.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_14.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_15.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_16.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_17.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_18.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_19.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_20.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_21.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_22.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_23.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_24.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_25.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_26.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_27.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_28.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_29.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_30.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_31.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_32.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_33.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_34.jpg",
            "gremlin/animations/Righthand-Flexing/Righthand-Flexing_35.jpg"
    };

    /**
     * getAnimations is called from the base constructor before this body runs; it still returns
     * the full list because the static array is set up at class initialisation, so one MyImage is
     * built per path.
     */
    public AnimationRightHand(Context c) {
        super(c);
    }

    @Override
    public String[] getAnimations() {
        // Returns the shared static array, not a copy; getNextFrame uses the images built from it,
        // so its length decides when isFinished turns true, after the 36th frame.
        return animation_righthand;
    }
}
