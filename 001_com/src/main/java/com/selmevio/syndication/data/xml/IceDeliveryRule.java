/*
 * Wraps an ice-delivery-rule element describing one delivery schedule through twelve string
 * attributes (mode, duration, counts, frequencies, dates, start time, weekday, monthday and url)
 * plus any number of ice-negotiable children. Every accessor passes its value straight to or from
 * the wrapped element, with no parsing, range check or default, so all numeric and date values
 * stay text. Negotiable children are found by scanning the direct children on each call, and added
 * ones are attached without removing earlier ones.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceDeliveryRule extends IceElement
{
   /**
    * Public mode values for callers; setMode does not check its argument against them, so any
    * string is stored.
    */
   public final static String MODE_PUSH_VALUE = "push";
   public final static String MODE_PULL_VALUE = "pull";
   
   /**
    * Attribute names as written in the XML; renaming one changes both reads and writes, so
    * documents using the old name would no longer be read.
    */
   private static class XMLConstants
   {
      private static final String ELE_ID      = "ice-delivery-rule";

      private static final String ATT_DURATION   = "duration";
      private static final String ATT_MAX_COUNT  = "maxcount";
      private static final String ATT_MAX_FREQ   = "maxfreq";
      private static final String ATT_MIN_COUNT  = "mincount";
      private static final String ATT_MIN_FREQ   = "minfreq";
      private static final String ATT_MODE       = "mode";
      private static final String ATT_MONTH_DAY  = "monthday";
      private static final String ATT_START_DATE  = "startdate";
      private static final String ATT_START_TIME  = "starttime";
      private static final String ATT_STOP_DATE   = "stopdate";
      private static final String ATT_URL         = "url";
      private static final String ATT_WEEKDAY     = "weekday";
   }

   public IceDeliveryRule()
   {
      super();
   }

   public IceDeliveryRule(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }
   
   public String getDuration()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_DURATION);
   }
   
   /**
    * Returned unparsed; comparing it with the mincount value is left to callers.
    */
   public String getMaxCount()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_MAX_COUNT);
   }
   
   public String getMaxFreq()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_MAX_FREQ);
   }
   
   public String getMinCount()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_MIN_COUNT);
   }

   public String getMinFreq()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_MIN_FREQ);
   }

   /**
    * Compare the result with MODE_PUSH_VALUE or MODE_PULL_VALUE; the raw attribute is returned, so
    * letter case is as written in the document.
    */
   public String getMode()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_MODE);
   }

   public String getMonthDay()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_MONTH_DAY);
   }

   public String getStartDate()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_START_DATE);
   }

   public String getStartTime()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_START_TIME);
   }

   public String getStopDate()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_STOP_DATE);
   }

   public String getUrl()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_URL);
   }

   public String getWeekday()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_WEEKDAY);
   }

   public IceNegotiable[] getAllIceNegotiables()
   {
      XMLElement[] xmlElements;
      IceNegotiable[] iceNegotiables;
      
      // Only direct children with a case-insensitive match on ice-negotiable are collected; a rule
      // with none yields an empty array.
      xmlElements = getAllXMLElements(IceNegotiable.getXMLIdentifier());
      
      iceNegotiables = new IceNegotiable[xmlElements.length];
      
      for(int index = 0;index < iceNegotiables.length;index++)
         iceNegotiables[index] = new IceNegotiable(this, xmlElements[index]);
      
      return iceNegotiables;
   }

   public void setDuration(String duration)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_DURATION, duration);
   }

   public void setMaxCount(String maxCount)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_MAX_COUNT, maxCount);
   }

   public void setMaxFreq(String maxFreq)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_MAX_FREQ, maxFreq);
   }

   public void setMinCount(String minCount)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_MIN_COUNT, minCount);
   }

   public void setMinFreq(String minFreq)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_MIN_FREQ, minFreq);
   }

   /**
    * Stores the given string as is; pass MODE_PUSH_VALUE or MODE_PULL_VALUE to stay within the
    * values this class defines.
    */
   public void setMode(String mode)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_MODE, mode);
   }

   public void setMonthDay(String monthDay)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_MONTH_DAY, monthDay);
   }

   public void setStartDate(String startDate)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_START_DATE, startDate);
   }

   public void setStartTime(String startTime)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_START_TIME, startTime);
   }

   public void setStopDate(String stopDate)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_STOP_DATE, stopDate);
   }

   public void setUrl(String url)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_URL, url);
   }

   public void setWeekday(String weekday)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_WEEKDAY, weekday);
   }

   public void addIceNegotiable(IceNegotiable iceNegotiable)
   {
      // false lets several negotiables sit side by side; the passed object is then bound to this
      // rule as its parent.
      attachChildIceElement(iceNegotiable, false);
   }

   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   /**
    * The base constructor calls this while building a new document, before subclass fields exist,
    * so it may only use the static constant.
    */
   public String getObjectXMLIdentifier()
   {
      return IceDeliveryRule.getXMLIdentifier();
   }
}
