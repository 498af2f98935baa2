package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;

import java.util.ListIterator;

/**
 * PreviousSequencingRequestHandler performs the Previous Sequencing Request process.
 *
 */
public final class PreviousSequencingRequestHandler implements SequencingRequestHandler
{
   /** Class Name. */
   private static final String CLASS_NAME = PreviousSequencingRequestHandler.class.getName();

   /**
    * Performs the Previous Sequencing Request process.
    *
    * @param   request The SequencingRequest object that contains the current GlobalState object.
    * @return  A DeliveryRequest object containing the identified candidate activity and
    *          an indication of the resultant action of the request process.
    * @throws  SequencingException If the sequencing request fails or is not allowed.
    */
   public DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException
   {
      // Every failure below (no current activity, an exception during traversal, or no valid
      // activity) ends in the same code, 61, so callers cannot tell them apart.
      LOGGER.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

      DeliveryRequest deliveryRequest = null;

      GlobalState globalState = request.getGlobalState();
      Activity currentActivity = globalState.getCurrentActivity();
      
      if (currentActivity != null)
      {
         try
         {
            // Flow tree traversal backward from the current activity
            FlowTreeTraversalProcess.execute(currentActivity, false);
          
            // The global activity tree is traversed in reverse preorder
            ListIterator preorderIterator = globalState.getPreorderTreeIterator(currentActivity, false);
            // The iterator is read backward with previous(), so the first activity that validates
            // is the nearest one before the current activity in preorder.
            while (preorderIterator.hasPrevious())
            {
               Activity activity = (Activity)preorderIterator.previous();
   
               if (FlowActivitySequencingProcess.validate(activity, false))
               {
                  // Nearest candidate activity found...
                  deliveryRequest = new DeliveryRequest(globalState, activity);
                  break;
               }
            }
         }
         catch (SequencingException e)
         {
            // The original exception is replaced by code 61 and is not kept.
            throw new SequencingException(61);
         }
         
         // A valid activity was not found before the limit was reached
         if (deliveryRequest == null)
         {
            throw new SequencingException(61);
         }
      }
      else
      {
         // There is no current activity in the Global State
         throw new SequencingException(61);
      }
            
      // Never null here, because every path without a candidate has already thrown.
      return deliveryRequest;
   }
}
