/*
 * Converts streamed 16-bit audio blocks to a pitch-shifted float signal on a background thread.
 * Callers call init, start the thread, feed blocks through addSamples, then call noMoreInput. The
 * blocks are kept in a list guarded by mutex. Each pass of run joins every block queued so far,
 * resamples the whole run by factor into the shared Gremlin.dst array, and then drops those
 * blocks. hasFinished turns true once input has ended and the queue has been drained.
 */
package com.pelritro.talkinggremlin.audio;

import android.util.Log;

import com.pelritro.talkinggremlin.Gremlin;

import be.tarsos.dsp.resample.Resampler;

import java.util.LinkedList;

public class PitchCache extends Thread {
	//Resampler
	private Resampler resampler;

	private boolean fileClosed;
	private LinkedList<float[]> srcFloats;
	private Object mutex;
	private boolean inputDataFinish;
  private int dstBlockSize;
	private float factor;
	private boolean highQuality;
	public PitchCache(float factor, boolean highQuality, int dstBlockSize) {
		this.factor = factor;
		this.highQuality = highQuality;
		this.dstBlockSize = dstBlockSize;
		resampler = new Resampler(this.highQuality, this.factor, this.factor);
	}

	/**
	 * Must run before start() and before any other method, because it creates the mutex and the
	 * list they lock and use.
	 */
	public void init() {
		mutex = new Object();
		fileClosed = false;
		inputDataFinish = false;
		srcFloats = new LinkedList<>();
	}

	public void noMoreInput() {
		synchronized (mutex) {
			inputDataFinish = true;
		}
	}

	public boolean isInputFinished() {
		synchronized (mutex) {
			return inputDataFinish;
		}
	}

	public boolean hasFinished() {
		return fileClosed && isInputFinished();
	}

	/**
	 * Copies only the first bufferReadResult shorts, widened to float without scaling, as one new
	 * block at the tail.
	 */
	public void addSamples(short[] inSamples, int bufferReadResult) {
		synchronized (mutex) {
			float[] srcBuffer = new float[bufferReadResult];
			for (int i=0; i<bufferReadResult; i++) {
				srcBuffer[i] = inSamples[i];
			}
			srcFloats.addLast(srcBuffer);
		}
	}

	public void removeFirst() {
		synchronized (mutex) {
			srcFloats.removeFirst();
		}
	}


	@Override
	public void run() {

		while (true) {
			if (srcFloats.size() > 0) {
				Log.d("Ani", "Converting Audio!!");
				int sndArraySize = 0;
				int startIndex = 0;
				float[] inSamples;
				// Only the blocks there now are converted and then removed; addSamples may add
				// more meanwhile, for the next pass.
				int max;
				synchronized (mutex) {
					max = srcFloats.size();
					for (int i=0; i<max; i++) {
						sndArraySize += srcFloats.get(i).length;
					}
					inSamples = new float[sndArraySize];
					for (int i=0; i<max; i++) {
						float[] inSamplesAux = srcFloats.get(i);
						System.arraycopy(inSamplesAux, 0, inSamples, startIndex, inSamplesAux.length);
						startIndex += inSamplesAux.length;
					}
				}

				int srcpos = 0;
				int srclen = inSamples.length;
				int srcblocksize = srclen;

				int out = 0;
				// For example, factor 0.5 with 1000 samples gives expectedlen 500, dstlen 1500 and
				// a 1600-float array, leaving room beyond the expected output.
				int expectedlen = (int) (srclen * this.factor);
				int dstlen = expectedlen + 1000;
				Gremlin.dst = new float[dstlen + 100];

				for (int i = 0; i < dstlen + 100; i++) {
					// Every slot starts at -99, so slots the resampler never writes keep that
					// value.
					Gremlin.dst[i] = -99;
				}

				while (true) {

					// srcblocksize equals srclen, so the first call gets all remaining input
					// flagged as the last block, and each call writes at most dstBlockSize
					// outputs.
					int srcBlock = Math.min(srclen - srcpos, srcblocksize);
					boolean isLastBlock = srcBlock == srclen - srcpos;

					Resampler.Result result = resampler.process(this.factor, inSamples, srcpos,
							srcBlock, isLastBlock, Gremlin.dst, out, Math.min(dstlen - out, dstBlockSize));

					int generated = result.outputSamplesGenerated;
					int srcused = result.inputSamplesConsumed;
					srcpos += srcused;
					if (generated >= 0)
						out += generated;
					else
						break;

					if (generated == 0 && srcpos == srclen)
						break;
				}

				// Removes exactly the max blocks converted, so blocks added during conversion wait
				// for the next pass.
				for (int i =0; i < max; i++) {
					removeFirst();
				}
			} else {
				if (isInputFinished()) {
					Log.d("Ani", "Converting Audio!!");
					// Reached only when the list is empty and noMoreInput was called, which lets
					// hasFinished report true.
					fileClosed = true;
					break;
				}
			}
		}
	}
}
