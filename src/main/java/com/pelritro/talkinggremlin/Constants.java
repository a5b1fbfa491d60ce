package com.pelritro.talkinggremlin;

public class Constants {
    /**
     * Two bytes as a 16-bit sample, the first the low one, as in PCM.
     */
    public static short toShort(byte[] bytes) {
        return (short) (((bytes[1] & 0xff) << 8) | (bytes[0] & 0xff));
    }
}
