package com.ibm.workplace.learning.taglib;


import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Tag that writes a transparent image HTML tag of the given height
 * representing a vertical spacer.
 */
public class VerticalSpacerTag extends TagSupport
{
  private static final long serialVersionUID = 1L;


  public int doStartTag() throws JspException
  {

    // Always skips the body; the tag only writes the image.
    int result = SKIP_BODY;

    // Render an image tag that has no border
    HttpServletResponse response =
      (HttpServletResponse) pageContext.getResponse();
    // Only page scope is searched, so without a page-scope wpsBaseURL nothing is written.
    String wpsBase =
      (String) pageContext.getAttribute("wpsBaseURL");

    if (wpsBase != null)
    {
      String imgsrc = null;

      // check if we need to append a "/" to the base url
      if ((wpsBase.endsWith("/")))
      {
        // Avoids a doubled slash: "/wps/" and "/wps" both give "/wps/images/icons/ClearPixel.gif".
        imgsrc =
          wpsBase + "images/icons/ClearPixel.gif";
      }

      else
      {
        imgsrc =
          wpsBase + "/images/icons/ClearPixel.gif";
      }

      // encodeURL may add a session id when URL rewriting is in use. The height is written as
      // given, and the empty alt keeps the spacer silent to screen readers.
      ResponseUtils
        .write(pageContext, "<img src=\""
          + response.encodeURL(imgsrc) + "\" height=\"" + _height
          + "\" border=\"0\" alt=\"\">");
    }

    return (result);
  }


  public void release()
  {
    super.release();

    _height = null;
  }


  public void setHeight(String height)
  {
    _height = height;
  }


  private String _height = null; /* the height of the spacer */

}
