/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core.form;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.tags.core.AWContainerTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/** The tag of a form: the components of the tags inside it are the form's fields. */
public class WFormTag extends AWContainerTag {
    private String name;
    private WForm form;

    public void setName(String name) {
        this.name = name;
    }

    public int doStartTag() throws JspException {
        form = (WForm) getComponentFromObjectScope();
        if (form == null) {
            isCreationTime = true;
            form = new WForm();
            form.setName(name);
            setWContainerAttributes(form);
            putComponentInObjectScope(form);
        } else {
            form.removeAll();
        }
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        if (!addComponentToContainer(form)) {
            throw new JspTagException("Error: WForm tag must be nested inside a container tag.");
        }
        reset();
        return EVAL_PAGE;
    }

    public WComponent getComponent() {
        return form;
    }

    public void add(WComponent component) {
        form.add(component);
    }
}
