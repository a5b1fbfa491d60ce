package com.pelritro.talkinggremlin.audio;

/**
 * Interface for sample buffers used by the resampler.
 */
public interface SampleBuffers {

  int getInputBufferLength();

  int getOutputBufferLength();

  /**
   * Sets the input buffer input.
   *
   * @param buffer the buffer block
   * @param offset the offset in the buffer
   * @param requestedLength length to be replaced in the buffer
   */
  void produceInput(float[] buffer, int offset, int requestedLength);

  /**
   * Receives resampled output: requestedLength samples of buffer starting at offset.
   */
  void consumeOutput(float[] buffer, int offset, int requestedLength);
}
