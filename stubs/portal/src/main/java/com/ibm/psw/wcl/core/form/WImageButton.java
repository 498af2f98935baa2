/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

/** A button shown as an image. */
public class WImageButton extends WButton {
}
