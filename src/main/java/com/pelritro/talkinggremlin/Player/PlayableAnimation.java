/*
 * Plays a puppet animation on a drawing surface, with or without a voice asset, and writes the
 * same animation into an AVI for recording. play() starts the animation and picks a path by
 * whether an audio asset was given. With sound, each audio chunk written to the track is followed
 * by one drawn frame. When the audio runs out before the animation does, play continues on the
 * silent path, which writes silence and draws one frame per pass. addItself appends the
 * animation's frames to an Avi, adding one second of audio at each multiple of 15 frames.
 */
package com.pelritro.talkinggremlin.Player;

import android.content.Context;
import android.graphics.Matrix;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;
import android.view.SurfaceHolder;

import com.pelritro.talkinggremlin.MyImage;
import com.pelritro.talkinggremlin.animations.PuppetAnimation;
import com.pelritro.talkinggremlin.jpeg2avi.Avi;

import java.io.DataInputStream;
import java.io.InputStream;

public class PlayableAnimation extends Playable {

    /**
     * Source of frames; play() calls start() on it before drawing, and isFinished() ends every
     * playback loop.
     */
    PuppetAnimation anim;
    /**
     * Asset path of the voice file; null selects the silent path in play() and silent seconds in
     * addItself.
     */
    String audioFile;
    Context c;


    /**
     * Animation with a voice asset, read from the app's assets.
     */
    public PlayableAnimation(Context context, PuppetAnimation animation, String audio){
        audioFile = audio;
        anim = animation;
        c = context;
    }


    /**
     * Silent animation: audioFile stays null.
     */
    public PlayableAnimation(Context context, PuppetAnimation animation){
        audioFile = null;
        anim = animation;
        c = context;
    }

    @Override
    public void play(SurfaceHolder surfaceHolder, Matrix vectorialMatrix) {
        anim.start();
        if (this.audioFile == null)
            playNoSound(surfaceHolder, vectorialMatrix);
        else
            playWithSound(surfaceHolder, vectorialMatrix);
    }

    /*
     * Plays and reads from resource files (asset) the voice file associated with the animation
     */
    public void playWithSound(SurfaceHolder surfaceHolder, Matrix vectorialMatrix){
        try {
            // The track is 44100 Hz, 16-bit stereo PCM, and each chunk read from the asset is at
            // most this minimum buffer size.
            int bufferSize = AudioTrack.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);
            byte[] audiodata = new byte[bufferSize];

            Log.d("Gremlin", "Playing file: " + audioFile);
            // Opened as an asset, not a file path.
            InputStream in = c.getResources().getAssets().open(this.audioFile);
            DataInputStream dis = new DataInputStream(in);
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            // skip the header
            dis.read(new byte[5000], 0, 5000);
            MyImage cImage;
            // Each pass reads bytes one at a time into audiodata until it is full or the asset is
            // exhausted, writes that chunk to the track, then draws one frame, so frames advance
            // once per audio chunk.
            while (dis.available() > 0) {
                int i = 0;
                while (dis.available() > 0 && i < audiodata.length) {
                    audiodata[i] = dis.readByte();
                    i++;
                }
                // Only the i bytes actually read are written, so a short last chunk adds no
                // padding.
                audioTrack.write(audiodata, 0, i);


                cImage = anim.getNextFrame();
                this.drawGremlinStandBy(surfaceHolder, cImage, vectorialMatrix);
                if (anim.isFinished()){
                    Log.d("Gremlin", "Sound Animation finished!");
                    break;
                }
            }
            // Reached both when the audio is exhausted and when the animation finishes first.
            audioTrack.stop();
            audioTrack.release();
            dis.close();
            // Audio ran out first: the rest of the animation is played on the silent path, which
            // builds its own track.
            if (!anim.isFinished()){
                playNoSound(surfaceHolder, vectorialMatrix);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Plays a silent animation
     */
    public void playNoSound(SurfaceHolder surfaceHolder, Matrix vectorialMatrix){
        // Created once per playback and called once per frame after drawing.
        FPSTimer timer = new FPSTimer(15);
        int bufferSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Filled with zeros below and written every frame, so the track always receives silence.
        short[] audiodata = new short[bufferSize / 4];
        Log.d("Gremlin", "Using bufferSize: " + bufferSize);
        try {
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            for (int z = 0; z < audiodata.length; z++){
                audiodata[z] = 0;
            }
            MyImage ptrImage;

            // Runs until the animation reports it is finished; there is no other exit except an
            // exception.
            while (true) {
                audioTrack.write(audiodata, 0, audiodata.length);

                ptrImage = anim.getNextFrame();
                this.drawGremlinStandBy(surfaceHolder, ptrImage, vectorialMatrix);
                if (anim.isFinished()){
                    Log.d("Gremlin", "Sound Animation finished!");
                    break;
                }
                timer.elapsed();
            }
            audioTrack.release();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Adds itself information for the video recorder structure.
     */
    @Override
    public int addItself(Context c, Avi video, int nframes) throws Exception {

        // One second of 16-bit stereo audio at 44100 Hz: 44100 * 2 * 2 = 176400 bytes.
        int totalBytesSecond = 44100
                * (16 / 8)
                * 2;
        byte[] soundBytes = new byte[totalBytesSecond];
        byte[] emptySecond = new byte[totalBytesSecond];
        for (int z = 0; z < emptySecond.length; z++){
            emptySecond[z] = 0;
        }
        InputStream soundInputStream = null;
        // The first 4096 bytes of the asset are read and dropped before any audio is used.
        if (this.audioFile != null){
            soundInputStream = c.getResources().getAssets().open(this.audioFile);
            // Header
            soundInputStream.read(new byte[4096]);
        }
        // Animations of this exact class name add no frames or audio, and nframes is returned
        // unchanged.
        if (anim.getClass().getName().equalsIgnoreCase("com.pelritro.talkinggremlin.animations.AnimationEyeBlinking") == false){
            Log.d("Gremlin", "Adding Animation: " + anim.getClass().getName());
            String[] frames = anim.getAnimationsForVideo(15);
            for (int z = 0; z < frames.length; z++){
                byte[] frameContent;
                frameContent = new MyImage(c, frames[z]).getBytes();
                video.addFrame(frameContent, frameContent.length);
                // The check runs before nframes is incremented, so with nframes = 0 the first
                // frame gets a second of audio and the next one comes at frame 16 (nframes = 15).
                if (nframes % 15 == 0){
                    if (soundInputStream != null && soundInputStream.available() > 0){
                        // A short read has its tail zeroed below, so every audio block added is
                        // exactly one second long.
                        int nbytes = soundInputStream.read(soundBytes, 0, totalBytesSecond);
                        if (nbytes < totalBytesSecond){
                            for (int x = nbytes; x < totalBytesSecond; x++)
                                soundBytes[x] = 0;
                        }
                        video.addAudio(soundBytes, totalBytesSecond);
                    }
                    else{
                        video.addAudio(emptySecond, totalBytesSecond);
                    }
                }
                // The running count is carried across Playables by the caller, so the 15-frame
                // audio rhythm continues from the previous item.
                nframes++;
            }
        }
        else{
            Log.d("DEBUG!", "NOT ADDING AnimationEyeBlinking ********************************");
        }
        if (soundInputStream != null)
            soundInputStream.close();
        return nframes;
    }
}
