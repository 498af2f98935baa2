/*
 * Renders a table cell whose value is any WComponent by delegating to that component's output. It
 * handles a null value on both paths: renderCell emits an HTML comment, while fastRenderCell
 * prints the text directly.
 */
package com.ibm.workplace.learning.portlet.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class WclRenderer extends HTMLDefaultCellRenderer
    implements IFastCellRenderer
{
    public IOutput renderCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
        throws RendererException
    {
        // For a null value, an HTML comment with the text "null" is appended to a new fragment, so
        // the page source shows the empty cell without displaying anything.
        if(cellInfo.getValue() == null)
        {
            HTMLDocumentFragmentWrapper fragment = rdrcontext.getDocumentFactory().createHTMLDocumentFragmentWrapper();
            fragment.appendToContentFragment(fragment.createComment("null"));
            return fragment.createOutput(rdrcontext);
        }
        // Any non-null value must be a WComponent, or the cast throws ClassCastException.
        WComponent component = (WComponent)cellInfo.getValue();
        return component.getOutput(rdrcontext);
    }

    public boolean fastRenderCell(RenderingContext rdrcontext, JspWriter writer, AWCell cell, CellInfo cellInfo)
        throws RendererException, IOException
    {
        boolean written = false;
        if(cellInfo.getValue() == null)
        {
            // Unlike renderCell, this path prints the word "null" as visible page text and reports
            // the cell as written.
            writer.print("null");
            return true;
        }
        WComponent component = (WComponent)cellInfo.getValue();
        // Only components implementing IFastOutput can write directly; for others, written stays
        // false.
        if(component instanceof IFastOutput)
            written = ((IFastOutput)component).writeOutput(rdrcontext, writer);
        if(!written)
            component.getOutput(rdrcontext);
        // The caller receives true only for the null case above or for a successful direct write.
        return written;
    }

    public boolean prepareCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
    {
        // No preparation is done; the cell is accepted as is.
        return true;
    }
}
