/*
 * Selectors that give an XPath predicate Expression and report whether one is required.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;

public interface XPathSelector extends Selector {
  Expression getPredicate();
  boolean requiresPredicate();
}
