/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.List;

public interface PumaLocator {
    List<User> findUsersByAttribute(String attributeName, String value) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    List<User> findUsersByDefaultAttribute(String value) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    User findUserByIdentifier(String identifier) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    User findUserByObjectID(ObjectID objectID) throws PumaSystemException, PumaMissingAccessRightsException, PumaModelException;

    List<Group> findGroupsByAttribute(String attributeName, String value) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    List<Group> findGroupsByDefaultAttribute(String value) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    Group findGroupByIdentifier(String identifier) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    List<Group> findGroupsByPrincipal(Principal principal, boolean nested) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    List<Principal> findMembersByGroup(Group group, boolean nested) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    Principal findPrincipalByIdentifier(String identifier) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;
}
