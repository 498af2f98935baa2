/* Stand-in for the application server's registry of password encoders (no public artifact). */
package com.ibm.etools.encoders;

public class EncoderDecoderRegistry {
    private static final EncoderDecoderRegistry DEFAULT = new EncoderDecoderRegistry();

    public static EncoderDecoderRegistry getDefaultRegistry() {
        return DEFAULT;
    }

    /** Outside the application server no encoder is registered. */
    public EncoderDecoder getDefaultEncoderDecoder() {
        return null;
    }
}
