/*
 * Routes group entry and exit to the visitor's Disjunction overloads, chosen at compile time
 * through the wrapper's type parameter.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.ibm.workplace.wcm.api.query.Disjunction;

class DisjunctionWrapper
	extends AssociationWrapper<Disjunction>
{
	public DisjunctionWrapper(Disjunction selector)
	{
		super(selector);
	}

	protected void enter(SelectorVisitor visitor)
	{
		visitor.enter(getSelector());
	}

	protected void exit(SelectorVisitor visitor)
	{
		visitor.exit(getSelector());
	}
}
