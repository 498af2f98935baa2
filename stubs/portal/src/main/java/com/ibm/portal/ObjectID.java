/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal;

public interface ObjectID {
    ObjectType getObjectType();

    ResourceType getResourceType();

    String getUniqueName();
}
