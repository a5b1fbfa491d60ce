/*
 * Holds an inclusive rectangle of points, tests a touch against it and gives its bounds as a Rect.
 */
package com.pelritro.talkinggremlin.hotspots;

import android.graphics.Rect;

public class RectangleHotspot implements IHotspot {

    /**
     * isIn matches no point unless left ≤ right and top ≤ bottom.
     */
    int left, top, right, bottom;

    public RectangleHotspot(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A point on an edge counts as inside.
     */
    @Override
    public boolean isIn(int x, int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public String toString() {
        return ("Rectangle (" + left + "," + top + ") to (" + right + "," + bottom + ")");
    }

    @Override
    public Rect getRect() {
        return new Rect(left, top, right, bottom);
    }
}
