/*
 * Adapts an XPathSelector to the visitor walk by passing the wrapped selector to visitor.visit.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.ibm.workplace.wcm.services.query.object.selector.XPathSelector;

public class XPathSelectorWrapper extends SelectorWrapper<XPathSelector> {

	public XPathSelectorWrapper(XPathSelector selector) {
		super(selector);
	}

	@Override
	public void accept(SelectorVisitor visitor) {
		visitor.visit(getSelector());
	}
	
}
