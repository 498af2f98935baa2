/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.cell;

/** A plain table cell. */
public class DefaultCell extends AWCell {
}
