/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.renderers.cell;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.wps.psw.wcl.model.WpsMarkupModel;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * Renders a cell whose value is markup (a markup model, written as it is) or any other value (its
 * text, escaped). The cell does not wrap.
 */
public class WpsJspBodyCellRenderer implements IFastCellRenderer {
    public IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo) throws RendererException {
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        Object value = cellInfo.getValue();
        if (value instanceof WpsMarkupModel) {
            String content = ((WpsMarkupModel) value).getContent();
            document.appendToContentFragment(document.createMarkupTextNode(content == null ? "" : content));
        } else if (value != null) {
            document.appendToContentFragment(document.createTextNode(value.toString()));
        }
        return document.createOutput(context);
    }

    public boolean fastRenderCell(RenderingContext context, JspWriter writer, AWCell cell, CellInfo cellInfo) throws RendererException, IOException {
        Object value = cellInfo.getValue();
        if (value instanceof WpsMarkupModel) {
            String content = ((WpsMarkupModel) value).getContent();
            writer.print(content == null ? "" : content);
        } else if (value != null) {
            writer.print(renderCell(context, cell, cellInfo).toString());
        }
        return true;
    }

    public boolean prepareCell(RenderingContext context, AWCell cell, CellInfo cellInfo) {
        cell.setNoWrap(true);
        return true;
    }
}
