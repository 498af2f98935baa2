/*
 * Builds the default look of a popup menu by registering seven named style descriptors, pop1 to
 * pop7, each holding CSS property values, together with image entries drawn from a resource
 * bundle. init fills this state, and setStyleValue later pushes a single property onto all seven
 * descriptors at once. getNewInstance supplies a BasePopupMenuStyleInfo as the fresh instance, not
 * another object of this subclass.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.HyperlinkStyleDescriptor;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;
import com.ibm.psw.wcl.skins.base.BasePopupMenuStyleInfo;

/**
 * Style info class used by a PopupMenu 
 */
public class WclPopupMenuStyleInfo extends BaseComponentStyleInfo
{
    /**
     * Initialize this object with the default style settings.
     */
    public void init()
    {
        // Only the bottom and right edges get a border in this descriptor; top and left stay
        // unset, so the darker grey shows on two sides only.
        StyleDescriptor pop2Style = new StyleDescriptor("pop2");
        pop2Style.setStyleValue("border-bottom", "1px solid #888888");
        pop2Style.setStyleValue("border-right", "1px solid #888888");
        addStyleDescriptor(pop2Style);

        // Unlike pop2, this descriptor borders all four sides, in a lighter grey.
        StyleDescriptor pop1Style = new StyleDescriptor("pop1");
        pop1Style.setStyleValue("border", "1px solid #B0B0B0");
        addStyleDescriptor(pop1Style);

        // pop3 and pop4 carry nothing but a background colour, grey and white respectively.
        StyleDescriptor pop3Style = new StyleDescriptor("pop3");
        pop3Style.setStyleValue("background-color", "#B0B0B0");
        addStyleDescriptor(pop3Style);

        StyleDescriptor pop4Style = new StyleDescriptor("pop4");
        pop4Style.setStyleValue("background-color", "#FFFFFF");
        addStyleDescriptor(pop4Style);

        // The three descriptors pop5, pop6 and pop7 are hyperlink descriptors that share font
        // family, size, weight, decoration and cursor, and differ only in colours: pop5 is black
        // on white, pop6 white on #284888, pop7 #999999 on white. A change to the shared font
        // settings has to be made in all three blocks.
        StyleDescriptor pop5Style = new HyperlinkStyleDescriptor("pop5");
        pop5Style.setStyleValue("background-color", "#FFFFFF");
        pop5Style.setStyleValue("color", "#000000");
        pop5Style.setStyleValue("font-family", "Arial, Helvetica, sans-serif");
        pop5Style.setStyleValue("font-size", "xx-small");
        pop5Style.setStyleValue("font-weight", "normal");
        pop5Style.setStyleValue("text-decoration", "none");
        pop5Style.setStyleValue("cursor", "hand");
        addStyleDescriptor(pop5Style);

        StyleDescriptor pop6Style = new HyperlinkStyleDescriptor("pop6");
        pop6Style.setStyleValue("background-color", "#284888");
        pop6Style.setStyleValue("color", "#FFFFFF");
        pop6Style.setStyleValue("font-family", "Arial, Helvetica, sans-serif");
        pop6Style.setStyleValue("font-size", "xx-small");
        pop6Style.setStyleValue("font-weight", "normal");
        pop6Style.setStyleValue("text-decoration", "none");
        pop6Style.setStyleValue("cursor", "hand");
        addStyleDescriptor(pop6Style);

        StyleDescriptor pop7Style = new HyperlinkStyleDescriptor("pop7");
        pop7Style.setStyleValue("background-color", "#FFFFFF");
        pop7Style.setStyleValue("color", "#999999");
        pop7Style.setStyleValue("font-family", "Arial, Helvetica, sans-serif");
        pop7Style.setStyleValue("font-size", "xx-small");
        pop7Style.setStyleValue("font-weight", "normal");
        pop7Style.setStyleValue("text-decoration", "none");
        pop7Style.setStyleValue("cursor", "hand");
        addStyleDescriptor(pop7Style);

        // Each image key is looked up under the identical name in the same bundle, so key and
        // bundle entry must be renamed together; launcher images are given the size strings "13"
        // and "12", cascade images "12" and "12".
        setImageValue("IMG_POPUP_MENU_LAUNCHER", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_LAUNCHER"), "13", "12");
        setImageValue("IMG_POPUP_MENU_LAUNCHER_SELECTED", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_LAUNCHER_SELECTED"), "13", "12");
        setImageValue("IMG_POPUP_MENU_CASCADE", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_CASCADE"), "12", "12");
        setImageValue("IMG_POPUP_MENU_CASCADE_SELECTED", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_CASCADE_SELECTED"), "12", "12");
        setImageValue("IMG_POPUP_MENU_CASCADE_DISABLED", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_CASCADE_DISABLED"), "12", "12");
        // The right-to-left variants repeat exactly the sizes of their left-to-right counterparts,
        // so the two sets should be edited in step.
        setImageValue("IMG_POPUP_MENU_LAUNCHER_RTL", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_LAUNCHER_RTL"), "13", "12");
        setImageValue("IMG_POPUP_MENU_LAUNCHER_SELECTED_RTL", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_LAUNCHER_SELECTED_RTL"), "13", "12");
        setImageValue("IMG_POPUP_MENU_CASCADE_RTL", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_CASCADE_RTL"), "12", "12");
        setImageValue("IMG_POPUP_MENU_CASCADE_SELECTED_RTL", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_CASCADE_SELECTED_RTL"), "12", "12");
        setImageValue("IMG_POPUP_MENU_CASCADE_DISABLED_RTL", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_POPUP_MENU_CASCADE_DISABLED_RTL"), "12", "12");

        // These two entries use the overload without size strings, unlike every popup menu image
        // above.
        setImageValue("IMG_BLANK", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_BLANK"));
        setImageValue("IMG_TREE_COLLAPSED_JOINT_RTL", new BundleResource("com.ibm.psw.wcl.nls.BaseSkinResources", "IMG_TREE_COLLAPSED_JOINT_RTL"));
    } // init method


    /**
     * Sets a style value for all of the PopupMenu's style keys.
     */
    public void setStyleValue(String aStylePropertyName, Object aStylePropertyValue)
    {
        // The property is written to each of the seven keys registered in init; a descriptor key
        // added there must also be added to this list, or it will not receive values set through
        // this method.
        setStyleValue("pop2", aStylePropertyName, aStylePropertyValue);
        setStyleValue("pop1", aStylePropertyName, aStylePropertyValue);
        setStyleValue("pop3", aStylePropertyName, aStylePropertyValue);
        setStyleValue("pop4", aStylePropertyName, aStylePropertyValue);
        setStyleValue("pop5", aStylePropertyName, aStylePropertyValue);
        setStyleValue("pop6", aStylePropertyName, aStylePropertyValue);
        setStyleValue("pop7", aStylePropertyName, aStylePropertyValue);
    }


    /**
     * Creates a new instance of this style info class.
     */
    protected AStyleInfo getNewInstance()
    {
        // The new instance is created without calling init here, so any defaults it holds depend
        // on the caller or the base class.
        return new BasePopupMenuStyleInfo();
    }
}
