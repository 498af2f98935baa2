/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.form.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.IExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLLabelElement;

/**
 * Renders a radio button group: a radio button with its label per visible option of the model,
 * the current value checked, one under the other or side by side (the group's layout).
 */
public class HTMLRadioButtonGroupRenderer extends HTMLInputComponentRenderer {
    public IOutput render(RenderingContext context, Object component) throws RendererException {
        if (!(component instanceof WRadioButtonGroup)) {
            throw new RendererException("HTMLRadioButtonGroupRenderer: not a WRadioButtonGroup");
        }
        WRadioButtonGroup group = (WRadioButtonGroup) component;
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        IExtendedListModel model = group.getModel();
        Object current = group.getCurrentValue();
        String name = group.getName() == null ? null : context.encodeName(group.getName());
        for (int i = 0; model != null && i < model.getSize(); i++) {
            Option option = (Option) model.getElementAt(i);
            if (!option.isVisible()) {
                continue;
            }
            HTMLInputElement button = document.createINPUTElement();
            button.setAttribute("type", "radio");
            if (name != null) {
                button.setName(name);
            }
            String id = context.encodeName(group.getID() + "_" + i);
            button.setId(id);
            button.setValue(option.getValue());
            button.setChecked(option.getValue() != null && option.getValue().equals(current));
            button.setDisabled(!group.isEnabled() || !option.isEnabled());
            if (group.getOnClick() != null) {
                button.setAttribute("onclick", group.getOnClick());
            }
            setAttributes(context, group, button);
            renderCssStyles(context, group, button, "portlet-form-field");
            HTMLLabelElement label = document.createLABELElement();
            label.setHtmlFor(id);
            label.appendChild(document.createTextNode(option.getDisplayText()));
            renderDirection(context, group, label);
            document.appendToContentFragment(button);
            document.appendToContentFragment(label);
            if ("vertical".equals(group.getLayout())) {
                document.appendToContentFragment(document.createElement("br"));
            }
        }
        return document.createOutput(context);
    }
}
