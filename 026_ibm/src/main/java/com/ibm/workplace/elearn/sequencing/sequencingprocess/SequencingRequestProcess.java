package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;

import java.util.logging.Logger;

/**
 * SequencingRequestProcess performs the Sequencing Request process.
 *
 */
public final class SequencingRequestProcess
{
   /** Class Name. */
   private static final String CLASS_NAME = SequencingRequestProcess.class.getName();

   /** handleRequest method name. */
   private static final String METHOD_HANDLE_REQUEST = "handleRequest";
   
   /** Logger. */
   private static Logger s_logger = Logger.getLogger(CLASS_NAME);

   /**
    * Constructor.
    * Private to prevent instantiation.
    */
   private SequencingRequestProcess() {}

   /** StartSequencingRequestHandler. */
   private static StartSequencingRequestHandler mStartHandler = null;

   /** ResumeAllSequencingRequestHandler. */
   private static ResumeAllSequencingRequestHandler mResumeAllHandler = null;

   /** ContinueSequencingRequestHandler. */
   private static ContinueSequencingRequestHandler mContinueHandler = null;

   /** PreviousSequencingRequestHandler. */
   private static PreviousSequencingRequestHandler mPreviousHandler = null;

   /** ChoiceSequencingRequestHandler. */
   private static ChoiceSequencingRequestHandler mChoiceHandler = null;
   
   /** RetrySequencingRequestHandler. */
   private static RetrySequencingRequestHandler mRetryHandler = null;

   /** ExitSequencingRequestHandler. */
   private static ExitSequencingRequestHandler mExitHandler = null;
   
   /**
    * Performs the Sequencing Request process.
    *
    * @param   request The SequencingRequest object that contains the current GlobalState object (and
    *          any other request specific information).
    * @return  A DeliveryRequest object containing the identified candidate activity and
    *          an indication of the resultant action of the request process.
    * @throws  SequencingException If the sequencing request fails or is not allowed.
    */
   public static DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException
   {
      // Each handler is created on first use and reused for every later request of that type. The
      // Start, Resume All, Previous and Retry handlers hold only static fields, so sharing one
      // instance carries nothing between requests.
      s_logger.entering(CLASS_NAME, METHOD_HANDLE_REQUEST);

      DeliveryRequest deliveryRequest = null;
      SequencingRequestHandler requestHandler = null;

      // TYPE_UNDEFINED and any value without a case leave the handler null, so the method returns
      // null rather than throwing.
      switch (request.getType())
      {
      case SequencingRequest.TYPE_START:
         if (mStartHandler == null)
         {
            mStartHandler = new StartSequencingRequestHandler();
         }
         requestHandler = mStartHandler;
         break;

      case SequencingRequest.TYPE_RESUME_ALL:
         if (mResumeAllHandler == null)
         {
            mResumeAllHandler = new ResumeAllSequencingRequestHandler();
         }
         requestHandler = mResumeAllHandler;
         break;

      case SequencingRequest.TYPE_CONTINUE:
         if (mContinueHandler == null)
         {
            mContinueHandler = new ContinueSequencingRequestHandler();
         }
         requestHandler = mContinueHandler;
         break;

      case SequencingRequest.TYPE_PREVIOUS:
         if (mPreviousHandler == null)
         {
            mPreviousHandler = new PreviousSequencingRequestHandler();
         }
         requestHandler = mPreviousHandler;
         break;

      case SequencingRequest.TYPE_CHOICE:
         if (mChoiceHandler == null)
         {
            mChoiceHandler = new ChoiceSequencingRequestHandler();
         }
         requestHandler = mChoiceHandler;
         break;
         
      case SequencingRequest.TYPE_RETRY:
         if (mRetryHandler == null)
         {
            mRetryHandler = new RetrySequencingRequestHandler();
         }
         requestHandler = mRetryHandler;
         break;
         
      // This is the last case and has no break. A case added after it needs one first.
      case SequencingRequest.TYPE_EXIT:
         if (mExitHandler == null)
         {
            mExitHandler = new ExitSequencingRequestHandler();
         }
         requestHandler = mExitHandler;
      }

      if (requestHandler != null)
      {
         // Exceptions from the handler propagate unchanged to the caller.
         deliveryRequest = requestHandler.handleRequest(request);
      }
            
      // Null means either an unknown type or a handler that found nothing to deliver, such as
      // Start with no valid activity or Resume All with no suspended activity.
      return deliveryRequest;
   }
}
