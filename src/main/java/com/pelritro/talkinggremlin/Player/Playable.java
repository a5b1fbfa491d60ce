package com.pelritro.talkinggremlin.Player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.SurfaceHolder;

import com.pelritro.talkinggremlin.MyImage;
import com.pelritro.talkinggremlin.jpeg2avi.Avi;

/**
 * Playable superclass
 *
 * Wrapper for the information that directs on how to play the current file/animation
 */
public abstract class Playable {

    /*
     * Draws an image on the surface using the given matrix, then recycles its bitmap.
     */
    protected void drawGremlinStandBy(SurfaceHolder surfaceHolder, MyImage image, Matrix vectorialMatrix) {
        Canvas c = null;
        try{
            c = surfaceHolder.lockCanvas();
            // no surface to draw on
            if (c == null)
                return;
            Bitmap localBitmap = image.getBitmap();
            c.drawBitmap(localBitmap, vectorialMatrix, null);
            // The bitmap is recycled right after drawing, so it cannot be drawn again.
            if (!localBitmap.isRecycled()){
                localBitmap.recycle();
            }
        }
        finally{
            // Unlocks only if the lock succeeded, and posts even when drawing throws.
            if (c != null){
                surfaceHolder.unlockCanvasAndPost(c);
            }
        }
    }
    /*
     * Adds itself to an avi call to the encoder on createVideoFile methods.
     */
    abstract public int addItself(Context c, Avi video, int nframes) throws Exception;

    /*
     * Plays the content
     */
    abstract public void play(SurfaceHolder sf, Matrix mx);
}
