package com.ibm.workplace.elearn.model;

import java.util.Date;
import java.util.List;

/**
 * A utility class for getting dates and URL related info for a Live Virtual Classroom Session.
 */
public class VCDeliveryHelper
{
	// Possible Sessions states 
	public static final int SESSION_NOT_STARTED  = 0;
	public static final int SESSION_PREVIEW      = 1;
	public static final int SESSION_STARTED      = 2;
	public static final int SESSION_ENDED        = 3;
	/**
	 * getCurrentState never returns this state; only the message switch handles it.
	 */
	public static final int SESSION_RECORDED     = 4;

	private Date   mStartTime;
    private Date   mEndTime;
	private List   mInstructors;
	private String mMaintenanceUrl;
	private String mInstructorUrl;
	private String mStudentUrl;

    /**
     * Copies the times and URLs of a session.
     * @param vcSessionHelper source of the session's times and URLs
     * @param instructors list of the instructors in the session
     */
	public VCDeliveryHelper(VCSessionHelper vcSessionHelper, List instructors)
    {
        // Times and URLs are read once here. The instructor list is kept as passed, not copied.
        mStartTime          = vcSessionHelper.getStartTime();
        mEndTime            = vcSessionHelper.getEndTime();
        mMaintenanceUrl     = vcSessionHelper.getMaintenanceUrl();
        mInstructorUrl      = vcSessionHelper.getInstructorUrl();
        mStudentUrl         = vcSessionHelper.getStudentUrl();
        mInstructors        = instructors;
	}


    /**
     * Get  the current state for delivery of this helper's VC Session.
     * @return int, the current state is one of: SESSION_NOT_STARTED, SESSION_PREVIEW, SESSION_STARTED, 
     * SESSION_ENDED
     */
    public int getCurrentState(boolean previewable)
    {
		// Taken once so that both checks compare against the same instant.
		Date now = new Date();

		// Both boundaries count as started: a time equal to the start or the end returns
		// SESSION_STARTED. Start and end must be non-null, as Date.before and Date.after throw on
		// null.
		if (now.before(mStartTime)) {
			if ( previewable ) {
				return SESSION_PREVIEW;
			}
			return SESSION_NOT_STARTED;
		} else if (now.after(mEndTime)) {
			return SESSION_ENDED;
		}

		return SESSION_STARTED;
	}// getCurrentState 

    /**
     * Get the message to be displayed for the delivery by virtual classroom method for this session.
     * @return String, a key for the message string for the current state of the VC Session
     */
    public String getCurrentStateMessageKey( boolean previewable )
    {
		String  message = null;

		// Preview and not-started share a key, and so do ended and recorded.
		switch(getCurrentState( previewable ))
        {
            case SESSION_STARTED:
                message = "ds.lvcDetail.active";
                break;

			case SESSION_PREVIEW:
			case SESSION_NOT_STARTED:
				message = "ds.lvcDetail.notActive";
				break;

			case SESSION_RECORDED:
			case SESSION_ENDED:
				message = "ds.lvcDetail.recorded";
				break;
            // Unreachable with the states getCurrentState returns; it would leave the key null.
            default:
            	break;
		}//switch

		return message;
	}// getCurrentStateMessageKey 

    public List getInstructors()
    {
        return mInstructors;
    }
    
    public String getMaintenanceUrl()
    {
        return mMaintenanceUrl;
    }

    public String getInstructorUrl()
    {
        return mInstructorUrl;
    }

    public String getStudentUrl()
    {
        return mStudentUrl;
    }

    public Date getStartTime()
    {
        return mStartTime;
    }
    
    public Date getEndTime()
    {
        return mEndTime;
    }
}
