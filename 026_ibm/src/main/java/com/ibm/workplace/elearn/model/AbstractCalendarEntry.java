package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

/**
 *
 * An abstract base implementation of CalendarEntry
 *
 *
 */
public abstract class AbstractCalendarEntry extends BaseObject implements
        CalendarEntry {

    /**
     * These schedulable references, the description and the title start as null, while the
     * offering, location, room, city and URL fields start as empty strings. No setter here checks
     * for null, so any of them can become null after a set.
     */
    private String mSchedulableRefOid;

    private String mSchedulableEventRefOid;

    private String mSchedulableType;

    private String mSchedulableEventType;

    private String mDescription;

    private String mTitle;

    private String mOfferingTitle = "";

    private String mOfferingDescription = "";

    private boolean mHasEquipmentReq;
    
    private boolean mEquipmentReqCompleted;
    
    private String mEnrollmentOid = "";
    
    private String mOfferingOid = "";

    /**
     * Both ints start at 0 until set, and no range is checked here.
     */
    private int mDeployStatus;
    
    private int mDeliveryMedium;
    
    private String mBaseURL = "";
    
    private boolean mHasRoom;
    
    private String mInstructorURL = "";
    
    private String mStudentURL = "";
    
    private boolean mMasterHasContent;
    
    private String mLocation = "";
    
    private String mRoom = "";
    
    private String mCity = "";
    
    /**
     * Public constructor with primary key
     * 
     * @param oid
     */
    public AbstractCalendarEntry(String oid) {
        // The oid is the primary key handed to BaseObject.
        super(oid);
    }
    
    /**
     * public default constructor
     *
     */
    public AbstractCalendarEntry() {
        super();
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getCalendarElements(Date, Date)
     * @return List
     */
    public abstract List getCalendarElements(Date pDateStart, Date pDateEnd);

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getCalendarElements
     * @return List
     */
    public abstract List getCalendarElements();

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getDescription()
     * @return java.lang.String
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setDescription(String)
     * @param pDescription
     */
    public void setDescription(String pDescription) {
        // Setters in this class store the value directly and set no dirty bit, unlike the
        // bit-tracked beans elsewhere in this package.
        mDescription = pDescription;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getTitle()
     * @return java.lang.String
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setTitle(String)
     * @param pTitle
     */
    public void setTitle(String pTitle) {
        // The value is stored before the check, so a null title stays null, and if encoding were
        // to fail the untruncated title would remain.
        mTitle = pTitle;
        // Truncate the title if it's longer than 800 bytes in UTF-8.
        if (null != pTitle) {
            // UTF-8 is a charset every Java platform must support, so the empty catch below is not
            // expected to run.
            try {
                // The limit counts UTF-8 bytes, not characters. For example, 300 three-byte
                // characters make 900 bytes and exceed the limit even though the string length is
                // 300.
                byte[] bytes = pTitle.getBytes("UTF-8");
                // A title of exactly 800 bytes is kept whole. From 801 bytes up, it is rebuilt by
                // decoding only the first 799 bytes, so an 850-byte title keeps bytes 0 to 798.
                if (bytes.length > 800) {
                    mTitle = new String(bytes, 0, 799, "UTF-8");
                }
            } catch (UnsupportedEncodingException uee) {
            }
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getSchedulableRefOid()
     * @return java.lang.String
     */
    public String getSchedulableRefOid() {
        return mSchedulableRefOid;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setSchedulableRefOid(String)
     * @param pSchedulableRefOid
     */
    public void setSchedulableRefOid(String pSchedulableRefOid) {
        mSchedulableRefOid = pSchedulableRefOid;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getSchedulableEventRefOid()
     * @return java.lang.String
     */
    public String getSchedulableEventRefOid() {
        return mSchedulableEventRefOid;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setSchedulableEventRefOid(String)
     * @param pSchedulableEventRefOid
     */
    public void setSchedulableEventRefOid(String pSchedulableEventRefOid) {
        mSchedulableEventRefOid = pSchedulableEventRefOid;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getSchedulableType()
     * @return java.lang.String
     */
    public String getSchedulableType() {
        return mSchedulableType;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setSchedulableType(String)
     * @param pSchedulableType
     */
    public void setSchedulableType(String pSchedulableType) {
        mSchedulableType = pSchedulableType;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getSchedulableEventType()
     * @return java.lang.String
     */
    public String getSchedulableEventType() {
        return mSchedulableEventType;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setSchedulableEventType(String)
     * @param pSchedulableEventType
     */
    public void setSchedulableEventType(String pSchedulableEventType) {
        mSchedulableEventType = pSchedulableEventType;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getOfferingDescription()
     * @return java.lang.String
     */
    public String getOfferingDescription() {
        return mOfferingDescription;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setOfferingDescription(String)
     * @param pOfferingDescription
     */
    public void setOfferingDescription(String pOfferingDescription) {
        mOfferingDescription = pOfferingDescription;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getOfferingTitle()
     * @return java.lang.String
     */
    public String getOfferingTitle() {
        return mOfferingTitle;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setOfferingTitle(String)
     * @param pOfferingTitle
     */
    public void setOfferingTitle(String pOfferingTitle) {
        mOfferingTitle = pOfferingTitle;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setHasEquipmentReq(boolean)
     * @param hasEquipmentReq
     */
    public void setHasEquipmentReq(boolean hasEquipmentReq) {
        mHasEquipmentReq = hasEquipmentReq;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getHasEquipmentReq()
     * @return boolean
     */
    public boolean getHasEquipmentReq() {
        return mHasEquipmentReq;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setMasterHasContent(boolean)
     * @param masterHasContent
     */
    public void setMasterHasContent(boolean masterHasContent) {
        mMasterHasContent = masterHasContent;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getMasterHasContent()
     * @return boolean
     */
    public boolean getMasterHasContent() {
        return mMasterHasContent;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setEquipmentReqCompleted(boolean)
     * @param equipmentReqCompleted
     */
    public void setEquipmentReqCompleted(boolean equipmentReqCompleted) {
        mEquipmentReqCompleted = equipmentReqCompleted;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getEquipmentReqCompleted()
     * @return boolean
     */
    public boolean getEquipmentReqCompleted() {
        return mEquipmentReqCompleted;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setEnrollmentOid(String)
     * @param enrollmentOid
     */
    public void setEnrollmentOid(String enrollmentOid) {
        mEnrollmentOid = enrollmentOid;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getEnrollmentOid()
     * @return String
     */
    public String getEnrollmentOid() {
        return mEnrollmentOid;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setOfferingOid(String)
     * @param offeringOid
     */
    public void setOfferingOid(String offeringOid) {
        mOfferingOid = offeringOid;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getOfferingOid()
     * @return String
     */
    public String getOfferingOid() {
        return mOfferingOid;
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setDeployStatus(int)
     * @param deployStatus
     */
    public void setDeployStatus(int deployStatus) {
        mDeployStatus = deployStatus;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getDeployStatus()
     * @return int
     */
    public int getDeployStatus() {
        return mDeployStatus;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setDeliveryMedium(int)
     * @param deliveryMedium
     */
    public void setDeliveryMedium(int deliveryMedium) {
        mDeliveryMedium = deliveryMedium;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getDeliveryMedium()
     * @return int
     */
    public int getDeliveryMedium() {
        return mDeliveryMedium;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getBaseURL()
     * @return String
     */
    public String getBaseURL() {
        return mBaseURL;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setBaseURL(String)
     * @param baseURL
     */
    public void setBaseURL(String baseURL) {
        mBaseURL = baseURL;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getInstructorURL()
     * @return String
     */
    public String getInstructorURL() {
        return mInstructorURL;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setInstructorURL(String)
     * @param instructorURL
     */
    public void setInstructorURL(String instructorURL) {
        mInstructorURL = instructorURL;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getStudentURL()
     * @return String
     */
    public String getStudentURL() {
        return mStudentURL;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setStudentURL(String)
     * @param studentURL
     */
    public void setStudentURL(String studentURL) {
        mStudentURL = studentURL;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getHasRoom()
     * @return boolean
     */    
    public boolean getHasRoom() {
        return mHasRoom;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setHasRoom(boolean)
     * @param hasRoom
     */ 
    public void setHasRoom(boolean hasRoom) {
        mHasRoom = hasRoom;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setLocation(String)
     * @param location
     */
    public void setLocation(String location) {
        mLocation = location;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getLocation()
     * @return String
     */
    public String getLocation() {
        return mLocation;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setRoom(String)
     * @param room
     */
    public void setRoom(String room) {
        mRoom = room;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getRoom()
     * @return String
     */
    public String getRoom() {
        return mRoom;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#setCity(String)
     * @param city
     */
    public void setCity(String city) {
        mCity = city;
    }
    
    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getCity()
     * @return String
     */
    public String getCity() {
        return mCity;
    }
    
}
