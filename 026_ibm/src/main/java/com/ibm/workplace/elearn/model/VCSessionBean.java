/*
 * Abstract BaseObject for a virtual-classroom session. It stores the requirement and offering
 * oids, the creator, an external session id, a deployment state, a preview flag, a calendar title
 * and description, booked instructors and iCal identifiers. Owner, name, description and the three
 * URLs are left abstract. However, validate reads the URLs through those getters, so subclass
 * values are checked alongside the fields stored here. Setters mark a per-field bit through
 * setBit, and isXDirty reads it back. The booked-instructor list has no bit; instead it is passed
 * to an extra resetState call.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Base class for the Live Virtual Classroom sessions.
 */
public abstract class VCSessionBean extends BaseObject
{
    private String mVcRequirementOid;
    private String mOfferingOid;
    private String mCreatorOid;
    private String mVcSessionId;
    private int mState;
    private boolean mIsPreviewable = false;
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

    /**
     * Set to 31, one above the highest bit index used here, which is 30 for the iCal index.
     */
    public static final int UNUSEDBIT = 31;

   	/**
   	 * Length limits checked by validate. They are public static and not final, so reassigning one
   	 * changes the check for every session.
   	 */
   	public static int VC_SESSION_ID_LEN = 100;
   	public static int CALENDAR_DESCRIPTION_LEN = 1000;
   	public static int CALENDAR_TITLE_LEN = 200;
    public static int MAINTENANCE_URL_LEN = 1000;
    public static int STUDENT_URL_LEN = 1000;
    public static int INSTRUCTOR_URL_LEN = 1000;

	/**
	 * Deployment states held in mState; STATE_INITIAL equals the int default of 0.
	 */
	public static final int STATE_INITIAL = 0;
	public static final int STATE_DEPLOYING = 1;
	public static final int STATE_COMPLETE = 2;
	public static final int STATE_FAILED = 3;

    public VCSessionBean()
    {
    }
    
    public VCSessionBean(String oid)
    {
    	super(oid);
    }
    
    public String getVcRequirementOid()
    {
        return mVcRequirementOid;
    }

    public boolean isVcRequirementOidDirty()
    {
        return getBit(1);
    }

    public void setVcRequirementOid(String VcRequirementOid)
    {
        if ((mVcRequirementOid == null && VcRequirementOid != null) || (mVcRequirementOid != null && !mVcRequirementOid.equals(VcRequirementOid)))
        {
            mVcRequirementOid = VcRequirementOid;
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

    public void setOfferingOid(String OfferingOid)
    {
        if ((mOfferingOid == null && OfferingOid != null) || (mOfferingOid != null && !mOfferingOid.equals(OfferingOid)))
        {
        	mOfferingOid = OfferingOid;
            setBit(2, true);
        }
    }

    /**
     * Owner, name, description and the URLs have no field in this class. Bits 3, 7, 8, 11 to 18
     * and 20 to 26 are not set anywhere here.
     */
    public abstract String getOwnerOid();
    public abstract boolean isOwnerOidDirty();
    public abstract void setOwnerOid(String OwnerOid);

    public String getCreatorOid()
    {
        return mCreatorOid;
    }

    public boolean isCreatorOidDirty()
    {
        return getBit(4);
    }

    public void setCreatorOid(String CreatorOid)
    {
        if ((mCreatorOid == null && CreatorOid != null) || (mCreatorOid != null && !mCreatorOid.equals(CreatorOid)))
        {
            mCreatorOid = CreatorOid;
            setBit(4, true);
        }
    }

    public String getVcSessionId()
    {
        return mVcSessionId;
    }

    public boolean isVcSessionIdDirty()
    {
        return getBit(5);
    }

    public void setVcSessionId(String VcSessionId)
    {
        if ((mVcSessionId == null && VcSessionId != null) || (mVcSessionId != null && !mVcSessionId.equals(VcSessionId)))
        {
        	mVcSessionId = VcSessionId;
            setBit(5, true);
        }
    }

    public int getState()
    {
        return mState;
    }

    public boolean isStateDirty()
    {
        return getBit(6);
    }

    public void setState(int State)
    {
        // The isNew() term forces the write, so a new session set to STATE_INITIAL, which equals
        // the default 0, still marks bit 6.
        if (State != mState || isNew())
        {
        	mState = State;
            setBit(6, true);
        }
    }

    public abstract String getName();
    public abstract boolean isNameDirty();
    public abstract void setName(String Name);

    public abstract String getDescription();
    public abstract boolean isDescriptionDirty();
    public abstract void setDescription(String Description);

    public String getCalendarDescription()
    {
        return mCalendarDescription;
    }

    public boolean isCalendarDescriptionDirty()
    {
        return getBit(9);
    }

    public void setCalendarDescription(String CalendarDescription)
    {
        if ((mCalendarDescription == null && CalendarDescription != null) || (mCalendarDescription != null && !mCalendarDescription.equals(CalendarDescription)))
        {
        	mCalendarDescription = CalendarDescription;
            setBit(9, true);
        }
    }

    public String getCalendarTitle()
    {
        return mCalendarTitle;
    }

    public boolean isCalendarTitleDirty()
    {
        return getBit(10);
    }

    public void setCalendarTitle(String CalendarTitle)
    {
        if ((mCalendarTitle == null && CalendarTitle != null) || (mCalendarTitle != null && !mCalendarTitle.equals(CalendarTitle)))
        {
        	mCalendarTitle = CalendarTitle;
            setBit(10, true);
        }
    }

    public abstract String getMaintenanceUrl();
    public abstract boolean isMaintenanceUrlDirty();
    public abstract void setMaintenanceUrl(String MaintenanceUrl);

    public abstract String getStudentUrl();
    public abstract boolean isStudentUrlDirty();
    public abstract void setStudentUrl(String StudentUrl);

    public abstract String getInstructorUrl();
    public abstract boolean isInstructorUrlDirty();
    public abstract void setInstructorUrl(String InstructorUrl);

    public List getBookedInstructors() {
		return mBookedInstructors;
	}

	public void setBookedInstructors(List bookings) {
 		// Compares with List.equals, which checks element by element in order, and stores the
 		// caller's list reference; if the lists are equal, the old reference is kept. No dirty bit
 		// is set, so a changed list does not show through any isXDirty method.
 		if((mBookedInstructors == null && bookings != null) || (mBookedInstructors != null && !mBookedInstructors.equals(bookings)))
      		mBookedInstructors = bookings;
	}
    public String getIcalIdInstructor()
    {
        return mIcalIdInstructor;
    }

    public boolean isIcalIdInstructorDirty()
    {
        return getBit(27);
    }

    public void setIcalIdInstructor(String IcalIdInstructor)
    {
        if ((mIcalIdInstructor == null && IcalIdInstructor != null) || (mIcalIdInstructor != null && !mIcalIdInstructor.equals(IcalIdInstructor)))
        {
            mIcalIdInstructor = IcalIdInstructor;
            setBit(27, true);
        }
    }

    public String getIcalIdStudent()
    {
        return mIcalIdStudent;
    }

    public boolean isIcalIdStudentDirty()
    {
        return getBit(28);
    }

    public void setIcalIdStudent(String IcalIdStudent)
    {
        if ((mIcalIdStudent == null && IcalIdStudent != null) || (mIcalIdStudent != null && !mIcalIdStudent.equals(IcalIdStudent)))
        {
            mIcalIdStudent = IcalIdStudent;
            setBit(28, true);
        }
    }

    public Date getIcalRecurrenceId()
    {
        return mIcalRecurrenceId;
    }

    public boolean isIcalRecurrenceIdDirty()
    {
        return getBit(29);
    }

    public void setIcalRecurrenceId(Date IcalRecurrenceId)
    {
        if ((mIcalRecurrenceId == null && IcalRecurrenceId != null) || (mIcalRecurrenceId != null && !mIcalRecurrenceId.equals(IcalRecurrenceId)))
        {
            mIcalRecurrenceId = IcalRecurrenceId;
            setBit(29, true);
        }
    }

    public int getIcalIndex()
    {
        return mIcalIndex;
    }

    public boolean isIcalIndexDirty()
    {
        return getBit(30);
    }

    public void setIcalIndex(int IcalIndex)
    {
        // Unlike the other setters, there is no change test, so every call marks bit 30, even
        // setIcalIndex(getIcalIndex()).
        mIcalIndex = IcalIndex;
        setBit(30, true);
    }

	/**
	 * Calls the inherited no-argument resetState first, then the one-argument overload with the
	 * booked-instructor list.
	 */
	public void resetState() {
		super.resetState();	
		resetState(mBookedInstructors);
	}	

    public Collection validate()
    {
        // Checks each field in turn and adds one ValidationError per failing field. The errors
        // therefore appear in this order: session id, calendar description, calendar title,
        // maintenance URL, student URL, instructor URL.
        Collection errors = new ArrayList();
        String lengthError = "error.LVCS_INVALID_LVC_SESSION_ID";
        // A null value fails, and so does an over-long one. With VC_SESSION_ID_LEN at 100, a
        // 100-character id passes and a 101-character id adds an error.
        if(mVcSessionId == null || mVcSessionId.length() > VC_SESSION_ID_LEN)
                errors.add(new ValidationError(lengthError));

        lengthError = "error.LVCS_INVALID_CALENDAR_DESCRIPTION";
        if(mCalendarDescription == null || mCalendarDescription.length() > CALENDAR_DESCRIPTION_LEN)
                errors.add(new ValidationError(lengthError));

        lengthError = "error.LVCS_INVALID_CALENDAR_TITLE";
        if(mCalendarTitle == null || mCalendarTitle.length() > CALENDAR_TITLE_LEN)
                errors.add(new ValidationError(lengthError));

        lengthError = "error.LVCS_INVALID_MAINTENANCE_URL";
        // The URLs come from the abstract getters, so a subclass value that is null or longer than
        // 1000 characters fails even though this class has no field for it.
        String iurl = getMaintenanceUrl();
        if(iurl == null || iurl.length() > MAINTENANCE_URL_LEN)
        	errors.add(new ValidationError(lengthError));

        lengthError = "error.LVCS_INVALID_STUDENT_URL";
        iurl = getStudentUrl();
        if(iurl == null || iurl.length() > STUDENT_URL_LEN)
        	errors.add(new ValidationError(lengthError));

        lengthError = "error.LVCS_INVALID_INSTRUCTOR_URL";
        iurl = getInstructorUrl();
        if(iurl == null || iurl.length() > INSTRUCTOR_URL_LEN)
        	errors.add(new ValidationError(lengthError));

        // null means the session passed validation
        if (errors.isEmpty()) return null;
        // This line is reached only when there is at least one error, so a non-null result is
        // never empty. Callers must test for null before iterating.
        return errors;

    }// validate

    public boolean getIsPreviewable() {
		return mIsPreviewable;
	}
	
	public void setIsPreviewable(boolean IsPreviewable) {
		// Uses bit 19, out of sequence with this class's other concrete fields. The isNew() term
		// marks it even when the flag already matches, such as a new session set to false.
		if(IsPreviewable != mIsPreviewable || isNew()) {
			mIsPreviewable = IsPreviewable;
			setBit(19, true);
		}
	}
	
	public boolean isIsPreviewableDirty() {
		return getBit(19);
	}
}
