package com.selmevio.pluto;

import com.ibm.workplace.wcm.data.transport.BinaryValue;
import com.ibm.workplace.wcm.data.transport.TransportPropertyImpl;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * A class that contains a StreamReference for temporary storage of a
 * stream-type value (an image, for example). 
 */
public class StreamReference implements Serializable
{
    /** Serial version UID for serialization */
    private static final long serialVersionUID = 1;
    /** Log */
    private static Logger s_log =
            WCMLogger.getLogger(StreamReference.class);

    /** Stream reference. This is transient; it is custom serialized
        in write/readObject() */
    private transient Property m_reference = null;
    /** Reference property name */
    private String m_propertyName = null;
    /** Reference file name */
    private String m_resourceLocation = null;

    /** Public constructor */
    public StreamReference(Property reference)
    {
        // The reference must be non-null, because its name is read at once.
        m_reference = reference;
        m_propertyName = reference.getName();
    }

    /**
     * Get the input stream from the wrapped content reference
     * @return a stream from the wrapped reference
     */
    public InputStream getStream()
    {
        InputStream result = null;
        if (m_reference != null)
            result = m_reference.getStream();
        return result;
    }

    /**
     * Custom object serialization method to deal with non-serializable
     * reference element. Assumes that WCM is "up and running" in current
     * class loader.
     */
     private void writeObject(ObjectOutputStream out)
             throws IOException
     {
         // Only a TransportPropertyImpl holding a BinaryValue can be serialized. Anything else
         // throws UnsupportedOperationException and aborts serialization.
         if (m_reference instanceof TransportPropertyImpl)
         {
             try
             {
                 final Value value = m_reference.getValue();  // RepositoryException
                 if (!(value instanceof BinaryValue))
                     throw new UnsupportedOperationException(
                             "value is not instanceof com.ibm.workplace.wcm.data.transport.BinaryValue , value: " + value);
                 final BinaryValue binaryValue = (BinaryValue) value;
                 // The write order is property name, then temp resource location. readObject reads
                 // in the same order.
                 out.writeObject(m_propertyName);
                 final String sourceResourceLocation = binaryValue.getTempResourceLocation();
                 // Only the location is written, never the stream bytes. The temp resource must
                 // still be reachable when the object is read back.
                 out.writeObject(sourceResourceLocation);  
             }
             catch (RepositoryException e)
             {
                 // The RepositoryException is wrapped to fit the IOException contract of
                 // writeObject.
                 throw new IOException(e);
             }
         }
         else
         {
             throw new UnsupportedOperationException(
                     "Property Reference is not instanceof com.ibm.workplace.wcm.data.transport.TransportPropertyImpl, m_reference: " + m_reference);
         }
    }

    /**
     * Custom object serialization method to deal with non-serializable
     * reference element. Assumes that WCM is "up and running" in current
     * class loader.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        m_propertyName = (String)in.readObject();
        m_resourceLocation = (String)in.readObject();
        // The reference is rebuilt from the name and location alone.
        m_reference =
            new TransportPropertyImpl(m_propertyName);
        try
        {
            // On read, the MIME type is always "application/xml", whatever the value held before.
            m_reference.setValue(new BinaryValue(m_resourceLocation, "application/xml"));
        }
        catch (RepositoryException re)
        {
            throw new IOException(re);
        }
    }

}
