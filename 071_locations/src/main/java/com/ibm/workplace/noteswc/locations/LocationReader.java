/*
 * Parses location XML by SAX. Each location element's name and type attributes build a Location,
 * which is collected when the element closes, while the response element's attributes fill the
 * current-location fields. Callers run the parse and then read the results through the getters,
 * since getResultObject returns null.
 */
package com.ibm.workplace.noteswc.locations;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class reads the location details from the location XML file
 *
 */
public class LocationReader extends SAXReader {

    /**
     * Indexed by the numeric type attribute: types 0 and 4 count as online, and 1 to 3 as offline.
     */
    private static final boolean[] TYPE_MAPPING = {true,false,false,false,true};

    private final static String LOCATION = "location";

    private final static String NAME = "name";

    private final static String TYPE = "type";
    
    private final static String RESPONSE = "response";
    
    private final static String CURRENT_LOCATION = "currentlocation";

    private final static String CURRENT_LOCATION_ONLINE = "currentlocationonline";

    private final static String TIMEZONE = "timezone";

    private final static String DST = "dst";

    /**
     * The response values stay at these defaults when an attribute is absent, so DST counts as
     * observed unless the reply says otherwise.
     */
    private String curLoc = null;
    
    private boolean curLocOnline = false;
    
    private String curLocTimeZone = null;
    
    private boolean curLocDST = true;

    /**
     * Filled in the order the location elements close.
     */
    private List<Location> locations = new ArrayList<Location>();

    private Location location;

    /**
     * Constructor
     * @param inStream
     * @throws ParserException
     */
    public LocationReader(InputStream inStream) throws ParserException {
        super(inStream);
    }

    /**
     * @see com.ibm.workplace.notes.ipc.xml.parser.SAXReader#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String namespaceURI, 
            String localName, String qName, 
            Attributes atts ) throws SAXException {

        String tName = qName; // suck out element type

        // An empty qName means namespaces were not used, so the local name identifies the element.
        if (qName.length() <= 0) { // is it valid String
           tName = localName; // namespace was not used, use local name
        }

        if (tName.equalsIgnoreCase(LOCATION)) {
            // A fresh Location is made for each element, and setCurrent(false) is explicit because
            // this reader never marks a location current.
            location = new Location();
            location.setCurrent(false);
            for (int i = 0; i < atts.getLength(); i++) {
                String attName = atts.getQName(i);
                if (attName.equalsIgnoreCase(NAME)){
                    String name = atts.getValue(i);
                    location.setName(name);
                    // The id is the name's hashCode as decimal text, so equal names get equal ids;
                    // for example "A" gives "65".
                    location.setId(new Integer(name.hashCode()).toString());
                } else if (attName.equalsIgnoreCase(TYPE)){
                    try{
                        // Types outside the mapping, such as 7 or -1, become offline through
                        // getOfflineType.
                        boolean isOnline = getOfflineType(Integer.parseInt(atts.getValue(i)));
                        location.setOnline(isOnline);
                    } catch(NumberFormatException nfe)
                    {
                        // A non-numeric type is logged and treated as online; if the type
                        // attribute comes before name, the logged name is null.
                        NotesLocationsPlugin.getLogger().log(Level.WARNING, "Error reading Location: " + location.getName() + " Defaulting to Local Area Network for Location Type, Error: " + nfe.getMessage());
                        location.setOnline(true);
                    }
                }
            }
        }
        
        else if (tName.equalsIgnoreCase(RESPONSE)) {
            for (int i = 0; i < atts.getLength(); i++) {
                String attName = atts.getQName(i);
                if (attName.equalsIgnoreCase(CURRENT_LOCATION)){
                	curLoc = atts.getValue(i);
                } else if (attName.equalsIgnoreCase(CURRENT_LOCATION_ONLINE)){
                   // Boolean.valueOf yields true only for "true" in any letter case, and any other
                   // text, such as "yes", gives false.
                   curLocOnline = Boolean.valueOf(atts.getValue(i));
                } else if (attName.equalsIgnoreCase(TIMEZONE)){
                    curLocTimeZone = atts.getValue(i);
                } else if (attName.equalsIgnoreCase(DST)){
                    curLocDST = Boolean.valueOf(atts.getValue(i));
                }
            }     
        }
    }

    /**
     * @see com.ibm.workplace.notes.ipc.xml.parser.SAXReader#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(String namespaceURI, 
            String localName, 
            String qName) throws SAXException {
        String ename = qName; // suck out element type

        if (qName.length() <= 0) { // is it valid String
           ename = localName; // namespace was not used, use local name
        }

        // The null check skips a closing location tag that has no start; clearing the field
        // afterwards gives each element its own object.
        if (ename.equalsIgnoreCase(LOCATION)) {
            if (location != null){
                locations.add(location);
            }
            location = null;
        }

    }

    /**
     * @return Locations read from the XML file
     */
    public List<Location> getLocations() {
        return locations;
    }
    
    public String getCurrentLocation() {
        return curLoc;       
    }
    
    public boolean isCurrentLocationOnline() {
        return curLocOnline;       
    }
    
    public String getCurrentLocationTimeZone() {
        return curLocTimeZone;       
    }

    public boolean isCurrentLocationObserveDST() {
        return curLocDST;       
    }

	@Override
	public Object getResultObject() {
		return null;
	}

	/*
	 * Map the location type to its online flag
	 */
	
	private boolean getOfflineType(int type){
		
		 // Anything outside 0 to 4 returns false without indexing the array.
		 if (type < 0 || type > TYPE_MAPPING.length - 1){
			 // not a valid type so we will make it offline
			 return false;
		 }
		 else
		   return TYPE_MAPPING[type];		
	}
    
}
