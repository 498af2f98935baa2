/* Stand-in for the content repository server's JCR implementation (no public artifact): its node, with
   the repository's own ways to add children and set properties. Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

public interface Node extends javax.jcr.Node {
    /** Adds a child node of the type; the flags say whether it is versionable and lockable. */
    javax.jcr.Node addNode(String name, String nodeType, boolean versionable, boolean lockable) throws RepositoryException;

    /** Sets a property of the given JCR property type, protected properties too if asked. */
    Property setProperty(String name, Value value, int type, boolean overrideProtection) throws RepositoryException;
}
