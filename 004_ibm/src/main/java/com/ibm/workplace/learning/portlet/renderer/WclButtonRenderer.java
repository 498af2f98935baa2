/*
 * Renders a table cell whose value is a WButton by asking the button for its own output, with
 * visibility switched on only for that call.
 */
package com.ibm.workplace.learning.portlet.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

public class WclButtonRenderer extends HTMLDefaultCellRenderer
{
    public IOutput renderCell(RenderingContext rdrcontext, AWCell cell, CellInfo cellInfo)
        throws RendererException
    {
        // The cell value must be a WButton, or the cast throws ClassCastException.
        WButton button = (WButton)cellInfo.getValue();
        // the button is only made visible while its output is produced
        button.setVisible(true);
        IOutput output = button.getOutput(rdrcontext);
        // The flag is set to false here whatever it was before the call, so the button is always
        // left hidden afterwards.
        button.setVisible(false);
        return output;
    }
}
