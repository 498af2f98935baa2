/*
 * Wraps an ice-event-data element whose only content is text, added through addText and read back
 * through the element's toString(false) form, the same call the base getData makes.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceEventData extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID     = "ice-event-data";
   }

   public IceEventData()
   {
      super();
   }

   public IceEventData(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }
   
   public String getPCData()
   {
      return (m_xmlElement.toString(false));
   }
   
   public void setPCData(String pCData)
   {    
      // Goes through addText, so the value becomes element content rather than an attribute.
      m_xmlElement.addText(pCData);
   }
   
   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceEventData.getXMLIdentifier();
   }
}
