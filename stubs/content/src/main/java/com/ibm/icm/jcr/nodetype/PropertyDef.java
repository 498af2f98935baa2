/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.nodetype;

public interface PropertyDef extends javax.jcr.nodetype.PropertyDef {
}
