package com.selmevio.pluto.cmpnt.codec;

import com.ibm.workplace.wcm.util.EnumLookupMap;

/**
 * Represents a mode for in-place editing.
 */
public enum InplaceEditMode
{
    Default("default"), 
    Inplace("inplace"), 
    Dialog("dialog");

    private static EnumLookupMap<InplaceEditMode> s_lookupMap = new EnumLookupMap<InplaceEditMode>(
            InplaceEditMode.values());

    private String m_value;

    InplaceEditMode(String value)
    {
        m_value = value;
    }

    /**
     * Returns the InplaceEditMode enum value for a given string.
     * 
     * @param value the string decription of an InplaceEditMode enum value.
     * @return The corresponding enum value. will default to Defualt.
     */
    public static InplaceEditMode fromString(String value)
    {
        InplaceEditMode returnVal = s_lookupMap.get(value);
        if (returnVal == null)
            returnVal = InplaceEditMode.Default;
        return returnVal;
    }

    /**
     * Returns the string representation of the enum value.
     */
    public String toString()
    {
        return m_value;
    }

}
