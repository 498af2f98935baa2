/*
 * Renders a combo box component as HTML select markup written straight to a JSP writer, and also
 * offers the inherited DOM-based render path. fastRender picks an outer wrapper (its own form, a
 * one-time script plus span, a bare form, or a plain span), then calls renderEditForInput for
 * editable boxes or renderLabelForInput otherwise; both end in renderInput, which writes the
 * select element and its options. Editable boxes use the child at index 0 as a text entry and gain
 * an extra option valued "editable" that switches that entry on. Request attributes record which
 * scripts were already written, so each is emitted at most once per request. Status images are
 * named "StatusImage" plus the component hash code, which lets the onchange handlers built in
 * renderInput refer to them.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.DeviceContext;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.form.html.HTMLComboBoxRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspWriter;

import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLImageElement;
import org.w3c.dom.html.HTMLLabelElement;

/**
 * Overrides the stock combo box renderer so required boxes take their status text from the portal
 * resource key. When a component has no style info, labels get portal CSS classes; a
 * direct-to-writer fast path covers editable, labelled and form-wrapped layouts.
 */
public class WclComboBoxRenderer extends HTMLComboBoxRenderer implements IFastRender {
    /**
     * Assigned once in the static initializer; logString checks it for null before use, so logging
     * stays optional.
     */
    private static Logger logger;
    private static final String className = "WclComboBoxRenderer";
    private static final String identifier = "TBLE ";

    static {
        WclComboBoxRenderer.logger = LogManager.getLogManager().getLogger(WclComboBoxRenderer.class);
    }

    /**
     * Casts the component, fills in the required-status text, and writes one of four wrappers
     * around the select. It returns true whenever it finishes without throwing. The catch also
     * covers a ClassCastException raised by any helper it calls, such as the WTextEntry casts in
     * renderEditForInput.
     */
    @Override
    public boolean fastRender(final RenderingContext context, final JspWriter writer, final Object component) throws RendererException, IOException {
        try {
            final WComboBox wComboBox = (WComboBox)component;
            // Status 1 is the one whose text is replaced from the "required_status_text" resource
            // key; the same step is repeated in render so both paths show the same text.
            if (wComboBox.hasStatus(1)) {
                wComboBox.setStatusText(WclStrutsUtils.getString(context, "required_status_text"), 1);
            }
            // A box with listeners that is not inside a form gets a form of its own, so the
            // "form.submit()" onchange handler built in renderInput has a form to submit. The
            // action is the component's form URL made from the trigger factory and passed through
            // context.encodeURL.
            if (wComboBox.hasListeners() && !wComboBox.isInForm()) {
                writer.print("<form method=\"post\" style=\"margin:0px\" action=\"");
                writer.print(context.encodeURL(wComboBox.getFormURL(context.getTriggerFactory())));
                writer.print("\">");
                writer.print("<span>");
                if (wComboBox.isEditable()) {
                    this.renderEditForInput(context, wComboBox, writer);
                }
                else {
                    this.renderLabelForInput(context, wComboBox, writer, this.getStatusImageSource(context, wComboBox));
                }
                writer.print("</span></form>");
            }
            else if (wComboBox.hasListeners() && wComboBox.isInForm()) {
                final String javaScriptText = this.getJavaScriptText();
                if (javaScriptText != null && javaScriptText.length() > 0 && context.getRequest().getAttribute("WFormScript") == null) {
                    writer.print("<script lang=\"javascript\">");
                    writer.print(javaScriptText);
                    writer.print("</script>");
                    context.getRequest().setAttribute("WFormScript", "1");
                }
                writer.print("<span>");
                if (wComboBox.isEditable()) {
                    this.renderEditForInput(context, wComboBox, writer);
                }
                else {
                    this.renderLabelForInput(context, wComboBox, writer, this.getStatusImageSource(context, wComboBox));
                }
                writer.print("</span>");
            }
            else if (this.isNetscapeFour(context) && !wComboBox.isInForm()) {
                writer.print("<form method=\"post\">");
                writer.print("<span>");
                if (wComboBox.isEditable()) {
                    this.renderEditForInput(context, wComboBox, writer);
                }
                else {
                    this.renderLabelForInput(context, wComboBox, writer, this.getStatusImageSource(context, wComboBox));
                }
                writer.print("</span></form>");
            }
            else {
                writer.print("<span>");
                if (wComboBox.isEditable()) {
                    this.renderEditForInput(context, wComboBox, writer);
                }
                else {
                    this.renderLabelForInput(context, wComboBox, writer, this.getStatusImageSource(context, wComboBox));
                }
                writer.print("</span>");
            }
            return true;
        }
        catch (ClassCastException ex) {
            // Any cast failure is reported as a RendererException with a fixed message, so callers
            // see one renderer error type.
            throw new RendererException("WclComboBoxRenderer: render(): Render object is not a WComboBox.");
        }
    }
    
    /**
     * Writes nothing unless the box has at least one child; with a child it lays out a two-row
     * table whose first cell in each row is empty. Row one holds the select, row two holds child 0
     * (the text entry). The box must already be editable, since fastRender calls this only in that
     * case.
     */
    @Override
    protected void renderEditForInput(final RenderingContext context, final AWInputComponent awInputComponent, final JspWriter jspWriter) throws RendererException, IOException {
        final WComboBox wComboBox = (WComboBox)awInputComponent;
        if (wComboBox.getChildComponentCount() > 0) {
            jspWriter.print("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"");
            jspWriter.print(this.renderDirection(context, wComboBox));
            jspWriter.print(">");
            jspWriter.print("<tr>");
            jspWriter.print("<td>");
            jspWriter.print("</td>");
            jspWriter.print("<td>");
            // With neither a box label nor a text-entry label, the status image and select are
            // written directly. Otherwise renderLabelForInput writes the label markup and calls
            // renderInput itself.
            if (wComboBox.getLabel() == null && wComboBox.getTextEntryLabel() == null) {
                this.renderStatusTable(context, wComboBox, jspWriter, this.getStatusImageSource(context, wComboBox));
                this.renderInput(context, wComboBox, jspWriter, true);
            }
            else {
                this.renderLabelForInput(context, wComboBox, jspWriter, this.getStatusImageSource(context, wComboBox));
            }
            jspWriter.print("</td></tr>");
            jspWriter.print("<tr>");
            jspWriter.print("<td>");
            jspWriter.print("</td>");
            jspWriter.print("<td>");
            // Child 0 is written through its fast output if it offers one and reports success.
            // Otherwise its DOM output is serialized; any other output type writes nothing for the
            // child.
            final WComponent child = wComboBox.getChildComponent(0);
            boolean written = false;
            if (child instanceof IFastOutput) {
                written = ((IFastOutput)child).writeOutput(context, jspWriter);
            }
            if (!written) {
                final IOutput output = child.getOutput(context);
                if (output instanceof IHTMLDocumentFragmentOutput) {
                    jspWriter.print(((IHTMLDocumentFragmentOutput)output).serializeContentFragment());
                }
            }
            // The text entry gets its own status image only in the unlabelled layout, matching the
            // status image written for the select in row one. Both casts require child 0 to be a
            // WTextEntry.
            if (wComboBox.getLabel() == null && wComboBox.getTextEntryLabel() == null) {
                this.renderStatusTable(context, (WTextEntry)wComboBox.getChildComponent(0), jspWriter, this.getStatusImageSource(context, (WTextEntry)wComboBox.getChildComponent(0)));
            }
            jspWriter.print("</td></tr></table>");
            // The status string is "te1" only when neither status 1 nor status 2 is set (see
            // getStatusString). Both branches guard the editable script with the same
            // "WComboBoxScript" request attribute.
            if (!this.getStatusString(context, wComboBox).equals("te1")) {
                final String statusImageName = context.encodeName(new StringBuffer().append("StatusImage").append(wComboBox.hashCode()).toString());
                final String textEntryStatusImageName = context.encodeName(new StringBuffer().append("StatusImage").append(((WTextEntry)child).hashCode()).toString());
                final String editableJavaScriptText2 = this.getEditableJavaScriptText2();
                if (editableJavaScriptText2 != null && editableJavaScriptText2.length() > 0 && context.getRequest().getAttribute("WComboBoxScript") == null) {
                    jspWriter.print("<script lang=\"javascript\">");
                    jspWriter.print(editableJavaScriptText2);
                    jspWriter.print("</script>");
                    context.getRequest().setAttribute("WComboBoxScript", "1");
                }
            }
            else {
                final String editableJavaScriptText = this.getEditableJavaScriptText();
                if (editableJavaScriptText != null && editableJavaScriptText.length() > 0 && context.getRequest().getAttribute("WComboBoxScript") == null) {
                    jspWriter.print("<script lang=\"javascript\">");
                    jspWriter.print(editableJavaScriptText);
                    jspWriter.print("</script>");
                    context.getRequest().setAttribute("WComboBoxScript", "1");
                }
            }
        }
    }
    
    /**
     * Writes the full select element. It fills in defaults, writes the inherited attributes and
     * child markup, picks an onchange handler, and writes one option per visible model entry. For
     * editable boxes with a child it adds a trailing "editable" option. The boolean parameter is
     * not read here.
     */
    @Override
    public void renderInput(final RenderingContext context, final AWInputComponent awInputComponent, final JspWriter jspWriter, final boolean b) throws RendererException, IOException {
        final WComboBox wComboBox = (WComboBox)awInputComponent;
        // Any client scripts needed for the keyup-to-change emulation must come before the select
        // tag, so they are written first.
        causeOnChangeEventJs(context, jspWriter);
        jspWriter.print("<select");
        final ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.psw.wcl.nls.WclInternalResources", context.getLocale());
        // Accessibility titles and texts are filled from the bundle only when still null, so
        // values set by the application are kept. The defaults are stored on the component and
        // stay for later renders.
        if (wComboBox.isEditable() && bundle != null) {
            if (wComboBox.getFDATitle() == null) {
                wComboBox.setFDATitle(bundle.getString("EDITABLE_COMBOBOX"));
            }
            if (wComboBox.getFDAText() == null) {
                wComboBox.setFDAText(bundle.getString("FDA_TEXT_EDITABLE_COMBOBOX"));
            }
            if (wComboBox.getTextEntryFDATitle() == null) {
                wComboBox.setTextEntryFDATitle(bundle.getString("FDA_TITLE_EDITABLE_TEXTENTRY"));
            }
            if (wComboBox.getTextEntryFDAText() == null) {
                wComboBox.setTextEntryFDAText(bundle.getString("FDA_TEXT_EDITABLE_TEXTENTRY"));
            }
        }
        // These inherited calls write attributes inside the open select tag, so they must come
        // after "<select" and before the closing ">" written further down.
        this.renderInputComponent(context, wComboBox, jspWriter);
        this.renderChildren(context, wComboBox, jspWriter);
        this.setAttributes(context, wComboBox, jspWriter);
        jspWriter.print(this.renderCssStyles(context, wComboBox, "cb1"));
        String onChange = null;
        // For an editable box with a text entry, onchange calls editbx with the encoded text-entry
        // name, the selected value and the literal 'editable'. When a status is set, it also
        // passes the two image names and the status string, and any onChange from the component is
        // appended. Example: no status and no onChange, with a text entry named t, gives
        // "editbx(<encoded t>, this.options[selectedIndex].value,'editable');".
        if (wComboBox.isEditable() && wComboBox.getChildComponentCount() > 0) {
            final String statusString = this.getStatusString(context, wComboBox);
            if (!statusString.equals("te1")) {
                // These names are built the same way as the status image names in
                // renderStatusTable and renderLabelForInput ("StatusImage" plus hashCode, then
                // encodeName). The script arguments therefore match the img name attributes on the
                // page.
                final String statusImageName = context.encodeName(new StringBuffer().append("StatusImage").append(wComboBox.hashCode()).toString());
                final String textEntryStatusImageName = context.encodeName(new StringBuffer().append("StatusImage").append(((WTextEntry)wComboBox.getChildComponent(0)).hashCode()).toString());
                if (wComboBox.getOnChange() != null) {
                    onChange = new StringBuffer().append("editbx(").append(context.encodeName(((WTextEntry)wComboBox.getChildComponent(0)).getName())).append(", this.options[selectedIndex].value,").append("'").append("editable").append("'").append(", ").append(statusImageName).append(",").append(textEntryStatusImageName).append(",").append("'").append(statusString).append("'").append(");").append(wComboBox.getOnChange()).toString();
                }
                else {
                    onChange = new StringBuffer().append("editbx(").append(context.encodeName(((WTextEntry)wComboBox.getChildComponent(0)).getName())).append(", this.options[selectedIndex].value,").append("'").append("editable").append("'").append(", ").append(statusImageName).append(",").append(textEntryStatusImageName).append(",").append("'").append(statusString).append("'").append(");").toString();
                }
            }
            else if (wComboBox.getOnChange() != null) {
                onChange = new StringBuffer().append("editbx(").append(context.encodeName(((WTextEntry)wComboBox.getChildComponent(0)).getName())).append(", this.options[selectedIndex].value,").append("'").append("editable").append("'").append(");").append(wComboBox.getOnChange()).toString();
            }
            else {
                onChange = new StringBuffer().append("editbx(").append(context.encodeName(((WTextEntry)wComboBox.getChildComponent(0)).getName())).append(", this.options[selectedIndex].value,").append("'").append("editable").append("'").append(");").toString();
            }
        }
        // The listener cases run after the editable case and replace any handler chosen there, so
        // a box with listeners submits its form instead of calling editbx. The component's own
        // onChange is still appended.
        if (wComboBox.hasListeners() && !wComboBox.isInForm()) {
            if (wComboBox.getOnChange() != null) {
                onChange = new StringBuffer().append("form.submit();").append(wComboBox.getOnChange()).toString();
            }
            else {
                onChange = "form.submit()";
            }
        }
        else if (wComboBox.hasListeners() && wComboBox.isInForm()) {
            // Inside a shared form, frmAct is first given the component name, the encoded form
            // name and the encoded name "wh", then the form is submitted.
            if (wComboBox.getOnChange() != null) {
                onChange = new StringBuffer().append("frmAct('").append(wComboBox.getName()).append("'").append(",").append("'").append(context.encodeName(wComboBox.getFormName())).append("'").append(",").append("'").append(context.encodeName("wh")).append("'").append(");form.submit();").append(wComboBox.getOnChange()).toString();
            }
            else {
                onChange = new StringBuffer().append("frmAct('").append(wComboBox.getName()).append("'").append(",").append("'").append(context.encodeName(wComboBox.getFormName())).append("'").append(",").append("'").append(context.encodeName("wh")).append("'").append(");form.submit();").toString();
            }
        }
        if (onChange != null) {
            jspWriter.print(" onchange=\"");
            jspWriter.print(onChange);
            jspWriter.print("\"");
        }
        // Called even when onChange is null; it decides for itself whether to add an onkeyup
        // handler.
        causeOnChangeEvent(context, wComboBox, jspWriter, onChange);
        jspWriter.print(">");
        // Model entries keep their model index i as the position checked against getSelectedIndex,
        // so a hidden Option still uses an index. The selected index is recomputed from the
        // current value for every entry.
        if (wComboBox.getModel() != null) {
            for (int i = 0; i < wComboBox.getModel().getSize(); ++i) {
                final Object element = wComboBox.getModel().getElementAt(i);
                if (element instanceof Option) {
                    // Invisible Options are skipped. A visible but disabled Option becomes an
                    // empty optgroup labelled with its display text, so it shows as a
                    // non-selectable heading.
                    if (((Option)element).isVisible()) {
                        if (((Option)element).isEnabled()) {
                            jspWriter.print("<option value=\"");
                            // Option values and display texts are entity-escaped before they enter
                            // the attribute and body.
                            jspWriter.print(HTMLEntityResolver.resolve(String.valueOf(((Option)element).getValue())));
                            jspWriter.print("\"");
                            if (wComboBox.getCurrentValue() != null && i == this.getSelectedIndex(wComboBox.getCurrentValue().toString(), wComboBox)) {
                                jspWriter.print(" selected=\"selected\"");
                            }
                            jspWriter.print(">");
                            jspWriter.print(HTMLEntityResolver.resolve(((Option)element).getDisplayText()));
                            jspWriter.print("</option>");
                        }
                        else {
                            jspWriter.print("<optgroup label=\"");
                            jspWriter.print(HTMLEntityResolver.resolve(((Option)element).getDisplayText()));
                            jspWriter.print("\"");
                            jspWriter.print("></optgroup>");
                        }
                    }
                }
                else {
                    jspWriter.print("<option value=\"");
                    jspWriter.print(String.valueOf(i));
                    jspWriter.print("\"");
                    if (wComboBox.getCurrentValue() != null && i == this.getSelectedIndex(wComboBox.getCurrentValue().toString(), wComboBox)) {
                        jspWriter.print(" selected=\"selected\"");
                    }
                    jspWriter.print(">");
                    jspWriter.print(HTMLEntityResolver.resolve(element.toString()));
                    jspWriter.print("</option>");
                }
            }
        }
        // The text entry is disabled first and enabled only if the trailing option is the selected
        // one, and only when the box itself is enabled. An empty model enables it in every case,
        // since the editable option is then the only choice.
        if (wComboBox.isEditable() && wComboBox.getChildComponentCount() > 0) {
            jspWriter.print("<option value=\"editable\"");
            final String currentValue = (String)wComboBox.getCurrentValue();
            wComboBox.getChildComponent(0).setEnabled(false);
            if (currentValue != null && currentValue.equals("editable")) {
                jspWriter.print(" selected=\"selected\"");
                if (wComboBox.isEnabled()) {
                    wComboBox.getChildComponent(0).setEnabled(true);
                }
            }
            // getSelectedIndex returns the model size for "editable" or for a numeric value equal
            // to it. Example: with 3 entries, a current value of "3" that matches no option value
            // selects the editable option.
            if (currentValue != null && this.getSelectedIndex(wComboBox.getCurrentValue().toString(), wComboBox) == wComboBox.getModel().getSize()) {
                jspWriter.print(" selected=\"selected\"");
                if (wComboBox.isEnabled()) {
                    wComboBox.getChildComponent(0).setEnabled(true);
                }
            }
            if (wComboBox.getModel().getSize() == 0) {
                wComboBox.getChildComponent(0).setEnabled(true);
            }
            jspWriter.print(">");
            // The trailing option's text is the escaped add-option text, or empty when none is
            // set.
            final String addOptionText = wComboBox.getAddOptionText();
            String addOptionLabel;
            if (wComboBox.getAddOptionText() == null) {
                addOptionLabel = "";
            }
            else {
                addOptionLabel = HTMLEntityResolver.resolve(addOptionText);
            }
            jspWriter.print(addOptionLabel);
            jspWriter.print("</option>");
        }
        jspWriter.print("</select>");
    }
    
    /**
     * True only when the device context exists and its browser vendor equals that exact string;
     * with no device context the result is false.
     */
    private static boolean isNsNav(final RenderingContext renderingContext) {
        boolean navigator = false;
        final DeviceContext deviceContext = renderingContext.getDeviceContext();
        if (deviceContext != null && deviceContext.getBrowserVendor().equals("Netscape Navigator")) {
            navigator = true;
        }
        return navigator;
    }
    
    /**
     * For the browser detected by isNsNav, writes script tags for two library scripts. Each has
     * its own request attribute, so later components in the same request do not include them
     * again.
     */
    public static void causeOnChangeEventJs(final RenderingContext context, final JspWriter jspWriter) throws RendererException, IOException {
        if (isNsNav(context)) {
            if (context.getRequest().getAttribute("WCLIENT_SCRIPT") == null) {
                final String resourceURL = context.getResourceURL("com/ibm/psw/wcl/renderers/scripts/js/WClient.js");
                jspWriter.print("<script type=\"text/javascript\" src=\"");
                jspWriter.print(resourceURL);
                jspWriter.print("\"></script>");
                context.getRequest().setAttribute("WCLIENT_SCRIPT", "1");
            }
            if (context.getRequest().getAttribute("WUTILITIES_SCRIPT") == null) {
                final String resourceURL = context.getResourceURL("com/ibm/psw/wcl/renderers/scripts/js/WUtilities.js");
                jspWriter.print("<script type=\"text/javascript\" src=\"");
                jspWriter.print(resourceURL);
                jspWriter.print("\"></script>");
                context.getRequest().setAttribute("WUTILITIES_SCRIPT", "1");
            }
        }
    }
    
    /**
     * For the same browser, adds an onkeyup that calls chgEvt when the component has an onChange
     * attribute or a non-blank onChange handler was built. An existing onKeyUp attribute is kept
     * and runs after chgEvt. It writes into the still-open select tag, so it must run before the
     * closing ">".
     */
    public static void causeOnChangeEvent(final RenderingContext context, final AWInputComponent awInputComponent, final JspWriter jspWriter, final String onChange) throws RendererException, IOException {
        if (isNsNav(context) && (awInputComponent.getAttribute("onChange") != null || (onChange != null && onChange.trim().length() > 0))) {
            jspWriter.print(" onkeyup=\"");
            if (awInputComponent.getAttribute("onKeyUp") != null) {
                jspWriter.print(new StringBuffer().append("chgEvt(this, event);").append(awInputComponent.getAttribute("onKeyUp")).toString());
            }
            else {
                jspWriter.print("chgEvt(this, event);");
            }
            jspWriter.print("\"");
        }
    }
    
    /**
     * Status 2 text takes priority over status 1 text. The four branches cover: label set but
     * hidden, label shown, no label with a status image, and no label without one. Each branch
     * ends by calling renderInput, so the select is always written inside the label markup.
     */
    @Override
    protected void renderLabelForInput(final RenderingContext context, final AWInputComponent awInputComponent, final JspWriter jspWriter, final String statusImage) throws RendererException, IOException {
        String statusText = null;
        if (awInputComponent.hasStatus(2)) {
            statusText = awInputComponent.getStatusText(2);
        }
        else if (awInputComponent.hasStatus(1)) {
            statusText = awInputComponent.getStatusText(1);
        }
        // A hidden label is still written for assistive use: it wraps a 1x1 blank image whose alt
        // text is the label.
        if (awInputComponent.getLabel() != null && !awInputComponent.isLabelVisible()) {
            jspWriter.print("<span");
            if (statusImage != null) {
                jspWriter.print(this.renderDirection(context, awInputComponent));
            }
            jspWriter.print(">");
            jspWriter.print("<label for=\"");
            jspWriter.print(awInputComponent.getID());
            jspWriter.print("\"");
            jspWriter.print(this.renderDirection(context, awInputComponent));
            jspWriter.print(">");
            jspWriter.print("<img width=\"1\" height=\"1\" src=\"");
            jspWriter.print(this.getImageValue(context, awInputComponent, "IMG_BLANK"));
            jspWriter.print("\" alt=\"");
            if (awInputComponent.getLabel() != null) {
                jspWriter.print(awInputComponent.getLabel());
            }
            else {
                jspWriter.print(" ");
            }
            jspWriter.print("\" /></label>");
            if (statusImage != null) {
                this.renderStatusImage(context, awInputComponent, jspWriter, statusImage, statusText);
            }
            this.renderInput(context, awInputComponent, jspWriter, false);
            jspWriter.print("</span>");
        }
        else if (awInputComponent.getLabel() != null) {
            jspWriter.print("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"");
            jspWriter.print(this.renderDirection(context, awInputComponent));
            jspWriter.print(">");
            jspWriter.print("<tr><td valign=\"");
            // Label position 1 puts the label in its own row above the select, top-aligned. Any
            // other value puts the label, a spacer cell and the select side by side in one row.
            if (awInputComponent.getLabelPosition() == 1) {
                jspWriter.print("top");
            }
            else {
                jspWriter.print("middle");
            }
            jspWriter.print("\">");
            if (statusImage != null) {
                this.renderStatusImage(context, awInputComponent, jspWriter, statusImage, statusText);
            }
            jspWriter.print("<label for=\"");
            jspWriter.print(awInputComponent.getID());
            jspWriter.print("\"");
            // Uses part "inp3", the only part for which the string renderCssStyles below returns a
            // class attribute when no style info is set.
            jspWriter.print(this.renderCssStyles(context, awInputComponent, "inp3"));
            jspWriter.print(">");
            jspWriter.print(HTMLEntityResolver.resolve(awInputComponent.getLabel()));
            jspWriter.print("</label>");
            if (awInputComponent.getLabelPosition() == 1) {
                jspWriter.print("</td></tr>");
                jspWriter.print("<tr><td>");
                this.renderInput(context, awInputComponent, jspWriter, false);
                jspWriter.print("</td></tr>");
            }
            else {
                jspWriter.print("</td><td>&nbsp;</td>");
                jspWriter.print("<td>");
                this.renderInput(context, awInputComponent, jspWriter, false);
                jspWriter.print("</td></tr>");
            }
            jspWriter.print("</table>");
        }
        else if (statusImage != null && awInputComponent.getLabel() == null) {
            jspWriter.print("<span");
            jspWriter.print(this.renderDirection(context, awInputComponent));
            jspWriter.print(">");
            this.renderStatusImage(context, awInputComponent, jspWriter, statusImage, statusText);
            this.renderInput(context, awInputComponent, jspWriter, false);
            jspWriter.print("</span>");
        }
        else if (statusImage == null && awInputComponent.getLabel() == null) {
            jspWriter.print("<span");
            jspWriter.print(this.renderDirection(context, awInputComponent));
            jspWriter.print(">");
            jspWriter.print("<img src=\"");
            jspWriter.print(this.getImageValue(context, awInputComponent, "IMG_BLANK"));
            jspWriter.print("\" name=\"");
            jspWriter.print(context.encodeName(new StringBuffer().append("StatusImage").append(awInputComponent.hashCode()).toString()));
            jspWriter.print("\"");
            if (statusText != null) {
                jspWriter.print(" alt=\"");
                jspWriter.print(statusText);
                jspWriter.print("\" title=\"");
                jspWriter.print(statusText);
                jspWriter.print("\"");
            }
            else {
                jspWriter.print(" alt=\" \"");
            }
            final String imageHeight = this.getImageHeight(context, awInputComponent, statusImage);
            if (imageHeight != null) {
                jspWriter.print(" height=\"");
                jspWriter.print(imageHeight);
                jspWriter.print("\"");
            }
            final String imageWidth = this.getImageWidth(context, awInputComponent, statusImage);
            if (imageWidth != null) {
                jspWriter.print(" width=\"");
                jspWriter.print(imageWidth);
                jspWriter.print("\"");
            }
            jspWriter.print(" />");
            this.renderInput(context, awInputComponent, jspWriter, true);
            jspWriter.print("</span>");
        }
    }
    
    /**
     * Builds a small DOM fragment holding the status image, or a blank image, then serializes it
     * to the writer. Nothing is written if the fragment output is not an HTML document fragment
     * output.
     */
    private void renderStatusTable(final RenderingContext context, final AWInputComponent awInputComponent, final JspWriter jspWriter, final String statusImage) throws RendererException, IOException {
        final HTMLDocumentFragmentWrapper fragment = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        fragment.createBuffers();
        String statusText = null;
        // Same priority as renderLabelForInput: status 2 text wins over status 1 text.
        if (awInputComponent.hasStatus(2)) {
            statusText = awInputComponent.getStatusText(2);
        }
        else if (awInputComponent.hasStatus(1)) {
            statusText = awInputComponent.getStatusText(1);
        }
        if (statusImage != null) {
            final HTMLImageElement image = fragment.createIMGElement();
            image.setSrc(this.getImageValue(context, awInputComponent, statusImage));
            image.setName(context.encodeName(new StringBuffer().append("StatusImage").append(awInputComponent.hashCode()).toString()));
            if (statusText != null) {
                image.setAlt(statusText);
                image.setAttribute("title", statusText);
            }
            else {
                // Alt and title fall back from the status text to the image's own alt text, and
                // then to a single space, so the image never lacks an alt attribute.
                final String imageAltText = this.getImageAltText(context, statusImage);
                if (imageAltText != null) {
                    image.setAlt(imageAltText);
                    image.setAttribute("title", imageAltText);
                }
                else {
                    image.setAlt(" ");
                }
            }
            final String imageHeight = this.getImageHeight(context, awInputComponent, statusImage);
            if (imageHeight != null) {
                image.setHeight(imageHeight);
            }
            final String imageWidth = this.getImageWidth(context, awInputComponent, statusImage);
            if (imageWidth != null) {
                image.setWidth(imageWidth);
            }
            // The image is still created but hidden when showImgEditableComboBox says so. Keeping
            // it under the same name leaves it available to page scripts.
            if (!showImgEditableComboBox(awInputComponent)) {
                image.setAttribute("Style", "display:none");
            }
        }
        else {
            fragment.createSPANElement();
            final HTMLImageElement blankImage = fragment.createIMGElement();
            blankImage.setSrc(this.getImageValue(context, awInputComponent, "IMG_BLANK"));
            blankImage.setName(context.encodeName(new StringBuffer().append("StatusImage").append(awInputComponent.hashCode()).toString()));
            final String imageHeight = this.getImageHeight(context, awInputComponent, statusImage);
            if (statusText != null) {
                blankImage.setAlt(statusText);
                blankImage.setAttribute("title", statusText);
            }
            else {
                blankImage.setAlt(" ");
            }
            if (imageHeight != null) {
                blankImage.setHeight(imageHeight);
            }
            final String imageWidth = this.getImageWidth(context, awInputComponent, statusImage);
            if (imageWidth != null) {
                blankImage.setWidth(imageWidth);
            }
        }
        final IOutput output = fragment.createOutput(context);
        if (output instanceof IHTMLDocumentFragmentOutput) {
            jspWriter.print(((IHTMLDocumentFragmentOutput)output).serializeContentFragment());
        }
    }
    
    /**
     * Non-fast path: applies the same required-status text as fastRender, then hands the box to
     * the inherited DOM renderer.
     */
    @Override
    public IOutput render(final RenderingContext context, final Object component) throws RendererException {
        try {
            final WComboBox wComboBox = (WComboBox)component;
            if (wComboBox.hasStatus(1)) {
                wComboBox.setStatusText(WclStrutsUtils.getString(context, "required_status_text"), 1);
            }
            return super.render(context, wComboBox);
        }
        catch (ClassCastException ex) {
            throw new RendererException("WclComboBoxRenderer: render(): Render object is not a WComboBox.");
        }
    }
    
    /**
     * DOM variant: components with style info use the inherited styling. Without it, labels get
     * the required or plain portal label class based on status 1, and every other element has its
     * class attribute set with a null value.
     */
    @Override
    protected void renderCssStyles(final RenderingContext renderingContext, final WComponent wComponent, final HTMLElement htmlElement, final String part) {
        logString(new StringBuffer().append("WComboBox renderCssStyles: ").append(part).toString());
        if (null != wComponent.getStyleInfo()) {
            super.renderCssStyles(renderingContext, wComponent, htmlElement, part);
        }
        else if (htmlElement instanceof HTMLLabelElement) {
            // The cast assumes the component is an AWInputComponent whenever a label element is
            // styled here.
            if (((AWInputComponent)wComponent).hasStatus(1)) {
                htmlElement.setAttribute("class", "wpsRequiredLabelText");
            }
            else {
                htmlElement.setAttribute("class", "portlet-form-field-label");
            }
        }
        else {
            htmlElement.setAttribute("class", null);
        }
    }
    
    /**
     * String variant used by the writer-based methods. Without style info it returns a class
     * attribute only for part "inp3", which is the label. Every other part, such as "cb1" for the
     * select, yields an empty string.
     */
    @Override
    protected String renderCssStyles(final RenderingContext renderingContext, final WComponent wComponent, final String part) {
        logString(new StringBuffer().append("WComboBox renderCssStyles: ").append(part).toString());
        if (null != wComponent.getStyleInfo()) {
            return super.renderCssStyles(renderingContext, wComponent, part);
        }
        final StringBuffer sb = new StringBuffer();
        if (part.equals("inp3")) {
            sb.append(" class=\"");
            if (((AWInputComponent)wComponent).hasStatus(1)) {
                sb.append("wpsRequiredLabelText");
            }
            else {
                sb.append("portlet-form-field-label");
            }
            sb.append("\"");
        }
        return sb.toString();
    }
    
    /**
     * Maps status and layout direction to the code passed to editbx. Status 2 gives "te2", or
     * "te4" when right to left; status 1 gives "te3", or "te5" when right to left; no status gives
     * "te1". A null orientation counts as left to right.
     */
    private String getStatusString(final RenderingContext context, final WComboBox wComboBox) {
        String statusString = null;
        final ComponentOrientation componentOrientation = this.getComponentOrientation(context, wComboBox);
        if (wComboBox.hasStatus(2)) {
            if (componentOrientation != null && componentOrientation.equals(ComponentOrientation.RIGHT_TO_LEFT)) {
                statusString = "te4";
            }
            else {
                statusString = "te2";
            }
        }
        else if (wComboBox.hasStatus(1)) {
            if (componentOrientation != null && componentOrientation.equals(ComponentOrientation.RIGHT_TO_LEFT)) {
                statusString = "te5";
            }
            else {
                statusString = "te3";
            }
        }
        else {
            statusString = "te1";
        }
        return statusString;
    }
    
    private String getEditableJavaScriptText() {
        return new StringBuffer("").toString();
    }
    
    private String getEditableJavaScriptText2() {
        return new StringBuffer("").toString();
    }
    
    /**
     * Converts a current value to an option position. Null gives -1, "editable" gives the model
     * size (the trailing option), and the first Option whose value equals the string gives its
     * index. Otherwise the string is parsed as an index. Example: with option values "a" and "b",
     * "b" gives 1, "7" gives 7 even past the end, and "x" gives -1.
     */
    private int getSelectedIndex(final String value, final WComboBox wComboBox) {
        int index = 0;
        if (value == null) {
            return -1;
        }
        if (value.equals("editable")) {
            return wComboBox.getModel().getSize();
        }
        boolean matched = false;
        final IExtendedListModel model = wComboBox.getModel();
        for (int i = 0; i < model.getSize(); ++i) {
            final Object element = model.getElementAt(i);
            if (element instanceof Option && value.equals(((Option)element).getValue())) {
                matched = true;
                index = i;
                break;
            }
        }
        // No option value matched: treat the value as a numeric index
        if (!matched) {
            try {
                index = Integer.parseInt(value);
            }
            catch (NumberFormatException ex) {
                // A non-numeric unmatched value prints a stack trace and gives -1, which no model
                // index equals, so no model option is marked selected.
                ex.printStackTrace();
                return -1;
            }
        }
        return index;
    }
    
    /**
     * Writes only when a logger exists and level 111 is enabled. Each message gets the "TBLE
     * WclComboBoxRenderer" prefix, which is joined to the message with no separator.
     */
    private void logString(final String message) {
        if (WclComboBoxRenderer.logger != null && WclComboBoxRenderer.logger.isLogging(111)) {
            WclComboBoxRenderer.logger.text(111, "TBLE ", new StringBuffer().append("TBLE WclComboBoxRenderer").append(message).toString());
        }
    }
}
