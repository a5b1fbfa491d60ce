/*
 * Presents a list of actions for one recorded video and carries out the one the user taps. The
 * video's path arrives in the starting intent's extras, or in saved state after recreation, and
 * every action uses it. Playback and deletion are sent as broadcasts and then close the screen.
 * Email and YouTube go through other activities. Facebook upload first authorizes, then posts the
 * file on a background runner whose callbacks show their results through a Handler. Devices at API
 * level 8 or below get a shorter list without Facebook and a separate click mapping.
 */
package com.pelritro.talkinggremlin;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.pelritro.talkinggremlin.youtube.YoutubeUploader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class VideoOptions extends ListActivity {

    String[] options;
    /**
     * Lists the option constants in the order of the newer list; the constants can be used before
     * their declarations because they are compile-time constants.
     */
    int[] optionsId = {PLAY_VIDEO, EMAIL_VIDEO, UPLOAD_FACEBOOK,
            UPLOAD_YOUTUBE, DELETE_VIDEO};

    // option positions
    public final static int PLAY_VIDEO = 0;
    /**
     * These values are row positions in the newer options_array, so reordering that resource means
     * changing these too.
     */
    public final static int EMAIL_VIDEO = 1;
    public final static int UPLOAD_FACEBOOK = 2;
    public final static int UPLOAD_YOUTUBE = 3;
    public final static int DELETE_VIDEO = 4;

    // Layout
    ListView listView;
    /**
     * Created in onCreate on the UI thread, so Runnables posted from upload callbacks run there
     * and can show toasts.
     */
    private Handler handler;

    // Video paths
    String filePath;

    // Facebook
    Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

    // check to see if this is android 2.2 (froyo) or lower
    public static boolean isOldOS() {
        // API level 8 is Android 2.2, so anything up to and including it counts as old and gets
        // the shorter list.
        if (Build.VERSION.SDK_INT <= 8)
            return (true);
        else
            return (false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws; the custom
        // title is then filled in after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.videooptions);

        Log.d("Gremlin", "Lauching VideoOptions");

        // Use the custom title layout
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.window_title);

        // Must run before the listeners are built, since every action reads this field when a row
        // is tapped.
        filePath = getFilePathOnLoad(getIntent(), savedInstanceState);

        if (isOldOS())
            options = getResources().getStringArray(R.array.options_array_old);
        else
            options = getResources().getStringArray(R.array.options_array);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.my_text_view, options);
        setListAdapter(adapter);
        handler = new Handler();

        // Get the listView and set the appropriate onClick action
        listView = getListView();

        // The two lists differ in length and order, so each gets its own mapping from row position
        // to action.
        if (isOldOS()) {
            // the old options list has no Facebook entry
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Positions are literal here because the old list drops Facebook: 2 is YouTube
                    // and 3 is delete, whereas the newer list uses 3 and 4.
                    switch (position) {
                    case 0:
                        Intent intent = new Intent(
                                "com.example.gremlin.PLAYBACK_START");
                        intent.putExtra("filepath", filePath);
                        sendBroadcast(intent);
                        // Playback happens elsewhere, so this screen closes once the broadcast is
                        // sent.
                        finish();
                        break;
                    case 1:
                        sendEmail();
                        break;

                    case 2:
                        Intent youtubeI = new Intent(VideoOptions.this,YoutubeUploader.class);
                        youtubeI.putExtra("filepath", filePath);
                        startActivity(youtubeI);

                        break;

                    case 3:
                        Intent intentd = new Intent(
                                "com.example.gremlin.DELETE_TAPE");
                        intentd.putExtra("filepath", filePath);
                        sendBroadcast(intentd);
                        finish();
                        break;
                    }
                    // The tapped position is always within options, since the adapter was built
                    // from the same array.
                    Log.d("VideoOptions", "The option selected was: "
                            + options[position]);
                }
            });

        } else { // 2.3 and up

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    switch (position) {
                    case PLAY_VIDEO:
                        Intent intent = new Intent(
                                "com.example.gremlin.PLAYBACK_START");
                        intent.putExtra("filepath", filePath);
                        sendBroadcast(intent);
                        finish();
                        break;
                    case EMAIL_VIDEO:
                        sendEmail();
                        break;

                    // Shown only on the newer list; this branch is the one place Facebook upload
                    // is reachable.
                    case UPLOAD_FACEBOOK:
                        uploadFacebook();
                        break;
                    case UPLOAD_YOUTUBE:
                        Intent youtubeI = new Intent(VideoOptions.this,YoutubeUploader.class);
                        youtubeI.putExtra("filepath", filePath);
                        startActivity(youtubeI);

                        break;

                    case DELETE_VIDEO:
                        Intent intentd = new Intent(
                                "com.example.gremlin.DELETE_TAPE");
                        intentd.putExtra("filepath", filePath);
                        sendBroadcast(intentd);
                        // Closes the screen after asking for deletion, so no further action can
                        // target the removed file.
                        finish();
                        break;
                    }
                    Log.d("VideoOptions", "The option selected was: "
                            + options[position]);
                }
            });
        }

    }

    protected void uploadFacebook() {
        // Asks the user to grant the video_upload permission; the upload itself starts only in
        // onComplete, after authorization succeeds.
        facebook.authorize(VideoOptions.this, new String[] { "video_upload" },
                new Facebook.DialogListener() {
                    @Override
                    public void onComplete(Bundle values) {
                        Bundle params = new Bundle();
                        params.putString("method", "video.upload");
                        params.putString("title", getResources().getString(
                                R.string.facebook_title));
                        params.putString("description", getResources()
                                .getString(R.string.facebook_description));
                        // The path string's bytes, not the file contents, go in under filename for
                        // the runner to deal with.
                        params.putByteArray("filename",
                                filePath.getBytes());

                        // Posting the toast through the handler keeps it on the UI thread even if
                        // this callback arrives on another thread.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(VideoOptions.this,
                                        "Uploading video to Facebook...",
                                        Toast.LENGTH_SHORT).show();

                            }
                        });

                        AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(
                                facebook);
                        // AsyncFacebookRunner performs the request off the UI thread and reports
                        // back through FacebookUploader.
                        mAsyncRunner.request(
                                "https://api-video.facebook.com/restserver.php",
                                params, "POST", new FacebookUploader(), null);

                    }

                    @Override
                    public void onFacebookError(FacebookError error) {

                        // Authorization errors are shown directly; no upload has been attempted
                        // yet.
                        Toast.makeText(
                                VideoOptions.this,
                                "Couldn't upload video: "
                                        + error.getMessage(),
                                Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(DialogError e) {

                        Toast.makeText(
                                VideoOptions.this,
                                "Couldn't upload video: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();

                    }

                    // Cancelling authorization leaves the screen as it is, with no message.
                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Receives the outcome of the asynchronous upload request; each method logs it, then posts a
     * toast through handler, since these callbacks run off the UI thread.
     */
    class FacebookUploader implements AsyncFacebookRunner.RequestListener {
        @Override
        public void onComplete(String response, Object state) {
            // The raw server response is logged, and success is reported without inspecting its
            // contents.
            Log.d("Gremlin onComplete", response);

            handler.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(VideoOptions.this, "Video uploaded!",
                            Toast.LENGTH_LONG).show();

                }
            });

        }

        @Override
        public void onFacebookError(final FacebookError e, Object state) {
            Log.d("Gremlin onFacebookError", e.getMessage());

            handler.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(VideoOptions.this,
                            "Couldn't upload video: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();

                }
            });

        }

        @Override
        public void onFileNotFoundException(final FileNotFoundException e,
                Object state) {
            Log.d("Gremlin onFileNotFoundException", e.getMessage());

            handler.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(VideoOptions.this,
                            "Couldn't upload video: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();

                }
            });

        }

        @Override
        public void onIOException(final IOException e, Object state) {
            Log.d("Gremlin onIOException", e.getMessage());

            handler.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(VideoOptions.this,
                            "Couldn't upload video: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();

                }
            });

        }

        @Override
        public void onMalformedURLException(final MalformedURLException e,
                Object state) {
            Log.d("Gremlin onMalformedURLException", e.getMessage());

            handler.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(VideoOptions.this,
                            "Couldn't upload video: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();

                }
            });

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save the filePath
        outState.putSerializable("filepath", filePath);
        // The path is stored under the same "filepath" key that getFilePathOnLoad reads back on
        // recreation.
        super.onSaveInstanceState(outState);
    }

    /*
     * Get the file path from the starting intent, or from the saved state
     * when the intent has no extras
     */
    private String getFilePathOnLoad(Intent intent, Bundle savedInstanceState) {
        String filePathHolder = "";
        Bundle extras = intent.getExtras();

        // Intent extras take priority over saved state. If extras exist but lack "filepath",
        // getString returns null and the saved value is not consulted.
        if (extras != null) {
            filePathHolder = extras.getString("filepath");
        } else {
            filePathHolder = savedInstanceState.getString("filepath");
        }
        return (filePathHolder);
    }

    private void sendEmail() {
        // ACTION_SEND with an attached stream lets any installed app that accepts this type handle
        // the video, not just email clients.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("video/x-msvideo");

        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.email_body));

        Log.v(getClass().getSimpleName(), "video=" + Uri.parse("file://" + filePath));
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"
                + filePath));

        // The chooser makes the user pick the receiving app each time instead of using a saved
        // default.
        startActivity(Intent.createChooser(emailIntent, "Send video"));
    }

}
