/* Stand-in for the personalization server's resource type (no public artifact). */
package com.ibm.websphere.personalization.resources;

public interface Resource {
    /** The value of the named property of the resource, or null when it has none. */
    Object get(String propertyName);
}
