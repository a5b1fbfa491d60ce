/*
 * Supplies a teeth-showing sequence of 35 frames followed by 15 default-position frames, with one
 * snarl sound.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationTeeth extends PuppetAnimation {

    /**
     * 50 paths in total: getDurationSeconds rounds 50 up to 60 and returns 4 seconds, and
     * getAnimationsForVideo(15) appends 10 more default-position frames, so a video gets 25
     * resting frames after the motion. Because the resting frames are in this list, getNextFrame
     * also plays them, and isFinished only turns true after the 50th frame.
     */
    static String[] animation_teeth = new String[]{
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_0.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_1.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_2.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_3.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_4.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_5.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_6.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_7.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_8.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_9.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_10.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_11.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_12.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_13.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_14.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_15.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_16.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_17.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_18.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_19.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_20.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_21.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_22.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_23.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_24.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_25.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_26.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_27.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_28.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_29.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_30.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_31.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_32.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_33.jpg",
            "gremlin/animations/Shows-His-Teeth/Shows-His-Teeth_34.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg",
            "gremlin/animations/static/default-position.jpg"
    };

    /**
     * By the time this body runs, the base constructor has built 50 MyImage objects from the
     * array, including 15 for the repeated default-position path.
     */
    public AnimationTeeth(Context c) {
        // super(c) must come first, as Java requires, so audioFiles is still null while the base
        // constructor runs; that constructor reads only the frames.
        super(c);
        // With one name, getAudio skips Random and always uses index 0, so each call yields
        // snarl.wav; hasAudio is true because the array is non-null.
        audioFiles = new String[]{"snarl.wav"};
    }

    @Override
    public String[] getAnimations() {
        // Returns the static array itself; callers share it across every instance.
        return animation_teeth;
    }
}
