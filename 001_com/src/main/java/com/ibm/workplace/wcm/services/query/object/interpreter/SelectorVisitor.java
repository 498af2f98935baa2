/*
 * Callbacks for walking a selector tree: enter and exit bracket each group's children, and visit
 * handles each XPath leaf selector.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.ibm.workplace.wcm.api.query.Conjunction;
import com.ibm.workplace.wcm.api.query.Disjunction;
import com.ibm.workplace.wcm.services.query.object.selector.XPathSelector;

interface SelectorVisitor
{
	void enter(Conjunction conjunction);
	void exit(Conjunction conjunction);
	void enter(Disjunction disjunction);
	void exit(Disjunction disjunction);
	void visit(XPathSelector selector);
}
