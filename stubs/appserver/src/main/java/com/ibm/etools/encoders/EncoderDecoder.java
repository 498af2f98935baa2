/* Stand-in for the application server's password encoder (no public artifact). */
package com.ibm.etools.encoders;

public interface EncoderDecoder {
    Object decode(Object encoded);
}
