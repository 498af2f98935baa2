/* Stand-in for the content repository server (no public artifact): the access manager of a workspace of
   the in-memory repository. The repository checks no access itself (the portal's access control, over
   the object IDs made here, does), so running unrestricted is only remembered. */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;

import com.ibm.icm.jcr.access.AccessManager;
import com.ibm.icm.jcr.access.Group;
import com.ibm.icm.jcr.access.WPSAccessManager;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.id.ExtIDImpl;

final class AccessManagerImpl implements AccessManager, WPSAccessManager {
    /** The name of the group of every user who logged in. */
    static final String ALL_AUTHENTICATED_USERS = "all_authenticated_portal_users";

    private boolean m_executeUnrestricted;

    public boolean isExecuteUnrestricted() {
        return m_executeUnrestricted;
    }

    public void setExecuteUnrestricted(boolean executeUnrestricted) {
        m_executeUnrestricted = executeUnrestricted;
    }

    public Group getAllAuthenticatedUsers() throws RepositoryException {
        return new Group() {
            public String getUniqueName() {
                return ALL_AUTHENTICATED_USERS;
            }
        };
    }

    public ObjectID createObjectID(String uuid, String resourceType) throws RepositoryException {
        return new ExtIDImpl(resourceType, uuid);
    }

    public String extractUUID(ObjectID objectID) throws RepositoryException {
        if (!(objectID instanceof ExtIDImpl)) {
            throw new RepositoryException("Not an object ID of the repository: " + objectID);
        }
        return ((ExtIDImpl) objectID).getReference();
    }
}
