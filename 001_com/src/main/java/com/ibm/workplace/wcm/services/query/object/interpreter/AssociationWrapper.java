/*
 * Visits a selector group depth first: the subclass's enter hook, then each child wrapped through
 * getWrapper, then the exit hook.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.ibm.workplace.wcm.api.query.Association;
import com.ibm.workplace.wcm.api.query.Selector;

import java.util.List;

abstract class AssociationWrapper<T extends Association>
	extends SelectorWrapper<T>
{
	public AssociationWrapper(Association selector)
	{
		super(selector);
	}

	public void accept(SelectorVisitor visitor)
	{
		enter(visitor);

		// Raw cast of the child list; a child of an unsupported type makes getWrapper throw.
		for (Selector sub: (List<Selector>)(List)getSelector().getSelectors())
		{
			getWrapper(sub).accept(visitor);
		}

		exit(visitor);
	}

	protected abstract void enter(SelectorVisitor visitor);
	protected abstract void exit(SelectorVisitor visitor);
}
