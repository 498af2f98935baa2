package com.ibm.workplace.elearn.email;

import java.util.EventObject;

/**
 * This class is the event passed to EmailListener once a mail has been sent (or not).
 */
public class EmailEvent extends EventObject 
{

	/**
	 * The source field of EventObject is transient, so a deserialized event arrives without its
	 * source.
	 */
	private static final long serialVersionUID = 1L;
	
	private EmailUserData mUserData = null;
	/**
	 * Error and failures stay null until set, so listeners must test for null rather than for
	 * empty.
	 */
	private String mError = null;
	private EmailParticipantVector mFailures = null;
	
	/**
	 * Constructor for new EmailEvent
	 * 
	 * @param source The mail sender that created the event
	 * @param userData Data you passed in while creating the message.
	 */
	public EmailEvent(Object source, EmailUserData userData)
	{
		// EventObject throws IllegalArgumentException for a null source.
		super(source);
		// May be null and is stored as passed.
		mUserData = userData;
	};

	/**
	 * If there is an error communicating with the mail server
	 * String contains the error.
	 * 
	 * @return null if no error
	 */
	public String getError()
	{
		return mError;
	};
	/**
	 * If there are failed mail participants, this vector contains they
	 * are (typically invalid userids) and they will not be
	 * included in the participant counts
	 * 
	 * @return null if no failures
	 */
	public EmailParticipantVector getFailures()
	{
		return mFailures;
	};
	/**
	 * Returns user supplied data passed in when creating the mail message.
	 * After a message has been sent, the listener can determine what type
	 * of message was sent.
	 * 
	 * @return data that was optionally passed in when creating the message
	 */
	public EmailUserData getUserData()
	{
		return mUserData;
	};

	/**
	 * Since completely asynchronous, 
	 * can register error string for the listener to pick up.
	 * 
	 * @param error String with error message
	 */
	public void setError(String error)
	{
		mError = error;
	};

	/**
	 * If there are failed mail participants, this vector contains they
	 * are (typically invalid userids) and they will not be
	 * included in the participant counts.
	 * 
	 * @param failures A vector of all failed participants
	 */
	public void setFailures(EmailParticipantVector failures)
	{
		mFailures = failures;
	};

	/**
	 * Sets user supplied data that was passed in while creating the message
	 * 
	 * @param userData Data optionally passed in when message was created
	 */
	public void setUserData(EmailUserData userData)
	{
		mUserData = userData;
	};


}; // End of class
