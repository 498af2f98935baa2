/*
 * Adapts an iterator of controllable items into one over their identity references, passing
 * hasNext and remove straight to the wrapped iterator.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityReference;

import java.util.Iterator;

public class IdentityIterator
	implements Iterator<IdentityReference>, Iterable<IdentityReference>
{
	private Iterator<? extends ControllableItem> m_iterator;

	public IdentityIterator(Iterator<? extends ControllableItem> it )
	{
		m_iterator = it;
	}
	
	public boolean hasNext()
	{
		return m_iterator.hasNext();
	}

	public IdentityReference next()
	{
		ControllableItem e =  m_iterator.next();
		return  e.getIdentity();
	}

	public void remove()
	{
		m_iterator.remove();
	}
	
	public Iterator<IdentityReference> iterator()
	{
		// Returns itself, so only one for-each loop can use it, and a second loop finds nothing
		// left.
		return this;
	}




}
