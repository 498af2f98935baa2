package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * A LOM taxon path: a list of Taxon.
 */
public class TaxonPath
{
    private List mTaxon = null;

    public List getTaxon()
    {
        return mTaxon;
    }

    public void setTaxon(List taxon)
    {
        mTaxon = taxon;
    }
}
