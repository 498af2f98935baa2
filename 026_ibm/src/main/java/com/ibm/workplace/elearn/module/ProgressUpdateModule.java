/*
 * Declares the service contract for storing a learner's tracking data against an enrollment:
 * progress, attempts, tracking remarks, interactions, objectives and user objectives. Each save
 * also carries a Short modified state that is passed along with the data. Callers can hand
 * everything over in one batch through saveProgressData, or save one list or bean at a time.
 * ensureExclusiveAccess exposes the enrollment lock that the progress, attempt, remark,
 * interaction and user objective saves take before writing.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.InteractionBean;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;

import java.util.List;

public interface ProgressUpdateModule
{
    /**
     * Holds the interface's fully qualified class name, the same kind of key the implementation
     * passes to ServiceLocator.getService when it looks up its own collaborators.
     */
    public static final String SERVICE_NAME = ProgressUpdateModule.class
            .getName();

    /**
     * Batch entry point. Any list may be null or empty and is then skipped. The implementation
     * locks the enrollment once, writes the lists, and then runs rollup for the progress and user
     * objective entries.
     */
    public void saveProgressData(String enrollmentOid,
                                 List progressList,
                                 List attemptList,
                                 List trackingRemarkList,
                                 List interactionList,
                                 List objectiveList,
                                 List userObjectiveList,
                                 Short modifiedState)
            throws BusinessException;

    public void saveProgressList(String enrollmentOid,
                                 List progressList,
                                 Short modifiedState)
            throws BusinessException;

    public void saveProgressBean(String enrollmentOid,
                                 ProgressBean progressBean,
                                 Short modifiedState)
            throws BusinessException;

    public void saveAttemptList(String enrollmentOid,
                                List attemptList,
                                Short modifiedState)
            throws BusinessException;

    public void saveAttemptBean(String enrollmentOid,
                                AttemptBean attemptBean,
                                Short modifiedState)
            throws BusinessException;

    public void saveTrackingRemarkBean(String enrollmentOid,
                                 TrackingRemarkBean trremBean,
                                 Short modifiedState)
            throws BusinessException;

    public void saveInteractionBean(String enrollmentOid,
                                 InteractionBean interactionBean,
                                 Short modifiedState)
            throws BusinessException;

    public void saveObjectiveList(String enrollmentOid,
                                List objectiveList,
                                Short modifiedState)
            throws BusinessException;

    public void saveObjectiveBean(String enrollmentOid,
                                 ObjectiveBean progressBean,
                                 Short modifiedState)
            throws BusinessException;
                                 
    /**
     * Unlike the save methods, takes no enrollment oid, so the bean alone must identify the
     * objective to create or update.
     */
    public void createOrUpdateObjectiveBean(ObjectiveBean bean,
                                            Short modifiedState)
            throws BusinessException;
            
    public void saveUserObjectiveList(String enrollmentOid,
                                List userObjectiveList,
                                Short modifiedState)
            throws BusinessException;
    
    public void saveUserObjectiveBean(String enrollmentOid,
                                 UserObjectiveBean userObjectiveBean,
                                 Short modifiedState)
            throws BusinessException;
                                 
    public void createOrUpdateUserObjectiveBean(UserObjectiveBean bean,
                                            Short modifiedState)
            throws BusinessException;
                                            
    /**
     * Declares SystemBusinessException rather than BusinessException; the implementation turns
     * database and mapping failures during locking into that type.
     */
    public void ensureExclusiveAccess(String enrollmentOid)
            throws SystemBusinessException;

    /**
     * Nested type with no members; its body holds only an empty declaration.
     */
    interface AccessOwner
    {
        ;
    }

}
