package com.pelritro.talkinggremlin.Player;

/**
 * Paces a loop to a number of frames a second.
 */
public class FPSTimer {
    long frameMillis;
    long last;

    public FPSTimer(int fps) {
        frameMillis = 1000 / fps;
        last = System.currentTimeMillis();
    }

    /**
     * Waits what is left of the frame since the previous call; true when the frame is done.
     */
    public boolean elapsed() {
        long wait = last + frameMillis - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return false;
            }
        }
        last = System.currentTimeMillis();
        return true;
    }
}
