/* Stand-in for the content repository server's JCR implementation (no public artifact): the repository's
   own node class. Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;

public abstract class NodeImpl implements Node {
    /** Saves the node; the flags are the repository's save options (commit the scroll, and save the subtree). */
    public abstract void save(boolean commitScroll, boolean deep) throws RepositoryException;
}
