/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.puma;

/** A principal of the portal, named by its id (getID is the older name of getId). */
public class Principal {
    private final String id;

    public Principal(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getID() {
        return id;
    }
}
