/*
 * Writes a small JavaScript helper, NewStyle, into the page when the tag starts. The function sets
 * one element's className to style and sets the className of the anchor found in document.anchors
 * under buttonID to childstyle.
 */
package com.ibm.workplace.util.portal.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class ButtonEffectsTag extends LwpTag
{
        
    public String getDebugInfo()
    {
        return null;
    }

    /**
     * The start of the tag
     */
    public int doStartTagImpl() throws LwpTagException
    {
        // EVAL_BODY_BUFFERED asks the container to buffer the tag body after the script has been
        // written.
        int rc = EVAL_BODY_BUFFERED;
        StringBuffer html = new StringBuffer("");

        html.append("<script language=\"JavaScript\">");
        html.append("function NewStyle(object, style, buttonID, childstyle)");
        html.append("{");
        html.append("object.className = style;");     
        html.append("var thisButton = document.anchors[buttonID];");
        html.append("thisButton.className = childstyle;");
        html.append("}");
        html.append("</script>");

        JspWriter out = this.pageContext.getOut();
        
        // Try to print the content
        try
        {
            out.print(html.toString());
        }
        catch (IOException e)
        {
            // A write failure is only logged. The tag still returns rc and the page goes on
            // without the script.
            log("error:" + e.toString());
        }
        
        return rc;
    }
    
    /**
     * the end of the tag
     */
    public int doEndTagImpl() throws LwpTagException
    {
        // Continue processing the "rest" of the page
        return EVAL_PAGE;
    }    
}
