package com.ibm.workplace.wcm.api;

/**
 * A portal page of a site. Its components are held like those of a site area, whose source type
 * its component references take.
 */
class WCM_PortalPage extends WCM_AContentComponentContainer implements PortalPage
{
    WCM_PortalPage()
    {
    }

    String getContainerSourceType()
    {
        return "sitearea";
    }
}
