package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.settings.VCSettings;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for VC Session. Provides validate() method
 */
public abstract class VCSessionHelper extends SchedulableHelper implements Requirement, Serializable {

    /** The VC Requirement bean */
    protected VCRequirementBean mVCRequirement    = null;

    /** The VC Session bean */
    protected VCSessionBean     mVCSession        = null;

    /** The calendar element bean */
    protected CalendarElementBean mCalendarElement = null;

    /** The meta data text title */
    protected String mMetaDataTextTitle = null;

    /** InstructorBookingHelper instances indicating instructor assignments */
    protected List              mInstructorBookings = null;
    
    /** instructor count of the requirement at the time it was set */
    protected int               mInitialReqInstructorCount;

    /**
     * Set to true by setCalendarElement and by the setCal*, start time, end time and ref oid
     * setters. It goes back to false only through clearDirtyFlags.
     */
    protected boolean           calendarElementDirty = false;
    /**
     * Set to true only by setInstructorBookings. Reordering inside getInstructorBookings does not
     * set it.
     */
    protected boolean           instructorBookingsDirty = false;
    
    /** A flag set to indicate if this session is using info from the requirement (when true) 
     * or if it's using info from the session.
     */
    protected boolean           mInitUsingVCReq = true;

    /**
     * Indicates if this session has an instructor booking that is already double-booked.
     */
    protected boolean mHasInstructorConflict = false;

    /**
     * A local copy of the instructor count that is a session property.
     */
    protected int               mInstructorCount;

    /**
     * Field name constants
     */
    public static final String START_TIME             = "START_TIME";
    public static final String END_TIME               = "END_TIME";
    public static final String TITLE                  = "NAME";
    public static final String INSTRUCTORS            = "INSTRUCTORS";

    /**
     * Constructor - see newInstance()
     */
    protected VCSessionHelper() {
        // Requirement and session stay null here, so the getters that delegate to them throw until
        // setVCRequirement and setVCSession are called. The instructor count starts at 0.
        mCalendarElement    = new CalendarElementBean();
        mInstructorBookings = new ArrayList();
    }

    /**
     * Constructor - see newInstance()
     */
    protected VCSessionHelper(VCRequirementBean        requirement,
                              VCSessionBean            session,
                              CalendarElementBean      calendarElement,
                              List                      instructorBookings) {
        mVCRequirement      = requirement;
        mVCSession          = session;
        mCalendarElement    = calendarElement;
        mInstructorBookings = instructorBookings;
        // The requirement must be non-null here. The working count and the initial count both
        // start at the requirement's instructor count.
        mInstructorCount    = mVCRequirement.getInstructorCount();
        mInitialReqInstructorCount = mInstructorCount;
    }

    /**
     * Resets the state of the session, the calendar element and the instructor bookings.
     */
    public void resetState() {
        // Each part is checked for null, so this is also callable on an instance made with the
        // no-argument constructor.
        if (null != mVCSession) {
            mVCSession.resetState();
        }
        if (null != mCalendarElement) {
            mCalendarElement.resetState();
        }
        if (null != mInstructorBookings) {
            Iterator it = mInstructorBookings.iterator();
            InstructorBookingHelper booking = null;
            while (it.hasNext()) {
                // Every element must be an InstructorBookingHelper, or the cast throws partway
                // through the list.
                booking = (InstructorBookingHelper) it.next();
                booking.resetState();
            }
        }
    }
    
    /**
     * Getter for property initUsingVCReq.
     * @return Value of property initUsingVCReq.
     */
    public boolean getInitUsingVCReq() {
        return mInitUsingVCReq;
    }
    
    /**
     * Setter for property initUsingVCReq.
     * @param initUsingVCReq New value of property initUsingVCReq.
     */
    public void setInitUsingVCReq(boolean initUsingVCReq) {
        mInitUsingVCReq = initUsingVCReq;
    }
    
    /**
     * Getter for property hasInstructorConflict.
     * @return Value of property hasInstructorConflict.
     */
    public boolean getHasInstructorConflict() {
        return mHasInstructorConflict;
    }
    
    /**
     * Setter for property hasInstructorConflict.
     * @param hasInstructorConflict New value of property hasInstructorConflict.
     */
    public void setHasInstructorConflict(boolean hasInstructorConflict) {
        mHasInstructorConflict = hasInstructorConflict;
    }
    
    /**
     * Returns the VC requirement bean.
     */
    public VCRequirementBean getVCRequirement() {
        return mVCRequirement;
    }
    
    /**
     * Sets the VC requirement bean.
     */
    public void setVCRequirement(VCRequirementBean vcRequirementBean) {
        mVCRequirement = vcRequirementBean;
        // Overwrites any count set through setInstructorCount with the new requirement's value. A
        // null argument throws before either count changes.
        mInstructorCount = mVCRequirement.getInstructorCount();
        mInitialReqInstructorCount = mVCRequirement.getInstructorCount();
    }
    
    /**
     * Returns the VC session bean.
     */
    public VCSessionBean getVCSession() {
        return mVCSession;
    }
    
    /**
     * Sets the VC session bean.
     */
    public void setVCSession(VCSessionBean vcSessionBean) {
        mVCSession = vcSessionBean;
    }
    
    /**
     * Returns the calendar element bean.
     */
    public CalendarElementBean getCalendarElement() {
        return mCalendarElement;
    }
    
    /**
     * Sets the calendar element bean.
     */
    public void setCalendarElement(CalendarElementBean calendarElementBean) {
        mCalendarElement = calendarElementBean;
        calendarElementDirty = true;
    }
    
    /**
     * Returns true if the calendar element has been changed since the dirty flags were last cleared.
     */
    public boolean isCalendarElementDirty() {
        return calendarElementDirty;
    }
    
    /** Clears all dirty markers. */
    public void clearDirtyFlags() {
        // Separate from resetState: resetting bean state leaves these flags unchanged, and
        // clearing them leaves bean state unchanged.
        this.calendarElementDirty = false;
        this.instructorBookingsDirty = false;
    }
    
    /**
     * Returns the list of instructor bookings.
     */
    public List getInstructorBookings() {
        // re-sort so that the primary instructor is first
        if (mInstructorBookings != null && mInstructorBookings.size() > 0 &&
                !((InstructorBookingHelper) mInstructorBookings.get(0)).getIsPrimaryInstructor()) {
            // Moves the first primary instructor found to index 0, changing the shared list in
            // place, so every caller of this getter, validate() included, sees the reordered list.
            // The break is required because remove and add shift the indices the loop is walking.
            // If no entry is primary, or index 0 already is, the order is left as is.
            for (int i = 1; i < mInstructorBookings.size(); i++) {
                InstructorBookingHelper booking = (InstructorBookingHelper)mInstructorBookings.get(i);
                if (booking.getIsPrimaryInstructor()) {
                    // Removes by equals, so the booking must be an element of this list for the
                    // move to keep the size unchanged.
                    mInstructorBookings.remove(booking);
                    mInstructorBookings.add(0, booking);
                    break;
                }
            }
        }
        return mInstructorBookings;
    }
    
    /**
     * Sets the list of instructor bookings and marks them dirty.
     */
    public void setInstructorBookings(List instructorBookings) {
        mInstructorBookings = instructorBookings;
        instructorBookingsDirty = true;
    }
    
    /**
     * Returns true if the instructor bookings have been set since the dirty flags were last cleared.
     */
    public boolean isInstructorBookingsDirty() {
        return instructorBookingsDirty;
    }

    /**
     * Returns the instructor count.
     */
    public int getInstructorCount() {
        return mInstructorCount;
    }
    
    /**
     * Sets the instructor count.
     */
    public void setInstructorCount(int instructorCount) {
        mInstructorCount = instructorCount;
    }

    /**
     * Returns -1. Display order is not used for VC sessions.
     */
    public int getDispOrder() { return -1; }

    /**
     * Does nothing. Display order is not used for VC sessions.
     */
    public void setDispOrder(int dispOrder) { }

    /**
     * Returns the meta data title.
     */
    public String getMetaDataTextTitle() { return mMetaDataTextTitle; }

    /**
     * Sets the meta data title.
     */
    public void setMetaDataTextTitle(String metaDataTextTitle) {
        mMetaDataTextTitle = metaDataTextTitle;
    }

    /**
     * Returns the requirement type.
     */
    public int getRequirementType() { return mVCRequirement.getRequirementType(); }

    /**
     * Returns the VC requirement master oid.
     */
    public String getReqMasterOid() { return mVCRequirement.getMasterOid(); }
    
    /**
     * Returns the VC requirement bean metadata tree oid.
     */
    public String getReqMetadatatreeOid() { return mVCRequirement.getMetadatatreeOid(); }
    
    /**
     * Returns the VC requirement bean display order.
     */
    public int getReqDispOrder() { return mVCRequirement.getDispOrder(); }
    
    /**
     * Returns the VC requirement bean session duration.
     */
    public int getReqSessionDuration() { return mVCRequirement.getSessionDuration(); }

    /**
     * Returns the VC requirement bean scheduleOnDay.
     */
    public int getReqScheduleOnDay() { return mVCRequirement.getScheduleOnDay(); }
    
    /**
     * Return the VC requirement bean instructor count.
     */
    public int getReqInstructorCount() {return mVCRequirement.getInstructorCount(); }

    /**
     * Returns the virtual classroom session oid.
     */
    public String getOid() {
        return mVCSession.getOid();
    }
    
    /**
     * Returns the requirement oid of the corresponding requirement.
     */
    public String getVCRequirementOid() {
        return mVCSession.getVcRequirementOid();
    }
    
    /**
     * Returns the virtual classroom session offering oid.
     */
    public String getOfferingOid() {
        return mVCSession.getOfferingOid();
    }
    
    /**
     * Sets the virtual classroom session offering oid.
     */
    public void setOfferingOid(String oid) {
        mVCSession.setOfferingOid(oid);
    }
    
    /**
     * Returns the virtual classroom session owner oid.
     */
    public String getOwnerOid() {
        return mVCSession.getOwnerOid();
    }
    
    /**
     * Sets the virtual classroom session owner oid.
     */
    public void setOwnerOid(String oid) {
        mVCSession.setOwnerOid(oid);
    }
    
    /**
     * Returns the creator's oid.
     */
    public String getCreatorOid() {
        return mVCSession.getCreatorOid();
    }
    
    /**
     * Sets the creator's oid.
     */
    public void setCreatorOid(String oid) {
        mVCSession.setCreatorOid(oid);
    }
    
    /**
     * Returns the virtual classroom session id.
     */
    public String getVCSessionId() {
        return mVCSession.getVcSessionId();
    }
    
    /**
     * Sets the virtual classroom session id.
     */
    public void setVCSessionId(String vcSessionId) {
        mVCSession.setVcSessionId(vcSessionId);
    }
    
    /**
     * Returns the virtual classroom session state.
     */
    public int getState() {
        return mVCSession.getState();
    }
    
    /**
     * Sets the virtual classroom session state.
     */
    public void setState(int state) {
        mVCSession.setState(state);
    }
    
    /**
     * Returns the virtual classroom session name.
     */
    public String getName() {
        return mVCSession.getName();
    }
    
    /**
     * Sets the virtual classroom session name.
     */
    public void setName(String name) {
        // Writes the name to three places: the session name, the session calendar title and the
        // calendar element title. Call setCalendarTitle after this if a different calendar title
        // is wanted. This setter does not set calendarElementDirty.
        mVCSession.setName(name);
        mVCSession.setCalendarTitle(name);
        mCalendarElement.setTitle(name);
    }
    
    /**
     * Returns the virtual classroom session description.
     */
    public String getDescription() {
        return mVCSession.getDescription();
    }
    
    /**
     * Sets the virtual classroom session description.
     */
    public void setDescription(String description) {
        // Copies the description to the session and to the calendar element, replacing any
        // calendar description set earlier. This setter does not set calendarElementDirty.
        mVCSession.setDescription(description);
        mVCSession.setCalendarDescription(description);
        mCalendarElement.setDescription(description);
    }
    
    /**
     * Returns the calendar description for the virtual classroom session.
     */
    public String getCalendarDescription() {
        return mVCSession.getCalendarDescription();
    }
    
    /** 
     * Sets the calendar description for the virtual classroom session.
     */
    public void setCalendarDescription(String description) {
        // Updates the session and the calendar element but does not set calendarElementDirty,
        // unlike setCalDescription.
        mVCSession.setCalendarDescription(description);
        mCalendarElement.setDescription(description);
    }

    /**
     * Returns the calendar title for the virtual classroom session.
     */
    public String getCalendarTitle() {
        return mVCSession.getCalendarTitle();
    }
    
    /** 
     * Sets the calendar title for the virtual classroom session.
     */
    public void setCalendarTitle(String title) {
        // Updates the session and the calendar element but does not set calendarElementDirty,
        // unlike setCalTitle.
        mVCSession.setCalendarTitle(title);
        mCalendarElement.setTitle(title);
    }

    /**
     * Alias for getCalendarTitle
     */
    public String getTitle() {
        // Reads the session bean's calendar title, not the calendar element's title returned by
        // getCalTitle. The two can differ after setCalTitle.
        return getCalendarTitle();
    }

    /**
     * Returns the url of the virtual classroom session for maintenance operations.
     */
    public String getMaintenanceUrl() {
        return mVCSession.getMaintenanceUrl();
    }
    
    /**
     * Sets the url of the virtual classroom session for maintenance operations.
     */
    public void setMaintenanceUrl(String maintenanceUrl) {
        mVCSession.setMaintenanceUrl(maintenanceUrl);
    }
    
    /**
     * Returns the url of the virtual classroom session for student access.
     */
    public String getStudentUrl() {
        return mVCSession.getStudentUrl();
    }
    
    /**
     * Sets the url of the virtual classroom session for student access.
     */
    public void setStudentUrl(String studentUrl) {
        mVCSession.setStudentUrl(studentUrl);
    }
    
    /**
     * Returns the url of the virtual classroom session for presenter (instructor) access.
     */
    public String getInstructorUrl() {
        return mVCSession.getInstructorUrl();
    }
    
    /**
     * Sets the url of the virtual classroom session for presenter (instructor) access.
     */
    public void setInstructorUrl(String presenterUrl) {
        mVCSession.setInstructorUrl(presenterUrl);
    }
    
    /**
     * Returns the calendar event id for instructors.
     */
    public String getIcalIdInstructor() {
        return mVCSession.getIcalIdInstructor();
    }
    
    /**
     * Sets the calendar event id for instructors.
     */
    public void setIcalIdInstructor(String icalId) {
        mVCSession.setIcalIdInstructor(icalId);
    }
    
    /**
     * Returns the calendar event id for students.
     */
    public String getIcalIdStudent() {
        return mVCSession.getIcalIdStudent();
    }
    
    /**
     * Sets the calendar event id for students.
     */
    public void setIcalIdStudent(String icalId) {
        mVCSession.setIcalIdStudent(icalId);
    }
    
    /**
     * Returns the calendar recurrence id for the virtual classroom session.
     */
    public Date getIcalRecurrenceId() {
        return mVCSession.getIcalRecurrenceId();
    }
    
    /**
     * Sets the calendar recurrence id for the virtual classroom session.
     */
    public void setIcalRecurrenceId(Date recurrenceId) {
        mVCSession.setIcalRecurrenceId(recurrenceId);
    }
    
    /**
     * Returns the icalIndex for the virtual classroom session.
     */
    public int getIcalIndex() {
        return mVCSession.getIcalIndex();
    }
    
    /**
     * Sets the icalIndex for the virtual classroom session.
     */
    public void setIcalIndex(int index) {
        mVCSession.setIcalIndex(index);
    }
    
    /**
     * Returns the calendar element bean start time.
     */
    public Date getStartTime() {
        return mCalendarElement.getStartTime();
    }

    /**
     * Sets the calendar element bean start time.
     */
    public void setStartTime(Date startTime) {
        mCalendarElement.setStartTime(startTime);
        calendarElementDirty = true;
    }

    /**
     * Returns the calendar element bean end time.
     */
    public Date getEndTime() {
        return mCalendarElement.getEndTime();
    }

    /**
     * Sets the calendar element bean end time.
     */
    public void setEndTime(Date endTime) {
        mCalendarElement.setEndTime(endTime);
        calendarElementDirty = true;
    }

    /**
     * Returns the calendar element bean schedulable ref oid.
     */
    public String getSchedulableRefOid() {
        return mCalendarElement.getSchedulableRefOid();
    }

    /**
     * Sets the calendar element bean schedulable ref oid.
     */
    public void setSchedulableRefOid(String schedulableRefOid) {
        mCalendarElement.setSchedulableRefOid(schedulableRefOid);
        calendarElementDirty = true;
    }

    /**
     * Returns the calendar element bean schedulable event ref oid.
     */
    public String getSchedulableEventRefOid() {
        return mCalendarElement.getSchedulableEventRefOid();
    }

    /**
     * Sets the calendar element bean schedulable event ref oid.
     */
    public void setSchedulableEventRefOid(String schedulableEventRefOid) {
        mCalendarElement.setSchedulableEventRefOid(schedulableEventRefOid);
        calendarElementDirty = true;
    }
 
    /**
     * Returns the calendar desc.
     */
    public String getCalDescription() {
        // Reads the calendar element, not the session bean's calendar description.
        return mCalendarElement.getDescription();
    }
    
    /**
     * Sets the calendar desc.
     */
    public void setCalDescription(String calDescription) {
        mCalendarElement.setDescription(calDescription);
        calendarElementDirty = true;
    }
    
    /**
     * Returns the calendar title.
     */
    public String getCalTitle() {
        return mCalendarElement.getTitle();
    }
    
    /**
     * Sets the calendar title.
     */
    public void setCalTitle(String calTitle) {
        mCalendarElement.setTitle(calTitle);
        calendarElementDirty = true;
    }
    
    /**
     * Returns the number of required instructors available
     * to use when scheduling this session
     */
    public int getInitialReqInstructorCount() { return mInitialReqInstructorCount; }

    /**
     * Sets the number of required instructors available.
     */
    public void setInitialReqInstructorCount(int requiredInstructorsAvail) {  mInitialReqInstructorCount = requiredInstructorsAvail; }
    
    public String validationId = null;
    public boolean NAME_REQ;
    public boolean START_TIME_REQ;
    public boolean INSTRUCTORS_REQ;
    
    public String getValidationLabelId(){
        // Generated on first use and then reused, so every field key from this instance shares one
        // prefix. Because the field is public, code that assigns it changes all later keys.
        if(null == validationId){
            validationId = ValidationUtil.generateValidationLabelId();
        }
        return validationId;
    }
    
    public String getValidationLabelId(String field){
        // Joins the instance id and the field with '-'. For example, an id of "v1" and START_TIME
        // give "v1-START_TIME".
        StringBuffer buffer = new StringBuffer(50);
        buffer.append(getValidationLabelId());
        buffer.append('-');
        buffer.append(field);
        return buffer.toString();
    }
    
    /** 
     * Validates user input for this helper object (required fields, etc).
     * Returns a hash containing validation errors, keyed off of the field's validation label id.
     */
    public Hashtable validate() {
        // Empty when there are no errors. Each entry maps a field key to a list holding one
        // ValidationError.
        Hashtable errors = new Hashtable(25);
        ArrayList fieldErrors = null;

        // validate title
        String title = getName();
        // Only null and the empty string fail. A title of spaces alone passes.
        if( null == title || "".equals(title)){
            fieldErrors = new ArrayList(1);
            fieldErrors.add(new ValidationError("error.FIELD_REQUIRED"));
            // TITLE is "NAME", so with a label id of "v1" the key is "v1-NAME", not "v1-TITLE".
            errors.put(getValidationLabelId(TITLE), fieldErrors);
        }
        
        // validate start time
        if( null == getStartTime() ) {
            fieldErrors = new ArrayList(1);
            fieldErrors.add(new ValidationError("error.FIELD_REQUIRED"));
            errors.put(getValidationLabelId(START_TIME), fieldErrors);
        }
        
        // validate instructors
        int count = getInstructorCount();
        // A count of zero or less skips the instructor check, so the booking list is not read or
        // reordered in that case.
        if(count > 0) {
            List instructors = getInstructorBookings();
            // A null list counts as zero bookings. More bookings than the count is accepted; only
            // having fewer is an error. For example, a count of 2 with one booking gives an
            // INSTRUCTORS error.
            if(null == instructors || instructors.size() < count) {
                fieldErrors = new ArrayList(1);
                fieldErrors.add(new ValidationError("error.FIELD_REQUIRED"));
                errors.put(getValidationLabelId(INSTRUCTORS), fieldErrors);
            }
        }

        // Return result
        return errors;
    }

    /**
     * Return the location String for this session
     * 
     * @param forInstructor if true, return the instructor URL. Otherwise, return
     *                      the student URL.
     * @return the location string 
     */
    public String getLocationString(boolean forInstructor) {
        String urlStr = forInstructor ? getInstructorUrl() : getStudentUrl();
        String value = urlStr;

        // if no URL specified, return the location text
        if(urlStr == null) {
            // Only a null URL falls back to this text. An empty URL string is returned as is.
            value = "LVC Session";
        }

        return value;
    }

    public static VCSessionHelper newInstance(VCRequirementBean        requirement,
                                              VCSessionBean            session,
                                              CalendarElementBean      calendarElement,
                                              List                      instructorBookings) {
        // The concrete subclass returned is chosen by VCSettings.
        return VCSettings.getVCSessionHelper(requirement, session, calendarElement, instructorBookings);
    }
    
    public static VCSessionHelper newInstance(VCRequirementBean requirement) {
        return VCSettings.getVCSessionHelper(requirement);
    }
}
