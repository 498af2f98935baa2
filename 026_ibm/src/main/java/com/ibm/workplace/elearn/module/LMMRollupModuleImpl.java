package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.MastersMgr;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.ResultsActivityHelper;
import com.ibm.workplace.elearn.model.ResultsPrerequisiteHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * LMMRollupModuleImpl
 */
public class LMMRollupModuleImpl extends BaseModule 
      implements LMMRollupModule
               , EnrollmentEventListener
{
   /**
    * Results of getCourseCompletionStatus. processCourseCompletion relies on COURSE_FAILED falling
    * through into the COURSE_INCOMPLETE branch.
    */
   protected static final int COURSE_FAILED = 0;
   protected static final int COURSE_PASSED = 1;
   protected static final int COURSE_COMPLETE = 2;
   protected static final int COURSE_INCOMPLETE = 3;
   
   /**
    * Vector synchronizes add and remove. Duplicates are allowed, so a listener added twice is
    * notified twice.
    */
   private Vector mCompletionListeners = new Vector();
   
    //services
    private static CatalogEntryMgr mCatalogEntryMgr;
    /**
     * These fields are static but set in the instance init, so all instances share whatever the
     * most recent init looked up.
     */
    private static MastersMgr mMastersMgr;
    private static EnrollmentModule mEnrollmentModule;
    private static CertificateModule mCertificateModule;

    /**
     * Initialize.
     */
    public void init() throws Exception
    {
        super.init();
        mCatalogEntryMgr = (CatalogEntryMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
        mMastersMgr = (MastersMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.MastersMgr");
        mEnrollmentModule = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        mCertificateModule = (CertificateModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CertificateModule");
        
        // Registers this object for onEnrollmentEvent. Without this call, completed items never
        // reach the certificate module.
        mEnrollmentModule.addEnrollmentEventListener(this);
    }


    /**
     * Count the number of children that are satisfied in a GroupCurriculumTreeNodeHelper.
     * 
     * @param helper
     * @param achelper
     * @param completedOn
     * @return int
     * @throws ApplicationBusinessException
     * @throws SystemBusinessException
     */
    private int countSatisfiedChildren(GroupCurriculumTreeNodeHelper helper, ResultsActivityHelper achelper, Timestamp completedOn)
       throws ApplicationBusinessException, SystemBusinessException
    {
       int count = 0;
       
       // Every child is evaluated, with no early exit once the minimum is reached. Group children
       // recurse through isGroupCurriculumNodeSatisfied.
       for (MetaDataTreeNodeHelper h : (List<MetaDataTreeNodeHelper>) helper.getChildren())
       {
          if (h instanceof GroupCurriculumTreeNodeHelper)
          {
             GroupCurriculumTreeNodeHelper hnode = (GroupCurriculumTreeNodeHelper)h;
             if (isGroupCurriculumNodeSatisfied(hnode, achelper, completedOn))
                count++;
          }
          else
          {
             if (isMetaDataTreeNodeSatisfied(h, achelper, completedOn))
                count++;
          }
       }
       
       return count;
    }


    /**
     * Is a GroupCurriculumTreeNodeHelper satisfied?  
     * Groups are satisfied if enough of their children are satisfied.
     * 
     * @param helper
     * @param achelper
     * @param completedOn
     * @return boolean
     * @throws ApplicationBusinessException
     * @throws SystemBusinessException
     */
    private boolean isGroupCurriculumNodeSatisfied(GroupCurriculumTreeNodeHelper helper, ResultsActivityHelper achelper, Timestamp completedOn)
       throws ApplicationBusinessException, SystemBusinessException
    {
       // A group is satisfied when at least getMinimumSet children are. For example, minimum 2
       // with 2 of 3 children satisfied gives true. A minimum of 0 is satisfied even with no
       // children.
       return (countSatisfiedChildren(helper, achelper, completedOn) >= helper.getMinimumSet());
    }

    
    /**
     * Is a MetaDataTreeNodeHelper satisfied?
     * Nodes other than Group Nodes can be satisfied by user objectives, or Progress of 100%.
     * When using the completedOn timestamp constraint, the enrollment on the progress gets
     * queried to determine if the courseCompletedOn value is before the completedOn value passed in.
     * 
     * @param helper
     * @param resultsHelper
     * @param completedOn
     * @return boolean
     * @throws SystemBusinessException
     */
    private boolean isMetaDataTreeNodeSatisfied(MetaDataTreeNodeHelper helper, 
                                                ResultsActivityHelper resultsHelper, 
                                                Timestamp completedOn)
       throws SystemBusinessException
    {
        boolean isSatisfied = false;
        
        //check for Progress
        ProgressBean progBean = resultsHelper.getProgressBean(helper.getTreeNode().getOid());
        //check for UserObjective row
        UserObjectiveBean uobjBean = resultsHelper.getUserObjectiveBean(helper.getTreeNode().getOid());
        
        // A user objective with a non-null flag decides on its own, so an explicit false overrides
        // 100% progress.
        if (uobjBean!=null && uobjBean.getIsSatisfied()!=null) {
            //UO always wins
            isSatisfied = uobjBean.getIsSatisfied().booleanValue();
        } else {
            //no UO, check progress
            if (progBean!=null &&
                progBean.getCompletionAmount()!=null &&
                progBean.getCompletionAmount().doubleValue() >= 1)
            {
                // At this point progress counts only at a completion amount of 1.0 or more; 0.9999
                // is not enough.
                isSatisfied = true;
            }
        }
        
        // also check completedOn constraint if it has been provided, and if
        // the node satisfied constraint has been met
        if (isSatisfied && completedOn != null)
        {
            // A node satisfied through its user objective alone has no progress row; the
            // objective names the same enrollment.
            String enrollmentOid = (progBean != null) ? progBean.getEnrollmentOid() : uobjBean.getEnrollmentOid();
            Timestamp enrollCompletedOn = mEnrollmentModule.findEnrollmentByOID(enrollmentOid).getCompletedOn();
            // An enrollment with no completion date fails the timestamp constraint.
            if (enrollCompletedOn == null ||
                enrollCompletedOn.before(completedOn))
            {
                isSatisfied = false;
            }
        }
        
        return isSatisfied;
    }
    
   /**
    * Returns the first unsatisfied node, searching from the root
    * using depth-first search. Null is returned when no such node is found.
    * 
    * @param helper
    * @param completedBefore
    * @return the first unsatisfied node, or null
    * @throws ApplicationBusinessException
    * @throws SystemBusinessException
    */
   public MetaDataTreeNodeHelper findUnsatisfiedProgramNode(ResultsActivityHelper helper, Timestamp completedBefore)
         throws ApplicationBusinessException, SystemBusinessException
   {
      return findUnsatisfiedNode( helper.getRoot(), helper, completedBefore);
   }

   /**
    * Find first unsatisfied node by doing a depth-first traversal.
    * 
    * @param root
    * @param helper
    * @param before
    * @return the first unsatisfied node, or null
    * @throws ApplicationBusinessException
    * @throws SystemBusinessException
    */
   private MetaDataTreeNodeHelper findUnsatisfiedNode( MetaDataTreeNodeHelper root, ResultsActivityHelper helper, Timestamp before)
      throws ApplicationBusinessException, SystemBusinessException
   {
      MetaDataTreeNodeHelper found = null;

      // Only master and group nodes are expected. Any other node type reaches the group cast below
      // and throws ClassCastException.
      if( root instanceof MasterCurriculumTreeNodeHelper )
      {
         if( !isMetaDataTreeNodeSatisfied( root, helper, before) )
         {
            found = root;
         }
      }
      else
      {
         //Is Group Curriculum Node
         if( ! isGroupCurriculumNodeSatisfied( (GroupCurriculumTreeNodeHelper)root, helper, before) )
         {
            //loop over children for a node that's not satisfied.
            for( Iterator i = root.getChildren().iterator(); i.hasNext() && found == null; )
            {
               // Children are searched only when their group falls short, so unsatisfied children
               // of a satisfied group are never reported. The loop stops at the first hit in child
               // order. An unsatisfied group can still return null: minimum 3 with only 2
               // children, both satisfied, finds nothing.
               MetaDataTreeNodeHelper child = (MetaDataTreeNodeHelper)i.next();
               found = findUnsatisfiedNode( child, helper, before);
            }
         }
      }

      return found;
   }


   /**
    * Find any unsatisfied prerequisites.
    * 
    * @param prerequisites
    * @return the oids of the unsatisfied prerequisite masters
    */
   public List findUnmetPrerequisites( ResultsPrerequisiteHelper prerequisites)
   {
      List unsatisfiedMasters = new ArrayList();
   
      for( Iterator i = prerequisites.getMasters().iterator(); i.hasNext();)
      {
         boolean isSatisfied = false;
         String mastersOid = (String)i.next();
         Boolean tempIsSatisfied = null;
         
         //find the user objective for the prereq master.
         // if an user objective found, use its isSatisfied flag to see if its still
         //not met.
         UserObjectiveBean prereqUserObjective = (UserObjectiveBean)prerequisites.getUserObjectiveMap().get( mastersOid);
         if( prereqUserObjective != null )
         {
            // A non-null user objective flag is final, even when false. Progress is consulted only
            // when the flag is null or the objective is absent.
            if(prereqUserObjective.getIsSatisfied() != null) {
               tempIsSatisfied = prereqUserObjective.getIsSatisfied().booleanValue() ? Boolean.TRUE : Boolean.FALSE;
            }
         }

         //check Progress Bean.  If Progress flags exist, check if
         //course is completed.
         //In order for a prereq to 'complete' a user - must set completion amount to 1.0 or .9999+
         if( tempIsSatisfied == null ){
            List progressBeansList = (List)prerequisites.getProgressMap().get( mastersOid);
            if( progressBeansList != null )
            {
               for( Iterator progressIt = progressBeansList.iterator(); progressIt.hasNext() && tempIsSatisfied == null ;)
               {
                  ProgressBean progBean = (ProgressBean)progressIt.next();
                  Double completionAmt = progBean.getCompletionAmount();
                  // The comparison is strict, so 0.9999 itself does not count while 0.99995 does.
                  // One qualifying progress row among several is enough.
                  if(completionAmt != null && completionAmt.doubleValue() > .9999){
                     tempIsSatisfied = Boolean.TRUE;
                  }
               }
            }
         }
         
         // With neither an objective decision nor qualifying progress, the master is reported as
         // unmet.
         isSatisfied = (tempIsSatisfied==null)?
               Boolean.FALSE.booleanValue():
               tempIsSatisfied.booleanValue();
         
         // Result order follows getMasters, and a master oid listed twice is reported twice.
         if( ! isSatisfied ) unsatisfiedMasters.add( mastersOid);
      }

      return unsatisfiedMasters;
   }
   
   
   
   /**
    * Return the course completion status value based on provided completion amount and isPassed values
    * 
    * @param isPassed
    * @param completionAmount
    * @return the course completion status
    */
   protected int getCourseCompletionStatus(Boolean isPassed, Double completionAmount)
   {
      int status = COURSE_INCOMPLETE;
      
      // An explicit pass/fail flag wins over the amount. For example, isPassed false with amount
      // 1.0 gives COURSE_FAILED.
      if (isPassed != null){
         status = (isPassed.booleanValue() ? COURSE_PASSED : COURSE_FAILED);
      } else {
         // Here 0.9999 counts as complete (>=), unlike the strict > used in
         // findUnmetPrerequisites.
         if (completionAmount != null && completionAmount.doubleValue() >= .9999)
         {
            status = COURSE_COMPLETE;
         }
      }
      
      return status;
   }

   /**
    * Add a listener
    * @param listener
    */
   public void addCompletionListener(CompletionEventListener listener){
      // Null listeners are never stored.
      if (listener != null)
         mCompletionListeners.add(listener);
   }
   
   /**
    * Remove a listener
    * 
    * @param listener
    */
   public void removeCompletionListener(CompletionEventListener listener){
      // remove drops only the first equal entry, so a listener added twice must be removed twice.
      if (mCompletionListeners.contains(listener)){
         mCompletionListeners.remove(listener);
      } 
   }
   
   /**
    * Notify the CompletionEventListeners of a course completion event.
    * 
    * @param event
    *           The course completion event
    * @throws BusinessException
    */
   public void notifyOfCourseCompletion(CompletionEvent event)  throws BusinessException {
      //notify listeners
      for (Iterator i = mCompletionListeners.iterator(); i.hasNext();){
          CompletionEventListener aListener = (CompletionEventListener) i.next();
         // Listeners run in registration order. An exception from one stops the rest and
         // propagates to the caller.
         if (aListener != null)
            aListener.onCompletion(event);
      }
   }

   /**
    * Process a Course Completion for Elearning.
    * Set the Enrollment completed flag, and send the course completion 
    * event to LMM.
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
   public void processCourseCompletion(String aEnrollmentOid, 
                                       Double completionAmount, 
                                       Boolean isPassed, 
                                       Date aCompletedOn)
      throws MethodCheckException, BusinessException
   {
      try
      {
         EnrollmentBean enrollBean = mEnrollmentModule.findEnrollmentByOID(aEnrollmentOid);
         int enrollmentState = enrollBean.getState();
         
         // Enrollments in state 90 are left untouched by completion processing.
         if (enrollmentState != 90)
         {
            // check for completion status and process
            int completionStatus = getCourseCompletionStatus(isPassed, completionAmount);
            switch (completionStatus)
            {
               case COURSE_FAILED:
               case COURSE_COMPLETE:
               case COURSE_PASSED:
               {            
                  CatalogEntryBean catBean = mCatalogEntryMgr.findCatalogEntryByOid(
                        enrollBean.getCatalogentryOid(),
                        CatalogEntryBean.Options.NONE);
                  MasterBean masterBean = mMastersMgr.findMasterByOid(catBean.getMasterOid());
                  // Stays -1 when no master bean is found for the catalog entry.
                  int masterType = -1;
                  if (masterBean != null)
                     masterType = masterBean.getType();
                  
                  // The title is passed only when the lookup returns exactly two elements;
                  // otherwise it is null.
                  String[] nameAndTitle = mEnrollmentModule.getUserNameAndCourseTitle(enrollBean.getOid());
                  // notify LMM of course completion event
                  CompletionEvent event = new CompletionEvent(enrollBean.getUserOid(), catBean.getCode(), masterType, (nameAndTitle.length == 2)?nameAndTitle[1]:null, enrollBean.getOid());
                  // Listeners are notified before the enrollment is updated, so a listener
                  // exception means completeEnrollment is never reached.
                  notifyOfCourseCompletion(event);
                  
                  // Update the enrollment
                  if (aCompletedOn != null)
                  {
                     // completedOn is overwritten only when a date is given.
                     enrollBean.setCompletedOn(new Timestamp(aCompletedOn.getTime()));
                  }
                  mEnrollmentModule.completeEnrollment(enrollBean);
                  
                  // Failed courses are also completed here, then fall into the incomplete branch
                  // below.
                  if (completionStatus != COURSE_FAILED)
                  {
                     break;
                  }
               }

               // fall through if course failed or if item pass/fail status not available
               case COURSE_INCOMPLETE:
               {
                  // Only enrollments in state 110 are uncompleted. The flag is true only for a
                  // failed course; an incomplete result (no pass flag, amount below 0.9999) passes
                  // false. Other states are left as they are.
                  if (enrollmentState == 110)
                  {
                     if (completionStatus == COURSE_FAILED)
                     {
                        // Enrollment was previously complete but failed; now it is incomplete
                        mEnrollmentModule.uncompleteEnrollment(enrollBean, true);
                     }
                     else
                     {
                        // Enrollment is still unsuccessfully completed
                        mEnrollmentModule.uncompleteEnrollment(enrollBean, false);
                     }
                  }

                  break;
               }
            }
         }
      } 
      catch (SQLException e)
      {
         // The SQL or mapping failure is wrapped with the class name as message id and kept as
         // cause.
         throw new BusinessException(getClass().getName(), e);
      }
      catch (MappingException e) 
      {
         throw new BusinessException(getClass().getName(), e);
      }
   }
   
   public void onEnrollmentEvent(EnrollmentEvent anEvent) 
         throws MethodCheckException, ApplicationBusinessException, 
                SystemBusinessException {
      
      try {
         // Only event state 1 is handled; all other states are ignored.
         if (anEvent.getState() == 1){
            //enrollment completed successfully
            String catalogentryOid = anEvent.getEnrollment().getCatalogentryOid();
            CatalogEntryBean catBean = mCatalogEntryMgr.findCatalogEntryByOid(catalogentryOid, CatalogEntryBean.Options.NONE);
            if (catBean.getType() == 3
                  || catBean.getType() == 2) {
               // the item must be a program or curriculum
               // let the CertificateModule take care of the rest
               mCertificateModule.completeItem(anEvent.getEnrollment(), null);
            }
         }
      } catch (BusinessException e){
         // A BusinessException keeps its own message id. SQL and mapping failures use the class
         // name instead.
         throw new SystemBusinessException(e.getNLSID(), e);
      } catch (SQLException e) {
         throw new SystemBusinessException(this.getClass().getName(), e);
      } catch (MappingException e) {
         throw new SystemBusinessException(this.getClass().getName(), e);
      }
   }

}
