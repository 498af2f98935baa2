package com.ibm.workplace.wcm.services.dcs;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This elaborate internal class exists so that a DocumentConversionService client can
 * query and explicitly verify the parameters that the service understands before
 * attempting to do the conversion.
 */
public class DocumentConverterContext
{
    /* Logger instance */
    private static final Logger s_log = WCMLogger.getLogger(DocumentConverterContext.class);

    /** Utility field for a shared empty String array */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /** common converter types */
    private static final String[] COMMON_CONVERSION_TYPES = { "application/vnd.ibm-odcrte.zip", "application/vnd.ibm-odcsheet.zip", "application/vnd.ibm-odcpresent.zip" };
    
    /** lookup map for translating MIME types */
    private static final Map s_mimeConverterMappingTypes = new HashMap();
    
    static
    {
        s_mimeConverterMappingTypes.put("text/html", new MappedDocType("text/html"));
        s_mimeConverterMappingTypes.put("application/html", new MappedDocType("application/html"));
        s_mimeConverterMappingTypes.put("text/plain", new MappedDocType("text/plain"));
    }
    
    /** original document type */
    private String m_originalType = null;
    
    /** document type requested */
    private String m_requestType = null;
    
    /** common converter type */
    private String m_commonConverterType = null;

    /** whether to convert via a common type */
    private boolean m_convertViaCommon = false;
    
    /** whether the conversion can be done */
    private boolean m_canConvert = true;

    /**
     * DocumentConverterContext constructor.
     */
    DocumentConverterContext(String originalType, String requestType)
    {
        m_originalType = originalType;
        m_requestType = requestType;

        resolve();
    }

    /**
     * Analyzes the original type and requested type parameters and
     * determines whether they can be resolved to a document conversion.
     */
    void resolve()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Converting Document");
        }
        
        MappedDocType originalTypeMapping = (MappedDocType)s_mimeConverterMappingTypes.get(m_originalType);
        MappedDocType requestTypeMapping = (MappedDocType)s_mimeConverterMappingTypes.get(m_requestType);
        if (originalTypeMapping != null)
        {
            m_originalType = originalTypeMapping.getMappedType();
        }
        if (requestTypeMapping != null)
        {
            m_requestType = requestTypeMapping.getMappedType();
        }

        // If the format we're starting with was the same as the one we want to get,
        // make no more tests -- just return the same.
        if (m_originalType.equals(m_requestType))
        {
            m_canConvert = true;

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINE, "Can convert from " + m_originalType + " to " + m_requestType);
            }
        }
        else
        {
            if (m_originalType.startsWith("image"))
            {
                m_originalType = "application/bmp";
            }
            
            boolean isAVailable = false;
            
            Set convertableType = DocumentConverterServiceImpl.s_dcsService.canConvertTo(m_originalType);

            if (convertableType != null) // There are potential converter types
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "convertersForCurrentType is: ");
                    Iterator i = convertableType.iterator();
                    while (i.hasNext())
                        s_log.log(Level.FINER, i.next().toString());
                }

                if (requestTypeMapping == null)
                {
                    // Do the simple test about whether the requested type is in the set directly                    
                    isAVailable = convertableType.contains(m_requestType);
                }
                else
                {
                    // Same as the simple test, except we must run through all the types represented by this mapping
                    // because we don't know which one the client would have used.                    
                    String[] convertable = requestTypeMapping.getConvertableTypes();
                    for (int i=0; !isAVailable && i<convertable.length; i++)
                    {
                        isAVailable = convertableType.contains(convertable[i]);
                        if (isAVailable)
                        {
                            m_requestType = convertable[i];
                        }
                    }
                }
            }
            s_log.log(Level.FINER, "1. m_requestType = " + m_requestType);

            // There was no available conversion channel to the target directly so let's
            // try to pass through a commonly available type along the way.
            
            if (convertableType != null && !isAVailable)
            {
                for (int i=0; !isAVailable && i<COMMON_CONVERSION_TYPES.length; i++)
                {
                    if (convertableType.contains(COMMON_CONVERSION_TYPES[i]))
                    {
                        m_commonConverterType = COMMON_CONVERSION_TYPES[i];
    
                        m_convertViaCommon = true;
                        
                        Set commonConverters = DocumentConverterServiceImpl.s_dcsService.canConvertTo(COMMON_CONVERSION_TYPES[i]);
    
                        if (commonConverters != null) // There are potential converter types
                        {
                            if (s_log.isLoggable(Level.FINER))
                            {
                                s_log.log(Level.FINER, "commonConverters is: ");
                                Iterator j = commonConverters.iterator();
                                while (j.hasNext())
                                {
                                    s_log.log(Level.FINER, j.next().toString());
                                }
                            }
    
                            if (requestTypeMapping == null)
                            {
                                // Do the simple test about whether the requested type is in the set directly                    
                                isAVailable = commonConverters.contains(m_requestType);
                            }
                            else
                            {
                                // Same as the simple test, except we must run through all the types represented by this mapping
                                // because we don't know which one the client would have used.                    
                                String[] convertable = requestTypeMapping.getConvertableTypes();
                                for (int k=0; !isAVailable && k<convertable.length; k++)
                                {
                                    isAVailable = commonConverters.contains(convertable[k]);
                                    if (isAVailable)
                                    {
                                        m_requestType = convertable[k];
                                    }
                                }
                            }
                        }
        
                        s_log.log(Level.FINER, "2. m_requestType = " + m_requestType);                    
                    }
                }
            }

            m_canConvert = isAVailable;

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Can " + (m_canConvert?"":"not ") + "convert from " + m_originalType + " to " + m_requestType);
            }
        }
    }

    public boolean canConvert()
    {
        return m_canConvert;
    }

    public boolean convertViaCommon()
    {
        return m_convertViaCommon;
    }

    public String getOriginalType()
    {
        return m_originalType;
    }

    public String getRequestType()
    {
        return m_requestType;
    }
    
    public String getCommonConverterType()
    {
        return m_commonConverterType;
    }
    
    /**
     * This inner class allows us to record special mapping between the DCS internal mime type and
     * it's implicit mapping.  The mapping makes it so that the requested type is the most likely 
     * equivalent DCS mime type.  In the case where several possible mime types are equivalent, only
     * the most likely one should be the destination mime type, as it is from that we can convert.
     * We want the destination mime type to be as specific as possible so that we'll be more rigorous
     * about where we return successful conversions.
     */
    private static class MappedDocType
    {
        String m_originalType = null;
        String m_mappedType = null;
        String[] m_convertableTypes = EMPTY_STRING_ARRAY;
        
        MappedDocType(String originalType)
        {
            m_originalType = originalType;
            resolve();
        }
        
        public String[] getConvertableTypes()
        {
            return m_convertableTypes;
        }
        
        public String getMappedType()
        {
            return m_mappedType;
        }
        
        public String getOriginalType()
        {
            return m_originalType;
        }
        
        
        void resolve()
        {
            if (m_originalType.equals("text/html") || m_originalType.equals("application/html"))
            {
                m_mappedType = "application/html";
                m_convertableTypes = new String[] { "application/html.zip", "application/html" };
            }
            else if (m_originalType.equals("text/plain"))
            {
                m_mappedType = "application/text";
                m_convertableTypes = new String[] { "application/text" };
            }                    
        }
    }
}
