/*
 * Wraps an ice-event-log element with a version attribute and two kinds of repeated children,
 * ice-event-info and ice-event-msg. Each reader scans the direct children for its identifier,
 * ignoring case, and wraps the matches in new objects whose parent is this log, so the two lists
 * never mix. Adders attach children without removing earlier ones and rebind each added object to
 * this log.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceEventLog extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID        = "ice-event-log";
      
      private static final String ATT_VERSION   = "version";
   }

   public IceEventLog()
   {
      super();
   }
   
   public IceEventLog(IceElement parent,XMLElement xmlElement)
   {
      super(parent,xmlElement);
   }
   
   public String getVersion()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_VERSION);
   }
   
   public IceEventInfo[] getAllIceEventInfo()
   {
      XMLElement[] xmlElements;
      IceEventInfo iceEventInfos[];
      
      int index;
      
      xmlElements = getAllXMLElements(IceEventInfo.getXMLIdentifier());
      
      // Sized from the match count, so a log with no event info gives an empty array rather than
      // null.
      iceEventInfos = new IceEventInfo[xmlElements.length];
      
      for(index = 0;index < iceEventInfos.length;index++)
         iceEventInfos[index] = new IceEventInfo(this,xmlElements[index]);
      
      return iceEventInfos;
   }
   
   public IceEventMsg[] getAllIceEventMsgs()
   {
      XMLElement[] xmlElements;
      IceEventMsg[] iceEventMsgs;
      
      int index;
      
      xmlElements = getAllXMLElements(IceEventMsg.getXMLIdentifier());
      
      iceEventMsgs = new IceEventMsg[xmlElements.length];
      
      for(index = 0;index < iceEventMsgs.length;index++)
         iceEventMsgs[index] = new IceEventMsg(this,xmlElements[index]);
      
      return iceEventMsgs;
   }

   public void setVersion(String version)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_VERSION, version);
   }
   
   public void addIceEventInfo(IceEventInfo iceEventInfo)
   {
      attachChildIceElement(iceEventInfo, false);
   }
   
   public void addIceEventMsg(IceEventMsg iceEventMsg)
   {
      // false keeps earlier messages, so each call adds one more entry.
      attachChildIceElement(iceEventMsg, false);
   }
   
   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceEventLog.getXMLIdentifier();
   }
}
