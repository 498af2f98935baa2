/*
 * Background job that asks the location manager to make a named Notes location current. The
 * constructor stores the name and attaches LOCATION_JOB_RULE, which the other location jobs share,
 * so the job manager keeps conflicting jobs from running at once. run finds the location by name
 * in the plugin's list. If its id differs from the last switch id, run passes the prefixed id to
 * the location manager and records that id.
 */
package com.ibm.workplace.noteswc.locations.jobs;

import com.ibm.rcp.locationmanager.LocationManager;
import com.ibm.rcp.locationmanager.LocationManagerFactory;
import com.ibm.workplace.noteswc.locations.Location;
import com.ibm.workplace.noteswc.locations.LocationsListener;
import com.ibm.workplace.noteswc.locations.NotesLocationsPlugin;

import java.util.ArrayList;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This job is used to switch between the different locations on notes
 * 
 */
public class NotesLocationSwitchJob extends Job {
	
	/**
	 * This is the same prefix LocationSwitchDelegate strips from command ids, so a location id
	 * "42" is sent as "com.ibm.workplace.noteswc.locations.42".
	 */
	private static String ID_PREFIX = "com.ibm.workplace.noteswc.locations.";
	
	/**
	 * Holds a location name, not an id, and is matched against getName in run.
	 */
	private String location;
	
	private LocationManager locationManager = null;

	/**
	 * Constructor
	 * 
	 * @param name the location name
	 */
	public NotesLocationSwitchJob(String name) {
		super(name);
		
		this.location = name;
		
		locationManager = LocationManagerFactory.INSTANCE.create();		
		setRule(LocationsListener.LOCATION_JOB_RULE);
	}
	
	/**
 	* @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor) 
 	*/
	@Override
	protected IStatus run(IProgressMonitor monitor) {
	  
		NotesLocationsPlugin plugin = NotesLocationsPlugin.getDefault();
		ArrayList<Location> locationList = (ArrayList<Location>) NotesLocationsPlugin.getLocations();
		
		//When the list holds at most one location the switching request is ignored.
		if ( locationList.size() <= 1) {
		  NotesLocationsPlugin.getLogger().log(Level.INFO,
          "The locations list has a size less than or equal to one. Ignoring the switch request and returning.");
			return Status.OK_STATUS;
		}
		else {
			Location location = null;
			for ( int i = 0; i < locationList.size(); i++) {
				location = locationList.get(i);				
				if ( location.getName().equals(this.location) ) {
					break;
				}
				// Reset after each miss so that a null after the loop means no location has this
				// name.
				location = null;
			}
			

			// A name missing from the list gives an ERROR status and leaves the last switch id
			// untouched.
			if ( location == null ) {
				IStatus status = new Status(IStatus.ERROR, "com.ibm.notes.client.locations", IStatus.OK,
						"Error switching locations: Cannot find location " + this.location, null);
				return status;
			}
			else {
				String lastId = NotesLocationsPlugin.getDefault().getLastSwitchId();
				// A null last id counts as different, so the first switch always reaches the
				// location manager.
				if (lastId == null || !lastId.equals(location.getId()) ) {
					try {
						// Exceptions from the location manager are swallowed, and the id below is
						// recorded even if the switch failed.
						locationManager.setCurrentLocation(ID_PREFIX + location.getId());
					} catch (Exception e ) {
						// ignored
					}
					plugin.setLastSwitchId(location.getId());								
				}
			}
		}
		
		return Status.OK_STATUS;
	}
	
	
}
