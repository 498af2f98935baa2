/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.menu.html;

import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.html.HTMLAnchorElement;

/**
 * Renders a popup menu without scripts: the root item's text, then the items as nested lists;
 * each enabled command item is a link to the menu's command with the item's command name.
 */
public class HTMLPopupMenuRenderer extends HTMLComponentRenderer {
    public IOutput render(RenderingContext context, Object component) throws RendererException {
        if (!(component instanceof WPopupMenu)) {
            throw new RendererException("HTMLPopupMenuRenderer: not a WPopupMenu");
        }
        WPopupMenu menu = (WPopupMenu) component;
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        IMenuModel model = menu.getModel();
        if (model != null && model.getMenuRoot() != null) {
            ITrigger trigger = menu.getTrigger(context.getTriggerFactory(), "wclMenuCmd");
            Element list = renderItems(context, document, trigger, model.getMenuRoot());
            list.setAttribute("title", model.getMenuRoot().getText() == null ? "" : model.getMenuRoot().getText());
            renderCssStyles(context, menu, (org.w3c.dom.html.HTMLElement) list, "pop1");
            document.appendToContentFragment(list);
        }
        return document.createOutput(context);
    }

    private Element renderItems(RenderingContext context, HTMLDocumentFragmentWrapper document, ITrigger trigger, IMenuItem item) {
        Element list = document.createElement("ul");
        for (int i = 0; i < item.getChildCount(); i++) {
            IMenuItem child = item.getChild(i);
            Element entry = document.createElement("li");
            if (!child.isLeaf()) {
                entry.appendChild(document.createTextNode(child.getText()));
                entry.appendChild(renderItems(context, document, trigger, child));
            } else if (child.isEnabled() && trigger != null) {
                HTMLAnchorElement link = document.createAElement();
                Properties parameters = new Properties();
                if (child.getCommandName() != null) {
                    parameters.setProperty("wclMenuCmd", child.getCommandName());
                }
                link.setHref(context.encodeURL(trigger.getURL(context, parameters)));
                if (child.getOnClick() != null) {
                    link.setAttribute("onclick", child.getOnClick());
                }
                link.appendChild(document.createTextNode(child.getText()));
                entry.appendChild(link);
            } else {
                entry.appendChild(document.createTextNode(child.getText()));
            }
            list.appendChild(entry);
        }
        return list;
    }

    /** @return an id of the item that scripts can use in names: the same for the same item */
    protected String getMenuItemID(IMenuItem item) {
        return "mi" + Integer.toHexString(System.identityHashCode(item));
    }

    /**
     * @return the text with HTML character references turned into characters, and with quotes and
     *         backslashes escaped for a script string
     */
    protected String convertHTMLtoASCII(String text) {
        if (text == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            if (end > i) {
                String entity = text.substring(i + 1, end);
                char decoded = 0;
                if (entity.equals("amp")) {
                    decoded = '&';
                } else if (entity.equals("lt")) {
                    decoded = '<';
                } else if (entity.equals("gt")) {
                    decoded = '>';
                } else if (entity.equals("quot")) {
                    decoded = '"';
                } else if (entity.equals("apos")) {
                    decoded = '\'';
                } else if (entity.startsWith("#")) {
                    try {
                        decoded = (char) (entity.startsWith("#x") ? Integer.parseInt(entity.substring(2), 16)
                                : Integer.parseInt(entity.substring(1)));
                    } catch (NumberFormatException e) {
                        decoded = 0;
                    }
                }
                if (decoded != 0) {
                    c = decoded;
                    i = end;
                }
            }
            if (c == '"' || c == '\'' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
