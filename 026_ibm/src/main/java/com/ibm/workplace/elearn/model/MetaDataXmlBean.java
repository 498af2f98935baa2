/*
 * Holds the metadata XML text for one metadata entry, with change tracking. Each setter writes
 * only on a real change, null included, and sets bit 1 for the metadata oid or bit 2 for the XML
 * through the inherited setBit.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

@SuppressWarnings("serial")
public class MetaDataXmlBean extends BaseObject

{

    private static final long serialVersionUID = 1L;

    // Variables

    private String mMetadataOid;

    private String mMetadataXml;

    // Constructors

    public MetaDataXmlBean()

    {

    }

    public MetaDataXmlBean(String oid)

    {
        super(oid);
    }

    // Properties

    public String getMetadataOid()

    {
        return mMetadataOid;
    }

    public boolean isMetadataOidDirty()

    {
        return getBit(1);
    }

    public void setMetadataOid(String metadataOid)

    {
        if ((metadataOid == null && mMetadataOid != null)
                || (metadataOid != null && !metadataOid.equals(mMetadataOid)))
        {
            mMetadataOid = metadataOid;
            setBit(1, true);
        }
    }

    public String getMetadataXml()

    {
        return mMetadataXml;
    }

    public boolean isMetadataXmlDirty()

    {
        return getBit(2);
    }

    public void setMetadataXml(String metadataXml)

    {
        // The whole XML string is compared with String.equals, so any difference, including
        // whitespace, counts as a change.
        if ((metadataXml == null && mMetadataXml != null)
                || (metadataXml != null && !metadataXml.equals(mMetadataXml)))
        {
            mMetadataXml = metadataXml;
            setBit(2, true);
        }
    }

    /**
     * Equals the first bit index after the two used by the setters above.
     */
    public static final int UNUSEDBIT = 3;

}
