/*
 * Stand-in for the RCP platform's business cards (com.ibm.rcp.bizcard.api): the style bits of a
 * card (which sections it shows, whether it takes the focus).
 */
package com.ibm.rcp.bizcard.api;

public class BusinessCardConfig
{
    private final int _style;

    public BusinessCardConfig(int style)
    {
        _style = style;
    }

    public int getStyle()
    {
        return _style;
    }
}
