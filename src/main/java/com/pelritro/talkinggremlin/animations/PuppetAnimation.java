/*
 * Plays a list of image frames: the constructor turns each path from the subclass's getAnimations
 * into a MyImage, start resets a shared index and playing flag, and getNextFrame walks the list
 * until the last frame makes isFinished true. Audio is an optional random pick from audioFiles,
 * with audioPlayed cleared by start for the caller to track.
 */
package com.pelritro.talkinggremlin.animations;

import android.content.Context;
import android.util.Log;

import com.pelritro.talkinggremlin.MyImage;

import java.util.ArrayList;
import java.util.Random;

public abstract class PuppetAnimation {

    public int getDurationSeconds() {
        // contar os frames
        String []frames = this.getAnimations();
        int clength = frames.length;
        // Rounds the frame count up to a multiple of 15 before dividing, e.g. 28 becomes 30 and
        // gives 2; an empty list gives 0.
        while (clength % 15 != 0)
            clength++; //add onem more
        return clength / 15;
    }

    public boolean isAudioPlayed() {
        return audioPlayed;
    }

    public void setAudioPlayed(boolean audioPlayed) {
        this.audioPlayed = audioPlayed;
    }

    private boolean audioPlayed;

    private int index;
    private boolean isPlaying;
    protected String[] audioFiles;
    protected Context c;
    ArrayList<MyImage> images;

    public PuppetAnimation(Context c) {
        this.c = c;
        this.images = new ArrayList<>();
        // An abstract call from the constructor, so it must not rely on subclass instance fields,
        // which are not yet assigned; the subclasses here return static arrays.
        String []imageLinks = getAnimations();
        audioPlayed = false;
        for (int i = 0; i < imageLinks.length; i++) {
            // fill my Image class
            MyImage image = new MyImage(c, imageLinks[i]);
            images.add(image);
        }
    }

    public abstract String [] getAnimations();

    public void cancel() {
        index = 0;
        isPlaying = false;
    }

    public MyImage getNextFrame() {
        MyImage ptrImage = images.get(index);

        index++;
        // After the last frame the index wraps to 0 and playing stops, so frames 0 to n-1 come out
        // once per start; further calls restart at frame 0 without setting the flag.
        if (index == images.size()) {
            index = 0;
            isPlaying = false;
        }

        return ptrImage;
    }

    public boolean hasAudio() {
        // Checks only null: an empty array reports true while getAudio returns null.
        if (audioFiles == null)
            return false;
        else
            return true;
    }

    public String getAudio() {
        String filename = null;
        int index = 0;
        if (audioFiles == null || audioFiles.length == 0)
            return null;
        if (audioFiles.length > 1) {
            // choose any from a list
            Random generator = new Random();
            index = generator.nextInt(audioFiles.length);
        }
        try {
            filename = audioFiles[index];
        } catch (Exception e) {
            e.printStackTrace();
            filename = null;
        }

        return filename;

    }

    public boolean isFinished() {
        return !isPlaying;
    }

    public String[] getAnimationsForVideo(int fps) {
        String []frames = this.getAnimations();
        int clength = frames.length;
        // fps must be non-zero or the modulo throws ArithmeticException; e.g. 34 frames at 15 fps
        // pad to 45 with default-position paths.
        while (clength % fps != 0)
            clength++; //add onem more

        String []result = new String[clength];
        for (int i = 0; i < clength; i++) {
            if (i < frames.length) {
                result[i] = frames[i];
            } else {
                result[i] = "gremlin/animations/static/default-position.jpg";
            }
        }
        Log.d("Gremlin", "Agora classe: " + this.getClass().getName() + " tem " + result.length + " frames");
        return result;
    }

    public void start() {
        isPlaying = true;
        index = 0;
        audioPlayed = false;
    }
}
