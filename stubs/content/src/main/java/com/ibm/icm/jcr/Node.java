/* Stand-in for the content repository server's JCR implementation (no public artifact): its node, with
   the repository's own ways to add children, set properties, list children, remove and unlock.
   Called members only. */
package com.ibm.icm.jcr;

import java.util.Calendar;
import java.util.Map;

import javax.jcr.NodeIterator;
import javax.jcr.PropertyIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.lock.Lock;
import javax.jcr.version.Version;

public interface Node extends javax.jcr.Node {
    /** Adds a child node of the type; the flags say whether it is versionable and lockable. */
    javax.jcr.Node addNode(String name, String nodeType, boolean versionable, boolean lockable) throws RepositoryException;

    /** Adds a child node with the given UUID under the name, of the type. */
    javax.jcr.Node addNode(String uuid, String name, String nodeType) throws RepositoryException;

    /** Adds a child node with the given UUID under the name, of the type, versionable and lockable as asked. */
    javax.jcr.Node addNode(String uuid, String name, String nodeType, boolean versionable, boolean lockable) throws RepositoryException;

    /** Sets a property of the given JCR property type, protected properties too if asked. */
    Property setProperty(String name, Value value, int type, boolean overrideProtection) throws RepositoryException;

    /** Sets a property, protected properties too if asked; a null value removes it. */
    Property setProperty(String name, Value value, boolean overrideProtection) throws RepositoryException;

    /** Sets a string property of the given JCR property type, protected properties too if asked. */
    Property setProperty(String name, String value, int type, boolean overrideProtection) throws RepositoryException;

    /** The child nodes; the map names the optional properties to fetch with them. */
    NodeIterator getNodes(boolean arg0, boolean arg1, boolean arg2, Map optionalParams) throws RepositoryException;

    void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag) throws RepositoryException;

    void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag, boolean preserveSuccessorsFlag)
            throws RepositoryException;

    /** As remove, telling the handler of every node removed with the branch. */
    void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag, boolean preserveSuccessorsFlag,
            RemovedNodeHandler removeNodeHandler) throws RepositoryException;

    void unlock(Lock lock, boolean sessionOnly) throws RepositoryException;

    /** The name without its same-name-sibling index. */
    String getNonIndexedName();

    /** The properties that refer to this node. */
    PropertyIterator getReferences() throws RepositoryException;

    /** The referring properties; multi-valued ones too if asked, and only saved ones if asked. */
    PropertyIterator getReferences(boolean includeMultiple, boolean savedOnly) throws RepositoryException;

    /** The referring properties; multi-valued ones too if asked. */
    PropertyIterator getReferences(boolean includeMultiple) throws RepositoryException;

    /** The version of the node that was current at the date. */
    javax.jcr.Node getVersion(Calendar date) throws RepositoryException;

    boolean isVersioned() throws RepositoryException;

    boolean isSaved();

    void undoCheckout() throws RepositoryException;

    void checkout(boolean recurse) throws RepositoryException;

    /** Checks the node in as a new version with the labels and the comment; the flags are the repository's checkin options. */
    Version checkin(String[] labels, String comment, boolean arg2, boolean arg3) throws RepositoryException;

    Version checkin(String[] labels, String comment, boolean arg2, boolean arg3, boolean arg4, boolean arg5) throws RepositoryException;
}
