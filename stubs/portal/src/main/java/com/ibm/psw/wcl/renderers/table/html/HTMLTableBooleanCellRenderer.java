/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.table.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.html.HTMLInputElement;

/** Renders a Boolean cell as a check box that cannot be changed. */
public class HTMLTableBooleanCellRenderer implements ICellRenderer {
    public IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo) throws RendererException {
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        HTMLInputElement box = document.createINPUTElement();
        box.setAttribute("type", "checkbox");
        box.setDisabled(true);
        box.setChecked(Boolean.TRUE.equals(cellInfo.getValue()));
        document.appendToContentFragment(box);
        return document.createOutput(context);
    }
}
