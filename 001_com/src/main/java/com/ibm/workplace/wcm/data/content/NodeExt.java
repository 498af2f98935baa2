/*
 * Declares node operations for implementers: remove and addNode variants with extra flags, getters
 * and setters with added boolean or Map parameters, checkin and version lookup, save, lock and
 * workspace queries. The interface extends nothing and holds no state, so it imposes no call order
 * of its own. Every method is abstract, and the meaning of each flag is left to the implementing
 * class.
 */
package com.ibm.workplace.wcm.data.content;

import com.ibm.icm.jcr.InvalidItemStateException;
import com.ibm.icm.jcr.NodeInfo;
import com.ibm.icm.jcr.RemovedNodeHandler;
import com.ibm.icm.jcr.Repository;

import java.util.Calendar;
import java.util.Map;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.version.Version;
import javax.jcr.version.VersionException;

/**
 * This is an extension interface to the JCR Node interface in order to add WCM content library extensions (versioning, etc).
 * 
 */
public interface NodeExt {

    /**
     * Remove the item at relPath from this node.
     */
    public void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren) throws PathNotFoundException,
            AccessDeniedException, ConstraintViolationException, RepositoryException;

    /**
     * Each remove overload repeats the one before it and appends one parameter, ending with a
     * RemovedNodeHandler; all four declare the same four exceptions.
     */
    public void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag) throws PathNotFoundException,
            AccessDeniedException, ConstraintViolationException, RepositoryException;

    public void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag, boolean preserveSuccessorsFlag)
            throws PathNotFoundException, AccessDeniedException, ConstraintViolationException,
            RepositoryException;

    /**
     * RemovedNodeHandler comes from com.ibm.icm.jcr, not from javax.jcr.
     */
    public void remove(String relPath, boolean ignoreLocksFlag, boolean removeChildren, boolean removeDependentsFlag, boolean preserveSuccessorsFlag,
            RemovedNodeHandler removeNodeHandler) throws PathNotFoundException, AccessDeniedException,
            ConstraintViolationException, RepositoryException;

    /**
     * Creates a new node below this node.
     */
    public Node addNode(String arg0, String arg1, String arg2) throws ItemExistsException, PathNotFoundException, ConstraintViolationException,
            NoSuchNodeTypeException, AccessDeniedException, RepositoryException;

    /**
     * The addNode overloads differ in whether the third argument is a String or a boolean and in
     * how many booleans follow. All of them return javax.jcr.Node and declare the same six
     * exceptions.
     */
    public Node addNode(String arg0, String arg1, boolean arg2) throws ItemExistsException, PathNotFoundException, ConstraintViolationException,
            NoSuchNodeTypeException, AccessDeniedException, RepositoryException;

    public Node addNode(String arg0, String arg1, String arg2, boolean arg3) throws ItemExistsException, PathNotFoundException, ConstraintViolationException,
            NoSuchNodeTypeException, AccessDeniedException, RepositoryException;

    public Node addNode(String arg0, String arg1, boolean arg2, boolean arg3) throws ItemExistsException, PathNotFoundException, ConstraintViolationException,
            NoSuchNodeTypeException, AccessDeniedException, RepositoryException;

    public Node addNode(String arg0, String arg1, String arg2, boolean arg3, boolean arg4) throws ItemExistsException, PathNotFoundException,
            ConstraintViolationException, NoSuchNodeTypeException, AccessDeniedException, RepositoryException;

    /**
     * The Map is raw, so the compiler checks neither key nor value types of the optional
     * parameters.
     */
    public Node getParent(Map optionalParams) throws ItemNotFoundException, AccessDeniedException, RepositoryException;

    public Node getNode(String arg0, boolean arg1) throws PathNotFoundException, AccessDeniedException, RepositoryException;

    /**
     * Adds the same raw optional-parameter Map as getParent to the two-argument getNode.
     */
    public Node getNode(String arg0, boolean arg1, Map optionalParams) throws PathNotFoundException, AccessDeniedException, RepositoryException;

    /**
     * Declares no checked exception, unlike most lookups here.
     */
    public String getNonIndexedName();

    public NodeIterator getNodes(boolean arg0, boolean arg1) throws RepositoryException;

    public NodeIterator getNodes(boolean arg0, boolean arg1, boolean arg2) throws RepositoryException;

    /**
     * The getNodes overloads grow by one boolean each, and the longest adds the raw Map.
     */
    public NodeIterator getNodes(boolean arg0, boolean arg1, boolean arg2, Map optionalParams) throws RepositoryException;

    /**
     * NodeInfo is the com.ibm.icm.jcr type and needs no exception handling.
     */
    public NodeInfo getNodeInfo();

    public int getIndex();

    public Property getProperty(String arg0, boolean arg1) throws PathNotFoundException, AccessDeniedException, RepositoryException;

    /**
     * SecurityException is unchecked, so listing it informs callers but forces no catch.
     */
    public Property setProperty(String arg0, Value arg1, boolean arg2) throws ValueFormatException, StaleValueException, AccessDeniedException,
            RepositoryException, SecurityException;

    public Property setProperty(String arg0, Value[] arg1, boolean arg2) throws ValueFormatException, StaleValueException, AccessDeniedException,
            RepositoryException, SecurityException;

    /**
     * This String-and-int overload declares ItemNotFoundException and ConstraintViolationException
     * instead of ValueFormatException and SecurityException, so callers handle a different set
     * than for the String[] form below.
     */
    public Property setProperty(String arg0, String arg1, int arg2, boolean arg3) throws ItemNotFoundException, ConstraintViolationException,
            StaleValueException, AccessDeniedException, RepositoryException;

    public Property setProperty(String arg0, String[] arg1, int arg2, boolean arg3) throws ValueFormatException, StaleValueException, AccessDeniedException,
            RepositoryException, SecurityException;

    /**
     * The Value forms that take an int trade the exception set in the same way as the String form
     * above.
     */
    public Property setProperty(String arg0, Value value, int arg2, boolean arg3) throws ItemNotFoundException, ConstraintViolationException,
            StaleValueException, AccessDeniedException, RepositoryException;

    public Property setProperty(String arg0, Value[] arg1, int arg2, boolean arg3) throws ItemNotFoundException, ConstraintViolationException,
            StaleValueException, AccessDeniedException, RepositoryException;

    /**
     * The five-argument setters add one trailing boolean to the four-argument ones and keep their
     * exception lists.
     */
    public Property setProperty(String arg0, String arg1, int arg2, boolean arg3, boolean arg4) throws ItemNotFoundException, ConstraintViolationException,
            StaleValueException, AccessDeniedException, RepositoryException;

    public Property setProperty(String arg0, Value value, int arg2, boolean arg3, boolean arg4) throws ItemNotFoundException, ConstraintViolationException,
            StaleValueException, AccessDeniedException, RepositoryException;

    public Property setProperty(String arg0, Value[] arg1, int arg2, boolean arg3, boolean arg4) throws ItemNotFoundException, ConstraintViolationException,
            StaleValueException, AccessDeniedException, RepositoryException;

    public PropertyIterator getReferences() throws RepositoryException;

    /**
     * Version here is javax.jcr.version.Version, a different type from the
     * com.ibm.content.model.Version that ContentItemVersion is built from.
     */
    public Version checkin(String[] arg0, String arg1) throws RepositoryException, UnsupportedRepositoryOperationException, VersionException;

    public Version checkin(String[] arg0, String arg1, boolean arg2, boolean arg3) throws RepositoryException, UnsupportedRepositoryOperationException,
            VersionException;

    public Version checkin(String[] arg0, String arg1, boolean arg2, boolean arg3, boolean arg4) throws RepositoryException,
            UnsupportedRepositoryOperationException, VersionException;

    /**
     * Each checkin overload appends one boolean to the previous one; all return the same Version
     * type.
     */
    public Version checkin(String[] arg0, String arg1, boolean arg2, boolean arg3, boolean arg4, boolean arg5) throws RepositoryException,
            UnsupportedRepositoryOperationException, VersionException;

    public void undoCheckout() throws RepositoryException;

    /**
     * The only setter here; it returns nothing and declares no exception.
     */
    public void setCheckinOnSave(boolean checkinOnSave_);

    public boolean hasVersionHistory() throws VersionException, RepositoryException;

    /**
     * hasVersionHistory and isVersioned are separate queries, and only hasVersionHistory also
     * declares VersionException.
     */
    public boolean isVersioned() throws RepositoryException;

    /**
     * The getVersion overloads take a name, a Version or a Calendar and return a Node rather than
     * a Version.
     */
    public Node getVersion(String versionName) throws RepositoryException, UnsupportedRepositoryOperationException;

    public Node getVersion(Version version) throws RepositoryException, UnsupportedRepositoryOperationException;

    public Node getVersion(Calendar date) throws RepositoryException, UnsupportedRepositoryOperationException;

    public void removeVersion(String label) throws VersionException, RepositoryException;

    /**
     * Kept apart from getVersion(String) even though both take one String and return a Node.
     */
    public Node getVersionByLabel(String versionName) throws RepositoryException, UnsupportedRepositoryOperationException;

    /**
     * Returns the com.ibm.icm.jcr Repository imported above, not javax.jcr.Repository.
     */
    public Repository getRepository();

    /**
     * isSaved, isUpdated and isRoot declare no checked exception, so they can be called without a
     * try block.
     */
    public boolean isSaved();

    public boolean isUpdated();

    public boolean isRoot();

    public void unlock(Lock lock, boolean sessionOnly) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    /**
     * InvalidItemStateException is imported from com.ibm.icm.jcr, so catching the javax.jcr type
     * of that name won't catch it.
     */
    public void restore(Version version, String relPath, boolean removeExisting) throws PathNotFoundException, ItemExistsException, VersionException,
            ConstraintViolationException, UnsupportedRepositoryOperationException, InvalidItemStateException, RepositoryException;

    public void save(boolean commitScroll) throws AccessDeniedException, ConstraintViolationException,
            RepositoryException;

    /**
     * WorkspaceType is the nested type of the imported javax.jcr.Workspace.
     */
    public Workspace.WorkspaceType getContainingWorkspaceType() throws RepositoryException;

    /**
     * Returns an array of names; the boolean has no stated default, so callers must always pass
     * it.
     */
    public String[] getContainingWorkspaceNames(boolean containingPublication_) throws RepositoryException;

    public boolean isDependent() throws UnsupportedRepositoryOperationException, ItemNotFoundException, RepositoryException;
}
