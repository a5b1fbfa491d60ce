/*
 * Tests whether a point lies inside or on the edge of a circle given by its centre and radius.
 */
package com.pelritro.talkinggremlin.hotspots;

import android.graphics.Rect;

public class CircularHotspot implements IHotspot {

    int xcenter;
    int ycenter;
    int radius;

    public CircularHotspot(int x, int y, int r) {
        xcenter = x;
        ycenter = y;
        radius = r;
    }

    @Override
    public boolean isIn(int x, int y) {
        int xx = (x - xcenter) * (x - xcenter);
        int yy = (y - ycenter) * (y - ycenter);
        int rr = (radius * radius);
        // Squared distances are compared, so no square root is needed: centre (0,0), radius 5 and
        // point (3,4) give 9 + 16 = 25 <= 25, so the point is inside.
        return (xx + yy <= rr);
    }

    @Override
    public String toString() {
        return ("Center (" + xcenter + "," + ycenter + ") with radius: " + radius);
    }

    @Override
    public Rect getRect() {
        return null;
    }
}
