/*
 * Wraps an ice-event-info element that names an event and its start and stop through attributes,
 * and may hold an ice-event-data child. Attributes are read and written directly on the wrapped
 * element. The data child is looked up by identifier on each call and wrapped in a new
 * IceEventData bound to this info. Setting the data first removes earlier ice-event-data children.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceEventInfo extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID          = "ice-event-info";

      private static final String ATT_EVENT         = "event";
      private static final String ATT_EVENT_START   = "event-start";
      private static final String ATT_EVENT_STOP    = "event-stop";
   }

   public IceEventInfo()
   {
      super();
   }

   public IceEventInfo(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }
   
   public String getEvent()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_EVENT);
   }

   public String getEventStart()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_EVENT_START);
   }

   public String getEventStop()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_EVENT_STOP);
   }

   public IceEventData getIceEventData()
   {
      XMLElement xmlElement;
      IceEventData iceEventData;
      
      // Stays null if no ice-event-data child exists, so callers must check the result.
      iceEventData = null;
      
      if((xmlElement = getXMLElementByIdentifier(IceEventData.getXMLIdentifier())) != null)
      {
         iceEventData = new IceEventData(this,xmlElement);
      }
      
      return iceEventData;
   }

   public void setEvent(String event)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_EVENT, event);
   }

   public void setEventStart(String eventStart)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_EVENT_START, eventStart);
   }

   public void setEventStop(String eventStop)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_EVENT_STOP, eventStop);
   }
   
   public void setIceEventData(IceEventData iceEventData)
   {
      // true removes existing ice-event-data children before adding, so a second call replaces the
      // data rather than adding more.
      attachChildIceElement(iceEventData, true);
   }
   
   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceEventInfo.getXMLIdentifier();
   }
}
