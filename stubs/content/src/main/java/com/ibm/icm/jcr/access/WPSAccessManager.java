/* Stand-in for the content repository server's JCR implementation (no public artifact): called members only. */
package com.ibm.icm.jcr.access;

import com.ibm.portal.ObjectID;

import javax.jcr.RepositoryException;

public interface WPSAccessManager {
    Group getAllAuthenticatedUsers() throws RepositoryException;

    /** The portal object ID of the repository resource with the UUID and resource type. */
    ObjectID createObjectID(String uuid, String resourceType) throws RepositoryException;

    /** The UUID of the repository resource behind the portal object ID. */
    String extractUUID(ObjectID objectID) throws RepositoryException;
}
