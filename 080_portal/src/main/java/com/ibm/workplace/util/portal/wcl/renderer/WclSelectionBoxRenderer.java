package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.DeviceContext;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.form.html.HTMLInputComponentRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLLabelElement;
import org.w3c.dom.html.HTMLOptionElement;
import org.w3c.dom.html.HTMLScriptElement;
import org.w3c.dom.html.HTMLSelectElement;

/**
 * Custom renderer for the WSelectionBox component.
 * 
 * 
 */
public class WclSelectionBoxRenderer extends HTMLInputComponentRenderer implements IFastRender {
    private static Logger logger = LogManager.getLogManager().getLogger(
            com.ibm.workplace.util.portal.wcl.renderer
            .WclSelectionBoxRenderer.class);
    
    // Tracing variables
    private static final String className = "WclSelectionBoxRenderer";
    private static final String identifier = "TBLE ";
    
    // Closing tag variables
    private boolean endForm = false;
    /**
     * Together with endForm and endTable, this flag records which wrapper tags have been opened.
     * renderLabelForInput sets endSpan or endTable, and fastRender sets endForm. The end of
     * fastRender prints the matching closing tags and resets each flag to false. These are
     * instance fields, so they carry from the opening step to the closing step only through this
     * renderer object.
     */
    private boolean endSpan = false;
    private boolean endTable = false;
    
    /**
     * Render fast rendering case
     * 
     * @param RenderingContext.
     * @param JspWriter.
     * @param Object.
     * @return boolean.
     * @exception RendererException, IOException.
     */
    public boolean fastRender(RenderingContext context, JspWriter out, Object component) throws RendererException, IOException {
        boolean rendered = true;
        
        try {
            WSelectionBox box = (WSelectionBox) component;
            
            // If box should be rendered in Multiple mode and it is inside a
            // form set a dummy HTML hidden variable names ***_xtra to ensure that
            // HttpRequest parameter values have a non-null value if the user
            // selects no options in the select box.
            if(box.isInForm() && box.isMultiple()) {
                out.print("<INPUT ");
                out.print("TYPE=\"hidden\" ");
                out.print(
                        "NAME=\""
                            + context.encodeName(
                                box.getName()
                                    + "_xtra"
                                    + "\" "));
                out.print(
                        "ID=\""
                            + context.encodeName(
                                box.getName()
                                    + "_xtra"
                                    + "\" "));
                out.print("VALUE=\"empty\" ");
                out.print(">");
            }
            
            // There are four layouts. With listeners and outside a form, the box gets its own POST
            // form that submits on change. With listeners inside a form, it calls frmAct and then
            // submits. Netscape 4 outside a form gets a plain wrapping form. Every other case gets
            // only the label and input markup.
            if(box.hasListeners() && !box.isInForm()) {
                out.print("<form method=\"post\" ");
                endForm = true;
                out.print("style= \"margin:0px\" ");
                out.print(
                        "action= \""
                            + context.encodeURL(box.getFormURL(context.getTriggerFactory()))
                            + "\"");
                renderLabelForInput(context, box, null, out, this.getStatusImageSource(context, box));
                if(box.getOnChange() != null) {
                    out.print(" onChange=\"form.submit();" + box.getOnChange() + "\" ");
                } else {
                    out.print(" onChange=\"form.submit()\" ");
                }
            } else if(box.hasListeners() && box.isInForm()) {
                // write JavaScript code but only if in a form and HasListeners
                // Get script text
                String sScript = this.getJavaScriptText();

                // The script tag is written only when getJavaScriptText returns a non-empty
                // string. In this path the text is written as the SRC value.
                if((sScript != null) && (sScript.length() > 0)) {
                    // Write script tag
                    out.print("<script ");

                    // Write type attribute and value
                    out.print("TYPE=\"text/javascript\" ");

                    // Write src attribute and value
                    out.print("SRC=\"" + sScript + "\">");

                    // Close script tag
                    out.print("</script>");
                }
                // frmAct gets the box name as it stands, plus the encoded form name and the
                // encoded "wh" name. Any user onChange code runs after form.submit().
                if(box.getOnChange() != null) {
                    out.print(
                            " onChange=frmAct(\""
                                + box.getName()
                                + "\""
                                + ","
                                + "\""
                                + context.encodeName(box.getFormName())
                                + "\""
                                + ","
                                + "\""
                                + context.encodeName("wh")
                                + "\""
                                + "); form.submit();"
                                    + box.getOnChange());
                } else {
                    out.print(
                            " onChange=frmAct(\""
                                + box.getName()
                                + "\""
                                + ","
                                + "\""
                                + context.encodeName(box.getFormName())
                                + "\""
                                + ","
                                + "\""
                                + context.encodeName("wh")
                                + "\""
                                + "); form.submit();");
                }
                renderLabelForInput(context, box, null, out, this.getStatusImageSource(context, box));

            } else if(isNetscapeFour(context) && !box.isInForm()) {
                // Netscape 4.x: place the select box in its own form.
                out.print("<form method=\"post\">");
                endForm = true;
                renderLabelForInput(context, box, null, out, this.getStatusImageSource(context, box));

            } else {
                renderLabelForInput(context, box, null, out, this.getStatusImageSource(context, box));

            }
            
            // Render onChange event that causes HTML scripting to be generated before
            // the element itself is rendered.
            causeOnChangeEvent(context, box, out);

            out.print("<SELECT ");

            if(box.isMultiple()) {
                out.print("MULTIPLE ");
            }

            // SIZE is written only for a positive size. Zero or a negative size leaves the browser
            // default of a drop-down or its default list height.
            if(box.getSize() > 0) {
                out.print("SIZE=\"" + box.getSize() + "\" ");
            }
            
            // Give InputComponentRenderer a chance to render onChange event(s)
            renderInputComponent(context, box, out);
            
            // Give ContainerRenderer a chance to render class attribute and value
            renderChildren(context, box, out);
            
            // Render other attributes.
            setAttributes(context, box, out);
            
            // Render style information (should appear after render children).
            out.print(this.renderCssStyles(context, box, "sb1"));

            out.print("> ");

            // Any ClassCastException in this try block, including this one, is reported as "Render
            // object is not a WSelectionBox".
            String[] selections = (String[]) box.getCurrentValue();

            // An Option element supplies its own value and display text. Any other element uses
            // its index as the value and its toString as the text. For example, the third plain
            // string gets VALUE="2".
            for(int i = 0; i < box.getModel().getSize(); i++) {
                Object option = box.getModel().getElementAt(i);

                if(option instanceof Option) {
                    out.print("<OPTION ");
                    // An option is marked SELECTED when any current value equals either its Option
                    // value or its index as a string. For example, selections {"2"} select the
                    // element at index 2 and also any Option whose value is "2".
                    if(isSelectedIndex(i, selections, box)) {
                        out.print("SELECTED ");
                    }
                    // When an Option has a null value, VALUE is left out, so by HTML rules the
                    // browser submits the option's text instead.
                    if(((Option) option).getValue() != null) {
                        out.print("VALUE=\"" + HTMLEntityResolver.resolve(((Option) option).getValue()) + "\"");
                    }
                    out.print(">");

                    // The display text is passed through HTMLEntityResolver, so markup characters
                    // in labels are not taken as HTML.
                    out.print(HTMLEntityResolver.resolve(((Option) option).getDisplayText()));

                } else {
                    out.print("<OPTION ");
                    if(isSelectedIndex(i, selections, box)) {
                        out.print("SELECTED ");
                    }
                    out.print("VALUE=\"" + String.valueOf(i) + "\"> ");

                    out.print(HTMLEntityResolver.resolve(option.toString()) + " ");
                }
                out.print("</OPTION>");
            }

            out.print("</SELECT>");
            
            // The closing tags come out as table, then span, then form. This is the reverse of
            // opening, because the form is opened before renderLabelForInput opens its table or
            // span.
            if(endTable) {
                out.print("</td></tr>");
                out.print("</table>");
                endTable = false;
            }
            
            if(endSpan) {
                out.print("</span>");
                endSpan = false;
            }
            
            if(endForm) {
                out.print("</form>");
                endForm = false;
            }
                        
        } catch(ClassCastException cce) {
            throw new RendererException("WclSelectionBoxRenderer: render(): " + "Render object is not a WSelectionBox.");
        } catch(IOException ioe) {
            // The original IOException is rethrown as a new IOException that carries only its
            // toString text, prefixed with the method name.
            throw new IOException("WclSelectionBoxRenderer: " + "fastRender(): " + ioe.toString());
        }

        return rendered;
    }
    
    /**
     * Render the required onChange event attribute 
     * 
     * @param RenderingContext. 
     * @param AWInputComponent. 
     * @param JspWriter. 
     * @exception RendererException
     */
    public static void causeOnChangeEvent(RenderingContext context, AWInputComponent ic, JspWriter out)
            throws RendererException {
        DeviceContext dc = context.getDeviceContext();
        // With no device context, no scripts and no onKeyUp handler are written.
        if(dc != null) {
            try {
                // Netscape Navigator needs our client side scripts
                if(dc.getBrowserVendor().equals("Netscape Navigator")) {

                    // Write the WClient.js file
                    String sScriptURL = null;
                    sScriptURL = context.getResourceURL(
                            "com/ibm/psw/wcl/renderers/scripts/js/WClient.js");

                    // Write script tag
                    out.print("<script ");

                    // Write type attribute and value
                    out.print("TYPE=\"text/javascript\" ");

                    // Write src attribute and value
                    out.print("SRC=\"" + sScriptURL + "\">");

                    // Close script tag
                    out.print("</script>");
                    

                    // Write the WUtilities.js file
                    sScriptURL = context.getResourceURL(
                            "com/ibm/psw/wcl/renderers/scripts/js/WUtilities.js");

                    // Write script tag
                    out.print("<script ");

                    // Write type attribute and value
                    out.print("TYPE=\"text/javascript\" ");

                    // Write src attribute and value
                    out.print("SRC=\"" + sScriptURL + "\">");

                    // Close script tag
                    out.print("</script>");

                    // The onKeyUp handler that calls chgEvt is added only when an onChange
                    // attribute exists. Any existing onKeyUp code runs after chgEvt.
                    if(ic.getAttribute("onChange") != null) {
                        if(ic.getAttribute("onKeyUp") != null) {
                            out.print(
                                    "onKeyUp=\"chgEvt(this, event);" + ic.getAttribute("onKeyUp") + "\"");
                        } else {
                            out.print("onKeyUp=\"chgEvt(this, event);\"");
                        }
                    }
                }
            } catch(IOException ioe) {
                throw new RendererException("WclSelectionBoxRenderer: causeOnChangeEvent(): "+ioe.toString());
            }
        }
     }
     
    /**
     * Perform the render operation on the Object. 
     * 
     * @param RenderingContext.
     * @param Object.
     * @return IOutput.
     * @exception RendererException.
     */
    public IOutput render(RenderingContext context, Object component) throws RendererException {
        IOutput oput = null;

        try {
            // A box with status 1 gets localized required text before any markup is built, so the
            // label code below can read it.
            WSelectionBox box = (WSelectionBox) component;
            // status 1: required
            if (box.hasStatus(1))
                box.setStatusText(WclStrutsUtils.getString(context, "required_status_text"), 1);
            
            HTMLDocumentFragmentWrapper fragment = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();

            HTMLSelectElement select = fragment.createSELECTElement();
            HTMLFormElement form = fragment.createFORMElement();

            if(box.isMultiple()) {
                select.setMultiple(box.isMultiple());
            }

            if(box.getSize() > 0) {
                select.setSize(box.getSize());
            }

            renderInputComponent(context, box, select);
            
            // Give ContainerRenderer a chance to render class attribute and value
            renderChildren(context, box, fragment);
            
            // Render other attributes.
            setAttributes(context, box, select);
            
            // Render style information (should appear after render children).
            renderCssStyles(context, box, select, "sb1");

            // The hidden _xtra input is appended to the content fragment before the label and
            // select wrapper, so it comes first in the output.
            if(box.isInForm() && box.isMultiple()) {
                // If box should be rendered in Multiple mode and it is inside a
                // form set a dummy HTML hidden variable names ***_xtra to ensure that
                // HttpRequest parameter values have a non-null value if the user
                // selects no options in the select box.
                HTMLInputElement hidden = fragment.createINPUTElement();
                hidden.setAttribute("type","hidden");
                hidden.setName(context.encodeName(box.getName()+"_xtra")); 
                hidden.setId(context.encodeName(box.getName()+"_xtra")); 
                hidden.setValue("empty");
                fragment.appendToContentFragment(hidden);
            }
            
            String[] selections = (String[]) box.getCurrentValue();

            for(int i = 0; i < box.getModel().getSize(); i++) {
                Object option = box.getModel().getElementAt(i);
                HTMLOptionElement optionElement = fragment.createOPTIONElement();
                if(option instanceof Option) {
                    optionElement.appendChild(
                            fragment.createTextNode(((Option) option).getDisplayText()));
                    optionElement.setValue(((Option) option).getValue());
                } else {
                    optionElement.appendChild(fragment.createTextNode(option.toString()));
                    optionElement.setValue(String.valueOf(i));

                }
                // selections.length is read here without a null check, so on this path
                // getCurrentValue must return an array. Option 0 becomes default-selected when
                // there are no selections or the first one is "-1". Later options can still match
                // through isSelectedIndex.
                if(i == 0 && (selections.length == 0 || "-1".equals(selections[0]))) {
                    optionElement.setDefaultSelected(true);
                } else if(isSelectedIndex(i, selections, box)) {
                    optionElement.setDefaultSelected(true);
                }
                select.appendChild(optionElement);
            }

            if(box.hasListeners() && !box.isInForm()) {
                form.setMethod("POST");
                HTMLFormElement pageForm = fragment.createFORMElement();
                pageForm.setAttribute("style", "margin:0px");
                pageForm.setAction(context.encodeURL(box.getFormURL(context.getTriggerFactory())));
                pageForm.appendChild(renderLabelForInput(
                		context,box,select,fragment,this.getStatusImageSource(context, box)));
                fragment.appendToContentFragment(pageForm);

                // The select node is already inside pageForm. Setting onChange now still shows in
                // the output, because markup is produced only by createOutput at the end.
                select.setAttribute("onChange", "form.submit()");
            } else if(box.hasListeners() && box.isInForm()) {
                String sScript = getJavaScriptText();

                if((sScript != null) && (sScript.length() > 0)) {

                    // Create script
                    HTMLScriptElement script = fragment.createSCRIPTElement();

                    // Set language attribute/value.
                    script.setLang("javascript");

                    // Set the script text
                    script.setText(sScript);

                    // Append the script to the head fragment
                    fragment.appendToHeadFragment(script);

                    // Add as a reusable item
                    fragment.makeElementReusable(script, "WFormScript");
                }

                // Set onChange attribute.
                select.setAttribute("onChange",
                        "frmAct(\""
                            + box.getName()
                            + "\""
                            + ","
                            + "\""
                            + context.encodeName(box.getFormName())
                            + "\""
                            + ","
                            + "\""
                            + context.encodeName("wh")
                            + "\""
                            + "); form.submit();");

                fragment.appendToContentFragment(renderLabelForInput(
                		context,box,select,fragment,this.getStatusImageSource(context, box)));
            } else if(isNetscapeFour(context) && !box.isInForm()) {
                // Netscape 4.x: place the select box in its own form.
                form.setMethod("POST");
                form.appendChild(renderLabelForInput(
                		context,box,select,fragment,this.getStatusImageSource(context, box)));
                fragment.appendToContentFragment(form);

            } else {
                fragment.appendToContentFragment(renderLabelForInput(
                		context,box,select,fragment,this.getStatusImageSource(context, box)));
            }
            
            // Render onChange event that causes HTML scripting to be generated before
            // the element itself is rendered.
            causeOnChangeEvent(context, box, select, fragment);
            
            // The output is created last so that every element appended above, including the
            // onChange scripting, is part of it.
            oput = fragment.createOutput(context);
 
        } catch(ClassCastException cce) {
            throw new RendererException(
                    "WclSelectionBoxRenderer: render(): "
                        + "Render object is not a WSelectionBox.");
        }
        return oput;
    }

    /**
     * Verify if selected index. 
     * 
     * @param int.
     * @param String[].
     * @param WSelectionBox.
     * @return boolean.
     */
    private boolean isSelectedIndex(int index, String[] selections, WSelectionBox box) {
        // A null selections array means no option is selected.
        if(selections != null) {
            for(int i = 0; i < selections.length; i++) {
                String optionValue = null;
                Object option = null;
                option = box.getModel().getElementAt(index);

                // Only Option elements have a value to match. For other elements optionValue stays null,
                // equals(null) is false, and only the index string can match.
                if(option instanceof Option) {
                    optionValue = ((Option)option).getValue();
                }
                String indexValue = String.valueOf(index);
                if(selections[i].equals(optionValue) || selections[i].equals(indexValue))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Render CSS styles and also any other styles the user has requested for the component. 
     * 
     * @param RenderingContext. 
     * @param WComponent. 
     * @param HTMLElement. 
     * @param String. 
     */
    protected void renderCssStyles(RenderingContext context, WComponent comp, HTMLElement elem, String idString) {
        logString("WSelectionBox renderCssStyles: " + idString);
        // Without style info, a label gets the portlet-form-field-label class. Any other element,
        // such as the select, gets its class attribute set to null.
        if(null != comp.getStyleInfo()) {
            super.renderCssStyles(context, comp, elem, idString);
        } else {
            if(elem instanceof HTMLLabelElement) {
                elem.setAttribute("class", "portlet-form-field-label");
            } else {
                // The select element itself
                elem.setAttribute("class", null);
            }
        }

    }
    
    /**
     * Renders the label with or without required field image. Checks to see if the label for this 
     * input component should be rendered as a label element, or whether to simply provide a title
     * attribute. It will check the visibility of the label property to determine which to do.
     * 
     * @param RenderingContext. 
     * @param AWInputComponent. 
     * @param HTMLElement. 
     * @param JspWriter. 
     * @param String. 
     * @exception RendererException, IOException. 
     */
    protected void renderLabelForInput(RenderingContext context, AWInputComponent aic, HTMLElement elem,
            JspWriter out, String statusImageSource) throws RendererException, IOException {
    	// Error text (status 2) takes precedence over required text (status 1). If neither status
    	// is set, statusText stays null.
    	String statusText = null; 
    	// status 2: error, status 1: required
    	if (aic.hasStatus(2))
    		statusText = aic.getStatusText(2);
    	else if (aic.hasStatus(1))
    		statusText = aic.getStatusText(1); 		
    		
        // There are four cases: a hidden label, a visible label, no label with a status image, and
        // no label and no status image. Each case opens a span or a table and sets the flag that
        // fastRender uses to close it.
        if(aic.getLabel() != null && !aic.isLabelVisible()) {
        	// label visibility is false (there is a label, but it's not visible)
        	out.print("<span");
        	endSpan = true;
            // The label is not visible, but related to the input using
            // a label element.
        	if (statusImageSource != null)
        		out.print(renderDirection(context, aic));
        	// The span's direction attribute is written only when a status image is present.
        	out.print(">");
        	out.print("<label for=\"");
            out.print(aic.getID());
            out.print("\"");
            out.print(renderDirection(context, aic));

            out.print(">");

            // Render a blank image with alt text so that the page with the form
            // is still accessible but the label is not visible in the page.
            out.print("<img width=\"1\" height=\"1\" src=\"");
            // A 1x1 blank image carries the label as alt text, so screen readers get the label
            // while nothing shows on the page.
            out.print(getImageValue(context, aic, "IMG_BLANK"));
            out.print("\" alt=\"");
            if(aic.getLabel() != null) {
                out.print(aic.getLabel());
            } else
                out.print(" ");
            out.print("\" /></label>");
            
            if (statusImageSource != null) {

                // Return component with status image padding removed
            	// so the accessibility info can be read and set in the alt tags 
                renderStatusImage(context, aic, out,statusImageSource,statusText);
                renderInput(context, aic, elem, out,false);
            }
        } else if(aic.getLabel() != null) {
            // Render it as standard text before the element
            // label is visible
            // Set table attributes dependent on label attribute value.
            out.print("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"");
            out.print(renderDirection(context, aic));
            out.print(">");
            // The table is closed by fastRender, not here.
            endTable = true;
            
            out.print("<tr><td valign=\"top\">");
            
            if (statusImageSource != null) {

                // Return component with status image padding removed
            	// so accessibility info can be read and set in the alt tags 
                renderStatusImage(context, aic, out,statusImageSource,statusText);
            }

            // Set label attributes.
            out.print("<label for=\"");
            out.print(aic.getID());
            out.print("\"");
            this.renderCssStyles(context, aic, true, out, "inp3");
            out.print(">");

            // Set label text.
            out.print(HTMLEntityResolver.resolve(aic.getLabel()));
            
            out.print("</label>");

            // label position 1: above the input
            if(aic.getLabelPosition() == 1) {
                out.print("</td></tr>");

                out.print("<tr><td>");
                renderInput(context, aic, elem, out,false);
            } else {
                out.print("</td><td>&nbsp;</td>");

                out.print("<td>");
                renderInput(context, aic, elem, out,false);
                out.print("</td></tr>");
            }
        } else if (statusImageSource != null && (aic.getLabel() == null)) {
        	// there is no label (getLabel() is null), but a status image exists
        	// surround in a span tag to maintain accessibility 
       		out.print("<span");
       		
           	out.print(renderDirection(context, aic));
           	
           	out.print(">");
           	endSpan= true;
           	
           	// Generate code required to display required field status indicator
            renderStatusImage(context, aic, out,statusImageSource,statusText);
            renderInput(context, aic, elem, out,false);
        } else if (statusImageSource == null && (aic.getLabel() == null)) {
        	// there is neither a status image nor a label, 
        	// so render a blank image in a span tag to maintain accessibility
        	out.print("<span");
           	out.print(renderDirection(context, aic));
           	out.print(">");
           	endSpan= true;
        	out.print("<img src=\"");
            out.print(getImageValue(context, aic, "IMG_BLANK"));
            out.print("\" name=\"");
            // The image name includes the component's hashCode, so different components on one
            // page normally get different names.
            out.print(context.encodeName("StatusImage" + aic.hashCode()));            
            out.print("\"");
            
        	// pass status text to alt and title tags
            if(statusText != null) {
                out.print(" alt=\"");
                out.print(statusText);
                out.print("\" title=\"");
                out.print(statusText);
                out.print("\"");
            } else {
                // A single-space alt keeps the alt attribute present even when there is no status
                // text.
                out.print(" alt=\" \"");
            }
            
            String height = getImageHeight(context, aic, statusImageSource);
            if(height != null) {
                out.print(" height=\"");
                out.print(height);
                out.print("\"");
            }
            String width = getImageWidth(context, aic, statusImageSource);
            if(width != null) {
                out.print(" width=\"");
                out.print(width);
                out.print("\"");
            }

			// Finish off element
			out.print(" >");
	    	renderInput(context, aic, elem, out,true);

        }
    }

    /**
     * Checks the style information, and will pass along the call 
     * to the super class method if the user has provided information.
     * Otherwise, it renders the class information based on the
     * labelTitle parameter.
     * 
     * @param RenderingContext.
     * @param WComponent.
     * @param boolean.
     * @param JspWriter.
     * @param String.
     */
    protected void renderCssStyles(RenderingContext context, WComponent comp,
            boolean labelTitle, JspWriter out, String idString) throws IOException {
        
        if(null != comp.getStyleInfo()) {
            out.print(super.renderCssStyles(context, comp, idString));
        } else {
            if(labelTitle) {
	            // This cast requires that comp be an AWInputComponent whenever labelTitle is true
	            // and no style info is set. Otherwise a ClassCastException is thrown.
	            if(((AWInputComponent) comp).hasStatus(1)) {
	                out.print(" class=\"wpsRequiredLabelText\"");
	            } else {
	                out.print(" class=\"portlet-form-field-label\"");
	            }
            } else {
                out.print(" class=\"portlet-form-field-label\"");
            }
        }
    }
    
    /**
     * Logs a String if TRACE and debugging are enabled.
     * 
     * @param String.
     */
    private void logString(String msg) {
        // Output is written only when a logger was obtained and level 111 is enabled. The
        // identifier is used both as the log tag and as the message prefix.
        if((logger != null) && (logger.isLogging(111))) {
            logger.text(111, identifier,
                    identifier + className + msg);
        }
    }
}
