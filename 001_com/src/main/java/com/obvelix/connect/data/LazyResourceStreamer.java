package com.obvelix.connect.data;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <code>
 * Interface to allow connect/delivery framework to avoid
 * loading WCM objects (such as digital asset binaries, Jcr components)
 * into memory when streaming out content, by allowing the WCM objects
 * to stream themselves out only when needed.
 * 
 *  </code>
 */
public interface LazyResourceStreamer
{

    /**
     * Get Size of DataResource <br\> <br\> Description: Get Size of DataResource <br\>
     * 
     * @return long - Size of DataResource 
     */
    long getSize();

    /**
     * Write DataResource to OutputStream <br\> <br\> Description: Write DataResource to
     * OutputStream <br\>
     * 
     * @param os - OutputStream
     * @throws IOException
     */
    void writeTo(OutputStream os) throws IOException;
}
