package com.ibm.workplace.internal.notes.security;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser notes listener, putting all the commands in a list
 */
public class NotesAuthenticationEventReader extends SAXReader {
    
    /**
     * The same name serves as both the element name and the attribute that holds the event code.
     */
    private static String strEvent = "event";  
    private static String strLoc   = "location";
    
    /**
     * Holds Integer codes in document order. Duplicates are kept, and it stays empty when no event
     * attribute is seen.
     */
    private Vector events = new Vector();
    private String location;
    
    /**
     * Constructor from parent
     * 
     * @param inp
     * 
     * @throws ParserException
     */
    public NotesAuthenticationEventReader(InputStream inp)
            throws ParserException {
        super(inp);
    }

    /**
     * Returns the list of events
     * 
     * @return the vector of events
     */
    public Object getResultObject() {
        return events;
    }
        
    /**
     * Returns the location of this login.
     * @return
     */
    public String getLocation()
    {
        return location;
    }

    /**
     * Method extract events information - event and location name
     * 
     * Return nothing on sucess so we have to check if the events are created
     * or not.
     * 
     * @param namespaceURI  The URI of the element.
     * @param localName     The local name of element.
     * @param qName         The joint URI and local name 
     *                      for the element if a URI exists.  
     *                      This is a convenience method.
     * @param attrs         The attributes for the element.
     */
    public void startElement (String namespaceURI,
            String localName,
            String qName,
            Attributes attrs)
    throws SAXException {
        String eName = null;
      
        if (qName.length() > 0) {
            eName = qName;
        } else {
            eName = localName; 
        }
     
        if (eName.equals(strEvent)) {
            // Extract attributes
            int attrLeng = attrs.getLength();
            for (int idx = 0; idx < attrLeng; ++idx) {
                String attrName = attrs.getQName(idx);
                
                if (attrName.equals(strEvent)) {
                    // A non-integer event attribute throws NumberFormatException out of
                    // startElement.
                    Integer event = new Integer(attrs.getValue(idx));
                    events.add(event);
                } else if (attrName.equals(strLoc)) {
                    // Overwritten by each event carrying a location, so the last one wins. It
                    // stays null if none is given.
                    this.location = attrs.getValue(idx);
                }
            }
        } 
    }
}
