/*
 * Abstract BaseObject that stores a master oid, a metadata-tree oid, display order, session
 * duration, instructor count, a schedule-on-day value and a deleted or not-deleted status. Each
 * setter stores only a changed value and flags it with its own bit: 1 to 5 for the first five
 * fields, and 15 and 16 for the last two. The paired isXDirty methods read those bits back through
 * getBit.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Base class for the Live Virtual Classroom requirements.
 */
public abstract class VCRequirementBean extends BaseObject implements Requirement
{
    protected String mMasterOid;
    protected String mMetadatatreeOid;
    protected int mDispOrder;
    protected int mSessionDuration;
    protected int mInstructorCount;
    protected int mScheduleOnDay;
    protected int mStatus;

	/**
	 * Set to 18, above every bit index this class sets; the highest one used here is 16.
	 */
	public static final int UNUSEDBIT = 18;
	public static final int STATUS_NOTDELETED = 0;
    public static final int STATUS_DELETED = 1;    

	/**
	 * These bounds are public static but not final, so any code can reassign them, and none of the
	 * setters in this class checks them. 32767 and 127 are the largest signed 16-bit and 8-bit
	 * values.
	 */
	public static int DISPORDER_MIN = 1;
    public static int DISPORDER_MAX = 999;
    public static int SESSION_DURATION_MIN = 0;
    public static int SESSION_DURATION_MAX = 32767;
    public static int INSTRUCTOR_COUNT_MIN = 0;
    public static int INSTRUCTOR_COUNT_MAX = 127;

	public static final String INSTRUCTOR_COUNT = "INSTRUCTOR_COUNT";
	/**
	 * The value is SESSION_DURATION rather than the constant's own name.
	 */
	public static final String DURATION         ="SESSION_DURATION";
	public static final String SCHEDULE_ON_DAY ="SCHEDULE_ON_DAY";

    public VCRequirementBean()
    {
    }
    
    public VCRequirementBean(String oid)
    {
    	super(oid);
    }

	/**
	 * Fixed at 2 for every requirement built on this class, unless a subclass overrides it.
	 */
	public int getRequirementType()
	{
		return 2;
	}
    
    public String getMasterOid()
    {
        return mMasterOid;
    }

    public boolean isMasterOidDirty()
    {
        return getBit(1);
    }

    public void setMasterOid(String MasterOid)
    {
        if ((mMasterOid == null && MasterOid != null) || (mMasterOid != null && !mMasterOid.equals(MasterOid)))
        {
            mMasterOid = MasterOid;
            setBit(1, true);
        }
    }

    public String getMetadatatreeOid()
    {
        return mMetadatatreeOid;
    }

    public boolean isMetadatatreeOidDirty()
    {
        return getBit(2);
    }

    public void setMetadatatreeOid(String MetadatatreeOid)
    {
        if ((mMetadatatreeOid == null && MetadatatreeOid != null) || (mMetadatatreeOid != null && !mMetadatatreeOid.equals(MetadatatreeOid)))
        {
            mMetadatatreeOid = MetadatatreeOid;
            setBit(2, true);
        }
    }

    public int getDispOrder()
    {
        return mDispOrder;
    }

    public boolean isDispOrderDirty()
    {
        return getBit(3);
    }

    public void setDispOrder(int DispOrder)
    {
        // There is no isNew() check here, so on a new bean setDispOrder(0) matches the int default
        // and leaves bit 3 clear. setSessionDuration and setInstructorCount behave the same way.
        if (DispOrder != mDispOrder)
        {
            mDispOrder = DispOrder;
            setBit(3, true);
        }
    }

    public int getSessionDuration()
    {
        return mSessionDuration;
    }

    public boolean isSessionDurationDirty()
    {
        return getBit(4);
    }

    public void setSessionDuration(int SessionDuration)
    {
        if (SessionDuration != mSessionDuration)
        {
            mSessionDuration = SessionDuration;
            setBit(4, true);
        }
    }

    public int getInstructorCount()
    {
        return mInstructorCount;
    }

    public boolean isInstructorCountDirty()
    {
        return getBit(5);
    }

    public void setInstructorCount(int InstructorCount)
    {
        if (InstructorCount != mInstructorCount)
        {
            mInstructorCount = InstructorCount;
            setBit(5, true);
        }
    }

	public int getScheduleOnDay() {
		return mScheduleOnDay;
	}

	public boolean isScheduleOnDayDirty() {
		return getBit(15);
	}

	public void setScheduleOnDay(int ScheduleOnDay) {
		// The isNew() term marks bit 15 even when the value is unchanged, for example when a new
		// requirement is scheduled on day 0.
		if(ScheduleOnDay != mScheduleOnDay || isNew()) {
			mScheduleOnDay = ScheduleOnDay;
			setBit(15, true);
		}
	}

	public int getStatus() {
		return mStatus;
	}
	public boolean isStatusDirty() {
		return getBit(16);
	}

	public void setStatus(int Status) {
		if(Status != mStatus || isNew()) {
			mStatus = Status;
			setBit(16, true);
		}
	}

}
