package com.pelritro.talkinggremlin.jpeg2avi;

/**
 * A class to describe the characteristics of the audio track of an AVI file.
 *
 */
public class AviAudio {

	/**
	 * Public fields and setters give two ways to change the same values.
	 */
	public int channels;
	public int bits;
	public int samplesPerSecond;

	/**
	 * Leaves channels, bits and sample rate at zero until the setters fill them in.
	 */
	public AviAudio() { }

	/**
	 * Constructor.
	 *
	 * @param  channels  number of channels
	 * @param  bits  number of bits per sample
	 * @param  samplesPerSecond  number of samples per second
	 */
	public AviAudio(int channels, int bits, int samplesPerSecond) {
		this.channels = channels;
		this.bits = bits;
		this.samplesPerSecond = samplesPerSecond;
	}

	public int getBits() {
		return bits;
	}

	public int getChannels() {
		return channels;
	}

	public int getSamplesPerSecond() {
		return samplesPerSecond;
	}

	public void setBits(int bits) {
		this.bits = bits;
	}

	public void setChannels(int channels) {
		this.channels = channels;
	}

	public void setSamplesPerSecond(int samplesPerSecond) {
		this.samplesPerSecond = samplesPerSecond;
	}
	
}
