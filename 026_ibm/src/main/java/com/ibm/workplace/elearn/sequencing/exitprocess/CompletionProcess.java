package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.util.Iterator;
import java.util.logging.Logger;

/**
 * This process evaluates whether or not an activity
 * has completed its attempt in response to an exit request.
 */
public class CompletionProcess
{

  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  private final static String CLASS_NAME = CompletionProcess.class.getName();

  /** The name of the handle completion method. */
  private final static String METHOD_HANDLE_COMPLETION = "handleCompletion"; //$NON-NLS-1$

  //----------------------------------------------------------------------------
  //  Member attributes

  /** Java logging logger. */
  private static Logger s_logger = Logger.getLogger( CLASS_NAME );

  //----------------------------------------------------------------------------
  //  Private constructors

  /**
   * Private constructor.
   */
  private CompletionProcess()
  {}

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * This completion process evaluates whether or not an activity
   * has completed its attempt in response to an exit request.
   * @param activity  The activity to evaluate
   * @param exitCondition  The exit condition
   */
  public static void handleCompletion( Activity activity, boolean exitCondition ) throws SequencingException {
    s_logger.entering(CLASS_NAME, METHOD_HANDLE_COMPLETION);

    // A suspended child counts as if the exit condition held. When exitCondition is already true,
    // the loop does not inspect the children.
    boolean eval = exitCondition;

    // An activity with no children keeps eval equal to exitCondition. The loop stops at the first
    // suspended child found.
    Iterator children = activity.children();
    while (!eval && children.hasNext()) {
      Activity anchor = (Activity)children.next();
      if (anchor.isSuspended()) {
        eval = true;
      }
    }

    // An untracked activity is still marked inactive below, but endAttempt is never called for it.
    if (activity.isTracked()) {
      activity.endAttempt(eval);
    }

    // Set the activity's active delivery control to false.
    activity.setActive(false);
  }
}
