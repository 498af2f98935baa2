/* Stand-in for the content repository server's JCR implementation (no public artifact): a node selector
   that picks the nodes an XPath query finds. Called members only. */
package com.ibm.icm.jcr.serialization.selector;

public interface QueryNodeSelector extends NodeSelector {
}
