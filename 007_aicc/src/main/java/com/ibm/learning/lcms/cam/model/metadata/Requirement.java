package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * A LOM technical requirement: a list of OrComposite.
 */
public class Requirement
{
    private List mOrComposite = null;

    public List getOrComposite()
    {
        return mOrComposite;
    }

    public void setOrComposite(List orComposite)
    {
        mOrComposite = orComposite;
    }
}
