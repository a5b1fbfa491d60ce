/*
 * Builds an AVI in one pass and patches it at the end. The constructor writes the RIFF header and
 * the hdrl list, with avih and one strl per stream, then opens the movi list. addFrame and
 * addAudio append chunks and record index entries, tracking counts and the largest chunks. close
 * ends movi, writes idx1 and seeks back to fill the sizes and counts at the saved positions. Until
 * close has run, those fields stay zero.
 */
package com.pelritro.talkinggremlin.jpeg2avi;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Writes an AVI file: one video stream of JPEG frames (MJPG) and, when an AviAudio is given, one
 * PCM audio stream. Chunks are written as they are added; the sizes, counts and the idx1 index
 * are set on close.
 */
public class Avi {
	/**
	 * Every chunk is flagged as a key frame, since each JPEG frame decodes alone; audio chunks get
	 * the flag too.
	 */
	static final int AVIF_HASINDEX = 0x10;
	static final int AVIIF_KEYFRAME = 0x10;

	RandomAccessFile raf;
	int width, height, fps;
	String codec;
	AviAudio audio;
	/** Bytes of one audio sample over all channels. */
	int blockAlign;
	/**
	 * One entry per chunk, in write order. Offsets are counted from moviStart, the position of the
	 * "movi" code.
	 */
	ArrayList<AviIndex> index = new ArrayList<AviIndex>();
	int frames;
	long audioBytes;
	/**
	 * The largest chunk lengths, used on close for the suggested buffer sizes and the rate
	 * estimate.
	 */
	int maxFrame, maxAudio;
	// positions of the fields that close() fills in
	long riffSize, avihFrames, videoLength, audioLength, moviSize, moviStart;

	public Avi(String path, int width, int height, String codec, int fps, AviAudio audio) throws IOException {
		this.width = width;
		this.height = height;
		this.codec = codec;
		this.fps = fps;
		this.audio = audio;
		raf = new RandomAccessFile(path, "rw");
		raf.setLength(0);
		int streams = audio == null ? 1 : 2;

		Util.writeChars(raf, "RIFF");
		riffSize = raf.getFilePointer();
		Util.writeInt(raf, 0);
		Util.writeChars(raf, "AVI ");

		long hdrl = startList("hdrl");
		Util.writeChars(raf, "avih");
		Util.writeInt(raf, 56);
		// For example, 25 fps gives 40000. An fps of 0 throws ArithmeticException.
		Util.writeInt(raf, 1000000 / fps); // microseconds per frame
		Util.writeInt(raf, 0); // max bytes per second, set on close
		Util.writeInt(raf, 0); // padding granularity
		Util.writeInt(raf, AVIF_HASINDEX);
		// close also writes 12 bytes before this position (max bytes per second) and 12 bytes
		// after it (suggested buffer size).
		avihFrames = raf.getFilePointer();
		Util.writeInt(raf, 0); // total frames
		Util.writeInt(raf, 0); // initial frames
		Util.writeInt(raf, streams);
		Util.writeInt(raf, 0); // suggested buffer size
		Util.writeInt(raf, width);
		Util.writeInt(raf, height);
		for (int i = 0; i < 4; i++)
			Util.writeInt(raf, 0);

		long strl = startList("strl");
		// With scale 1 and rate fps, rate/scale gives frames per second.
		videoLength = streamHeader("vids", codec, 1, fps, 0, width, height);
		Util.writeChars(raf, "strf");
		Util.writeInt(raf, 40);
		Util.writeInt(raf, 40);
		Util.writeInt(raf, width);
		Util.writeInt(raf, height);
		Util.writeShort(raf, 1); // planes
		Util.writeShort(raf, 24); // bits per pixel
		Util.writeChars(raf, codec);
		// The image size that 24 bits per pixel would take uncompressed.
		Util.writeInt(raf, width * height * 3);
		for (int i = 0; i < 4; i++)
			Util.writeInt(raf, 0);
		endList(strl);

		if (audio != null) {
			// For example, 16-bit stereo gives 2*16/8 = 4 bytes. With scale blockAlign and rate
			// blockAlign*44100 (176400), rate/scale is 44100 blocks a second.
			blockAlign = audio.channels * audio.bits / 8;
			strl = startList("strl");
			audioLength = streamHeader("auds", "\0\0\0\0", blockAlign, blockAlign * audio.samplesPerSecond,
					blockAlign, 0, 0);
			Util.writeChars(raf, "strf");
			Util.writeInt(raf, 16);
			Util.writeShort(raf, 1); // PCM
			Util.writeShort(raf, audio.channels);
			Util.writeInt(raf, audio.samplesPerSecond);
			Util.writeInt(raf, blockAlign * audio.samplesPerSecond);
			Util.writeShort(raf, blockAlign);
			Util.writeShort(raf, audio.bits);
			endList(strl);
		}
		endList(hdrl);

		Util.writeChars(raf, "LIST");
		// moviSize is the list's size field; moviStart is the "movi" code just after it, which is
		// where index offsets count from.
		moviSize = raf.getFilePointer();
		Util.writeInt(raf, 0);
		moviStart = raf.getFilePointer();
		Util.writeChars(raf, "movi");
	}

	/**
	 * Writes a strh chunk and returns the position of its length field.
	 */
	long streamHeader(String type, String handler, int scale, int rate, int sampleSize, int w, int h)
			throws IOException {
		Util.writeChars(raf, "strh");
		Util.writeInt(raf, 56);
		Util.writeChars(raf, type);
		Util.writeChars(raf, handler);
		Util.writeInt(raf, 0); // flags
		Util.writeShort(raf, 0); // priority
		Util.writeShort(raf, 0); // language
		Util.writeInt(raf, 0); // initial frames
		Util.writeInt(raf, scale);
		Util.writeInt(raf, rate);
		Util.writeInt(raf, 0); // start
		// close writes the stream length here and the suggested buffer size in the int right after
		// it.
		long length = raf.getFilePointer();
		Util.writeInt(raf, 0);
		Util.writeInt(raf, 0); // suggested buffer size
		Util.writeInt(raf, -1); // quality
		Util.writeInt(raf, sampleSize);
		Util.writeShort(raf, 0);
		Util.writeShort(raf, 0);
		Util.writeShort(raf, w);
		Util.writeShort(raf, h);
		return length;
	}

	long startList(String type) throws IOException {
		Util.writeChars(raf, "LIST");
		long size = raf.getFilePointer();
		Util.writeInt(raf, 0);
		Util.writeChars(raf, type);
		return size;
	}

	void endList(long size) throws IOException {
		long end = raf.getFilePointer();
		raf.seek(size);
		// The size counts everything after the size field, including the list's type code. A list
		// holding only its type code gets 4.
		Util.writeInt(raf, (int) (end - size - 4));
		raf.seek(end);
	}

	void addChunk(String id, byte[] data, int length) throws IOException {
		AviIndex entry = new AviIndex();
		// Packs the four characters into an int with the first character in the lowest byte.
		entry.id = id.charAt(0) | id.charAt(1) << 8 | id.charAt(2) << 16 | id.charAt(3) << 24;
		entry.flags = AVIIF_KEYFRAME;
		entry.offset = (int) (raf.getFilePointer() - moviStart);
		entry.length = length;
		index.add(entry);
		Util.writeChars(raf, id);
		Util.writeInt(raf, length);
		raf.write(data, 0, length);
		// Chunks are padded to an even length, but the header and the index keep the unpadded
		// length. For example, 11761 bytes get one pad byte.
		if (length % 2 == 1)
			raf.write(0);
	}

	public void addFrame(byte[] jpeg, int length) throws IOException {
		addChunk("00dc", jpeg, length);
		frames++;
		maxFrame = Math.max(maxFrame, length);
	}

	public void addAudio(byte[] pcm, int length) throws IOException {
		addChunk("01wb", pcm, length);
		audioBytes += length;
		maxAudio = Math.max(maxAudio, length);
	}

	public void close() throws IOException {
		endList(moviSize);
		Util.writeChars(raf, "idx1");
		// Each entry takes 16 bytes: four ints.
		Util.writeInt(raf, index.size() * 16);
		for (AviIndex entry : index) {
			Util.writeInt(raf, entry.id);
			Util.writeInt(raf, entry.flags);
			Util.writeInt(raf, entry.offset);
			Util.writeInt(raf, entry.length);
		}
		long end = raf.getFilePointer();
		raf.seek(riffSize);
		// The RIFF size leaves out the "RIFF" code and the size field itself, 8 bytes.
		Util.writeInt(raf, (int) (end - 8));
		raf.seek(avihFrames - 12);
		// An estimate: the largest frame times fps, plus the audio's bytes per second.
		Util.writeInt(raf, maxFrame * fps + (audio == null ? 0 : blockAlign * audio.samplesPerSecond));
		raf.seek(avihFrames);
		Util.writeInt(raf, frames);
		raf.seek(avihFrames + 12);
		Util.writeInt(raf, Math.max(maxFrame, maxAudio));
		raf.seek(videoLength);
		Util.writeInt(raf, frames);
		Util.writeInt(raf, maxFrame);
		if (audio != null) {
			raf.seek(audioLength);
			// The length is counted in blocks. For example, 176400 bytes of 16-bit stereo give
			// 44100.
			Util.writeInt(raf, (int) (audioBytes / blockAlign));
			Util.writeInt(raf, maxAudio);
		}
		raf.close();
	}
}
