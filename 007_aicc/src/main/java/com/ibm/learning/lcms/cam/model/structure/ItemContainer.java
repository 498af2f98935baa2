package com.ibm.learning.lcms.cam.model.structure;

import java.util.List;

/**
 * An element that holds a tree of child items: an organization or an item.
 * The announce identifier ref names the resource of an announcement page.
 */
public abstract class ItemContainer extends SequencableLearningObject
{
    private String mIdentifier = null;
    private String mTitle = null;
    private List mItems = null;
    private String mAnnounceidentifierref = null;

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public void setIdentifier(String identifier)
    {
        mIdentifier = identifier;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public List getItems()
    {
        return mItems;
    }

    public void setItems(List items)
    {
        mItems = items;
    }

    public String getAnnounceidentifierref()
    {
        return mAnnounceidentifierref;
    }

    public void setAnnounceidentifierref(String announceidentifierref)
    {
        mAnnounceidentifierref = announceidentifierref;
    }
}
