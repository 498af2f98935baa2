/*
 * Extends the JSP-body cell renderer so that the cell's text may wrap. It clears the cell's
 * no-wrap flag on both the prepare and the object-rendering path before delegating to the parent
 * renderer.
 */
package com.ibm.workplace.learning.portlet.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.workplace.util.portal.wcl.renderer.JspBodyCellRenderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class WrapJspBodyCellRenderer extends JspBodyCellRenderer
    implements IFastCellRenderer
{
    public IOutput renderCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
        throws RendererException
    {
        // The flag is cleared before delegating so that the parent renders the cell with wrapping
        // allowed.
        cell.setNoWrap(false);
        return super.renderCell(rdrcontext, cell, cellInfo);
    }

    public boolean fastRenderCell(RenderingContext rdrcontext, JspWriter writer, AWCell cell, CellInfo cellInfo)
        throws RendererException, IOException
    {
        // The parent's result is ignored, and true is always returned, so this path always reports
        // the cell as written.
        super.fastRenderCell(rdrcontext, writer, cell, cellInfo);
        return true;
    }

    public boolean prepareCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
    {
        // No-wrap is cleared here as well, so the fast path also renders a wrapping cell.
        cell.setNoWrap(false);
        return true;
    }
}
