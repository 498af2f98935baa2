/*
 * Base visitor whose enter and leave both throw UnsupportedOperationException naming the element's
 * class, so subclasses override just the elements they handle.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.ibm.workplace.wcm.api.query.QueryElement;

public abstract class AbstractVisitor
{
	public void enter(QueryElement element)
	{
		throw new UnsupportedOperationException("QueryElement " +
			element.getClass().getName() + " not supported yet");
	}

	public void leave(QueryElement element)
	{
		throw new UnsupportedOperationException("QueryElement " +
			element.getClass().getName() + " not supported yet");
	}
}
