package com.pelritro.talkinggremlin;

import android.content.Context;

/**
 * The mouth frames of the talking gremlin, from closed (0) to wide open (14).
 */
public class PuppetTalking {
    /** The volume at and above which the mouth is wide open. */
    static final int MAX_VOLUME = 15000;
    MyImage[] images = new MyImage[15];

    public PuppetTalking(Context c) {
        for (int i = 0; i < images.length; i++) {
            images[i] = new MyImage(c, "gremlin/animations/Talking/Talking_" + i + ".jpg");
        }
    }

    /**
     * The louder, the wider: the volume is split evenly over the frames up to MAX_VOLUME.
     */
    public MyImage getImageForVolume(int volume) {
        int index = volume * images.length / MAX_VOLUME;
        return images[Math.max(0, Math.min(images.length - 1, index))];
    }
}
