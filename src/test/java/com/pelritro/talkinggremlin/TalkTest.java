/*
 * Feeds Host.start a tone as microphone input and checks the reply: the speaker's output, the pose
 * and mouth shown on screen, a touch that drops the take, and silence that gets no reply. shown
 * counts drawn rows by a pixel colour. One test drives PitchCache directly, adding samples while
 * an earlier batch is being resampled.
 */
package com.pelritro.talkinggremlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.pelritro.talkinggremlin.audio.PitchCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * Talk back: what the microphone hears comes back shorter and higher, with the mouth moving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalkTest {
    Main main;
    Host.Ear speaker;

    @After
    public void stop() {
        if (speaker != null)
            speaker.close();
        if (main != null)
            Host.stop(main);
    }

    /** A 1000 Hz tone: half a second loud, half a second softer. */
    static short[] speech() {
        // 44100 samples, one second; the first 22050 have amplitude 12000, the rest 4000.
        short[] samples = new short[44100];
        for (int i = 0; i < samples.length; i++)
            samples[i] = (short) ((i < 22050 ? 12000 : 4000) * Math.sin(2 * Math.PI * 1000 * i / 44100));
        return samples;
    }

    /** Frames whose pixel at image point (x, 270) has the colour. */
    static int shown(int x, int red, int green, int blue) {
        int count = 0;
        for (int[] row : Host.screen.rows)
            if (GameTest.near(row[x * 3 / 2], red, green, blue))
                count++;
        return count;
    }

    @Test
    public void repeatsWhatItHearsInAHigherVoice() throws Exception {
        speaker = new Host.Ear();
        main = Host.start(speech());
        Host.run(3000);
        byte[] heard = speaker.heard();
        // stereo 16-bit: the left channel, up to the end of the loud part
        int end = 0, crossings = 0;
        short[] left = new short[heard.length / 4];
        for (int i = 0; i < left.length; i++) {
            // The left sample is the first two bytes of each 4-byte stereo frame, low byte first.
            left[i] = (short) ((heard[4 * i] & 0xff) | heard[4 * i + 1] << 8);
            // end becomes the index of the last left sample whose magnitude exceeds 500.
            if (Math.abs(left[i]) > 500)
                end = i;
        }
        for (int i = 1; i < end; i++)
            if ((left[i - 1] < 0) != (left[i] < 0))
                crossings++;
        // Two zero crossings per cycle, over end / 44100 seconds. For example, 1000 crossings in
        // 22050 samples give 500 cycles in 0.5 s, which is 1000 Hz.
        double hertz = crossings / 2.0 * 44100 / end;
        // The one-second input must come back between 25000 and 36000 samples long, and at 1000 /
        // VOICE_FACTOR Hz within 60.
        assertTrue("voice of " + end + " samples", end > 25000 && end < 36000);
        assertEquals(1000 / Main.VOICE_FACTOR, hertz, 60);
        assertTrue("listening pose", shown(160, 60, 200, 230) > 0);
        assertTrue("mouth open wide", shown(280, 250, 100, 60) > 0);
        // More rows must show the colour at x 180 than at x 280, the less open mouth more often
        // than the wide one.
        assertTrue("mouth less open", shown(180, 250, 100, 60) > shown(280, 250, 100, 60));
    }

    @Test
    public void aTouchDropsTheTakeInProgress() throws Exception {
        speaker = new Host.Ear();
        main = Host.start(speech());
        Host.run(500);
        assertTrue(main.puppet.getThread().isListening());
        // Touching while it listens must leave nothing heard over the next 1.5 s, and the game not
        // talking.
        Host.touch(main, MotionEvent.ACTION_UP, 40, 220);
        Host.run(1500);
        assertEquals(0, speaker.heard().length);
        assertFalse(main.puppet.getThread().isTalking());
    }

    @Test
    public void samplesAddedWhileAnEarlierBatchIsResampledAreResampledToo() throws Exception {
        PitchCache pitch = new PitchCache(Main.VOICE_FACTOR, false, 4096);
        pitch.init();
        short[] earlier = new short[44100 * 20];
        pitch.addSamples(earlier, earlier.length);
        // Cleared so that the wait below can tell when output has been made.
        Gremlin.dst = null;
        pitch.start();
        // the output is made before the resampling starts
        while (Gremlin.dst == null)
            Thread.sleep(1);
        short[] later = speech();
        pitch.addSamples(later, later.length);
        pitch.noMoreInput();
        while (!pitch.hasFinished())
            Thread.sleep(10);
        // dst must be sized for the later second only: 44100 × VOICE_FACTOR + 1100 samples.
        assertEquals((int) (later.length * Main.VOICE_FACTOR) + 1100, Gremlin.dst.length);
    }

    @Test
    public void silenceGetsNoReply() throws Exception {
        speaker = new Host.Ear();
        main = Host.start(new short[0]);
        Host.run(1500);
        // With empty input, nothing is heard and the game is not listening after 1.5 s.
        assertEquals(0, speaker.heard().length);
        assertFalse(main.puppet.getThread().isListening());
    }
}
