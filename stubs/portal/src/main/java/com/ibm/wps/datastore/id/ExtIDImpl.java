/* Stand-in for the portal server's internal API (no public artifact): the portal's object ID of a
   resource: its resource type and the reference the resource is stored under (a member's id, a
   repository node's UUID). Called members only. */
package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;

public class ExtIDImpl implements ObjectID {
    private final ResourceType m_resourceType;
    private final String m_reference;

    public ExtIDImpl(ResourceType resourceType, String reference) {
        m_resourceType = resourceType;
        m_reference = reference;
    }

    /** An object ID of the resource type of the name. */
    public ExtIDImpl(String resourceTypeName, String reference) {
        this(new ResourceType.Named(resourceTypeName, resourceTypeName.hashCode()), reference);
    }

    public String getReference() {
        return m_reference;
    }

    public ObjectType getObjectType() {
        return m_resourceType;
    }

    public ResourceType getResourceType() {
        return m_resourceType;
    }

    /** Object IDs of the stand-in have no unique names. */
    public String getUniqueName() {
        return null;
    }

    public boolean equals(Object other) {
        return other instanceof ExtIDImpl && ((ExtIDImpl) other).m_reference.equals(m_reference)
                && ((ExtIDImpl) other).m_resourceType.equals(m_resourceType);
    }

    public int hashCode() {
        return m_reference.hashCode();
    }

    public String toString() {
        return m_resourceType + ":" + m_reference;
    }
}
