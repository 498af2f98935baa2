package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides getters and setters for the offerings of the selected
 * catalog entry.
 */
public class DeleteOfferingForm extends LMSActionForm 
{
    private static final long serialVersionUID = 1L;
    /**
     * The list starts empty so getOfferings returns a list before prepopulate runs.
     */
    private List mOfferings                  = new ArrayList();
    private boolean mIsSchedulable           = false;
    private boolean mHasOfferings            = false;
    private boolean mDisplayNewOfferingButton = true;

    /**
     * @return the schedulable status
     */
   public boolean getIsSchedulable()
   {
   	return(mIsSchedulable);
   }

    /**
    * @return the list of offerings of the catalog entry.
    */
   public List getOfferings()
   {
      return mOfferings;
   }  
   
   /**
    * @return HasOfferings
    */
   public boolean getHasOfferings()
   {
      return mHasOfferings;
   }     
   
   /**
    * @return the displayNewOfferingButton
    */
   public boolean getDisplayNewOfferingButton()
   {
      return mDisplayNewOfferingButton;
   }     
   
   /**
    * @param displayNewOfferingButton the displayNewOfferingButton to set
    */
   public void setDisplayNewOfferingButton(boolean displayNewOfferingButton)
   {
      mDisplayNewOfferingButton = displayNewOfferingButton;
   }     
   
   /**
   * Initialize Offering list related fields Content Form.
    * @param request  The servlet request we are processing
   */
    public void prepopulate(HttpServletRequest request)
   {
      // Wizard should be set up at this point

      CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) getWizard(request);
      // The wizard must have a selected catalog entry, or the next line throws
      // NullPointerException.
      CatalogEntryHelper catalog = (CatalogEntryHelper)wizard.getSelectedNode();
      mIsSchedulable = catalog.getIsSchedulable(); 

      // This may be null if the wizard holds no offering list.
      mOfferings = wizard.getOfferings();
      // A null or empty list leaves mHasOfferings as it was, which is false on a new form.
      if (null != mOfferings && mOfferings.size() > 0) {
        mHasOfferings = true;
      }
      //Set the create offering button.
      setDisplayNewOfferingButton(wizard.getDisplayNewOfferingButton());
   }
   
}
