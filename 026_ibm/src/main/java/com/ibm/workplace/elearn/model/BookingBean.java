/*
 * Holds one booking's data: the oids of its booking requirement, offering and room, its block
 * type, calendar title and description, booked instructor list, and iCal ids, recurrence date and
 * index. Each setter stores its value and marks a numbered dirty bit inherited from BaseObject,
 * and the matching isXxxDirty method reads that bit back. Most setters mark the bit only when the
 * value really changes; setIcalIndex marks it on every call. validate has no rules, and resetState
 * clears inherited state and then that of the instructor list.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The raw List and Collection types used for the instructor list and error messages would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class BookingBean extends BaseObject
{	
    private static final long serialVersionUID = 1L;
	
	/**
	 * The dirty bits follow field declaration order: bit 1 for this field through bit 11 for
	 * mIcalIndex.
	 */
	private String mBookingRequirementOid;
    
    private String mOfferingOid;
    private String mRoomOid;
    private String mBlocktype;
    private String mCalendarDescription;
    private String mCalendarTitle;
    /**
     * Starts as an empty list, so getBookedInstructors returns null only after
     * setBookedInstructors(null).
     */
    private List mBookedInstructors = new ArrayList();
    private String mIcalIdInstructor;
    private String mIcalIdStudent;
    private Date mIcalRecurrenceId;
    private int mIcalIndex;
    
    public BookingBean() {
        
    }
    
    /**
     * The signature string is passed unchanged to BaseObject.
     */
    public BookingBean(String basicSignature) {
        super(basicSignature);
    }
    
    
    
    /* ****************
     *  Java Methods  
     * ****************/
    
    public String getBookingRequirementOid()
    {
        return mBookingRequirementOid;
    }
    
    public boolean isBookingRequirementOidDirty()
    {
        return getBit(1);
    }
    
    public void setBookingRequirementOid(String bookingRequirementOid)
    {
        // Covers null to value, value to null, and two unequal values; storing "A" over an
        // existing "A" leaves both field and bit untouched, so re-setting loaded data does not
        // make it dirty.
        if ( ( (bookingRequirementOid == null) && (mBookingRequirementOid != null) ) || 
             ( (bookingRequirementOid != null) && (!bookingRequirementOid.equals(mBookingRequirementOid)) ) )
        {
            mBookingRequirementOid = bookingRequirementOid;
            setBit(1, true);
        }
    }
    
    public String getOfferingOid()
    {
        return mOfferingOid;
    }
    
    
    public boolean isOfferingOidDirty()
    {
        return getBit(2);
    }
    
    public void setOfferingOid(String offeringOid)
    {
        if ( ( (offeringOid == null) && (mOfferingOid != null) ) || 
             ( (offeringOid != null) && (!offeringOid.equals(mOfferingOid)) ) )
        {
            mOfferingOid = offeringOid;
            setBit(2, true);
        }
    }
    
    
    public String getRoomOid()
    {
        return mRoomOid;
    }
    
    
    public boolean isRoomOidDirty()
    {
        return getBit(3);
    }
    
    public void setRoomOid(String roomOid)
    {
        if ( ( (roomOid == null) && (mRoomOid != null) ) || 
             ( (roomOid != null) && (!roomOid.equals(mRoomOid)) ) )
        {
            mRoomOid = roomOid;
            setBit(3, true);
        }
    }
    
    
    public String getBlocktype()
    {
        return mBlocktype;
    }
    
    public boolean isBlocktypeDirty()
    {
        return getBit(4);
    }
    
    
    public void setBlocktype(String blocktype)
    {
        if ( ( (blocktype == null) && (mBlocktype != null) ) || 
             ( (blocktype != null) && (!blocktype.equals(mBlocktype)) ) )
        {
            mBlocktype = blocktype;
            setBit(4, true);
        }
    }
    
    
    public String getCalendarDescription()
    {
        return mCalendarDescription;
    }
    
    
    public boolean isCalendarDescriptionDirty()
    {
        return getBit(5);
    }
    
    
    public void setCalendarDescription(String calendarDescription)
    {
        if ( ( (calendarDescription == null) && (mCalendarDescription != null) ) || 
             ( (calendarDescription != null) && (!calendarDescription.equals(mCalendarDescription)) ) )
        {
            mCalendarDescription = calendarDescription;
            setBit(5, true);
        }
    }
    
    
    public String getCalendarTitle()
    {
        return mCalendarTitle;
    }
    
    
    public boolean isCalendarTitleDirty()
    {
        return getBit(6);
    }
    
    public void setCalendarTitle(String calendarTitle)
    {
        // A title longer than the byte limit is stored truncated after the bit is set, so
        // repeating the same long title compares unequal to the stored copy and sets the bit
        // again.
        if ( ( (calendarTitle == null) && (mCalendarTitle != null) ) || 
             ( (calendarTitle != null) && (!calendarTitle.equals(mCalendarTitle)) ) )
        {
            mCalendarTitle = calendarTitle;
            setBit(6, true);
         
            // Truncate titles longer than the maximum UTF-8 byte size
            if (null != calendarTitle) {
                // Worked example: a title encoding to 1000 UTF-8 bytes keeps bytes 0 to 798, so
                // 799 bytes are decoded; if the cut splits a multi-byte character, the String
                // constructor decodes the partial sequence as a replacement character.
                int maxSize = 800;
                try {
                    // UTF-8 support is required on every Java platform, so the catch below is not
                    // reached in practice.
                    byte[] bytes = calendarTitle.getBytes("UTF-8");
                    if (bytes.length > maxSize) {
                        mCalendarTitle = new String(bytes, 0, maxSize-1, "UTF-8");
                    }
                } catch (final UnsupportedEncodingException e) {
                    // ignore
                }
            }
        }
    }
    
    public List getBookedInstructors()
    {
        return mBookedInstructors;
    }
    
    
    public boolean isBookedInstructorsDirty()
    {
        return getBit(7);
    }
    
    
    public void setBookedInstructors(List bookedInstructors)
    {
        // List.equals compares element by element, so a different list with equal elements counts
        // as unchanged; the list is stored by reference, not copied.
        if ( ( (bookedInstructors == null) && (mBookedInstructors != null) ) || 
             ( (bookedInstructors != null) && (!bookedInstructors.equals(mBookedInstructors)) ) )
        {
            mBookedInstructors = bookedInstructors;
            setBit(7, true);
        }
    }
    
    public String getIcalIdInstructor()
    {
        return mIcalIdInstructor;
    }
    
    
    public boolean isIcalIdInstructorDirty()
    {
        return getBit(8);
    }
    
    
    public void setIcalIdInstructor(String icalIdInstructor)
    {
        if ( ( (icalIdInstructor == null) && (mIcalIdInstructor != null) ) || 
             ( (icalIdInstructor != null) && (!icalIdInstructor.equals(mIcalIdInstructor)) ) )
        {
            mIcalIdInstructor = icalIdInstructor;
            setBit(8, true);
        }
    }
    
    public String getIcalIdStudent()
    {
        return mIcalIdStudent;
    }
    
    
    public boolean isIcalIdStudentDirty()
    {
        return getBit(9);
    }
    
    
    public void setIcalIdStudent(String icalIdStudent)
    {
        if ( ( (icalIdStudent == null) && (mIcalIdStudent != null) ) || 
             ( (icalIdStudent != null) && (!icalIdStudent.equals(mIcalIdStudent)) ) )
        {
            mIcalIdStudent = icalIdStudent;
            setBit(9, true);
        }
    }
    
    public Date getIcalRecurrenceId()
    {
        return mIcalRecurrenceId;
    }
    
    
    public boolean isIcalRecurrenceIdDirty()
    {
        return getBit(10);
    }
    
    
    public void setIcalRecurrenceId(Date icalRecurrenceId)
    {
        if ( ( (icalRecurrenceId == null) && (mIcalRecurrenceId != null) ) || 
             ( (icalRecurrenceId != null) && (!icalRecurrenceId.equals(mIcalRecurrenceId)) ) )
        {
            mIcalRecurrenceId = icalRecurrenceId;
            setBit(10, true);
        }
    }
    
    
    public int getIcalIndex()
    {
        return mIcalIndex;
    }
    
    
    public boolean isIcalIndexDirty()
    {
        return getBit(11);
    }
    
    
    /**
     * Unlike the other setters, there is no change check, so every call marks bit 11 dirty, even
     * with the current value.
     */
    public void setIcalIndex(int icalIndex)
    {
        mIcalIndex = icalIndex;
        setBit(11, true);
        
    }
    
    

    
    /**
     * No rules are checked, so the list stays empty and null is always returned.
     */
    public Collection validate()
    {
        Collection errorMessages = new ArrayList();
            
        
        // Return null if there aren't any error messages; otherwise return what we found.    
        return errorMessages.isEmpty() ? null : errorMessages;
        
    }
    
    
    @Override
	public void resetState() {
        super.resetState();
        // The instructor list is passed to the inherited resetState overload so the list's state
        // is reset along with the bean's own.
        resetState(mBookedInstructors);
    }
    


    /**
     * The first bit number after the eleven used by the setters above.
     */
    public static final int UNUSEDBIT = 12;
   
}
