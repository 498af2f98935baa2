package com.obvelix.connect.data;

/**
 * Vanilla text object - all Mime text objects have this MIME type.
 * 
 */
public class TextMime extends MimeObject
{
   /**
    * Null means the platform default charset.
    */
   private String m_encoding = null;

   /**
    * Constructor.
    */
   public TextMime()
   {
      setMimeType("text/plain");
   }

   /**
    * Override as this is a text object.
    * 
    * @return boolean true
    */
   @Override
   public boolean isText()
   {
      return true;
   }

   /**
    * Obtain the byte array for this mime object.
    * 
    * @return byte[] the bytes.
    */
   @Override
   public byte[] output()
   {
      // Callers get a clone, so changing it does not alter the array getContent() returned.
      return getContent().clone();
   }
   
   /**
    * @see com.obvelix.connect.data.MimeObject#setEncoding(java.lang.String)
    */
   @Override
   public void setEncoding(String encoding)
   {
      m_encoding = encoding;
   }

   /**
    * @see com.obvelix.connect.data.MimeObject#getEncoding()
    */
   @Override
   public String getEncoding()
   {
      return m_encoding;
   }
}
