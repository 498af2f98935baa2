/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.layout.cell;

import com.ibm.psw.wcl.core.cell.AWCell;

/** A cell that holds markup. */
public class WpsMarkupCell extends AWCell {
}
