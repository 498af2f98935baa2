package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;

import javax.servlet.http.HttpServletRequest;

public class CreateMasterDetailsForm extends MasterDetailsForm
{
   private static final long serialVersionUID = 1L;
   /**
    * Fetch the object this will populate from the wizard in the session.
    * 
    * @param request request to use to get the object
    * @return object to populate
    */
   protected MasterHelper getMaster( HttpServletRequest request )
   {
      // Assumes the session "wizard" attribute is a CreateMasterWizard. Another type throws
      // ClassCastException, and a missing one throws NullPointerException.
      return ((CreateMasterWizard)request.getSession().getAttribute( "wizard" )).getCurrentMaster();
   }
}
