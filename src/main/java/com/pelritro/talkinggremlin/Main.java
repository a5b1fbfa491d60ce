/*
 * Runs the game screen: it wires the puppet view and the camera button, and listens on the
 * microphone in a Listener thread that gathers one spoken take, resamples it through PitchCache
 * and then sets the drawing thread talking. Broadcasts steer the rest: listening again, starting
 * or finishing a tape's playback, and deleting a tape. The listener field is the shared state.
 * startListening and stopRecording guard it with the activity's lock. A Listener clears it through
 * finish only while it is still the current one, so a stopped listener never erases a newer one.
 */
package com.pelritro.talkinggremlin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.pelritro.talkinggremlin.audio.PitchCache;

import java.io.File;
import java.util.LinkedList;

/**
 * The game screen: the puppet view, the camera button, and the microphone that the gremlin
 * listens to.
 */
public class Main extends Activity {
    /** Below 1: the take is played back shorter and in a higher voice. */
    static final float VOICE_FACTOR = 0.7f;
    /** The mean absolute sample above which the user is speaking. */
    static final int SPEECH_LEVEL = 1500;
    /** Samples of silence (0.6 s) that end a take. */
    static final int SILENCE_SAMPLES = 26460;

    PuppetView puppet;
    ImageButton camera;
    boolean recordingVideo;
    String filePath;
    private Listener listener;

    /**
     * Registered in onCreate and unregistered only in onDestroy. Actions are matched with equals
     * on the action string, so an intent with no action matches none and is ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("Gremlin", "Received " + action);
            if ("com.zemariamm.gremlin.START_RECORDING".equals(action)) {
                startListening();
            } else if ("com.example.gremlin.PLAYBACK_START".equals(action)) {
                // The path is kept before anything else, so that showOptions after
                // PLAYBACK_FINISHED offers this tape. The microphone is given up before the thread
                // plays it.
                filePath = intent.getStringExtra("filepath");
                stopRecording();
                puppet.getThread().startPlayback();
            } else if ("com.zemariamm.gremlin.PLAYBACK_FINISHED".equals(action)) {
                showOptions();
            } else if ("com.example.gremlin.DELETE_TAPE".equals(action)) {
                new File(intent.getStringExtra("filepath")).delete();
                // The file goes first; the drawing thread is told afterwards so that it drops its
                // own copy of the tape.
                puppet.getThread().deleteTape();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        puppet = (PuppetView) findViewById(R.id.puppet);
        puppet.setApp(this);
        camera = (ImageButton) findViewById(R.id.camera);
        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The button toggles. The first click sets recordingVideo and starts the thread's
                // recording; the second goes through stopRecordingAndShowOptions, which clears the
                // flag and resets the icon.
                if (recordingVideo) {
                    stopRecordingAndShowOptions();
                } else {
                    recordingVideo = true;
                    camera.setImageResource(R.drawable.button_record_on);
                    puppet.getThread().startRecording();
                }
            }
        });
        // These are exactly the four actions that onReceive tests.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zemariamm.gremlin.START_RECORDING");
        filter.addAction("com.zemariamm.gremlin.PLAYBACK_FINISHED");
        filter.addAction("com.example.gremlin.PLAYBACK_START");
        filter.addAction("com.example.gremlin.DELETE_TAPE");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        puppet.resume();
        // onPause dropped the listener, so each resume starts a fresh one.
        startListening();
    }

    /**
     * The microphone is given up while another screen covers the game; the drawing thread stays
     * to take the broadcasts.
     */
    @Override
    protected void onPause() {
        stopRecording();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopRecording();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Listens to the microphone, unless it is listening already.
     */
    synchronized void startListening() {
        // Tested under the activity's lock, so onResume and a START_RECORDING broadcast can't
        // start two listeners.
        if (listener == null) {
            listener = new Listener();
            listener.start();
        }
    }

    /**
     * Stops listening to the microphone; a take in progress is dropped.
     */
    public synchronized void stopRecording() {
        if (listener != null) {
            // Only the flag is cleared here. The thread sees it at its next loop test, releases
            // the recorder in its finally and skips playback. Nulling the field at once lets
            // startListening start a new listener while the old one is still winding down.
            listener.running = false;
            listener = null;
        }
    }

    /**
     * Called before an animation plays its sound: the microphone must be off first. The drawing
     * thread may have ended meanwhile, when the surface went away.
     */
    public void stopRecordingForPlayback() {
        stopRecording();
        PuppetView.MySurfaceViewThread thread = puppet.getThread();
        if (thread != null)
            thread.enableAudioRecordLock();
    }

    /**
     * Ends the video recording, writes the AVI and offers what can be done with it.
     */
    public void stopRecordingAndShowOptions() {
        // With no video being recorded this returns at once, so a second call does nothing.
        if (!recordingVideo)
            return;
        recordingVideo = false;
        camera.setImageResource(R.drawable.button_record_off);
        PuppetView.MySurfaceViewThread thread = puppet.getThread();
        thread.stopRecording();
        try {
            // On failure the error is logged and no options are shown, but the flag and the button
            // icon are already reset.
            filePath = thread.getNTape().createVideoFile(this, null);
        } catch (Exception e) {
            Log.e("Gremlin", "Can't write the video", e);
            return;
        }
        thread.setFilePath(filePath);
        showOptions();
    }

    void showOptions() {
        Intent intent = new Intent(this, VideoOptions.class);
        intent.putExtra("filepath", filePath);
        startActivity(intent);
    }

    /**
     * One take: waits for speech, keeps it until a short silence, then has the gremlin say it
     * back in a higher voice.
     */
    class Listener extends Thread {
        volatile boolean running = true;

        @Override
        public void run() {
            // The buffer is at least 4096 bytes, and the recorder gets twice that, so one read
            // fills half of it. For example, a minimum of 3528 gives 4096 bytes: 2048 samples,
            // about 46 ms at 44100 Hz.
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 4096);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
            LinkedList<short[]> take = new LinkedList<short[]>();
            int silence = 0;
            try {
                record.startRecording();
                short[] buffer = new short[bufferSize / 2];
                // The loop ends when the listener is stopped, when 26460 quiet samples follow
                // speech, or when a read returns 0 or an error code.
                while (running && silence < SILENCE_SAMPLES) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n <= 0)
                        break;
                    // The level is the mean absolute sample. For example, 2048 samples averaging
                    // 2000 exceed 1500, so that buffer counts as speech.
                    long level = 0;
                    for (int i = 0; i < n; i++)
                        level += Math.abs(buffer[i]);
                    level /= n;
                    // The first loud buffer turns the listening pose on, once. Every loud buffer
                    // resets the silence count. Quiet buffers count only after speech has begun,
                    // so quiet before speaking never ends a take.
                    if (level > SPEECH_LEVEL) {
                        if (take.isEmpty())
                            puppet.getThread().setListening(true);
                        silence = 0;
                    } else if (!take.isEmpty()) {
                        silence += n;
                    }
                    // From the first loud buffer on, quiet buffers are kept as well. Each one is
                    // copied because buffer is reused by the next read.
                    if (level > SPEECH_LEVEL || !take.isEmpty()) {
                        short[] samples = new short[n];
                        System.arraycopy(buffer, 0, samples, 0, n);
                        take.add(samples);
                    }
                }
            } finally {
                // In a finally, so the recorder is released even if a read throws.
                record.stop();
                record.release();
            }
            // A stopped listener, or one that heard no speech, only clears the field: nothing is
            // played.
            if (!running || take.isEmpty()) {
                finish();
                return;
            }
            Log.d("Gremlin", "Take of " + take.size() + " buffers");
            // The whole take is fed buffer by buffer, and input is closed before start. The result
            // is then polled every 10 ms until it is done or the listener is stopped.
            PitchCache pitch = new PitchCache(VOICE_FACTOR, false, 4096);
            pitch.init();
            for (short[] samples : take)
                pitch.addSamples(samples, samples.length);
            pitch.noMoreInput();
            pitch.start();
            while (!pitch.hasFinished() && running) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // The field is cleared before the gremlin talks, so a START_RECORDING broadcast can
            // start a new listener. The listening pose always ends, but talking starts only if
            // this listener was not stopped meanwhile.
            finish();
            PuppetView.MySurfaceViewThread thread = puppet.getThread();
            thread.setListening(false);
            if (running)
                thread.setTalking(true);
        }

        /**
         * This runs under the same lock as startListening and stopRecording. The identity test
         * keeps a listener that was replaced after stopRecording from clearing its successor.
         */
        private void finish() {
            synchronized (Main.this) {
                if (listener == this)
                    listener = null;
            }
        }
    }
}
