/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.resource;

import java.io.Serializable;

/** Makes the URL of a resource (image, script) of the widget library. */
public abstract class ResourceLoader implements Serializable {
    public abstract String getResourceURL(String name);
}
