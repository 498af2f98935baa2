/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Element;

/** A drop-down list over a list model. */
public class WComboBox extends AWInputComponent implements IFastOutput {
    private DefaultExtendedListModel model = new DefaultExtendedListModel();

    public DefaultExtendedListModel getModel() {
        return model;
    }

    public void setModel(DefaultExtendedListModel model) {
        this.model = model;
    }

    /** Selects the first option again. */
    public void reset() {
        if (model.getSize() > 0) {
            model.setSelectionInterval(0, 0, null);
        }
    }

    public boolean writeOutput(RenderingContext context, JspWriter writer) throws RendererException {
        try {
            writer.print(getOutput(context).toString());
        } catch (IOException e) {
            throw new RendererException(e.toString());
        }
        return true;
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        Element select = document.createElement("select");
        if (getName() != null) {
            select.setAttribute("name", getName());
        }
        for (int i = 0; i < model.getSize(); i++) {
            Option option = model.getOption(i);
            Element element = document.createElement("option");
            element.setAttribute("value", option.getValue());
            if (model.isSelectedIndex(i)) {
                element.setAttribute("selected", "selected");
            }
            element.setTextContent(option.getText());
            select.appendChild(element);
        }
        document.appendToContentFragment(select);
    }
}
