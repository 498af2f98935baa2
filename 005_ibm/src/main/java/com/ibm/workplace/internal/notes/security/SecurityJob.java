package com.ibm.workplace.internal.notes.security;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The parent job class for the Jobs inside the Security Plugin.
 */
public class SecurityJob extends Job {

    /**
     * Constructor
     */
    public SecurityJob(String name) {
        super(name);
        // Setting the system property to true as the default.
        this.setSystem(true);
    }

    protected IStatus run(IProgressMonitor monitor) {
        return null;
    }

    /**
     * Every subclass belongs to the shared family, so joining or cancelling that family covers all
     * security jobs. objInFamily must be non-null.
     */
    public boolean belongsTo(Object objInFamily) {
        return (objInFamily.equals(SecurityJobFamily.getObject()));
    }
}
