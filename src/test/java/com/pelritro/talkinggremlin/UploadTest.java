/*
 * Records a take, opens VideoOptions on it and uploads through the YouTube and Facebook choices to
 * a local server. The before step starts the server on port 0, points the gremlin.clientlogin.url,
 * gremlin.youtube.url and gremlin.facebook.url settings at it, then starts Main and records.
 * youtube fills in the sign-in form and runs the game loop until the uploader finishes. The tests
 * then read what the server received and the latest toast.
 */
package com.pelritro.talkinggremlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelritro.talkinggremlin.youtube.YoutubeUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;

/**
 * Uploads from VideoOptions, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest {
    Main main;
    VideoOptions options;
    String path;
    StandInServer server;

    @Before
    public void record() throws Exception {
        server = new StandInServer(0);
        // Set before Main starts, so every upload in these tests goes to the local server.
        System.setProperty("gremlin.clientlogin.url", server.base() + "/accounts/ClientLogin");
        System.setProperty("gremlin.youtube.url", server.base());
        System.setProperty("gremlin.facebook.url", server.base() + "/restserver.php");
        main = Host.start(new short[0]);
        main.puppet.getThread().deleteTape();
        Host.run(200);
        Intent opened = Host.record(main);
        // The recorded file, compared byte for byte with what the server receives.
        path = opened.getStringExtra("filepath");
        options = Robolectric.buildActivity(VideoOptions.class, opened).setup().get();
    }

    @After
    public void stop() {
        Host.stop(main);
        server.stop();
    }

    /** Opens the YouTube screen from the options and uploads with the account given. */
    YoutubeUploader youtube(String user, String password) throws Exception {
        Host.click(options.getListView(), VideoOptions.UPLOAD_YOUTUBE);
        // The uploader is built from the intent that VideoOptions started.
        YoutubeUploader uploader = Robolectric.buildActivity(YoutubeUploader.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        ((EditText) uploader.findViewById(R.id.username)).setText(user);
        ((EditText) uploader.findViewById(R.id.password)).setText(password);
        uploader.findViewById(R.id.upload).performClick();
        // Up to 100 steps of 50 ms, five seconds, for the upload to finish the activity; the
        // assert after fails if it never does.
        for (int i = 0; i < 100 && !uploader.isFinishing(); i++)
            Host.run(50);
        assertTrue(uploader.isFinishing());
        return uploader;
    }

    /**
     * Gives the first index where needle occurs in haystack, or -1; an empty needle matches at 0.
     */
    static int indexOf(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= haystack.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (haystack[i + j] != needle[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    @Test
    public void youtubeUploadLeavesTheAtomEntryAndTheVideo() throws Exception {
        youtube("gremlin@example.com", "secret");
        assertEquals("Video uploaded!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.youtubeUploads.size());
        byte[] body = server.youtubeUploads.get(0);
        // The body must hold the Atom entry first and then the whole video file, found by
        // searching for all its bytes.
        int atom = indexOf(body, "entry xmlns".getBytes(StandardCharsets.UTF_8));
        int video = indexOf(body, Files.readAllBytes(Paths.get(path)));
        assertTrue(atom >= 0 && video > atom);
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        // An empty password must end in an error toast, with no upload reaching the server.
        youtube("gremlin@example.com", "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Couldn't upload video"));
        assertEquals(0, server.youtubeUploads.size());
    }

    @Test
    public void refusedSignInsAndEarlierUploadsDoNotHoldUpTheNextUploads() throws Exception {
        // After two refused sign-ins, each of three accounts must succeed and exactly three
        // uploads must arrive.
        youtube("gremlin@example.com", "");
        youtube("", "secret");
        for (String user : new String[] {"one@example.com", "two@example.com", "three@example.com"}) {
            youtube(user, "secret");
            assertEquals("Video uploaded!", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(3, server.youtubeUploads.size());
    }

    @Test
    public void cancelClosesTheYoutubeScreen() {
        Host.click(options.getListView(), VideoOptions.UPLOAD_YOUTUBE);
        YoutubeUploader uploader = Robolectric.buildActivity(YoutubeUploader.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        // Cancel finishes the uploader without the loop being run.
        uploader.findViewById(R.id.cancel).performClick();
        assertTrue(uploader.isFinishing());
    }

    @Test
    public void facebookUploadSaysVideoUploaded() throws Exception {
        Host.click(options.getListView(), VideoOptions.UPLOAD_FACEBOOK);
        // Facebook has no form: the click starts the upload, and the loop waits up to five seconds
        // for the success toast.
        for (int i = 0; i < 100 && !"Video uploaded!".equals(ShadowToast.getTextOfLatestToast()); i++)
            Host.run(50);
        assertEquals("Video uploaded!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.facebookPosts.size());
        String post = new String(server.facebookPosts.get(0), StandardCharsets.UTF_8);
        // The posted body must contain the method name video.upload and the title from the
        // resources.
        assertTrue(post.contains("video.upload") && post.contains(options.getString(R.string.facebook_title)));
    }
}
