/*
 * Holds one already encoded portal URL string; the no-argument constructor leaves it null until
 * setEncodedUrl is called.
 */
package com.ibm.workplace.util.portal.bean;

/**
 * Generic wrapper to a common portal URL generator.
 */
public class PortalStrutsUrlBean extends BaseBean
       {
    public PortalStrutsUrlBean() {
    }

    public PortalStrutsUrlBean(String encodedUrl) {
        _url = encodedUrl;
    }

    public String getEncodedUrl() {
        return _url;
    }

    public void setEncodedUrl(String url) {
        _url = url;
    }
          
    String _url = null;
}
