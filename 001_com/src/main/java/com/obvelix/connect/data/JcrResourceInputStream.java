/*
 * Wraps, in a buffer, the stream that the given JcrResourceStreamer's getInputStream returns at
 * construction.
 */
package com.obvelix.connect.data;

import java.io.BufferedInputStream;

public class JcrResourceInputStream extends BufferedInputStream {


    public JcrResourceInputStream(JcrResourceStreamer streamer) {
        super(streamer.getInputStream());
    }
}
