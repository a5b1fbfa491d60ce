/*
 * Supplies a still pose: the same default-position path fifteen times, with no audio.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;

public class AnimationStatic extends PuppetAnimation {

    /**
     * 15 entries make exactly one block: getDurationSeconds returns 1 and
     * getAnimationsForVideo(15) adds no padding, while the base constructor still builds 15
     * separate MyImage objects, one per entry.
     */
    static String[] animation_static = new String[]{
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

    public AnimationStatic(Context c) {
        super(c);
    }

    @Override
    public String[] getAnimations() {
        // getNextFrame walks all 15 entries before isFinished turns true, so the still pose lasts
        // as long as 15 frames.
        return animation_static;
    }
}
