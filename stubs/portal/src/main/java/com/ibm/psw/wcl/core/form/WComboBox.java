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

    private String onChange;
    private boolean editable;
    private Object currentValue;
    private String addOptionText;
    private String fdaText;
    private String fdaTitle;
    private String textEntryFDAText;
    private String textEntryFDATitle;
    private String textEntryLabel;

    public IExtendedListModel getModel() {
        return model;
    }

    public String getOnChange() {
        return onChange;
    }

    public void setOnChange(String onChange) {
        this.onChange = onChange;
    }

    /** Whether the user may type a value of his own into the box's text field. */
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    /** @return the text of the option that adds the typed value */
    public String getAddOptionText() {
        return addOptionText;
    }

    public void setAddOptionText(String addOptionText) {
        this.addOptionText = addOptionText;
    }

    /** The field's description (text and title) for assistive help. */
    public String getFDAText() {
        return fdaText;
    }

    public void setFDAText(String fdaText) {
        this.fdaText = fdaText;
    }

    public String getFDATitle() {
        return fdaTitle;
    }

    public void setFDATitle(String fdaTitle) {
        this.fdaTitle = fdaTitle;
    }

    public String getTextEntryFDAText() {
        return textEntryFDAText;
    }

    public void setTextEntryFDAText(String textEntryFDAText) {
        this.textEntryFDAText = textEntryFDAText;
    }

    public String getTextEntryFDATitle() {
        return textEntryFDATitle;
    }

    public void setTextEntryFDATitle(String textEntryFDATitle) {
        this.textEntryFDATitle = textEntryFDATitle;
    }

    public String getTextEntryLabel() {
        return textEntryLabel;
    }

    public void setTextEntryLabel(String textEntryLabel) {
        this.textEntryLabel = textEntryLabel;
    }
}
