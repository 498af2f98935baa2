package com.obvelix.connect.data.cm8;

import com.obvelix.connect.data.MimeObject;

/**
 * The document part class represents a part belonging to the XML document.
 * The part is encapsulated by a DOM element object and may contain binary
 * data.
 * 
 */
public class CM8DocumentPart
{
   private String m_PID = null;           // The CM8 PID.
   /**
    * -1 means no part number has been set.
    */
   private int m_partNumber = -1;         // The CM8 part number.
   private MimeObject m_part = null;      // The Mime object.
   private String m_URL = null;           // The CM8 part/resource URL.
   
   /**
    * Default Constructor.
    */
   public CM8DocumentPart()
   {
   }
   
   /**
    * Constructor which takes the part object.
    * 
    * @param part The part object.
    */
   public CM8DocumentPart(MimeObject part)
   {
      // A null part is accepted; toString() then prints "null" for the MIME type.
      setPart(part);
   }
   
   /**
    * Set the CM8 PID.
    * 
    * @param PID the PID.
    */
   public void setPID(String PID)
   {
      m_PID = PID;
   }
   
   /**
    * Get the CM8 PID.
    * 
    * @return String the PID.
    */
   public String getPID()
   {
      return m_PID;
   }

   /**
    * Set the part number of the part.
    * 
    * @param partNumber the part number.
    */
   public void setPartNumber(int partNumber)
   {
      m_partNumber = partNumber;
   }

   /**
    * Get the part number of the part.
    * 
    * @return int the part number.
    */
   public int getPartNumber()
   {
      return m_partNumber;
   }

   /**
    * Set the part object.
    * 
    * @param part the part object.
    */
   public void setPart(MimeObject part)
   {
      m_part = part;
   }
   
   /**
    * Get the part object.
    * 
    * @return MimeObject the part object.
    */
   
   public MimeObject getPart()
   {
      return m_part;
   }

   /**
    * @return Returns the URL.
    */
   public String getURL()
   {
      return m_URL;
   }
   
   /**
    * @param URL The URL to set.
    */
   public void setURL(String URL)
   {
      m_URL = URL;
   }

   /**
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      // Format is number:PID:mimeType:URL, e.g. "2:abc:text/plain:null" when no URL is set, or
      // "-1:null:null:null" for a new part.
      sb .append(getPartNumber())
         .append(':')
         .append(getPID())
         .append(':')
         .append(getPart() == null? "null" : getPart().getMimeType())
         .append(':')
         .append(getURL());
      return sb.toString();
   }
}
