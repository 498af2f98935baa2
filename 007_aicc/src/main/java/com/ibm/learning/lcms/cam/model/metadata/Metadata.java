package com.ibm.learning.lcms.cam.model.metadata;

/**
 * The <metadata> element of a manifest, organization, item or resource.
 */
public class Metadata
{
    private Lom mLom = null;

    public Lom getLom()
    {
        return mLom;
    }

    public void setLom(Lom lom)
    {
        mLom = lom;
    }
}
