/*
 * Defines a system UI job that does nothing when run and belongs to the security job family, so
 * cancelling that family also cancels it.
 */
package com.ibm.workplace.internal.notes.security;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.progress.UIJob;

public class SecurityUIJob extends UIJob {
	public SecurityUIJob(String name) {
		super(name);
		setSystem(true);
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		// do nothing
		return null;
	}

	public boolean belongsTo(Object family)
	{
	    return family.equals(SecurityJobFamily.getObject());
	}

}
