package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;
import java.util.Hashtable;

/**
 * This class is a meeting invitation/cancellation for E-Mail. 
 */
public class EmailCalendarInline extends EmailBody 
		implements EmailConstants {

	private static final long serialVersionUID = 1L;

	private static LogMgr _logger = EmailLogMgr.get();

	// INSTANCE VARIABLES
	private Date mStart = null;
	private Date mEnd = null;
	private User mOrganizer = null;
	private String mLocation = null;
	private String mSummary = null;
	private String mDescription = null;
	private String mEventId = null;
	private String mSequence = null;
	private String mDescriptionTemplateName = null;
	private Hashtable mDescriptionTemplateArguments = null;
	private String mFrequency = null;
	/**
	 * -1 marks a meeting built without a frequency. The recurring constructors expect 1 or more.
	 */
	private int mRecur = -1;
	private Date mRecurId = null;
	private int mVerb = 0;

	// CONSTRUCTORS
	/**
	 * Creates a new EmailCalendarInline using the passed parameters.
	 * The description is built from a template.
	 * 
	 * @param descriptionTemplateName Name of the template for the meeting description
	 * @param descriptionTemplateArguments Arguments for the description template
	 * @param start Start date and time of meeting
	 * @param end Ending date and time of meeting
	 * @param organizer Meeting organizer
	 * @param location Meeting location
	 * @param summary Summary of meeting
	 * @param eventId Unique event id for meeting. This should be recorded and used to cancel the meeting later.
	 * @param sequence Unique sequence number in string format starting with 0 and incrementing for each update
	 */
	public EmailCalendarInline(	String descriptionTemplateName,
					Hashtable descriptionTemplateArguments,
					Date start,
					Date end,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence){
		// The protected EmailBody constructor keeps "text/calendar" as given instead of falling
		// back to "text/plain", but it leaves encode false.
		super(EMAILTYPE_ICAL);
		mStart = start;
		mEnd = end;
		mOrganizer = organizer;
		mLocation = location;
		mSummary = summary;
		mDescriptionTemplateName = descriptionTemplateName;
		mDescriptionTemplateArguments = descriptionTemplateArguments;
		mEventId = eventId;
		mSequence = sequence;

		// The check only logs, and only when trace debug is enabled. The body is still built with
		// the null values.
		if (	(null == mStart) ||
			(null == mEnd) ||
			(null == mOrganizer) ||
			(null == mLocation) ||
			(null == mSummary) ||
			(null == mDescriptionTemplateName) ||
			(null == mDescriptionTemplateArguments) ||
			(null == mEventId) ||
			(null == mSequence)){
			if (_logger.isTraceDebugEnabled())
				_logger.warn("warn_inv_arg_cal_attach", "Configure");
		}
		// Required: without this call encode() returns false, because EmailBody(String) never sets
		// the flag.
		setEncode(true);
	}

	/**
	 * Creates a new EmailCalendarInline using the passed parameters.
	 * 
	 * @param description Description of meeting
	 * @param start Start date and time of meeting
	 * @param end Ending date and time of meeting
	 * @param organizer Meeting organizer
	 * @param location Meeting location
	 * @param summary Summary of meeting
	 * @param eventId Unique event id for meeting. This should be recorded and used to cancel the meeting later.
	 * @param sequence Unique sequence number in string format starting with 0 and incrementing for each update
	 */
	public EmailCalendarInline(	String description,
					Date start,
					Date end,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence){

		super(EMAILTYPE_ICAL);
		mStart = start;
		mEnd = end;
		mOrganizer = organizer;
		mLocation = location;
		mSummary = summary;
		mDescription = description;
		mEventId = eventId;
		mSequence = sequence;

		if (	(null == mStart) ||
			(null == mEnd) ||
			(null == mOrganizer) ||
			(null == mLocation) ||
			(null == mSummary) ||
			(null == mDescription) ||
			(null == mEventId) ||
			(null == mSequence)){
			if (_logger.isTraceDebugEnabled())
				_logger.warn("warn_inv_arg_cal_attach", "Configure");
		}
		setEncode(true);
	}

	/**
	 * Recurring meeting whose description is built from a template. The frequency must be one of
	 * the RECURRENCE constants and recur must be at least 1.
	 */
	public EmailCalendarInline(	String descriptionTemplateName,
					Hashtable descriptionTemplateArguments,
					Date start,
					Date end,
					String frequency,
					int recur,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence){

		super(EMAILTYPE_ICAL);
		mStart = start;
		mEnd = end;
		mFrequency = frequency;
		mRecur = recur;
		mOrganizer = organizer;
		mLocation = location;
		mSummary = summary;
		mDescriptionTemplateName = descriptionTemplateName;
		mDescriptionTemplateArguments = descriptionTemplateArguments;
		mEventId = eventId;
		mSequence = sequence;

		// The frequency is compared last, only when every earlier check passes. A null frequency
		// then throws NullPointerException.
		if (	(null == mStart) ||
			(null == mEnd) ||
			(1 > mRecur) ||
			(null == mOrganizer) ||
			(null == mLocation) ||
			(null == mSummary) ||
			(null == mDescriptionTemplateName) ||
			(null == mDescriptionTemplateArguments) ||
			(null == mEventId) ||
			(null == mSequence) ||
			(!(mFrequency.equalsIgnoreCase(RECURRENCE_DAILY) ||
			 (mFrequency.equalsIgnoreCase(RECURRENCE_WEEKLY)) ||
			 (mFrequency.equalsIgnoreCase(RECURRENCE_MONTHLY)) ||
			 (mFrequency.equalsIgnoreCase(RECURRENCE_YEARLY)))))
		{
			// print warning message
			if (_logger.isTraceDebugEnabled())
			{
				_logger.warn("warn_inv_arg_cal_attach",
						"Configure");
			}
		}
		// As in the other constructors, this runs after the checks so that encode() returns true.
		setEncode(true);
	}

	/**
	 * Creates a new EmailCalendarInline using the passed parameters.
	 * 
	 * @param description Description of meeting
	 * @param start Start date and time of meeting
	 * @param end Ending date and time of meeting
	 * @param frequency One of the RECURRENCE_XXXXX constants
	 * @param recur Number of times for meeting to occur (1=only occur once)
	 * @param organizer Meeting organizer
	 * @param location Meeting location
	 * @param summary Summary of meeting
	 * @param eventId Unique event id for meeting. This should be recorded and used to cancel the meeting later.
	 * @param sequence Unique sequence number in string format starting with 0 and incrementing for each update
	 */
	public EmailCalendarInline(	String description,
					Date start,
					Date end,
					String frequency,
					int recur,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence){
		super(EMAILTYPE_ICAL);
		mStart = start;
		mEnd = end;
		mFrequency = frequency;
		mRecur = recur;
		mOrganizer = organizer;
		mLocation = location;
		mSummary = summary;
		mDescription = description;
		mEventId = eventId;
		mSequence = sequence;

		if (	(null == mStart) ||
			(null == mEnd) ||
			(1 > mRecur) ||
			(null == mOrganizer) ||
			(null == mLocation) ||
			(null == mSummary) ||
			(null == mDescription) ||
			(null == mEventId) ||
			(null == mSequence) ||
			(!(mFrequency.equalsIgnoreCase(RECURRENCE_DAILY) ||
			 (mFrequency.equalsIgnoreCase(RECURRENCE_WEEKLY)) ||
			 (mFrequency.equalsIgnoreCase(RECURRENCE_MONTHLY)) ||
			 (mFrequency.equalsIgnoreCase(RECURRENCE_YEARLY)))))
		{
			// print warning message
			if (_logger.isTraceDebugEnabled())
			{
				_logger.warn("warn_inv_arg_cal_attach",
						"Configure");
			}
		}
		setEncode(true);
	}

	// PUBLIC METHODS
	/**
	 * Returns the meeting as an iCal event object in text format.
	 * 
	 * @param user <code>com.ibm.workplace.elearn.user.User</code> to HTML encode body for
	 * @return Contents of body or <code>null</code> if there are none
	 * @exception EmailEngineException if unable to get data for this user
	 */
	public String getData( User user) throws EmailEngineException{
		String data ;
		// A non-null description takes precedence over the template. The text is rebuilt on every
		// call for the given user.
		if(null==mDescription){
			data = EmailUtility.getICalObject( mDescriptionTemplateName,
						mDescriptionTemplateArguments,
						mOrganizer, user, mStart, mEnd, mFrequency, mRecur, mLocation,
						mSummary, mEventId, mSequence, mVerb, mRecurId);
		}
		else {
			data = EmailUtility.getICalObject( mDescription,
							 mOrganizer, user, mStart, mEnd, mFrequency, mRecur, mLocation,
							 mSummary, mEventId, mSequence, mVerb, mRecurId);
		}
		return data;
	}
	/**
	 * Support for ical
	 */
	public void setVerb(int verb){
		mVerb = verb;
	}

	/**
	 * Overrides EmailBody.getVerb, which returns -1; here the default is 0.
	 */
	public int getVerb(){
		return mVerb;
	}
	public void setRecurrenceId(Date recurId){
		// Null by default and passed unchanged to getICalObject.
		mRecurId = recurId;
	}

	public Date getRecurrenceId(){
		return mRecurId;
	}
}; // End of class
