/*
 * Base for items keyed by a string id. Equality needs the exact same class and an equal id, and
 * the hash uses that id, so the two agree.
 */
package com.ibm.workplace.wcm.domain.user;

import java.io.Serializable;

abstract public class Item implements Comparable<Item>, Serializable
{
	private String m_id;
	
	public Item( String id )
	{
		m_id  = id;
	}

	public String getId()
	{
		return m_id;
	}
	
	abstract boolean replace( Item i );

	public boolean equals( Object obj)
	{
		if (this.getClass().equals(obj.getClass()))
		{
			return m_id.equals(( (Item) obj).m_id);
		}
		return false;
	}
	
	public int hashCode()
	{
		return m_id.hashCode();
	}
}
