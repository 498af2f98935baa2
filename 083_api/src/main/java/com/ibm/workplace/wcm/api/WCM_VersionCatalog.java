package com.ibm.workplace.wcm.api;

import java.io.Serializable;

/**
 * The catalog of the versions of one document.
 * @see VersionCatalog
 */
public class WCM_VersionCatalog implements VersionCatalog, Serializable
{
    /**
     * SerialVersionUID identity of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The document whose versions this catalog holds.
     */
    protected WCM_ADocument m_document;

    /**
     * Constructor.
     * @param p_document the document whose versions this catalog holds
     */
    public WCM_VersionCatalog(WCM_ADocument p_document)
    {
        m_document = p_document;
    }
}
