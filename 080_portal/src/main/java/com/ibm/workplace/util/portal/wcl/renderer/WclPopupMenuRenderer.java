/*
 * Renders a WCL popup menu as HTML plus generated JavaScript, on top of the library's HTML popup
 * menu renderer. fastRender runs three steps in order. First come the page-level scripts and this
 * menu's hidden command field. Next comes one buildMenu_ JavaScript function per non-leaf menu
 * item, written parent first and then each child subtree. Last comes the launcher, a button or a
 * hook on an enclosing hyperlink, which calls the root function and then showContextMenu. Request
 * attributes are the shared state: POPUP_MENU_SCRIPT, POPUP_MENU_ICONS and each item's ID mark
 * what this request has already written. A second model/launcher pair writes the same output into
 * an HTMLDocumentFragmentWrapper instead of a JspWriter.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.resource.ResourceBundleCache;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.portal.wcl.WclResourceLoader;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspWriter;

/**
 * Popup menu renderer.
 * 
 * Leaf menu items without text, image, command or onclick script are
 * rendered as separators.
 * 
 * The image on the menu button can be turned off through a global setting.
 * 
 * The scripts needed by the popup menu are written only once per request.
 */
public class WclPopupMenuRenderer extends HTMLPopupMenuRenderer implements IFastRender {

    /**
     * Global setting read through GlobalResources.getBoolean. When it is false, the launcher
     * button draws no root-item icon and gets a fixed 20px height.
     */
    private static final String CONFIG_DISPLAY_IMAGE_KEY = "ui.buttons.displayImage";
    /**
     * Cached value of that setting, null until the first isDisplayImageOn call. After that call
     * the same value serves every render done by this renderer instance.
     */
    private java.lang.Boolean _displayImageOn = null;


    
    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.core.renderer.IFastRender#fastRender(com.ibm.psw.wcl.core.RenderingContext, javax.servlet.jsp.JspWriter, java.lang.Object)
     */
    public boolean fastRender(RenderingContext typedContext, JspWriter out, Object renderObject) throws RendererException, IOException {

        // The catch at the end covers the whole body, not only the cast on the next line. A
        // ClassCastException raised inside any helper, such as the IHTMLDocumentFragmentOutput
        // cast in the launcher, is also reported as a render object that is not a WPopupMenu.
        try {
            WPopupMenu component = (WPopupMenu)renderObject;
            // A missing model is rejected before anything is written, so a menu without a model
            // puts no script, hidden field or button on the page.
            if (component.getModel() == null) {
                throw new RendererException("WPopupMenu has no model.");
            }
            // Render link to include JavaScript needed by popup menu
            renderPopupMenuScripts(typedContext, out, component);
            // render the model that was attached to this menu
            IMenuModel model    = component.getModel();
            // get root and defaults from model
            IMenuItem rootItem = model.getMenuRoot();
            // The default item is handed unchanged through every recursive level of
            // renderPopupMenuModel. Only a leaf child equal to it gets true as the last
            // UilMenuItem argument; submenu entries always get false.
            IMenuItem defaultItem = model.getDefaultMenuItem();
            
            // generate all the menu objects
            renderPopupMenuModel(typedContext, out, component, rootItem, defaultItem);
            
            // render the launcher button
            renderPopupMenuLauncher(typedContext, out, component);
            // Always reports success; every failure leaves through an exception instead of a false
            // return.
            return true;

        } catch (ClassCastException cce) {
            throw new RendererException("Render object is not a WPopupMenu.");
        }
    }

    
    
    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer#renderPopupMenuModel(com.ibm.psw.wcl.core.RenderingContext, javax.servlet.jsp.JspWriter, com.ibm.psw.wcl.components.menu.WPopupMenu, com.ibm.psw.wcl.components.menu.IMenuItem, com.ibm.psw.wcl.components.menu.IMenuItem)
     */
    protected void renderPopupMenuModel(
        RenderingContext context, 
        JspWriter out, 
        WPopupMenu menu, 
        IMenuItem menuItem,
        IMenuItem defaultItem) throws IOException 
    {
  
        
        // All menu objects are identified by the IDs of their corresponding
        // menu item components.  These IDs are used to generate functions
        // and variables that are global to the page.  They are also stored
        // as attributes in the request object to prevent them from being rendered
        // more than once.
        String nameID = getMenuItemID(menuItem);
        
        // if a menu has already rendered this menu item as part of its hierarchy,
        // then menu item shouldn't be rendered again
        if (menuItem != null && !menuItem.isLeaf() && (context.getRequest().getAttribute(nameID) == null)) {
            
            // This bundle supplies only the no-actions text for createContextMenu. It is fetched
            // with ResourceBundle.getBundle on every call, while the page-level setup in
            // renderPopupMenuScripts reads the same bundle through ResourceBundleCache.
            ResourceBundle globalStrings = ResourceBundle.getBundle( "com.ibm.psw.wcl.nls.WclInternalResources", context.getLocale() );
            // Collects one contextMenuPreloadImage call per child image at this level. They are
            // printed after the function's closing brace but inside the script block, so they run
            // when the block loads, not when the menu is built.
            StringBuffer  imageDeclarations = new StringBuffer();
            
            // build up JavaScript menu strings for this menu object
            out.print("<script lang=\"javascript\">");
                // create JavaScript function to build menu
                out.print("function buildMenu_"); out.print(nameID); out.print("( popupID, triggerURL, isLTR, formName ) { "); 
                    // The browser-side menu ID joins the item ID and the popup ID, plus _RTL for
                    // right to left. One menu tree used by two popups, or in both directions,
                    // therefore gives separate menu objects. Example: item m4, popup p2, right to
                    // left gives m4_p2_RTL, the same name the launcher passes to showContextMenu.
                    out.print("var menuID = \""); out.print(nameID); out.print("_\" + popupID; "); 
                    out.print("if (!isLTR) menuID += \"_RTL\"; ");                         
                    // look to see if menu already constructed
                    out.print("var menu = getContextMenu( menuID ); "); 
                    // The menu is constructed only on the first call for a given menuID; later
                    // calls skip the whole block and return the menu found by getContextMenu.
                    out.print("if (menu == null) { "); 
                        // create the menu
                        out.print("menu = createContextMenu( menuID, isLTR, null, null, null, '");
                            // escape any single quotes in the no actions text
                            out.print(escapeSingleQuote(globalStrings.getString("ALT_TAG_POPUP_MENU_NO_ACTIONS")));
                        // createContextMenu gets the ID, the direction, three nulls, the
                        // no-actions text and a final null. The text sits inside single quotes in
                        // the generated code, which is why it goes through escapeSingleQuote.
                        out.print("', null ); ");
                        // declare variables that might be loaded in the loop below
                        String menuItemText  = null, menuItemImage = null, commandName = null, mouseClickScript = null;
                        // build list of child menus and deal with them later
                        // we do this so that a menu's submenus don't get in the way of the 
                        // current menu's items -- they will be output afterward
                        int childCount = menuItem.getChildCount();
                        // Stays null when the item has no children, so the recursion after the
                        // script block checks it for null before iterating.
                        List childList = null;
                        if (childCount > 0) childList = new ArrayList(childCount);
                        // iterate over all children
                        for (int i = 0; i < childCount; i++) {
                            // get an item off the list
                            IMenuItem childItem = menuItem.getChild(i);
                            // get item's display info
                            commandName = childItem.getCommandName();
                            mouseClickScript = childItem.getOnClick();
                            menuItemText = childItem.getText();
                            menuItemImage = childItem.getIconURL(context);
                            // The icon URL is encoded once here and that encoded form is used both
                            // as the UilMenuItem image argument and in the preload call.
                            if (menuItemImage != null) menuItemImage = context.encodeURL(menuItemImage);
                            // if item is a leaf and has no other attributes, consider it a separator
					            if (childItem.isLeaf() && 
						                  (menuItemText == null && menuItemImage == null && 
						                   commandName == null && mouseClickScript == null)) {
						        // A leaf counts as a separator only when all four values are null:
						        // text, encoded image, command and onclick. A leaf with just an
						        // onclick script, or just an image, is still a real item.
						        out.print("menu.addSeparator(); ");					                   		
					            } else if (!childItem.isLeaf()) {
                                // render this menu item (a submenu)
                                String submenuID = getMenuItemID(childItem);
                                // Submenu entry arguments: text, enabled flag, two nulls for URL
                                // and click script, a call to the child's buildMenu_ function, the
                                // image, and false. The call is evaluated while the parent
                                // function runs, so the child menu object is built together with
                                // its parent, not when the submenu opens.
                                out.print("menu.add( new UilMenuItem("); 
                                    // escape any within the text
                                    out.print("\""); out.print(convertHTMLtoASCII(menuItemText)); out.print("\", ");
                                    // JspWriter.print(boolean) writes true or false, which is the
                                    // literal the generated JavaScript receives.
                                    out.print(childItem.isEnabled()); out.print(", null, null, ");
                                    // The child's buildMenu_ function may only be defined in a
                                    // later script block. That works because this call is
                                    // evaluated only when the parent function runs, which the
                                    // launcher triggers from a user event.
                                    out.print("buildMenu_"); out.print(submenuID); out.print("( popupID, triggerURL, isLTR, formName ), ");                          
                                    // set image
                                    if (menuItemImage != null) {
                                        out.print("\""); out.print(menuItemImage); out.print("\"");
                                        imageDeclarations.append("contextMenuPreloadImage(\""); imageDeclarations.append(menuItemImage); imageDeclarations.append("\");");
                                    } else out.print("null");
                                // The last argument is false: a submenu entry is never marked as
                                // the default item.
                                out.print(", false ) ); ");
                                // add this child menu to the list to be output
                                String childID = getMenuItemID(childItem);
                                // childItem has already been dereferenced above and found non-leaf
                                // in this branch. The effective test is the request attribute,
                                // which is set for submenus whose functions an earlier menu in
                                // this request has already written.
                                if (childItem == null || childItem.isLeaf() || (context.getRequest().getAttribute(childID) != null)) {
                                    // Only the recursion is skipped. The menu.add call above is
                                    // already written, so the entry still calls the function
                                    // written earlier.
                                    continue;
                                } 
                                childList.add(childItem);
                            } else {
                                // render this menu item 
                                out.print("menu.add( new UilMenuItem("); 
                                    // escape any within the text
                                    out.print("\""); out.print(convertHTMLtoASCII(menuItemText)); out.print("\", "); out.print(childItem.isEnabled());
                                    // The third argument is the navigation URL: the launcher's
                                    // trigger URL with the command appended as a query parameter,
                                    // or null when the item has no command. Example: command
                                    // Delete gives triggerURL+"&" followed by the encoded
                                    // wclMenuCmd name, "=" and Delete.
                                    out.print(", ");  
                                    if (commandName != null) {
                                        out.print("triggerURL+\"&"); out.print(context.encodeName("wclMenuCmd")); out.print("="); 
                                        try {
                                            out.print(AContext.URLEncodeUTF8(commandName));
                                        } catch (UnsupportedEncodingException uee) {
                                            // If UTF-8 encoding fails, the stack trace is printed
                                            // and the parameter is written with an empty value.
                                            // The closing quote still follows, so the generated
                                            // script stays well formed.
                                            uee.printStackTrace();
                                        } 
                                        out.print("\"");
                                    } else out.print("null");
                                    out.print(", ");
                                    
                                    // The form comes from the popup menu component, not from the
                                    // item, so every leaf in the tree shares it. Without a form no
                                    // doPop submit script is built.
                                    WForm form     = null;
                                    if ( menu != null ) {
                                        form = menu.getForm();
                                    }
                                    String submitString = null;
                                    if ( null != form ) {
                                        // submitString is built in Java but written inside a
                                        // double-quoted JavaScript literal. The \" + formName + \"
                                        // and \" + popupID + \" pieces close that literal, splice
                                        // in the buildMenu_ arguments at run time, and reopen it.
                                        // This is also why the doPop arguments use single quotes.
                                        if ( commandName == null ) {
                                            // Menubar items that are just drop down menus
                                            // or menu items that do not have a command
                                            submitString = 
                                                new StringBuffer()
                                                    .append("doPop('\" + formName + \"', ")
                                                    .append("'")
                                                    .append( "wclSaveCmd\" + popupID + \"" ) 
                                                    .append("', ")
                                                    .append("'")
                                                    .append( nameID )
                                                    .append("', ")
                                                    .append("'")
                                                    .append( context.encodeName( "wclSaveCmd" ) )
                                                    .append("\" + popupID + \"")
                                                    .append("', null, null, ")
                                                    .append("'")
                                                    .append( context.encodeName( "wh" ) )
                                                    .append("');")
                                                    .toString();
                                        } else {
                                            // With a command, doPop receives seven arguments: the
                                            // form name, wclSaveCmd plus popup ID, this menu's
                                            // nameID, the encoded wclSaveCmd name plus popup ID,
                                            // the encoded wclMenuCmd name plus popup ID, the
                                            // URL-encoded command, and the encoded wh name. The
                                            // no-command branch above passes null for the fifth
                                            // and sixth.
                                            try {
                                                submitString = 
                                                    new StringBuffer()
                                                         .append("doPop('\" + formName + \"', ")
                                                         .append("'")
                                                         .append( "wclSaveCmd\" + popupID + \"") 
                                                         .append("', ")
                                                         .append("'")
                                                         .append( nameID )
                                                         .append("', ")
                                                         .append("'")
                                                         .append( context.encodeName( "wclSaveCmd" ) )
                                                         .append("\" + popupID + \"")
                                                         .append("', ")
                                                         .append("'")
                                                         .append( context.encodeName( "wclMenuCmd" ) )
                                                         .append("\" + popupID + \"")
                                                         .append("', ")
                                                         .append("'")
                                                         .append( AContext.URLEncodeUTF8( commandName ) )
                                                         .append("', ")
                                                         .append("'")
                                                         .append( context.encodeName( "wh" ) )
                                                         .append("');")
                                                         .toString();
                                            } catch (UnsupportedEncodingException uee) {
                                                // On encoding failure submitString stays null. If it
                                                // is printed below, the generated script contains
                                                // the text null.
                                                uee.printStackTrace();
                                            }
                                        }
                                    }
                                    // An onclick script takes precedence over the plain submit
                                    // script; the submit script is only used alone when there is
                                    // no onclick.
                                    if ( mouseClickScript != null ) {
                                        String submitResult;
                                        // The onclick result gates submission only when there is a
                                        // form, a command and listeners on the menu; returning
                                        // false then skips the doPop call. In every other case
                                        // only the onclick script is written, followed by a
                                        // semicolon, and no submit script is added.
                                        if (( null != form ) && ( commandName != null ) && ( menu.hasListeners() )) {
                                            submitResult = 
                                                new StringBuffer().append("if (").append(mouseClickScript)
                                                                  .append(" != false) {")
                                                                  .append(submitString).append("}")
                                                                  .toString();
                                        } else {
                                            submitResult =
                                                new StringBuffer().append(mouseClickScript).append(";")
                                                                  .toString(); 
                                        }
                                        out.print("\"");
                                        out.print( submitResult );
                                        out.print("\"");
                                    } else if ( null != form ) {
                                        out.print("\"");
                                        out.print( submitString );
                                        out.print("\"");
                                    } else { out.print("null"); }
                                    
                                    // null in the submenu slot, then the image and the default
                                    // flag.
                                    out.print(", null, ");  
                                    if (menuItemImage != null) {
                                    	out.print("\"");
                                    	out.print(menuItemImage);
                                    	out.print("\"");
                                    	imageDeclarations.append("contextMenuPreloadImage(\"");
                                    	imageDeclarations.append(menuItemImage);
                                    	imageDeclarations.append("\");");
                                    } else out.print("null");
                                    out.print(", ");
                                    // The item matching the model's default item is written as
                                    // true; every other leaf is written as false.
                                    out.print(childItem.equals(defaultItem));
                                out.print(") ); ");
                            }
                        }
                    // Closes the if (menu == null) block, so return menu hands back both newly
                    // built and cached menus.
                    out.print("} "); 
                    // return the context menu
                    out.print("return menu; ");			
                out.print("} ");
                // declare any images
                if (imageDeclarations.length() > 0) out.print(imageDeclarations.toString());
            out.print("</script>");
            // render any child menus
            if (childList != null) {
                Iterator iter = childList.iterator();
                while(iter.hasNext()) {
                    // Children are rendered only after this item's script block is closed, so
                    // script blocks never nest; each child writes its own block and may recurse
                    // further. This item's request attribute is set only after all children
                    // return.
                    renderPopupMenuModel(context, out, menu, (IMenuItem)iter.next(), defaultItem);
                }
            }
            // set a request attribute for this menu item
            context.getRequest().setAttribute(nameID, "1");
        }
    }

    /**
     * Writes setup that all popup menus in the request share, guarded by two request attributes so
     * each part appears once per request. It then writes the hidden field for this menu, which is
     * not guarded and is written on every call.
     */
    protected void renderPopupMenuScripts(RenderingContext context, JspWriter out, WPopupMenu menu) throws IOException {
        // write a link to the JavaScript file for the browser in use
        if (context.getRequest().getAttribute("POPUP_MENU_SCRIPT") == null) {
            // use the Popup menu resources to include the JavaScript 
            String scriptFileName = "";
            // Only these two vendor strings select a script file. The launcher applies the same
            // vendor test to pick its form of the showContextMenu call.
            String vendor = context.getDeviceContext().getBrowserVendor();
            if (vendor.equals("Microsoft Internet Explorer")) {
                scriptFileName = WclResourceLoader.getResourceURL("com/ibm/psw/wcl/renderers/menu/html/context_ie.js", context);
            } else if (vendor.equals("Netscape Navigator")) {
                scriptFileName = WclResourceLoader.getResourceURL("com/ibm/psw/wcl/renderers/menu/html/context_ns6.js", context);
            }
            out.print("<script lang=\"javascript\" src=\"");
            	out.print(scriptFileName);
            out.print("\"></script>");
            // set the ATTRIBUTE so that this javascript gets written out only once
            context.getRequest().setAttribute("POPUP_MENU_SCRIPT", "1");
        }
        // extract page level attributes used by all WPopupMenu instances
        if (context.getRequest().getAttribute("POPUP_MENU_ICONS") == null) {
            // generate string to set menu module static data
            StringBuffer menuScript = new StringBuffer();
            // contextMenuSetIcons receives eleven image URLs in a fixed order. First comes blank,
            // then cascade, cascade selected, cascade disabled, launcher and launcher selected.
            // Last come right-to-left versions of the five after blank. The order must match the
            // parameters of the script function.
            menuScript.append("contextMenuSetIcons(\"");
                menuScript.append(getImageValue(context, menu, "IMG_BLANK")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_CASCADE")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_CASCADE_SELECTED")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_CASCADE_DISABLED")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_LAUNCHER")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_LAUNCHER_SELECTED")); menuScript.append("\", \"");
                // append RTL images
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_CASCADE_RTL")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_CASCADE_SELECTED_RTL")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_CASCADE_DISABLED_RTL")); menuScript.append("\", \"");
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_LAUNCHER_RTL")); menuScript.append("\", \"");            
                menuScript.append(getImageValue(context, menu, "IMG_POPUP_MENU_LAUNCHER_SELECTED_RTL")); menuScript.append("\");");           
            // The arrow size is taken from the left-to-right cascade image alone, and width and
            // height are passed as quoted strings.
            menuScript.append("contextMenuSetArrowIconDimensions(\"");
                menuScript.append(getImageWidth(context, menu, "IMG_POPUP_MENU_CASCADE"));  
                menuScript.append("\", \""); 
                menuScript.append(getImageHeight(context, menu, "IMG_POPUP_MENU_CASCADE")); 
            menuScript.append("\");");
            // Looked up through ResourceBundleCache for the context's locale; it supplies the
            // no-actions text and the submenu tooltip.
            ResourceBundle globalStrings = ResourceBundleCache.get("com.ibm.psw.wcl.nls.WclInternalResources", context.getLocale());
            StringBuffer  menuText = new StringBuffer();
            // Both texts go into double-quoted script strings and pass through convertHTMLtoASCII.
            // The single-quoted createContextMenu argument in renderPopupMenuModel uses
            // escapeSingleQuote instead.
            menuText.append("contextMenuSetNoActionsText(\"");
                // convert HTML text to plain ASCII
                menuText.append(convertHTMLtoASCII(globalStrings.getString("ALT_TAG_POPUP_MENU_NO_ACTIONS")));
            menuText.append("\", \"");
                // add the ascii text for the submenu tooltip
                menuText.append(convertHTMLtoASCII(globalStrings.getString("ALT_TAG_POPUP_MENU_SUBMENU")));
            menuText.append("\");");
            // set scripts onto the page
            out.print("<script lang=\"javascript\">");
                // Icon and text setup share one script block, written only for the first popup
                // menu in the request.
                out.print(menuScript.toString());
                out.print(menuText.toString());
            out.print("</script>");
            // set the ATTRIBUTE so that this javascript gets written out only once
            context.getRequest().setAttribute("POPUP_MENU_ICONS", "1");
        }
        // write out hidden input to store command
        out.print("<input type=\"hidden\" name=\""); 
            // The hidden field's name is the encoded wclMenuCmd plus the menu ID, and its value is
            // wclMenuCmd plus the menu ID. The launcher passes this same menu ID as popupID to
            // buildMenu_, so the doPop script names this field. For menu p1, both sides use
            // encodeName("wclMenuCmd") + "p1".
            out.print(context.encodeName("wclMenuCmd") + menu.getID()); 
        out.print("\" value=\"");
            out.print("wclMenuCmd" + menu.getID()); 
        out.print("\" />");
    }

    /**
     * Builds the script that constructs and shows the menu and attaches it to an enclosing
     * hyperlink or to a new button. In both cases it then writes the menu's input component.
     */
    protected void renderPopupMenuLauncher(
        RenderingContext context, 
        JspWriter out, 
        WPopupMenu component) throws IOException, RendererException {
        
        // render the launcher button
        String menuID = component.getID();
        // The root item's ID names the root's buildMenu_ function written by renderPopupMenuModel,
        // so both methods must derive it through getMenuItemID.
        String nameID = getMenuItemID(component.getModel().getMenuRoot());
        // The menu's script direction uses the context-aware orientation. The button's image order
        // further down reads component.getComponentOrientation() directly.
        boolean isLTR = getComponentOrientation(context, component).isLeftToRight();                    
        
        // create JavaScript that will show context menu
        String showScript = "";
        String vendor = context.getDeviceContext().getBrowserVendor();
        
        if (vendor.equals("Microsoft Internet Explorer")) {
            // This repeats the menuID computation inside buildMenu_: root ID, underscore, menu ID,
            // and _RTL when right to left. Example: root r1, menu pm2, left to right gives r1_pm2,
            // so showContextMenu finds the menu that buildMenu_ just registered.
            String name = new StringBuffer().append(nameID).append("_").append(menuID).append(isLTR ? "" : "_RTL" ).toString();
            showScript = new StringBuffer().append("return showContextMenu( '").append(name).append("' );").toString();
        } else if (vendor.equals("Netscape Navigator")) {
            String name = new StringBuffer().append(nameID).append("_").append(menuID).append(isLTR ? "" : "_RTL" ).toString();
            // The Netscape form also passes event.target. For any other vendor showScript stays
            // empty, and the launch script only builds the menu.
            showScript = new StringBuffer().append("return showContextMenu( '").append(name).append("', event.target );").toString();
        }
      
        // find parent form
        WForm form = null;
        // component has already been dereferenced above, so this test is always true here.
        if ( component != null ) {
            form = component.getForm();
        }
        // When there is no form, StringBuffer.append writes the text null, so buildMenu_ receives
        // the string 'null' as formName.
        String formName      = form != null ? context.encodeName( form.getName() ) : null;

        // create a button based off this menu's model
        ITrigger trigger = component.getTrigger(context.getTriggerFactory(), "wclMenuCmd");
        // Carries wclPopupID into the trigger URL. Leaf item URLs in the generated menu append
        // their command to this URL as triggerURL.
        Properties parmains = new Properties();
        // pass this component's id as request param so we'll know which menu it was in the Action class
        parmains.put("wclPopupID",menuID);
        // The URL is encoded with encodeURL only when it is placed into the launch script.
        String popupTrigger = trigger.getURL(context, parmains);

        // script that builds the menu and then shows it
        String launchScript = new StringBuffer().append("buildMenu_").append(nameID).append("('").append(menuID)
                                                .append("', '").append(context.encodeURL(popupTrigger)).append("', ")
                                                .append(isLTR).append(", '").append(formName).append("');")
                                                .append(showScript).toString();

        // an enabled menu inside a hyperlink is launched from the link itself
        WContainer parent = component.getParent();
        // An enabled menu inside a WHyperlink gets no button: the link's mouseover builds and
        // shows the menu, and mouseout calls setMenuTimer. A disabled menu falls through to the
        // button path, where the button is written disabled.
        if (component.isEnabled() && null != parent && (Object) parent instanceof WHyperlink) {
            WHyperlink link = (WHyperlink) (Object) parent;
            link.setAttribute("onmouseover", launchScript);
            link.setAttribute("onmouseout", "setMenuTimer( );");

            // The menu's input component is still written on this path, wrapped in a div instead
            // of the span used after a button.
            out.print("<div>");

            AWInputComponent inputComponent = component.getInputComponent();

            // Attempt to use IFastOutput
            boolean didFastRenderChild=false;
            // Direct output is tried first. If the component lacks IFastOutput or writeOutput
            // returns false, its buffered output is serialized instead.
            if (inputComponent instanceof IFastOutput) {
                IFastOutput fastOutputChild = (IFastOutput) inputComponent;
                didFastRenderChild = fastOutputChild.writeOutput(context, out);
            }

            // If this container does not support fast output, or fast render failed . . .
            if (!didFastRenderChild) {
                // Buffered render
                out.print(((IHTMLDocumentFragmentOutput) inputComponent.getOutput(context)).serializeContentFragment());
            }
            out.print("</div>");	        
            // Returning here skips the button and its trailing span.
            return;
        }

        // altText may be null. Each later use checks it before adding alt or title attributes.
        String altText = WclStrutsUtils.getString(context, "ALT_TAG_POPUP_MENU");
        String buttonText = component.getModel().getMenuRoot().getText();
        String iconURL = component.getModel().getMenuRoot().getIconURL(context);
        // A root item without text gets the localized default button text; the label further down
        // calls trim() on the result.
        if (buttonText == null) {
            buttonText = WclStrutsUtils.getString(context, "TEXT_DEFAULT_POPUP_MENU_BUTTON");
        }

        // launchScript sits inside a double-quoted attribute, which is why the launch script
        // quotes its own string arguments with single quotes.
        out.print("<button type=\"button\" onclick=\"");
            out.print(launchScript);
        out.print("\" value=\"");
            out.print(buttonText);
        out.print("\"");
        // The component description takes precedence over the generic alt text as the button's
        // title.
        String description = component.getDescription();
        if (description != null) {
            out.print(new StringBuffer().append(" title=\"").append(description).append("\" ").toString());
        } else if (altText != null) {
            out.print(new StringBuffer().append(" title=\"").append(altText).append("\" ").toString());
        }
        // A disabled button gets the disabled attribute and a separate CSS class but keeps its
        // onclick script.
        if (!component.isEnabled()) {
            out.print(" disabled=\"true\" class=\"lwpDialogIconBackgroundDisabled\"");
        } else {
            out.print(" class=\"lwpDialogIconBackground\"");
        }
        // With images off no root icon is drawn, and the button gets a fixed 20px height.
        if (!isDisplayImageOn()) {
            out.print(" style=\"height:20px\"");
        }
        out.print(">");

        // The visible label is the trimmed text with HTML entities resolved, padded with one
        // non-breaking space on each side. The value attribute above holds the raw, untrimmed
        // text.
        String label = new StringBuffer().append("&nbsp;").append(HTMLEntityResolver.resolve(buttonText.trim())).append("&nbsp;").toString();

        // image of the menu root, only when images are turned on
        StringBuffer iconImage = new StringBuffer(60);
        // The root icon is drawn only when images are on. Its alt and title use the button text,
        // and are added only when altText exists.
        if (isDisplayImageOn()) {
            iconImage.append("<img");
            if (iconURL != null) {
                iconImage.append(" src=\"");
                iconImage.append(iconURL);
                iconImage.append("\"");
                if (altText != null) {
                    iconImage.append(" alt=\"");
                    iconImage.append(buttonText);
                    iconImage.append("\" title=\"");
                    iconImage.append(buttonText);
                    iconImage.append("\"");
                }
                iconImage.append(" align=\"middle\"");
            } else {
                // Without a root icon, a blank image with zero width and 16px height takes its
                // place. The src attribute's closing quote comes from the next append.
                iconImage.append(new StringBuffer().append(" src=\"").append(getImageValue(context, component, "IMG_BLANK")).toString());
                iconImage.append("\" height=\"16px\" width=\"0\" border=\"0\" align=\"middle\"");
            }
            iconImage.append(" />");
        }

        // image showing that the button opens a menu
        StringBuffer actionsImage = new StringBuffer(60);
        // The show-actions image is written whatever the image setting. Its align attribute is set
        // only inside the altText branch.
        actionsImage.append("<img src=\"");
        actionsImage.append(WclResourceLoader.getResourceURL("wcl/images/ShowActions.gif", context));
        actionsImage.append("\"");
        if (altText != null) {
            actionsImage.append(" alt=\"");
            actionsImage.append(altText);
            actionsImage.append("\" title=\"");
            actionsImage.append(altText);
            actionsImage.append("\" align=\"middle\"");
        }
        actionsImage.append(" />");

        // Right to left mirrors the order: actions image, label, then root icon. Left to right
        // gives root icon, label, then actions image.
        if (component.getComponentOrientation() == ComponentOrientation.RIGHT_TO_LEFT) {
            out.print(actionsImage.toString());
            out.print(label);
            out.print(iconImage.toString());
        } else {
            out.print(iconImage.toString());
            out.print(label);
            out.print(actionsImage.toString());
        }
        out.print("</button>");

        // After a button, the input component is written inside a span, using the same
        // fast-then-buffered order as the hyperlink path.
        out.print("<span>");

        AWInputComponent inputComponent = component.getInputComponent();

        // Attempt to use IFastOutput
        boolean didFastRenderChild=false;
        if (inputComponent instanceof IFastOutput) {
            IFastOutput fastOutputChild = (IFastOutput) inputComponent;
            didFastRenderChild = fastOutputChild.writeOutput(context, out);
        }

        // If this container does not support fast output, or fast render failed . . .
        if (!didFastRenderChild) {
            // Buffered render
            out.print(((IHTMLDocumentFragmentOutput) inputComponent.getOutput(context)).serializeContentFragment());
        }
        out.print("</span>");

    }

    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer#renderPopupMenuModel(com.ibm.psw.wcl.core.RenderingContext, com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper, com.ibm.psw.wcl.components.menu.WPopupMenu, com.ibm.psw.wcl.components.menu.IMenuItem, com.ibm.psw.wcl.components.menu.IMenuItem)
     */
    protected void renderPopupMenuModel(
        RenderingContext context, 
        HTMLDocumentFragmentWrapper wrapper, 
        WPopupMenu menu, 
        IMenuItem menuItem,
        IMenuItem defaultItem) throws RendererException 
    {
        // Buffered counterpart of the JspWriter renderPopupMenuModel. It uses the same guard,
        // child ordering, recursion and request attributes, but writes to the wrapper's head
        // buffer. createContextMenu gets only ID and direction, and booleans are appended as
        // explicit strings.
        String nameID = getMenuItemID(menuItem);
        
        // if a menu has already rendered this menu item as part of its hierarchy,
        // then menu item shouldn't be rendered again
        if (menuItem != null && !menuItem.isLeaf() && (context.getRequest().getAttribute(nameID) == null)) {
            
            // Preload calls collected here are appended after the function, as in the writer
            // version.
            StringBuffer  imageDeclarations = new StringBuffer();
            
            // build up JavaScript menu strings for this menu object
            wrapper.appendToHeadBuffer("<script lang=\"javascript\">");
                // create JavaScript function to build menu
                wrapper.appendToHeadBuffer("function buildMenu_"); wrapper.appendToHeadBuffer(nameID); wrapper.appendToHeadBuffer("( popupID, triggerURL, isLTR, formName ) { "); 
                    wrapper.appendToHeadBuffer("var menuID = \""); wrapper.appendToHeadBuffer(nameID); wrapper.appendToHeadBuffer("_\" + popupID; "); 
                    // The same menuID rule as the writer version applies, so launchers from either
                    // path find these menus by the same name.
                    wrapper.appendToHeadBuffer("if (!isLTR) menuID += \"_RTL\"; ");                         
                    // look to see if menu already constructed
                    wrapper.appendToHeadBuffer("var menu = getContextMenu( menuID ); "); 
                    wrapper.appendToHeadBuffer("if (menu == null) { "); 
                        // create the menu
                        wrapper.appendToHeadBuffer("menu = createContextMenu( menuID, isLTR ); ");
                        // declare variables that might be loaded in the loop below
                        String menuItemText  = null, menuItemImage = null, commandName = null, mouseClickScript = null;
                        // build list of child menus and deal with them later
                        int childCount = menuItem.getChildCount();
                        List childList = null;
                        if (childCount > 0) childList = new ArrayList(childCount);
                        // iterate over all children
                        for (int i = 0; i < childCount; i++) {
                            // get an item off the list
                            IMenuItem childItem = menuItem.getChild(i);
                            // get item's display info
                            commandName = childItem.getCommandName();
                            mouseClickScript = childItem.getOnClick();
                            menuItemText = childItem.getText();
                            menuItemImage = childItem.getIconURL(context);
                            if (menuItemImage != null) menuItemImage = context.encodeURL(menuItemImage);
                            // if item is a leaf and has no other attributes, consider it a separator
                            if (childItem.isLeaf() && 
                                    (menuItemText == null && menuItemImage == null && 
                                     commandName == null && mouseClickScript == null)) {
                                // The same four-null test decides separators here.
                                wrapper.appendToHeadBuffer("menu.addSeparator(); ");
                            } else if (!childItem.isLeaf()) {
                                // render this menu item (a submenu)
                                String submenuID = getMenuItemID(childItem);
                                wrapper.appendToHeadBuffer("menu.add( new UilMenuItem("); 
                                    // escape any within the text
                                    wrapper.appendToHeadBuffer("\""); wrapper.appendToHeadBuffer(convertHTMLtoASCII(menuItemText)); wrapper.appendToHeadBuffer("\", ");
                                    wrapper.appendToHeadBuffer(childItem.isEnabled() ? "true" : "false"); wrapper.appendToHeadBuffer(", null, null, ");
                                    // The child function is called while the parent menu is built,
                                    // and its definition is appended to the head buffer after this
                                    // block.
                                    wrapper.appendToHeadBuffer("buildMenu_"); wrapper.appendToHeadBuffer(submenuID); wrapper.appendToHeadBuffer("( popupID, triggerURL, isLTR, formName ), ");                          
                                    // set image
                                    if (menuItemImage != null) {
                                        wrapper.appendToHeadBuffer("\""); wrapper.appendToHeadBuffer(menuItemImage); wrapper.appendToHeadBuffer("\"");
                                        imageDeclarations.append("contextMenuPreloadImage(\""); imageDeclarations.append(menuItemImage); imageDeclarations.append("\");");
                                    } else wrapper.appendToHeadBuffer("null");
                                wrapper.appendToHeadBuffer(", false ) ); ");
                                // add this child menu to the list to be output
                                String childID = getMenuItemID(childItem);
                                // A submenu already written earlier in this request keeps its
                                // entry here but is not rendered again.
                                if (childItem == null || childItem.isLeaf() || (context.getRequest().getAttribute(childID) != null)) {
                                    continue;
                                } 
                                childList.add(childItem);
                            } else {
                                // render this menu item 
                                wrapper.appendToHeadBuffer("menu.add( new UilMenuItem("); 
                                    // escape any within the text
                                    wrapper.appendToHeadBuffer("\""); wrapper.appendToHeadBuffer(convertHTMLtoASCII(menuItemText)); wrapper.appendToHeadBuffer("\", "); wrapper.appendToHeadBuffer(childItem.isEnabled() ? "true" : "false");
                                    wrapper.appendToHeadBuffer(", ");  
                                    if (commandName != null) {
                                        // The command is appended to the trigger URL exactly as in
                                        // the writer version; on encoding failure the value is
                                        // left empty.
                                        wrapper.appendToHeadBuffer("triggerURL+\"&"); wrapper.appendToHeadBuffer(context.encodeName("wclMenuCmd")); wrapper.appendToHeadBuffer("="); 
                                        try {
                                            wrapper.appendToHeadBuffer(AContext.URLEncodeUTF8(commandName));
                                        } catch (UnsupportedEncodingException uee) {
                                            uee.printStackTrace();
                                        } 
                                        wrapper.appendToHeadBuffer("\"");
                                    } else wrapper.appendToHeadBuffer("null");
                                    wrapper.appendToHeadBuffer(", ");
                                    
                                    WForm form     = null;
                                    if ( menu != null ) {
                                        form = menu.getForm();
                                    }
                                    String submitString = null;
                                    // Without a form on the popup menu no submit script is built,
                                    // and a leaf without onclick gets null as its click script.
                                    if ( null != form ) {
                                        if ( commandName == null ) {
                                            // Menubar items that are just drop down menus
                                            // or menu items that do not have a command
                                            submitString = 
                                                new StringBuffer()
                                                    .append("doPop('\" + formName + \"', ")
                                                    .append("'")
                                                    .append( "wclSaveCmd\" + popupID + \"" ) 
                                                    .append("', ")
                                                    .append("'")
                                                    .append( nameID )
                                                    .append("', ")
                                                    .append("'")
                                                    .append( context.encodeName( "wclSaveCmd" ) )
                                                    .append("\" + popupID + \"")
                                                    .append("', null, null, ")
                                                    .append("'")
                                                    .append( context.encodeName( "wh" ) )
                                                    .append("');")
                                                    .toString();
                                        } else {
                                            try {
                                                // The seven-argument doPop call with the command,
                                                // spliced with formName and popupID at run time as
                                                // in the writer version.
                                                submitString = 
                                                    new StringBuffer()
                                                         .append("doPop('\" + formName + \"', ")
                                                         .append("'")
                                                         .append( "wclSaveCmd\" + popupID + \"") 
                                                         .append("', ")
                                                         .append("'")
                                                         .append( nameID )
                                                         .append("', ")
                                                         .append("'")
                                                         .append( context.encodeName( "wclSaveCmd" ) )
                                                         .append("\" + popupID + \"")
                                                         .append("', ")
                                                         .append("'")
                                                         .append( context.encodeName( "wclMenuCmd" ) )
                                                         .append("\" + popupID + \"")
                                                         .append("', ")
                                                         .append("'")
                                                         .append( AContext.URLEncodeUTF8( commandName ) )
                                                         .append("', ")
                                                         .append("'")
                                                         .append( context.encodeName( "wh" ) )
                                                         .append("');")
                                                         .toString();
                                            } catch (UnsupportedEncodingException uee) {
                                                uee.printStackTrace();
                                            }
                                        }
                                    }
                                    if ( mouseClickScript != null ) {
                                        String submitResult;
                                        // The onclick result gates submission only with a form, a
                                        // command and menu listeners; otherwise only the onclick
                                        // script is appended.
                                        if (( null != form ) && ( commandName != null ) && ( menu.hasListeners() )) {
                                            submitResult = 
                                                new StringBuffer().append("if (").append(mouseClickScript)
                                                                  .append(" != false) {")
                                                                  .append(submitString).append("}")
                                                                  .toString();
                                        } else {
                                            submitResult =
                                                new StringBuffer().append(mouseClickScript).append(";")
                                                                  .toString(); 
                                        }
                                        wrapper.appendToHeadBuffer("\"");
                                        wrapper.appendToHeadBuffer( submitResult );
                                        wrapper.appendToHeadBuffer("\"");
                                    } else if ( null != form ) {
                                        wrapper.appendToHeadBuffer("\"");
                                        wrapper.appendToHeadBuffer( submitString );
                                        wrapper.appendToHeadBuffer("\"");
                                    } else { wrapper.appendToHeadBuffer("null"); }
                                    
                                    wrapper.appendToHeadBuffer(", null, ");  
                                    if (menuItemImage != null) {
                                        wrapper.appendToHeadBuffer("\"");
                                        wrapper.appendToHeadBuffer(menuItemImage);
                                        wrapper.appendToHeadBuffer("\"");
                                        imageDeclarations.append("contextMenuPreloadImage(\"");
                                        imageDeclarations.append(menuItemImage);
                                        imageDeclarations.append("\");");
                                    } else wrapper.appendToHeadBuffer("null");
                                    wrapper.appendToHeadBuffer(", ");
                                    // Only the leaf equal to the model's default item is flagged
                                    // true.
                                    wrapper.appendToHeadBuffer(childItem.equals(defaultItem) ? "true" : "false");
                                wrapper.appendToHeadBuffer(") ); ");
                            }
                        }
                    wrapper.appendToHeadBuffer("} "); 
                    // return the context menu
                    wrapper.appendToHeadBuffer("return menu; ");
                wrapper.appendToHeadBuffer("} ");
                // declare any images
                if (imageDeclarations.length() > 0) wrapper.appendToHeadBuffer(imageDeclarations.toString());
            // The whole function and its preload calls end up in the head buffer, not in the
            // content where the launcher goes.
            wrapper.appendToHeadBuffer("</script>");
            // render any child menus
            if (childList != null) {
                Iterator iter = childList.iterator();
                while(iter.hasNext()) {
                    // Child functions are appended to the head buffer after the parent's block.
                    // This item's attribute is set only after they return.
                    renderPopupMenuModel(context, wrapper, menu, (IMenuItem)iter.next(), defaultItem);
                }
            }
            // set a request attribute for this menu item
            context.getRequest().setAttribute(nameID, "1");
        }
    }

    /**
     * Buffered counterpart of the writer launcher, appending to the wrapper's content buffer. It
     * builds the same launch script but never sets a title from the description, and it always
     * serializes the input component's buffered output instead of trying IFastOutput.
     */
    protected void renderPopupMenuLauncher(
        RenderingContext context, 
        HTMLDocumentFragmentWrapper wrapper, 
        WPopupMenu component) throws RendererException {
        
        String menuID = component.getID();
        // Must match the nameID used when the root's buildMenu_ function was appended to the head
        // buffer.
        String nameID = getMenuItemID(component.getModel().getMenuRoot());
        boolean isLTR = getComponentOrientation(context, component).isLeftToRight();                    
        
        // create JavaScript that will show context menu
        String showScript = "";
        String vendor = context.getDeviceContext().getBrowserVendor();
        
        if (vendor.equals("Microsoft Internet Explorer")) {
            // Same name rule as in the writer launcher: root ID, underscore, menu ID, and _RTL for
            // right to left.
            String name = new StringBuffer().append(nameID).append("_").append(menuID).append(isLTR ? "" : "_RTL" ).toString();
            showScript = new StringBuffer().append("return showContextMenu( '").append(name).append("' );").toString();
        } else if (vendor.equals("Netscape Navigator")) {
            String name = new StringBuffer().append(nameID).append("_").append(menuID).append(isLTR ? "" : "_RTL" ).toString();
            showScript = new StringBuffer().append("return showContextMenu( '").append(name).append("', event.target );").toString();
        }
      
        // find parent form
        WForm form = null;
        if ( component != null ) {
            form = component.getForm();
        }
        // A null form name again becomes the string 'null' in the launch script.
        String formName      = form != null ? context.encodeName( form.getName() ) : null;

        // create a button based off this menu's model
        ITrigger trigger = component.getTrigger(context.getTriggerFactory(), "wclMenuCmd");
        Properties parmains = new Properties();
        // pass this component's id as request param so we'll know which menu it was in the Action class
        parmains.put("wclPopupID",menuID);
        // The trigger URL carries wclPopupID so the receiving action can tell which popup sent the
        // command.
        String popupTrigger = trigger.getURL(context, parmains);

        // script that builds the menu and then shows it
        String launchScript = new StringBuffer().append("buildMenu_").append(nameID).append("('").append(menuID)
                                                .append("', '").append(context.encodeURL(popupTrigger)).append("', ")
                                                .append(isLTR).append(", '").append(formName).append("');")
                                                .append(showScript).toString();

        // an enabled menu inside a hyperlink is launched from the link itself
        WContainer parent = component.getParent();
        // Enabled menus inside a WHyperlink hook the link's mouseover and mouseout and write the
        // input component inside a div, with no button.
        if (component.isEnabled() && null != parent && (Object) parent instanceof WHyperlink) {
            WHyperlink link = (WHyperlink) (Object) parent;
            link.setAttribute("onmouseover", launchScript);
            link.setAttribute("onmouseout", "setMenuTimer( );");
            wrapper.appendToContentBuffer("<div>");
            // The cast to IHTMLDocumentFragmentOutput is made without a check here, while the
            // writer version tries IFastOutput first.
            wrapper.appendToContentBuffer(((IHTMLDocumentFragmentOutput) component.getInputComponent().getOutput(context)).serializeContentFragment());
            wrapper.appendToContentBuffer("</div>");
            return;
        }

        // A null altText leaves out the alt and title attributes further down.
        String altText = WclStrutsUtils.getString(context, "ALT_TAG_POPUP_MENU");
        String buttonText = component.getModel().getMenuRoot().getText();
        String iconURL = component.getModel().getMenuRoot().getIconURL(context);
        if (buttonText == null) {
            buttonText = WclStrutsUtils.getString(context, "TEXT_DEFAULT_POPUP_MENU_BUTTON");
        }

        wrapper.appendToContentBuffer("<button type=\"button\" onclick=\"");
            wrapper.appendToContentBuffer(launchScript);
        wrapper.appendToContentBuffer("\" value=\"");
            wrapper.appendToContentBuffer(buttonText);
        wrapper.appendToContentBuffer("\"");
        // Disabled state only changes attributes and class; the onclick launch script is still
        // attached.
        if (!component.isEnabled()) {
            wrapper.appendToContentBuffer(" disabled=\"true\" class=\"lwpDialogIconBackgroundDisabled\"");
        } else {
            wrapper.appendToContentBuffer(" class=\"lwpDialogIconBackground\"");
        }
        // The image setting controls both this fixed height and whether the root icon is drawn.
        if (!isDisplayImageOn()) {
            wrapper.appendToContentBuffer(" style=\"height:20px\"");
        }
        wrapper.appendToContentBuffer(">");

        // Same label rule: trimmed, entities resolved, padded with a non-breaking space on each
        // side.
        String label = new StringBuffer().append("&nbsp;").append(HTMLEntityResolver.resolve(buttonText.trim())).append("&nbsp;").toString();

        // image of the menu root, only when images are turned on
        StringBuffer iconImage = new StringBuffer(60);
        if (isDisplayImageOn()) {
            iconImage.append("<img");
            if (iconURL != null) {
                iconImage.append(" src=\"");
                iconImage.append(iconURL);
                iconImage.append("\"");
                if (altText != null) {
                    iconImage.append(" alt=\"");
                    iconImage.append(buttonText);
                    iconImage.append("\" title=\"");
                    iconImage.append(buttonText);
                    iconImage.append("\"");
                }
                iconImage.append(" align=\"middle\"");
            } else {
                // Zero-width blank image stands in for a missing root icon; its src quote is
                // closed by the next append.
                iconImage.append(new StringBuffer().append(" src=\"").append(getImageValue(context, component, "IMG_BLANK")).toString());
                iconImage.append("\" height=\"16px\" width=\"0\" border=\"0\" align=\"middle\"");
            }
            iconImage.append(" />");
        }

        // image showing that the button opens a menu
        StringBuffer actionsImage = new StringBuffer(60);
        actionsImage.append("<img src=\"");
        // The show-actions image is always present, whatever the image setting.
        actionsImage.append(WclResourceLoader.getResourceURL("wcl/images/ShowActions.gif", context));
        actionsImage.append("\"");
        if (altText != null) {
            actionsImage.append(" alt=\"");
            actionsImage.append(altText);
            actionsImage.append("\" title=\"");
            actionsImage.append(altText);
            actionsImage.append("\" align=\"middle\"");
        }
        actionsImage.append(" />");

        // The same right-to-left mirroring as the writer version, based on the component's own
        // orientation.
        if (component.getComponentOrientation() == ComponentOrientation.RIGHT_TO_LEFT) {
            wrapper.appendToContentBuffer(actionsImage.toString());
            wrapper.appendToContentBuffer(label);
            wrapper.appendToContentBuffer(iconImage.toString());
        } else {
            wrapper.appendToContentBuffer(iconImage.toString());
            wrapper.appendToContentBuffer(label);
            wrapper.appendToContentBuffer(actionsImage.toString());
        }
        wrapper.appendToContentBuffer("</button>");
        wrapper.appendToContentBuffer("<span>");
        // The input component always follows the button inside a span.
        wrapper.appendToContentBuffer(((IHTMLDocumentFragmentOutput) component.getInputComponent().getOutput(context)).serializeContentFragment());
        wrapper.appendToContentBuffer("</span>");
    }


    // This method determines if graphics are turned on for all buttons within the portal.
    // This boolean value is set from a global setting.  If for some reason the graphics
    // property is not set, the default value is true. 
    private boolean isDisplayImageOn()
    {
        // Lazily reads the setting on the first call, defaulting to true when it is missing. The
        // Boolean is kept for the life of this renderer instance, so later changes to the global
        // setting are not seen.
        if (_displayImageOn == null)
            _displayImageOn = new Boolean(GlobalResources.getBoolean(CONFIG_DISPLAY_IMAGE_KEY, true));

        return _displayImageOn.booleanValue();
    } // end isDisplayImageOn()

    // This method is utility routine that will escape all of the single quotes (') that
    // exist in a string such that they are preceeded with a backslash (\').  This prevents from
    // the Javascript evaluators from exiting (before the end of the string) due to unescapted
    // single quotes.
    private String escapeSingleQuote(String string)
    {
        // A null argument throws NullPointerException here.
        char stringArray[] = string.toCharArray();
        StringBuffer newString = new StringBuffer();
        for (int stringIndex = 0; stringIndex < stringArray.length; stringIndex++){
            // Adds a backslash before each single quote that is not already preceded by one.
            // Example: it's becomes it\'s, while it\'s is left unchanged, and a quote at index 0
            // is always escaped.
            if ((stringArray[stringIndex] == '\'') && ((stringIndex == 0) || (stringArray[stringIndex-1] != '\\'))){
                newString.append('\\');
            }
            newString.append(stringArray[stringIndex]);
        }
        return newString.toString();
    } // end escapeSingleQuote()



}
