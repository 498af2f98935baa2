package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for displaying a new course's info before it is created
 */

public class ConfirmCatalogEntryForm extends CatalogEntryDetailsForm
{
    private static final long serialVersionUID = 1L;
    
    /**
     * This is read from the "businessException" request attribute in prepopulate. Null means no
     * business exception occurred.
     */
    protected BusinessException mBusinessException;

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
     * Prepopulates form with info about the new course object from the wizard.
     * 
     * @param req The HttpServletRequest, contains the wizard
     */
    public void prepopulate(HttpServletRequest req)
    {
        // The wizard must be a CreateCourseWizard. The entry is read before the wizard may be
        // removed below.
        CatalogEntryHelper entry = ((CreateCourseWizard) getWizard(req)).getCurrentEntry();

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
