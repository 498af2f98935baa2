/*
 * Extends a Struts link tag so that, inside a PickListTag, the link runs the pick list's doAdd or
 * doRemove script instead of navigating; outside one it renders as the plain link, but in both
 * cases its body is buffered.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;

public class PickListActionTag extends com.ibm.struts.taglib.html.LinkTag
{
    private String _buttonType = null;
    public String getButtonType()
    {
        return _buttonType;
    }

    public void setButtonType(String _buttonType)
    {
        this._buttonType = _buttonType;
    }
    
    public int doStartTag() throws JspException {
        String onclick = this.getOnclick();
        if (onclick == null) {
            onclick = "";
        }
        // Despite its name, this holds the style attribute, which gets the text-decoration rule
        // appended below.
        String onmouseout = this.getStyle();
        if (onmouseout == null) {
            onmouseout = "";
        }
        StringBuffer myOnclick = new StringBuffer(onclick);
        StringBuffer myOnmouseout = new StringBuffer(onmouseout);
        PickListTag tag = (PickListTag) findAncestorWithClass(this, PickListTag.class);     
        if (tag != null) {
            
            //set up the custom onclick for the add or remove action
            if ("add".equals(_buttonType)) {
                myOnclick.append("doAdd();return(false);");
            } else {
                // Any buttonType other than "add", including null, gets the remove action.
                myOnclick.append("doRemove();return(false);");
                
            }  
            this.setOnclick(myOnclick.toString());
            // A separator is added only when the existing style is non-blank and lacks a trailing
            // semicolon, e.g. "color:red" becomes "color:red;text-decoration: none;".
            if (onmouseout.trim().length() > 0 && !onmouseout.trim().endsWith(";")) {
                myOnmouseout.append(";");
            }
            myOnmouseout.append("text-decoration: none;");
            this.setStyle(myOnmouseout.toString());
            // The "#" href plus return(false) in onclick keep the click from leaving the page.
            this.setHref("#");

        }
        
        super.doStartTag();
        
        // Always asks for a buffered body, whatever the superclass returned.
        return EVAL_BODY_BUFFERED;
    }
    public String getDebugInfo()
    {
        return "pickListAction Tag";
    }
}
