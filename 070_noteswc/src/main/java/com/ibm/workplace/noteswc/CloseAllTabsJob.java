package com.ibm.workplace.noteswc;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/**
 * Closes every open tab (perspective) of every workbench window, saving nothing, e.g. before the
 * client switches to another location or user.
 */
public class CloseAllTabsJob extends UIJob {

	public CloseAllTabsJob(String name) {
		super(name);
		setSystem(true);
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		if (!PlatformUI.isWorkbenchRunning()) {
			return Status.OK_STATUS;
		}
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				pages[j].closeAllPerspectives(false, false);
			}
		}
		return Status.OK_STATUS;
	}
}
