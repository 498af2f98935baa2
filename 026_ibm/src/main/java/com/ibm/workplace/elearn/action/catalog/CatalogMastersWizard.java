/*
 * Keeps the wizard state used while managing master courses. The selected catalog tree node, held
 * by the parent wizard, is read back as a MasterHelper to supply the requirements shown in the
 * schedule outline. The master search component, its result list and the chosen master are plain
 * fields that search pages set and read through the accessors.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.Requirement;

import java.util.List;

/**
 * Wizard tracking Master Courses
 */
public class CatalogMastersWizard extends CatalogWizard implements RequirementsWizard, BaseMasterSearchWizard
{
    private static final long serialVersionUID = 1L;

    public int getCatalog()
    {
        // Fixed value 0; CatalogOfferingsWizard returns 1 from the same method.
        return 0;
    }
    public MasterHelper getCourseMaster()
    {
        // Casts the selected node, so a node of another type fails with ClassCastException and a
        // null node gives null.
        return (MasterHelper) getSelectedNode();
    }
    /**
     * Returns the requirements of the selected master course
     */
    public List getRequirements()
    {
        // Throws NullPointerException when no node is selected, since getCourseMaster then returns
        // null.
        return getCourseMaster().getRequirements();
    }
    public String getRequirementsMode()
    {
        return "catalog.manageMasters.masterScheduleOutline";
    }
    /**
     * Discards the argument; this wizard keeps no selected requirement.
     */
    public void setRequirement(Requirement req)
    {
    }
    	private MasterSearchComponent mMasterSearchComponent            = null;
        private List mMasters                                           = null;
        private BaseMasterHelper mMaster                                = null;


    	public  MasterSearchComponent getMasterSearchComponent(){
    		return mMasterSearchComponent;
    	}

    	public  void setMasterSearchComponent(MasterSearchComponent aMasterSearchComponent){
    		mMasterSearchComponent          = aMasterSearchComponent;
    	}

    	public BaseMasterHelper getMaster()
    	{
    		return  mMaster;
    	}
    	public void setMaster(BaseMasterHelper aBaseMasterHelper)
    	{
    		mMaster = aBaseMasterHelper;
    	}

    	public List getMasters()
    	{
    		return mMasters;
    	}
    	public void setMasters(List aMasters)
    	{
    		mMasters = aMasters;
    	}
}
