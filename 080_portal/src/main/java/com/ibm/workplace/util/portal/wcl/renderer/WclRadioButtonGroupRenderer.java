/*
 * Writes a WRadioButtonGroup as HTML, either straight to a JspWriter through fastRender or through
 * the inherited DOM-based render. Both entry points first set the text for status code 1 from the
 * "required_status_text" key, looked up through WclStrutsUtils. fastRender_sub may open its own
 * form, write a script tag or call renderLabelForInput, and that label method may leave a table
 * open. It then writes one LABEL/INPUT pair per model element and closes the table and form that
 * the earlier steps opened. When the component has no style info, the two renderCssStyles
 * overloads fall back to portlet CSS class names. getSelectedIndex maps the group's current value
 * to the index of the button marked CHECKED.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.renderers.form.html.HTMLRadioButtonGroupRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.awt.ComponentOrientation;
import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLLabelElement;

/**
 * Renders a radio button group on top of HTMLRadioButtonGroupRenderer,
 * using the portlet CSS classes and a localized "required" status text.
 */
public class WclRadioButtonGroupRenderer extends  HTMLRadioButtonGroupRenderer implements IFastRender {
    /**
     * Shared by all instances and read only through logString, which checks it for null before
     * each use.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(WclRadioButtonGroupRenderer.class);
    private final boolean _debug = true;
    private final static String className = "WclRadioButtonGroupRenderer";
    private static final String identifier = "TBLE ";

    /**
     * Returns true whenever rendering finishes. A wrong object type becomes a RendererException,
     * and an IOException is rethrown as a new one whose message holds the method name and the
     * original exception's text.
     */
    public boolean fastRender(final RenderingContext context, final JspWriter out, final Object renderedObj)
    throws RendererException, IOException {
        try {
            final WRadioButtonGroup wbg = (WRadioButtonGroup) renderedObj;
            // The status text is set on the component itself before rendering, so it stays in
            // place for any later render of the same group.
            if (wbg.hasStatus(1)) {
                wbg.setStatusText(WclStrutsUtils.getString(context, "required_status_text"), 1);
            }
            fastRender_sub(context, out, wbg);
            return true;
        }
        catch(ClassCastException e) {
            throw new RendererException("WclRadioButtonGroupRenderer: fastRender(): Render object is not a WRadioButtonGroup.");
        }
        catch(IOException ioe) {
            throw new IOException("WclRadioButtonGroupRenderer: fastRender(): " +ioe.toString());
        }
    }

/**
 * Writes the whole group and returns true. The booleans computed first tell the closing steps
 * which wrappers the opening steps created, so each opened form or table is closed only once.
 */
public boolean fastRender_sub(final RenderingContext context, final JspWriter out,
            final Object renderedObj) throws RendererException, IOException {
        try {
            final WRadioButtonGroup wbg = (WRadioButtonGroup) renderedObj;
            // True only outside an enclosing form, when the group has listeners or the browser is
            // Netscape 4. Those are the two branches below that print a form start tag, so the
            // closing </form> matches them.
            final boolean ownForm = !wbg.isInForm() && (wbg.hasListeners() || this.isNetscapeFour(context));
            // Matches the case where renderLabelForInput opened its label table, which needs a
            // non-null visible label. The listeners-without-form branch never calls
            // renderLabelForInput, so no table exists there and it is excluded.
            final boolean labelTable = !(wbg.hasListeners() && !wbg.isInForm())
                    && wbg.getLabel() != null && wbg.isLabelVisible();
            // Auto-submit case: the group gets its own POST form so that form.submit() in each
            // button's onClick has a form to submit. No label is written in this branch.
            if (wbg.hasListeners() && !wbg.isInForm()) {
                out.print("<form method=\"POST\" ");
                out.print("style= \"margin:0px\" ");
                out.print(">");
            }
            else if (wbg.hasListeners() && wbg.isInForm()) {
                final String js = this.getJavaScriptText();
                if (js != null && js.length() > 0) {
                    out.print("<script ");
                    out.print("TYPE=\"text/javascript\" ");
                    out.print("SRC=\"" + js + "\">");
                    out.print("</script>");
                }
                this.renderLabelForInput(context, wbg, out,
                        this.getStatusImageSource(context, wbg));
            }
            else if (this.isNetscapeFour(context) && !wbg.isInForm()) {
                out.print("<form method=\"post\">");
                this.renderLabelForInput(context, wbg, out,
                        this.getStatusImageSource(context, wbg));
            }
            else {
                this.renderLabelForInput(context, wbg, out,
                        this.getStatusImageSource(context, wbg));
            }
            // Outer SPAN carries the text direction. The inner SPAN gets the "inp3" styles and is
            // closed by the first button's </LABEL></SPAN>.
            out.print("<SPAN ");
            out.print(this.renderDirection(context, wbg));
            out.print(">");
            out.print("<SPAN ");
            // label=true, so with no style info this prints wpsRequiredLabelText for status 1,
            // otherwise portlet-form-field.
            this.renderCssStyles(context, wbg, true, out, "inp3");
            out.print(this.renderDirection(context, wbg));
            out.print(">");
            ComponentOrientation componentOrientation;
            componentOrientation = this.getComponentOrientation(context, wbg);
            // Read before the children are rendered. It is used only in the right-to-left test
            // below.
            String browserVendor = context.getDeviceContext().getBrowserVendor();
            this.renderChildren(context, wbg, out);
            if (null != componentOrientation) {
                // Only right-to-left orientation together with Netscape Navigator and a horizontal
                // layout takes the reversed loop. That loop ends in its own return, so the forward
                // loop after it does not run a second time.
                if (componentOrientation.equals(ComponentOrientation.RIGHT_TO_LEFT)) {
                    context.getDeviceContext();
                    // Netscape with a horizontal layout: emit the buttons in reverse order
                    if (browserVendor.equals("Netscape Navigator")
                            && wbg.getLayout().equals("horizontal")) {
                        // Emits the buttons from last to first, for example indices 2, 1, 0 for
                        // three options. Each ID still uses the element's own index, so every
                        // LABEL's for attribute keeps pointing at its own INPUT.
                        for (int i = wbg.getModel().getSize() - 1; i >= 0; i--) {
                            // The label's for value is the group ID with the index appended, for
                            // example "rg" and index 2 give "rg2", matching the INPUT's ID below.
                            out.print("<LABEL for=\"" + wbg.getID() + i + "\"");
                            out.print(">");
                            final Object element = wbg.getModel().getElementAt(i);
                            out.print("<INPUT TYPE=\"radio\" ");
                            out.print("NAME=\""
                                    + context.encodeName(wbg.getName()) + "\" ");
                            out.print("ID=\"" + wbg.getID() + i + "\" ");
                            this.setAttributes(context, wbg, out);
                            // A tab index of 0 counts as unset, so no TABINDEX attribute is
                            // written.
                            if (wbg.getTabIndex() != 0) {
                                out.print("TABINDEX=\""
                                        + wbg.getTabIndex() + "\" ");
                            }
                            if (!wbg.isEnabled()) {
                                out.print("DISABLED ");
                            }
                            if (wbg.getAccessKey() != null) {
                                out.print("ACCESSKEY=\""
                                        + wbg.getAccessKey() + "\" ");
                            }
                            if (wbg.getDescription() != null) {
                                out.print("TITLE=\""
                                        + wbg.getDescription() + "\" ");
                            }
                            String text = " ";
                            // For an Option, the value is entity-escaped and its display text
                            // becomes the label text. Any other element uses its position as the
                            // value, which is why getSelectedIndex falls back to parsing a number.
                            if (element instanceof Option) {
                                text = ((Option) element).getDisplayText();
                                out.print(" VALUE=\""
                                        + HTMLEntityResolver.resolve(String.valueOf(((Option) element).getValue())) + "\" ");
                            }
                            else {
                                text = element.toString();
                                out.print(" VALUE=\"" + i + "\" ");
                            }
                            // getSelectedIndex is called once per button, and each call may scan
                            // the whole model.
                            if (wbg.getCurrentValue() != null
                                    && i == this.getSelectedIndex(
                                            wbg.getCurrentValue().toString(), wbg)) {
                                out.print("CHECKED ");
                            }
                            // With no listeners no onClick attribute is written at all, even when
                            // getOnClick returns a value. The user's onClick is appended after the
                            // submit call in both listener cases.
                            if (wbg.hasListeners() && !wbg.isInForm()) {
                                if (wbg.getOnClick() != null) {
                                    out.print(" onClick=\"form.submit();"
                                            + wbg.getOnClick() + "\" ");
                                }
                                else {
                                    out.print(" onClick=\"form.submit();\" ");
                                }
                            }
                            else {
                                if (wbg.hasListeners() && wbg.isInForm()) {
                                    if (wbg.getOnClick() != null) {
                                        // Passes the raw group name, the encoded form name and the
                                        // encoded name "wh" to frmAct, then submits the form.
                                        out.print(" onClick=frmAct(\""
                                                + wbg.getName() + "\"" + "," + "\""
                                                + context.encodeName(wbg.getFormName())
                                                + "\"" + "," + "\""
                                                + context.encodeName("wh") + "\"" + ");form.submit();"
                                                + wbg.getOnClick());
                                    }
                                    else {
                                        out.print(" onClick=frmAct(\""
                                                + wbg.getName() + "\"" + "," + "\""
                                                + context.encodeName(wbg.getFormName())
                                                + "\"" + "," + "\""
                                                + context.encodeName("wh") + "\"" + ");form.submit();");
                                    }
                                }
                            }
                            out.print(">");
                            out.print(text);
                            // Closes this button's label and the SPAN open before it, then opens
                            // the next SPAN with the "rbg1" styles. The vertical layout adds a
                            // line break between buttons.
                            out.print("</LABEL></SPAN>");
                            if (wbg.getLayout().equals("vertical")) {
                                out.print("<br>");
                            }
                            out.print("<SPAN ");
                            out.print(this.renderDirection(context, wbg));
                            this.renderCssStyles(context, wbg, true, out, "rbg1");
                            out.print(">");
                        }
                        // Closes the row or cell that renderLabelForInput left open, plus its
                        // table.
                        if (labelTable) {
                            out.print("</td></tr>");
                            out.print("</table>");
                        }
                        if (ownForm) {
                            out.print("</form>");
                        }
                        return true;
                    }
                }
            }
            // Forward order, used in every case except the reversed Netscape right-to-left
            // horizontal layout. The markup for each button is the same as in the reversed loop.
            for (int i = 0; i < wbg.getModel().getSize(); ++i) {
                out.print("<LABEL for=\"" + wbg.getID() + i + "\"");
                out.print(">");
                final Object element = wbg.getModel().getElementAt(i);
                out.print("<INPUT TYPE=\"radio\" ");
                out.print("NAME=\""
                        + context.encodeName(wbg.getName()) + "\" ");
                out.print("ID=\"" + wbg.getID() + i + "\" ");
                this.setAttributes(context, wbg, out);
                if (wbg.getTabIndex() != 0) {
                    out.print("TABINDEX=\""
                            + wbg.getTabIndex() + "\" ");
                }
                if (!wbg.isEnabled()) {
                    out.print("DISABLED ");
                }
                if (wbg.getAccessKey() != null) {
                    out.print("ACCESSKEY=\""
                            + wbg.getAccessKey() + "\" ");
                }
                if (wbg.getDescription() != null) {
                    out.print("TITLE=\""
                            + wbg.getDescription() + "\" ");
                }
                String text = " ";
                if (element instanceof Option) {
                    text = ((Option) element).getDisplayText();
                    out.print(" VALUE=\""
                            + HTMLEntityResolver.resolve(String.valueOf(((Option) element).getValue())) + "\" ");
                }
                else {
                    text = element.toString();
                    out.print(" VALUE=\"" + i + "\" ");
                }
                // A null current value leaves every button unchecked. Otherwise the button whose
                // index equals getSelectedIndex's result is checked, and an index of -1 matches
                // none.
                if (wbg.getCurrentValue() != null
                        && i == this.getSelectedIndex(
                                wbg.getCurrentValue().toString(), wbg)) {
                    out.print("CHECKED ");
                }
                if (wbg.hasListeners() && !wbg.isInForm()) {
                    if (wbg.getOnClick() != null) {
                        out.print(" onClick=\"form.submit();"
                                + wbg.getOnClick() + "\" ");
                    }
                    else {
                        out.print(" onClick=\"form.submit();\" ");
                    }
                }
                else {
                    if (wbg.hasListeners() && wbg.isInForm()) {
                        if (wbg.getOnClick() != null) {
                            out.print(" onClick=frmAct(\""
                                    + wbg.getName() + "\"" + "," + "\""
                                    + context.encodeName(wbg.getFormName()) + "\""
                                    + "," + "\""
                                    + context.encodeName("wh") + "\"" + ");form.submit();"
                                    + wbg.getOnClick());
                        }
                        else {
                            out.print(" onClick=frmAct(\""
                                    + wbg.getName() + "\"" + "," + "\""
                                    + context.encodeName(wbg.getFormName()) + "\""
                                    + "," + "\""
                                    + context.encodeName("wh") + "\"" + ");form.submit();");
                        }
                    }
                }
                out.print(">");
                out.print(text);
                out.print("</LABEL></SPAN>");
                if (wbg.getLayout().equals("vertical")) {
                    out.print("<br>");
                }
                out.print("<SPAN ");
                out.print(this.renderDirection(context, wbg));
                this.renderCssStyles(context, wbg, true, out, "rbg1");
                out.print(">");
            }
            if (labelTable) {
                out.print("</td></tr>");
                out.print("</table>");
            }
            if (ownForm) {
                out.print("</form>");
            }
            return true;
        }
        catch (ClassCastException e) {
            throw new RendererException(
                    "WclRadioButtonGroupRenderer: fastRender_sub(): Render object is not a WRadioButtonGroup.");
        }
        catch (IOException e) {
            throw new IOException("WclRadioButtonGroupRenderer: fastRender_sub(): " + e.toString());
        }
    }
    
    /**
     * DOM-based path. It sets the same status-1 text as fastRender, then leaves all markup to the
     * superclass.
     */
    public IOutput render(final RenderingContext rc, final Object objectToRender) throws RendererException {
        try {
            final WRadioButtonGroup arbg = (WRadioButtonGroup)objectToRender;
            if (arbg.hasStatus(1)) {
                arbg.setStatusText(WclStrutsUtils.getString(rc, "required_status_text"), 1);
            }
            return super.render(rc, arbg);
        }
        catch (ClassCastException e) {
            throw new RendererException("WclRadioButtonGroupRenderer: render(): Render object is not a WRadioButtonGroup.");
        }
    }
    
    /**
     * With style info the superclass decides. Otherwise label elements get wpsRequiredLabelText
     * for status 1 or portlet-form-field-label, and all other elements get portlet-form-field. The
     * label branch casts to AWInputComponent, so it expects an input component.
     */
    protected void renderCssStyles(final RenderingContext rc, final WComponent component, final HTMLElement output, final String csspart) {
        this.logString("WComboBox renderCssStyles: " + csspart);
        if (null != component.getStyleInfo()) {
            super.renderCssStyles(rc, component, output, csspart);
        }
        else if (output instanceof HTMLLabelElement) {
            if (((AWInputComponent)component).hasStatus(1)) {
                output.setAttribute("class", "wpsRequiredLabelText");
            }
            else {
                output.setAttribute("class", "portlet-form-field-label");
            }
        }
        else {
            output.setAttribute("class", "portlet-form-field");
        }
    }
    
    /**
     * Status 2 text takes priority over status 1 text. The method picks one of four layouts from
     * whether a label exists and is visible and whether an image name was given. Only the
     * visible-label layout leaves markup open, a table, which the caller must close.
     */
    public void renderLabelForInput(final RenderingContext rc, final AWInputComponent awInput, final JspWriter out, final String imageName) throws RendererException, IOException {
        String statusText = null;
        if (awInput.hasStatus(2)) {
            statusText = awInput.getStatusText(2);
        }
        else if (awInput.hasStatus(1)) {
            statusText = awInput.getStatusText(1);
        }
        // Hidden label: a 1x1 blank image carries the label as its alt text inside the label
        // element, so the label is in the markup but takes no visible space.
        if (awInput.getLabel() != null && !awInput.isLabelVisible()) {
            out.print("<span");
            // Direction goes on the wrapping span only when a status image will also be written.
            if (imageName != null) {
                out.print(this.renderDirection(rc, awInput));
            }
            out.print(">");
            out.print("<label for=\"");
            out.print(awInput.getID());
            out.print("\"");
            out.print(this.renderDirection(rc, awInput));
            out.print(">");
            out.print("<img width=\"1\" height=\"1\" src=\"");
            out.print(this.getImageValue(rc, awInput, "IMG_BLANK"));
            out.print("\" alt=\"");
            if (awInput.getLabel() != null) {
                out.print(awInput.getLabel());
            }
            else {
                out.print(" ");
            }
            out.print("\" /></label>");
            if (imageName != null) {
                this.renderStatusImage(rc, awInput, out, imageName, statusText);
            }
            out.print("</span>");
        }
        else if (awInput.getLabel() != null) {
            // Visible label: a table holds the status image and the escaped label text. The table
            // is left open here for fastRender_sub to close through its labelTable flag.
            out.print("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"");
            out.print(this.renderDirection(rc, awInput));
            out.print(">");
            out.print("<tr><td valign=\"top\">");
            if (imageName != null) {
                this.renderStatusImage(rc, awInput, out, imageName, statusText);
            }
            out.print("<label for=\"");
            out.print(awInput.getID());
            out.print("\"");
            this.renderCssStyles(rc, awInput, true, out, "inp3");
            out.print(">");
            out.print(HTMLEntityResolver.resolve(awInput.getLabel()));
            out.print("</label>");
            // Label position 1 puts the buttons on a new row under the label. Any other value adds
            // a spacer cell and opens the cell for the buttons.
            if (awInput.getLabelPosition() == 1) {
                out.print("</td></tr>");
                out.print("<tr><td>");
            }
            else {
                out.print("</td><td>&nbsp;</td>");
                out.print("<td>");
            }
        }
        else if (imageName != null && awInput.getLabel() == null) {
            out.print("<span");
            out.print(this.renderDirection(rc, awInput));
            out.print(">");
            this.renderStatusImage(rc, awInput, out, imageName, statusText);
            out.print("</span>");
        }
        else if (imageName == null && awInput.getLabel() == null) {
            out.print("<span");
            out.print(this.renderDirection(rc, awInput));
            out.print(">");
            out.print("<img src=\"");
            out.print(this.getImageValue(rc, awInput, "IMG_BLANK"));
            out.print("\" name=\"");
            // The image name comes from the component's hash code and is passed through the
            // context's name encoding, so it differs between instances.
            out.print(rc.encodeName("StatusImage" + awInput.hashCode()));
            out.print("\"");
            if (statusText != null) {
                out.print(" alt=\"");
                out.print(statusText);
                out.print("\" title=\"");
                out.print(statusText);
                out.print("\"");
            }
            else {
                out.print(" alt=\" \"");
            }
            // Called with the null image name of this branch. Height and width are written only
            // when a value comes back.
            String size = this.getImageHeight(rc, awInput, imageName);
            if (size != null) {
                out.print(" height=\"");
                out.print(size);
                out.print("\"");
            }
            size = this.getImageWidth(rc, awInput, imageName);
            if (size != null) {
                out.print(" width=\"");
                out.print(size);
                out.print("\"");
            }
            out.print(" />");
            out.print("</span>");
        }
    }
    
    /**
     * Same class choice as the DOM overload, except that a label with no status 1 gets
     * portlet-form-field rather than portlet-form-field-label. The attribute text, with its
     * leading space, is printed into an already open tag.
     */
    protected void renderCssStyles(final RenderingContext rc, final WComponent component, final boolean label, final JspWriter out, final String csspart) throws IOException {
        if (null != component.getStyleInfo()) {
            out.print(super.renderCssStyles(rc, component, csspart));
        }
        else if (label) {
            if (((AWInputComponent)component).hasStatus(1)) {
                out.print(" class=\"wpsRequiredLabelText\"");
            }
            else {
                out.print(" class=\"portlet-form-field\"");
            }
        }
        else {
            out.print(" class=\"portlet-form-field\"");
        }
    }
    
    /**
     * Returns -1 for a null value. Otherwise it returns the first Option whose value equals the
     * string, so with duplicate values the lower index wins. If no Option matches, the string is
     * read as a plain index.
     */
    private int getSelectedIndex(final String selectedValue, final WRadioButtonGroup component) {
        if (selectedValue == null) {
            return -1;
        }
        boolean match = false;
        final IExtendedListModel model = component.getModel();
        for (int i = 0; i < model.getSize(); ++i) {
            final Object element = model.getElementAt(i);
            // String.equals matches only a String value with the same characters. For example, an
            // Option valued Integer 2 never matches "2" here, and the fallback below then returns
            // index 2 instead.
            if (element instanceof Option && selectedValue.equals(((Option)element).getValue())) {
                match = true;
                return i;
            }
        }
        if (!match) {
            try {
                // The parsed number is not range-checked. "7" with three buttons checks none, and
                // "abc" gives -1.
                return Integer.parseInt(selectedValue);
            }
            catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
    
    /**
     * Writes only when the logger exists and level 111 is enabled. The message is still built by
     * the caller first.
     */
    private void logString(final String message) {
        if (WclRadioButtonGroupRenderer.logger != null && WclRadioButtonGroupRenderer.logger.isLogging(111)) {
            WclRadioButtonGroupRenderer.logger.text(111, "TBLE ", "TBLE WclRadioButtonGroupRenderer" + message);
        }
    }
}
