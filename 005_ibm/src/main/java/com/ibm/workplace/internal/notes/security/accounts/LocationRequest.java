/*
 * Builds one comma-separated string from the Notes location list and keeps it in the object. Call
 * populateLocationList first: until it runs, or while the plugin returns no list, getLocationList
 * returns the empty string.
 */
package com.ibm.workplace.internal.notes.security.accounts;

import com.ibm.workplace.noteswc.locations.Location;
import com.ibm.workplace.noteswc.locations.NotesLocationsPlugin;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class LocationRequest  {
	
	public static final String ALL_LOCATIONS_LIST="alllocationslist";
	
	private String locations = "";

    /**
     * Populates the request controls with the Notes location list info.
     */
    public IStatus populateLocationList() {
        List locationList = NotesLocationsPlugin.getLocations();
        // A null list leaves any earlier string in place, and OK status is returned in either
        // case.
        if (locationList != null) {
        	StringBuffer csv = new StringBuffer();
            for (int i = 0; i < locationList.size(); i++) {
                if (i != 0) {
                    csv.append( ',' );
                }
                // Each location adds its name and then its id, so locations A (id 1) and B (id 2)
                // give "A,1,B,2".
                Location currentLocation = (Location)locationList.get(i);
                csv.append( currentLocation.getName() );
                csv.append( ',' );
                csv.append( currentLocation.getId() );
            }
            this.locations = csv.toString();
        }  
        return Status.OK_STATUS;
    }

    public String getLocationList(){
    	return locations;
    }
   
	
}
