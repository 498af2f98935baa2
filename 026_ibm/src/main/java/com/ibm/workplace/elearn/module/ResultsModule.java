package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.model.ResultsPrerequisiteHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.List;

public interface ResultsModule
{
    
    /**
     * Derived from the class, so it equals "com.ibm.workplace.elearn.module.ResultsModule" and
     * follows any rename.
     */
    public static final String SERVICE_NAME = ResultsModule.class.getName();
    
    public PageIterator getTopLevelResultsForCourse(String enrollableOid,String locale) throws MethodCheckException, SystemBusinessException;
    
    public PageIterator getTopLevelResultsForUser(User aUser, String aLocale) throws MethodCheckException, SystemBusinessException;

    public PageIterator getTopLevelResultsForUser(User aUser, String aLocale, int maxRows) throws MethodCheckException, SystemBusinessException;
    
    public UserObjectiveBean findTopLevelPrimaryUserObjective(String metaDataTreeOid, String enrollmentOid) throws MethodCheckException, SystemBusinessException;
    
    public ProgressBean findProgressStructureByEnrollmentOidAndMetaDataTreeOid(String metaDataTreeOid, String enrollmentOid) throws MethodCheckException, SystemBusinessException;
    
    public ResultsHelper getTopLevelResultsForEnrollment(String anEnrollmentOid) throws MethodCheckException, SystemBusinessException;

    /**
     * Takes one user OID and a list of master OIDs, and rolls them up into a single helper.
     */
    ResultsPrerequisiteHelper getRollupResultsForPrerequisites(String aUserOid,List aMasterOids)throws MethodCheckException, SystemBusinessException;

    /**
     * Only the two-argument overload below lets the caller choose aUseRenew.
     */
    ResultsEnrollmentHelper getEnrollmentResults(String anEnrollmentOid) throws MethodCheckException, SystemBusinessException;

    /**
        Get all results for a user's enrollment in a course. The result is an aggregated 
        object which contains all the results information needed for the results page.
     */
    ResultsEnrollmentHelper getEnrollmentResults(String anEnrollmentOid, boolean aUseRenew) throws MethodCheckException, SystemBusinessException;    

    /**
        Get all results for a user's remote enrollment in a course. The result is an aggregated 
        object which contains all the results information needed for the results page.
     */
    ResultsEnrollmentHelper getRemoteEnrollmentResults(String anEnrollmentOid) throws MethodCheckException, SystemBusinessException;
    
    /**
        Creates the ProgressBean and Attempt for the particular metadatatree
     */    
    public void setAttempt(String enrollmentOid,AttemptBean anAttempt)
    throws MethodCheckException, SystemBusinessException;
    
    /**
     * The whole result comes in one ResultsHelper, while setAttempt takes the tree OID and the
     * attempt separately.
     */
    public void setResult(ResultsHelper aResultsHelper)
    throws MethodCheckException, SystemBusinessException;

    /**
     * Returns a ValueList for an enrollment, while findLatestAttemptByProgressOid returns one
     * AttemptBean. Neither declares MethodCheckException.
     */
    public ValueList findLatestAttempt(String aEnrollmentOid) throws SystemBusinessException;
    /** Returns the latest attempt for the given progress **/
    public AttemptBean findLatestAttemptByProgressOid(String aProgressOid)
        throws SystemBusinessException;
}
