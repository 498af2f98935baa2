/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.form.html;
import org.w3c.dom.html.HTMLScriptElement;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.jsp.JspWriter;

import org.w3c.dom.html.HTMLElement;

/**
 * The common work of the renderers of form fields: the field's name, id and state, its other
 * attributes, its status image (error 2, warning 1) and its child components.
 */
public abstract class HTMLInputComponentRenderer extends HTMLComponentRenderer {
    public static final int STATUS_WARNING = 1;
    public static final int STATUS_ERROR = 2;

    /** @return the key of the skin's image of the field's status, or null without a status */
    protected String getStatusImageSource(RenderingContext context, AWInputComponent component) {
        if (component.hasStatus(STATUS_ERROR)) {
            return "IMG_STATUS_ERROR";
        } else if (component.hasStatus(STATUS_WARNING)) {
            return "IMG_STATUS_WARNING";
        }
        return null;
    }

    /** Writes the status image of the key, its alternative text being the status text when given. */
    protected void renderStatusImage(RenderingContext context, AWInputComponent component, JspWriter out,
            String key, String statusText) throws RendererException, IOException {
        String alt = statusText != null ? statusText : getImageAltText(context, key);
        out.print("<img src=\"");
        out.print(HTMLEntityResolver.resolve(getImageValue(context, component, key)));
        out.print("\" alt=\"");
        out.print(HTMLEntityResolver.resolve(alt == null ? " " : alt));
        out.print('"');
        if (alt != null) {
            out.print(" title=\"" + HTMLEntityResolver.resolve(alt) + "\"");
        }
        String height = getImageHeight(context, component, key);
        if (height != null) {
            out.print(" height=\"" + height + "\"");
        }
        String width = getImageWidth(context, component, key);
        if (width != null) {
            out.print(" width=\"" + width + "\"");
        }
        out.print(">");
    }

    /** Writes the field's child components (such as its help). */
    protected void renderChildren(RenderingContext context, AWInputComponent component, JspWriter out)
            throws RendererException, IOException {
        for (int i = 0; i < component.getChildComponentCount(); i++) {
            out.print(renderChild(context, component.getChildComponent(i)).toString());
        }
    }

    protected void renderChildren(RenderingContext context, AWInputComponent component, HTMLDocumentFragmentWrapper document)
            throws RendererException {
        for (int i = 0; i < component.getChildComponentCount(); i++) {
            document.appendToContentFragment(document.createMarkupTextNode(renderChild(context, component.getChildComponent(i)).toString()));
        }
    }

    private IOutput renderChild(RenderingContext context, WComponent child) throws RendererException {
        IRendererFactory factory = context.getRendererFactory();
        Object renderer = factory == null ? null : factory.getRenderer(child.getClass());
        return renderer instanceof IRenderer ? ((IRenderer) renderer).render(context, child) : child.getOutput(context);
    }

    /** Sets the field's name, id and state on its element. */
    protected void renderInputComponent(RenderingContext context, AWInputComponent component, HTMLElement element)
            throws RendererException {
        if (component.getName() != null) {
            element.setAttribute("name", context.encodeName(component.getName()));
        }
        element.setId(context.encodeName(component.getID()));
        if (!component.isEnabled()) {
            element.setAttribute("disabled", "disabled");
        }
    }

    protected void renderInputComponent(RenderingContext context, AWInputComponent component, JspWriter out)
            throws RendererException, IOException {
        if (component.getName() != null) {
            out.print(" name=\"" + HTMLEntityResolver.resolve(context.encodeName(component.getName())) + "\"");
        }
        out.print(" id=\"" + HTMLEntityResolver.resolve(context.encodeName(component.getID())) + "\"");
        if (!component.isEnabled()) {
            out.print(" disabled");
        }
    }

    /** Sets the attributes given to the field by name (such as by attribute tags). */
    protected void setAttributes(RenderingContext context, AWInputComponent component, HTMLElement element)
            throws RendererException {
        for (Iterator i = component.getAttributeNames(); i.hasNext();) {
            String name = (String) i.next();
            element.setAttribute(name, (String) component.getAttribute(name));
        }
    }

    protected void setAttributes(RenderingContext context, AWInputComponent component, JspWriter out)
            throws RendererException, IOException {
        for (Iterator i = component.getAttributeNames(); i.hasNext();) {
            String name = (String) i.next();
            out.print(" " + name + "=\"" + HTMLEntityResolver.resolve((String) component.getAttribute(name)) + "\"");
        }
    }

    /** Writes the element, built for the field, to the page. */
    protected void renderInput(RenderingContext context, AWInputComponent component, HTMLElement element,
            JspWriter out, boolean imageUIServer) throws RendererException, IOException {
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        document.appendToContentFragment(document.getContentFragment().getOwnerDocument().importNode(element, true));
        out.print(document.createOutput(context).toString());
    }

    /** @return whether the field's status image is shown: not for the text field of a combo box */
    protected boolean showImgEditableComboBox(AWInputComponent component) {
        return !(component.getParent() != null && component.getParent().getClass().getName().endsWith("ComboBox"));
    }

    /** @return whether the field's status changes its style */
    protected boolean showStatusStyle(WTextEntry component) {
        return !component.isHidden();
    }

    /** @return the script that shows the field's description when the field gets the focus */
    protected String getFDAOnFocus(RenderingContext context, AWInputComponent component, String id) {
        String description = component.getDescription();
        return description == null ? "" : "window.status='" + escapeScript(description) + "';";
    }

    /** @return the script that hides the field's description when the field loses the focus */
    protected String getFDAOnBlur(RenderingContext context, AWInputComponent component) {
        return "window.status='';";
    }

    /** Lets a help child of the field show the field's description. */
    protected void addBubbleHelpMethods(RenderingContext context, WComponent help, AWInputComponent component) {
        if (component.getDescription() != null) {
            help.setAttribute("title", component.getDescription());
        }
    }

    private static String escapeScript(String text) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Lays out the field's label, status image and element: a label (for the element's id) when the
     * field has a visible label, the status image, then the element.
     * @return the element holding them
     */
    protected HTMLElement renderLabelForInput(RenderingContext context, AWInputComponent component, HTMLElement element,
            HTMLDocumentFragmentWrapper document, String statusImage) throws RendererException {
        HTMLElement span = document.createSPANElement();
        renderDirection(context, component, span);
        if (component.getLabel() != null && component.isLabelVisible()) {
            org.w3c.dom.html.HTMLLabelElement label = document.createLABELElement();
            label.setHtmlFor(element.getId());
            label.appendChild(document.createTextNode(component.getLabel()));
            span.appendChild(label);
        }
        if (statusImage != null) {
            org.w3c.dom.html.HTMLImageElement image = document.createIMGElement();
            image.setSrc(getImageValue(context, component, statusImage));
            String alt = getImageAltText(context, statusImage);
            image.setAlt(alt == null ? " " : alt);
            span.appendChild(image);
        }
        span.appendChild(element);
        return span;
    }

    protected void renderLabelForInput(RenderingContext context, AWInputComponent component, HTMLElement element,
            JspWriter out, String statusImage) throws RendererException, IOException {
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        HTMLElement copy = (HTMLElement) document.getContentFragment().getOwnerDocument().importNode(element, true);
        document.appendToContentFragment(renderLabelForInput(context, component, copy, document, statusImage));
        out.print(document.createOutput(context).toString());
    }

    /**
     * For Netscape, adds the client scripts that turn key presses into change events of the field,
     * when it has an onChange attribute.
     */
    protected void causeOnChangeEvent(RenderingContext context, AWInputComponent component, HTMLElement element,
            HTMLDocumentFragmentWrapper document) throws RendererException {
        if (!context.getDeviceContext().getBrowserVendor().equals("Netscape Navigator")) {
            return;
        }
        String[] scripts = {"com/ibm/psw/wcl/renderers/scripts/js/WClient.js", "com/ibm/psw/wcl/renderers/scripts/js/WUtilities.js"};
        for (int i = 0; i < scripts.length; i++) {
            HTMLScriptElement script = document.createSCRIPTElement();
            script.setType("text/javascript");
            script.setSrc(context.getResourceURL(scripts[i]));
            document.appendToHeadFragment(script);
            document.makeElementReusable(script, scripts[i]);
        }
        if (component.getAttribute("onChange") != null) {
            String onKeyUp = (String) component.getAttribute("onKeyUp");
            element.setAttribute("onKeyUp", "chgEvt(this, event);" + (onKeyUp == null ? "" : onKeyUp));
        }
    }
}
