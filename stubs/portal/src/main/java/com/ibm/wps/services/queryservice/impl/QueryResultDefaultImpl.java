/* Stand-in for the portal server's query service (no public artifact): the objects a provider found, of
   one resource type. Called members only. */
package com.ibm.wps.services.queryservice.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.services.queryservice.QueryResult;
import java.util.ArrayList;
import java.util.Collection;

public class QueryResultDefaultImpl implements QueryResult {
    private final ResourceType m_resourceType;
    private Collection m_localizedObjects;

    public QueryResultDefaultImpl(ResourceType resourceType) {
        this(resourceType, 10);
    }

    public QueryResultDefaultImpl(ResourceType resourceType, int size) {
        m_resourceType = resourceType;
        m_localizedObjects = new ArrayList(size);
    }

    public ResourceType getResourceType() {
        return m_resourceType;
    }

    public void setLocalizedObjectCollection(Collection localizedObjects) {
        m_localizedObjects = localizedObjects;
    }

    public Collection getLocalizedObjectCollection() {
        return m_localizedObjects;
    }

    public String toString() {
        return "QueryResult[" + m_resourceType + ", " + m_localizedObjects + "]";
    }
}
