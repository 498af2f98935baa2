/*
 * Renders a WCheckBox as HTML along two parallel paths. render builds DOM nodes in an
 * HTMLDocumentFragmentWrapper and returns the output created from it, while fastRender prints the
 * markup as text to a JspWriter. Both first emit a hidden "<name>_xtra" input with value "empty"
 * when the checkbox is in a form. Both then pick one of four wrappings from hasListeners, isInForm
 * and isNetscapeFour: a POST form posting to the component's form URL, an in-form submit through
 * frmAct, a bare POST form, or no wrapper. Each path then calls its own renderLabelForInput
 * overload, which lays out the input, an optional status image, the label and the text in a
 * borderless table.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.form.html.HTMLInputComponentRenderer;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLImageElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLLabelElement;
import org.w3c.dom.html.HTMLScriptElement;
import org.w3c.dom.html.HTMLTableCellElement;
import org.w3c.dom.html.HTMLTableElement;
import org.w3c.dom.html.HTMLTableRowElement;

/**
 * The helpers called in render (renderInputComponent, renderChildren, setAttributes,
 * renderCssStyles, renderDirection and the image helpers) come from HTMLInputComponentRenderer;
 * the writer path calls overloads of the same names that print attributes or return them as
 * strings.
 */
public class WclCheckBoxRenderer extends HTMLInputComponentRenderer
        implements IFastRender {
    /**
     * Static, so one logger serves every instance; logString checks it for null before each use.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            WclCheckBoxRenderer.class);

    private final boolean _debug = true;

    /**
     * className and identifier are used only to build the prefix of messages written by logString.
     */
    private static final String className = "WclCheckBoxRenderer";

    private static final String identifier = "TBLE ";

    public IOutput render(RenderingContext rctx, Object component)
            throws RendererException {
        HTMLDocumentFragmentWrapper docFragWrapper = null;
        WCheckBox checkbox = null;

        try {
            // A component of another type throws ClassCastException here, and the catch turns it
            // into a RendererException. The same happens below if getCurrentValue returns
            // something other than a Boolean.
            checkbox = (WCheckBox) component;

            // Create the DocumentFragment wrapper; the output is created
            // from it at the end.
            docFragWrapper = rctx.getDocumentFactory()
                    .createHTMLDocumentFragmentWrapper();

            // This one input node is fully configured before it is placed. Each branch below only
            // wraps it in label, table or form elements, so they all share this node.
            HTMLInputElement checkBoxElement = docFragWrapper
                    .createINPUTElement();

            // Created up front but only the Netscape 4 branch uses it; the listener branch outside
            // a form creates its own form element.
            HTMLFormElement formElement = docFragWrapper.createFORMElement();

            // Set the type attribute.
            checkBoxElement.setAttribute("type", "CheckBox");

            // Render the checked value if set to true.
            boolean checkValue = ((Boolean) checkbox.getCurrentValue())
                    .booleanValue();
            // Only true adds the checked attribute; false leaves the default unchecked state. A
            // null current value fails in booleanValue with a NullPointerException, which the
            // catch below does not handle.
            if (checkValue) {
                checkBoxElement.setChecked(checkValue);
            } // end if

            // Render the value code if set.
            if (checkbox.getValue() != null) {
                checkBoxElement.setValue(checkbox.getValue());
            } // end if

            // Render the common input component attributes.
            renderInputComponent(rctx, checkbox, checkBoxElement);

            // Render the children of this component.
            renderChildren(rctx, checkbox, docFragWrapper);

            // Render remaining attributes and the css styles.
            setAttributes(rctx, checkbox, checkBoxElement);
            // Attributes and CSS are applied before the element is wrapped, so the class
            // portlet-form-field lands on the input itself rather than on the surrounding table.
            renderCssStyles(rctx, checkbox, checkBoxElement,
                    "portlet-form-field");

            // Inside a form, add a hidden companion field for the checkbox.
            if (checkbox.isInForm()) {
                // Appended before any branch adds the checkbox, so the hidden field precedes it in
                // the content fragment. Name and id are the checkbox name plus "_xtra", both
                // encoded: name "agree" gives the encoded form of "agree_xtra". Its fixed value
                // "empty" is submitted with the form even when the box is unchecked, whereas a
                // browser submits an unchecked checkbox not at all.
                HTMLInputElement hiddenCheckElement = docFragWrapper
                        .createINPUTElement();
                hiddenCheckElement.setAttribute("type", "hidden");

                hiddenCheckElement.setName(rctx.encodeName(checkbox.getName()
                        + "_xtra"));
                hiddenCheckElement.setId(rctx.encodeName(checkbox.getName()
                        + "_xtra"));

                hiddenCheckElement.setValue("empty");
                docFragWrapper.appendToContentFragment(hiddenCheckElement);
            } // end if

            // If we have a broadcaster, the checkbox should submit
            // the form as soon as it is selected.
            if (checkbox.hasListeners() && !checkbox.isInForm()) {
                // With no enclosing form, a new POST form is built around the labeled checkbox so
                // the click has something to submit; margin:0px removes the form's default margin.
                HTMLFormElement htmlForm = docFragWrapper.createFORMElement();

                // Set the method for the form.
                htmlForm.setMethod("POST");

                // Set the style so there is no margin on the
                // form.
                htmlForm.setAttribute("style", "margin:0px");

                // Set the action of the form
                htmlForm.setAction(rctx.encodeURL(checkbox
                        .getFormURL(rctx.getTriggerFactory())));
                // onClick is set only after the element has been placed in this form. It still
                // reaches the output because the form holds the same element object and
                // serialization happens later, in createOutput.
                htmlForm.appendChild(renderLabelForInput(rctx, checkbox,
                        checkBoxElement, docFragWrapper));
                docFragWrapper.appendToContentFragment(htmlForm);

                // Render the submit code with the checkbox.
                checkBoxElement.setAttribute("onClick", "form.submit()");
            } else if (checkbox.hasListeners() && checkbox.isInForm()) {
                // If there is a broadcaster, the checkbox should submit
                // the form
                String jscriptCode = getJavaScriptText();

                // The script goes into the head fragment only when getJavaScriptText returns
                // non-empty text, and makeElementReusable registers it under the key WFormScript.
                // The onClick below is built whether or not a script was added.
                if ((jscriptCode != null) && (jscriptCode.length() > 0)) {
                    HTMLScriptElement scriptElement = docFragWrapper
                            .createSCRIPTElement();
                    scriptElement.setLang("javascript");
                    scriptElement.setText(jscriptCode);
                    docFragWrapper.appendToHeadFragment(scriptElement);
                    docFragWrapper.makeElementReusable(scriptElement,
                            "WFormScript");
                } // end if

                // Render the submit code with the checkbox.
                StringBuffer onClickBuffer = new StringBuffer();

                // Builds frmAct("<name>","<encoded form name>","<encoded wh>"); form.submit(); in
                // double quotes. For name agree and form f1 this gives frmAct("agree","<enc
                // f1>","<enc wh>"); form.submit();. The checkbox name is used as given, while the
                // form name and the literal wh go through rctx.encodeName.
                onClickBuffer.append("frmAct(\"");
                onClickBuffer.append(checkbox.getName());
                onClickBuffer.append("\"");
                onClickBuffer.append(",");
                onClickBuffer.append("\"");
                onClickBuffer.append(rctx.encodeName(checkbox.getFormName()));
                onClickBuffer.append("\"");
                onClickBuffer.append(",");
                onClickBuffer.append("\"");
                onClickBuffer.append(rctx.encodeName("wh"));
                onClickBuffer.append("\"");
                onClickBuffer.append("); form.submit();");

                checkBoxElement.setAttribute("onClick", onClickBuffer
                        .toString());

                // The checkbox already sits inside a form here, so only the labeled layout is
                // appended, with no extra form.
                docFragWrapper.appendToContentFragment(renderLabelForInput(
                        rctx, checkbox, checkBoxElement, docFragWrapper));
            } else if (isNetscapeFour(rctx) && !checkbox.isInForm()) {
                // Render a form tag around this checkbox.
                formElement.setMethod("POST");

                // For a Netscape 4 client outside a form, the checkbox is wrapped in the form
                // element created at the start: POST, with no action set.
                formElement.appendChild(renderLabelForInput(rctx, checkbox,
                        checkBoxElement, docFragWrapper));
                docFragWrapper.appendToContentFragment(formElement);
            } else {
                // There was no broadcaster so just append the checkbox to the
                // document fragment.
                docFragWrapper.appendToContentFragment(renderLabelForInput(
                        rctx, checkbox, checkBoxElement, docFragWrapper));
            } // end if
        } catch (ClassCastException ex) {
            // Only a failed cast is translated; other runtime exceptions pass straight through to
            // the caller.
            throw new RendererException(
                    "HTMLCheckBox: render(): Render object is not a WCheckBox.");
        } // end try...catch

        // Reached only when no exception was thrown, so docFragWrapper is non-null here.
        return docFragWrapper.createOutput(rctx);
    } // end render

    /**
     * Returns either a table wrapping element or, when the checkbox has neither text nor label,
     * element itself. The text (getText) goes into a LABEL tied to the component id. The label
     * (getLabel) goes into a span when text also exists, or into the LABEL when it does not. Label
     * position 1 stacks two rows; any other position keeps one row.
     */
    protected HTMLElement renderLabelForInput(RenderingContext rctx,
            WCheckBox adCheckbox, HTMLElement element,
            HTMLDocumentFragmentWrapper docFragWrapper)
            throws RendererException {
        HTMLTableRowElement firstRow = null;
        HTMLTableRowElement secondRow = null;
        HTMLTableElement divContainer = null;
        String requiredIndicator = null;

        // Create a container for the input and label.
        divContainer = docFragWrapper.createTABLEElement();
        // Zero padding, spacing and border keep the table a pure layout grid with no visible
        // frame.
        divContainer.setCellPadding("0");
        divContainer.setCellSpacing("0");
        divContainer.setBorder("0");
        firstRow = docFragWrapper.createTRElement();
        // secondRow is appended to the table only in the label-position-1 layouts.
        secondRow = docFragWrapper.createTRElement();

        // requiredIndicator stays null unless the component has status 1 and the resource lookup
        // returns text.
        if (adCheckbox.hasStatus(1)) {
            requiredIndicator = WclStrutsUtils.getString(rctx,
                    "required_status_text");
        }

        HTMLTableCellElement statusCell = null;
        // A status cell exists only for hasStatus(1). The layouts below test statusCell for null
        // to decide whether to add it, together with an empty spacer cell in the stacked layouts
        // to keep columns aligned.
        if (adCheckbox.hasStatus(1)) {
            String statusImage = getStatusImageSource(rctx, adCheckbox);
            statusCell = docFragWrapper.createTDElement();
            HTMLImageElement img = docFragWrapper.createIMGElement();

            img.setSrc(getImageValue(rctx, adCheckbox, statusImage));

            // The name is the encoded "StatusImage" plus this component's hashCode, e.g.
            // "StatusImage12345" before encoding, so images of different checkbox instances
            // usually get different names.
            img.setName(rctx.encodeName("StatusImage"
                    + adCheckbox.hashCode()));

            // Alt and title prefer the required-status text, then the alt text looked up for the
            // image source. With neither, alt is a single space and no title is set.
            if (requiredIndicator != null) {
                img.setAlt(requiredIndicator);
                img.setAttribute("title", requiredIndicator);
            } else {
                String altText = getImageAltText(rctx, statusImage);

                if (altText != null) {
                    img.setAlt(altText);
                    img.setAttribute("title", altText);
                } else {
                    img.setAlt(" ");
                }

            }

            String height = getImageHeight(rctx, adCheckbox, statusImage);

            if (height != null) {
                img.setHeight(height);
            }

            String width = getImageWidth(rctx, adCheckbox, statusImage);

            if (width != null) {
                img.setWidth(width);
            }

            // The image is still emitted but hidden with display:none when showImgEditableComboBox
            // returns false.
            if (showImgEditableComboBox(adCheckbox) == false) {
                img.setAttribute("Style", "display:none");
            }

            statusCell.appendChild(img);
        }

        // labelCell and inputCell are always created, but they only reach the output in the table
        // layouts.
        HTMLLabelElement labelElem = docFragWrapper.createLABELElement();
        HTMLTableCellElement labelCell = docFragWrapper.createTDElement();
        HTMLTableCellElement inputCell = docFragWrapper.createTDElement();

        if (adCheckbox.getText() != null)
        {
            // textCell holds the LABEL in the one-row layouts. In the stacked layout the LABEL
            // goes into inputCell instead, and textCell is not appended.
            HTMLTableCellElement textCell = docFragWrapper.createTDElement();

            labelElem.appendChild(docFragWrapper.createTextNode(adCheckbox
                    .getText()));

            // The for attribute carries the component id, so a click on the text toggles the box
            // when the input carries that id.
            labelElem.setHtmlFor(adCheckbox.getID());

            renderCssStyles(rctx, adCheckbox, labelElem,
                    "portlet-form-field");
            renderDirection(rctx, adCheckbox, labelElem);

            if (adCheckbox.getLabel() != null) {
                // A label for this input was specified.
                HTMLElement spanElem = docFragWrapper.createSPANElement();
                spanElem.appendChild(docFragWrapper.createTextNode(adCheckbox
                        .getLabel()));

                // Status 1 switches the span's class from portlet-form-field-label to
                // wpsRequiredLabelText; the no-text case below makes the same choice for its
                // LABEL.
                if (adCheckbox.hasStatus(1)) {
                    renderCssStyles(rctx, adCheckbox, spanElem,
                            "wpsRequiredLabelText");
                } else {
                    renderCssStyles(rctx, adCheckbox, spanElem,
                            "portlet-form-field-label");
                }

                labelCell.appendChild(spanElem);

                // Position 1 with a status image gives row one [empty cell][label span] and row
                // two [status image][input followed by text LABEL], so the span sits above the
                // input.
                if (adCheckbox.getLabelPosition() == 1) {
                    // Place the label on the top of the input
                    inputCell.appendChild(element);
                    inputCell.appendChild(labelElem);

                    if (statusCell != null) {
                        firstRow.appendChild(docFragWrapper.createTDElement());
                        secondRow.appendChild(statusCell);
                    }

                    firstRow.appendChild(labelCell);
                    secondRow.appendChild(inputCell);

                    divContainer.appendChild(firstRow);
                    divContainer.appendChild(secondRow);
                } else {
                    // Place the label before the input.
                    textCell.appendChild(labelElem);
                    // Other positions give a single row of [status][label span][input][text
                    // LABEL]; for label Terms and text Agree that reads Terms, the box, then
                    // Agree.
                    inputCell.appendChild(element);

                    if (statusCell != null) {
                        firstRow.appendChild(statusCell);
                    }

                    firstRow.appendChild(labelCell);
                    firstRow.appendChild(inputCell);
                    firstRow.appendChild(textCell);
                    divContainer.appendChild(firstRow);
                }
            } else {
                // Place the remaining text AFTER the input.
                textCell.appendChild(labelElem);
                // Text without a label gives a single row of [status][input][text LABEL].
                inputCell.appendChild(element);

                if (statusCell != null) {
                    firstRow.appendChild(statusCell);
                }

                firstRow.appendChild(inputCell);
                firstRow.appendChild(textCell);
                divContainer.appendChild(firstRow);
            }

            // Direction is applied to the table as a whole, in addition to the LABEL it was set on
            // earlier.
            renderDirection(rctx, adCheckbox, divContainer);

            return divContainer;
        } else if (adCheckbox.getLabel() != null) {
            // Without text, the label itself becomes the LABEL element, so it takes the for
            // attribute and is vertically centred in its cell.
            labelElem.appendChild(docFragWrapper.createTextNode(adCheckbox
                    .getLabel()));

            labelElem.setHtmlFor(adCheckbox.getID());
            if (adCheckbox.hasStatus(1)) {
                renderCssStyles(rctx, adCheckbox, labelElem,
                        "wpsRequiredLabelText");
            } else {
                renderCssStyles(rctx, adCheckbox, labelElem,
                        "portlet-form-field-label");
            }

            labelCell.appendChild(labelElem);
            labelCell.setVAlign("MIDDLE");

            if (adCheckbox.getLabelPosition() == 1) {
                // Place the label on top of the input
                inputCell.appendChild(element);

                // Position 1: row one holds the label and, when a status image exists, an empty
                // cell after it; row two holds the status image and then the input.
                firstRow.appendChild(labelCell);
                if (statusCell != null) {
                    firstRow.appendChild(docFragWrapper.createTDElement());
                    secondRow.appendChild(statusCell);
                }
                secondRow.appendChild(inputCell);
                divContainer.appendChild(firstRow);
                divContainer.appendChild(secondRow);
            } else {
                // Place the label before the input.
                if (statusCell != null) {
                    // Other positions: one row of [status][label][input].
                    firstRow.appendChild(statusCell);
                }

                firstRow.appendChild(labelCell);
                inputCell.appendChild(element);
                firstRow.appendChild(inputCell);

                divContainer.appendChild(firstRow);
            }

            renderDirection(rctx, adCheckbox, divContainer);

            return divContainer;
        } else {
            // Neither text nor label: no table is built, and direction is applied to the input
            // alone.
            renderDirection(rctx, adCheckbox, element);
            return element;
        }
    } // end renderLabelForInput

    /**
     * Writes markup directly and returns true when it completes. Its branch order matches render,
     * so the same component state picks the same wrapping. Unlike render, the script text is
     * printed inline where the checkbox appears rather than collected in a head fragment.
     */
    public boolean fastRender(RenderingContext rctx, JspWriter writer,
            Object component) throws RendererException, IOException {
        WCheckBox checkbox = null;

        try {
            checkbox = (WCheckBox) component;

            if (checkbox.isInForm()) {
                // Printed before any wrapping, like the hidden field in render, with the same
                // encoded <name>_xtra name and id and the value empty.
                writer.print("<INPUT type=\"hidden\"");
                writer.print(" name=\""
                        + rctx.encodeName(checkbox.getName() + "_xtra") + "\"");
                writer.print(" id=\""
                        + rctx.encodeName(checkbox.getName() + "_xtra") + "\"");

                writer.print(" value=\"empty\"");
                writer.print(">");
            }

            if (checkbox.hasListeners() && !checkbox.isInForm()) {
                writer.print("<FORM method=\"POST\"");
                writer.print(" style=\"margin:0px\"");
                // The action is the encoded form URL from the trigger factory; the form is closed
                // after the labeled checkbox has been written.
                writer.print(" action=\""
                        + rctx.encodeURL(checkbox.getFormURL(rctx
                                .getTriggerFactory())) + "\">");
                renderLabelForInput(rctx, checkbox, writer);
                writer.print("</FORM>");
            } else if (checkbox.hasListeners() && checkbox.isInForm()) {
                // If there is a broadcaster, the checkbox should submit
                // the form
                String jscriptCode = getJavaScriptText();

                // Printed inline each time a listening checkbox inside a form is fast-rendered,
                // since this path has no shared head fragment to reuse.
                if ((jscriptCode != null) && (jscriptCode.length() > 0)) {
                    writer.print("<SCRIPT language=\"javascript\">");
                    writer.print(jscriptCode);
                    writer.print("</SCRIPT>");
                }
                renderLabelForInput(rctx, checkbox, writer);
            } else if (isNetscapeFour(rctx) && !checkbox.isInForm()) {
                // Netscape 4 outside a form: a POST form with no action, as in render.
                writer.print("<FORM method=\"POST\">");
                renderLabelForInput(rctx, checkbox, writer);
                writer.print("</FORM>");
            } else {
                renderLabelForInput(rctx, checkbox, writer);
            }

            return true;
        } catch (ClassCastException ex) {
            throw new RendererException(
                    "HTMLCheckBox: render(): Render object is not a WCheckBox.");
        }
    }

    /**
     * Mirrors the DOM overload's layouts as tag strings. Each branch must balance its own td, tr
     * and TABLE tags, because nothing closes them for it.
     */
    protected void renderLabelForInput(RenderingContext rctx,
            WCheckBox adCheckbox, JspWriter writer) throws RendererException,
            IOException {
        String requiredIndicator = null;

        // Both lookups run only for status 1. A null statusImageSrc later means no status cell and
        // no spacer cell.
        if (adCheckbox.hasStatus(1)) {
            requiredIndicator = WclStrutsUtils.getString(rctx,
                    "required_status_text");
        }

        String statusImageSrc = null;
        if (adCheckbox.hasStatus(1)) {
            statusImageSrc = getStatusImageSource(rctx, adCheckbox);
        }

        if (adCheckbox.getText() != null)
        {
            writer.print("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\"");
            // renderDirection returns an attribute string here, so it is printed inside the
            // still-open TABLE tag, before the closing >.
            writer.print(renderDirection(rctx, adCheckbox));
            writer.print(">");
            writer.print("<tr>");
            if (adCheckbox.getLabel() != null) {
                // Position 1: the label sits in row one after an optional empty cell. Row two has
                // the status image in its own cell, then a cell with the input, and the text LABEL
                // printed after this if-else lands in that same input cell.
                if (adCheckbox.getLabelPosition() == 1) {
                    // Place the label on the top of the input

                    if (statusImageSrc != null) {
                        writer.print("<td></td>");
                    }

                    writer.print("<td>");
                    renderLabel(rctx, adCheckbox, writer);
                    writer.print("</td></tr>");

                    writer.print("<tr><td>");

                    if (statusImageSrc != null) {
                        renderStatusImage(rctx, adCheckbox, writer,
                                statusImageSrc, requiredIndicator);
                        writer.print("</td><td>");
                    }

                    renderInput(rctx, adCheckbox, writer);
                } else {
                    // Place the label before the input.
                    writer.print("<td>");

                    // Other positions: [status][label][input], then a fresh cell for the text
                    // LABEL, matching the one-row DOM layout.
                    if (statusImageSrc != null) {
                        renderStatusImage(rctx, adCheckbox, writer,
                                statusImageSrc, requiredIndicator);
                        writer.print("</td><td>");
                    }

                    renderLabel(rctx, adCheckbox, writer);
                    writer.print("</td><td>");
                    renderInput(rctx, adCheckbox, writer);
                    writer.print("</td><td>");
                }

                writer.print("<LABEL");

                // The id and text are escaped because one goes inside a double-quoted attribute
                // and the other into element content.
                writer.print(" for=\"" + escapeHtml(adCheckbox.getID()) + "\"");
                writer.print(renderCssStyles(rctx, adCheckbox,
                        "portlet-form-field"));

                writer.print(">");
                writer.print(escapeHtml(adCheckbox.getText()));
                writer.print("</LABEL>");
                writer.print("</td></tr>");
            } else {
                // Place the remaining text AFTER the input.
                writer.print("<td>");
                // Text without a label: one row of [status][input][text LABEL].
                if (statusImageSrc != null) {
                    renderStatusImage(rctx, adCheckbox, writer, statusImageSrc,
                            requiredIndicator);
                    writer.print("</td><td>");
                }
                renderInput(rctx, adCheckbox, writer);
                writer.print("</td><td>");

                writer.print("<LABEL");

                writer.print(" for=\"" + escapeHtml(adCheckbox.getID()) + "\"");
                writer.print(renderCssStyles(rctx, adCheckbox,
                        "portlet-form-field"));

                writer.print(renderDirection(rctx, adCheckbox));
                writer.print(">");
                writer.print(escapeHtml(adCheckbox.getText()));
                writer.print("</LABEL>");
                writer.print("</td></tr>");
            }
            writer.print("</TABLE>");
            return;
        } else if (adCheckbox.getLabel() != null) {
            // A label exists for this component.

            writer.print("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\"");
            writer.print(renderDirection(rctx, adCheckbox));
            writer.print(">");

            writer.print("<tr>");
            // The label-only layout keeps the label vertically centred, as the DOM version does.
            writer.print("<td valign=\"MIDDLE\">");

            writer.print("<LABEL");
            writer.print(" for=\"" + escapeHtml(adCheckbox.getID()) + "\"");

            if (adCheckbox.hasStatus(1)) {
                // when a checkbox radion is mandatory
                // we want the label to be highlighted to
                // indicate that a value needs to be selected
                writer
                        .print(renderCssStyles(rctx, adCheckbox,
                                "wpsRequiredLabelText"));
            } else {
                writer.print(renderCssStyles(rctx, adCheckbox,
                        "portlet-form-field-label"));
            }

            writer.print(renderDirection(rctx, adCheckbox));
            writer.print(">");
            writer.print(escapeHtml(adCheckbox.getLabel()));
            writer.print("</LABEL>");

            if (adCheckbox.getLabelPosition() == 1) {
                // Place the label on top of the input
                writer.print("</td>");

                if (statusImageSrc != null) {
                    writer.print("<td></td></tr>");
                }

                writer.print("<tr><td>");
                if (statusImageSrc != null) {
                    renderStatusImage(rctx, adCheckbox, writer, statusImageSrc,
                            requiredIndicator);
                    writer.print("</td><td>");
                }
                renderInput(rctx, adCheckbox, writer);
            } else {

                // Render the label before the input.
                writer.print("</td><td>");
                // Other positions keep one row: the label cell is closed, then the status image
                // and the input follow in new cells.
                if (statusImageSrc != null) {
                    renderStatusImage(rctx, adCheckbox, writer, statusImageSrc,
                            requiredIndicator);
                    writer.print("</td><td>");
                }
                renderInput(rctx, adCheckbox, writer);

            }
            // Closes the last cell and row opened by either position branch.
            writer.print("</td></tr>");

            writer.print("</TABLE>");
        } else {
            // Neither text nor label: only the INPUT tag is written, with no table.
            renderInput(rctx, adCheckbox, writer);
        }
    }

    /**
     * Prints a single INPUT tag, so every helper called before the closing > must write attributes
     * only. The order is type, checked, value, inherited input attributes, children, remaining
     * attributes, class and finally onClick.
     */
    protected void renderInput(RenderingContext rctx, WCheckBox adCheckbox,
            JspWriter writer) throws RendererException, IOException {
        writer.print("<INPUT");

        writer.print(" type=\"CheckBox\"");

        // The same Boolean cast as in render. A non-Boolean value throws ClassCastException, which
        // fastRender turns into a RendererException; a null value throws NullPointerException.
        if (((Boolean) adCheckbox.getCurrentValue()).booleanValue()) {
            writer.print(" checked");
        }

        if (adCheckbox.getValue() != null) {
            writer.print(" value=\"" + escapeHtml(adCheckbox.getValue()) + "\"");
        }

        renderInputComponent(rctx, adCheckbox, writer);
        renderChildren(rctx, adCheckbox, writer);
        setAttributes(rctx, adCheckbox, writer);

        writer.print(renderCssStyles(rctx, adCheckbox, "portlet-form-field"));

        if (adCheckbox.hasListeners() && !adCheckbox.isInForm()) {
            // If we have a broadcaster, the checkbox should submit
            // the form as soon as it is selected.
            writer.print(" onClick=\"form.submit()\"");
        } else if (adCheckbox.hasListeners() && adCheckbox.isInForm()) {
            // If there is a broadcaster, the checkbox should submit
            // the form
            StringBuffer onClickBuffer = new StringBuffer();

            // Single quotes are used inside the script because the onClick attribute itself is
            // delimited by double quotes, e.g. onClick="frmAct('agree','<enc f1>','<enc wh>');
            // form.submit();".
            onClickBuffer.append(" onClick=\"");
            onClickBuffer.append("frmAct('");
            onClickBuffer.append(adCheckbox.getName());
            onClickBuffer.append("'");
            onClickBuffer.append(",");
            onClickBuffer.append("'");
            onClickBuffer.append(rctx.encodeName(adCheckbox.getFormName()));
            onClickBuffer.append("'");
            onClickBuffer.append(",");
            onClickBuffer.append("'");
            onClickBuffer.append(rctx.encodeName("wh"));
            onClickBuffer.append("'");
            onClickBuffer.append("); form.submit();");
            onClickBuffer.append("\"");
            writer.print(onClickBuffer.toString());
        }

        writer.print(">");
    }

    /**
     * Wraps the escaped label in a SPAN whose class is chosen by status 1, as the DOM span's is.
     */
    protected void renderLabel(RenderingContext rctx, WCheckBox adCheckbox,
            JspWriter writer) throws RendererException, IOException {
        writer.print("<SPAN");
        if (adCheckbox.hasStatus(1)) {
            writer
                    .print(renderCssStyles(rctx, adCheckbox,
                            "wpsRequiredLabelText"));
        } else {
            writer.print(renderCssStyles(rctx, adCheckbox,
                    "portlet-form-field-label"));
        }
        writer.print(">");
        writer.print(escapeHtml(adCheckbox.getLabel()));
        writer.print("</SPAN>");
    } // end renderLabel

    /**
     * Returns null for null. Escaping all five characters covers text content and attribute values
     * in either quote style. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. The buffer
     * grows past its initial length whenever entities are added.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            // Every other character, including non-ASCII ones, is copied unchanged.
            default: sb.append(c);
            }
        }
        return sb.toString();
    } // end escapeHtml

    /**
     * Writes only when level 111 is enabled. The text is "TBLE WclCheckBoxRenderer" followed
     * directly by the given string, and identifier is also passed on its own as the second
     * argument.
     */
    private void logString(String string) {
        if ((logger != null) && logger.isLogging(111)) {
            logger.text(111, identifier, identifier + className
                    + string);
        } // end if
    } // end logString

} // end WclCheckBoxRenderer
