/* Stand-in for the application server's resource reference value. */
package com.ibm.ejs.csi;

import com.ibm.websphere.csi.ResRef;

/**
 * Stores description, auth, sharing scope and isolation level but offers no getter for them.
 */
public class ResRefImpl implements ResRef {
    private final String description;
    private final String name;
    private final String jndiName;
    private final String type;
    private final int auth;
    private final int sharingScope;
    private final int isolationLevel;

    public ResRefImpl(String description, String name, String jndiName, String type,
                      int auth, int sharingScope, int isolationLevel) {
        this.description = description;
        this.name = name;
        this.jndiName = jndiName;
        this.type = type;
        this.auth = auth;
        this.sharingScope = sharingScope;
        this.isolationLevel = isolationLevel;
    }

    public String getName() {
        return name;
    }

    public String getJNDIName() {
        return jndiName;
    }

    public String getType() {
        return type;
    }
}
