package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;

/**
 * Form class that captures the type of entry selected by the user
 */
public class SelectCatalogEntryTypeForm extends LMSActionForm
{
    private final static long serialVersionUID = 1L;
    private String mEntryType;

    /**
     * Defaults to "course" so that a form posted without an entry type still selects the course
     * wizard.
     */
    public SelectCatalogEntryTypeForm()
    {
        super();
        mEntryType = SelectCatalogEntryTypeAction.TYPE_COURSE;
    }

    /**
     * @return The name of the selected catalog entry type, one of the string constants defined
     *         in {@link SelectCatalogEntryTypeAction}, such as
     *         {@link SelectCatalogEntryTypeAction#TYPE_COURSE} equal to "course"
     */
    public String getEntryType()
    {
        return mEntryType;
    }

    /**
     * Set the name of the selected catalog entry type.
     */
    public void setEntryType(String entryType)
    {
        this.mEntryType = entryType;
    }

}
