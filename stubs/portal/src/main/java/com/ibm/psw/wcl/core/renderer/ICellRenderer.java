/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

/** Renders the cells of a table. */
public interface ICellRenderer {
    IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo) throws RendererException;
}
