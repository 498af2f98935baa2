/* Stand-in for the application server's security runtime (no public artifact): called members only.
   A principal that carries a user name. */
package com.ibm.ws.security.common.auth;

import com.ibm.websphere.security.auth.WSPrincipal;

import java.io.Serializable;

public class WSPrincipalImpl implements WSPrincipal, Serializable {
    private String name;

    public WSPrincipalImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return (o instanceof WSPrincipalImpl) && name.equals(((WSPrincipalImpl) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
