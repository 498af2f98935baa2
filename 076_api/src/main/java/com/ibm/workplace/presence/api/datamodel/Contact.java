package com.ibm.workplace.presence.api.datamodel;

/**
 * A representation of a user 'contact' - generally used to communicate 
 * information about a buddy list.
 */
public interface Contact 
{
	/** Returns the Call-ID of the SUBSCRIBE which is used to retrieve this data.
	 * 
	 * @return A String containing the Call-ID.
	 */
	public String getCallId();

	/** Returns the contactId of the user on the user's end of the subscription.
	 * 
	 * @return A String containing the contactId.
	 */
	public String getContactId();

	/** Indicates the current expire time of the subscription.
     * 
     * @return 	An int containing the current expire time.
	 */
	public int getExpires();

	/** Returns the Address of Record (AOR) of the contact represented by this Contact.
	 * 
	 * @return A String containing the AOR.
	 */
	public String getAddress();

	/** Returns the display name of the contact concerned by the notification.
	 * 
	 * @return A String containing the display name.
	 */
	public String getDisplayName();

	/** The relative degree of preference for the field contained by this Contact.
	 * 
	 * @return A float containing the current q value.
	 */
	float getQ();

	/**
	 * Indicates the most recent sequence number of the dialog.
	 * @return The most recent sequence number of the dialog
	 */
	int getSeq();

	/**
	 * Sets the expire time.
	 * 
	 * @param expires The new expire time.
	 */
	public void setExpires(int expires);

}
