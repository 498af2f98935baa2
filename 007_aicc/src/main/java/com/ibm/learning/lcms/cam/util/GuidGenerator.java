package com.ibm.learning.lcms.cam.util;

import java.util.UUID;

/**
 * Makes globally unique ids for content-package objects (manifests, objectives) that carry no
 * identifier of their own. Each call gives a new id.
 */
public class GuidGenerator
{
    public static final GuidGenerator INSTANCE = new GuidGenerator();

    private GuidGenerator()
    {
    }

    public String getId(Object object)
    {
        return UUID.randomUUID().toString();
    }
}
