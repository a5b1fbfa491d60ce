/*
 * Plays a recorded voice file while choosing a talking-puppet image from the loudness of each
 * audio chunk, and writes the same speech into an AVI. The file is read as big-endian 16-bit
 * samples. play() uses the normal path, which measures loudness per chunk, and addItself uses
 * addItselfNormal, which works one second at a time. Each second is split into 15 slices; each
 * slice's average loudness picks one frame. The Optimized variants are other strategies:
 * playOptimized draws from a cached image list, and addItselfOptimized converts each sample
 * through Constants.toShort before measuring.
 */
package com.pelritro.talkinggremlin.Player;

import android.content.Context;
import android.graphics.Matrix;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;
import android.view.SurfaceHolder;

import com.pelritro.talkinggremlin.Constants;
import com.pelritro.talkinggremlin.MyImage;
import com.pelritro.talkinggremlin.PuppetTalking;
import com.pelritro.talkinggremlin.jpeg2avi.Avi;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Represents a Speaking File
 */
public class PlayableSpeaking extends Playable {
    Context c;
    String audioFile;
    /**
     * Cached images used only by playOptimized, which takes every fourth one starting at index 1.
     */
    LinkedList<MyImage> images;

    public PlayableSpeaking(Context context, String audio, LinkedList<MyImage> cacheImages){
        c = context;
        audioFile = audio;
        images = cacheImages;
    }

    /**
     * Leaves images null, so only the normal play and add paths suit an instance built this way.
     */
    public PlayableSpeaking(Context context, String audio){
        c = context;
        audioFile = audio;
    }

    @Override
    public void play(SurfaceHolder surfaceHolder, Matrix vectorialMatrix) {
        this.playNormal(surfaceHolder, vectorialMatrix);
    }
    /**
     * Samples come from a file path, not an asset.
     */
    public void playNormal(SurfaceHolder surfaceHolder, Matrix vectorialMatrix){
        int bufferSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        short[] audiodata = new short[bufferSize / 4];
        PuppetTalking talkingPuppet = new PuppetTalking(c);
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(audioFile)));
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            int volume, i;
            MyImage ptrImage;
            // Each pass fills up to bufferSize / 4 samples, writes them, and draws one frame
            // picked by their average loudness.
            while (in.available() > 0) {
                i = 0;
                volume = 0;
                // readShort reads two bytes high byte first, so the sample values are correct
                // before the track gets them.
                while (in.available() > 0 && i < audiodata.length) {
                    audiodata[i] = in.readShort();
                    volume += Math.abs(audiodata[i]);
                    i++;
                }
                // The sum is divided by the full buffer length even when fewer samples were read,
                // so a short last chunk reads as quieter.
                if (i > 0){
                    volume /= (audiodata.length);
                }
                audioTrack.write(audiodata, 0, i);
                // The average is doubled before choosing an image, the same scaling
                // addItselfNormal uses.
                ptrImage = talkingPuppet.getImageForVolume(volume * 2);
                this.drawGremlinStandBy(surfaceHolder, ptrImage, vectorialMatrix);
            }
            audioTrack.release();
            in.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads raw bytes, swaps each pair to little-endian, and plays them; images come from the
     * cache, not from loudness.
     */
    public void playOptimized(SurfaceHolder surfaceHolder, Matrix vectorialMatrix){
        int bufferSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        byte[] audiodata = new byte[bufferSize];
        PuppetTalking talkingPuppet = new PuppetTalking(c);
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(audioFile)));
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            MyImage ptrImage;
            // Starts at 1 and steps by 4, so chunks draw cache images 1, 5, 9 and so on; once past
            // the cache size, the default position image is loaded for each chunk.
            int iterator = 1;
            int cacheSize = images.size();
            while (in.available() > 0) {
                // A read can return fewer bytes than asked; only n bytes are swapped and written.
                int n = in.read(audiodata, 0, bufferSize);
                // The file is big-endian and the track takes little-endian PCM.
                for (int k = 0; k + 1 < n; k += 2) {
                    byte high = audiodata[k];
                    audiodata[k] = audiodata[k + 1];
                    audiodata[k + 1] = high;
                }
                audioTrack.write(audiodata, 0, n);
                if (iterator < cacheSize){
                    ptrImage = images.get(iterator);
                }
                else{
                    ptrImage = new MyImage(c, "gremlin/animations/static/default-position.jpg");
                }
                this.drawGremlinStandBy(surfaceHolder, ptrImage, vectorialMatrix);
                iterator += 4;
            }
            audioTrack.release();
            in.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int addItself(Context c, Avi video, int nframes) throws Exception {
        return this.addItselfNormal(c, video, nframes);
    }
    /**
     * Per second, samples are split into low and high bytes and passed to Constants.toShort, and
     * the magnitude of its result is summed per slice.
     */
    public int addItselfOptimized(Context c, Avi video, int nframes) throws Exception {
        int totalBytesSecond = 44100
                * (16 / 8)
                * 2;             // = 176400
        byte[] soundBytes = new byte[totalBytesSecond];
        int totalShortsSecond = totalBytesSecond / 2;
        short[] soundShorts = new short[totalShortsSecond];
        int[] volumesSecond = new int[15];
        int offset, j;
        byte[] cAuxByte = new byte[2];
        short val;
        PuppetTalking talkingPuppet = new PuppetTalking(c);

        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(audioFile)));
        while(in.available() > 0){
            for(int z = 0; z < volumesSecond.length; z++)
                volumesSecond[z] = 0;
            // At end of file readShort throws an IOException, so the rest of the last second
            // becomes zeros and every second is a full 88200 samples.
            for (int z = 0; z < totalShortsSecond; z++){
                try{
                    soundShorts[z] = in.readShort();
                }
                catch(IOException e){
                    soundShorts[z] = 0;
                }
            }
            // 88200 samples / 15 = 5880 samples per slice, and 15 * 5880 = 88200 exactly, so the
            // loop ends with j = 15.
            offset = totalShortsSecond / 15;
            int i=0;j=0;
            while (i < totalShortsSecond){
                Log.d("Gremlin", "A testar com i = " + i + " j = " + j);
                for(int z = i; z < i + offset; z++){
                    val = soundShorts[z];
                    cAuxByte[0] = (byte) ((val >> 0) & 0xFF);
                    cAuxByte[1] = (byte) ((val >> 8) & 0xFF);

                    val = Constants.toShort(cAuxByte);
                    volumesSecond[j] += Math.abs(val);
                }
                // Average magnitude over the slice; a slice of all samples at 32767 sums to 5880 *
                // 32767, well inside int range.
                volumesSecond[j] /= offset;
                i += offset;
                j++;
            }

            // bytes are written low byte first: AVI PCM is little-endian
            i = 0;
            for (int z = 0; z < totalShortsSecond; z++){
                val = soundShorts[z];
                cAuxByte[0] = (byte) ((val >> 0) & 0xFF);
                cAuxByte[1] = (byte) ((val >> 8) & 0xFF);
                soundBytes[i++] = cAuxByte[0];
                soundBytes[i++] = cAuxByte[1];
            }
            // The second's audio goes in before its 15 frames, so audio and frames stay in
            // one-second blocks.
            video.addAudio(soundBytes, totalBytesSecond);
            for(i = 0; i < 15; i++){
                byte[] frameContent = talkingPuppet.getImageForVolume(volumesSecond[i]).getBytes();
                video.addFrame(frameContent, frameContent.length);
                nframes++;
            }
        }
        in.close();
        return nframes;
    }

    /**
     * Same per-second layout and bytes as addItselfOptimized, but volumes come from the samples as
     * read and are doubled.
     */
    public int addItselfNormal(Context c, Avi video, int nframes) throws Exception {
        int totalBytesSecond = 44100
                * (16 / 8)
                * 2;             // = 176400
        byte[] soundBytes = new byte[totalBytesSecond];
        int totalShortsSecond = totalBytesSecond / 2;
        short[] soundShorts = new short[totalShortsSecond];
        int[] volumesSecond = new int[15];
        int offset, j;
        byte[] cAuxByte = new byte[2];
        short val;
        PuppetTalking talkingPuppet = new PuppetTalking(c);

        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(audioFile)));
        // Each pass handles exactly one second: 88200 samples in, 176400 bytes of audio and 15
        // frames out.
        while(in.available() > 0){
            for(int z = 0; z < volumesSecond.length; z++)
                volumesSecond[z] = 0;

            for (int z = 0; z < totalShortsSecond; z++){
                try{
                    soundShorts[z] = in.readShort();
                }
                catch(IOException e){
                    soundShorts[z] = 0;
                }
            }

            // 5880 samples per slice, as in addItselfOptimized; slice j covers samples 5880 * j up
            // to 5880 * (j + 1) - 1.
            offset = totalShortsSecond / 15;
            int i=0;j=0;
            while (i < totalShortsSecond){
                Log.d("Gremlin", "A testar com i = " + i + " j = " + j);
                for(int z = i; z < i + offset; z++){
                    // Uses the sample values straight from readShort, with no byte conversion.
                    volumesSecond[j] += Math.abs(soundShorts[z]);
                }
                volumesSecond[j] /= offset;
                i += offset;
                j++;
            }

            i = 0;
            for (int z = 0; z < totalShortsSecond; z++){
                val = soundShorts[z];
                cAuxByte[0] = (byte) ((val >> 0) & 0xFF);
                cAuxByte[1] = (byte) ((val >> 8) & 0xFF);
                soundBytes[i++] = cAuxByte[0];
                soundBytes[i++] = cAuxByte[1];
            }

            // Audio for the second precedes its frames; a 2.5 s file gives three passes, 45
            // frames, and a last second padded with zeros.
            video.addAudio(soundBytes, totalBytesSecond);
            for(i = 0; i < 15; i++){
                // Doubled, matching playNormal, so playback and recording pick images on the same
                // scale.
                byte[] frameContent = talkingPuppet.getImageForVolume(volumesSecond[i] * 2).getBytes();
                video.addFrame(frameContent, frameContent.length);
                nframes++;
            }
        }
        // The returned count grows by 15 for each second of audio written.
        in.close();
        return nframes;
    }
}
