package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;
import com.ibm.workplace.elearn.sequencing.exitprocess.CompletionProcess;

import java.util.ListIterator;

/**
 * RetrySequencingRequestHandler performs the Retry Sequencing Request process.
 *
 */
public final class RetrySequencingRequestHandler implements SequencingRequestHandler
{
   /** Class Name. */
   private static final String CLASS_NAME = RetrySequencingRequestHandler.class.getName();
      
   /**
    * Performs the Retry Sequencing Request process.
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
      Activity currentActivity = globalState.getCurrentActivity();
      // Retry needs a current activity that is no longer active. Otherwise it fails with code 62.
      if (currentActivity != null && !currentActivity.isActive())
      {
         Activity candidateActivity = null;

         // Retry on leaf
         if (currentActivity.isLeafNode())
         {
            // A leaf is retried as itself, without any flow validation.
            candidateActivity = currentActivity;
         }
         else
         {
            // Current activity is not a leaf
            try
            {
               // Perform flow activity sequencing process on current activity
               if (! FlowActivitySequencingProcess.validate(currentActivity, true))
               {
                  // Traverse the global activity tree in preorder from the current activity
                  ListIterator preorderIterator = globalState.getPreorderTreeIterator(currentActivity, true);      
                  // Walks forward in preorder from the current activity. The first activity that
                  // validates becomes the candidate.
                  while (preorderIterator.hasNext())
                  {
                     Activity activity = (Activity)preorderIterator.next();
      
                     // Perform flow activity sequencing process on activity...
                     if (FlowActivitySequencingProcess.validate(activity, true))
                     {
                        candidateActivity = activity;
                        break;
                     }
                  }
               }
            }
            catch (SequencingException e)
            {
               // Any exception from flow validation is reported as code 60, apart from 62, which
               // is used when no candidate is found. The original exception is dropped.
               throw new SequencingException(60);
            }
         }
      
         if (candidateActivity != null)
         {
            // Perform check activity process and completion process on candidate activity
            CheckActivityProcess.execute(candidateActivity);
            // Check runs before completion. An exception from either propagates, and no delivery
            // request is built.
            CompletionProcess.handleCompletion(candidateActivity, false);
      
            deliveryRequest = new DeliveryRequest(globalState, candidateActivity);
         }
         else
         {
            // A valid activity was not found
            throw new SequencingException(62);
         }
      }
      else
      {
         // There is either no current activity in the Global State or the current activity is
         // still active
         throw new SequencingException(62);
      }
      
      // Never null here, because each path without a candidate has thrown.
      return deliveryRequest;
   }
}
