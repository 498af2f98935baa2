package com.ibm.learning.lcms.cam.reader.aicc.model;

import java.util.List;

/**
 * A row of the .CST or .ORT file: an element and the ids of its members, in file order.
 */
public class Block
{
    private String mSystemId = null;
    private List mMembers = null;

    public String getSystemId()
    {
        return mSystemId;
    }

    public void setSystemId(String systemId)
    {
        mSystemId = systemId;
    }

    public List getMembers()
    {
        return mMembers;
    }

    public void setMembers(List members)
    {
        mMembers = members;
    }
}
