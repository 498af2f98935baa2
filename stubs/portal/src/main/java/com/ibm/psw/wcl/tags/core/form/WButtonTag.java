/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core.form;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.tags.core.AWComponentTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/** The tag of a button. */
public class WButtonTag extends AWComponentTag {
    private String name;
    private String text;
    private String onClick;
    private WButton button;

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    protected void setWButtonAttributes(WButton button) throws JspException {
        if (name != null) {
            button.setName(name);
        }
        if (text != null) {
            button.setText(text);
        }
        if (onClick != null) {
            button.setOnClick(onClick);
        }
        setWComponentAttributes(button);
    }

    public int doStartTag() throws JspException {
        button = (WButton) getComponentFromObjectScope();
        if (button == null) {
            isCreationTime = true;
            button = new WButton();
            setWButtonAttributes(button);
            putComponentInObjectScope(button);
        }
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        if (!addComponentToContainer(button)) {
            throw new JspTagException("Error: WButton tag must be nested inside a container tag.");
        }
        reset();
        return EVAL_PAGE;
    }

    public WComponent getComponent() {
        return button;
    }
}
