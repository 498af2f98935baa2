package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ResultsActivityHelper;
import com.ibm.workplace.elearn.model.ResultsPrerequisiteHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * LMMRollupModule
 */
public interface LMMRollupModule
{
   /**
    * Equals the fully qualified interface name, the same key form the implementation uses for
    * lookups such as "com.ibm.workplace.elearn.module.EnrollmentModule". Renaming or moving this
    * interface changes the key. For processCourseCompletion, completionAmount is expected in [0.0,
    * 1.0], and the implementation counts 0.9999 or more as complete.
    */
   public final static String SERVICE_NAME = LMMRollupModule.class.getName();

   /**
    * Finds the first unsatisfied node under the root using depth first search.
    * 
    * @param helper
    * @param completedBefore
    * @return the first unsatisfied node, or null if none is found
    * @throws ApplicationBusinessException
    * @throws SystemBusinessException
    */
   MetaDataTreeNodeHelper findUnsatisfiedProgramNode(ResultsActivityHelper helper, Timestamp completedBefore)
         throws ApplicationBusinessException, SystemBusinessException;

   /**
    * @param prerequisites
    * @return A List of Master Oids representing Prerequisite Masters not satisfied by the User for the given prerequisites.
    */
   List findUnmetPrerequisites(ResultsPrerequisiteHelper prerequisites);
   
   /**
    * Add a listener
    * @param listener
    */
   public void addCompletionListener(CompletionEventListener listener);
   
   /**
    * Remove a listener
    * 
    * @param listener
    */
   public void removeCompletionListener(CompletionEventListener listener);

   /**
    * Notify the CompletionEventListeners of a course completion event.
    * 
    * @param event
    *           The course completion event
    * @throws BusinessException
    */
   public void notifyOfCourseCompletion(CompletionEvent event) 
      throws BusinessException;

   /**
    * Process a Course Completion for Elearning.
    * Set the Enrollment completed flag and send an event to LMM that 
    * the course has been completed.
    * 
    * @param aEnrollmentOid
    *           The enrollment oid of the user who completed the course
    * @param completionAmount
    *           [0.0 - 1.0]
    * @param isPassed
    *           Pass/Fail status
    * @param aCompletedOn
    *           Date that the item was completed
    * @throws MethodCheckException
    * @throws BusinessException
    */
   public void processCourseCompletion(String aEnrollmentOid, Double completionAmount,  Boolean isPassed, Date aCompletedOn)
      throws MethodCheckException, BusinessException;
}
