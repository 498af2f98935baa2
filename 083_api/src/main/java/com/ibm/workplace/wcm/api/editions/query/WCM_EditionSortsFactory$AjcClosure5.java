/*
 * Holds a deferred byDateCreated call: state carries the factory, the sort direction and the join
 * point in that order, and run returns byDateCreatedBody's sort unchanged.
 */
package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.query.SortDirection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSortsFactory$AjcClosure5 extends AroundClosure
{
	public WCM_EditionSortsFactory$AjcClosure5(Object[] state)
	{
		super(state);
	}


	public Object run(Object[] _AjW_Args)
	{
		Object[] state = super.state;
		return WCM_EditionSortsFactory.byDateCreatedBody((WCM_EditionSortsFactory)state[0], (SortDirection)state[1], (JoinPoint)state[2]);
	}
}
