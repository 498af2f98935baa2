/*
 * Wraps one ActionSet given at construction and forwards every ActionSetI call to it, so code can
 * work through the interface.
 */
package com.ibm.workplace.wcm.services.ac;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;

public class ActionSetProxy implements ActionSetI
{
	private ActionSet m_actionSet;
	
	public ActionSetProxy(ActionSet as)
	{
		// No null check here; a null set makes every later call throw NullPointerException.
		m_actionSet = as;
	}
	
	public boolean implies(Action action)
	{
		return m_actionSet.implies(action);
	}
	
	public boolean implies(ActionSet actionSet)
	{
		return m_actionSet.implies(actionSet);
	}
	
	public String getName()
	{
		return m_actionSet.getName();
	}
	
	public int hashCode()
	{
		return m_actionSet.hashCode();
	}
	
	/**
	 * The argument goes straight to the wrapped set's equals.
	 */
	public boolean equals(Object obj)
	{
		return m_actionSet.equals(obj);
	}
	
	public String serialize() throws NumberFormatException
	{
		return m_actionSet.serialize();
	}
	
	public boolean isEmpty()
	{
		return m_actionSet.isEmpty();
	}
	
	public ActionSet getActionSet()
	{
		return m_actionSet;
	}
	
}
