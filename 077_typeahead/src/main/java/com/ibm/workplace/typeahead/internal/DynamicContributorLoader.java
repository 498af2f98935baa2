/*
 * Finds extensions of this plugin's dynamicContributorStartup extension point and runs their
 * startup hooks in a background system job. load returns at once when the point is absent or has
 * no extensions. Otherwise the job wraps each extension in a StartupRunnable and runs it through
 * SafeRunner, so an exception from one extension is handled there and the loop moves on to the
 * next. Each runnable instantiates the class attribute of the first matching configuration
 * element. It calls startup only if that object implements IDynamicContributorStartup.
 */
package com.ibm.workplace.typeahead.internal;

import com.ibm.workplace.typeahead.IDynamicContributorStartup;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.util.SafeRunnable;

public class DynamicContributorLoader {
	public static final String PLUGIN_ID = "com.ibm.rcp.pim.typeahead"; //$NON-NLS-1$
	private static final String TAG_STARTUP = "dynamicContributorStartup"; //$NON-NLS-1$

	public static void load() {
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(PLUGIN_ID, TAG_STARTUP);
		if (extPt == null) {
			return;
		}
		final IExtension[] extensions = extPt.getExtensions();
		if (extensions.length == 0) {
			return;
		}

		//use Job so that this is done asynchronously on a separate thread but other job wont be blocked 
		//as the rule is null
		Job job = new Job("Dynamic Contributor Startup Job") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				for (int i = 0; i < extensions.length; i++) {
					IExtension extension = extensions[i];
					SafeRunner.run(new StartupRunnable(extension));
				}
				return Status.OK_STATUS;
			}
		};
		// A system job is kept out of the user-visible progress views.
		job.setSystem(true);
		job.schedule();
	}
	
	static class StartupRunnable extends SafeRunnable {
		private IExtension extension;
		public StartupRunnable(IExtension extension) {
			this.extension = extension;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.ISafeRunnable#run()
		 */
		public void run() throws Exception {
			IConfigurationElement[] elements = extension.getConfigurationElements();
			for (int j = 0; j < elements.length; j++) {
				IConfigurationElement elem = elements[j];
				if (elem != null && TAG_STARTUP.equals(elem.getName())) {
					Object startup = elem.createExecutableExtension("class");
					if (startup instanceof IDynamicContributorStartup) {
						((IDynamicContributorStartup)startup).startup();
					}
					// Only the first dynamicContributorStartup element in each extension is used.
					// Later ones are ignored even when the first element's object is of another
					// type.
					break;
				}
			}
		}
		
	}
}
