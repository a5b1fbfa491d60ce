package com.pelritro.talkinggremlin.jpeg2avi;

import java.io.IOException;
import java.io.RandomAccessFile;

class Util {

	public static void writeChars(RandomAccessFile raf, String str)
			throws IOException {
		// writeBytes keeps only each char's low byte.
		raf.writeBytes(str);
	}

	/**
	 * Writes low byte first (little-endian), unlike RandomAccessFile.writeInt; 0x01020304 becomes
	 * 04 03 02 01.
	 */
	public static void writeInt(RandomAccessFile raf, int n)
			throws IOException {
		int b3 = (byte)(n & 0xFF);
		raf.write(b3);
		int b2 = (byte)((n >> 8) & 0xFF);
		raf.write(b2);
		int b1 = (byte)((n >> 16) & 0xFF);
		raf.write(b1);
		int b0 = (byte)((n >> 24) & 0xFF);
		raf.write(b0);
	}

	public static void writeShort(RandomAccessFile raf, int n)
			throws IOException {
		int b1 = (byte)(n & 0xFF);
		raf.write(b1);
		int b0 = (byte)((n >> 8) & 0xFF);
		raf.write(b0);
	}

}
