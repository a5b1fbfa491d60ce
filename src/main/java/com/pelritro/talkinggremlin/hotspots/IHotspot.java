/*
 * Declares a region that can test points and return a rectangle.
 */
package com.pelritro.talkinggremlin.hotspots;

import android.graphics.Rect;

public interface IHotspot {
    boolean isIn(int x, int y);
    Rect getRect();
    String toString();
}
