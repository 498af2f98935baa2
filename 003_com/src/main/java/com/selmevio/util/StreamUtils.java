package com.selmevio.util;

import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

/**
 * Static helpers for reading, copying and checksumming streams. Small read buffers are drawn from
 * a shared pool of at most MAX_POOL_SIZE streams.
 */
public class StreamUtils
{
    private static Logger s_log = WCMLogger.getLogger(StreamUtils.class);

    /** Default buffer size for reading data **/
   public static final int    DEFAULT_BUFFER_SIZE = 4096;

   /** Key for the cached byte buffer. **/
   public static final String BYTE_BUFFER_KEY     = "CACHED_BYTE_BUFFER_KEY";

   /**
    * Returns the contents of the stream as a byte array with a default size hint, 
    * closing the stream at the end of the method.
    * See com.ibm.workplace.wcm.util.StreamUtils.getByteContent(InputStream content, long maxSize, long grow, boolean closeIS)
    */
   public static byte[] getByteContent(InputStream ism) throws IOException
   {
      return getByteContent(ism, 0, DEFAULT_BUFFER_SIZE);
   }

   /**
    * Returns the contents of the stream as a byte array using the given size hint, 
    * closing the stream at the end of the method. No maximum size is enforced.
    * See com.ibm.workplace.wcm.util.StreamUtils.getByteContent(InputStream content, long maxSize, long grow, boolean closeIS)
    */
   public static byte[] getByteContent(InputStream ism, long sizeHint)
   throws IOException
   {
      return getByteContent(ism, 0, sizeHint);
   }

   /**
    * Returns the contents of the stream as a byte array, closing the stream at 
    * the end of the method.
    * Throws IllegalStateException if the maxSize is hit.
    * See com.ibm.workplace.wcm.util.StreamUtils.getByteContent(InputStream content, long maxSize, long grow, boolean closeIS)
    */
   public static byte[] getByteContent(InputStream content, long maxSize, long grow) throws IOException,
   IllegalStateException
   {
      return getByteContent(content, maxSize, grow, true);
   }

   /**
    * Returns the contents of the stream as a byte array.
    * Throws IllegalStateException if the maxSize is hit.
    * See com.ibm.workplace.wcm.util.StreamUtils.getByteContent(InputStream content, long maxSize, long grow, boolean closeIS)
    */
  public static byte[] getByteContent(InputStream content, long maxSize, long grow, boolean closeIS)
      throws IOException, IllegalStateException
   {
      // grow is only the starting capacity of the collecting stream. A negative value falls back
      // to DEFAULT_BUFFER_SIZE, and 0 is passed on unchanged.
      int byteSize;
      if (grow >= 0)
      {
         byteSize = (int)grow;
      }
      else
      {
         // Use the default
         byteSize = DEFAULT_BUFFER_SIZE;
      }
    
      if(s_log.isLoggable(Level.FINER)){
         s_log.fine("Byte size passed in is "+ grow);   
      }
       
      // A hint over 128K gets a fresh NonCopyingByteArrayOutputStream. Otherwise a pooled stream
      // is reused, and its capacity may then differ from the hint.
      ByteArrayOutputStream bos = getStream(byteSize);
      byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
      int len = -1;
      byte[] bytes = null;
      long totalBytes = 0;
      try
      {
         // Reads in 4096-byte chunks until the stream reports end of data.
         while ((len = content.read(buffer)) > 0)
         {
            // Keep track of the number of bytes we read
            totalBytes += len;
            // Test against max object size
            if (maxSize > 0 && totalBytes > maxSize)
            {
               throw new IllegalStateException("Maximum object size exceeded!");
            }
            bos.write(buffer, 0, len);
         }

         // The bytes must be copied out here, before the finally block resets and pools the
         // stream. For the non-copying stream this may be its own buffer, which is fine because
         // such streams are never pooled.
         bytes = bos.toByteArray();
      }
      finally
      {
         // The input is closed even when the read or the size check throws, but only if closeIS is
         // set.
         if (content != null && closeIS)
         {
            content.close();
         }
         if (bos != null)
         {
            // Return the stream to the pool
            returnStream(bos);
         }
      }
      return bytes;
   }

   /**
    * Shared by all threads; every access is made while synchronized on the list itself.
    */
   private static LinkedList<ByteArrayOutputStream> s_baosPool = new LinkedList<ByteArrayOutputStream>();

   // Max stream size to return to the pool
   private static final int MAX_STREAM_SIZE_FOR_POOL           = 128 * 1024;

   // Max size of the pool
   private static final int MAX_POOL_SIZE                      = 10;

   /**
    * Returns an empty stream for collecting up to roughly size bytes. Only the list access is
    * locked; a new stream is created outside the lock.
    */
   private static ByteArrayOutputStream getStream(int size)
   {
      ByteArrayOutputStream bos = null;
      if (size > MAX_STREAM_SIZE_FOR_POOL)
      {
         bos = new NonCopyingByteArrayOutputStream(size);
      }
      else
      {
         boolean anon = false;
         synchronized (s_baosPool)
         {
            if (s_baosPool.size() > 0)
            {
               // returnStream adds at the front and this removes from the back, so the least
               // recently returned stream is reused first.
               bos = s_baosPool.removeLast();
            }
            else
            {
               anon = true;
            }
         }
         if (anon)
         {
            bos = new ByteArrayOutputStream(size);
         }
      }
      return bos;
   }

   /**
    * Puts a stream back for reuse. Non-copying streams are never pooled because their array may be
    * in the caller's hands. Streams holding 128K or more are also kept out, and so are any beyond
    * MAX_POOL_SIZE; those are left to the garbage collector.
    */
   private static void returnStream(ByteArrayOutputStream bos)
   {
      if ((bos.size() < MAX_STREAM_SIZE_FOR_POOL) && !(bos instanceof NonCopyingByteArrayOutputStream))
      {
         synchronized (s_baosPool)
         {
            if (s_baosPool.size() < MAX_POOL_SIZE)
            {
               // reset empties the stream but keeps its grown capacity for the next user.
               bos.reset();
               s_baosPool.addFirst(bos);
            }
         }
      }
   }

   /**
    * Returns the content of the stream as a string, encoding it using the spcified charset encoding and closing 
    * the stream at the end of the method.
    * 
    * @param content 
    * @param encoding - the encoding - if null the default platform encoding is used.
    * @return a String containing the contents of the stream.
    * @throws IOException  if an IO exception occurs
    */
   public static String getCharContent(InputStream content, String encoding) throws IOException
   {
      // A null encoding means the platform default charset. The given stream is closed together
      // with its reader once all characters are read.
      InputStreamReader isr = null;
      if (encoding != null)
      {
         isr = new InputStreamReader(content, encoding);
      }
      else
      {
         isr = new InputStreamReader(content);
      }
      BufferedReader reader = new BufferedReader(isr);
      char[] buffer = new char[DEFAULT_BUFFER_SIZE];
      int charsread = 0;
      StringBuilder sb = new StringBuilder();
      while ((charsread = reader.read(buffer)) != -1)
      {
         sb.append(buffer, 0, charsread);      
      }

      reader.close();
      isr.close();
      content.close();
      return sb.toString();
   }

   /**
    * Copies the contents of the input stream into the output steam, with a default buffer of 4K
    * See com.ibm.workplace.wcm.util.StreamUtils.copyStream(InputStream is, OutputStream os, int bufSize)
    */
   public static void copyStream(InputStream is, OutputStream os) throws IOException
   {
      copyStream(is, os, DEFAULT_BUFFER_SIZE);
   }

   /**
    * Copies the contents of the input stream into the output steam
    * See com.ibm.workplace.wcm.util.StreamUtils.copyStream(InputStream is, OutputStream os, int bufSize, CRC32 crc)
    */
   public static void copyStream(InputStream is, OutputStream os, int bufSize) throws IOException
   {
      copyStream(is, os, DEFAULT_BUFFER_SIZE, null);
   }

   /**
    * Copies the contents of the input stream into the output stream.  Optionally will return a checksum(CRC) if you pass in a CRC32
    * object.
    * 
    * @param is InputStream to copy from
    * @param os OutputStream to copy to
    * @param bufSize buffer size to use
    * @param crc32 A CRC32 object that you'd like to calculate the checksum or null
    * @throws java.io.IOException any IO error
    */
   public static void copyStream(InputStream is, OutputStream os, int bufSize, CRC32 crc32) throws IOException
   {
      int len = -1;
      byte[] buffer = new byte[bufSize];
      // Stops at end of stream. The CRC is fed exactly the bytes written, so it matches the copied
      // data. Neither stream is closed here.
      while ((len = is.read(buffer)) > 0)
      {
         os.write(buffer, 0, len);

         // Update the CRC, if we are doing one
         if (crc32 != null)
         {
            crc32.update(buffer, 0, len);
         }
      }
   }

   /**
    * Copy partial stream.
    * 
    * Reads up to the length specified of the input stream and writes it to the output stream.
    * 
    * @param is the input stream
    * @param os the output stream
    * @param length - the length to read
    * @throws IOException if an IO exception occurs
    */
   public static void copyPartialStream(InputStream is, OutputStream os, long length) throws IOException
   {
      // Copies exactly length bytes, reading at most min(buffer length, remaining) each time. For
      // example, length 10000 is read as 4096, 4096 and 1808. A length of 0 or less copies
      // nothing. The buffer is shared, so it must not be held across another call that uses it.
      byte[] buffer = getThreadLocalByteBuffer();
      long bytesRemaining = length;
      int len = 0;
      while (bytesRemaining > 0)
      {
         len = is.read(buffer, 0, (int)Math.min((long)buffer.length, bytesRemaining));
         os.write(buffer, 0, len);
         bytesRemaining -= len;
      }
  }

   /**
    * Returns a thread local buffer for reading/writing data
    * @return Buffer
    */
   private static synchronized byte[] getThreadLocalByteBuffer()
   {
      // The buffer is created once per BYTE_BUFFER_KEY entry in LocalDataManager and reused while
      // that entry lasts.
      byte[] buffer = (byte[])LocalDataManager.get(BYTE_BUFFER_KEY);
      if (buffer == null)
      {
         buffer = new byte[DEFAULT_BUFFER_SIZE];
         LocalDataManager.put(BYTE_BUFFER_KEY, buffer);
      }
      return buffer;
   }

   /**
    * Calculate the contents of the stream as a CRC.
    * This is useful for comparing if two objects are the SAME or not.
    * 
    * See com.ibm.workplace.wcm.util.StreamUtils.getCRC(InputStream is)
    * 
    * @param is
    * @return checksum value of the stream.
    * @throws IOException if an IO error occurs.
    */
   public static long getCRC(InputStream is) throws IOException
   {
      // Reads the stream to its end without closing it. An empty stream gives 0.
      CRC32 crc32 = new CRC32();
      int len = -1;
      byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
      while ((len = is.read(buffer)) > 0)
      {
         crc32.update(buffer, 0, len);
      }
      return crc32.getValue();
   }

   /**
    * Calculate the contents of the serializable object as a CRC.
    * This is useful for comparing if two objects are the SAME or not.
    * 
    * @param content
    * @return checksum value of the object.
    * @throws IOException if an IO error occurs.
    */
   public static long getCRC(Serializable content) throws IOException
   {
      // The checksum covers the Java serialized form, class descriptors included. Equal CRCs mean
      // equal serialized bytes only with high likelihood, not for certain.
      CRC32 crc32 = new CRC32();
      // Get the serialized object
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(content);
      byte[] ba = bos.toByteArray();
      // Calculate the crc
      crc32.update(ba);
      oos.close();
      bos.close();
      return crc32.getValue();
   }

   /**
    * A stream whose toByteArray hands back its internal array when that array is exactly full.
    * This saves one copy when the size hint matched the data, e.g. a hint of 200000 for a
    * 200000-byte stream. No writes may follow that call.
    */
   private static class NonCopyingByteArrayOutputStream extends ByteArrayOutputStream
   {
      public NonCopyingByteArrayOutputStream()
      {
         super();
      }

      public NonCopyingByteArrayOutputStream(int size)
      {
         super(size);
      }

      public byte[] toByteArray()
      {
         // size() equals the array length only when the data fills the buffer exactly; otherwise a
         // trimmed copy is returned.
         if (buf.length == size())
         {
            return buf;
         }
         else
         {
            return super.toByteArray();
         }
      }
   }

}
