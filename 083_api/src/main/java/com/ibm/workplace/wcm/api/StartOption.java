package com.ibm.workplace.wcm.api;

/**
 * Where a navigator starts, with the value stored for it.
 */
public enum StartOption
{
    TOP(1),
    CURRENT_CONTENT(2),
    CURRENT_SITEAREA(3),
    SELECTED(4),
    QUERY_STRING(5),
    PORTAL_CONTEXT(6),
    PORTAL_MAPPING(7);

    private final int m_option;

    private StartOption(int option)
    {
        m_option = option;
    }

    /**
     * The value stored for this start option.
     */
    public int getOption()
    {
        return m_option;
    }

    /**
     * The start option stored under the given value, or null when no option has it.
     */
    public static StartOption getOption(int option)
    {
        for (StartOption startOption : values())
        {
            if (startOption.m_option == option)
                return startOption;
        }
        return null;
    }
}
