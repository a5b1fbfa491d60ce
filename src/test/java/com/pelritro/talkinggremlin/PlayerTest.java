/*
 * Exercises the Player classes without the game running. Tape.createVideoFile turns a list of
 * Playables into an AVI whose chunks RecordTest.chunks counts. PlayableAnimation.play draws each
 * image on a Host.Screen and sends its sound to the speaker. PlayableSpeaking.playOptimized and
 * addItselfOptimized play a PCM file and record it into an AVI. speech writes the shared input as
 * a big-endian tone, and the last test swaps it byte by byte to check that the speaker and the AVI
 * both get little-endian samples.
 */
package com.pelritro.talkinggremlin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Matrix;

import org.robolectric.RuntimeEnvironment;

import com.pelritro.talkinggremlin.Player.Playable;
import com.pelritro.talkinggremlin.Player.PlayableAnimation;
import com.pelritro.talkinggremlin.Player.PlayableSpeaking;
import com.pelritro.talkinggremlin.Player.Tape;
import com.pelritro.talkinggremlin.animations.AnimationEyeBlinking;
import com.pelritro.talkinggremlin.animations.AnimationTeeth;
import com.pelritro.talkinggremlin.jpeg2avi.Avi;
import com.pelritro.talkinggremlin.jpeg2avi.AviAudio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * The Player library: a video from Playables, and Playables played on a surface.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only tests that capture sound set it; stop closes it afterwards.
     */
    Host.Ear speaker;

    @After
    public void stop() {
        if (speaker != null)
            speaker.close();
    }

    /** A second and a half of speech: 16-bit stereo, big-endian. */
    static File speech() throws Exception {
        File speech = File.createTempFile("speech", ".pcm");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(speech))) {
            // 44100 × 3 / 2 = 66150 stereo frames, 1.5 s, so the file is 66150 × 4 = 264600 bytes;
            // DataOutputStream writes each short high byte first.
            for (int i = 0; i < 44100 * 3 / 2; i++) {
                short sample = (short) (8000 * Math.sin(i / 10.0));
                out.writeShort(sample);
                out.writeShort(sample);
            }
        }
        return speech;
    }

    @Test
    public void tapeOfPlayablesGivesAnAvi() throws Exception {
        File speech = speech();
        LinkedList<Playable> list = new LinkedList<Playable>();
        list.add(new PlayableAnimation(context, new AnimationTeeth(context), "snarl.wav"));
        list.add(new PlayableAnimation(context, new AnimationEyeBlinking(context)));
        list.add(new PlayableSpeaking(context, speech.getPath()));
        int[] counts = RecordTest.chunks(Tape.createVideoFile(context, null, list));
        // teeth: 50 frames padded to 60 with 4 seconds; blinking: none; speech: 2 seconds
        assertEquals(60 + 30, counts[0]);
        // The audio totals 6 × 176400 bytes, four seconds for the teeth plus two for the 1.5 s of
        // speech; the 30 speech frames are those two seconds at 15 frames a second.
        assertEquals(6 * 176400, counts[1]);
    }

    @Test
    public void animationPlaysItsFramesAndSound() throws Exception {
        speaker = new Host.Ear();
        Host.Screen screen = new Host.Screen();
        // The checks right after this call need play to have drawn every frame and sent its sound
        // by the time it returns.
        new PlayableAnimation(context, new AnimationTeeth(context), "snarl.wav").play(screen, new Matrix());
        byte[] wav;
        try (InputStream in = context.getAssets().open("snarl.wav")) {
            wav = in.readAllBytes();
        }
        byte[] heard = speaker.heard();
        assertTrue(heard.length > 11760);
        // The first 11760 bytes heard, one frame's worth, must equal the asset from offset 5000
        // on, so the file's first 5000 bytes are not played.
        assertArrayEquals(Arrays.copyOfRange(wav, 5000, 5000 + 11760), Arrays.copyOf(heard, 11760));
        // Exactly one screen row per image of the animation.
        assertEquals(new AnimationTeeth(context).getAnimations().length, screen.rows.size());
    }

    @Test
    public void optimizedSpeechPlaysAndRecordsLittleEndianPcm() throws Exception {
        File speech = speech();
        byte[] pcm = Files.readAllBytes(speech.toPath());
        // Swaps each byte pair so pcm holds the same samples little-endian, the order both checks
        // below expect.
        for (int i = 0; i < pcm.length; i += 2) {
            byte high = pcm[i];
            pcm[i] = pcm[i + 1];
            pcm[i + 1] = high;
        }
        LinkedList<MyImage> images = new LinkedList<MyImage>();
        images.add(new MyImage(context, "gremlin/animations/static/default-position.jpg"));
        PlayableSpeaking speaking = new PlayableSpeaking(context, speech.getPath(), images);
        speaker = new Host.Ear();
        speaking.playOptimized(new Host.Screen(), new Matrix());
        assertArrayEquals(pcm, speaker.heard());

        File avi = File.createTempFile("speech", ".avi");
        Avi video = new Avi(avi.getPath(), 320, 480, "MJPG", 15, new AviAudio(2, 16, 44100));
        // Starting at frame 0, the call must report 30, which is two seconds at the 15 frames a
        // second given to Avi.
        assertEquals(30, speaking.addItselfOptimized(context, video, 0));
        video.close();
        byte[] written = Files.readAllBytes(avi.toPath());
        // ISO-8859-1 maps each byte to one char, so indexOf gives a byte offset; adding 8 skips
        // the chunk id and length to reach the first audio data.
        int first = new String(written, "ISO-8859-1").indexOf("01wb") + 8;
        // The first audio chunk must hold the first second, 176400 bytes, of the swapped samples.
        assertArrayEquals(Arrays.copyOf(pcm, 176400), Arrays.copyOfRange(written, first, first + 176400));
    }
}
