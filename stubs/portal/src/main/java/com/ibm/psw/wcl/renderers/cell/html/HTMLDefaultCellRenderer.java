/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.cell.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

/** Renders a cell as the text of its value. */
public class HTMLDefaultCellRenderer implements ICellRenderer {
    public IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo) throws RendererException {
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        if (cellInfo.getValue() != null) {
            document.appendToContentFragment(document.createTextNode(cellInfo.getValue().toString()));
        }
        return document.createOutput(context);
    }
}
