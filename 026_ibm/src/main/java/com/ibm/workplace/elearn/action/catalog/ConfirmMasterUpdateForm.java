package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for displaying an updated master's info
 */

public class ConfirmMasterUpdateForm extends ConfirmMasterForm
{

    private static final long serialVersionUID = 1L;

    /**
     * This is only ever switched to true, in prepopulate, and never reset there.
     */
    private boolean mConfirmRejection = false;

    /**
     * Gets value of mConfirmRejection
     * 
     * @return boolean
     */
    public boolean getConfirmRejection()
    {
        return mConfirmRejection;
    }

    /**
     * Sets value of mConfirmRejection
     * 
     * @param toRetire new value of mConfirmRejection
     */
    public void setConfirmRejection(boolean toRetire)
    {
        mConfirmRejection = toRetire;
    }

    /**
     * Prepopulates form with info about the updated master object from the wizard.
     * 
     * @param req The HttpServletRequest, contains the wizard
     */
    public void prepopulate(HttpServletRequest req)
    {
        // The wizard must be an UpdateMasterWizard. This override does not call the superclass, so
        // it never reads "businessException", and the wizard is removed unconditionally.
        MasterHelper master = ((UpdateMasterWizard) getWizard(req)).getCurrentMaster();

        master.setUserPrefLang(getLanguageCode(req));

        setTitle(master.getTitle());
        setDescription(master.getDescription());

        String toConfirmRejection = (String) req.getAttribute("confirmRejection");
        // Only the exact, case-sensitive string "true" sets the flag.
        if (null != toConfirmRejection && toConfirmRejection.equals("true"))
        {
            setConfirmRejection(true);
        }

        // remove the wizard
        req.getSession().removeAttribute("wizard");
    }

}
