package com.pelritro.talkinggremlin;

import android.graphics.Point;

/**
 * Turns a point of the screen into the point of the image under it: the inverse of the matrix
 * that PuppetView.calculateMatrix draws with.
 */
public class PointConverter {
    float scale;
    int margin;
    int mode;

    /**
     * mode 2: the spare space is vertical (scale by width, the image moved down by margin screen
     * pixels); mode 1: it is horizontal (scale by height, moved right by margin screen pixels).
     */
    public PointConverter(int screenWidth, int screenHeight, int margin, int mode, int imageWidth, int imageHeight) {
        this.margin = margin;
        this.mode = mode;
        if (mode == 2)
            scale = screenWidth / (float) imageWidth;
        else
            scale = screenHeight / (float) imageHeight;
    }

    public Point convertScreenToCanvas(int x, int y) {
        if (mode == 2)
            return new Point(Math.round(x / scale), Math.round((y - margin) / scale));
        return new Point(Math.round((x - margin) / scale), Math.round(y / scale));
    }
}
