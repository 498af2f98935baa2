/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.struts.taglib.html;

/** The Struts validator script tag of portlet applications. */
public class JavascriptValidatorTag extends org.apache.struts.taglib.html.JavascriptValidatorTag {
}
