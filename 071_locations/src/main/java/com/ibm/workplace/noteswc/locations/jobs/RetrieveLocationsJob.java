package com.ibm.workplace.noteswc.locations.jobs;

import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;
import com.ibm.workplace.noteswc.locations.Location;
import com.ibm.workplace.noteswc.locations.LocationReader;
import com.ibm.workplace.noteswc.locations.LocationsListener;
import com.ibm.workplace.noteswc.locations.NotesLocationsPlugin;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * When called the class will request the locations list from Notes over IPC and store it
 * for processing.
 * 
 */
public class RetrieveLocationsJob extends Job {
  
  private Logger logger;

  /**
   * Constructor
   * 
   * @param name the job name
   */
  public RetrieveLocationsJob(String name) {
    super(name);
    this.logger = NotesLocationsPlugin.getLogger();
    setRule(LocationsListener.LOCATION_JOB_RULE);
  }
  
  /**
  * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor) 
  */
  @Override
  protected IStatus run(IProgressMonitor monitor) {
    // Locking the plugin instance serializes this retrieval with any other code that synchronizes
    // on the plugin, in addition to the job rule.
    synchronized (NotesLocationsPlugin.getDefault()) {
      NotesLocationsPlugin.getLogger().log(Level.INFO, "RetrieveLocationsJob is running.");
      NotesLocationsPlugin.UPDATING = true;
      
      List<Location> alllocs = null;

      //----------------xml request/response
      XMLText xml = new XMLText("request");
      xml.addChild("getalllocs");
      String xmlString = xml.toString();
      byte[][] response = new byte[2][];
  
      IDispatcherService notesDispatch = NotesLocationsPlugin.getDefault().getDispatchService();
      notesDispatch.sendMessage(xmlString, response);
  
      // no response returned from native
      if ( response[0] == null ) {
          if ( NotesLocationsPlugin.getLogger().isLoggable(Level.FINEST) ) {
              NotesLocationsPlugin.getLogger().log(Level.FINEST,
                  "No response was returned from Notes for alllocs request");
          }
          return Status.CANCEL_STATUS;
      }
  
      String responseString = new String(response[0]);
  
      // check errors & parse
      ByteArrayInputStream in = new ByteArrayInputStream(response[0]);
      
      int code = NotesLocationsPlugin.getDefault().getErrorCode(responseString);
      // Only 0 and -1 are accepted. Any other code ends the job with an ERROR status carrying the
      // message from the response.
      if ( code != 0 && code != -1 ) {
        final String statusMessage = NotesLocationsPlugin.getDefault().getStatusMessage(responseString);      
        // if an inappropriate errorcode is returned return with error status
        return new Status(IStatus.ERROR, "com.ibm.notes.client.locations", IStatus.OK,
            "Error retrieving available locations: " + statusMessage, null);
      }
  
      // parse XML
      {
          // A parse failure is logged and leaves alllocs null, which is handled below.
          try {
            LocationReader reader = new LocationReader(in);
            reader.Parse();
            alllocs = reader.getLocations();
          } catch (ParserException e) {
            NotesLocationsPlugin.getLogger().log(Level.SEVERE, "error parsing XML: " + new String(response[0]));
          }
      }
  
      //if locations are null then some exception occurred and we return an error status
      if ( alllocs == null ) {
        NotesLocationsPlugin.getLogger().log(Level.SEVERE, "error parsing XML: " + responseString);
        return new Status(IStatus.ERROR, "com.ibm.notes.client.locations", IStatus.OK,
            "Error retrieving available locations: error parsing XML", null);
      } //if no entries in the location name list, just log a warning
      else if ( alllocs.size() == 0 ) {
        if ( this.logger.isLoggable(Level.SEVERE) )
          this.logger.log(Level.WARNING, this.getClass().getName() + ": " + "The locations name list has a size of 0.");
        return new Status(IStatus.WARNING, "com.ibm.notes.client.locations", IStatus.WARNING,
            "The locations name list has a size of 0.", null);
      }
      //else, place list in plugin for further processing
      else {
        // The parsed list replaces the plugin's list as a whole.
        NotesLocationsPlugin.setLocations(alllocs);              
      }
      
      // This must run after setLocations so that it marks entries of the new list.
      setCurrentLocation();
      
      // lastly / only once set the location manager's contribution (if needed)
      NotesLocationsPlugin.contributeLocations();  
      NotesLocationsPlugin.UPDATING = false;
  
      NotesLocationsPlugin.getLogger().log(Level.INFO, "RetrieveLocationsJob is done.");
      
      return Status.OK_STATUS;
    }
  }
  
  /**
   * Every location whose id equals the last switch id is marked current, and the others are left
   * as they are. When no switch has been recorded, nothing matches because equals(null) is false.
   */
  private void setCurrentLocation() {
    String currentId = NotesLocationsPlugin.getLastSwitchId();
    List<Location> locations = NotesLocationsPlugin.getLocations();
    for ( Location location : locations ) {
      if ( location.getId().equals(currentId) ) {
        location.setCurrent(true);
      }
    }
  }
}
