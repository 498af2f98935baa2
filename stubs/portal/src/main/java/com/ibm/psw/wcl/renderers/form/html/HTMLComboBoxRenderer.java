/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.form.html;
import javax.servlet.jsp.JspWriter;
import java.io.IOException;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.psw.wcl.core.form.AWInputComponent;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.IExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.html.HTMLOptionElement;
import org.w3c.dom.html.HTMLSelectElement;

/** Renders a combo box: a list of its model's visible options, the current value selected. */
public class HTMLComboBoxRenderer extends HTMLInputComponentRenderer {
    public IOutput render(RenderingContext context, Object component) throws RendererException {
        if (!(component instanceof WComboBox)) {
            throw new RendererException("HTMLComboBoxRenderer: not a WComboBox");
        }
        WComboBox box = (WComboBox) component;
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        HTMLSelectElement select = document.createSELECTElement();
        renderInputComponent(context, box, select);
        if (box.getOnChange() != null) {
            select.setAttribute("onchange", box.getOnChange());
        }
        IExtendedListModel model = box.getModel();
        Object current = box.getCurrentValue();
        for (int i = 0; model != null && i < model.getSize(); i++) {
            Option option = (Option) model.getElementAt(i);
            if (!option.isVisible()) {
                continue;
            }
            HTMLOptionElement element = document.createOPTIONElement();
            element.setValue(option.getValue());
            element.setDisabled(!option.isEnabled());
            if (option.getValue() != null && option.getValue().equals(current)) {
                element.setAttribute("selected", "selected");
            }
            element.appendChild(document.createTextNode(option.getDisplayText()));
            select.appendChild(element);
        }
        renderDirection(context, box, select);
        setAttributes(context, box, select);
        renderCssStyles(context, box, select, "portlet-form-field");
        document.appendToContentFragment(select);
        return document.createOutput(context);
    }

    /** Writes the box's list; an editable box's text field is written by renderEditForInput. */
    public void renderInput(RenderingContext context, AWInputComponent component, JspWriter out, boolean editable)
            throws RendererException, IOException {
        out.print(render(context, component).toString());
    }

    /** Writes the text field of an editable box (its first child). */
    protected void renderEditForInput(RenderingContext context, AWInputComponent component, JspWriter out)
            throws RendererException, IOException {
        if (component.getChildComponentCount() > 0) {
            out.print(component.getChildComponent(0).getOutput(context).toString());
        }
    }

    /** Writes the box's label, its status image and the box. */
    protected void renderLabelForInput(RenderingContext context, AWInputComponent component, JspWriter out,
            String statusImage) throws RendererException, IOException {
        if (component.getLabel() != null && component.isLabelVisible()) {
            out.print("<label for=\"" + HTMLEntityResolver.resolve(context.encodeName(component.getID())) + "\">");
            out.print(HTMLEntityResolver.resolve(component.getLabel()));
            out.print("</label>");
        }
        if (statusImage != null) {
            renderStatusImage(context, component, out, statusImage, component.getStatusText(STATUS_ERROR));
        }
        renderInput(context, component, out, false);
    }
}
