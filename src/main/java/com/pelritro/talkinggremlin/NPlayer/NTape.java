package com.pelritro.talkinggremlin.NPlayer;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.pelritro.talkinggremlin.Gremlin;
import com.pelritro.talkinggremlin.MyImage;
import com.pelritro.talkinggremlin.jpeg2avi.Avi;
import com.pelritro.talkinggremlin.jpeg2avi.AviAudio;

import java.io.File;
import java.util.LinkedList;

/**
 * The classe Tape represents a tape where a movie can be registered frame by frame.
 * Each frame is kept as an image asset path, with its sound in PCM format
 * stored in a shared buffer.
 */
public class NTape{
    /**
     * Silence for one frame at 15 fps in 16-bit stereo at 44100 Hz: 44100 * 2 * 2 / 15 = 11760
     * bytes.
     */
    byte[] noSound = new byte[44100 * 2 * 2 / 15];

    /** Static like the buffer it points into, so that a new tape goes on where the last one stopped. */
    static int soundPosition;


    /**
     * Returns the shared static list itself, so changes made through it are seen by every tape.
     */
    public LinkedList<String> getFrames(){
        return Gremlin.frames;
    }

    static int cFrames;

    /**
     * The sound buffer and the frame list are static on Gremlin and shared by all tapes, and so
     * are the positions in them. Any existing ones are kept as they are; only initialize() clears
     * them.
     */
    public NTape(){
        for(int i = 0; i < noSound.length; i++)
            noSound[i] = 0;
        Log.d("NTape", "Called NTape...");
        if (Gremlin.sound == null){
            // 4410 * 2000 = 8,820,000 bytes, which is 50 seconds at 176400 bytes per second.
            // Writing past the end throws IndexOutOfBoundsException.
            Gremlin.sound = new byte[4410 * 2000];
            for(int z = 0; z < Gremlin.sound.length; z++)
                Gremlin.sound[z] = 0;
            soundPosition = 0;
        }
        for(int i = 0; i < noSound.length; i++)
            noSound[i] = 0;
        if (Gremlin.frames == null){
            Gremlin.frames = new LinkedList<String>();
            cFrames = 0;
        }
    }

    public void initialize(){
        Log.d("NTape", "Called initialize...");
        if (Gremlin.sound == null){
            Gremlin.sound = new byte[4410 * 2000];
        }
        for(int z = 0; z < Gremlin.sound.length; z++)
            Gremlin.sound[z] = 0;
        soundPosition = 0;
        noSound = new byte[44100 * 2 * 2 / 15];
        for(int i = 0; i < noSound.length; i++)
            noSound[i] = 0;
        Gremlin.frames = new LinkedList<String>();
        cFrames = 0;
    }

    /*
     * Appends a blank sound frame of the same duration of a normal video frame
     */
    public void addBlankSoundFrame(){
        // Each frame must add exactly 11760 bytes of sound, because createVideoFile cuts the sound
        // into one-second blocks of 15 frames.
        System.arraycopy(noSound, 0, Gremlin.sound, soundPosition, noSound.length);
        soundPosition += noSound.length;
    }


    /*
     * Appends a 1/FPS sec long sound frame, with byte array audio with size length.
     */
    public void addAudio(byte[] audio, int length){
        Log.d("NTape", "Adding sound frame");
        // audio must hold at least length bytes. Pass 11760 to add exactly one frame's worth.
        System.arraycopy(audio, 0, Gremlin.sound, soundPosition, length);
        soundPosition += length;
    }

    /*
     * Appends a new frame with an image
     */
    public void addFrame(String frame){
        // Adds no sound, so the caller must append one frame of audio to keep sound and frames in
        // step.
        Gremlin.frames.add(frame);
        cFrames++;
    }


    /*
     * Appends a new frame with an image together with a blank sound frame.
     */
    public void addFrameNoAudio(String frame){
        Gremlin.frames.add(frame);
        cFrames++;
        addBlankSoundFrame();
    }

    public boolean shouldStop(){
        // 15 * 30 = 450 frames, which is 30 seconds at 15 fps and fits well inside the 50-second
        // sound buffer.
        if (cFrames >= (15*30))
            return true;
        else
            return false;
    }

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
    public void closeVideo(){
        // Pads with the default pose and silence up to a multiple of 15 frames. For example, 32
        // frames get 13 more to make 45; an empty tape gets none.
        while (Gremlin.frames.size() % 15 != 0){
            String image = "gremlin/animations/static/default-position.jpg";
            Gremlin.frames.add(image);
            System.arraycopy(noSound, 0, Gremlin.sound, soundPosition, noSound.length);
            soundPosition += noSound.length;
        }
    }
    public String createVideoFile(Context c, String path) throws Exception{
        int channels = 2; //1 = mono, 2 = stereo
        int bitsPerSample = 16; // 8 or 16
        int sampleRate = 44100; // 11025, 22050 or 44100
        AviAudio videoAudio = new AviAudio(channels, bitsPerSample, sampleRate);

        String filepath = createFile("droid");
        Log.d("Gremlin", "***************************** File Absolute Path: " + filepath);
        Avi video = new Avi(filepath, 320, 480, "MJPG", 15, videoAudio);
        // Must run before the loop, because audio is only written after every 15th frame. Trailing
        // frames short of a full second would otherwise get no sound.
        closeVideo();
        int nframes = 0;
        byte[] oneSecondBuffer = new byte[15 * (44100 * 2 * 2 / 15)];
        int sframe = 0;
        for (int index = 0; index < Gremlin.frames.size(); index++) {
            String image = Gremlin.frames.get(index);
            byte[] frameContent;
            frameContent = new MyImage(c, image).getBytes();
            video.addFrame(frameContent, frameContent.length);
            nframes++;
            if (nframes % 15 == 0){
                // Second number sframe starts at byte 176400 * sframe of the shared sound buffer.
                System.arraycopy(Gremlin.sound, oneSecondBuffer.length * sframe, oneSecondBuffer, 0, oneSecondBuffer.length);
                video.addAudio(oneSecondBuffer, oneSecondBuffer.length);
                sframe++;
            }
        }
        video.close();
        return filepath;
    }
}
