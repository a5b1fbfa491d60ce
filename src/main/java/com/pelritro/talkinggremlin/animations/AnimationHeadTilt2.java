/*
 * Supplies a ten-frame head-tilt image sequence to PuppetAnimation and sets no audio, so hasAudio
 * stays false for it.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationHeadTilt2 extends PuppetAnimation {

    /**
     * Ten paths: getDurationSeconds rounds 10 up to 15 and reports 1 second, and
     * getAnimationsForVideo(15) appends 5 default-position frames.
     */
    static String[] animation_headtilt2 = new String[]{
            "gremlin/animations/Head-Tilt-02/headtilt02_0.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_1.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_2.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_3.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_4.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_5.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_6.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_7.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_8.jpg",
            "gremlin/animations/Head-Tilt-02/headtilt02_9.jpg"
    };

    public AnimationHeadTilt2(Context c) {
        super(c);
    }

    @Override
    public String[] getAnimations() {
        // Returns the shared static array itself, so edits by a caller reach every instance.
        return animation_headtilt2;
    }
}
