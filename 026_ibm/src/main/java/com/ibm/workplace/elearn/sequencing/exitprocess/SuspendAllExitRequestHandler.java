package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;

import java.util.Iterator;
import java.util.List;

/**
 * Implements the request handling logic for a SUSPEND_ALL exit request.
 * 
 */
public final class SuspendAllExitRequestHandler implements ExitRequestHandler {
	/**
	 * Name of the class.
	 */
	private final static String CLASS_NAME = SuspendAllExitRequestHandler.class
			.getName();

	/**
	 * Handle the request raised by the Sequencing Exit Action Process
	 * 
	 * @param context the sequencing context
	 * @param exitRequest Request to exit from an activity to be processed
	 * @return Response to the request from the Sequencing Exit Action Process;
	 *         <code>null</code> means successful request processing
	 * @exception SequencingException when processing error(s) occurs during
	 *                request processing
	 */
	public ExitResponse handleRequest(SequencingContext context,
			ExitRequest exitRequest) throws SequencingException {
		LOGGER.entering(CLASS_NAME, "handleRequest");

		GlobalState globalState = exitRequest.getGlobalState();
		Activity currentActivity = globalState.getCurrentActivity();
		List activityPath = globalState.getActivityPath(currentActivity);

		// Every activity on the path is completed with true, in path order, before the suspended
		// and current activities are changed.
		for (Iterator iter = activityPath.iterator(); iter.hasNext();) {
			Activity activity = (Activity) iter.next();
			CompletionProcess.handleCompletion(activity, true);
		}

		// currentActivity was read on entry, so the suspended activity is the one that was current
		// before the switch to root.
		globalState.setSuspendedActivity(currentActivity);
		globalState.setCurrentActivity(globalState.getRootActivity());

		// Null signals success. Failures surface only as a SequencingException from the completion
		// calls.
		return null;
	}
}
