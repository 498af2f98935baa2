package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.InstructorBean;

/**
 * Carries both a catalog entry oid and an offering oid, and any of the fields may be left null.
 */
public class InstructorEvent
{
    private InstructorBean mInstructor;
    private int mEventType;
    private String mCatalogentryOid;
    private String mOfferingOid;

    /**
     * Valid values for the event type. The setter and constructor accept any int without checking.
     */
    public static final int ASSIGNED_TO_OFFERING                    = 0;
    public static final int UNASSIGNED_FROM_OFFERING                = 1;
    public static final int ASSIGNED_TO_CATALONGENTRY               = 2;
    public static final int UNASSIGNED_FROM_CATALONGENTRY           = 3;


    /**
     * Constructor for InstructorEvent.
     * @param instructor
     * @param eventType
     * @param catalogentryOid the catalog entry oid
     * @param offeringOid the offering oid
     */
    public InstructorEvent(InstructorBean instructor, int eventType, String catalogentryOid, String offeringOid) {
        this.mInstructor = instructor;
        this.mEventType = eventType;
        this.mCatalogentryOid = catalogentryOid;
        this.mOfferingOid = offeringOid;
    }

    /**
     * Leaves the event type at 0, which equals ASSIGNED_TO_OFFERING, and the instructor and both
     * oids null.
     */
    public InstructorEvent()
    {}

    /**
     * Return the eventType
     * @return int
     */
    public int getEventType() {
        return mEventType;
    }

    /**
     * Return the instructor
     * @return InstructorBean
     */
    public InstructorBean getInstructor() {
        return mInstructor;
    }

    /**
     * Sets the eventType
     * @param eventType The eventType to set
     */
    public void setEventType(int eventType) {
        this.mEventType = eventType;
    }

    /**
     * Sets the instructor
     * @param instructor The instructor to set
     */
    public void setInstructor(InstructorBean instructor) {
        this.mInstructor = instructor;
    }
    
	/**
	 * Returns the catalogentryOid.
	 * @return String
	 */
	public String getCatalogentryOid() {
		return mCatalogentryOid;
	}

	/**
	 * Sets the catalogentryOid.
	 * @param catalogentryOid The catalogentryOid to set
	 */
	public void setCatalogentryOid(String catalogentryOid) {
		this.mCatalogentryOid = catalogentryOid;
	}    
	
	public String getOfferingOid()
	{
		return mOfferingOid;
	}

	public void setOfferingOid(String offeringOid)
	{
		this.mOfferingOid = offeringOid;
	}
}
