package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for displaying a new master's info before it is created
 */

public class ConfirmMasterForm extends MasterDetailsForm
{

    private static final long serialVersionUID = 1L;
    protected BusinessException mBusinessException;

    protected MasterHelper getMaster(HttpServletRequest req)
    {
        // The session must hold a CreateMasterWizard. Once prepopulate has removed the wizard, a
        // further call gets null here and throws NullPointerException.
        return ((CreateMasterWizard) req.getSession().getAttribute("wizard")).getCurrentMaster();
    }

    /**
     * Gets the business exception, if any.
     * 
     * @return mBusinessException
     */
    public BusinessException getBusinessException()
    {
        return mBusinessException;
    }

    /**
     * Sets the business exception.
     * 
     * @param e The business exception
     * 
     */
    public void setBusinessException(BusinessException e)
    {
        mBusinessException = e;
    }

    /**
     * Prepopulates form with info about the new master object from the wizard.
     * 
     * @param req The HttpServletRequest, contains the wizard
     */
    public void prepopulate(HttpServletRequest req)
    {
        MasterHelper entry = getMaster(req);

        // This must be read before the removal check below. Null means no business exception
        // occurred.
        mBusinessException = (BusinessException) req.getAttribute("businessException");

        entry.setUserPrefLang(getLanguageCode(req));

        setTitle(entry.getTitle());
        setDescription(entry.getDescription());

        // When an exception is present the wizard stays in the session. Only a clean result
        // removes it.
        if (null == mBusinessException)
        {
            // remove the wizard if no business exception occurred
            req.getSession().removeAttribute("wizard");
        }
    }

}
