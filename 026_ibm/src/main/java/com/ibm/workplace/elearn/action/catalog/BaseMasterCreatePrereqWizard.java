package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;

/**
 * Implemented by wizards that hold the prerequisite Masters in place of the action form.
 *
 */
public interface BaseMasterCreatePrereqWizard
{
    /**
     * Returns the PageIterator of prerequisite Masters.
     * @return a PageIterator of prerequisite Masters
     */
    public PageIterator getPrerequisiteMasters();

    /**
     * Sets the PageIterator of prerequisite Masters.
     * @param masters a PageIterator of masters
     */
    public void setPrerequisiteMasters(PageIterator masters);

}
