/*
 * Fills the prerequisite form from the CreateMasterWizard's current master, after the base form
 * has done its own prepopulation.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;

public class CreateMasterPrereqForm extends BaseMasterPrereqForm
{
   private static final long serialVersionUID = 1L;

   public void prepopulate( HttpServletRequest request )
   {
      super.prepopulate( request );
      CreateMasterWizard wizard = (CreateMasterWizard) getWizard( request );
      String language = JspUtil.getLanguageAsString( request );
      MasterHelper master = wizard.getCurrentMaster();
      // Writes the request language onto the master before its title and description are copied
      // into the form.
      master.setUserPrefLang( language );
      setTitle( master.getTitle() );
      setDescription( master.getDescription() );
   }
}
