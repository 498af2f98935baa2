/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.table.html;

import com.ibm.psw.uil.util.UilStatusInfoHelper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.html.HTMLImageElement;

/** Renders a status cell: the status icon followed by its text. */
public class HTMLTableStatusInfoCellRenderer implements ICellRenderer {
    public IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo) throws RendererException {
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        Object value = cellInfo.getValue();
        if (value instanceof UilStatusInfoHelper.UilStatusInfo) {
            UilStatusInfoHelper.UilStatusInfo status = (UilStatusInfoHelper.UilStatusInfo) value;
            if (status.getIconURL() != null) {
                HTMLImageElement icon = document.createIMGElement();
                icon.setSrc(status.getIconURL());
                icon.setAlt(status.getText() == null ? "" : status.getText());
                document.appendToContentFragment(icon);
            }
            if (status.getText() != null) {
                document.appendToContentFragment(document.createTextNode(status.getText()));
            }
        }
        return document.createOutput(context);
    }
}
