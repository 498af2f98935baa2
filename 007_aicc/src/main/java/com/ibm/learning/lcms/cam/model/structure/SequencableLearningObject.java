package com.ibm.learning.lcms.cam.model.structure;

import com.ibm.learning.lcms.cam.model.metadata.Metadata;
import com.ibm.learning.lcms.cam.model.sequencing.Sequencing;

/**
 * An element of a content package that may carry metadata and IMS Simple Sequencing information.
 */
public abstract class SequencableLearningObject
{
    private Metadata mMetadata = null;
    private Sequencing mSequencing = null;

    public Metadata getMetadata()
    {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata)
    {
        mMetadata = metadata;
    }

    public Sequencing getSequencing()
    {
        return mSequencing;
    }

    public void setSequencing(Sequencing sequencing)
    {
        mSequencing = sequencing;
    }
}
