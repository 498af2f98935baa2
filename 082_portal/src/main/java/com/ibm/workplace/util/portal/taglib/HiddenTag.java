/*
 * Extends the Struts hidden-field tag so that the name, property and value attributes are run
 * through the JSTL expression evaluator before they are stored. Each setter passes its raw
 * attribute text through eval and hands the result to the superclass setter.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
* Supports name, property and value attributes being EL expressions.
* 
*/
public class HiddenTag extends org.apache.struts.taglib.html.HiddenTag
{
  private String eval(String name, String value)
  {
    try
    {
        return (String) ExpressionEvaluatorManager.evaluate(name, value,
                String.class, this, pageContext);
    }
    catch (JspException e)
    {
        // If evaluation throws JspException, the raw text is kept, so a value that is not a valid
        // expression is used literally.
        return value;
    }
  }

  /**
   * @see org.apache.struts.taglib.html.HiddenTag#setName(java.lang.String)
   */
  public void setName(String name)
  {
    super.setName(eval("name", name));
    
  }

  /**
   * @see org.apache.struts.taglib.html.HiddenTag#setProperty(java.lang.String)
   */
  public void setProperty(String property)
  {
    super.setProperty(eval("property", property));
  }

  /**
   * @see org.apache.struts.taglib.html.HiddenTag#setValue(java.lang.String)
   */
  public void setValue(String value)
  {
    super.setValue(eval("value", value));
  }

}
