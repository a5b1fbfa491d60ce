package com.pelritro.talkinggremlin;

import android.app.Application;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The application. It keeps what outlives a drawing thread: the tape (frames and sound) and the
 * resampled voice that PuppetView plays.
 */
public class Gremlin extends Application {
    private static Gremlin instance;

    /** The last take, resampled by PitchCache: 16-bit mono samples at 44100 Hz. */
    public static float[] dst;
    /** The tape's sound: 16-bit stereo PCM at 44100 Hz, 11760 bytes a frame. */
    public static byte[] sound;
    /** The tape's frames, as asset paths. */
    public static LinkedList<String> frames;

    private final HashMap<String, LinkedList<MyImage>> speakingImages = new HashMap<String, LinkedList<MyImage>>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Gremlin getInstance() {
        return instance;
    }

    public HashMap<String, LinkedList<MyImage>> getSpeakingImages() {
        return speakingImages;
    }
}
