/*
 * Switches Notes to the location picked from the location menu. run strips the command prefix to
 * get a location id and finds the matching Location in the plugin's list. Only when that id
 * differs from the plugin's last switch id does it send a switchtoloc request and then a getproxy
 * request over the Notes dispatcher. The first reply updates the location's time zone and DST
 * flag. The second reply is applied as proxy preferences on the display thread. If the location is
 * already the last one switched to, run returns true without sending anything.
 */
package com.ibm.workplace.noteswc.locations.actions;

import com.ibm.rcp.locationmanager.LocationMenuAction;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;
import com.ibm.workplace.noteswc.locations.Location;
import com.ibm.workplace.noteswc.locations.LocationReader;
import com.ibm.workplace.noteswc.locations.LocationUtil;
import com.ibm.workplace.noteswc.locations.NotesLocationsPlugin;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Display;

/**
 * 
 * Switches the actual location when the action is selected from the location manager drop down
 */
public class LocationSwitchDelegate implements LocationMenuAction {

  /**
   * Set again from the plugin on each run rather than once in the constructor.
   */
  private IDispatcherService notesDispatch = null;

  public LocationSwitchDelegate() {
  }

  @Override
  public boolean run(String commandId) {

    // For example, command id "com.ibm.workplace.noteswc.locations.42" yields location id "42".
    String locId = commandId.replaceFirst("com.ibm.workplace.noteswc.locations.", "");

    notesDispatch = NotesLocationsPlugin.getDefault().getDispatchService();

    ArrayList<Location> locationList = (ArrayList<Location>) NotesLocationsPlugin.getLocations();

    Location location = null;
    for (int i = 0; i < locationList.size(); i++) {
      location = locationList.get(i);
      if ( location.getId().equals(locId) ) {
        break;
      }
      // Cleared after each miss so that location is non-null after the loop only when break was
      // reached on a matching id.
      location = null;
    }

    if ( location == null ) {
      // An unknown id returns false and sends nothing to Notes.
      return false;
    }

    final String locationName = location.getName();
    final String locationId = location.getId();

    if ( !NotesLocationsPlugin.getLastSwitchId().equals(locationId) ) {
      
    	//----------------switch location XML request/response
      XMLText xml = new XMLText("request");
      xml.addChild("switchtoloc").addAttr("name", locationName);
      String xmlString = xml.toString();
      // sendMessage fills these two slots, and only slot 0 is read here.
      byte[][] response = new byte[2][];
      notesDispatch.sendMessage(xmlString, response);

      //get error code:
      byte[] bytes = response[0];
      String responseString = new String(bytes);
      int code = NotesLocationsPlugin.getDefault().getErrorCode(responseString);
      // Both 0 and -1 count as success. Any other code returns before parsing, before the proxy
      // request and before the last switch id is stored, so choosing the same location again will
      // retry the switch.
      if ( code != 0 && code != -1 ) {
        return false;
      }

      // The same reply bytes checked for the error code are parsed for the new location's time
      // zone data.
      ByteArrayInputStream in = new ByteArrayInputStream(bytes);
      try {
        LocationReader locReader = new LocationReader(in);
        locReader.Parse();

        location.setNotesTimeZone(locReader.getCurrentLocationTimeZone());
        location.setObserveDST(locReader.isCurrentLocationObserveDST());

        // This must come after the Notes time zone and DST flag are set on the location, so
        // getTimeZone reflects the location just switched to.
        LocationUtil.getInstance().updateTimeZone(location.getTimeZone());

      } catch (ParserException e) {
        // A parse failure is only logged. The proxy request still goes out and the last switch id
        // is still recorded.
        NotesLocationsPlugin.getLogger().log(Level.SEVERE, "error parsing XML: " + new String(bytes));
      }
      
     
    	//----------------proxy XML request/response
      XMLText xmlproxy = new XMLText("request");
      xmlproxy.addChild("getproxy");
      String xmlproxyString = xmlproxy.toString();

      byte[][] responseproxy = new byte[2][];
      notesDispatch.sendMessage(xmlproxyString, responseproxy);

      final String newResponse = new String(responseproxy[0]);
      
      // setting the proxy preferences
      Runnable setPrefs = new Runnable() {
        @Override
        public void run() {
          LocationUtil.getInstance().setProxyPreferences(newResponse);
        };
      };

      try {
        // syncExec blocks this thread until the UI thread has applied the proxy preferences. Any
        // Throwable is logged, so the switch id below is still updated.
        Display.getDefault().syncExec(setPrefs);
      } catch (Throwable e) {
        NotesLocationsPlugin.getLogger().log(Level.SEVERE,
            "Exception while setting ProxyPreferences : " + e.getMessage());
      }

      // Recorded only after both requests, so later selections of this location skip the IPC round
      // trip.
      NotesLocationsPlugin.setLastSwitchId(locationId);

      return true;
    }

    return true;
  
  }
}
