/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.model;

import java.io.Serializable;

/** Markup shown in a cell of a table. */
public class WpsMarkupModel implements Serializable {
    /** @return the markup; subclasses keep it */
    public String getContent() {
        return null;
    }
}
