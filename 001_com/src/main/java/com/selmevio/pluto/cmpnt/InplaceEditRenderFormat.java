package com.selmevio.pluto.cmpnt;

import com.ibm.workplace.wcm.util.EnumLookupMap;

/**
 * Describes the supported formats (HTML output) when rendering an inplace edit
 * component.
 * 
 */
public enum InplaceEditRenderFormat
{
    ///////////////////////////////////////////////////////////////////////
    // each format is mapped to a corresponding HTML element, as well as
    // a simple name (string)
    ///////////////////////////////////////////////////////////////////////
    SPAN("span", "span"), DIV("div", "div");

    private String m_htmlElementName;
    private String m_formatName;

    ///////////////////////////////////////////////////////////////////////
    // Create a lookup map for converting a format name (string) to its
    // corresponding enum entry
    ///////////////////////////////////////////////////////////////////////
    private static EnumLookupMap<InplaceEditRenderFormat> s_lookupMap = 
        new EnumLookupMap<InplaceEditRenderFormat>(InplaceEditRenderFormat.values());

    /**
     * The format name comes first and the HTML element second. Both are currently equal for every
     * value, so swapping them would not be visible.
     */
    InplaceEditRenderFormat(String formatName, String htmlElementName)
    {
        m_htmlElementName = htmlElementName;
        m_formatName = formatName;
    }

    /**
     * Returns the format name, for example "span" rather than the constant name SPAN.
     */
    @Override
    public String toString()
    {
        return m_formatName;
    }
    
    /**
     * Retrieve the InplaceEditRenderFormat from its name (string) value.
     * 
     * @param nameValue Name (string) of the enum value to retrieve
     * @return format identified by the name value
     */
    public static InplaceEditRenderFormat fromString(final String nameValue)
    {
        // Resolution goes through the lookup map built from every value of the enum.
        return s_lookupMap.get(nameValue);
    }

    /**
     * The element that wraps the rendered output, for example "div" for DIV.
     */
    public String getHtmlElementName()
    {
        return m_htmlElementName;
    }
}
