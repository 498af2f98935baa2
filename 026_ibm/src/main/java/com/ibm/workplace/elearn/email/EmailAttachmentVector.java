/*
 * Keeps email attachments in insertion order inside a java.util.Vector that starts with room for
 * 20 entries; add is the only way in, so the cast in get always holds.
 */
package com.ibm.workplace.elearn.email;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the attachments of an E-Mail message.
 */
public class EmailAttachmentVector implements EmailConstants, Serializable 
{
	
	private static final long serialVersionUID = -8154822203750279929L;

	// INSTANCE VARIABLES
	private Vector mVector = null;

	public EmailAttachmentVector() 
	{
		mVector = new Vector(EMAIL_VECTOR_INITIAL_SIZE);
	};

	public void add(EmailAttachment aAttachment)
	{
		mVector.add(aAttachment);
	};
	public EmailAttachment get(int aIndex)
	{
		return (EmailAttachment)mVector.get(aIndex);
	};
	public void removeAttachment(EmailAttachment aAttachment)
	{
		// Removes only the first element equal to the argument; if it is absent, nothing changes.
		mVector.remove(aAttachment);
	};
	public int size()
	{
		return mVector.size();
	};


}; // End of class
