package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRule;
import com.ibm.workplace.elearn.sequencing.sequencingrules.SequencingRuleHandler;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * ResumeAllSequencingRequestHandler performs the Resume All Sequencing Request process.
 *
 */
public final class ResumeAllSequencingRequestHandler implements SequencingRequestHandler
{
   /** Class Name. */
   private static final String CLASS_NAME = ResumeAllSequencingRequestHandler.class.getName();
   
   /**
    * Performs the Resume All Sequencing Request process.
    *
    * @param   request The SequencingRequest object that contains the current GlobalState object.
    * @return  A DeliveryRequest object containing the identified candidate activity and
    *          an indication of the resultant action of the request process.
    * @throws  SequencingException If the sequencing request fails or is not allowed.
    */
   public DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException
   {
      // Returns null, without an exception, when there is no suspended activity.
      LOGGER.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

      DeliveryRequest deliveryRequest = null;

      GlobalState globalState = request.getGlobalState();
      Activity suspendedActivity = globalState.getSuspendedActivity();
      if (suspendedActivity != null)
      {
         // Run the CHECK ACTIVITY Process for each activity in the suspended activity's path
         List activityPath = globalState.getActivityPath(suspendedActivity);
         // Any exception from CheckActivityProcess propagates unchanged and stops the resume
         // before the global state is changed.
         for (Iterator activityIterator = activityPath.iterator(); activityIterator.hasNext(); )
         {
            CheckActivityProcess.execute((Activity)activityIterator.next());
         }
   
         // Check the exit rules of the activities that precede the suspended activity...
         ListIterator preorderIterator = globalState.getPreorderTreeIterator(null, true);
         // The walk starts at the root, so only activities before the suspended one in preorder
         // have their rules checked. Reaching the suspended activity ends the loop.
         while (preorderIterator.hasNext())
         {
            Activity activity = (Activity)preorderIterator.next();
   
            if (activity.equals(suspendedActivity))
               break;
            else
            {
               List sequencingRules = activity.getSequencingRules();
               // A null rule list means the activity has no rules to check.
               if (sequencingRules != null)
               {
                  for (Iterator sequencingRuleIterator = sequencingRules.iterator(); sequencingRuleIterator.hasNext(); )
                  {
                     SequencingRule sequencingRule = (SequencingRule)sequencingRuleIterator.next();
   
                     // Only rules whose action is 4 are evaluated here. Any other rule is skipped.
                     if (sequencingRule.getAction() == 4)
                     {
                        if (SequencingRuleHandler.evaluate(sequencingRule, activity))
                        {
                           // An EXIT rule evaluated TRUE on an activity that precedes the suspended
                           // activity...
                           throw new SequencingException(32);
                        }
                     }
                  }
               }
            }
         }
   
         // Success...
         globalState.setCurrentActivity(suspendedActivity);
         // This method changes the global state only here, after every check has passed. A thrown
         // exception leaves both the current and the suspended activity as they were.
         globalState.setSuspendedActivity(null);
   
         deliveryRequest = new DeliveryRequest(globalState, suspendedActivity);
      }
      
      return deliveryRequest;
   }
}
