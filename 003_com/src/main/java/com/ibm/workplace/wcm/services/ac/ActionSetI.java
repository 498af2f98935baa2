/*
 * Lists the operations offered on a wrapped ActionSet, plus getActionSet for reaching the
 * underlying object.
 */
package com.ibm.workplace.wcm.services.ac;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;

public interface ActionSetI
{
	public boolean implies(Action action);
	public boolean implies(ActionSet actionSet);
	public String getName();
	public int hashCode();
	public boolean equals(Object obj);
	public String serialize() throws NumberFormatException;
	public boolean isEmpty();
	public ActionSet getActionSet();
	
}
