package com.pelritro.talkinggremlin;

public class Constants {
    /**
     * Two bytes as a 16-bit sample, the first the high one.
     */
    public static short toShort(byte[] bytes) {
        return (short) (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
    }
}
