/*
 * Converts objects to byte arrays with Java serialization and back again, through two static
 * methods that share no state.
 */
package com.ibm.workplace.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 
 * General utility class for byte array functions
 * such as converting objects to byte arrays
 */
public class ByteArrayUtils
{

    public static byte[] objectToBytes(Object objectToStream) throws IOException
    {
        // A null object yields null instead of serialized bytes.
        if (objectToStream == null)
            return null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        baos = new ByteArrayOutputStream();
        oos = new ObjectOutputStream(baos);
        // The object and everything it references must be serializable, or this throws
        // NotSerializableException, an IOException.
        oos.writeObject(objectToStream);
        byte bytes[] = baos.toByteArray();
        baos.close();
        oos.close();
        return bytes;
    }

    public static Object bytesToObject(byte bytes[]) throws IOException, ClassNotFoundException
    {
        // An empty array is read as null, matching the null result above.
        if (bytes.length == 0)
            return null;
        Object getObject = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        bais = new ByteArrayInputStream(bytes);
        ois = new ObjectInputStream(bais);
        // Throws ClassNotFoundException when the serialized class cannot be loaded here.
        getObject = ois.readObject();
        bais.close();
        ois.close();
        return getObject;
    }

}
