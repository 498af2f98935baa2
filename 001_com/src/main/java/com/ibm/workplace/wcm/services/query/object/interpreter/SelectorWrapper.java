/*
 * Pairs a query selector with visitor dispatch: getWrapper picks the wrapper class for a
 * selector's type, and each wrapper's accept calls the visitor method for that type.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.ibm.workplace.wcm.api.query.Conjunction;
import com.ibm.workplace.wcm.api.query.Disjunction;
import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.services.query.object.selector.XPathSelector;

abstract class SelectorWrapper<T extends Selector>
{
	private T m_selector;

	public SelectorWrapper(Selector selector)
	{
		// Unchecked cast; the subclass constructors and getWrapper pass only selectors of the
		// matching type.
		m_selector = (T)selector;
	}

	protected T getSelector()
	{
		return m_selector;
	}

	public abstract void accept(SelectorVisitor visitor);

	/**
	 * Tests Conjunction, Disjunction, then XPathSelector; anything else throws
	 * IllegalArgumentException, and a null selector throws NullPointerException while the message
	 * is built.
	 */
	static public SelectorWrapper getWrapper(Selector selector)
	{
		if (selector instanceof Conjunction)
		{
			return new ConjunctionWrapper((Conjunction)selector);
		}
		else if (selector instanceof Disjunction)
		{
			return new DisjunctionWrapper((Disjunction)selector);
		}
		else if (selector instanceof XPathSelector)
		{
			return new XPathSelectorWrapper((XPathSelector)selector);
		}
		else
		{
			throw new IllegalArgumentException("no wrapper for " +
				selector.getClass().getName());
		}
	}
}
