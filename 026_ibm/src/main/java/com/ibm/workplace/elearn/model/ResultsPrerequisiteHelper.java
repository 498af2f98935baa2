/*
 * Bundles a list of masters with two maps keyed by master OID, one holding ProgressBean values and
 * one UserObjectiveBean values, so callers can fetch both records for a master. The constructor
 * keeps the caller's list and maps as given, and the lookups cast whatever the map returns.
 */
package com.ibm.workplace.elearn.model;

import java.util.List;
import java.util.Map;

public class ResultsPrerequisiteHelper
{
    private List mMasters = null;
    private Map mProgress = null;
    private Map mUserObjective = null;
    
    public ResultsPrerequisiteHelper(List masters, Map progress, Map userObjective)
    {
        this.mMasters = masters;
        this.mProgress = progress;
        this.mUserObjective = userObjective;
    }
    
    public List getMasters()
    {
        return mMasters;
    }
    
    public Map getProgressMap()
    {
        return mProgress;
    }
    
    public Map getUserObjectiveMap()
    {
        return mUserObjective;
    }
    
    public ProgressBean getProgressBean(String masterOID)
    {
        return (ProgressBean)mProgress.get(masterOID);
    }
    
    public UserObjectiveBean getUserObjectiveBean(String masterOID)
    {
        return (UserObjectiveBean)mUserObjective.get(masterOID);
    }
}
