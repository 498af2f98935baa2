/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.core.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

import java.awt.ComponentOrientation;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.html.HTMLElement;

/**
 * The common work of the HTML renderers: the text direction, the style classes and styles of the
 * component's parts, the skin's images and the browser.
 */
public abstract class HTMLComponentRenderer implements IRenderer {
    /** The images of the base skin (key to path) and the widget library's texts. */
    public static final String SKIN_RESOURCES = "com.ibm.psw.wcl.nls.BaseSkinResources";
    public static final String INTERNAL_RESOURCES = "com.ibm.psw.wcl.nls.WclInternalResources";

    /** @return the orientation set for the rendering, else the one of its locale */
    protected ComponentOrientation getComponentOrientation(RenderingContext context, WComponent component) {
        ComponentOrientation orientation = context.getComponentOrientation();
        if (orientation == null || orientation == ComponentOrientation.UNKNOWN) {
            orientation = ComponentOrientation.getOrientation(context.getLocale());
        }
        return orientation;
    }

    /** @return the dir attribute for a right-to-left rendering, else "" */
    protected String renderDirection(RenderingContext context, WComponent component) {
        return getComponentOrientation(context, component).isLeftToRight() ? "" : " dir=\"rtl\"";
    }

    protected void renderDirection(RenderingContext context, WComponent component, HTMLElement element) {
        if (!getComponentOrientation(context, component).isLeftToRight()) {
            element.setDir("rtl");
        }
    }

    /** @return the component's style info, else the skin's for its class */
    protected AStyleInfo getStyleInfo(RenderingContext context, WComponent component) {
        if (component.getStyleInfo() != null) {
            return component.getStyleInfo();
        }
        return context.getSkin() == null ? null : context.getSkin().getStyleInfo(component.getClass());
    }

    /** Sets the style class of the part, and its style when the style info has one. */
    protected void renderCssStyles(RenderingContext context, WComponent component, HTMLElement element, String part) {
        element.setClassName(part);
        AStyleInfo styleInfo = getStyleInfo(context, component);
        StyleDescriptor descriptor = styleInfo == null ? null : styleInfo.getStyleDescriptor(part);
        if (descriptor != null) {
            element.setAttribute("style", descriptor.toCSS());
        }
    }

    /** @return the class and style attributes of the part */
    protected String renderCssStyles(RenderingContext context, WComponent component, String part) {
        StringBuffer sb = new StringBuffer(" class=\"").append(part).append('"');
        AStyleInfo styleInfo = getStyleInfo(context, component);
        StyleDescriptor descriptor = styleInfo == null ? null : styleInfo.getStyleDescriptor(part);
        if (descriptor != null) {
            sb.append(" style=\"").append(HTMLEntityResolver.resolve(descriptor.toCSS())).append('"');
        }
        return sb.toString();
    }

    /** @return the URL of the skin's image of the key, or null when the skin has none */
    protected String getImageValue(RenderingContext context, WComponent component, String key) {
        if (key == null) {
            return null;
        }
        Object[] image = getImage(context, component, key);
        String path = null;
        try {
            path = image != null ? ((BundleResource) image[0]).getString(context.getLocale())
                    : ResourceBundle.getBundle(SKIN_RESOURCES, context.getLocale()).getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
        return context.getResourceURL(path);
    }

    protected String getImageWidth(RenderingContext context, WComponent component, String key) {
        Object[] image = getImage(context, component, key);
        return image == null ? null : (String) image[1];
    }

    protected String getImageHeight(RenderingContext context, WComponent component, String key) {
        Object[] image = getImage(context, component, key);
        return image == null ? null : (String) image[2];
    }

    private Object[] getImage(RenderingContext context, WComponent component, String key) {
        AStyleInfo styleInfo = getStyleInfo(context, component);
        return styleInfo == null || key == null ? null : styleInfo.getImageValue(key);
    }

    /** @return the alternative text of the image of the key, or null */
    protected String getImageAltText(RenderingContext context, String key) {
        try {
            return ResourceBundle.getBundle(INTERNAL_RESOURCES, context.getLocale()).getString("ALT_" + key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** @return whether the browser is a Netscape 4, which needs a form around each field */
    protected boolean isNetscapeFour(RenderingContext context) {
        String agent = context.getRequest().getHeader("User-Agent");
        return agent != null && agent.startsWith("Mozilla/4") && agent.indexOf("MSIE") < 0;
    }

    /**
     * @return the script that a field's command calls before its form is submitted:
     *         frmAct(command, form, hiddenField) puts the command into the form's hidden field
     */
    public String getJavaScriptText() {
        return "function frmAct(cmd, frm, fld) { var f = document.forms[frm]; if (f && f.elements[fld]) f.elements[fld].value = cmd; }";
    }
}
