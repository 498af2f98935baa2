package com.ibm.workplace.wcm.services.localization;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Locale;

/**
 * <p>
 * A Localized object which is used to build up messages containing nested
 * Localized content. These can be used, for example, to supply a title for a 
 * notification.  
 * </p>
 *
 *
 */
public class LocalizedMessage implements Localized 
{
    
    /** The log class used for log entries */
    private static final String LOG_CLASS = LocalizedMessage.class.getName();
    
    /** The resource bundle for the message to be provided. */
    private String m_resourceBundle = null;
    
    /** The resource key for the message to be provided. */
    private String m_resourceKey = null;
    
    /** The values for the message, which are used to further format the message. */
    private Object[] m_messageValues = null;
    
    /**
     * Creates a Localized object which takes a resource bundle and key for a message and an 
     * array of values to customize the message.
     * @param p_resourceBundle String, the resource bundle containing the required message.
     * @param p_resourceKey String, the resource bundle key for the message.
     * @param p_messageValues array of Object([]), optional values for the message.  If supplied, 
     *                        these values may be used to further format the message.  Each object
     *                        in the array may be a simple Object or a nested Localized object.
     */
    public LocalizedMessage(String p_resourceBundle, String p_resourceKey, Object... p_messageValues)
    {
        m_resourceBundle = p_resourceBundle;
        m_resourceKey = p_resourceKey;
        // The array is kept as passed, not copied. Calling with no values gives an empty array;
        // passing null explicitly gives null, and both take the unformatted path.
        m_messageValues = p_messageValues;
    }

    /**
     * {@inheritDoc}
     */
    public String getTitle(Locale p_locale)
    {
        Trace.entering(LOG_CLASS, "getTitle()", new Object[]{p_locale});
        
        String localizedTitle = null;
        
        // With no values the message is looked up without formatting.
        if ((m_messageValues != null) && (m_messageValues.length > 0))
        {
            Object[] formattedMessageValues = new Object[m_messageValues.length];
            
            for (int i = 0; i < m_messageValues.length; i++)
            {
                // Nested Localized values are resolved in the same locale before formatting,
                // recursively for nested LocalizedMessage values; other values pass through
                // unchanged.
                if (m_messageValues[i] instanceof Localized)
                {
                    //The message value is itself a localized title. 
                    formattedMessageValues[i] = (((Localized)m_messageValues[i]).getTitle(p_locale));
                }
                else
                {
                    formattedMessageValues[i] = m_messageValues[i];
                }
            }           
            
            localizedTitle = ResourceBundleUtils.getFormattedString(m_resourceBundle, m_resourceKey, formattedMessageValues, p_locale);
        }
        else
        {
            localizedTitle = ResourceBundleUtils.getString(m_resourceBundle, m_resourceKey, p_locale);
        }
        
        Trace.exiting(LOG_CLASS, "getTitle()", localizedTitle);
        
        return localizedTitle;        
    }

    /**
     * {@inheritDoc}
     */
    public String getDescription(Locale p_locale)
    {
        // The description is always identical to the title.
        return getTitle(p_locale);
    }

    /**
     * {@inheritDoc}
     */
    public ListModel<Locale> getLocales()
    {
        // The locales come from the LocalizationService and are not checked against the resource
        // bundle.
        return WCMServiceManager
                .getService(LocalizationService.class).getSupportedLocales();
    }

}
