/* Stand-in for the content repository server's JCR implementation (no public artifact): the import handler
   of a document library, with its helpers for the system view attributes and node types.
   Called members only. */
package com.ibm.icm.jcr.serialization.handler.ext;

import java.util.Map;

import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public abstract class AbstractDocLibNodeContentHandler extends AbstractNodeContentHandler {

    /** A copy of the attributes with the node name (sv:name) replaced. */
    public static Attributes replaceSVNameInAttributes(Attributes attrs, String name) {
        AttributesImpl result = new AttributesImpl(attrs);
        int index = result.getIndex("sv:name");
        if (index >= 0) {
            result.setValue(index, name);
        } else {
            result.addAttribute("", "name", "sv:name", "CDATA", name);
        }
        return result;
    }

    /** Makes sure the workspace knows the node type before a node of it is added; an unknown type fails. */
    public static void loadDynamicNodeType(Workspace workspace, String nodeType, Map parameters) throws RepositoryException {
        workspace.getNodeTypeManager().getNodeType(nodeType);
    }
}
