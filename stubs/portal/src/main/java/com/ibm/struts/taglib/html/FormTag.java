/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.struts.taglib.html;

import javax.servlet.http.HttpServletRequest;

import com.ibm.wps.struts.common.PortletApiUtils;

/**
 * The Struts form tag of portlet applications: the form posts its action to the portlet (a portlet
 * URI that carries the Struts URL). It adds the validate attribute, which asks for the client-side
 * validation script of the form, and gives the form bean's name as encoded in the page.
 */
public class FormTag extends org.apache.struts.taglib.html.FormTag {
    protected boolean validate = false;

    public boolean getValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    protected void renderAction(StringBuffer results) {
        String url = action.startsWith("/") ? action : "/" + action;
        results.append(" action=\"");
        results.append(PortletApiUtils.getInstance()
                .createPortletURIWithStrutsURL((HttpServletRequest) pageContext.getRequest(), url).toString());
        results.append("\"");
    }

    public String getEncodedBeanName() {
        return beanName;
    }

    public void release() {
        super.release();
        validate = false;
    }
}
