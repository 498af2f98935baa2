package com.ibm.workplace.errors;

import com.ibm.workplace.errors.api.WorkplaceErrors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * <p>
 * This is the wrapper class for dialog popup to standardize the title for
 * dialogs popped up by standard way to make sure the style is similar.
 * <p>
 */
public class WorkplaceDialogs extends MessageDialog {
	/**
	 * Used as the plugin ID of every Status built here, because these methods are not given one.
	 */
	private static final String substiturePluginID = "Unknown caller of com.ibm.workplace.errors using a deprecated API";

	/* constructor - made private to prevent instantiation */
	private WorkplaceDialogs(Shell sh, String t, String msg, int imageType,
			String[] buttonnames, int defaultindex) {
		// Passes a null title image. Message, image type, buttons and default index go to
		// MessageDialog unchanged.
		super(sh,t,null,msg,imageType,buttonnames,defaultindex);		
	}

    /**
     * @deprecated use the showInDialog method defined in <code>com.ibm.workplace.errors.api.WorkplaceErrors</code>
	 * Convenience method to open a standard information dialog.
	 * @param parent the parent shell of the dialog, or null if none
	 * @param title the dialog's title (not used)
	 * @param message the message
   	 */
	static public void openInformation(Shell parent, String title, String message) {
		// The title argument is ignored. WorkplaceErrors shows the status under its own title and
		// skips it if a dialog with the same message is already open.
		IStatus status = new Status(IStatus.INFO, substiturePluginID, IStatus.OK, message, null);
		WorkplaceErrors.getDefault().showInDialog(status,parent);
	}

    /**
     * @deprecated use the showInDialog method defined in <code>com.ibm.workplace.errors.api.WorkplaceErrors</code>
	 * Convenience method to open a standard warning dialog.
	 * @param parent the parent shell of the dialog, or null if none
	 * @param title the dialog's title (not used)
	 * @param message the message
     */
	static public void openWarning(Shell parent, String title, String message) {
		IStatus status = new Status(IStatus.WARNING, substiturePluginID, IStatus.OK, message, null);
		WorkplaceErrors.getDefault().showInDialog(status,parent);
	}

    /**
     * @deprecated use the showInDialog method defined in <code>com.ibm.workplace.errors.api.WorkplaceErrors</code>
	 * Convenience method to open a standard error dialog.
	 * @param parent the parent shell of the dialog, or null if none
	 * @param title the dialog's title (not used)
	 * @param message the message
     */
	static public void openError(Shell parent, String title, String message) {
		IStatus status = new Status(IStatus.ERROR, substiturePluginID, IStatus.OK, message, null);
		WorkplaceErrors.getDefault().showInDialog(status,parent);
	}
}
