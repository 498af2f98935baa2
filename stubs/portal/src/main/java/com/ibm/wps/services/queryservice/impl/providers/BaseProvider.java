/* Stand-in for the portal server's query service (no public artifact): the base of the providers; the
   query service gives each the resource type it answers for when it registers it. Called members only. */
package com.ibm.wps.services.queryservice.impl.providers;

import com.ibm.portal.ResourceType;

public abstract class BaseProvider {
    private ResourceType m_resourceType;

    public ResourceType getResourceType() {
        return m_resourceType;
    }

    public void setResourceType(ResourceType resourceType) {
        m_resourceType = resourceType;
    }
}
