package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;
import java.util.Hashtable;

/**
 * This class is a meeting invitation/cancellation for E-Mail. 
 */
public class EmailCalendarAttachment extends EmailAttachment 
		implements EmailConstants 
{

	/**
	 * Every constructor only logs missing or invalid arguments. The object is still built, and
	 * getData passes whatever was stored on to EmailUtility.getICalObject.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Separate from the superclass logger, which is private there.
	 */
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
	/**
	 * Stays 0 unless setVerb is called, and is passed unchanged to getICalObject.
	 */
	private int mVerb = 0;

	// CONSTRUCTORS
	/**
	 * New EmailCalendarAttachment with the given name and content type "text/calendar".
	 * The description is built from a template.
	 * 
	 * @param name Name of the attachment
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
	public EmailCalendarAttachment(	String name,
					String descriptionTemplateName,
					Hashtable descriptionTemplateArguments,
					Date start,
					Date end,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence)
	{
		// Passing "text/calendar" makes the superclass set encode to true. Data stays null because
		// getData builds it on each call.
		super(name, EMAILTYPE_ICAL);
		mStart = start;
		mEnd = end;
		mOrganizer = organizer;
		mLocation = location;
		mSummary = summary;
		mDescriptionTemplateName = descriptionTemplateName;
		mDescriptionTemplateArguments = descriptionTemplateArguments;
		mEventId = eventId;
		mSequence = sequence;

		// The check only logs, and only when trace debug is enabled. A null argument is not
		// rejected.
		if (	(null == mStart) ||
			(null == mEnd) ||
			(null == mOrganizer) ||
			(null == mLocation) ||
			(null == mSummary) ||
			(null == mDescriptionTemplateName) ||
			(null == mDescriptionTemplateArguments) ||
			(null == mEventId) ||
			(null == mSequence))
		{
			// print warning message
			if (_logger.isTraceDebugEnabled())
			{
				_logger.warn("warn_inv_arg_cal_attach",
						"Configure");
			}
		}
	}

	/**
	 * New EmailCalendarAttachment with the given name and content type "text/calendar".
	 * 
	 * @param name Name of the attachment
	 * @param description Description of meeting
	 * @param start Start date and time of meeting
	 * @param end Ending date and time of meeting
	 * @param organizer Meeting organizer
	 * @param location Meeting location
	 * @param summary Summary of meeting
	 * @param eventId Unique event id for meeting. This should be recorded and used to cancel the meeting later.
	 * @param sequence Unique sequence number in string format starting with 0 and incrementing for each update
	 */
	public EmailCalendarAttachment(	String name,
					String description,
					Date start,
					Date end,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence)
	{
		super(name, EMAILTYPE_ICAL);

		mStart = start;
		mEnd = end;
		mOrganizer = organizer;
		mLocation = location;
		mSummary = summary;
		// A non-null description here makes getData use it instead of a template.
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
			(null == mSequence))
		{
			// print warning message
			if (_logger.isTraceDebugEnabled())
			{
				_logger.warn("warn_inv_arg_cal_attach",
						"Configure");
			}
		}
	}

	/**
	 * New recurring EmailCalendarAttachment with the given name and content type "text/calendar".
	 * The description is built from a template.
	 * 
	 * @param name Name of the attachment
	 * @param descriptionTemplateName Name of the template for the meeting description
	 * @param descriptionTemplateArguments Arguments for the description template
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
	public EmailCalendarAttachment( String name,
					String descriptionTemplateName,
					Hashtable descriptionTemplateArguments,
					Date start,
					Date end,
					String frequency,
					int recur,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence)
	{
		super(name, EMAILTYPE_ICAL);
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

		// recur must be 1 or more, and the frequency must be one of the four RECURRENCE constants,
		// matched ignoring case. Because || stops at the first true check, the frequency is
		// compared only when every earlier check passes. A null frequency then throws
		// NullPointerException.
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
	}

	/**
	 * New recurring EmailCalendarAttachment with the given name and content type "text/calendar".
	 * 
	 * @param name Name of the attachment
	 * @param description Description of meeting
	 * @param start Start date and time of meeting
	 * @param end Ending date and time of meeting
	 * @param frequency One of the RECURRENCE_XXXXX constants
	 * @param recur Number of occurrences of this meeting (use 1 or greater than 1)
	 * @param organizer Meeting organizer
	 * @param location Meeting location
	 * @param summary Summary of meeting
	 * @param eventId Unique event id for meeting. This should be recorded and used to cancel the meeting later.
	 * @param sequence Unique sequence number in string format starting with 0 and incrementing for each update
	 */
	public EmailCalendarAttachment(	String name,
					String description,
					Date start,
					Date end,
					String frequency,
					int recur,
					User organizer,
					String location,
					String summary,
					String eventId,
					String sequence)
	{
		super(name, EMAILTYPE_ICAL);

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

		// Same checks as the template form, with the description in place of the template name and
		// arguments.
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
	}

	/**
	 * Returns the meeting as an iCal event object in text format.
	 * 
	 * @param user <code>com.ibm.workplace.elearn.user.User</code> to HTML encode attachment for
	 * @return Contents of attachment or <code>null</code> if there are none
	 * @exception EmailEngineException if unable to get data for this user
	 */
	public String getData( User user) throws EmailEngineException {
		String data;
		// A non-null description wins; otherwise the template name and arguments are used. The
		// iCal text is rebuilt on every call for the given user, so each recipient can get their
		// own copy.
		if(null==mDescription) {
			data=EmailUtility.getICalObject( mDescriptionTemplateName,
							 mDescriptionTemplateArguments,
							 mOrganizer, user, mStart, mEnd, mFrequency, mRecur, mLocation,
							 mSummary, mEventId, mSequence, mVerb, mRecurId);
		} else {
			data=EmailUtility.getICalObject( mDescription,
							 mOrganizer, user, mStart, mEnd, mFrequency, mRecur, mLocation,
							 mSummary, mEventId, mSequence, mVerb, mRecurId);
		}
		return data;
	}


	/**
	 * Support for ical
	 */
	public void setVerb(int verb){
		// getData reads the current value on each call, so set it before the message is sent.
		mVerb = verb;
	}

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
