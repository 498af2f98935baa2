/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

/** A form that sits inside a form of the page, submitted with it. */
public class WEmbeddedForm extends WForm {
}
