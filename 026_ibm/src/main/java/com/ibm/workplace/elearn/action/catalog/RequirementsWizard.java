package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.PopupWizard;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.Requirement;

import java.util.List;

/**
 * A requirements wizard keeps track of requirements associated with course 
 * masters, separate from the master itself.
 */
public interface RequirementsWizard extends PopupWizard
{
    /**
     * Return the course master for which requirements are being
     * managed. 
     * 
     * @return course master for which requirements are being
     * managed. 
     */
    public MasterHelper getCourseMaster();
    
    /**
     * Return a mode string indicating how the requirements are
     * being worked with.
     * 
     * @return A mode string. 
     */
    public String getRequirementsMode();
    
    /**
     * Return the requirements associated with the course master. 
     * 
     *  @return - a List of Requirement objects. 
     */
    public List getRequirements();
    
    /**
     * Set a new requirement for a course
     * @param req - a requirement for the course being created/edited. 
     */
    public void setRequirement(Requirement req);
}
