/* Stand-in for the portal server's JSF portlet bridge (no public artifact): called members only. */
package com.ibm.faces.webapp;

import javax.portlet.GenericPortlet;

/** Base of the JSR-168 portlets whose views are JSF pages. */
public class FacesGenericPortlet extends GenericPortlet {
}
