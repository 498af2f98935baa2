package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;
import com.ibm.workplace.elearn.sequencing.exitprocess.CompletionProcess;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * StartSequencingRequestHandler performs the Start Sequencing Request process.
 *
 */
public final class StartSequencingRequestHandler implements SequencingRequestHandler
{
   /** Class Name. */
   private static final String CLASS_NAME = StartSequencingRequestHandler.class.getName();
   
   /**
    * Performs the Start Sequencing Request process.
    *
    * @param   request The SequencingRequest object that contains the current GlobalState object.
    * @return  A DeliveryRequest object containing the identified candidate activity and
    *          an indication of the resultant action of the request process.
    * @throws  SequencingException If the sequencing request fails or is not allowed.
    */
   public DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException
   {
      LOGGER.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

      DeliveryRequest deliveryRequest = null;

      GlobalState globalState = request.getGlobalState();
      Activity suspendedActivity = globalState.getSuspendedActivity();
      // A suspended session is not resumed. Every activity on its path is completed before the
      // fresh start.
      if (suspendedActivity != null)
      {
         // The finally block clears the suspended activity even when a completion throws and the
         // exception propagates.
         try
         {
            // Complete all activities on the path of the suspended activity
            List activityPath = globalState.getActivityPath(suspendedActivity);
            for (Iterator activityIterator = activityPath.iterator(); activityIterator.hasNext(); )
            {
               CompletionProcess.handleCompletion((Activity)activityIterator.next(), false);
            }
         }
         finally
         {
            // Disregard Suspended Activity...
            globalState.setSuspendedActivity(null);
         }
      }

      // The search starts at the root of the tree. The first activity in preorder that validates
      // is delivered.
      ListIterator preorderIterator = globalState.getPreorderTreeIterator(null, true);
      if (preorderIterator != null)
      {
         while (preorderIterator.hasNext())
         {
            Activity activity = (Activity)preorderIterator.next();

            if (FlowActivitySequencingProcess.validate(activity, true))
            {
               deliveryRequest = new DeliveryRequest(globalState, activity);
               break;
            }
         }
      }

      // Null when the iterator is null or no activity validates. No exception is thrown in that
      // case.
      return deliveryRequest;
   }
}
