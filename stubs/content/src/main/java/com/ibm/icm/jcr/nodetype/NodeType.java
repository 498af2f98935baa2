/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.nodetype;

public interface NodeType extends javax.jcr.nodetype.NodeType {
    PropertyDef getPropertyDef(String name);

    boolean instanceOfNodeType(String nodeTypeName);
}
