/*
 * Wraps an identity reference as an item whose string id is the reference's string form, so Item's
 * id and hash follow the reference, while equality here compares the references of same-class
 * items.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityReference;

import java.io.Serializable;

abstract public class ControllableItem extends Item implements Serializable
{

	private IdentityReference m_id;

	public ControllableItem( IdentityReference id )
	{
		super(id.toString()); 
		m_id = id;
	}

	public IdentityReference getIdentity()
	{
		return m_id;
	}

	public boolean equals( Object obj )
	{
		if (this.getClass().equals(obj.getClass()))
		{
			return m_id.equals(  ((ControllableItem)obj).m_id );
		}
		return false;
	}


	public String toString()
	{
		return m_id.toString();
	}

	/**
	 * Prefers the reference's type class, then loads the class named by its type, and returns null
	 * if no such class can be found.
	 */
	public Class getType()
	{

		Class clazz = m_id.getTypeClass();
		if (clazz != null)
			return clazz;

		try
		{
			return Class.forName(m_id.getType()); 
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}

		return null;

	}

}
