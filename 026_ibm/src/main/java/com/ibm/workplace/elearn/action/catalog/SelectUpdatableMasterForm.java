package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;

import javax.servlet.http.HttpServletRequest;

/**
 * A form bean for the "select a pending update to process" page in the Update Master wizard.
 * This form is very similar to the form bean used by the select master page of the create
 * master wizard; in fact, all that we need to do here is override the inherited prepopulate
 * method. 
 */

public class SelectUpdatableMasterForm extends SelectMasterForm
{
	private static final long serialVersionUID = 1L;
	
	public SelectUpdatableMasterForm()
	{
		super();
	}
	
    /**
     * Same rules as the parent form: no wizard means no list, and recordsPresent is set only when
     * the iterator has rows. The list is read from the update wizard instead.
     */
    @Override
	public void prepopulate(HttpServletRequest request)
    { 
        UpdateMasterWizard wizard   = (UpdateMasterWizard) getWizard(request);
        
        if (wizard != null)
        {
            PageIterator iterator = wizard.getMastersWithPendingUpdates();
            setPageIterator(iterator);
            if(null != iterator && iterator.getNumRecs() > 0)
			{
				setRecordsPresent(true);
			}						
        }
    }
}
