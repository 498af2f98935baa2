/*
 * Holds the catalog and entry texts of one identifier, both null until set.
 */
package com.ibm.learning.lcms.cam.model.metadata;

/**
 * A LOM identifier: catalog and entry.
 */
public class Identifier
{
    private String mCatalog = null;
    /**
     * Stored as given; nothing checks it against the catalog.
     */
    private String mEntry = null;

    public String getCatalog()
    {
        return mCatalog;
    }

    public void setCatalog(String catalog)
    {
        mCatalog = catalog;
    }

    public String getEntry()
    {
        return mEntry;
    }

    public void setEntry(String entry)
    {
        mEntry = entry;
    }
}
