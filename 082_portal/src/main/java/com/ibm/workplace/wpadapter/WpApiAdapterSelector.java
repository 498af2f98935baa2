package com.ibm.workplace.wpadapter;

/**
 * Picks the WpApiAdapter for the portal's API. The portal's legacy portlet API is the one this
 * code runs on.
 */
public class WpApiAdapterSelector
{
    private static final WpApiAdapter s_adapter = new LegacyPortletApiAdapter();

    public static WpApiAdapter get()
    {
        return s_adapter;
    }
}
