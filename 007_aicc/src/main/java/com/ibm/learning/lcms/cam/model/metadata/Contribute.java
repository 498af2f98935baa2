/*
 * Holds a role, a raw list of entity strings and a date for one contribution; fields start null,
 * and setters store references.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * A LOM contribution. Entity holds the entities (vCard text) as String.
 */
public class Contribute
{
    private Vocabulary mRole = null;
    /**
     * Raw list; elements must be cast to String when read.
     */
    private List mEntity = null;
    private DateTime mDate = null;

    public Vocabulary getRole()
    {
        return mRole;
    }

    public void setRole(Vocabulary role)
    {
        mRole = role;
    }

    public List getEntity()
    {
        return mEntity;
    }

    public void setEntity(List entity)
    {
        mEntity = entity;
    }

    public DateTime getDate()
    {
        return mDate;
    }

    public void setDate(DateTime date)
    {
        mDate = date;
    }
}
