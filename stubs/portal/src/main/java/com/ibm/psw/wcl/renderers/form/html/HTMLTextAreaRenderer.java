/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.form.html;
import java.util.Vector;
import java.util.StringTokenizer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.html.HTMLTextAreaElement;

/** Renders a text area: its rows, columns and text. */
public class HTMLTextAreaRenderer extends HTMLInputComponentRenderer {
    public IOutput render(RenderingContext context, Object component) throws RendererException {
        if (!(component instanceof WTextArea)) {
            throw new RendererException("HTMLTextAreaRenderer: not a WTextArea");
        }
        WTextArea area = (WTextArea) component;
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        HTMLTextAreaElement element = document.createTEXTAREAElement();
        renderInputComponent(context, area, element);
        if (area.getRows() > 0) {
            element.setRows(area.getRows());
        }
        if (area.getColumns() > 0) {
            element.setCols(area.getColumns());
        }
        element.setReadOnly(area.isReadOnly());
        Object value = area.getCurrentValue();
        element.appendChild(document.createTextNode(value == null ? "" : value.toString()));
        renderDirection(context, area, element);
        setAttributes(context, area, element);
        renderCssStyles(context, area, element, "portlet-form-field");
        document.appendToContentFragment(element);
        return document.createOutput(context);
    }

    /**
     * @return the text's pieces, with each line feed, carriage return and backslash a piece of its
     *         own (so that the written escapes \n and \r can be told)
     */
    protected Vector parseText(String text) {
        Vector pieces = new Vector();
        for (StringTokenizer st = new StringTokenizer(text, "\n\r\\", true); st.hasMoreTokens();) {
            pieces.add(st.nextToken());
        }
        return pieces;
    }
}
