package com.ibm.workplace.noteswc.locations;

import com.ibm.rcp.locationmanager.LocationActionSetListener;
import com.ibm.rcp.locationmanager.LocationException;
import com.ibm.rcp.locationmanager.LocationManager;
import com.ibm.rcp.locationmanager.LocationManagerFactory;

/**
 * 
 * Handles a location processed or error notification. If the current location is owned by this plugin, it attempts to
 * switch the current system location to the corresponding plugin location.
 */
public class LocationProcessedListener implements LocationActionSetListener {
    /**
     * Ids of this plugin's locations are this prefix plus the id recorded for the last switch.
     */
    private static String ID_PREFIX = "com.ibm.workplace.noteswc.locations.";
    public LocationProcessedListener() {
        super();

    }

    public void deleted(String locationid) {
    }

    public void processed(String locationid) {
        // if we processed the switch, then set the current location to this one
        switchToCurrentLocation(locationid);
    }

    public void processedWithErrors(String locationid) {

        // switch to the intended location, even if errors happened during the processing
        switchToCurrentLocation(locationid);
    }
    
    /*
     * If we intiated the switch request, then switch to the current location
     */
    
    private void switchToCurrentLocation(String locationid){
    	// Only the switch recorded by the plugin is applied, and notifications for any other id
    	// are ignored. locationid is dereferenced, so it must not be null. A null last switch id
    	// never matches.
    	String currentLocationId =  NotesLocationsPlugin.getLastSwitchId();
    	if (locationid.equals(currentLocationId) ) {
    		// This user initiated the switch, so set the current location id
    		LocationManager lm = LocationManagerFactory.INSTANCE.create();
    		try {
    			 lm.setCurrentLocation(ID_PREFIX + currentLocationId); 
    		} catch (LocationException e){

    		}
        }
    }

}
