/* Stand-in for the content repository server's JCR implementation (no public artifact): a visitor of the
   items an export or import goes over. Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

public interface ItemVisitor extends javax.jcr.ItemVisitor {
}
