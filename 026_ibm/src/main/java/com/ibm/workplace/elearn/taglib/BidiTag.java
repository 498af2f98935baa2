/*
 * Publishes page-scope values that let a JSP lay out text for left-to-right or right-to-left
 * display. doStartTag reads the request's BrowserSniffer bean. When that bean reports bidi CSS, it
 * swaps the left and right alignment values, sets the direction to rtl and supplies the Unicode
 * directional marks; otherwise it uses the plain values and empty marks. The nested TEI class
 * declares the alignment, direction and mark attributes as String scripting variables from the
 * tag's start, so the page can refer to them by name.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class BidiTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
	/**
	 * Names of the page-scope attributes that doStartTag sets and the JSP reads.
	 */
	private static String ATTRIBUTE_ALIGN_RIGHT = "bidiAlignRight";
	private static String ATTRIBUTE_ALIGN_LEFT = "bidiAlignLeft";
	private static String ATTRIBUTE_DIR = "bidiDirAttr";
	private static String ATTRIBUTE_DIR_RIGHT = "rtl";;
	private static String ATTRIBUTE_DIR_LEFT = "ltr";;
	private static String ALIGN_RIGHT = "right";
	private static String ALIGN_LEFT = "left";
	private static String ATTRIBUTE_RLM = "bidiRLM";
    private static String ATTRIBUTE_LRM = "bidiLRM";
    private static String ATTRIBUTE_IMAGE = "bidiImage";
	/**
	 * U+200F and U+200E are the Unicode right-to-left and left-to-right marks, output only in bidi
	 * mode.
	 */
	private static String RLM = "\u200f";
	private static String LRM = "\u200e";

  public int doStartTag() throws JspException {
    boolean isBidi = false;		// default to false, don't replace
    BrowserSnifferBean bs = (BrowserSnifferBean) pageContext.getRequest().getAttribute("BrowserSniffer");
    if (bs != null)
      isBidi = bs.getIsBidiCSS();
    // In bidi mode 'bidiAlignRight' holds left and 'bidiAlignLeft' holds right, so a page asking
    // for right alignment gets the mirrored side.
    if (isBidi) {
      pageContext.setAttribute(ATTRIBUTE_ALIGN_RIGHT, ALIGN_LEFT, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_ALIGN_LEFT, ALIGN_RIGHT, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_DIR, ATTRIBUTE_DIR_RIGHT, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_RLM, RLM, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_LRM, LRM, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_IMAGE, ALIGN_RIGHT, PageContext.PAGE_SCOPE);
    } else {
      pageContext.setAttribute(ATTRIBUTE_ALIGN_RIGHT, ALIGN_RIGHT, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_ALIGN_LEFT, ALIGN_LEFT, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_DIR, ATTRIBUTE_DIR_LEFT, PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_RLM, "", PageContext.PAGE_SCOPE);
	  pageContext.setAttribute(ATTRIBUTE_LRM, "", PageContext.PAGE_SCOPE);
      pageContext.setAttribute(ATTRIBUTE_IMAGE, ALIGN_LEFT, PageContext.PAGE_SCOPE);
    }
    // The tag has no body to process; its only effect is the attributes set above.
    return SKIP_BODY;
  }
	
  public static class TEI extends javax.servlet.jsp.tagext.TagExtraInfo {
    public javax.servlet.jsp.tagext.VariableInfo[] getVariableInfo(javax.servlet.jsp.tagext.TagData data)
    {
      return new javax.servlet.jsp.tagext.VariableInfo[] {
        new javax.servlet.jsp.tagext.VariableInfo(ATTRIBUTE_ALIGN_RIGHT,"java.lang.String",true,javax.servlet.jsp.tagext.VariableInfo.AT_BEGIN),
        new javax.servlet.jsp.tagext.VariableInfo(ATTRIBUTE_ALIGN_LEFT,"java.lang.String",true,javax.servlet.jsp.tagext.VariableInfo.AT_BEGIN),
        new javax.servlet.jsp.tagext.VariableInfo(ATTRIBUTE_DIR,"java.lang.String",true,javax.servlet.jsp.tagext.VariableInfo.AT_BEGIN),
        new javax.servlet.jsp.tagext.VariableInfo(ATTRIBUTE_RLM,"java.lang.String",true,javax.servlet.jsp.tagext.VariableInfo.AT_BEGIN),
        new javax.servlet.jsp.tagext.VariableInfo(ATTRIBUTE_LRM,"java.lang.String",true,javax.servlet.jsp.tagext.VariableInfo.AT_BEGIN)
      };
    }
  }
	
}
