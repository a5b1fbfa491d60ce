/*
 * Drives the camera button of a running game and checks the AVI it writes. chunks walks the file
 * as little-endian RIFF chunks. It checks the header sizes and that every movi entry is a JPEG
 * frame or audio, and returns counts that the tests compare with Gremlin.frames; PlayerTest calls
 * it too. The tests cover one take, a second take after the surface is destroyed and created
 * again, and a tape already full when recording starts.
 */
package com.pelritro.talkinggremlin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Recording a video with the camera button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordTest {
    Main main;

    @Before
    public void start() throws Exception {
        main = Host.start(new short[0]);
        main.puppet.getThread().deleteTape();
        // Emptying the tape first means the counts below cover only this test's frames.
        Host.run(200);
    }

    @After
    public void stop() {
        Host.stop(main);
    }

    /** Counts of the chunks of an AVI: {video frames, audio bytes, idx1 entries}. */
    static int[] chunks(String path) throws Exception {
        ByteBuffer avi = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", fourcc(avi, 0));
        // The RIFF size counts everything after its own 8 bytes of id and size.
        assertEquals(avi.limit() - 8, avi.getInt(4));
        assertEquals("AVI ", fourcc(avi, 8));
        int[] counts = new int[3];
        // 12 skips RIFF, its size and the AVI form type, so the loop starts at the first top-level
        // chunk.
        int position = 12;
        while (position < avi.limit()) {
            String id = fourcc(avi, position);
            int size = avi.getInt(position + 4);
            if (id.equals("LIST") && fourcc(avi, position + 8).equals("movi")) {
                // Sub-chunks begin after LIST, its size and the movi type, 12 bytes in. They end 8
                // + size bytes from the LIST start, because the size counts from the type on.
                for (int p = position + 12; p < position + 8 + size; ) {
                    int length = avi.getInt(p + 4);
                    if (fourcc(avi, p).equals("00dc")) {
                        // A JPEG starts FF D8, which reads as 0xd8ff in a little-endian short.
                        assertEquals(0xd8ff, avi.getShort(p + 8) & 0xffff); // a JPEG
                        counts[0]++;
                    } else {
                        // Any chunk that is not a frame must be audio, and its data length adds to
                        // the byte count.
                        assertEquals("01wb", fourcc(avi, p));
                        counts[1] += length;
                    }
                    // Chunk data is padded to an even length, so a 5-byte chunk takes 8 + 5 + 1 =
                    // 14 bytes.
                    p += 8 + length + (length & 1);
                }
            } else if (id.equals("idx1")) {
                // Each index entry is 16 bytes.
                counts[2] = size / 16;
            }
            position += 8 + size + (size & 1);
        }
        // Ending exactly at the limit shows that no chunk size overran or fell short.
        assertEquals(avi.limit(), position);
        return counts;
    }

    static String fourcc(ByteBuffer buffer, int at) {
        return new String(buffer.array(), at, 4);
    }

    @Test
    public void recordingATapGivesAnAviAndTheOptions() throws Exception {
        main.camera.performClick();
        // The button's drawable shows whether recording is on; Robolectric reports which resource
        // created it.
        assertEquals(R.drawable.button_record_on, shadowOf(main.camera.getDrawable()).getCreatedFromResId());
        // A tap at (155, 340) while recording, then a second of running before the button stops
        // it.
        Host.touch(main, MotionEvent.ACTION_UP, 155, 340);
        Host.run(1000);
        main.camera.performClick();
        assertEquals(R.drawable.button_record_off, shadowOf(main.camera.getDrawable()).getCreatedFromResId());
        Intent options = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoOptions.class.getName(), options.getComponent().getClassName());
        int frames = Gremlin.frames.size();
        // Frames come in whole seconds, multiples of 15. For example, 30 frames need 2 × 176400
        // audio bytes and 30 + 2 index entries, one per frame and one per second of audio.
        assertTrue(frames >= 15 && frames % 15 == 0);
        int[] counts = chunks(options.getStringExtra("filepath"));
        assertEquals(frames, counts[0]);
        assertEquals(frames / 15 * 176400, counts[1]);
        assertEquals(frames + frames / 15, counts[2]);
    }

    @Test
    public void aTakeAfterTheScreenComesBackKeepsTheEarlierSound() throws Exception {
        Host.record(main);
        int frames = Gremlin.frames.size();
        // Keeps the first take's sound, 11760 bytes per frame, to compare after the second take.
        byte[] earlier = Arrays.copyOf(Gremlin.sound, frames * 11760);
        // leaving the app and coming back gives the view a new surface and drawing thread
        main.puppet.surfaceDestroyed(Host.screen);
        main.puppet.surfaceCreated(Host.screen);
        main.camera.performClick();
        Host.run(500);
        main.camera.performClick();
        // The second take must add frames while leaving the first take's sound unchanged.
        assertTrue(Gremlin.frames.size() > frames);
        assertArrayEquals(earlier, Arrays.copyOf(Gremlin.sound, frames * 11760));
    }

    @Test
    public void aFullTapeOpensTheOptionsOnce() throws Exception {
        // 450 frames are 30 seconds at 15 a second. With the tape already full, one press must
        // start the options exactly once, so the second getNextStartedActivity gives null.
        for (int i = 0; i < 450; i++)
            main.puppet.getThread().getNTape().addFrameNoAudio("gremlin/animations/static/default-position.jpg");
        main.camera.performClick();
        Host.run(1000);
        assertEquals(VideoOptions.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
