/*
 * JSP body tag that wraps its body in an HTML anchor whose href is a portlet action URI built from
 * the page attribute. doStartTag prints the opening anchor with its optional attributes and asks
 * for the body to be buffered. doAfterBody copies the buffered body to the enclosing writer, and
 * doEndTag prints the closing anchor. The output order is therefore opening tag, body, closing
 * tag. Setters only store strings, and release clears them.
 */
package com.ibm.workplace.util.portal.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class HelpLinkTag extends BodyTagSupport
{
    /**
     * Each field holds the raw value of the tag attribute of the same name. null means the
     * attribute was not given, and it is then left out of the anchor.
     */
    private String _name = null;
    private String _onblur = null;
    private String _onclick = null;
    private String _ondblclick = null;
    private String _onfocus = null;
    private String _onkeydown = null;
    private String _onkeypress = null;
    private String _onkeyup = null;
    private String _onmousedown = null;
    private String _onmousemove = null;
    private String _onmouseout = null;
    private String _onmouseover = null;
    private String _onmouseup = null;
    private String _page = null;
    private String _property = null;
    private String _style = null;
    private String _title = null;
    
    public String getName() {
        return _name;
    }
    
    public String getOnblur() {
        return _onblur;
    }
    
    public String getOnclick() {
        return _onclick;
    }
    
    public String getOndblclick() {
        return _ondblclick;
    }    
    
    public String getOnfocus() {
        return _onfocus;
    }
    
    public String getOnkeydown() {
        return _onkeydown;
    }
    
    public String getOnkeypress() {
        return _onkeypress;
    }
    
    public String getOnkeyup() {
        return _onkeyup;
    }
    
    public String getOnmousedown() {
        return _onmousedown;
    }
    
    public String getOnmousemove() {
        return _onmousemove;
    }
    
    public String getOnmouseout() {
        return _onmouseout;
    }
    
    public String getOnmouseover() {
        return _onmouseover;
    }
    
    public String getOnmouseup() {
        return _onmouseup;
    }

    public String getPage() {
        return _page;
    }
    
    public String getProperty() {
        return _property;
    }
    
    public String getStyle() {
        return _style;
    }

    public String getTitle() {
        return _title; 
    }
    
    public void setName(String name) {
        _name = name;
    }

    public void setOnblur(String property) {
        _onblur = property;
    }
    
    public void setOnclick(String property) {
        _onclick = property;
    }
    
    public void setOndblclick(String property) {
        _ondblclick = property;
    }
    
    public void setOnfocus(String property) {
        _onfocus = property;
    }
    
    public void setOnkeydown(String property) {
        _onkeydown = property;
    }
    
    public void setOnkeypress(String property) {
        _onkeypress = property;
    }
    
    public void setOnkeyup(String property) {
        _onkeyup = property;
    }
    
    public void setOnmousedown(String property) {
        _onmousedown = property;
    }
    
    public void setOnmousemove(String property) {
        _onmousemove = property;
    }
    
    public void setOnmouseout(String property) {
        _onmouseout = property;
    }
    
    public void setOnmouseover(String property) {
        _onmouseover = property;
    }
    
    public void setOnmouseup(String property) {
        _onmouseup = property;
    }
    
    public void setPage(String page) {
        _page = page;
    }
    
    public void setProperty(String property) {
        _property = property;
    }
    
    public void setStyle(String style) {
        _style = style;
    }
    
    public void setTitle(String title) {
        _title = title;
    }
    
    /**
     * bodyContent is non-null only when the body was buffered. writeOut copies its text to the
     * enclosing writer, and SKIP_BODY stops after one evaluation. An IOException becomes a
     * JspException that carries only its message.
     */
    public int doAfterBody() throws JspException
    {
        try {
            if (bodyContent != null) {
                BodyContent body = getBodyContent();
                JspWriter out = body.getEnclosingWriter();
                body.writeOut(out);
            }
        
            return SKIP_BODY;
        } catch (IOException e) {
            throw new JspException(e.getMessage());
        }
    }
    
    /**
     * super.release runs first, then every attribute field is reset to null so the next use of
     * this instance writes no stale values.
     */
    public void release() {
        super.release();

        _name = null;
        _onblur = null;
        _onclick = null;
        _ondblclick = null;
        _onfocus = null;
        _onkeydown = null;
        _onkeypress = null;
        _onkeyup = null;
        _onmousedown = null;
        _onmousemove = null;
        _onmouseout = null;
        _onmouseover = null;
        _onmouseup = null;
        _page = null;
        _property = null;
        _style = null;
        _title = null;
    }
    
    /**
     * The response must be a PortletResponse, or the cast throws ClassCastException. Each non-null
     * attribute is appended as name='value' plus a space, in a fixed order.
     */
    public int doStartTag() throws JspException 
    {
        StringBuffer sb = new StringBuffer();
        PortletResponse response = (PortletResponse)pageContext.getResponse();
        
        PortletURI uri = response.createURI();
        // The action is HELP_LINK_START, then "=", then the page attribute. For example, page
        // "intro" appends "=intro". An unset page appends the text "null", because string
        // concatenation renders null that way.
        uri.addAction(com.ibm.workplace.util.portal.Constants.HELP_LINK_START+"="+getPage());

        // start tag
        sb.append("<a href='"+uri.toString()+"' ");

        // Process all the attributes
        if (getName() != null)
            sb.append("name='" + getName() + "' "); 
        if (getOnblur() != null)
            sb.append("onblur='" + getOnblur() + "' "); 
        if (getOnclick() != null)
            sb.append("onclick='" + getOnclick() + "' ");
        if (getOndblclick() != null)
            sb.append("ondblclick='" + getOndblclick() + "' "); 
        if (getOnfocus() != null)            
            sb.append("onfocus='" + getOnfocus() + "' "); 
        if (getOnkeydown() != null)            
            sb.append("onkeydown='" + getOnkeydown() + "' "); 
        if (getOnkeypress() != null)            
            sb.append("onkeypress='" + getOnkeypress() + "' "); 
        if (getOnkeyup() != null)            
            sb.append("onkeyup='" + getOnkeyup() + "' "); 
        if (getOnmousedown() != null)            
            sb.append("onmousedown='" + getOnmousedown() + "' "); 
        if (getOnmousemove() != null)            
            sb.append("onmousemove='" + getOnmousemove() + "' "); 
        if (getOnmouseover() != null)            
            sb.append("onmouseover='" + getOnmouseover() + "' "); 
        if (getOnmouseup() != null)            
            sb.append("onmouseup='" + getOnmouseup() + "' "); 
        if (getOnmouseout() != null)            
            sb.append("onmouseout='" + getOnmouseout() + "' ");
        // The property attribute is written into the anchor like the others, as property='...'.
        if (getProperty() != null)            
            sb.append("property='" + getProperty() + "' ");
        if (getStyle() != null)            
            sb.append("style='" + getStyle() + "' ");
        if (getTitle() != null)                
            sb.append("title='" + getTitle() + "' ");
    
        // close the opening tag
        sb.append(">");
        
        // write to the JspWriter
        try {
            // Printed through the page's current writer before body buffering starts, so the
            // opening tag comes before the body.
            pageContext.getOut().print(sb.toString());
        } catch (IOException e) {
        throw new JspException(e.getMessage());
    }            
        
    // Buffering the body lets doAfterBody write it between the opening and closing tags.
    return EVAL_BODY_BUFFERED;
    }
    
    public int doEndTag() throws JspException
    {
        // create the string buffer
        StringBuffer sb = new StringBuffer();
        
        // print the closing link tag
        sb.append("</a>");
        
        // write to the JspWriter
        try {
            // The body buffer has been popped by the time doEndTag runs, so this goes to the same
            // writer as the opening tag and lands after the body.
            pageContext.getOut().print(sb.toString());
        } catch (IOException e) {
        throw new JspException(e.getMessage());
        }
        
        // EVAL_PAGE lets the rest of the page render.
        return EVAL_PAGE;
    }
}
