/*
 * Asks Notes over the dispatcher for the current location, marks or creates the matching Location
 * in the plugin's list, and applies its time zone and proxy settings. run raises the shared
 * UPDATING flag, sends getcurrentloc, and reads the name, online flag, time zone and DST flag with
 * LocationReader. It then matches the name against the plugin's list. The matched or newly created
 * location becomes the last switch id and drives updateTimeZone. Next a getproxy reply is applied
 * on the display thread, then contributeLocations runs and UPDATING is cleared at the end of the
 * successful path. The job shares LOCATION_JOB_RULE with the other location jobs.
 */
package com.ibm.workplace.noteswc.locations.jobs;

import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;
import com.ibm.workplace.noteswc.locations.Location;
import com.ibm.workplace.noteswc.locations.LocationReader;
import com.ibm.workplace.noteswc.locations.LocationUtil;
import com.ibm.workplace.noteswc.locations.LocationsListener;
import com.ibm.workplace.noteswc.locations.NotesLocationsPlugin;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * When called the class will request the current location from Notes over IPC and
 * capture the result.
 * 
 */
public class RetrieveCurrentLocationJob extends Job {

  private static final String REQUEST = "request";
  private static final String GET_CURRENT_LOCATION = "getcurrentloc";
  private static final String GET_PROXY = "getproxy";
  /**
   * When true, a current location missing from the list is not created, and the list built by the
   * all-locations job is kept as it is.
   */
  private boolean runningAfterGettingAllLocations = false;
  private Logger logger;

  /**
   * Constructor
   * 
   * @param name the job name
   */
  public RetrieveCurrentLocationJob(String name) {
    super(name);
    this.logger = NotesLocationsPlugin.getLogger();
    setRule(LocationsListener.LOCATION_JOB_RULE);
  }

  /**
   * Constructor
   * 
   * @param name Name of the job
   */
  public RetrieveCurrentLocationJob(String name, boolean isRunningAfterGetAllLocationJob) {
    this(name);
    // The two-argument form is for running after the job that loads all locations.
    runningAfterGettingAllLocations = isRunningAfterGetAllLocationJob;
    setRule(LocationsListener.LOCATION_JOB_RULE);
  }

  @Override
  protected IStatus run(IProgressMonitor monitor) {

    // Raised before any IPC. It is lowered on the null-reply return and at the end of the run.
    NotesLocationsPlugin.UPDATING = true;

    String locationName = null;
    boolean isOnline = false;
    String timeZone = null;
    // These defaults stand if parsing fails. A null name then leads to the error return below.
    boolean observeDST = true;

    // ----------get current location xml
    IDispatcherService dispatchService = NotesLocationsPlugin.getDefault().getDispatchService();

    byte[][] response = new byte[2][];
    XMLText xml = new XMLText(REQUEST);
    xml.addChild(GET_CURRENT_LOCATION);
    dispatchService.sendMessage(xml.toString(), response);
    // With no reply from Notes the flag is lowered and an ERROR status is returned.
    if ( response[0] == null ) {
      NotesLocationsPlugin.UPDATING = false;
      return new Status(IStatus.ERROR, "com.ibm.notes.client.locations", IStatus.OK,
          "Error retrieving available locations: error retrieving current location", null);
    }

    // construct stream
    ByteArrayInputStream in = new ByteArrayInputStream(response[0]);

    // check errors & parse
    try {
        LocationReader reader = new LocationReader(in);
         reader.Parse();
        locationName = reader.getCurrentLocation();
        isOnline = reader.isCurrentLocationOnline();
         timeZone = reader.getCurrentLocationTimeZone();
         observeDST = reader.isCurrentLocationObserveDST();
    } catch (ParserException e) {
        // Only logged. locationName stays null, so the check below ends the job with an error.
        NotesLocationsPlugin.getLogger().log(Level.SEVERE, "error parsing XML: " + new String(response[0]));
    }

    // if locationName is null, return with error
    if ( locationName == null ) {
      return new Status(IStatus.ERROR, "com.ibm.notes.client.locations", IStatus.OK,
          "Error retrieving available locations: error retrieving current location", null);
    }
    // else quit
    else if ( locationName.length() == 0 ) {
      // An empty name ends the job with a WARNING before the location list is touched.
      if ( this.logger.isLoggable(Level.WARNING) )
        this.logger.log(Level.WARNING, this.getClass().getName() + ": " + "Current location name has a length of 0");
      return new Status(IStatus.WARNING, "com.ibm.notes.client.locations", IStatus.WARNING,
          "Current location name has a length of 0", null);
    }

    // get the locations from the plugin, set the property current to true if location name matches or create otherwise
    List<Location> list = NotesLocationsPlugin.getLocations();
    Location location = null;

    // The first location whose name matches is marked current. Current flags on the other
    // locations are left unchanged here.
    if ( list != null && !list.isEmpty() ) {
      for (final Iterator<Location> iterator = list.iterator(); iterator.hasNext();) {
        final Location loc = iterator.next();
        if ( loc.getName().equals(locationName) ) {
          loc.setCurrent(true);
          location = loc;
          break;
        }
        
      }
    }

    // A match failure replaces the whole list with a single new entry, dropping any existing
    // locations, unless the job follows the all-locations load.
    if ( location == null && runningAfterGettingAllLocations == false) {
      // if no location was found set the current to true
      // also set the locations list, even if it contained a list
      list = new ArrayList<Location>();
      location = new Location();
      location.setName(locationName);
      // The id is the decimal string of the name's String hash, so the same name gives the same id
      // on every run.
      location.setId(Integer.toString(locationName.hashCode()));
      location.setCurrent(true);
      location.setOnline(isOnline);
      list.add(location);
    }
    
    // Stored even when unchanged, so the plugin holds whichever list this run settled on.
    NotesLocationsPlugin.setLocations(list);

    // Null only when no match was found after the all-locations load, in which case the last
    // switch id and time zone stay as they were.
    if (location != null) {
      NotesLocationsPlugin.setLastSwitchId(location.getId());
      
      location.setNotesTimeZone(timeZone);
      location.setObserveDST(observeDST);

      // Called after the Notes time zone and DST flag are stored on the location, so getTimeZone
      // uses the values just read.
      LocationUtil.getInstance().updateTimeZone(location.getTimeZone());
      
    }
    
    // ----------getProxy xml

    XMLText xmlproxy = new XMLText(REQUEST);
    IDispatcherService notesDispatch = NotesLocationsPlugin.getDefault().getDispatchService();
    xmlproxy.addChild(GET_PROXY);
    String xmlproxyString = xmlproxy.toString();
    byte[][] responseproxy = new byte[2][];
    notesDispatch.sendMessage(xmlproxyString, responseproxy);

    // A missing proxy reply becomes null, and the UI update below is then skipped.
    final String newResponse = responseproxy[0] == null ? null : new String(responseproxy[0]);

    // setting the proxy preferences
    Runnable setPrefs = new Runnable() {
      public void run() {
        LocationUtil.getInstance().setProxyPreferences(newResponse);
      };
    };

    try {
      // syncExec blocks this job until the UI thread has applied the proxy preferences. Any
      // Throwable is logged and the job carries on.
      if ( newResponse != null )
        Display.getDefault().syncExec(setPrefs);
    } catch (Throwable e) {
      NotesLocationsPlugin.getLogger().log(Level.SEVERE,
          "Exception while setting ProxyPreferences in RetrieveCurrentLocationJob: " + e.getMessage());
    }

    // lastly / only once set the location manager's contribution (if needed)
    NotesLocationsPlugin.contributeLocations();
    
    // Lowered only here on the successful path, just before returning OK.
    NotesLocationsPlugin.UPDATING = false;
    return Status.OK_STATUS;
  }
  

}
