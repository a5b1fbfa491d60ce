package com.pelritro.talkinggremlin.Player;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.pelritro.talkinggremlin.jpeg2avi.Avi;
import com.pelritro.talkinggremlin.jpeg2avi.AviAudio;

import java.io.File;
import java.util.LinkedList;

/**
 * The Tape class builds an AVI video from a list of recorded Playable items,
 * each of which adds its own frames and sound to the video.
 */
public class Tape{
    /*
     * Creates an empty .avi temporary file in the videos directory and returns its path
     */
    private static String createFile(String fileprefix) throws Exception{
        File dirPath = new File(Environment.getExternalStorageDirectory().
                getAbsolutePath()+"/Android/data/com.zemariamm.gremlin/videos/");
        dirPath.mkdirs();
        File recordingFile = File.createTempFile(fileprefix, ".avi", dirPath);

        String filepath = recordingFile.getAbsolutePath();
        return filepath;
    }

    /**
     * Playables add themselves in list order. Passing nframes along lets each PlayableAnimation
     * keep its one-second audio points continuous with the previous item. An empty list gives a
     * closed AVI with no frames.
     */
    public static String createVideoFile(Context c, String path, LinkedList<Playable> tRecorder) throws Exception {
        int channels = 2; //1 = mono, 2 = stereo
        int bitsPerSample = 16; // 8 or 16
        int sampleRate = 44100; // 11025, 22050 or 44100
        // 2 channels * 2 bytes * 44100 = 176400 bytes per second, the block size the Playables
        // write.
        AviAudio videoAudio = new AviAudio(channels, bitsPerSample, sampleRate);

        String filepath = createFile("droid");
        Log.d("Gremlin", "***************************** File Absolute Path: " + filepath);
        // 15 fps here matches the 15 frames per second of audio that the Playables assume.
        Avi video = new Avi(filepath, 320, 480, "MJPG", 15, videoAudio);

        int nframes = 0;
        try {
            for (int index = 0; index < tRecorder.size(); index++) {
                Playable playable = tRecorder.get(index);
                nframes = playable.addItself(c, video, nframes);
            }
        } finally {
            video.close();
        }
        return filepath;
    }
}
