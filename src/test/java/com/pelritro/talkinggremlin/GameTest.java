/*
 * Robolectric tests drive Main through Host. Each test starts the activity with a silent
 * microphone and a bitmap-backed screen and lets 300 ms pass. It then taps or drags at points of
 * the 320x480 gremlin image and checks the drawing thread's selected animation, a screen pixel, or
 * the bytes the speaker received. An Ear attached before the start records every AudioTrack write,
 * and the teardown detaches it and ends the microphone and the drawing thread.
 */
package com.pelritro.talkinggremlin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.pelritro.talkinggremlin.animations.AnimationBallHit;
import com.pelritro.talkinggremlin.animations.AnimationBlastingPunch;
import com.pelritro.talkinggremlin.animations.AnimationCries;
import com.pelritro.talkinggremlin.animations.AnimationEarPicking;
import com.pelritro.talkinggremlin.animations.AnimationFalls;
import com.pelritro.talkinggremlin.animations.AnimationGetHit;
import com.pelritro.talkinggremlin.animations.AnimationHeadTilt2;
import com.pelritro.talkinggremlin.animations.AnimationLaughing;
import com.pelritro.talkinggremlin.animations.AnimationLeftHand;
import com.pelritro.talkinggremlin.animations.AnimationRightHand;
import com.pelritro.talkinggremlin.animations.AnimationTeeth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.Arrays;

/**
 * The gremlin on the screen: idling, taps on its zones, rubbing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    Main main;
    PuppetView.MySurfaceViewThread thread;
    Host.Ear speaker;

    @Before
    public void start() throws Exception {
        // Made before the activity starts, so no sound written later is missed.
        speaker = new Host.Ear();
        // With no samples, the microphone gives only zeros, so the listener never hears speech and
        // never plays a take.
        main = Host.start(new short[0]);
        thread = main.puppet.getThread();
        Host.run(300);
    }

    @After
    public void stop() {
        // speaker is null only when the setup failed before creating it.
        if (speaker != null)
            speaker.close();
        Host.stop(main);
    }

    void touch(int action, int x, int y) {
        Host.touch(main, action, x, y);
    }

    /**
     * Each channel must be within 29 of the target, which allows for small decoding and scaling
     * differences.
     */
    static boolean near(int color, int r, int g, int b) {
        return Math.abs(Color.red(color) - r) < 30 && Math.abs(Color.green(color) - g) < 30
                && Math.abs(Color.blue(color) - b) < 30;
    }

    byte[] asset(String name) throws Exception {
        try (InputStream in = main.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void idleGremlinIsDrawnFromItsResources() {
        // Image point (160, 270) must be close to green (40, 180, 40). The resources are then
        // checked by name.
        assertTrue(near(Host.screen.pixelAtImage(160, 270), 40, 180, 40));
        assertEquals("main", main.getResources().getResourceEntryName(R.layout.main));
        assertEquals("camera", main.getResources().getResourceEntryName(R.id.camera));
        assertEquals("button_record_on", main.getResources().getResourceEntryName(R.drawable.button_record_on));
        assertEquals("options_array", main.getResources().getResourceEntryName(R.array.options_array));
        assertEquals("Theme.Transparent", main.getResources().getResourceEntryName(R.style.Theme_Transparent));
    }

    @Test
    public void eachZoneStartsItsAnimation() throws Exception {
        // Each row holds an image x, an image y and the animation class that a tap there must
        // select.
        Object[][] zones = {
                {155, 270, AnimationGetHit.class}, {155, 320, AnimationBallHit.class},
                {40, 200, AnimationEarPicking.class}, {90, 350, AnimationRightHand.class},
                {260, 200, AnimationHeadTilt2.class}, {200, 360, AnimationLeftHand.class},
                {150, 400, AnimationFalls.class}, {190, 228, AnimationTeeth.class},
        };
        for (Object[] zone : zones) {
            touch(MotionEvent.ACTION_UP, (Integer) zone[0], (Integer) zone[1]);
            assertEquals(zone[2], thread.selected.getClass());
            // The pause lets each animation take hold before the next tap.
            Host.run(150);
        }
    }

    @Test
    public void soundOfAnAnimationReachesTheSpeaker() throws Exception {
        touch(MotionEvent.ACTION_UP, 109, 228);
        Host.run(500);
        byte[] wav = asset("snarl.wav");
        byte[] heard = speaker.heard();
        assertTrue(heard.length >= 11760);
        // The first 11760 bytes heard, one frame's worth of sound, must equal snarl.wav's bytes
        // from 5000 up to 16760.
        assertArrayEquals(Arrays.copyOfRange(wav, 5000, 16760), Arrays.copyOf(heard, 11760));
    }

    @Test
    public void leavingWhileASoundWaitsForTheMainThreadDoesNotHang() throws Exception {
        touch(MotionEvent.ACTION_UP, 109, 228);
        // the main looper doesn't run meanwhile, so the microphone is not yet given up
        Thread.sleep(300);
        // surfaceDestroyed runs on its own thread; if it is still alive after 3 s, the test fails.
        Thread leaving = new Thread(() -> main.puppet.surfaceDestroyed(Host.screen));
        leaving.start();
        leaving.join(3000);
        assertFalse(leaving.isAlive());
    }

    @Test
    public void sameEyeTwiceCries() throws Exception {
        touch(MotionEvent.ACTION_UP, 190, 228);
        Host.run(100);
        // A second tap on the same eye, 100 ms after the first, must switch the animation to
        // crying.
        touch(MotionEvent.ACTION_UP, 190, 228);
        assertEquals(AnimationCries.class, thread.selected.getClass());
    }

    @Test
    public void fourQuickFaceTapsEndInTheBlastingPunch() throws Exception {
        for (int i = 0; i < 4; i++) {
            touch(MotionEvent.ACTION_UP, 155, 270);
            Host.run(50);
        }
        // The test waits up to 100 steps of 50 ms, about 5 s, for the punch to be selected.
        for (int i = 0; i < 100 && !(thread.selected instanceof AnimationBlastingPunch); i++)
            Host.run(50);
        assertEquals(AnimationBlastingPunch.class, thread.selected.getClass());
    }

    @Test
    public void rubbingTheBellyMakesItLaugh() throws Exception {
        // Three moves along a diagonal across the belly count as a rub.
        touch(MotionEvent.ACTION_MOVE, 140, 310);
        touch(MotionEvent.ACTION_MOVE, 150, 320);
        touch(MotionEvent.ACTION_MOVE, 160, 330);
        Host.run(500);
        assertEquals(AnimationLaughing.class, thread.selected.getClass());
        byte[] heard = speaker.heard();
        byte[] laugh1 = Arrays.copyOfRange(asset("laugh1.wav"), 5000, 16760);
        byte[] laugh2 = Arrays.copyOfRange(asset("laugh2.wav"), 5000, 16760);
        byte[] first = Arrays.copyOf(heard, 11760);
        // The laugh may use either file, so the first frame's bytes may match either one.
        assertTrue(Arrays.equals(laugh1, first) || Arrays.equals(laugh2, first));
    }
}
