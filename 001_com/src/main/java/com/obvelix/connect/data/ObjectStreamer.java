package com.obvelix.connect.data;

import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class ObjectStreamer implements LazyResourceStreamer {

    /**
     *  Object to serialize.
     */
    private Serializable m_serializable;

    /**
     * Constructor
     * 
     * @param stream Serializable object to save.
     */
    public ObjectStreamer(Serializable stream) {
        m_serializable = stream;
    }

    /**
     * Size is not known in advance.
     * 
     * @return <code>long</code> - always 0
     */
    public long getSize() {
        return 0;
    }

    /**
     * Serializes the stored object to the given outputstream.
     * 
     * @param os OutputStream
     * @throws IOException Container file io exception.
     */
    public void writeTo(OutputStream os) throws IOException {
        // Closing the ObjectOutputStream also closes os, so nothing can be written to os
        // afterwards. A null object is written as a null reference.
        ObjectOutput out = new ObjectOutputStream(os);

        out.writeObject(m_serializable);
        out.close();
    }
}
