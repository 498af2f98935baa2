/*
 * Keeps message bodies in insertion order inside a java.util.Vector that starts with room for 20
 * entries; add is the only way in, so get's cast always holds.
 */
package com.ibm.workplace.elearn.email;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the bodies of an E-Mail message.
 */
public class EmailBodyVector implements EmailConstants, Serializable 
{
	
	private static final long serialVersionUID = -5367521451920604777L;

	// INSTANCE VARIABLES
	private Vector mVector = null;

	public EmailBodyVector() 
	{
		mVector = new Vector(EMAIL_VECTOR_INITIAL_SIZE);
	};

	public void add(EmailBody aBody)
	{
		mVector.add(aBody);
	};
	public EmailBody get(int aIndex)
	{
		return (EmailBody)mVector.get(aIndex);
	};
	public void removeBody(EmailBody aBody)
	{
		// Drops only the first equal body, so any duplicates stay in the list.
		mVector.remove(aBody);
	};
	public int size()
	{
		return mVector.size();
	};


}; // End of class
