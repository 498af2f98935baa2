/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import java.io.Serializable;

/** Where a command leads: a forward type and the path of the page to show. */
public class CommandPath implements Serializable {
    private final int type;
    private final String path;

    public CommandPath(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
