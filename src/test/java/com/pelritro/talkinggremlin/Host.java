package com.pelritro.talkinggremlin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.ListView;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Plays the host's part that Robolectric leaves out: a surface whose canvas draws into a bitmap
 * (the screen), the surfaceCreated call, a microphone that runs in real time, and time passing on
 * the main looper.
 */
public class Host {
    static final int WIDTH = 480, HEIGHT = 800;

    /** The screen: what the drawing thread posts. */
    public static class Screen implements SurfaceHolder {
        final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        final ReentrantLock lock = new ReentrantLock();
        /** Each posted frame's row of pixels through the middle of the gremlin (image y 270). */
        public final List<int[]> rows = new CopyOnWriteArrayList<int[]>();

        public Canvas lockCanvas() {
            lock.lock();
            return new Canvas(bitmap);
        }

        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            int[] row = new int[WIDTH];
            bitmap.getPixels(row, 0, WIDTH, 0, 270 * 3 / 2 + 40, WIDTH, 1);
            rows.add(row);
            lock.unlock();
        }

        /** The colour the screen shows at an image point of the 320x480 gremlin. */
        public int pixelAtImage(int x, int y) {
            lock.lock();
            try {
                return bitmap.getPixel(x * 3 / 2, y * 3 / 2 + 40);
            } finally {
                lock.unlock();
            }
        }

        public Bitmap snapshot() {
            lock.lock();
            try {
                return bitmap.copy(Bitmap.Config.ARGB_8888, false);
            } finally {
                lock.unlock();
            }
        }

        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public Surface getSurface() { return null; }
        public Rect getSurfaceFrame() { return new Rect(0, 0, WIDTH, HEIGHT); }
    }

    /** The microphone: plays the given samples in real time, then silence. */
    public static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        final short[] samples;
        int position;

        public Microphone(short[] samples) {
            this.samples = samples;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
            for (int i = 0; i < size; i++)
                data[offset + i] = position < samples.length ? samples[position++] : 0;
            try {
                Thread.sleep(size * 1000L / 44100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    }

    /**
     * The speaker: Robolectric's AudioTrack hears only byte writes; this passes 16-bit writes on
     * to it as little-endian bytes, so that its listeners hear them too.
     */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean isBlocking) {
            byte[] bytes = new byte[size * 2];
            for (int i = 0; i < size; i++) {
                bytes[2 * i] = (byte) data[offset + i];
                bytes[2 * i + 1] = (byte) (data[offset + i] >> 8);
            }
            return native_write_byte(bytes, 0, bytes.length, format, isBlocking) / 2;
        }
    }

    /** Hears what the speaker plays from the moment it is made until it is closed. */
    public static class Ear implements ShadowAudioTrack.OnAudioDataWrittenListener {
        final ByteArrayOutputStream heard = new ByteArrayOutputStream();

        public Ear() {
            ShadowAudioTrack.addAudioDataListener(this);
        }

        @Override
        public synchronized void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
            heard.write(data, 0, data.length);
        }

        public synchronized byte[] heard() {
            return heard.toByteArray();
        }

        public void close() {
            ShadowAudioTrack.removeAudioDataListener(this);
        }
    }

    public static Screen screen;

    /** Starts Main as Android would, and gives its puppet view the screen. */
    public static Main start(short[] microphone) throws Exception {
        final Microphone source = new Microphone(microphone);
        ShadowAudioRecord.setSourceProvider(record -> source);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        screen = new Screen();
        Field holder = PuppetView.class.getDeclaredField("holder");
        holder.setAccessible(true);
        holder.set(main.puppet, screen);
        main.puppet.surfaceCreated(screen);
        return main;
    }

    /** Ends the drawing thread and the microphone, as leaving the app would. */
    public static void stop(Main main) {
        main.stopRecording();
        main.puppet.pause();
    }

    /** A touch at a point of the 320x480 image, where the screen shows it (1.5 times, 40 pixels down). */
    public static void touch(Main main, int action, int x, int y) {
        main.puppet.onTouchEvent(MotionEvent.obtain(0, 0, action, x * 1.5f, y * 1.5f + 40, 0));
    }

    /** Records a tap on the belly with the camera button; returns the intent that opens the options. */
    public static Intent record(Main main) throws Exception {
        main.camera.performClick();
        touch(main, MotionEvent.ACTION_UP, 155, 340);
        run(1000);
        main.camera.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Clicks an item of a list, as a finger would. */
    public static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Lets the main looper run for the given time while the other threads work. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
