/* Stand-in for the portal server's JSF extension components (no public artifact): called members only. */
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlOutputLink;

/** A link. */
public class HtmlOutputLinkEx extends HtmlOutputLink {
}
