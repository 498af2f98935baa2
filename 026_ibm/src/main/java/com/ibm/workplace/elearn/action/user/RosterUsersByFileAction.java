/*
 * Rosters users from an uploaded file. It checks the uploaded file's name, confirms that the
 * stored upload exists on disk by opening it, passes it to the user module, and picks the
 * navigation key from the outcome. Success goes to the confirm page and any reported failures go
 * to the fail page. A missing name, a missing file or a business exception sends the user back to
 * the import page, with errors put on the form under "name". Every path forwards to "success";
 * only the "nav" request attribute differs.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserApplicationBusinessException;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.DiskFile;
import org.apache.struts.upload.FormFile;

/**
 * Action rostering users from an uploaded file.
 */
public class RosterUsersByFileAction extends LMSAction {

	/*
	 * Class method @see
	 * com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
	 * org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
		String metaName = "users.rosterUsers.importFile.confirm";
		RosterUsersByFileForm rosterForm = (RosterUsersByFileForm) actionForm;
		FormFile formFile = rosterForm.getFileName();
		DiskFile file = (DiskFile) formFile;

		// Checking that name is validated

		Hashtable errorList = new Hashtable();
		String fullFileName = formFile.getFileName();
		// The name is checked against the "notNull" and "required" rules. The returned table is
		// reused for the errors added below, keyed by "name".
		Hashtable errorTable = ValidationUtil.validate(errorList, fullFileName,
				new String[] { "notNull", "required" }, "name");

		if (fullFileName != null && !fullFileName.equalsIgnoreCase("")) {
			// check if file path exists
			String filePath = file.getFilePath();
			ArrayList errors = new ArrayList();
			if (fileExists(filePath)) {
				UserModule userModule = (UserModule) ServiceLocator
						.getService("com.ibm.workplace.elearn.user.UserModule");
				try {
					// A failure count above zero sends the user to the fail page even though the
					// call returned normally; zero keeps the confirm page.
					if (userModule.rosterUsersByFile(file).getNumberOfFailures() > 0L) 
						metaName = "users.rosterUsers.importFile.fail";
				} catch (UserApplicationBusinessException uabe) {
					// The exception's NLS id becomes the single validation error stored for
					// "name".
					String nlsid = uabe.getNLSID();
					errors.add(new ValidationError(nlsid));
					errorTable.put("name", errors);
					rosterForm.setErrorList(errorTable);
					metaName = "users.rosterUsers.importFile";
				}
			} else {
				errors.add(new ValidationError("error.FILE_NOT_FOUND"));
				errorTable.put("name", errors);
				rosterForm.setErrorList(errorTable);
				metaName = "users.rosterUsers.importFile";
			}
		} else {
			// Only the errors from the name check reach the form on this path.
			ArrayList errors = (ArrayList) errorTable.get("name");
			rosterForm.setErrorList(errorTable);
			metaName = "users.rosterUsers.importFile";
		}
		httpServletRequest.setAttribute("nav", metaName);
		return actionMapping.findForward("success");
	}

	/**
	 * Function checks whether the specified file exists in the filesystem
	 * 
	 * @param filePath
	 *            Full file path
	 * @return whether file exists or not
	 */
	private boolean fileExists(String filePath) {
		boolean result;

		// Existence is tested by opening the file for reading. A FileNotFoundException means
		// false, while a failure to close still counts as the file existing.
		try {
			FileReader fileReader = new FileReader(filePath);
			result = true;
			try {
				fileReader.close();
			} catch (IOException ex) {
				// the file was opened, so it exists
			}
		} catch (FileNotFoundException ex) {
			result = false;
		}

		return result;
	}

	/**
	 * Class method
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#checkIfNeedTx(javax.servlet.http.HttpServletRequest,
	 * org.apache.struts.action.ActionForm)
	 */
	protected boolean checkIfNeedTx(HttpServletRequest httpServletRequest, ActionForm actionForm) {
		return false;
	}
}
