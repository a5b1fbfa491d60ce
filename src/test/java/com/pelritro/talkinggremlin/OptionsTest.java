/*
 * Records a short take in a running game, opens VideoOptions with the intent that recording
 * started, and checks each choice in its list. Playing sounds and shows the take, then main starts
 * the options again. Deleting removes the file and drawing goes on. Deleting during playback hands
 * touches back to the game, and e-mailing passes the file to a chooser. Each test starts from an
 * emptied tape, and stop closes any sound capture before stopping Main.
 */
package com.pelritro.talkinggremlin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.pelritro.talkinggremlin.animations.AnimationEarPicking;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/**
 * What VideoOptions offers after a recording: play back, e-mail, delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {
    Main main;
    Intent opened;
    VideoOptions options;
    /**
     * Set only by tests that capture the sound; stop closes it when present.
     */
    Host.Ear speaker;

    @Before
    public void record() throws Exception {
        main = Host.start(new short[0]);
        // Emptying the tape before the 200 ms run means the recording below holds only frames from
        // this test.
        main.puppet.getThread().deleteTape();
        Host.run(200);
        opened = Host.record(main);
        options = Robolectric.buildActivity(VideoOptions.class, opened).setup().get();
    }

    @After
    public void stop() {
        if (speaker != null)
            speaker.close();
        Host.stop(main);
    }

    @Test
    public void playShowsTheTapeThenOffersTheOptionsAgain() throws Exception {
        speaker = new Host.Ear();
        // Taken before the click: frames gives how much sound the tape holds, and posts marks
        // where the rows drawn by playback begin.
        int frames = Gremlin.frames.size();
        int posts = Host.screen.rows.size();
        Host.click(options.getListView(), VideoOptions.PLAY_VIDEO);
        // The options screen finishes at once; it is main that later starts it again.
        assertTrue(options.isFinishing());
        Host.run(1500);
        // The speaker must hear exactly the tape's sound, 11760 bytes per frame: 44100 samples × 2
        // channels × 2 bytes is 176400 bytes a second, and at 15 frames a second that is 176400 /
        // 15 = 11760.
        assertArrayEquals(Arrays.copyOf(Gremlin.sound, frames * 11760), speaker.heard());
        int ballHit = 0;
        // Only rows drawn after the click count, and at least one must have the colour near (200,
        // 30, 30) at pixel 240.
        for (int[] row : Host.screen.rows.subList(posts, Host.screen.rows.size()))
            if (GameTest.near(row[240], 200, 30, 30))
                ballHit++;
        assertTrue(ballHit > 0);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoOptions.class.getName(), again.getComponent().getClassName());
        // The reopened options must point at the same file.
        assertEquals(opened.getStringExtra("filepath"), again.getStringExtra("filepath"));
    }

    @Test
    public void deleteRemovesTheVideoAndTheGameGoesOn() throws Exception {
        String path = opened.getStringExtra("filepath");
        assertTrue(new File(path).exists());
        Host.click(options.getListView(), VideoOptions.DELETE_VIDEO);
        Host.run(300);
        assertFalse(new File(path).exists());
        // Deleting also empties the tape, and the later check needs new rows within 300 ms to show
        // the game keeps drawing.
        assertEquals(0, Gremlin.frames.size());
        int posts = Host.screen.rows.size();
        Host.run(300);
        assertTrue(Host.screen.rows.size() > posts);
    }

    @Test
    public void deletingDuringPlaybackGoesBackToTheGame() throws Exception {
        // 300 extra frames are 20 seconds at 15 a second, so the take is still playing when the
        // delete arrives 300 ms in.
        for (int i = 0; i < 300; i++)
            main.puppet.getThread().getNTape().addFrameNoAudio("gremlin/animations/static/default-position.jpg");
        Host.click(options.getListView(), VideoOptions.PLAY_VIDEO);
        Host.run(300);
        // The delete arrives as a broadcast carrying the file path, not through the options list.
        main.sendBroadcast(new Intent("com.example.gremlin.DELETE_TAPE").putExtra("filepath", opened.getStringExtra("filepath")));
        Host.run(300);
        // After the delete, a touch at (40, 220) must select the ear-picking animation.
        Host.touch(main, MotionEvent.ACTION_UP, 40, 220);
        assertEquals(AnimationEarPicking.class, main.puppet.getThread().selected.getClass());
    }

    @Test
    public void emailHandsTheVideoToAMailApp() {
        Host.click(options.getListView(), VideoOptions.EMAIL_VIDEO);
        // The chooser is started from the options activity, not from main.
        Intent chooser = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/x-msvideo", send.getType());
        assertEquals(options.getString(R.string.email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(options.getString(R.string.email_body), send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is a file URI built from the raw path.
        assertEquals(Uri.parse("file://" + opened.getStringExtra("filepath")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
