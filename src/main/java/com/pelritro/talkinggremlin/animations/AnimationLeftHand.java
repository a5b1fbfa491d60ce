/*
 * Supplies a 34-frame left-hand waving image sequence to PuppetAnimation with no sound; audioFiles
 * stays null, so hasAudio reports false and getAudio returns null.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationLeftHand extends PuppetAnimation {

    /**
     * 34 paths: getDurationSeconds rounds 34 up to 45 and returns 3, while
     * getAnimationsForVideo(15) appends 11 default-position entries to reach 45; at 24 fps it
     * would round to 48 and append 14.
     */
    static String[] animation_lefthand = new String[]{
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_0.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_1.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_2.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_3.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_4.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_5.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_6.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_7.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_8.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_9.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_10.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_11.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_12.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_13.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_14.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_15.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_16.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_17.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_18.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_19.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_20.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_21.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_22.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_23.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_24.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_25.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_26.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_27.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_28.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_29.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_30.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_31.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_32.jpg",
            "gremlin/animations/Lefthand-Waving/Lefthand-Waving_33.jpg"
    };

    /**
     * The base constructor calls getAnimations before this body runs, which works because the
     * static array is filled when the class is initialised, before any instance exists.
     */
    public AnimationLeftHand(Context c) {
        super(c);
    }

    @Override
    public String[] getAnimations() {
        // Hands out the static field directly; every instance shares it, so changing an entry
        // changes the frames later instances load and what the padding and duration helpers count.
        return animation_lefthand;
    }
}
