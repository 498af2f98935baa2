/*
 * Converts Serializable objects to and from Java serialization bytes, and to and from Strings by
 * mapping each byte to one ISO-8859-1 character so the string form round-trips byte for byte. The
 * String methods delegate to the array methods, and every failure in either direction surfaces as
 * UnserializableObjectException carrying the cause's message.
 */
package com.ibm.workplace.elearn.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * A utility class to handle (de)serializing Serializable objects to and from
 * byte arrays and Strings.
 */
public class ObjectSerializer {

    public static byte[] serializeObjectToArray(Serializable obj)
            throws UnserializableObjectException {
        byte[] objArray = null;

        ByteArrayOutputStream baos = null;
        ObjectOutput oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            baos.flush();
            // Closing the object stream flushes its buffered data into baos; reading the bytes
            // before this could give an incomplete stream.
            oos.close();
            objArray = baos.toByteArray();

            if (objArray == null)
                throw new UnserializableObjectException();

            return objArray;
        } catch (Exception ex) {
            // Any failure, including the one thrown just above, is rewrapped here with only its
            // message kept.
            throw new UnserializableObjectException(ex.getMessage());
        }
    }

    public static Serializable deserializeObjectFromArray(byte[] objArray)
            throws UnserializableObjectException {
        Serializable obj = null;

        ByteArrayInputStream bais = null;
        ObjectInput ois = null;
        try {
            bais = new ByteArrayInputStream(objArray);
            ois = new ObjectInputStream(bais);
            obj = (Serializable) ois.readObject();
            bais.close();
            ois.close();

            // A stream that encoded null, such as one from serializing a null obj, deserializes to
            // null and is reported as a failure rather than returned.
            if (obj == null)
                throw new UnserializableObjectException();

            return obj;
        } catch (Exception ex) {
            throw new UnserializableObjectException(ex.getMessage());
        }
    }

    public static String serializeObjectToString(Serializable obj)
            throws UnserializableObjectException {
        try {
            // ISO-8859-1 maps each of the 256 byte values to its own character, so no byte is lost
            // or replaced.
            return new String(serializeObjectToArray(obj), "ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            throw new UnserializableObjectException(ex.getMessage());
        }
    }

    public static Serializable deserializeObjectFromString(String objStr)
            throws UnserializableObjectException {
        try {
            return deserializeObjectFromArray(objStr.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException ex) {
            throw new UnserializableObjectException(ex.getMessage());
        }
    }
}
