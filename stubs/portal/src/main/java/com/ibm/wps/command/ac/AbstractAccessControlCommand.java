/* Stand-in for the portal server's access-control commands (no public artifact): the base that holds the
   acting user and the resource. The portal keeps the protected resources, their owners, role mappings
   and role blocks in its database; here they are kept in memory for as long as the server runs.
   Called members only. */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.User;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractAccessControlCommand implements Command {
    /** How the access-control caches are cleared when a resource is deleted. */
    public enum DeleteResourceCacheInvalidationMode { SPARSE, SPECIFIED, THRESHOLD, FULL }

    /** The protected resources by object id. */
    private static final Map s_resources = new HashMap();

    /** Where a protected resource sits: its parent, from which it inherits the roles. */
    public interface ResourceParents {
        /** The parent of the resource, or null at the top or for a resource the hierarchy lacks. */
        ObjectID getParent(ObjectID resource);
    }

    /** The hierarchies of the resources, each added by the resource manager that keeps them. */
    private static final java.util.List s_parents = new java.util.ArrayList();

    public static void addResourceParents(ResourceParents parents) {
        synchronized (s_resources) {
            s_parents.add(parents);
        }
    }

    /**
     * The principals of the role type on the resource, with those it inherits: from its parent up,
     * until a resource blocks the inheritance of the role type or a parent blocks passing it on.
     */
    protected static Collection inheritedPrincipals(ObjectID resource, Object actionSet) {
        Collection principals = new LinkedHashSet();
        ObjectID current = resource;
        Set seen = new HashSet();
        while (current != null && seen.add(current)) {
            Resource found = (Resource) s_resources.get(current);
            if (found != null && found.principals(actionSet, false) != null) {
                principals.addAll(found.principals(actionSet, false));
            }
            if (found != null && found.m_nonInheriting.contains(actionSet)) {
                break;
            }
            ObjectID parent = null;
            for (int i = 0; parent == null && i < s_parents.size(); i++) {
                parent = ((ResourceParents) s_parents.get(i)).getParent(current);
            }
            Resource above = parent == null ? null : (Resource) s_resources.get(parent);
            if (above != null && above.m_nonPropagating.contains(actionSet)) {
                break;
            }
            current = parent;
        }
        return principals;
    }

    protected User m_user;
    protected ObjectID m_resource;
    private int m_status;

    public void setUser(User user) {
        m_user = user;
    }

    public void setResource(ObjectID resource) {
        m_resource = resource;
    }

    public boolean isReadyToCallExecute() {
        return m_resource != null;
    }

    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            throw new CommandException(this);
        }
        synchronized (s_resources) {
            doExecute();
        }
        m_status = STATUS_OK;
    }

    public int getExecuteStatus() {
        return m_status;
    }

    /** Does the command's work on the resources, which are locked meanwhile. */
    protected abstract void doExecute() throws CommandException;

    /** The record of the resource, or null when it is not protected. */
    protected Resource find() {
        return (Resource) s_resources.get(m_resource);
    }

    /** The record of the resource, made when it is not protected yet. */
    protected Resource findOrCreate() {
        Resource resource = find();
        if (resource == null) {
            resource = new Resource();
            s_resources.put(m_resource, resource);
        }
        return resource;
    }

    public String toString() {
        return getClass().getName() + "[resource=" + m_resource + "]";
    }

    /** A protected resource: its owner, the principals of each role type and its role blocks. */
    protected static class Resource {
        ObjectID m_owner;
        final Map m_roles = new HashMap();
        final Set m_nonInheriting = new HashSet();
        final Set m_nonPropagating = new HashSet();

        /** The principals of the role type, made when asked to. */
        Collection principals(Object actionSet, boolean create) {
            Collection principals = (Collection) m_roles.get(actionSet);
            if (principals == null && create) {
                principals = new LinkedHashSet();
                m_roles.put(actionSet, principals);
            }
            return principals;
        }
    }
}
