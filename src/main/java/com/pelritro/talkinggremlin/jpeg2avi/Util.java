/*
 * Writes strings and little-endian integers to a random-access file, least significant byte first.
 */
package com.pelritro.talkinggremlin.jpeg2avi;

import java.io.IOException;
import java.io.RandomAccessFile;

class Util {

	public static void writeChars(RandomAccessFile raf, String str)
			throws IOException {
		raf.writeBytes(str);
	}

	public static void writeInt(RandomAccessFile raf, int n)
			throws IOException {
		// For example, 0x12345678 is written as the bytes 78 56 34 12.
		raf.write(n & 0xFF);
		raf.write((n >> 8) & 0xFF);
		raf.write((n >> 16) & 0xFF);
		raf.write((n >> 24) & 0xFF);
	}

	public static void writeShort(RandomAccessFile raf, int n)
			throws IOException {
		raf.write(n & 0xFF);
		raf.write((n >> 8) & 0xFF);
	}

}
