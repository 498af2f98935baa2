package com.ibm.workplace.errors.api;

import com.ibm.workplace.errors.internal.LogMgrWithErrorUIFactoryImpl;
import com.ibm.workplace.errors.internal.dialogs.DebugModeErrorDialog;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.progress.UIJob;

/**
 * 
 * <p>
 * This is the top level class for the WorkplaceErrors Plugin.
 * 
 * <p>
 * 
 */
public class WorkplaceErrors extends AbstractUIPlugin {

	// The shared instance.
	private static WorkplaceErrors plugin;

	// Resource bundle.
	private ResourceBundle resourceBundle;

	/*
	 * A list of all the messages that have to be displayed on the status.
	 */
	private List queuedStatusLineStatuses = Collections
			.synchronizedList(new LinkedList());

	/*
	 * The status last displayed on the status line. If null, none of the
	 * waiting queue status lines have been displayed.
	 */
	private IStatus _lastStatusLineStatus = null;

	// the list of messages of the dialogs that are currently open
	private static Map openDialogMessages = new HashMap();

	private IStatusLineManager statusLineManager;

	private static String workplaceDialogTitle;

	// Images that can be used in the status line
	private static Image warningImage = ImageDescriptor.createFromFile(
 WorkplaceErrors.class, "images/warning.png").createImage();
	/**
	 * Both images are created once when the class loads and are shared by every status line write.
	 */
	private static Image errorImage = ImageDescriptor.createFromFile(
 WorkplaceErrors.class, "images/error.png").createImage();

	/**
	 * The constructor.
	 */
	public WorkplaceErrors(IPluginDescriptor descriptor) {
		// getDefault returns null until this constructor has run.
		plugin = this;
		try {
			// A missing bundle leaves null, and getResourceString then returns the key itself.
			resourceBundle = Platform.getResourceBundle(Platform
					.getBundle("com.ibm.rcp.notes.errors"));
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static WorkplaceErrors getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	static String getResourceString(String key) {
		ResourceBundle bundle = WorkplaceErrors.getDefault()
				.getResourceBundle();
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Sets the message to be displayed on the status line. If the status is
	 * null, nothing shall be updated on the status line.
	 * 
	 * @param status
	 *            the message to be displayed.
	 */
	// the status is inserted into a queue and the current status being displayed is updated to reflect the
	// passed status object. If the status is equalled to the current status on the status line, nothing will be
	// updated on the Queue or the status line
	public void showInStatusLine(IStatus status) {

		// ONLY if the status is null or equal to the previous status, nothing is displayed on the Status line
		if ((status == null) || (isSameAsLastStatusLineStatus(status))) {
			// The status is only compared with the one last shown, not with those still queued.
			return;
		}

		// add to the queue
		queuedStatusLineStatuses.add(status);

		// if there is no status line manager, then there is nothing to do
		if (!statusLineExists()) {
			// Queued statuses wait here until setWorkplaceStatusLineManager supplies a manager and
			// flushes them.
			return;
		}

		// The status line is only written on the UI thread. Other threads hand the flush to a UI
		// job.
		if (isOnUIThread()) {
			flushQStatusLines();
		} else {
			UIJob job = new UIJob("StatusLineUIJob") {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					flushQStatusLines();
					return Status.OK_STATUS;
				}
			};
			job.schedule();
		}

		return;
	}

	/*
	 * Flushes the status line Qs until it finds the end of the Q.
	 */
	private void flushQStatusLines() {
		while (!queuedStatusLineStatuses.isEmpty()) {
			// Drains in arrival order. Each shown status replaces the previous one, so the last
			// one stays visible.
			IStatus stat = (IStatus) queuedStatusLineStatuses.remove(0);
			showInStatusLine2(stat);
		}
	}

	/*
	 * Returns true if the status is the same as the status line.
	 */
	private boolean isSameAsLastStatusLineStatus(IStatus status) {
		if (_lastStatusLineStatus == null)
			return false;

		if (status.equals(_lastStatusLineStatus))
			return true;

		return false;
	}

	/* Second helper method that just shows it in the status line */
	private void showInStatusLine2(IStatus status) {
		// save a pointer to this status line status
		_lastStatusLineStatus = status;

		// Recorded even when the message is skipped below, so an identical status that follows is
		// still suppressed.
		setStatusLineManagerStatus(statusLineManager, status);
		return;

	}

	/*
	 * Helper method that writes to the status line.
	 */
	private void setStatusLineManagerStatus(IStatusLineManager statMgr,
			IStatus tempStatus) {
		// no message
		if (tempStatus == null)
			return;

		// for OK status and CANCEL status, do NOT display in the status line
		if (tempStatus.equals(Status.OK_STATUS)) {
			// Uses equals against the shared OK and CANCEL instances.
			return;
		} else if (tempStatus.equals(Status.CANCEL_STATUS)) {
			return;
		}

		String tmp = tempStatus.getMessage();

		// Check if there is a message to display
		if ((tmp == null) || (tmp.trim().length() <= 0)) {
			return;
		}

		// we are safe to display the message
		Image image = null;
		// INFO and CANCEL show their text without an image.
		switch (tempStatus.getSeverity()) {
		case IStatus.INFO:
			break;
		case IStatus.WARNING:
			image = warningImage;
			break;
		case IStatus.ERROR:
			image = errorImage;
			break;
		case IStatus.CANCEL:
			break;
		}

		// safe to display
		statMgr.setMessage(image, tmp);
	}

	/**
	 * We don't want to pop up the same dialog twice if it has the same status.
	 * These private methods ensure that we only pop up each dialog once if we
	 * have the same IStatus and while the previous dialog is popped up.
	 */
	private synchronized boolean isDisplaying(IStatus status) {
		// Keyed by message text, so different statuses with the same message count as one open
		// dialog.
		return (openDialogMessages.containsKey(status.getMessage()));
	}

	private synchronized void addToDisplaying(IStatus status) {
		openDialogMessages.put(status.getMessage(), status);
	}

	private synchronized void removeFromDisplaying(IStatus status) {
		openDialogMessages.remove(status.getMessage());
	}

	/**
	 * Returns the default shell.
	 */
	private static Shell getDefaultShell() {

		// Prefers the active window, then the first open one.
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
			return PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getShell();
		}

		else if (PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
			return PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
		}

		// no workbench window is open, so there is no default shell
		return null;
	}

	/**
	 * Sets the message to be displayed in a dialog.
	 * 
	 * @param status
	 *            the message
	 * @param shell
	 *            the shell in whose context to display this dialog
	 */
	public void showInDialog(final IStatus status, final Shell shell) {

		// don't show if its showing
		if (isDisplaying(status))
			return;

		// On the UI thread a null shell becomes the default shell. From a job, a null shell
		// becomes the display's active shell.
		if (isOnUIThread())
			showInDialog2(status, shell);

		else {
			UIJob job = new UIJob("DialogUIJob") {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					if (shell == null)
						showInDialog2(status, this.getDisplay().getActiveShell());
					else
						showInDialog2(status, shell);

					return Status.OK_STATUS;
				}
			};
			job.schedule();
		}

		return;
	}

	/**
	 * Looked up once and cached in a static shared by all instances.
	 */
	private String getWorkplaceDialogTitle() {
		if (workplaceDialogTitle == null)
			workplaceDialogTitle = getResourceString("str.workplaceDialogTitle");

		return workplaceDialogTitle;
	}

	/*
	 * Helper method that does all the dialog work. That way, when we require
	 * the ui thread, we can just use a UI Job and it will run in the ui thread.
	 */
	private void showInDialog2(IStatus status, Shell shell) {
		// if shell given is null, then use the window shell
		if (shell == null)
			shell = getDefaultShell();

		// first register this message to the currentlyDisplaying list
		addToDisplaying(status);

		// this is the title of the dialog
		String title = getWorkplaceDialogTitle();

		// if this plugin debugging option say, so
		String debugVal = Platform
				.getDebugOption("com.ibm.workplace.errors/showDetailedDebugDialog");

		// A missing option gives null, which Boolean.valueOf reads as false.
		boolean showDetailedDialog = (Boolean.valueOf(debugVal)).booleanValue();

		// The debug dialog is used for every severity. Otherwise only ERROR, WARNING and INFO open
		// a dialog. The MessageDialog calls block until closed, so the message stays registered
		// while they are open.
		if (showDetailedDialog) {
			IStatus[] returnStatus = new IStatus[] { status };
			DebugModeErrorDialog errorDialog = new DebugModeErrorDialog(shell,
					returnStatus);
			errorDialog.open();
		} else if (status.getSeverity() == IStatus.ERROR) {
			MessageDialog.openError(shell, title, status.getMessage());
		} else if (status.getSeverity() == IStatus.WARNING) {
			MessageDialog.openWarning(shell, title, status.getMessage());
		} else if (status.getSeverity() == IStatus.INFO) {
			MessageDialog.openInformation(shell, title, status.getMessage());
		}

		// Finish displaying this message by removing it from the dialog list
		removeFromDisplaying(status);
	}

	public LogMgr getLogMgrWithDialogs(LogMgr lm, Shell sh, String title) {
		return LogMgrWithErrorUIFactoryImpl.getLogMgrWithDialogs(lm, sh, title);
	}

	public LogMgr getLogMgrWithStatusLine(LogMgr lm) {
		// Delegates to the one-argument getLogMgrWithDialogs.
		return LogMgrWithErrorUIFactoryImpl.getLogMgrWithDialogs(lm);
	}

	/*
	 * Checks if the current thread is a ui thread
	 */
	private boolean isOnUIThread() {
		// Any thread named "main" is taken to be the UI thread.
		return (Thread.currentThread().getName().equals("main"));
	}

	/**
	 * Sets the workplace status line manager so that the system knows where to
	 * write error/warning/info messages when showInStatusLine is called. Calls
	 * flushQStatusLines() so if the plugin is slow starting up, we can just
	 * save the error messages from showInStatusLine and display them when we
	 * find one.
	 * 
	 * Note: only the latest statusLineManager will win in the case that several
	 * status line managers have been set.
	 * 
	 * @param slm the status line manager to write messages to
	 */

	public synchronized void setWorkplaceStatusLineManager(
			IStatusLineManager slm) {
		// Only the latest manager is kept. Queued statuses are flushed to it at once, while this
		// object's lock is held.
		statusLineManager = slm;
		flushQStatusLines();
	}

	/* Checks if the status line manager has been set */
	private synchronized boolean statusLineExists() {
		return (statusLineManager != null);
	}
}
