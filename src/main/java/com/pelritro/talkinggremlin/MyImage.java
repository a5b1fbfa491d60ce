package com.pelritro.talkinggremlin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A JPEG asset. Nothing is held in memory: the bitmap is decoded afresh at each call, since the
 * callers recycle it after drawing.
 */
public class MyImage {
    public String link;
    Context c;

    public MyImage(Context c, String link) {
        this.c = c;
        this.link = link;
    }

    public Bitmap getBitmap() {
        try {
            InputStream in = c.getAssets().open(link);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("Gremlin", "Can't open image " + link, e);
            return null;
        }
    }

    /**
     * The asset's JPEG bytes, as the AVI frames hold them.
     */
    public byte[] getBytes() throws IOException {
        InputStream in = c.getAssets().open(link);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
