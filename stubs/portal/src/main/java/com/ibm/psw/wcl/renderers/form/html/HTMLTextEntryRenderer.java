/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.form.html;

/** The renderer of text fields; subclasses write the field. */
public abstract class HTMLTextEntryRenderer extends HTMLInputComponentRenderer {
}
