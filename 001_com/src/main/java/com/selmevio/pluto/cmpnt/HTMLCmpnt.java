package com.selmevio.pluto.cmpnt;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Array cmpnt holding HTML content.
 */
public class HTMLCmpnt extends ArrayCmpnt<HTMLCmpnt>
{

    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     */
    public HTMLCmpnt()
    {
        super();
    }


    /**
     * Passes the persistency argument straight to ArrayCmpnt and sets no defaults of its own.
     */
    protected HTMLCmpnt(PersistencyConstructorArgument p_persistencyConstructorArgument)
    {
        super(p_persistencyConstructorArgument);
    }


    /**
     * Method to get the display name of the component type
     * 
     * @param p_locale
     *            Locale
     * @return String component type display name
     */
    public String getTypeDisplayName(Locale p_locale)
    {
        return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_HTML_CMPNT_GUI_NAME", p_locale);
    }


    /**
     * Returns exactly this class, matching the ArrayCmpnt type parameter.
     */
    public Class<HTMLCmpnt> getControllableType()
    {
        return HTMLCmpnt.class;
    }
}
