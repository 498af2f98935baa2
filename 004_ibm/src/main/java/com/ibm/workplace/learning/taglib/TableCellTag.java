package com.ibm.workplace.learning.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Tag that either outputs the specified string or an empty table cell if
 * string is empty or null.
 */

public class TableCellTag extends BodyTagSupport
{
  private static final long serialVersionUID = 1L;
  /**
   * Written in place of blank content so the table cell is never empty.
   */
  private static final String DEFAULT_CONTENT = "&nbsp;";
  /* Content that will be written if the contents of the table cell
   * are empty */

  public int doEndTag() throws JspException
  {

    if (bodyContent != null)
    {
      // Get the current bodyContent
      String content = bodyContent.getString();

      // Determine if the output is an empty string
      try
      {
        // Whitespace-only content counts as empty, so "  \n" becomes "&nbsp;". Other content is
        // written unchanged, surrounding whitespace included.
        if ((content == null) || (content.trim().length() == 0))
        {
          // Clear the body and add the default content
          bodyContent.clearBody();
          bodyContent.print(DEFAULT_CONTENT);
        }

        // Write output to page buffer
        bodyContent.writeOut(bodyContent.getEnclosingWriter());
      }

      catch (IOException e)
      {
        throw new JspException(e);
      }

    }
    // nothing in the body; just write the default content
    else
    {
      // With no buffered body, the default content goes straight to the page writer.
      ResponseUtils.write(pageContext, DEFAULT_CONTENT);
    }

    return (EVAL_PAGE);
  }
}
