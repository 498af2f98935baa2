/*
 * JSP tag that loads a message by key from a named resource bundle at start and prints it at end,
 * with parameters from nested TextParamTag tags filled in through MessageFormat. The order of
 * calls matters: doStartTag fills iText before the body runs, the body's param tags then call
 * addParam, and doEndTag formats and prints before it resets every field, so a reused tag instance
 * starts empty.
 */
package com.obvelix.connect.utils;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.tagext.TagSupport;

public class TextTag extends TagSupport {

    protected static Logger s_log = WCMLogger.getLogger(TextTag.class); //$NON-NLS-1$

    private String iBundle;
    private String iKey;
    private String iText;
    private List iParams;

    public int doStartTag() {
        // Stays SKIP_BODY if the bundle or key lookup throws, so nested params never run and
        // nothing is printed; a null key still includes the body but leaves iText null.
        int ret = SKIP_BODY;
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(iBundle);
            if (iKey != null) {
                iText = bundle.getString(iKey);
            }
            ret = EVAL_BODY_INCLUDE;
        } catch (MissingResourceException e) {
            s_log.log(
                Level.SEVERE,
                ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAM_MISSING_RESOURCE"),  //$NON-NLS-1$//$NON-NLS-2$
                e);
        } catch (Throwable e) {
            s_log.log(
                Level.SEVERE,
                ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAM_UNEXPECTED_EXCEPTION"),  //$NON-NLS-1$//$NON-NLS-2$
                e);
        }
        return ret;
    }

    public int doEndTag() {
        try {
            if (iText != null) {
                // Formatting happens only when parameters exist, e.g. 'Page {0} of {1}' with
                // params 2 and 5 prints 'Page 2 of 5'; with no params the text is printed raw, so
                // quotes and braces are not interpreted.
                if (iParams != null && iParams.size() > 0) {
                    iText = MessageFormat.format(iText, iParams.toArray());
                }
                pageContext.getOut().print(iText);
            }
        } catch (IOException e) {   
           // We swallow the exception but it's not good practice
        } catch (Throwable e)   {
           // We swallow the exception but it's not good practice
        }
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    public void resetCustomAttributes() {
        iBundle = null;
        iKey = null;
        iText = null;
        if (iParams != null) {
            iParams.clear();
        }
    }

    public void setBundle(String bundle) {
        iBundle = bundle;
    }

    public void setKey(String key) {
        iKey = key;
    }

    void addParam(String param) {
        if (iParams == null) {
            iParams = new LinkedList();
        }
        iParams.add(param);
    }
}
