package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

import java.util.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

/**
 * This is a General Utility Class for CBE Logging.
 */

public class CbeUtility
{
	/**
     * Key for use in config property.  If "true", this will tell this class to use the XML formatter for output.. 
     */
    private static final String LOG_FORMAT_XML_KEY        = "workplace.logging.format.xml";
    
    /**
     * Key for use in config property.  If "true", this will tell this class to use the 
     * simple string formatter for output..
     */
    private static final String LOG_FORMAT_SIMPLE_KEY     = "workplace.logging.format.simple";
    
    private static final String LOG_FORMAT                = "workplace.logging.format";
    
    /**
     * With both false, or when the properties cannot be read, the full string format is used.
     */
    private static boolean _logFormatXml    = false;
	private static boolean _logFormatSimple = false;

	static
    {
        try
        {
            Properties configProps = GlobalResources.getProperties();
            // Only the exact lowercase text "true" turns a format on. The simple flag is read only
            // when XML is off, so XML wins.
            _logFormatXml    = "true".equals(configProps.getProperty(LOG_FORMAT_XML_KEY,    "false"));
            if(!_logFormatXml)
            {
            	_logFormatSimple = "true".equals(configProps.getProperty(LOG_FORMAT_SIMPLE_KEY, "false"));
            }
        } 
        catch (ResourceNotFoundException rnfe)
        {
            System.err.println("Error initializing log formatter. " + rnfe);
        }
    }
	/**
	 * Layout: message::SITUATION: name, then the Security value, the tracking marker,
	 * subcomponent, global id, location, location type, thread and pid, each joined by "::".
	 */
	private static synchronized String getLogEntryString(CommonBaseEvent event)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(event.getMsg());
		
		org.eclipse.hyades.logging.events.cbe.Situation sit = event.getSituation();
		if (sit != null && sit.getCategoryName() != null)
		{
			sb.append("::SITUATION: " + sit.getCategoryName());
		}
		else
		{
			sb.append("::SITUATION: Other");
		}
		
		ExtendedDataElement extendedDataElement = getExtendedDataElement(event, "Security");
		if (extendedDataElement != null)
		{
			sb.append("::" + extendedDataElement.getValuesAsString());
		}
		
		extendedDataElement = getExtendedDataElement(event,"Report.TRACE.TRACKING");
		if(extendedDataElement != null)
		{
			sb.append("::" + "Report.TRACE.TRACKING");
		}
		
		// Needs a source component on the event. An event wrapped without one throws here.
		sb.append("::" + event.getSourceComponentId().getSubComponent());
		sb.append("::" + event.getGlobalInstanceId());
		sb.append("::" + event.getSourceComponentId().getLocation());
		sb.append("::" + event.getSourceComponentId().getLocationType());
		sb.append("::thread=" + event.getSourceComponentId().getThreadId());
		// The pid is left out when null or when it still holds the UNKNOWN placeholder set by
		// CbeHelper.
		if(event.getSourceComponentId().getProcessId() != null && !event.getSourceComponentId().getProcessId().equals("UNKNOWN"))
		{
			sb.append("::pid: " + event.getSourceComponentId().getProcessId());
		}
		
		return sb.toString();
	}
	
    /**
     * Returns the first element with the given name, or null. The parameter is used as an element
     * name such as "Security" or "componentType".
     */
    public static ExtendedDataElement getExtendedDataElement(CommonBaseEvent event, String situationType)
    {
        EList eList = event.getExtendedDataElements(situationType);
        if (eList.size() <= 0)
        	return null;
        return (ExtendedDataElement) eList.get(0);        
    }

    /**
     * Only the message, thread and pid, e.g. "msg::thread=main::pid: 42".
     */
    private static String getLogEntrySimple(CommonBaseEvent event)
    {
    	StringBuffer sb = new StringBuffer();
		sb.append(event.getMsg());
	   	sb.append("::thread=" + event.getSourceComponentId().getThreadId());
		
		if(event.getSourceComponentId().getProcessId() != null && !event.getSourceComponentId().getProcessId().equals("UNKNOWN"))
		{
			sb.append("::pid: " + event.getSourceComponentId().getProcessId());
		}

    	return sb.toString();
    }

    /**
     * Returns the full string form of the event of the given CBE Helper.
     * 
     * @param record
     * @return The string representation of this object
     */
    private static String getLogEntryString(CbeHelper record)
    {
        return getLogEntryString(record._event);
    }

    private static synchronized String getLogEntryXML(CommonBaseEvent event)
    {
            return EventFormatter.toCanonicalXMLString(event);
    }
    /**
     * Wrapper method that returns the cbe event of the record as a canonical xml string.
     *
     * @param record
     * @return the xml string
     */
    private static synchronized String getLogEntryXML(CbeHelper record)
    {
            return EventFormatter.toCanonicalXMLString(record.getEvent());
    }
    
    /**
     * Given a CBE Helper, this will return a String representation based on the
     * debug properties of this wpf instance. If this instance is running in XML mode,
     * this will return an XML-serialized form of this object.  If in simple mode, it
     * will return a simplified message for this object.  It will return a complex string
     * based on properties for this object otherwise.
     * 
     * @param record
     * @return The string representation of this object
     */
    public static synchronized String getLogMsg(CbeHelper record)
    {
		// XML is checked first, so it takes precedence over the simple format.
		if (_logFormatXml)
		{
			return getLogEntryXML(record);
		}
		else if(_logFormatSimple)
		{
			return getLogEntrySimple(record.getEvent());
		}
		else
		{
			return getLogEntryString(record);			
		}
    }
    
    /**
     * Given a CBE event, this will return a String representation based on the
     * debug properties of this wpf instance. If this instance is running in XML mode,
     * this will return an XML-serialized form of this object.  If in simple mode, it
     * will return a simplified message for this object.  It will return a complex string
     * based on properties for this object otherwise.
     * 
     * @param event
     * @return The string representation of this object
     */
    public static synchronized String getLogMsg(CommonBaseEvent event)
    {
		if (_logFormatXml)
		{
			return getLogEntryXML(event);
		}
		else if(_logFormatSimple)
		{
			return getLogEntrySimple(event);
		}
		else
		{
			return getLogEntryString(event);
		}
    }
}
