package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Implements the request process for exit requests.
 */
public final class ExitRequestProcess
{

  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  private final static String CLASS_NAME = ExitRequestProcess.class.getName();

  /** The name of the handle request method. */
  private final static String METHOD_HANDLE_REQUEST = "handleRequest"; //$NON-NLS-1$

  //----------------------------------------------------------------------------
  //  Member attributes

  /** Java logging logger. */
  private static Logger s_logger = Logger.getLogger( CLASS_NAME );

  // Handler reference singletons, created on first use.
  static private ExitExitRequestHandler          mExitHandler         = null;
  /**
   * None of the handlers has fields, so one lazily created instance of each serves every request.
   */
  static private ExitAllExitRequestHandler       mExitAllHandler      = null;
  static private SuspendAllExitRequestHandler    mSuspendAllHandler   = null;
  static private AbandonExitRequestHandler       mAbandonHandler      = null;
  static private AbandonAllExitRequestHandler    mAbandonAllHandler   = null;

  //----------------------------------------------------------------------------
  //  Private constructors

  /**
   * Private constructor.
   */
  private ExitRequestProcess()
  {}

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Implements the request process for exit requests.
   * @param context the sequencing context
   * @param request the request to be evaluated
   * @return the exit response
   * @exception SequencingException if a sequencing exception occurs
   */
  public static ExitResponse handleRequest(SequencingContext context, ExitRequest request) throws SequencingException
  {
    s_logger.entering( CLASS_NAME, METHOD_HANDLE_REQUEST );

    ExitResponse response = null;

    ExitRequestHandler handler = null;

    GlobalState state = request.getGlobalState();
    Activity current = state.getCurrentActivity();
    // With no current activity no handler is chosen and the request fails below. Every handler can
    // therefore assume a non-null current activity.
    if (current != null) {
      switch(request.getType()) {
        case ExitRequest.TYPE_EXIT:
          // Exit and Abandon require an active current activity. Otherwise the problem is only
          // logged here, and the request then fails with code 10.
          if (current.isActive()) {
            if (mExitHandler == null) {
              mExitHandler = new ExitExitRequestHandler();
            }
            handler = mExitHandler;
          } else {
            s_logger.severe(
                "  Invalid exit request of type '" + request +
                "'. The current activity is not active.");
          }
          break;
        // Exit All, Abandon All and Suspend All are accepted whether or not the current activity
        // is active.
        case ExitRequest.TYPE_EXIT_ALL:
          if (mExitAllHandler == null) {
            mExitAllHandler = new ExitAllExitRequestHandler();
          }
          handler = mExitAllHandler;
          break;
        case ExitRequest.TYPE_ABANDON:
          if (current.isActive()) {
            if (mAbandonHandler == null) {
              mAbandonHandler = new AbandonExitRequestHandler();
            }
            handler = mAbandonHandler;
          } else {
            s_logger.severe(
                "  Invalid exit request of type '" + request +
                "'. The current activity is not active.");
          }
          break;
        case ExitRequest.TYPE_ABANDON_ALL:
          if (mAbandonAllHandler == null) {
            mAbandonAllHandler = new AbandonAllExitRequestHandler();
          }
          handler = mAbandonAllHandler;
          break;
        case ExitRequest.TYPE_SUSPEND_ALL:
          if (mSuspendAllHandler == null) {
            mSuspendAllHandler = new SuspendAllExitRequestHandler();
          }
          handler = mSuspendAllHandler;
          break;
      }
    }

    // A null handler covers an unknown type, an inactive activity for Exit or Abandon, and a null
    // current activity. All of these throw SequencingException code 10.
    if (handler != null) {
      // The response may be null, because Exit returns null for the root and the Abandon variants
      // always return null.
      response = handler.handleRequest(context, request);

      // Perform the Condition Completion Process on every activity in the
      // path of the current activity that is still active.
      Activity currentActivity = state.getCurrentActivity();
      // The current activity is read again because the handler may have moved it. After Exit All
      // it is the root.
      if (currentActivity != null) {
        List trace = state.getActivityPath(currentActivity);
        Iterator it = trace.iterator();
        while (it.hasNext()) {
          Activity activity = (Activity)it.next();
          if (activity.isActive()) {
            // Every activity on the path that is still active is ended with exitCondition true,
            // for example the ancestors Abandon leaves active.
            CompletionProcess.handleCompletion(activity, true);
          }
        }
      }
    } else {
      // Throw a SequencingException that there was an unknown handler
      // in response to the request.
      throw new SequencingException(10);
    }

    return response;
  }
}
