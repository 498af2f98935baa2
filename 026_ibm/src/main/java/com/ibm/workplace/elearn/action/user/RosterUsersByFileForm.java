/*
 * Form holding the uploaded roster file and, through setName and getName, a Hashtable of errors.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.Hashtable;

import org.apache.struts.upload.FormFile;

public class RosterUsersByFileForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;

	private FormFile mFileName = null;
	private Hashtable mErrorList = null;

	public FormFile getFileName() {
		return mFileName;
	}

	public void setFileName(FormFile fileName) {
		mFileName = fileName;
	}

	/**
	 * Stores the given Hashtable as the error list; getName returns that same object.
	 */
	public void setName(Hashtable theList) {
			mErrorList = theList;
	}
	
	public Hashtable getName() {
		return(mErrorList);
	}
}
