package com.selmevio.pluto.manager;

import com.selmevio.persistency.xml.Entity;
import com.selmevio.persistency.xml.XMLConverter;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;

/**
 * Utility methods for reading and storing objects in serialised or XML form.
 */
public class ManagerStrategyUtils
{

   /**
    * Tries to read and instantiate an object serialised
    * into the passed in inputstream.
    * @param is  The InputStream to read from
    * @return  The object instantiated, or null if it cannot be read
    * @exception IOException  If IO fails.
    */
   public static Object readSerialised(InputStream is)
      throws IOException
   {
      ObjectInputStream ois =
         null;
      try {
      	 
         // The stream is wrapped in a buffer but never closed here, so the caller keeps ownership
         // of is and must close it.
         ois = new WsObjectInputStream(new BufferedInputStream(is));
         return ois.readObject();
      } catch (StreamCorruptedException sce) {
         // Corrupt stream data, an unknown class or a bad cast all give null instead of an
         // exception. Other IO failures, such as a truncated stream, still propagate as
         // IOException.
         return null;
      } catch (ClassNotFoundException cnfe) {
         return null;
      } catch (ClassCastException cce) {
         return null;
      }

   }

   /**
    * XML-read an object using the XMLConverter.
    * @param is  The InputStream to read from
    * @return  Read object
    * @exception IOException  If IO fails
    */
   public static Object readXMLised(InputStream is)
      throws IOException
   {
      // The stream is buffered but not closed here; closing it is left to the caller.
      return XMLConverter.newInstance().toObject(null, new BufferedInputStream(is));
   }

   /**
    * Serialises, using standard java serialisation, the passed in
    * object into the passed in OutputStream.
    * @param os  The OutputStream to write to
    * @param o   The object to serialise
    * @exception IOException  If IO fails
    */
   public static void storeSerialised(OutputStream os, Object o)
      throws IOException
   {
      ObjectOutputStream oos =
         new ObjectOutputStream(new BufferedOutputStream(os));
      oos.writeObject(o);
      // The object stream is never closed, so without this flush the written bytes could stay in
      // the buffer and never reach os.
      oos.flush();
      oos.reset();

   }

   /**
    * XML-serialise an object using the XMLConverter.
    * @param osw  The OutputStreamWriter to write to
    * @param o   The object to serialise
    * @exception IOException  If IO fails
    */
   public static void storeXMLised(OutputStreamWriter osw, Object o)
      throws IOException
   {
      BufferedWriter bw =
         new BufferedWriter(osw);
      XMLConverter.newInstance().toXML(bw, null, o);
      // The flush is needed because bw is not closed; osw stays open and owned by the caller.
      bw.flush();

   }

   /**
    * XML-serialise an entity using the XMLConverter.
    * @param osw  The OutputStreamWriter to write to
    * @param o   The entity to serialise
    * @exception IOException  If IO fails
    */
   public static void storeXMLised(OutputStreamWriter osw, Entity o)
      throws IOException
   {
      // Overload resolution picks this version when the argument's static type is Entity; the body
      // is the same as the Object version.
      BufferedWriter bw =
         new BufferedWriter(osw);
      XMLConverter.newInstance().toXML(bw, null, o);
      bw.flush();

   }
}
