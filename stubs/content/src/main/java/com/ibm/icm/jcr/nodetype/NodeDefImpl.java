/* Stand-in for the content repository server's JCR implementation (no public artifact): the definitions of
   the child nodes of a node type. The repository's node type definitions are not part of this
   stand-in, so every child fits its parent under its own name. Called members only. */
package com.ibm.icm.jcr.nodetype;

import javax.jcr.nodetype.NodeDef;

public class NodeDefImpl {

    /** The definition of the parent type that a child of the name and node type falls under. */
    public static NodeDef findRelevantNodeDef(final String name, String nodeType, javax.jcr.nodetype.NodeType parentType,
            NodeTypeManager nodeTypeManager) {
        return new NodeDef() {
            public String getName() {
                return name;
            }
        };
    }
}
