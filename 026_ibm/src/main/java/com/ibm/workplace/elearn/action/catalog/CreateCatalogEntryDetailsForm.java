/*
 * Prefills the create-entry details form. After the inherited prepopulation, an entry with no
 * email contact gets the current user as its contact, and the user's display name is set on both
 * the entry and the form. It expects a CreateCourseWizard with a current entry in the request.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;

public class CreateCatalogEntryDetailsForm extends CatalogEntryDetailsForm
{
    private static final long serialVersionUID = 1L;
    
    public void prepopulate( HttpServletRequest aRequest )
    {
        super.prepopulate( aRequest );
        CreateCourseWizard wizard = (CreateCourseWizard)this.getWizard( aRequest );
        CatalogEntryHelper helper = wizard.getCurrentEntry();
        if ( null == helper.getEmailContactOid() )
        {
            User user = JspUtil.getUser( aRequest );
            helper.setEmailContactOid( user.getOid() );
            helper.setEmailContactDisplayName(user.getDisplayName());
            setEmailContactDisplayName(user.getDisplayName());
        }
    }
}
