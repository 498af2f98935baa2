/*
 * Reports invalid version labels for an item. It carries the item's uuid and, when known, the
 * rejected labels, and builds its text from the versioning resource bundle. That text includes the
 * maximum length Pluto reports for a JCR Version label. Which constructor the caller picks decides
 * whether the labels can appear in the message.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;

import javax.jcr.version.Version;

public class VersionLabelException extends VersioningException
{   
    /**
     * Static, so it is resolved once when the class loads and shared by every instance. It is the
     * last argument to both message formats.
     */
    private static final Integer m_maxLength = Pluto
            .getMaxLength(Version.class, "label");

    private String m_uuid = null;
    
    private String[] m_invalidVersionLabels = null;
    
    public VersionLabelException(String p_uuid)
    {
        setUuid(p_uuid);
    }
    
    public VersionLabelException(String p_uuid, String[] p_invalidVersionLabels)
    {
        setUuid(p_uuid);
        setInvalidVersionLabels(p_invalidVersionLabels);
    }
    
    private void setUuid(String p_uuid)
    {
        m_uuid = p_uuid;
    }
    
    private void setInvalidVersionLabels(String[] p_invalidVersionLabels)
    {
        m_invalidVersionLabels = p_invalidVersionLabels;
    }
    
    public String[] getInvalidVersionLabels()
    {
        return m_invalidVersionLabels;
    }

    public String getInvalidVersionLabelsAsString()
    {
        // Returns an empty string rather than null when no labels were given; otherwise
        // StringUtils renders the labels with a comma separator.
        String label = "";
        if (m_invalidVersionLabels != null)
            label = StringUtils.toString(m_invalidVersionLabels, ",");
        
        return label;
    }
    
    /**
     * Localizes the message displayed by this error.
     * <p>
     * The message is read from the versioning resource bundle and reports
     * the invalid labels of the item, naming them when they were given.
     * 
     * @return A message indicating the current exception
     */
    public String getMessage()
    {
        String result = null;
        
        // An empty array takes the same branch as null, so the label list appears only when at
        // least one label exists.
        if (m_invalidVersionLabels != null && m_invalidVersionLabels.length > 0)
        {            
            result = ResourceBundleUtils.getFormattedString(
            		"com.ibm.workplace.wcm.services.versioning.versioning",
                    "ERROR_INVALID_VERSION_LABELS_3",
                    new Object[] { StringUtils.toString(m_invalidVersionLabels, ","), m_uuid, m_maxLength });
        }
        else
        {            
            result = ResourceBundleUtils.getFormattedString(
            		"com.ibm.workplace.wcm.services.versioning.versioning",                    
                    "ERROR_INVALID_VERSION_LABELS_2",
                    new Object[] { m_uuid, m_maxLength });
        }
        
        return result;
    }
    
    public Integer getMaxLength()
    {
        return m_maxLength;
    }
}
