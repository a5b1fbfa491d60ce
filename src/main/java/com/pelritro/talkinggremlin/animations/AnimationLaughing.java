/*
 * Supplies a 28-frame laughing image sequence and two candidate sound files, one of which getAudio
 * picks at random on each call.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationLaughing extends PuppetAnimation {

    /**
     * 28 paths: getDurationSeconds rounds up to 30 and reports 2 seconds, and
     * getAnimationsForVideo(15) pads with 2 default-position frames.
     */
    static String[] animation_laughing = new String[]{
            "gremlin/animations/Laughing/Laughing_0.jpg",
            "gremlin/animations/Laughing/Laughing_1.jpg",
            "gremlin/animations/Laughing/Laughing_2.jpg",
            "gremlin/animations/Laughing/Laughing_3.jpg",
            "gremlin/animations/Laughing/Laughing_4.jpg",
            "gremlin/animations/Laughing/Laughing_5.jpg",
            "gremlin/animations/Laughing/Laughing_6.jpg",
            "gremlin/animations/Laughing/Laughing_7.jpg",
            "gremlin/animations/Laughing/Laughing_8.jpg",
            "gremlin/animations/Laughing/Laughing_9.jpg",
            "gremlin/animations/Laughing/Laughing_10.jpg",
            "gremlin/animations/Laughing/Laughing_11.jpg",
            "gremlin/animations/Laughing/Laughing_12.jpg",
            "gremlin/animations/Laughing/Laughing_13.jpg",
            "gremlin/animations/Laughing/Laughing_14.jpg",
            "gremlin/animations/Laughing/Laughing_15.jpg",
            "gremlin/animations/Laughing/Laughing_16.jpg",
            "gremlin/animations/Laughing/Laughing_17.jpg",
            "gremlin/animations/Laughing/Laughing_18.jpg",
            "gremlin/animations/Laughing/Laughing_19.jpg",
            "gremlin/animations/Laughing/Laughing_20.jpg",
            "gremlin/animations/Laughing/Laughing_21.jpg",
            "gremlin/animations/Laughing/Laughing_22.jpg",
            "gremlin/animations/Laughing/Laughing_23.jpg",
            "gremlin/animations/Laughing/Laughing_24.jpg",
            "gremlin/animations/Laughing/Laughing_25.jpg",
            "gremlin/animations/Laughing/Laughing_26.jpg",
            "gremlin/animations/Laughing/Laughing_27.jpg"
    };

    public AnimationLaughing(Context c) {
        super(c);
        // Assigned after super(c), so audioFiles is still null while the base constructor runs;
        // that constructor reads only getAnimations, so the frame list is unaffected. With two
        // names, getAudio uses Random.nextInt(2) and may return either one on each call.
        audioFiles = new String[]{"laugh1.wav","laugh2.wav"};
    }

    @Override
    public String[] getAnimations() {
        // Returns the static array itself rather than a copy.
        return animation_laughing;
    }
}
