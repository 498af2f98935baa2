package com.selmevio.pluto.ui;

import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * TextProviderBean is used as a common object to pass information from business objects to the UI layer, and vice versa.
 */
public class TextProviderBean
{
    private static Logger s_log = WCMLogger.getLogger(TextProviderBean.class);

    /**
     * Compared after lower-casing, so "none", "NONE" and "None" all count.
     */
    private static final String NONE = "none";

    private String m_title;
	private String m_description;
	private Locale m_locale;
    private String m_titleName;
    private String m_titleKey;
    private String m_descName;
	private String m_descKey;
	private boolean m_isLocalized = false;

    /**
     * Constructor used to initialize the bean
     *
     * @param p_type Type of the source object
     * @param p_title Title
     * @param p_description Description
     * @param p_locale Locale
     * @param p_titleName Title resource bundle name
     * @param p_titleKey Title resource bundle key
     * @param p_descName Description resource bundle name
     * @param p_descKey Description resource bundle key
     */
    public TextProviderBean(Class p_type, String p_title, String p_description, Locale p_locale,
        String p_titleName, String p_titleKey,
        String p_descName, String p_descKey)
    {
        // Only the constructor normalises. The setters below store values exactly as given.
        setTitle(emptyOrNoneToNull(p_title));
        setDescription(emptyOrNoneToNull(p_description));
        setLocale(p_locale);
        setTitleName(emptyOrNoneToNull(p_titleName));
        setTitleKey(emptyOrNoneToNull(p_titleKey));
        setDescName(emptyOrNoneToNull(p_descName));
        setDescKey(emptyOrNoneToNull(p_descKey));

        // Types that a PortalPage can be assigned to are always treated as localized
        if (p_type.isAssignableFrom(PortalPage.class))
        {
            // isAssignableFrom also holds for Object.class or any supertype of PortalPage, not
            // only PortalPage itself.
            m_isLocalized = true;
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer(
                "p_type: " + p_type + ", " +
                "p_title: " + p_title + ", " +
                "p_description: " + p_description + ", " +
                "p_locale: " + p_locale + ", " +
                "titleName: " + p_titleName + ", " +
                "titleKey: " + p_titleKey + ", " +
                "descName: " + p_descName + ", " +
                "descKey: " + p_descKey
            );
        }
    }

    /**
     * Return the title string resource bundle name
     *
     * @return Title resource bundle name
     */
    public String getTitleName()
    {
        return m_titleName;
    }

    /**
     * Set the title string resource bundle name
     *
     * @param p_titleName Name of the title string resource bundle
     */
    public void setTitleName(String p_titleName)
    {
        m_titleName = p_titleName;
    }

    /**
     * Return the title string resource bundle key
     *
     * @return Title resource bundle key
     */
    public String getTitleKey()
    {
        return m_titleKey;
    }

    /**
     * Set the title string resource bundle key
     *
     * @param p_titleKey Title resource bundle key
     */
    public void setTitleKey(String p_titleKey)
    {
        m_titleKey = p_titleKey;
    }

    /**
     * Return the description string resource bundle name
     *
     * @return Description resource bundle name
     */
    public String getDescName()
    {
        return m_descName;
    }

    /**
     * Set the description string resource bundle name
     *
     * @param p_descName Name of the description string resource bundle
     */
    public void setDescName(String p_descName)
    {
        m_descName = p_descName;
    }

    /**
     * Return the description string resource bundle key
     *
     * @return Description resource bundle key
     */
    public String getDescKey()
    {
        return m_descKey;
    }

    /**
     * Set the description string resource bundle key
     *
     * @param p_descKey Description resource bundle key
     */
    public void setDescKey(String p_descKey)
    {
        m_descKey = p_descKey;
    }

    /**
     * Set the title string for this object.
     * 
     * @param p_title Title string
     */
    public void setTitle (String p_title)
    {
        m_title = p_title;
    }

    /**
     * Return the object's title string
     *
     * @return Title string
     */
    public String getTitle ()
    {
        return m_title;
    }

    /**
     * Set the description string for this object.
     *
     * @param p_description Description string
     */
    public void setDescription(String p_description)
    {
        m_description = p_description;
    }

    /**
     * Return the object's description string
     *
     * @return Description string
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Set the locale for this object.
     *
     * @param p_locale Locale
     */
    public void setLocale(Locale p_locale)
    {
        m_locale = p_locale;
    }

    /**
     * Return the object's locale.
     *
     * @return Locale
     */
    public Locale getLocale()
    {
        return m_locale;
    }

    /**
     * Maps null, "" and any casing of "none" to null, for example "None" to null. Any other value
     * is returned unchanged.
     */
    private String emptyOrNoneToNull(String p_string)
    {
        if (p_string != null)
        {
            if (p_string.isEmpty() || p_string.toLowerCase().equals(NONE))
            {
                p_string = null;
            }
        }
        return p_string;
    }

    /**
     * True when the bean is marked localized, or when either the title bundle name or key is set.
     * A name with a null key still counts.
     */
    public boolean isTitleLocalizable()
    {
        boolean result = true;
        if (!m_isLocalized)
        {
            if (getTitleName() == null && getTitleKey() == null)
            {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same rule as the title, using the description bundle name and key.
     */
    public boolean isDescriptionLocalizable()
    {
        boolean result = true;
        if (!m_isLocalized)
        {
            if (getDescName() == null && getDescKey() == null)
            {
                result = false;
            }
        }
        return result;
    }
}
