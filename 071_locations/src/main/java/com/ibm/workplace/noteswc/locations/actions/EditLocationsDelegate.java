/*
 * Opens the locations preference page when its location menu action runs. run schedules a UI job
 * that builds and opens the preference dialog on the UI thread, then returns false at once without
 * waiting for the job or the dialog.
 */
package com.ibm.workplace.noteswc.locations.actions;

import com.ibm.rcp.locationmanager.LocationMenuAction;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.progress.UIJob;

/**
 * Edit locations delegate gets executed when action is selected from the location manager drop down.
 * Opens the locations preference page.
 */
public class EditLocationsDelegate implements LocationMenuAction {

	public EditLocationsDelegate() {
	}
	
  @Override
  public boolean run(String commandId) {
    final UIJob job = new UIJob("EditLocations") {

      @Override
      public IStatus runInUIThread(IProgressMonitor monitor) {
        final String id = "com.ibm.workplace.noteswc.preferences.formbased.locations"; //$NON-NLS-1$

        PreferenceDialog pd =
            PreferencesUtil.createPreferenceDialogOn(null,
                id,
                null,
                null);

        pd.open();

        return Status.OK_STATUS;
      }

    };

    // A system job that is not a user job stays out of the progress views, so opening the page
    // shows no progress dialog.
    job.setUser(false);
    job.setSystem(true);
    job.schedule();

    // The result is false whether or not the page opens, because the dialog opens later on the UI
    // thread.
    return false;

  }

}
