/*
 * Maps a room between its XML element form and the RoomBean model. The no-argument constructor
 * registers an Id attribute and the child elements, and the bean constructor fills them from a
 * RoomBean. getRoomBean copies every field back into a bean, while updateRoomBean copies only the
 * non-null ones, so a partial request leaves the other bean values alone. Room type is localized
 * display text in the element but a resource key in the bean: getResourceString converts one way
 * and string matching converts back. The validate methods check required fields and set the
 * defaults that getRoomBean needs.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.RoomBean;

import java.util.List;
import java.util.Locale;

public class RoomElement extends BaseElement {
    private static final long serialVersionUID = 1;
    public static final String ELEMENT_ROOM = "Room"; //$NON-NLS-1$
	
    private static final String ROOM_ID = "Id"; //$NON-NLS-1$
    private static final String ROOM_NAME = "Name"; //$NON-NLS-1$
    private static final String ROOM_LOCATIONID = "LocationId"; //$NON-NLS-1$
    private static final String ROOM_TYPE = "Type"; //$NON-NLS-1$
    private static final String ROOM_CAPACITY = "Capacity"; //$NON-NLS-1$
    private static final String ROOM_COMPUTERS = "Computers"; //$NON-NLS-1$
    private static final String ROOM_PHONE1 = "PhoneNumber1"; //$NON-NLS-1$
    private static final String ROOM_PHONE2 = "PhoneNumber2"; //$NON-NLS-1$
    private static final String ROOM_EQUIPMENT = "Equipment"; //$NON-NLS-1$
    private static final String ROOM_EQUIPMENTS = "Equipments"; //$NON-NLS-1$
    private static final String ROOM_COMMENTS = "Comments"; //$NON-NLS-1$
    private static final String ROOM_CONTACTNAME = "ContactName"; //$NON-NLS-1$
    private static final String ROOM_CONTACTEMAIL = "ContactEmail"; //$NON-NLS-1$
    private static final String ROOM_CONTACTPHONE = "ContactPhone"; //$NON-NLS-1$
    private static final String ROOM_CONTACTCOMMENTS = "ContactComments"; //$NON-NLS-1$

    /**
     * Localized display names for the four room types, in the same order as roomTypeIds. The first
     * constructor call fills it, and every instance then uses it as the allowed domain for Type.
     */
    private static String[] roomTypes = null;
    /**
     * Resource keys that RoomBean stores as its room type; index i here matches roomTypes[i].
     */
    private static final String[] roomTypeIds = { 
        "resources.roomType.classroom",
        "resources.roomType.conferenceRoom",
        "resources.roomType.auditorium",
        "resources.roomType.lab"
        };

    public RoomElement() {
        // Set the element name
        changeLocalName(ELEMENT_ROOM);

        // Add the room's attributes and elements
        addAttribute(  ROOM_ID, String.class);
        // These are child elements, while Id above is an attribute of Room. Every value is a
        // String, including capacity and computers, which are parsed only when a bean is built.
        addElement(    ROOM_NAME,         String.class);
        addElement(    ROOM_LOCATIONID,   String.class);
        addElement(    ROOM_TYPE,         String.class);
        addElement(    ROOM_CAPACITY,     String.class);
        addElement(    ROOM_COMPUTERS,    String.class);
        addElement(    ROOM_PHONE1,       String.class);
        addElement(    ROOM_PHONE2,       String.class);
        // The equipment list is a nested element; see the Equipments class below.
        addElement(    ROOM_EQUIPMENTS,   Equipments.class);
        addElement(    ROOM_COMMENTS,     String.class);
        addElement(    ROOM_CONTACTNAME,  String.class);
        addElement(    ROOM_CONTACTEMAIL, String.class);
        addElement(    ROOM_CONTACTPHONE, String.class);
        addElement(    ROOM_CONTACTCOMMENTS, String.class);

        // initialize copies of localized strings
        if (roomTypes == null) {
            roomTypes = new String[roomTypeIds.length];
            for (int i=0; i<roomTypeIds.length; i++) {
            	roomTypes[i] = getResourceString(roomTypeIds[i]);            	
            }
        }
    }
    
    /**
     * Name and location are checked with checkField, and type is checked against the localized
     * names in roomTypes. Defaults are then set for type (the classroom display name) and for
     * capacity and computers ("0"), which getRoomBean parses.
     */
    public void validateForCreate()
        throws XmlElement.IllegalXmlArgumentException
    {
        // validate the required argument for create
        checkField(0, ROOM_NAME);
        checkField(0,  ROOM_LOCATIONID);
        checkDomain(ROOM_TYPE, roomTypes);
        
        // This default is set after checkDomain and comes from the same key as roomTypes[0].
        setDefault(ROOM_TYPE, getResourceString("resources.roomType.classroom")); //$NON-NLS-1$
        setDefault(ROOM_CAPACITY, "0"); //$NON-NLS-1$
        setDefault(ROOM_COMPUTERS, "0"); //$NON-NLS-1$
    }

    /**
     * Checks an update against the stored room. Id and name are checked, with a different first
     * argument for name than on create. A Location element may appear, but it must equal the
     * stored location oid.
     */
    public void validateForUpdate(RoomBean room) 
        throws XmlElement.IllegalXmlArgumentException {

        checkField(0,  ROOM_ID);
        checkField(1,  ROOM_NAME);
        checkDomain(ROOM_TYPE, roomTypes);

        // The location Id cannot be changed
        if( isElementPresent( ROOM_LOCATIONID )) {
            // Example: with a stored oid of L1, a request with L1 passes and a request with L2
            // throws IllegalXmlArgumentException.
            if( !(getLocationId()).equals( room.getLocationOid() )) {
                throw new XmlElement.IllegalXmlArgumentException( "The location Id cannot be changed" ); //$NON-NLS-1$
            }
        }

    }
   
    // Constructor taking a RoomBean
    public RoomElement(RoomBean room, boolean compatibility) {
        // this() must run first: it registers every field and fills roomTypes before any setter
        // writes a value.
        this();

        // workaround : add support for the <Equipment> field
        if (compatibility) {
            // In compatibility mode an extra repeatable Equipment element is registered directly
            // under Room. It receives a flat copy of the same list.
            addElement(ROOM_EQUIPMENT, String.class, -1);
        }
        
        // id, name
        setId(room.getOid());
        setName(room.getName());
        // location id, type, capacity
        setLocationId(room.getLocationOid());
        // The bean holds a resource key, and getResourceString turns it into the display text that
        // checkDomain and getRoomBean compare against, e.g. resources.roomType.lab becomes the
        // localized lab name.
        setType(getResourceString(room.getRoomtype()));
        // Capacity here and numPcs below must be non-null in the bean, because toString is called
        // on them.
        setCapacity(room.getCapacity().toString());
        // computers, phone 1, phone 2
        setComputers(room.getNumPcs().toString()); 
        setPhoneNumber1(room.getPhoneNum1());
        setPhoneNumber2(room.getPhoneNum2());
        // comments, contact name, contact email
        setComments(room.getRoomcomment());
        setContactName(room.getContactName());
        setContactEmail(room.getContactEmail());
        // contact.phone, contact.comments, equipment
        setContactPhone(room.getContactPhone());
        setContactComments(room.getContactComment());
        String[] equipment = room.getEquipmentArray();
        // With no equipment the Equipments child is never created, so isEquipmentNull stays true
        // and getEquipment returns an empty array.
        if (equipment.length > 0) {
            setEquipment(equipment);
            
            // workaround : add support for the <Equipment> field
            if (compatibility) {
                // Writes the same list into the flat Equipment elements.
                setOldStyleEquipment(equipment);
            }
        }
    }

    /**
     * Builds a fresh RoomBean; the Id attribute is not copied into the bean's oid.
     */
    public RoomBean getRoomBean(java.util.Locale locale) {
    	return getRoomBean(new RoomBean(), locale); 
    }

    /**
     * Overwrites the bean's fields even with null values, except equipment. Type, capacity and
     * computers must be non-null: type is compared with equals, and the counts go through new
     * Integer, which throws NumberFormatException for null or non-numeric text ("12" gives 12,
     * "twelve" throws). Type text that matches none of the lab, conference room or auditorium
     * names becomes the classroom key.
     */
    public RoomBean getRoomBean(RoomBean room, java.util.Locale locale) {
        // name
        room.setName(getName(), locale);
        // location id
        room.setLocationOid(getLocationId());        
        // type - See if the string matches a known room type
        if (getType().equals(getResourceString("resources.roomType.lab"))) 
        	room.setRoomtype("resources.roomType.lab");        		
        else if (getType().equals(getResourceString("resources.roomType.conferenceRoom"))) 
            room.setRoomtype("resources.roomType.conferenceRoom");           
         else if (getType().equals(getResourceString("resources.roomType.auditorium"))) 
               room.setRoomtype("resources.roomType.auditorium");   
        else  room.setRoomtype("resources.roomType.classroom");         
        // capacity, computers, phone 1, phone 2
        room.setCapacity(new Integer(getCapacity()));
        room.setNumPcs(new Integer(getComputers()));
        room.setPhoneNum1(getPhoneNumber1());
        room.setPhoneNum2(getPhoneNumber2());
        // comments, contact name, contact email,
        room.setRoomcomment(getComments());
        room.setContactEmail(getContactEmail());
        room.setContactName(getContactName());
        // contact.phone, contact.comments, equipment
        room.setContactPhone(getContactPhone());
        room.setContactComment(getContactComments());
        // Equipment is replaced only when at least one item exists, so an absent or empty
        // Equipments child keeps the bean's current list.
        if (getEquipmentCount() > 0) {
            room.setEquipmentArray(getEquipment());
        }

        return room;
    }


    /**
     * Copies each field only when it is non-null, so elements absent from the request keep the
     * bean's values. If capacity is "abc", new Integer throws after name, location and type have
     * already been changed, leaving the bean partly updated.
     */
    public void updateRoomBean(RoomBean room, java.util.Locale locale) {
        // name
        if( getName() != null ) {
            room.setName(getName(), locale);
        }

        if( getLocationId() != null ) {//If the location id is specified, change it to that value
            room.setLocationOid(getLocationId());        
        }
        // type - See if the string matches a known room type
        if( getType() != null ) {
            // Same mapping as getRoomBean: unmatched text, including the classroom name itself,
            // becomes the classroom key.
            if (getType().equals(getResourceString("resources.roomType.lab"))) 
                room.setRoomtype("resources.roomType.lab");        		
            else if (getType().equals(getResourceString("resources.roomType.conferenceRoom"))) 
                room.setRoomtype("resources.roomType.conferenceRoom");           
            else if (getType().equals(getResourceString("resources.roomType.auditorium"))) 
                room.setRoomtype("resources.roomType.auditorium");   
            else  room.setRoomtype("resources.roomType.classroom");         
        }
        // capacity, computers, phone 1, phone 2
        if( getCapacity() != null ) {
            room.setCapacity(new Integer(getCapacity()));
        }
        if( getComputers() != null ) { 
            room.setNumPcs(new Integer(getComputers()));
        }
        if( getPhoneNumber1() != null ) {
            room.setPhoneNum1(getPhoneNumber1());
        }
        if( getPhoneNumber2() != null ) {
            room.setPhoneNum2(getPhoneNumber2());
        }
        // comments, contact name, contact email,
        if( getComments() != null ) {
            room.setRoomcomment(getComments());
        }
        if( getContactEmail() != null ) {
            room.setContactEmail(getContactEmail());
        }
        if( getContactName() != null ) {
            room.setContactName(getContactName());
        }
        // contact.phone, contact.comments, equipment
        if( getContactPhone() != null ) {
            room.setContactPhone(getContactPhone());
        }
        if( getContactComments() != null ) {
            room.setContactComment(getContactComments());
        }
        // Tests whether the Equipments child is present rather than counting items. A present
        // child replaces the bean's list with whatever getEquipment returns, even when that has no
        // items.
        if( ! isEquipmentNull()) {
            room.setEquipmentArray(getEquipment());
        }
    }
    
    // Property accessor methods

    public String getId() {
        // Id is read from the attribute; every other getter below reads occurrence 0 of its child
        // element.
        return (String) basicGet(ROOM_ID, 0);
    }

    public void setId(String id) {
        basicSet(ROOM_ID, 0, id);
    }   
    
    public String getName() {
        return (String) basicGet(ROOM_NAME, 0);
    }

    public void setName(String name) {
        basicSet(ROOM_NAME, 0, name);
    }
    
    public String getLocationId() {
        return (String) basicGet(ROOM_LOCATIONID, 0);
    }

    public void setLocationId(String locationId) {
        basicSet(ROOM_LOCATIONID, 0, locationId);
    }

    public String getType() {
        return (String) basicGet(ROOM_TYPE, 0);
    }

    public void setType(String type) {
        basicSet(ROOM_TYPE, 0, type);
    }
    
    public String getCapacity() {
        return (String) basicGet(ROOM_CAPACITY, 0);
    }

    public void setCapacity(String capacity) {
        basicSet(ROOM_CAPACITY, 0, capacity);
    }
    
    public String getComputers() {
        return (String) basicGet(ROOM_COMPUTERS, 0);
    }

    public void setComputers(String computers) {
        basicSet(ROOM_COMPUTERS, 0, computers);
    }
    
    public String getPhoneNumber1() {
        return (String) basicGet(ROOM_PHONE1, 0);
    }

    public void setPhoneNumber1(String phoneNumber1) {
        basicSet(ROOM_PHONE1, 0, phoneNumber1);
    }
    
    public String getPhoneNumber2() {
        return (String) basicGet(ROOM_PHONE2, 0);
    }

    public void setPhoneNumber2(String phoneNumber2) {
        basicSet(ROOM_PHONE2, 0, phoneNumber2);
    }
    
    public String getComments() {
        return (String) basicGet(ROOM_COMMENTS, 0);
    }

    public void setComments(String comments) {
        basicSet(ROOM_COMMENTS, 0, comments);
    }
    
    public String getContactName() {
        return (String) basicGet(ROOM_CONTACTNAME, 0);
    }

    public void setContactName(String contactName) {
        basicSet(ROOM_CONTACTNAME, 0, contactName);
    }
    
    public String getContactEmail() {
        return (String) basicGet(ROOM_CONTACTEMAIL, 0);
    }

    public void setContactEmail(String contactEmail) {
        basicSet(ROOM_CONTACTEMAIL, 0, contactEmail);
    }
    
    public String getContactPhone() {
        return (String) basicGet(ROOM_CONTACTPHONE, 0);
    }

    public void setContactPhone(String contactPhone) {
        basicSet(ROOM_CONTACTPHONE, 0, contactPhone);
    }

    public String getContactComments() {
        return (String) basicGet(ROOM_CONTACTCOMMENTS, 0);
    }

    public void setContactComments(String contactComments) {
        basicSet(ROOM_CONTACTCOMMENTS, 0, contactComments);
    }
    
    /**
     * Returns a new empty array, not null, when no Equipments child exists.
     */
    public String[] getEquipment() {
    	Equipments obj = (Equipments) basicGet(ROOM_EQUIPMENTS, 0);
        if (obj == null) {
        	return new String[0];
        }
    	else {
    		List result = obj.getEquipments();
    		return (String[]) basicToArray(result, new String[result.size()]);
    	}
    }
    
    /**
     * Creates and attaches the Equipments child on first use, then replaces its whole list. An
     * empty array ends up stored as null by setEquipments.
     */
    public void setEquipment(String[] equipment) {
    	Equipments obj = (Equipments) basicGet(ROOM_EQUIPMENTS, 0);
    	if (obj == null) {
    		obj = new Equipments();
    		basicSet(ROOM_EQUIPMENTS, 0, obj);
    	}
    	obj.setEquipments(basicToList(equipment));
    }
    
    /**
     * Builds the array to count it, so the result is 0 both when Equipments is absent and when it
     * holds no items.
     */
    public int getEquipmentCount() {
    	return getEquipment().length;
    }

    /**
     * True only when no Equipments child exists. Unlike getEquipmentCount, it tells an absent
     * child from one that is present but empty.
     */
    public boolean isEquipmentNull() {    	
    	return basicGet(ROOM_EQUIPMENTS, 0) == null;
    }

    // <Equipments> extension
    public static class Equipments extends BaseElement {
        private static final long serialVersionUID = 1;
        public static final String ELEMENT_EQUIPMENTS = "Equipments"; //$NON-NLS-1$
        
        private static final String EQUIPMENTS_EQUIPMENT = "Equipment"; //$NON-NLS-1$
        
        /**
         * Registers Equipment as the one repeatable child; its values are the plain equipment
         * strings.
         */
        public Equipments() {
        	changeLocalName(ELEMENT_EQUIPMENTS);
        	// Equipment may occur any number of times
            addElement(EQUIPMENTS_EQUIPMENT, String.class, -1);
        }
        
        public List getEquipments() {
            return basicGet(EQUIPMENTS_EQUIPMENT);
        }

        public void setEquipments(List equipments) {
        	// An empty list is stored as null, and a null list passes through unchanged. Example:
        	// [] is stored as null, and [Projector] is stored as given.
        	if ((equipments != null) && (equipments.size() == 0)) {
        		equipments = null;
        	}
            basicSet(EQUIPMENTS_EQUIPMENT, equipments);
        }
        
    }

    // Sets the old-style <Equipment> field
    private void setOldStyleEquipment( String[] equipment ) {
        // Replaces every flat Equipment element, which only the compatibility constructor
        // registers.
        basicSet( ROOM_EQUIPMENT, basicToList(equipment) );
    }    

}
