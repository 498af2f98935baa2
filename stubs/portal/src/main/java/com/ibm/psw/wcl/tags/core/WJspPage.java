/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core;

import com.ibm.psw.wcl.core.WContainer;

/** The components of a JSP page, kept in the session under the page's name between requests. */
public class WJspPage extends WContainer {
    private final String name;

    public WJspPage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
