/* Stand-in for the content repository server's JCR implementation (no public artifact): its property, with the values of a multi-valued property as strings and the nodes a multi-valued reference points to. Called members only. */
package com.ibm.icm.jcr;

import java.util.Calendar;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;

public interface Property extends javax.jcr.Property {
    String[] getStrings() throws RepositoryException;

    NodeIterator getNodes() throws RepositoryException;

    javax.jcr.Node getNode() throws RepositoryException;

    long[] getLongs() throws RepositoryException;

    double[] getDoubles() throws RepositoryException;

    boolean[] getBooleans() throws RepositoryException;

    Calendar[] getDates() throws RepositoryException;
}
