package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Class <code>LMSMessageParameterTag</code> implements a custom tag that adds a
 * message parameter bean name and property to the enclosing LMSMessageTag.
 */
public class LMSMessageParameterTag extends TagSupport {

  /**
   * Serial Version UID needed for Serializable objects which extend
   * Action{Form,Servlet}
   */
  private static final long serialVersionUID = 1L;

  public String             mName            = null;

  public String             mProperty        = null;

  public void setName(String name) {
    mName = name;
  }

  public void setProperty(String property) {
    mProperty = property;
  }

  /**
   * Set the name and property on the parent LMSMessage object
   * 
   * @exception JspException
   *              if a JSP exception has occurred
   */
  public int doStartTag() throws JspException {
    Tag parent = getParent();
    // Only a direct LMSMessageTag parent receives the pair. Any other parent, including LMSLogTag,
    // gets nothing and no error is raised. The order of parameter tags sets {0}, {1} and so on.
    if (parent != null && parent instanceof LMSMessageTag) {
      ((LMSMessageTag) parent).addNamePropertyPair(mName, mProperty);
    }

    return (SKIP_BODY);
  }

  /** release tag state */
  public void release() {
    super.release();
    mName = null;
    mProperty = null;
  }
}
