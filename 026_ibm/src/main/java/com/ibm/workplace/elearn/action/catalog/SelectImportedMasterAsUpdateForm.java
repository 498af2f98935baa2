package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.MasterHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * This form handles the necessary data for the SelectImportedMasterAsUpdate page.
 * <p>
 * The list of imported masters is populated in the prepopulate method.
 * <p>
 * The option selected by the user is retrieved by calling {@link SelectMasterForm#getSelectedMaster() getSelectedMaster}
 * .
 */
public class SelectImportedMasterAsUpdateForm extends SelectMasterForm
{
    private final static long serialVersionUID = 1L;

    private MasterHelper mCurrentMaster;

    /**
     * Retrieves the current master being worked on.
     * 
     * @return current MasterHelper
     */
    public MasterHelper getCurrentMaster()
    {
        return mCurrentMaster;
    }

    /**
     * Prepopulates the form's list of imported masters and the current master.
     * 
     * @param request the Servlet request that is calling this method.
     */
    public void prepopulate(HttpServletRequest request)
    {
        // get the wizard from the request, to maintain this page's state
        // if the wizard is null, then the action hasn't run yet,
        // resulting in the list of imported masters being null
        UpdateMasterWizard wiz = (UpdateMasterWizard)getWizard(request);
        if (wiz != null)
        {
            // Set the wrapped paged list to the form for display on this form.
            PageIterator results = wiz.getImportedMasters();
            // prepopulate with the list of imported masters that have not been registered to the catalog
            if (null != results)
            {
                setPageIterator(results);
                // tell the JSP that records are associated with this page
                if(results.getNumRecs()>0){setRecordsPresent(true);}
            }

            MasterHelper curMaster = wiz.getCurrentMaster();
            // A null current master in the wizard keeps the form's previous value.
            if(null != curMaster)
            {
                mCurrentMaster = curMaster;
            }
        }
    }
}
