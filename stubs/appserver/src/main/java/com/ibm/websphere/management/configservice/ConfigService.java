/* Stand-in for the application server's configuration service (no public artifact): called members only. */
package com.ibm.websphere.management.configservice;

import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

public interface ConfigService {
    ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query) throws ConfigServiceException, ConnectorException;

    Object getAttribute(Session session, ObjectName configObject, String attributeName) throws ConfigServiceException, ConnectorException;

    void discard(Session session) throws ConfigServiceException, ConnectorException;

    AttributeList getAttributes(Session session, ObjectName configObject, String[] attributeNames, boolean all) throws ConfigServiceException, ConnectorException;

    AttributeList getAttributesMetaInfo(String type) throws ConfigServiceException, ConnectorException;

    ObjectName[] getRelationship(Session session, ObjectName configObject, String relationshipName) throws ConfigServiceException, ConnectorException;

    AttributeList getRelationships(Session session, ObjectName configObject, String[] relationshipNames) throws ConfigServiceException, ConnectorException;

    AttributeList getRelationshipsMetaInfo(String type) throws ConfigServiceException, ConnectorException;

    String[] getSupportedConfigObjectTypes() throws ConfigServiceException, ConnectorException;

    ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException, ConnectorException;

    void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException;
}
