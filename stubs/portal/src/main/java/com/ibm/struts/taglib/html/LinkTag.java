/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.struts.taglib.html;

/** The Struts link tag of portlet applications. */
public class LinkTag extends org.apache.struts.taglib.html.LinkTag {
}
