/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.cell;

/** The cell that lays out a status (an icon and its text). */
public class DefaultStatusInfoCell extends AWCell {
}
