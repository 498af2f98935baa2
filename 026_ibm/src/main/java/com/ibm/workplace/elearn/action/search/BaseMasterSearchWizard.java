package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import java.util.List;

/**
 * The basic parts of the master search wizard: the search component and the 
 * selected master are here.
 * 
 */
public interface BaseMasterSearchWizard extends PopupWizard {


    /**
     * Combines a master search component with one selected master and a master list; implementers
     * also meet the PopupWizard contract.
     */
    public abstract MasterSearchComponent getMasterSearchComponent();

    public abstract void setMasterSearchComponent(MasterSearchComponent msc);

    public abstract void setMaster(BaseMasterHelper newBmh);

    public abstract BaseMasterHelper getMaster();

    public abstract List getMasters();

    public abstract void setMasters(List newMasters);

}
