/*
 * Renders a table cell holding a WComboBox by delegating to the combo box's own output. The
 * renderer offers two paths: renderCell builds an IOutput object, and fastRenderCell writes
 * straight to the JSP writer when the combo box supports IFastOutput.
 */
package com.ibm.workplace.learning.portlet.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import javax.servlet.jsp.JspWriter;

public class WclComboRenderer extends HTMLDefaultCellRenderer
    implements IFastCellRenderer
{
    public IOutput renderCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
        throws RendererException
    {
        // A null cell value yields an empty HTML fragment rather than failing, so a row without a
        // combo box still produces a cell.
        if(cellInfo.getValue() != null)
        {
            WComboBox comboBox = (WComboBox)cellInfo.getValue();
            return comboBox.getOutput(rdrcontext);
        } else
        {
            HTMLDocumentFragmentWrapper fragment = rdrcontext.getDocumentFactory().createHTMLDocumentFragmentWrapper();
            return fragment.createOutput(rdrcontext);
        }
    }

    /**
     * Returns true only when the combo box exists, implements IFastOutput and reports a successful
     * write. A null value or a combo box without IFastOutput returns false with nothing written.
     */
    public boolean fastRenderCell(RenderingContext rdrcontext, JspWriter writer, AWCell cell, CellInfo cellInfo)
        throws RendererException
    {
        boolean written = false;
        if(cellInfo.getValue() != null)
        {
            WComboBox comboBox = (WComboBox)cellInfo.getValue();
            if(comboBox instanceof IFastOutput)
            {
                written = comboBox.writeOutput(rdrcontext, writer);
            }
        }
        return written;
    }

    /**
     * Nothing needs preparing, so the cell is left untouched and true is returned.
     */
    public boolean prepareCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
    {
        return true;
    }
}
