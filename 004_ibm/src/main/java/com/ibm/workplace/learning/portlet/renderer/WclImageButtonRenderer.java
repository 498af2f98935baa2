/*
 * Renders a table cell holding a WImageButton, centring the cell and delegating to the image
 * button's own output. It has both the object path (renderCell) and the direct-write path
 * (fastRenderCell) for the JSP writer, and it centres the cell in prepareCell as well.
 */
package com.ibm.workplace.learning.portlet.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WImageButton;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import javax.servlet.jsp.JspWriter;

public class WclImageButtonRenderer extends HTMLDefaultCellRenderer
    implements IFastCellRenderer
{
    public IOutput renderCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
        throws RendererException
    {
        if(cellInfo.getValue() != null)
        {
            // Centring happens here only when a value exists; prepareCell centres the cell
            // unconditionally.
            cell.setHorizontalAlignment("center");
            WImageButton imageButton = (WImageButton)cellInfo.getValue();
            return imageButton.getOutput(rdrcontext);
        } else
        {
            // A null value gives an empty fragment, so the cell renders with no content.
            HTMLDocumentFragmentWrapper fragment = rdrcontext.getDocumentFactory().createHTMLDocumentFragmentWrapper();
            return fragment.createOutput(rdrcontext);
        }
    }

    public boolean fastRenderCell(RenderingContext rdrcontext, JspWriter writer, AWCell cell, CellInfo cellInfo)
        throws RendererException
    {
        // The results differ by case: a null value returns true with nothing written, an image
        // button without IFastOutput returns false, and an IFastOutput button returns whatever its
        // writeOutput reports.
        if(cellInfo.getValue() != null)
        {
            WImageButton imageButton = (WImageButton)cellInfo.getValue();
            boolean written = false;
            if(imageButton instanceof IFastOutput)
            {
                IFastOutput fastOutput = (IFastOutput)imageButton;
                written = fastOutput.writeOutput(rdrcontext, writer);
            }
            if(!written)
                return false;
        }
        return true;
    }

    public boolean prepareCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
    {
        // Every cell this renderer prepares is centred, whether or not it holds a value.
        cell.setHorizontalAlignment("center");
        return true;
    }
}
