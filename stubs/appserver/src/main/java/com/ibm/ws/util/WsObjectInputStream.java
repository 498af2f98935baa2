/* Stand-in for the application server's object input stream that resolves classes through the thread's class loader. */
package com.ibm.ws.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class WsObjectInputStream extends ObjectInputStream {
    public WsObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            try {
                return Class.forName(desc.getName(), false, loader);
            } catch (ClassNotFoundException e) {
                // fall back to the default resolution
            }
        }
        return super.resolveClass(desc);
    }
}
