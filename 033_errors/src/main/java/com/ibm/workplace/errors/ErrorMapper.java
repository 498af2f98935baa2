package com.ibm.workplace.errors;

import com.ibm.workplace.errors.api.WorkplaceErrors;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.swt.widgets.Shell;

/**
 * 
 * <p>
 * This class creates a dialog box from the exceptions thrown that originate in
 * the traveler client and addendum code. In practice, it is best to map the low
 * level error code to the high level error message i.e.
 * 
 * CL1234 -> "High level message goes here." This is an overloaded out because
 * the low level error can mean different things for different user action.
 * Please read the comments dealing with this issue to understand the design of
 * this. <BR>
 * <p>
 */
public class ErrorMapper {
	/**
	 * Shared instance, created on first call to getInstance.
	 */
	private static ErrorMapper _instance = null; // global object
	private static final String DIALOG_TITLE = "Lotus Workplace";

	private HashMap actionCodeHashmap = new HashMap();

	/**
	 * Creation happens under the class lock, so concurrent callers all get the same instance.
	 */
	public static ErrorMapper getInstance() {
		synchronized (ErrorMapper.class) {
			if (_instance == null)
				_instance = new ErrorMapper(); // global object
		}
		return _instance;
	}

	/**
	 * This handles creation of dialog box that contains the error messages.
	 * 
	 * @param sh is the shell where the dialog box is to be centered on.
	 * @param lm is the log manager that would be used to store the error
	 *            messages and stack traces.
	 * @param actionCode is the action code that represent the user action that
	 *            resulted in this exception.
	 * @param pe is the product exception object.
	 * @throws ErrorMapperException is thrown if there is any problem with this
	 *             class.
	 */
	public void handle (Shell sh, LogMgr lm, Object actionCode,
			ProductException pe) throws ErrorMapperException {
		String errorCode = null;
		String userErrorMessage = null;
		// The action-specific message wins. The exception's own message is only the fallback, and
		// no dialog is shown if both are null.
		errorCode = parseServerErrorCode(pe);
		if (errorCode != null)
			userErrorMessage = mapUserActionCode(actionCode, errorCode);
		if (userErrorMessage == null)
			userErrorMessage = parseServerErrorMessage(pe);
		if (userErrorMessage != null)
			makeErrorDialogbox(sh, lm, userErrorMessage, pe);
	}

	public void handle (LogMgr lm, Object actionCode, ProductException pe)
			throws ErrorMapperException {
		handle(null, lm, actionCode, pe);
	}

	/**
	 * This parses out the server error code from the exception. If it contains
	 * CL****, it is assumed to originate from the traveler client or addendum
	 * code.
	 * 
	 * @param pe is the product exception to be parsed.
	 * @return the error code if one found. Else, null is returned.
	 */
	protected String parseServerErrorCode (ProductException pe) {
		// Tokens are split on whitespace from toString(), which may put the exception class name
		// before the message text.
		StringTokenizer tokenizer = new StringTokenizer(pe.toString());
		String res = null;
		boolean found = false;
		int tokenID = 0;

		// Stops at the first token that starts with CL.
		while (tokenizer.hasMoreTokens() && (!found)) {
			if (tokenID == 0) {
				String subToken = tokenizer.nextToken();
				if (subToken.startsWith("CL")) {
					found = true;
					// Keeps the first ten characters of that token as the error code.
					res = subToken.substring(0, Math.min(10, subToken.length()));
				}
			}
		}
		return res;
	}

	/**
	 * Parse out the error message from product exception and return it to be
	 * used on the error dialog box. It will be the case if no low level error
	 * code is found that it is always a traveler client, addendum, or DB errors.
	 * Gets the error message via getMessage(). If there is a stack trace in the
	 * error message, it is removed.
	 * 
	 * @param pe is the product exception that contains the error message
	 * @return the error message to use in the dialog box.
	 */

	protected String parseServerErrorMessage (ProductException pe) {
		String errMsg = pe.getMessage();
		if (errMsg != null) {
			// Cuts the text before an appended stack trace. For example, "Failed at com.x.Y" gives
			// n = 7 and keeps "Failed", dropping the separator before "at". Text that starts with
			// "at com." is kept whole.
			int n = errMsg.indexOf("at com.");
			if (n > 0)
				errMsg = errMsg.substring(0, n - 1);
		}
		return errMsg;
	}

	/**
	 * Given the action code (which came from the server side) and the error
	 * code, it returns the high level error message to be displayed at the top
	 * of the error dialog box. Checks for a null argument and will pass backs
	 * error.
	 * 
	 * @param sactionCode  this is defined only in the server side.
	 * @param serv_error is the low level code.
	 * @return the string.
	 * @throws ErrorMapperException thrown if the lookup was not successful.
	 */
	private String mapUserActionCode (Object sactionCode, String serv_error)
			throws ErrorMapperException {
		String actCode = null;
		HashMap hm_int = null;

		if (sactionCode == null)
			throw new ErrorMapperException(
					"You must specify the user action code.");

		// An unknown action code is an error. A known action with no entry for this code returns
		// null, so handle falls back to the exception message.
		hm_int = (HashMap) actionCodeHashmap.get(sactionCode);
		if (hm_int == null)
			throw new ErrorMapperException("No such user action code.");
		actCode = (String) hm_int.get(serv_error);
		return actCode;
	}

	/**
	 * This enters an action code into the hash table that maps an error code
	 * from traveler client and addendum code to a user friendly message. If the
	 * error code already has a message for this action code, it will NOT
	 * override it with a new message.
	 * 
	 * @param actionCode is the action code simultaneously defined on client and
	 *            server side.
	 * @param serverErrorCode is the error code returned from server side.
	 * @param userErrorCode is the final error message to be returned to user.
	 * @throws ErrorMapperException is thrown if the action code is null, or if
	 *             the server error code is null for a known action code.
	 */
	public void addUserActionCode (Object actionCode, String serverErrorCode,
			String userErrorCode) throws ErrorMapperException {
		HashMap hm_int = null;

		if (actionCode == null)
			throw new ErrorMapperException(
					"You must specify the user action code.");

		hm_int = (HashMap) actionCodeHashmap.get(actionCode);
		// The first pair for a new action code is stored without the null check applied below.
		if (hm_int == null) {
			hm_int = new HashMap();
			actionCodeHashmap.put(actionCode, hm_int);
			hm_int.put(serverErrorCode, userErrorCode);
		} else {
			if (serverErrorCode == null)
				throw new ErrorMapperException(
						"You must specify a valid client error code.");
			String actCode = (String) hm_int.get(serverErrorCode);
			// An existing message is kept. A stored null counts as absent and may be replaced.
			if (actCode == null) // do not override
				hm_int.put(serverErrorCode, userErrorCode);
		}
	}

	private String getDialogTitleString () {
		return DIALOG_TITLE;
	}

	private void makeErrorDialogbox (Shell sh, LogMgr lm, String text,
			ProductException pe) {
		// The full exception text is passed as the argument of the logged message.
		Object[] args = new Object[] { pe.toString() };
		WorkplaceErrors.getDefault().getLogMgrWithDialogs(lm,sh,getDialogTitleString())
				.error(text, "Request", args, pe);
	}

}
