/*
 * Publishes a fixed set of text-direction values as page-scope attributes so later markup can read
 * them instead of hard-coding left and right. Two static Properties tables hold the same seven
 * keys, one for left-to-right and one for right-to-left. doStartTag picks a table from the request
 * locale's language and copies every entry of it into the page context. The nested TEI class
 * declares the same seven names as String scripting variables so JSP pages can refer to them
 * directly.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * A tag that puts language specific attributes on the page context for
 * use by later tags.
 * LTR direction is default.
 */
public class BidiConstantsTag extends TagSupport
{
    //------------------------------------------------------------------
    // private members
    //------------------------------------------------------------------
    private static final Logger logger = LogManager.getLogManager().getLogger(BidiConstantsTag.class);

    /**
     * Each key is both the Properties key and the page attribute name. The TEI entries repeat
     * these strings literally, so a renamed key must be changed there too.
     */
    private static final String BIDI_ALIGN_RIGHT = "bidiAlignRight";
    private static final String BIDI_ALIGN_LEFT = "bidiAlignLeft";
    private static final String BIDI_DIR_ATTR = "bidiDirAttr";
    private static final String BIDI_IMAGE_RIGHT = "bidiImageRight";
    private static final String BIDI_IMAGE_LEFT = "bidiImageLeft";
    private static final String BIDI_IMAGE_RTL = "bidiImageRTL";
    private static final String IS_RTL = "isRTL";

    private static final Properties ltr_constants = new Properties();

    private static final Properties rtl_constants = new Properties();

    static 
    {
        ltr_constants.setProperty(BIDI_ALIGN_RIGHT, "right");
        ltr_constants.setProperty(BIDI_ALIGN_LEFT, "left");
        // Empty in left-to-right mode, so a page that writes bidiDirAttr into an element adds no
        // attribute.
        ltr_constants.setProperty(BIDI_DIR_ATTR, "");
        ltr_constants.setProperty(BIDI_IMAGE_RIGHT, "Right");
        ltr_constants.setProperty(BIDI_IMAGE_LEFT, "Left");
        ltr_constants.setProperty(BIDI_IMAGE_RTL, "");
        ltr_constants.setProperty(IS_RTL, "false");
    }

    static 
    {
        // The right-to-left table swaps the alignment and image-side values, so bidiAlignRight
        // resolves to "left" and bidiAlignLeft to "right".
        rtl_constants.setProperty(BIDI_ALIGN_RIGHT, "left");
        rtl_constants.setProperty(BIDI_ALIGN_LEFT, "right");
        rtl_constants.setProperty(BIDI_DIR_ATTR, "dir=\"rtl\"");
        rtl_constants.setProperty(BIDI_IMAGE_RIGHT, "Left");
        rtl_constants.setProperty(BIDI_IMAGE_LEFT, "Right");
        rtl_constants.setProperty(BIDI_IMAGE_RTL, "_rtl");
        rtl_constants.setProperty(BIDI_IMAGE_RTL, "");
        rtl_constants.setProperty(IS_RTL, "true");
    }

    //-------------------------------------------------------------------
    // Tag Start
    //-------------------------------------------------------------------
    public int doStartTag()
    {
        Locale locale = pageContext.getRequest().getLocale();

        // Only the language part of the request locale is checked, so every country variant of a
        // language in the bidi set gets the right-to-left table.
        if (Localizer.getBidi().contains(locale.getLanguage()))
        {
            Enumeration names = rtl_constants.propertyNames();

            while (names.hasMoreElements())
            {
                String key = (String) names.nextElement();
                // setAttribute without a scope stores the value in page scope, so it lasts only
                // for the current JSP page.
                pageContext.setAttribute(key, (String)rtl_constants.get(key));
            }

        }
        else
        {
            Enumeration names = ltr_constants.propertyNames();

            while (names.hasMoreElements())
            {
                String key = (String) names.nextElement();
                pageContext.setAttribute(key, (String)ltr_constants.get(key));
            }
        }

        return SKIP_BODY;
    }

    public static class TEI extends TagExtraInfo
    {
        /**
         * Shared by every TEI instance. getVariableInfo ignores its TagData and returns this same
         * array each time.
         */
        private static VariableInfo result[];

        static 
        {
            result = new VariableInfo[7];
            // Each variable is declared as a new String that is available from the start tag
            // onward (AT_BEGIN).
            result[0] = new VariableInfo("bidiAlignRight", "java.lang.String", true, VariableInfo.AT_BEGIN);
            result[1] = new VariableInfo("bidiAlignLeft", "java.lang.String", true, VariableInfo.AT_BEGIN);
            result[2] = new VariableInfo("bidiDirAttr", "java.lang.String", true, VariableInfo.AT_BEGIN);
            result[3] = new VariableInfo("bidiImageRight", "java.lang.String", true, VariableInfo.AT_BEGIN);
            result[4] = new VariableInfo("bidiImageLeft", "java.lang.String", true, VariableInfo.AT_BEGIN);
            result[5] = new VariableInfo("bidiImageRTL", "java.lang.String", true, VariableInfo.AT_BEGIN);
            result[6] = new VariableInfo("isRTL", "java.lang.String", true, VariableInfo.AT_BEGIN);
        }

        public VariableInfo[] getVariableInfo(TagData data)
        {
            return result;
        }

        public TEI()
        {
        }
    }
}
