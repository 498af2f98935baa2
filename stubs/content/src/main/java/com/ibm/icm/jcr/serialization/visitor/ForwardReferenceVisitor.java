/* Stand-in for the content repository server's JCR implementation (no public artifact): the visitor that
   the import puts first in its chain. References to nodes not imported yet are left as they are
   written; the visitors after it resolve them. Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

public class ForwardReferenceVisitor extends ChainableItemVisitor {
}
