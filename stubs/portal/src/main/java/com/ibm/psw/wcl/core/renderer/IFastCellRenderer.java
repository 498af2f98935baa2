/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/** A cell renderer that can write a cell straight to the page. */
public interface IFastCellRenderer extends ICellRenderer {
    /** @return whether the cell was written */
    boolean fastRenderCell(RenderingContext context, JspWriter writer, AWCell cell, CellInfo cellInfo) throws RendererException, IOException;

    /** @return whether the cell can be rendered */
    boolean prepareCell(RenderingContext context, AWCell cell, CellInfo cellInfo);
}
