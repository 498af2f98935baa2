package com.ibm.workplace.noteswc.locations;

import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.noteswc.locations.jobs.NotesLocationSwitchJob;
import com.ibm.workplace.noteswc.locations.jobs.RetrieveCurrentLocationJob;
import com.ibm.workplace.noteswc.locations.jobs.RetrieveLocationsJob;

import java.io.UnsupportedEncodingException;

/**
 * 
 * This class is a custom IPC listener that handles the case where the user has switched
 * the active location in the notes client, as well as location preference updates.
 * 
 */
public class NotesLocationSwitchListener implements IpcListener {
	public void handleEvent(IpcEvent e) {
		byte[] data = null;
		try {
			// A payload that is not a byte array, or a null event, is ignored.
			data = (byte[]) e.data;
		} catch (ClassCastException cce) {
			// eat it
			return;
		} catch (NullPointerException npe) {
			return;
		}  

		// A null payload is handled like "LocationPrefsUpdate". This comparison decodes with the
		// platform charset, unlike the UTF-8 decode below.
		if (data == null|| new String(data).equals("LocationPrefsUpdate")){
			// Handle Preference update
			RetrieveLocationsJob locationJob = new RetrieveLocationsJob("Updating location information");
			locationJob.setUser(false);
			locationJob.setSystem(true);
			locationJob.schedule();

			// The two jobs are scheduled independently, and no order between them is imposed here.
			RetrieveCurrentLocationJob currentLocationJob = new RetrieveCurrentLocationJob("Updating current location", true);
			currentLocationJob.setUser(false);
			currentLocationJob.setSystem(true);
			currentLocationJob.schedule();
		} else {
			// New location details coming in, read and process accordingly
			try {
				// Any other payload carries the new location details, decoded as UTF-8.
				new NotesLocationSwitchJob(
						new String(data, "UTF-8")).schedule();
			} catch (UnsupportedEncodingException uee) {
			}
		}		
			
	}
}
