/*
 * Gathers everything a single scheduled booking needs: the booking bean, its booking requirement,
 * a repeating calendar element, room, location, instructor list and equipment request. Most
 * accessors delegate to one of these beans. Booking fields go to BookingBean. Timing and title
 * fields go to the calendar element and raise a local calendarDirty flag. Requirement methods go
 * to the requirement bean. Room details are read from the room bean. setTitle and setDescription
 * also copy their value into the booking, so the two beans stay in step. validate collects
 * required-field errors keyed by per-field label ids that share one lazily generated base id. The
 * default constructor leaves the requirement, room and location null, so methods that read them
 * need those set first.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Satisfies Requirement by forwarding display order and requirement type to the wrapped
 * BookingRequirementBean.
 */
public class BookingHelper extends SchedulableHelper implements Requirement, Serializable{
    
    private static final long serialVersionUID = -3930986847499719382L;
    
	/**
	 * Values meant for setWarningType; the helper itself only stores whichever string it is given.
	 */
	public static final String WARNING_UNAVAILABLE_ROOM = "ROOMUNAVAILABLEWARNING";
	public static final String WARNING_MAX_ENROLLMENT = "MAXENROLLMENTWARNING";
	public static final String WARNING_UNAVAILABLE_INSTRUCTOR = "INSTRUCTORUNAVAILABLEWARNING";
	
    // The classes implementing the Requirement interface have a method for getting the requirement
    private BookingRequirementBean mBookingRequirement = null;
    
    private BookingBean mBooking = null;
    
    private RoomBean mRoom = null;
    
    private LocationBean mLocation = null;
    
    private List mInstructors = null;
    
    private boolean mHasRoomConflict = false;
    
    private boolean mHasInstructorConflict = false;
    
    private RepeatingCalElementBean mRepeatingCalElement = null;
    
    private EquipmentRequestBean mEquipmentRequest = null;
    
    private String mMetaDataTextTitle = null;
    
    /**
     * Stored for callers only; validate checks against the requirement bean's instructor count
     * instead.
     */
    private int mInitialReqInstructorCount;
    
    private String mWarningType = null;
     
    private boolean mRoomCanBeAdded = false;
    private boolean mRoomCanBeRemoved = false;
    
    /**
     * Raised by the calendar setters and instructorsDirty by setInstructors; neither is ever reset
     * in this class, including by resetState.
     */
    private boolean calendarDirty = false;
    private boolean instructorsDirty = false;
    
    private RoomBean mDeletedRoom = null;
    
    /**
     * Passed through its getter and setter only; nothing else in the class reads it.
     */
    private boolean mInitUsingBookingReqs = true;
    
    private boolean mRequiresRoom = false;
    
    /** Oids of rooms that have been replaced through setRoom. */
    private List mReplacedRoomOids = new ArrayList();
    
    /* ************
     * Attributes
     * ************/
    
   
    public static final String ROOM_OID         = "ROOM_OID"; 
    /**
     * These names form the suffix of per-field validation label ids; validate uses TITLE,
     * START_DATE, START_TIME, ROOM_OID and INSTRUCTORS.
     */
    public static final String START_DATE       = "START_DATE";    
    public static final String START_TIME       = "START_TIME";  
    public static final String END_TIME         = "END_TIME";
    public static final String BLOCKTYPE        = "BLOCKTYPE";
    public static final String TITLE            = "TITLE"; 
    public static final String INSTRUCTORS      = "INSTRUCTORS";
    public static final String DURATION         = "DURATION";
    
  
    
    // **** Constructors **** 
    
    
    public BookingHelper() {
        
        // Only the booking, calendar element and instructor list are created; the requirement is
        // left null, so requirement-backed methods fail until setBookingRequirement is called.
        this.mBooking           = new BookingBean();
        this.mRepeatingCalElement     = new RepeatingCalElementBean();
        // Frequency starts at 1 here and in the other constructor, whatever the calendar element
        // held before.
        this.mRepeatingCalElement.setFrequency(1);
        this.mInstructors       = new ArrayList();
        
    }
    
    /**
     * repeatingCalElement must be non-null because its frequency is overwritten at once; the other
     * arguments are stored by reference without checks.
     */
    public BookingHelper(BookingBean booking, RepeatingCalElementBean repeatingCalElement, List instructors, EquipmentRequestBean equipmentRequest)  {
        
        this.mBooking = booking;        
        this.mRepeatingCalElement = repeatingCalElement;
        this.mRepeatingCalElement.setFrequency(1);        
        this.mInstructors = instructors; 
        this.mEquipmentRequest = equipmentRequest;
        
    }
    
    /**
     * Resets each wrapped bean that is present and skips null ones; every element of mInstructors
     * must be an InstructorBean, or the cast throws ClassCastException.
     */
    public void resetState() {
        if(null != mBookingRequirement) {
            mBookingRequirement.resetState();
        }
        if(null != mBooking) {
            mBooking.resetState();
        }
        if(null != mRoom) {
            mRoom.resetState();
        }
        if(null != mLocation) {
            mLocation.resetState();
        }
        if(null != mRepeatingCalElement) {
            mRepeatingCalElement.resetState();
        }
        if(null != mEquipmentRequest) {
            mEquipmentRequest.resetState();
        }
        if(null != mInstructors) {
        	for(Iterator iter = mInstructors.iterator(); iter.hasNext();) {
        		InstructorBean instructor = (InstructorBean) iter.next();
        		instructor.resetState();
        	}
        }
    }
        
    /* ****************** 
     *  Java Methods  
     *  ******************/
    
    public boolean getHasRoomConflict(){
        return this.mHasRoomConflict;
    }
    
    public void setHasRoomConflict(boolean hasRoomConflict){
        this.mHasRoomConflict = hasRoomConflict;
    }
    
    public boolean getHasInstructorConflict(){
        return this.mHasInstructorConflict;
    }
    
    public void setHasInstructorConflict(boolean hasInstructorConflict){
        this.mHasInstructorConflict = hasInstructorConflict;
    }
    
    public boolean getRequiresRoom() {
        return this.mRequiresRoom;
    }
    
    public void setRequiresRoom(boolean requiresRoom) {
        this.mRequiresRoom = requiresRoom;
    }
    
    
    public boolean getInitUsingBookingReq() {
        return this.mInitUsingBookingReqs;
    }
    
    public void setInitUsingBookingReq(boolean initUsingBookingReqs) {
        this.mInitUsingBookingReqs = initUsingBookingReqs;
    }
    
    
    // *** Requirement Interface methods *** 
    
    public int getDispOrder() {
    	// These Requirement methods dereference mBookingRequirement directly, so calling them
    	// before it is set throws NullPointerException.
    	return this.mBookingRequirement.getDispOrder();
    }

    public void setDispOrder(int order) {
    	this.mBookingRequirement.setDispOrder(order);
    }
    
    public int getRequirementType() {
    	return this.mBookingRequirement.getRequirementType();
    }
    
    public String getMetaDataTextTitle() {
        return this.mMetaDataTextTitle;
    }
    
    public void setMetaDataTextTitle(String metaDataTextTitle) {
        this.mMetaDataTextTitle = metaDataTextTitle;
    }
    
    // ***
    
  
    
    // *** From mBookingRequirement *** 
    
    public BookingRequirementBean getBookingRequirement() {
        return this.mBookingRequirement;
    }
    
    public void setBookingRequirement(BookingRequirementBean bookingRequirement) {
        this.mBookingRequirement = bookingRequirement;
    }
    
    // *** 
    
    // *** From mBooking *** 
    
    public BookingBean getBooking() {
        return this.mBooking;
    }
    
    public void setBooking(BookingBean booking) {
        this.mBooking = booking;
    }
  
    // ***
    
    // *** From mRoom *** 
    public RoomBean getRoom() {
        return this.mRoom;
    }
    
    /**
     * room must be non-null, because its oid is read straight after assignment.
     */
    public void setRoom(RoomBean room) {
        
        // Records the outgoing room's oid before replacing it. After setRoom(A) then setRoom(B),
        // the replaced list holds A's oid and the booking's room oid is B's.
        if(this.mRoom != null){
            mReplacedRoomOids.add(this.mRoom.getOid());
        }
    	this.mRoom = room;
    
        // Copies the new oid into the booking so its room dirty bit reflects the change.
        setRoomOid(this.mRoom.getOid());
        
    }
    
    /**
     * Returns the live list, so changes by the caller affect the helper.
     */
    public List getReplacedRoomOids(){
    	return this.mReplacedRoomOids;
    }
    
    // ***
    
    
    // *** From mLocation *** 
    public LocationBean getLocation() {
        return this.mLocation;
    }
    
    public void setLocation(LocationBean location) {
        this.mLocation = location;
    }
      
    // ***
    
    // *** From mInstructors *** 
    
    public List getInstructors() {
        return this.mInstructors;
    }
    
    /**
     * Marks instructors dirty on every call, even when the same list is passed again.
     */
    public void setInstructors(List instructors) {
        this.mInstructors = instructors;
        this.instructorsDirty = true;
    }
    
    public boolean isInstructorsDirty() {
        return this.instructorsDirty;
    }
    
    // ***
    
    
    // *** From mRepeatingCalElementBean ***
    
    public RepeatingCalElementBean getRepeatingCalElement() {
        return this.mRepeatingCalElement;
    }
    
    public void setRepeatingCalElement(RepeatingCalElementBean repeatingCalElement) {
        this.mRepeatingCalElement = repeatingCalElement;
        // Replacing the whole calendar element counts as a calendar change, just like the
        // single-field setters below.
        this.calendarDirty = true;
    }
    
    public boolean isRepeatingCalElementDirty() {
        return this.calendarDirty;
    }
    
    
    public Date generateEndDate() {
        return this.mRepeatingCalElement.generateEndDate();
    }
    
    // *** From equipmentRequest *** 
    
    public EquipmentRequestBean getEquipmentRequest() {
        return this.mEquipmentRequest;
    }
    
    public void setEquipmentRequest(EquipmentRequestBean equipmentRequest) {
        this.mEquipmentRequest = equipmentRequest;
    }
    
    // *** Delegating to mBooking, mBookingRequirement and mRepeatingCalElement *** 
    
    public String getOid() {
        return this.mBooking.getOid();
    }
    
    public void setOid(String oid) {
        this.mBooking.setOid(oid);
    }
    
    
    public String getBookingRequirementOid() {
        return this.mBooking.getBookingRequirementOid();
    }
    
    public void setBookingRequirementOid(String bookingRequirementOid) {
        this.mBooking.setBookingRequirementOid(bookingRequirementOid);
    }
    
    
    public String getOfferingOid() {
        return this.mBooking.getOfferingOid();
    }
    
    public void setOfferingOid(String offeringOid) {
        this.mBooking.setOfferingOid(offeringOid);
    }
    
    
    public String getRoomOid() {
        return this.mBooking.getRoomOid();
    }
    
    public void setRoomOid(String roomOid) {
        this.mBooking.setRoomOid(roomOid);
    }
    
    public String getActivitytype() {
        return this.mBookingRequirement.getActivitytype();
    }
    
    public void setActivitytype(String activitytype) {
        this.mBookingRequirement.setActivitytype(activitytype);
    }
    
    
    public String getBlocktype() {
        return this.mBooking.getBlocktype();
    }
    
    public void setBlocktype(String blocktype) {
        this.mBooking.setBlocktype(blocktype);
    }
    
    
    public String getCalendarDescription() {
        return this.mBooking.getCalendarDescription();
    }
    
    public void setCalendarDescription(String calendarDescription) {
        this.mBooking.setCalendarDescription(calendarDescription);
    }
    
    
    public String getCalendarTitle() {
        return this.mBooking.getCalendarTitle();
    }
    
    public void setCalendarTitle(String calendarTitle) {
        this.mBooking.setCalendarTitle(calendarTitle);
    }
    
    public Date getStartDate() {
        return this.mRepeatingCalElement.getStartDate();
    }
    
    public void setStartDate(Date startDate) {
        this.mRepeatingCalElement.setStartDate(startDate);
        this.calendarDirty = true;
    }
    
    public Date getEndDate() {
        return this.mRepeatingCalElement.getEndDate();
    }
    
    public void setEndDate(Date endDate) {
        this.mRepeatingCalElement.setEndDate(endDate);
        this.calendarDirty = true;
    }
    
    public int getDuration() {
        return this.mRepeatingCalElement.getDuration();
    }
    
    public void setDuration(int duration) {
        this.mRepeatingCalElement.setDuration(duration);
        this.calendarDirty = true;
        
    }
    
    public int getFrequency() {
        return this.mRepeatingCalElement.getFrequency();
    }
    
    public void setFrequency(int frequency) {
        this.mRepeatingCalElement.setFrequency(frequency);
        this.calendarDirty = true;
    }
    
    public Date getStartTime() {
        return this.mRepeatingCalElement.getStartTime();
    }
    
    public void setStartTime(Date startTime) {
        this.mRepeatingCalElement.setStartTime(startTime);
        this.calendarDirty = true;
    }
    
    public Date getEndTime() {
        return this.mRepeatingCalElement.getEndTime();
    }
    
    public void setEndTime(Date endTime) {
        this.mRepeatingCalElement.setEndTime(endTime);
        this.calendarDirty = true;
    }
    
    public String getSchedulableRefOid() {
        return this.mRepeatingCalElement.getSchedulableRefOid();
    }
    
    public void setSchedulableRefOid(String schedulableRefOid) {
        this.mRepeatingCalElement.setSchedulableRefOid(schedulableRefOid);
        this.calendarDirty = true;
    }
    
    public String getSchedulableEventRefOid() {
        return this.mRepeatingCalElement.getSchedulableEventRefOid();
    }
    
    public void setSchedulableEventRefOid(String schedulableEventRefOid) {
        this.mRepeatingCalElement.setSchedulableEventRefOid(schedulableEventRefOid);
        this.calendarDirty = true;
    }
    
    public String getDescription() {
        return this.mRepeatingCalElement.getDescription();
    }
    
    /**
     * Writes the description to both the calendar element and the booking, so the booking's own
     * dirty bit is set when the text differs.
     */
    public void setDescription(String description) {
        this.mRepeatingCalElement.setDescription(description);
        this.calendarDirty = true;
        this.setCalendarDescription(description);
    }
    
    public String getTitle() {
        return this.mRepeatingCalElement.getTitle();
    }
    
    /**
     * The booking copy is truncated by BookingBean when too long, while the calendar element keeps
     * the full title, so the two can differ.
     */
    public void setTitle(String title) {
        this.mRepeatingCalElement.setTitle(title);
        this.calendarDirty = true;
        this.setCalendarTitle(title);
    }
    
    /**
     * The room-derived getters dereference mRoom and need setRoom to have been called first.
     */
    public String getRoomName() {
        return this.mRoom.getName();
    }
    
    public String getRoomtype() {
        return this.mRoom.getRoomtype();
    }
    
    public Integer getCapacity() {
        return this.mRoom.getCapacity();
    }
    
    public Integer getNumPcs() {
        return this.mRoom.getNumPcs();
    }
    
    public String getRoomcomment(){
        return this.mRoom.getRoomcomment();
    }
    
    public void setRoomcomment(String roomcomment){
        // Writes through to the room only on a real change, with the same null-aware comparison
        // BookingBean uses.
        if ( ( (roomcomment == null) && (this.mRoom.getRoomcomment() != null) ) || 
            ( (roomcomment != null) && (!roomcomment.equals(this.mRoom.getRoomcomment())) ) ) {
            
            this.mRoom.setRoomcomment(roomcomment);
        
        } // if the comment has changed
    }
    
    public String getContactName() {
        return this.mRoom.getContactName();
    }
    
    public String getContactEmail() {
        return this.mRoom.getContactEmail();
    }
    
    public String getPhoneNum1() {
        return this.mRoom.getPhoneNum1();
    }
    
    public String getPhoneNum2() {
        return this.mRoom.getPhoneNum2();
    }
    
    public String getContactPhone() {
        return this.mRoom.getContactPhone();
    }

   
    public String getMetadatatreeOid() {
        return this.mBookingRequirement.getMetadatatreeOid();
    }
    
    /**
     * Splits the room's equipment text on '~'. StringTokenizer skips empty tokens, so "a~~b" gives
     * {"a","b"} and an empty string gives an empty array; the equipment text must not be null.
     */
    public String[] getEquipmentArray() {
        String equipmentStr = mRoom.getEquipment();
        StringTokenizer st = new StringTokenizer(equipmentStr, "~");
        // countTokens runs before any token is consumed, so the array is exactly filled by the
        // loop.
        String equipment[] = new String[st.countTokens()];
        int index = 0;
        while(st.hasMoreTokens()) {
            equipment[index++] = st.nextToken();
        }

        return equipment;
    }
    
    public int getInitialReqInstructorCount() {
		return mInitialReqInstructorCount;
	}
    
    public void setInitialReqInstructorCount(int initialReqInstructorCount) {
		this.mInitialReqInstructorCount = initialReqInstructorCount;
	}
    
    public boolean getRoomCanBeAdded() {
        return this.mRoomCanBeAdded;
    }
    
    public void setRoomCanBeAdded(boolean roomCanBeAdded) {
        this.mRoomCanBeAdded = roomCanBeAdded;
    }
    
    
    public boolean getRoomCanBeRemoved() {
        return this.mRoomCanBeRemoved;
    }
    
    public void setRoomCanBeRemoved(boolean roomCanBeRemoved) {
        this.mRoomCanBeRemoved = roomCanBeRemoved;
    }

    public RoomBean getDeletedRoom() {
    	return mDeletedRoom;
    }
    
    /**
     * Public, so callers can read or preset the base id; getValidationLabelId fills it only when
     * null.
     */
    public String validationId = null;
    public boolean INSTRUCTORS_REQ;

    public boolean START_DATE_REQ;

    public boolean START_TIME_REQ;

    public boolean ROOM_OID_REQ;

    public boolean TITLE_REQ;
    
    /**
     * Returns the base validation id used to generate
     * validation label ids of the form
     * <validationId>-ATTRIBUTE, ie kjh8d7af-TITLE
     */
    public String getValidationLabelId() {
        // Generated once per helper and then reused, so all per-field ids from one instance share
        // the same base and stay stable across repeated validate calls.
        if (null == validationId) {
            validationId = ValidationUtil.generateValidationLabelId();
        }
        return validationId;
    }

    /**
     * Generate a per-field validation label id.<P>
     * getValidationLabelId(attributeName) returns
     * <i>validationId</i>-<i>attributeName</i>
     * 
     * @param attributeName
     * @return String
     */
    public String getValidationLabelId(final String attributeName) {
        // The buffer size is only an initial capacity and grows for longer ids.
        final StringBuffer sb = new StringBuffer(50);
        sb.append(getValidationLabelId()).append('-').append(attributeName);
        return sb.toString();
    }
    /**
     * Do Booking business validation. Returns the validation
     * errors keyed by per-field validation label id.
     */
    public Hashtable validate() {
        // Each failing field maps its label id to a one-element list holding a FIELD_REQUIRED
        // error. When everything passes, an empty table is returned, not null as in
        // BookingBean.validate.
        Hashtable validationMessages = new Hashtable(25);
       
        final String title = getTitle();
        
        // An empty title counts as missing, but a title of only spaces passes.
        if (null == title || "".equals(title)) {
            final ArrayList errors = new ArrayList(1);
            errors.add(new ValidationError("error.FIELD_REQUIRED"));
            validationMessages.put(getValidationLabelId(TITLE), errors);
        }
        
        if (null == getStartDate()) {
            final ArrayList errors = new ArrayList(1);
            errors.add(new ValidationError("error.FIELD_REQUIRED"));
            validationMessages.put(getValidationLabelId(START_DATE), errors);
        }
        
        if (null == getStartTime()) {
            final ArrayList errors = new ArrayList(1);
            errors.add(new ValidationError("error.FIELD_REQUIRED"));
            validationMessages.put(getValidationLabelId(START_TIME), errors);
        }
        
        // The room oid is checked only when a room is required, and the check is delegated to
        // ValidationUtil by rule name.
        if(getRequiresRoom()) {
            ValidationUtil.validate( validationMessages,
                    getRoomOid(), 
                    new String[] {"notNull","required"} ,
                    getValidationLabelId(ROOM_OID));
        }
        
        // Needs mBookingRequirement set, or this throws NullPointerException. With a required
        // count of 2 and one instructor, an INSTRUCTORS error is added; a count of 0 or less skips
        // the check even when the list is null.
        final int instructorCount = mBookingRequirement.getInstructorCount();
        if (instructorCount > 0) {
            final List instructors = getInstructors();
            if (null == instructors || instructors.size() < instructorCount) {
                final ArrayList errors = new ArrayList(1);
                errors.add(new ValidationError("error.FIELD_REQUIRED"));
                validationMessages.put(getValidationLabelId(INSTRUCTORS), errors);
            }
        }
        return validationMessages;
    }
   
    public String getIcalIdInstructor() {
        return this.mBooking.getIcalIdInstructor();
    }
    
    public void setIcalIdInstructor(String icalIdInstructor) {
        this.mBooking.setIcalIdInstructor(icalIdInstructor);
    }
    
    public String getIcalIdStudent() {
        return this.mBooking.getIcalIdStudent();
    }
    
    public void setIcalIdStudent(String icalIdStudent) {
        this.mBooking.setIcalIdStudent(icalIdStudent);
    }
    
    public Date getIcalRecurrenceId() {
        return this.mBooking.getIcalRecurrenceId();
    }
    
    public void setIcalRecurrenceId(Date icalRecurrenceId) {
        this.mBooking.setIcalRecurrenceId(icalRecurrenceId);
    }
    
    public int getIcalIndex() {
        return this.mBooking.getIcalIndex();
    }
    
    public void setIcalIndex(int icalIndex) {
        this.mBooking.setIcalIndex(icalIndex);
    }
    
    public String getWarningType(){
    	return this.mWarningType;
    }
    
    public void setWarningType(String warningType){
    	this.mWarningType = warningType;
    }
     
    /**
     * @param blnTextOnly boolean
     * @return String
     */
    public String getLocationString(boolean blnTextOnly) {
        // Builds "room location" from whichever parts exist: room "R1" with location "Main" gives
        // "R1 Main", a room alone gives "R1 " with a trailing space, and neither gives "".
        StringBuffer locationString = new StringBuffer();
        RoomBean room = this.getRoom();
        LocationBean location = this.getLocation();
        
        if (room != null) {
            locationString.append(room.getName());
            locationString.append(" ");
        }
        if (location != null)
            locationString.append(location.getName());
        
        return locationString.toString();
    }
    
  
}
